/*
 * Holds two independent float amounts, a VIP price and a pay service price, with accessors and a
 * toString; nothing here combines or checks them.
 */
package com.brivezo.huachen.model;

/**
 * Title: MemberDiscount
 * Description: com.brivezo.huachen.model.MemberDiscount.java
 */
public class MemberDiscount {
	private float vipPrice;
	private float payServicePrice;

	public float getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(float vipPrice) {
		this.vipPrice = vipPrice;
	}

	public float getPayServicePrice() {
		return payServicePrice;
	}

	public void setPayServicePrice(float payServicePrice) {
		this.payServicePrice = payServicePrice;
	}

	@Override
	public String toString() {
		// Floats print with a decimal part, so vipPrice 30 and payServicePrice 2 print as
		// MemberDiscount{vipPrice=30.0, payServicePrice=2.0}.
		final StringBuilder sb = new StringBuilder("MemberDiscount{");
		sb.append("vipPrice=").append(vipPrice);
		sb.append(", payServicePrice=").append(payServicePrice);
		sb.append('}');
		return sb.toString();
	}
}
