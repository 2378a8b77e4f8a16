package com.brivezo.model;

/** A ticket order as the net order queries and QRUtil know it. */
public class TicketOrder {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
