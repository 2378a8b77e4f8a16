package com.brivezo.rxnet.interception;

import com.brivezo.rxnet.request.HttpRequest;

/**
 * 网络请求的拦截器，用于添加request时的拦截处理
 */
public interface HttpRequestInterception<T extends HttpRequest> {

    /**
     * 对请求拦截，获取到默认的httpQuest，可以对request的各种参数进行处理
     */
    HttpRequest interceptRequest(T request);
}
