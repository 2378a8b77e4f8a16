/*
 * Common base for payment methods. KokoPay keys each payer by its IPayment code, sets the
 * listener, then calls pay; the outcome later arrives through handlePayFinishedResult, called from
 * PayFinishStatusReceiver.
 */
package com.brivezo.payer;

import com.brivezo.payer.payment.IPayment;

/**
 * 支付基类,所有支付项需要实现这个基类
 */
public abstract class Payer implements IPayment {

    protected IOnPayListener mOnPayListener;

    public void setOnPayListener(IOnPayListener mOnPayListener) {
        this.mOnPayListener = mOnPayListener;
    }

    /**
     * 执行支付逻辑.注意:必须在UI主线程中调用
     */
    protected abstract void pay(PayResult result);


    @Override
    public String toString() {
        return "Payer{" + "PaymentName=" + getPaymentName() + ", PaymentCode=" + getPaymentCode() + '}';
    }


    /**
     * 处理支付完成
     *
     * @param state
     * @param message
     */
    protected abstract void handlePayFinishedResult(PayState state, String message);

    public abstract boolean isPaying();
}
