/*
 * Enumerates the supported payment kinds, each tied to a fixed integer method code from the nested
 * PayMethod table and returned by method(). PayHelper uses these values as its map keys.
 */
package com.brivezo.lib.payment;

/**
 * @Description: 支付类型
 */
public enum Payment {

	/**
	 * 支付宝支付
	 */
	ALIPAY(Payment.PayMethod.PAY_METHOD_ALIPAY),
	/**
	 * 会员卡支付
	 */
	VIP_CARD(Payment.PayMethod.PAY_VIP_CARD),
	WXPAY(Payment.PayMethod.PAY_WXPAY),
	UNIONPAY(Payment.PayMethod.PAY_UNION);

	int payMethod = 0;

	Payment(int payMethod) {
		this.payMethod = payMethod;
	}

	public final int method() {
		return payMethod;
	}

	/**
	 * 支付类型
	 */
	interface PayMethod {
		
		int PAY_METHOD_ALIPAY 		= 8;
		int PAY_VIP_CARD 			= 28;
		int PAY_WXPAY 				= 17;
		int PAY_UNION				= 3;
	}
}
