package com.brivezo.lib.payment;

/**
 * What the server prepares for a payment: the signed order string handed to the payer.
 */
public class PayResult {

	public String sign;
}
