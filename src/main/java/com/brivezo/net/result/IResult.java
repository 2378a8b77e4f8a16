/*
 * Lists the status codes a result can carry: 0 for success and the negative codes -200 to -207 for
 * request failures. Each code is paired with a message constant of the same name plus _MSG.
 */
package com.brivezo.net.result;

public interface IResult {
	/** 返回数据成功 */
	int SUCCESS = 0;

	/**
	 * 网络请求默认异常
	 */
	int STATUS_DEFAULT_EXCEPTION = -200;
	String STATUS_DEFAULT_EXCEPTION_MSG = "网络请求错误";

	/**
	 * 返回数据为空
	 */
	int STATUS_EMPTY_RESPONSE = -201;
	String STATUS_EMPTY_RESPONSE_MSG = "请求接过为空数据";

	/**
	 * 当前网络不可用，请检查网络连接
	 */
	int STATUS_NETWORK_DISABLED = -202;
	String STATUS_NETWORK_DISABLED_MSG = "当前网络不可用，请检查网络连接";

	/**
	 * 网络请求超时
	 */
	int STATUS_TIMEOUT = -203;
	String STATUS_TIMEOUT_MSG = "网络请求超时";

	/**
	 * 返回数据不合法，无法解析
	 */
	int STATUS_RESPONSE_ILLEGAL = -204;
	String STATUS_RESPONSE_ILLEGAL_MSG = "返回数据不合法";

	/**
	 * 请求已取消
	 */
	int STATUS_REQUEST_CANCELED = -205;
	String STATUS_REQUEST_CANCELED_MSG = "请求已取消";

	/**
	 * UnknownHostException
	 */
	int STATUS_UNKNOWN_HOST = -206;
	/**
	 * For -206 and -207, the message is the exception class name rather than a sentence meant for
	 * the user.
	 */
	String STATUS_UNKNOWN_HOST_MSG = "UnknownHostException";

	/**
	 * SocketException
	 */
	int STATUS_SOCKET_EXCEPTION = -207;
	String STATUS_SOCKET_EXCEPTION_MSG = "SocketException";
}
