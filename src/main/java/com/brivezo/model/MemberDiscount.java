/*
 * Holds two discount amounts as doubles, a member price and a payment service fee reduction, with
 * plain accessors and a toString that prints both.
 */
package com.brivezo.model;

public class MemberDiscount {

	/**
	 * 会员
	 */
	private double vipPrice;
	
	/**
	 * 支付服务费优惠
	 */
	private double payServicePrice;

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}

	public double getPayServicePrice() {
		return payServicePrice;
	}

	public void setPayServicePrice(double payServicePrice) {
		this.payServicePrice = payServicePrice;
	}
	
	@Override
	public String toString() {
		return "MemberDiscount{" +
				"vipPrice=" + vipPrice +
				", payServicePrice=" + payServicePrice +
				'}';
	}
}
