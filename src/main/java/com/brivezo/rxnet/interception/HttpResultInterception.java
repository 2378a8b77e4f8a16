package com.brivezo.rxnet.interception;

import com.brivezo.rxnet.entity.HttpResult;

/**
 * 网络返回拦截器，主要用于请求返回结果的第一次拦截处理
 */
public interface HttpResultInterception {

    /**
     * 对请求的返回结果拦截，获取到解析后的HttpResult，可以对HttpResult进行直接处理，
     *      返回处理后的HttpResult
     */
    HttpResult interceptHttpResult(HttpResult httpResult);
}
