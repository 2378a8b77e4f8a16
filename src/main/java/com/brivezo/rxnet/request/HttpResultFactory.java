/*
 * Builds HttpResult objects for each outcome of a request: raw success payloads, parsed responses,
 * cached data, and a set of error kinds, each with a ResultInfo code and a message. Success
 * builders set ResultInfo.SUCCESS and data. The error builders set only the code and the message,
 * except makeEmptyResult, which also sets data to an empty string. Only the CacheData builder and
 * makeEmptyResult(true) mark the result as CACHE_RESULT.
 */
package com.brivezo.rxnet.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brivezo.net.cache.CacheData;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.entity.HttpResult.HttpResultType;

import java.io.IOException;

import okhttp3.Response;

/**
 * 用于对返回的结果集的处理
 *
 */
public class HttpResultFactory {

    /**
     * Wraps raw text as a success without parsing it, leaving the result type at HttpResult's
     * default.
     */
    public static HttpResult makeHttpResult(String data) {
        HttpResult httpResult = new HttpResult();
        httpResult.setErrMsg(null);
        httpResult.setData(data);
        httpResult.setErrCode(ResultInfo.SUCCESS);
        return httpResult;
    }

    public static HttpResult makeHttpResult(Response response) {

        HttpResult httpResult = null;
        // Any non-2xx status becomes the default exception result without the body being read.
        if (response.isSuccessful()) {
            try {
                String responseString = response.body().string();
                httpResult = JSON.parseObject(responseString, HttpResult.class);
                if (httpResult == null) { // 非常规组数据，未试用统一的请求格式
                    httpResult = makeHttpResult(responseString);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                httpResult = makeDefaultExceptionResult();
            }
        } else {
            httpResult = makeDefaultExceptionResult();
        }
        return httpResult;
    }

    /**
     * 生成CacheData，HttpResultType.CACHE_RESULT
     */
    public static HttpResult makeHttpResult(CacheData cacheData) {
        // Unlike the String builder, this one marks the result as cached.
        HttpResult httpResult = new HttpResult();
        httpResult.setData(cacheData.getData());
        httpResult.setHttpResultType(HttpResultType.CACHE_RESULT);
        httpResult.setErrCode(ResultInfo.SUCCESS);
        httpResult.setErrMsg(null);
        return httpResult;
    }

    /**
     * 生成自定义结果
     */
    public static HttpResult makeResult(int errorCode, String errorMsg, String data) {
        // Sets exactly what it is given and leaves the result type at HttpResult's default.
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(errorCode);
        httpResult.setErrMsg(errorMsg);
        httpResult.setData(data);
        return httpResult;
    }

    public static HttpResult makeDefaultExceptionResult() {
        // No data is set, so data keeps HttpResult's default value.
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(ResultInfo.STATUS_DEFAULT_EXCEPTION);
        httpResult.setErrMsg("网络请求错误");
        return httpResult;
    }

    /**
     * response或者http结果为空
     */
    public static HttpResult makeEmptyResult() {
        return makeEmptyResult(false);
    }

    public static HttpResult makeEmptyResult(boolean isFormCache) {
        HttpResult httpResult = new HttpResult();
        // Passing true tags the empty result as CACHE_RESULT; makeEmptyResult() passes false and
        // leaves the type unset.
        if (isFormCache) {
            httpResult.setHttpResultType(HttpResultType.CACHE_RESULT);
        }
        httpResult.setErrCode(ResultInfo.STATUS_EMPTY_RESPONSE);
        httpResult.setErrMsg("请求接过为空数据");
        httpResult.setData("");
        return httpResult;
    }

    /**
     * 网络不可用
     */
    public static HttpResult makeNetworkDisabledResult(Context context) {
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(ResultInfo.STATUS_NETWORK_DISABLED);
        httpResult.setErrMsg("当前网络不可用，请检查网络连接");
        return httpResult;
    }

    /**
     * 请求超时
     */
    public static HttpResult makeTimeoutResult() {
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(ResultInfo.STATUS_TIMEOUT);
        httpResult.setErrMsg("网络请求超时");
        return httpResult;
    }

    /**
     * 返回数据非法
     */
    public static HttpResult makeResponseIllegalResult() {
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(ResultInfo.STATUS_RESPONSE_ILLEGAL);
        httpResult.setErrMsg("返回数据不合法");
        return httpResult;
    }

    public static HttpResult makeRequestCancelledResult() {
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(ResultInfo.STATUS_REQUEST_CANCELED);
        httpResult.setErrMsg("请求已取消");
        return httpResult;
    }

    /**
     * Unknown-host and socket errors get their own codes, with the exception class name as the
     * message.
     */
    public static HttpResult makeUnknownHostResult() {
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(ResultInfo.STATUS_UNKNOWN_HOST);
        httpResult.setErrMsg("UnknownHostException");
        return httpResult;
    }

    public static HttpResult makeSocketExceptionResult() {
        HttpResult httpResult = new HttpResult();
        httpResult.setErrCode(ResultInfo.STATUS_SOCKET_EXCEPTION);
        httpResult.setErrMsg("SocketException");
        return httpResult;
    }

}
