/*
 * Checked exception for a lost network connection that carries an integer error code, which is 10
 * whenever the caller gives none.
 */
package com.brivezo.net.exception;

/**
 * 网络断开的异常
 */
public class NetworkConnectionException extends Exception{
	private static final long serialVersionUID = 8603998672883081282L;
	/** 异常的状态码 */
	private int error;

	public NetworkConnectionException() {
		super();
		this.error = 10;
	}

	public NetworkConnectionException(int error) {
		super();
		this.error = error;
	}

	public NetworkConnectionException(String detailMessage) {
		super(detailMessage);
		this.error = 10;
	}

	public NetworkConnectionException(int error, String detailMessage) {
		super(detailMessage);
		this.error = error;
	}

	@Override
	public String toString() {
		// Only the code is reported here; the detail message passed to a constructor does not
		// appear in this string.
		return "NetworkConnectionException [error=" + this.error + "]";
	}
	
}
