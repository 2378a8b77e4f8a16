/*
 * Callback receiving the payment, its final PayState and a message.
 */
package com.brivezo.payer;

import com.brivezo.payer.payment.IPayment;

public interface IOnPayListener {

    void onPayFinished(IPayment payment, PayState state, String message);
}
