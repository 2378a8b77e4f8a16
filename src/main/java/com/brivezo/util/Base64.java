package com.brivezo.util;

public final class Base64 {

	/** @return the decoded bytes, or null when the text is not Base64 */
	public static byte[] decode(String s) {
		try {
			return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
