/*
 * Holds five string values of a third-party payment reply (key, order status, two order numbers
 * and sign) as plain fields with getters and setters and no checks.
 */
package com.brivezo.huachen.model;

/**
 * Has no toString, so printing an instance shows only the class name and hash code from Object.
 */
public class MemberCardThirdPartPayInfo {

	private String key;
	private String orderStatus;
	private String outTradeNo;
	private String payOrderNo;
	private String sign;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getPayOrderNo() {
		return payOrderNo;
	}

	public void setPayOrderNo(String payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
