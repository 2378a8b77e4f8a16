/*
 * Holds an order amount and a coupon amount as doubles, with plain accessors and a toString that
 * prints both.
 */
package com.brivezo.model;

public class CouponValue {

	private double orderValue;
	private double couponValue;
	
	public double getOrderValue() {
		return orderValue;
	}
	public void setOrderValue(double orderValue) {
		this.orderValue = orderValue;
	}
	public double getCouponValue() {
		return couponValue;
	}
	public void setCouponValue(double couponValue) {
		this.couponValue = couponValue;
	}
	@Override
	public String toString() {
		return "CouponValue{" +
				"orderValue=" + orderValue +
				", couponValue=" + couponValue +
				'}';
	}
}
