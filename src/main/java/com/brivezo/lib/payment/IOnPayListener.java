package com.brivezo.lib.payment;

/**
 * Called once per payment outcome. success is true only together with PayState.Success.
 */
public interface IOnPayListener {

	/**
	 * 支付完成回调
	 * @param success 支付成功
	 */
	void onPayFinished(Payment payment, PayState state, boolean success, String message);
}
