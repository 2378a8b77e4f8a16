/*
 * Null-object IPayment: one lazily created instance whose name is null and whose code is -1,
 * standing for no payment wherever an IPayment value is needed.
 */
package com.brivezo.payer.payment;

/**
 * K-Name : 空支付
 */
public final class EmptyPayment implements IPayment{

    public static final String PAYMENT_NAME = null;
    public static final int PAYMENT_CODE = -1;
    private static IPayment instance;
    /**
     * Double-checked locking creates the instance on the first call, and the private constructor
     * keeps it the only instance.
     */
    public static IPayment getEmptyPayment(){
        if (instance == null) {
            synchronized (EmptyPayment.class) {
                if (instance == null) {
                    instance = new EmptyPayment();
                }
            }
        }
        return instance;
    }

    private EmptyPayment(){}

    @Override
    public final String getPaymentName() {
        return PAYMENT_NAME;
    }

    @Override
    public final int getPaymentCode() {
        return PAYMENT_CODE;
    }

    @Override
    public final String toString() {
        // Because the name is null, this prints paymentName='null' and paymentCode='-1'.
        return "EmptyPayment{" +
                "paymentName='" + getPaymentName() + '\'' +
                ", paymentCode='" + getPaymentCode() + '\'' +
                '}';
    }
}
