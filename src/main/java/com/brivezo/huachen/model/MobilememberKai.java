/*
 * Holds an out-trade number, an int payment method code and a pay URL as plain fields with
 * accessors and a toString.
 */
package com.brivezo.huachen.model;

public class MobilememberKai {
	private String outTradeNo;
	/**
	 * Stored as a bare int; nothing here ties it to the codes of the Payment enum.
	 */
	private int payMethod;
	private String pay_url;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public String getPay_url() {
		return pay_url;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	@Override
	public String toString() {
		// Both strings are quoted, so an unset URL prints as pay_url='null'.
		final StringBuffer sb = new StringBuffer("MobilememberKai{");
		sb.append("outTradeNo='").append(outTradeNo).append('\'');
		sb.append(", payMethod=").append(payMethod);
		sb.append(", pay_url='").append(pay_url).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
