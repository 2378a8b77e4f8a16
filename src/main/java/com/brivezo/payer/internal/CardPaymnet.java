/*
 * IPayment for member card payment, reporting the fixed name "MemberCardPay" and the code 28 from
 * its constants.
 */
package com.brivezo.payer.internal;

import com.brivezo.payer.payment.IPayment;

public class CardPaymnet implements IPayment {
    public static final String PAYMENT_NAME = "MemberCardPay";
    public static final int PAYMENT_CODE = 28;

    @Override
    public String getPaymentName() {
        return PAYMENT_NAME;
    }

    @Override
    public int getPaymentCode() {
        return PAYMENT_CODE;
    }
}
