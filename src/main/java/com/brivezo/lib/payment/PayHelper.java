/*
 * Routes a pay request to the Payer registered for a Payment, or to a given Payer, after attaching
 * the listener that will receive the result.
 */
package com.brivezo.lib.payment;

import java.util.HashMap;

public class PayHelper {

    private HashMap<Payment, Payer> payers;

    public PayHelper() {
    }

    public void addPayment(Payment payment, Payer payer) {
        if (payers == null) {
            payers = new HashMap<Payment, Payer>();
        }
        payer.setPayment(payment);
        // A second payer for the same Payment replaces the first.
        payers.put(payment, payer);
    }

    public void clearPayment() {
        if (payers != null) {
            if (!payers.isEmpty()) {
                payers.clear();
            }
        }
    }

    /**
     * 支付
     */
    public void pay(Payment payment, PayResult result, IOnPayListener listener) {
        Payer payer = null;
        if (payers != null && !payers.isEmpty()) {
            payer = payers.get(payment);
        }
        // An unregistered payment, or an empty map, gets an immediate Failure callback instead of
        // a pay attempt.
        if (payer == null) {
            if (listener != null) {
                listener.onPayFinished(payment, PayState.Failure, false, "不支持的支付方式");
            }
        } else {
            payer.setIOnPayListener(listener);
            payer.pay(result);
        }
    }

    /**
     * 支付
     */
    public void pay(Payer payer, PayResult result, IOnPayListener listener) {
		if (null != payer) {
			payer.setIOnPayListener(listener);
			payer.pay(result);
		}
    }
}
