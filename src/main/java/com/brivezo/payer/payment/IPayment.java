/*
 * Contract for every payment type: a name and an integer code.
 */
package com.brivezo.payer.payment;

public interface IPayment {
    public String getPaymentName();
    public int getPaymentCode();
}
