package com.brivezo.rxnet;

import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.interception.HttpRequestInterception;
import com.brivezo.rxnet.request.CacheRequest;
import com.brivezo.rxnet.request.HttpRequest;
import com.brivezo.rxnet.request.NetworkRequest;
import com.brivezo.rxnet.subscriber.AbsHttpResultSubscriber;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 每次执行请求都会新建一个Dispatcher对象
 */
class Dispatcher {

    /**
     * This field is not final because the interception may replace the request before dispatch.
     */
    HttpRequest request;
    private HttpRequestInterception interception;
    private AbsHttpResultSubscriber subscriber;

    Dispatcher(HttpRequest httpRequest, HttpRequestInterception interception, AbsHttpResultSubscriber subscriber) {
        this.request = httpRequest;
        this.interception = interception;
        this.subscriber = subscriber;
    }

    /**
     * Concat subscribes to the network only after the cache completes without a successful result.
     * The first successful result ends the chain, so a cache hit never reaches the network. Without
     * one, the last result (the network's failure) is passed on with its errCode and errMsg.
     */
    public Observable<HttpResult> getHttpResult() {
        if (interception != null){
            //把原始的请求传给用户，交由用户进行修改并返回
            request = interception.interceptRequest(request);
        }

        // Both requests are built after interception, so they share the replaced request.
        NetworkRequest networkRequest = new NetworkRequest(request);
        CacheRequest cacheRequest = new CacheRequest(request, subscriber);

        Observable<HttpResult> resultObservable = Observable
                .concat(cacheRequest.getHttpResult(), networkRequest.getHttpResult())
                .takeUntil(new Func1<HttpResult, Boolean>() {
                    @Override
                    public Boolean call(HttpResult httpResult) {
                        if (httpResult != null && httpResult.isSuccess()){
                            return true;
                        }
                        return false;
                    }
                })
                .last()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                });
        return resultObservable;
    }



}
