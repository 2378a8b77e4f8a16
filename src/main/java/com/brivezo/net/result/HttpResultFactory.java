/*
 * Builds HttpResult objects. One makeResult wraps a raw body and leaves status and message to the
 * caller, another sets all three values, and the remaining methods each pair one IResult failure
 * code from -200 to -207 with its message. The failure results carry no data, except the
 * empty-response result, which stores an empty string.
 */
package com.brivezo.net.result;

import android.content.Context;

/**
 * 有关{@link HttpResult}的工厂类<br>
 */
public class HttpResultFactory {

	/**
	 * 正常情况下的构造返回结果
	 */
	public static HttpResult makeResult(String data) {
		// Status and message keep HttpResult's defaults; CiasRequest and MovieRequest set both
		// right after calling this.
		HttpResult result = new HttpResult();
		result.setData(data);
		return result;
	}
	
	/**
	 * 异常情况下的构造返回结果
	 */
	public static HttpResult makeResult(int status, String message, String data) {
		HttpResult result = new HttpResult();

		result.setStatus(status);
		result.setMessage(message);
		result.setData(data);
		return result;
	}
	
	/**
	 * (-200)网络请求默认异常
	 */
	public static HttpResult makeDefaultExceptionResult() {
		// Status -200 with message 网络请求错误, and the data is left unset.
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_DEFAULT_EXCEPTION);
		result.setMessage(IResult.STATUS_DEFAULT_EXCEPTION_MSG);
		return result;
	}

	/**
	 * (-201)服请求接过为空数据
	 */
	public static HttpResult makeEmptyResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_EMPTY_RESPONSE);
		result.setMessage(IResult.STATUS_EMPTY_RESPONSE_MSG);
		result.setData(""); //手动赋值为""，以做为非空判断
		return result;
	}
	
	/**
	 * (-202)当前网络不可用，请检查网络连接
	 */
	public static HttpResult makeNetworkDisabledResult(Context context) {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_NETWORK_DISABLED);
		result.setMessage(IResult.STATUS_NETWORK_DISABLED_MSG);
		return result;
	}
	
	/**
	 * (-203)网络请求超时
	 */
	public static HttpResult makeTimeoutResult() {
		// Status -203 with the timeout message; no data is attached.
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_TIMEOUT);
		result.setMessage(IResult.STATUS_TIMEOUT_MSG);
		return result;
	}
	
	/**
	 * (-204)网络请求返回数据不合法
	 */
	public static HttpResult makeResponseIllegalResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_RESPONSE_ILLEGAL);
		result.setMessage(IResult.STATUS_RESPONSE_ILLEGAL_MSG);
		return result;
	}
	
	/**
	 * (-205)请求已取消
	 */
	public static HttpResult makeRequestCancelledResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_REQUEST_CANCELED);
		result.setMessage(IResult.STATUS_REQUEST_CANCELED_MSG);
		return result;
	}
	
	/**
	 * (-206)UnknownHostException
	 */
	public static HttpResult makeUnknownHostResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_UNKNOWN_HOST);
		result.setMessage(IResult.STATUS_UNKNOWN_HOST_MSG);
		return result;
	}
	
	/**
	 * (-207)SocketException
	 */
	public static HttpResult makeSocketExceptionResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_SOCKET_EXCEPTION);
		result.setMessage(IResult.STATUS_SOCKET_EXCEPTION_MSG);
		return result;
	}

}
