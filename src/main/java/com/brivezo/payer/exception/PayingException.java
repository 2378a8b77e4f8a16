/*
 * Unchecked exception for payment failures; the no-argument constructor supplies the fixed message
 * "now, paying...", and the others pass message and cause straight to RuntimeException.
 */
package com.brivezo.payer.exception;

/**
 * K-Name : 支付异常
 */
public class PayingException extends RuntimeException {
    public PayingException(){
        this("now, paying...");
    }
    public PayingException(String detailMessage) {
        super(detailMessage);
    }

    public PayingException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PayingException(Throwable throwable) {
        super(throwable);
    }
}
