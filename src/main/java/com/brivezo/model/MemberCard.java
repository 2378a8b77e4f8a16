package com.brivezo.model;

/** "member" of member_Query for one card number (balance in yuan). */
public class MemberCard {
	private String balance;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
