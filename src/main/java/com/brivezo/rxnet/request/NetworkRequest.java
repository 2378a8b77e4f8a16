/*
 * Runs one HttpRequest over OkHttp and emits the resulting HttpResult. execute builds the OkHttp
 * request from the HttpRequest's headers, method, body and full URL, runs it synchronously and
 * passes the body text to the request's pretreatment. getHttpResult wraps that in an Observable.
 * When the request enables caching, it stores successful payloads under the request key for
 * CacheRequest to read.
 */
package com.brivezo.rxnet.request;

import com.brivezo.net.cache.RequestCacheManager;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.httpclient.OkHttpClientManager;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 用于网络请求
 */
public class NetworkRequest extends AbsRequest {

    HttpRequest request;
    private OkHttpClient okHttpClient;

    public NetworkRequest(HttpRequest request) {
        super();
        this.request = request;
        // The client is fetched from OkHttpClientManager once, when this object is created, and
        // reused for every call it makes.
        okHttpClient = OkHttpClientManager.getOkHttpClient();
    }

    /**
     * @return Observable<HttpResult>，网络请求的结果，成功时按需写入缓存
     */
    public Observable<HttpResult> getHttpResult() {
        return Observable.just(request)
                .map(new Func1<HttpRequest, HttpResult>() {
                    @Override
                    public HttpResult call(HttpRequest httpRequest) {
                        // execute blocks, so it runs on whatever scheduler the subscription uses.
                        return execute(httpRequest);
                    }
                })
                .doOnNext(new Action1<HttpResult>() {
                    @Override
                    public void call(HttpResult response) {
                        // Only getData is stored, which is why BaseHttpRequest wraps cached text
                        // directly instead of parsing it again.
                        if (request.cacheEnable() && response.isSuccess()) {
                            RequestCacheManager.saveCacheData("", request.getRequestKey(), response.getData(), System.currentTimeMillis());
                        }
                    }
                });
    }


    final HttpResult execute(HttpRequest request) {
        HttpResult httpResult = null;
        try {
            Request.Builder builder = new Request.Builder();
            // Headers are set only when the map holds entries; otherwise the builder keeps its
            // empty headers.
            if (null != request.headers && !request.headers.isEmpty()) {
                builder.headers(Headers.of(request.headers));
            }
            Response response = this.okHttpClient.newCall(builder
                    .method(request.getHttpMethod(), HttpMethod.requiresRequestBody(request.getHttpMethod()) ? request.getRequestBody() : null)
                    .url(request.getFullyUrl()).build()).execute();
            // The body goes to pretreatment whatever the HTTP status, so error replies are parsed
            // like any other reply.
            httpResult = request.pretreatment(HttpResult.HttpResultType.NETWORK_RESULT, response.body().string());
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            httpResult = HttpResultFactory.makeTimeoutResult();
        } catch (IOException e) {
            e.printStackTrace();
            httpResult = HttpResultFactory.makeDefaultExceptionResult();
        }
        return httpResult;
    }
}
