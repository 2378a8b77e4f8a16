/*
 * Entry points that wrap a request and a listener in a JSON transformer and an
 * HttpResultSubscriber, then hand both to the shared HttpExecutor together with the request's own
 * interceptor, which adds the default params and headers.
 */
package com.brivezo.rxnet.query;

import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.HttpResultSubscriber;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.rxnet.subscriber.transformer.JsonArrayHttpResultTransform;
import com.brivezo.rxnet.subscriber.transformer.JsonHttpResultTransform;

import java.util.List;

/**
 * 业务级别的对http的一次封装，对rx的subscriber等进行了统一封装
 */
public class KokoHttpClient {


    public static <T> void fromJson(BaseHttpRequest baseHttpRequest, OnHttpResponseListener<T> listener, Class<T> clazz) {
        JsonHttpResultTransform transformer = new JsonHttpResultTransform<>(clazz, "");
        HttpResultSubscriber httpResultSubscriber = new HttpResultSubscriber<>(transformer, listener);
        HttpExecutor.getHttpExecutor().get(baseHttpRequest, httpResultSubscriber, baseHttpRequest.getRequestInterception());
    }

    /**
     * Same path as fromJson, but the transformer yields a List of clazz instances for the
     * listener.
     */
    public static <T> void fromJsonArray(BaseHttpRequest baseHttpRequest, OnHttpResponseListener<List<T>> listener, Class<T> clazz) {
        JsonArrayHttpResultTransform transformer = new JsonArrayHttpResultTransform<>(clazz, "");
        HttpResultSubscriber httpResultSubscriber = new HttpResultSubscriber<>(transformer, listener);
        HttpExecutor.getHttpExecutor().get(baseHttpRequest, httpResultSubscriber, baseHttpRequest.getRequestInterception());

    }
}
