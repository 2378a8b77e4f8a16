package com.brivezo.net.result;

/**
 * Result of one request. data is the raw response body; T only types the listeners (see IRespondListener).
 */
public class HttpResult<T> {
	private int status;
	private String message;
	private String data;
	private String action;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public boolean isSuccess() {
		return status == IResult.SUCCESS;
	}
}
