/*
 * Defines the result codes and messages for request outcomes. 0 means the server reported success,
 * and each local failure has a negative code from -200 to -207, paired with a message constant of
 * the same name plus "_MSG". The JSON transforms compare getErrCode() against SUCCESS and return
 * null for any other code.
 */
package com.brivezo.rxnet.request;

/**
 * Description：结果信息字符串定义
 */
public final class ResultInfo {
    /** 服务器返回成功 */
    public static final int SUCCESS = 0;

    /** 网络请求错误：网络请求抛出异常 */
    public static final int STATUS_DEFAULT_EXCEPTION = -200;
    public static final String STATUS_DEFAULT_EXCEPTION_MSG = "网络请求错误";
    /** 网络请求错误：网络请求结果 emit 的结果为 null */
    public static final int STATUS_EMPTY_RESPONSE = -201;
    public static final String STATUS_EMPTY_RESPONSE_MSG = "请求接过为空数据";
    /** 网络请求错误：网络不可用 */
    public static final int STATUS_NETWORK_DISABLED = -202;
    public static final String STATUS_NETWORK_DISABLED_MSG = "当前网络不可用，请检查网络连接";
    /** 网络请求错误：网络请求超时 */
    public static final int STATUS_TIMEOUT = -203;
    public static final String STATUS_TIMEOUT_MSG = "网络请求超时";
    /** 网络请求错误：解析返回数据抛出异常 */
    public static final int STATUS_RESPONSE_ILLEGAL = -204;
    public static final String STATUS_RESPONSE_ILLEGAL_MSG = "返回数据不合法";
    /** 网络请求错误：请求被取消了 */
    public static final int STATUS_REQUEST_CANCELED = -205;
    public static final String STATUS_REQUEST_CANCELED_MSG = "请求已取消";

    /**
     *网络请求错误：java.net.UnknownHostException
     */
    public static final int STATUS_UNKNOWN_HOST = -206;
    public static final String STATUS_UNKNOWN_HOST_MSG = "UnknownHostException";


    /**
     *网络请求错误：java.net.SocketException
     */
    public static final int STATUS_SOCKET_EXCEPTION = -207;
    public static final String STATUS_SOCKET_EXCEPTION_MSG = "SocketException";
}
