package com.brivezo.model.data;

/** Editable user fields sent by Query$UserQuery.edit. */
public class UserInfo {
	public String email;
}
