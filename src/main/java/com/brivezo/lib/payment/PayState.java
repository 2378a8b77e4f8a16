package com.brivezo.lib.payment;

/**
 * 支付结果状态 (sent as a Serializable broadcast extra)
 */
public enum PayState {
	Success, Failure, Cancel
}
