/*
 * Unchecked exception for a payer that is not supported; unlike PayingException, its no-argument
 * constructor leaves the message null, and the other constructors forward message and cause
 * unchanged.
 */
package com.brivezo.payer.exception;

/**
 * K-Name : 不支持的支付做异常
 */
public class UnsupportedPayerException extends RuntimeException{
    public UnsupportedPayerException() {
    }

    public UnsupportedPayerException(String detailMessage) {
        super(detailMessage);
    }

    public UnsupportedPayerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UnsupportedPayerException(Throwable throwable) {
        super(throwable);
    }
}
