/*
 * Receives HttpResult values from an Observable and routes them to an OnHttpResponseListener. Each
 * emitted result first passes through the optional interception; a failed result goes to
 * onFailure, and a successful one goes through the transform and then to onSuccess. A thrown error
 * is replaced by the factory's default exception result. Cached results take a separate path
 * through fetchCache, which transforms them and then delivers them on the main thread.
 */
package com.brivezo.rxnet.subscriber;

import android.support.annotation.NonNull;

import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.interception.HttpResultInterception;
import com.brivezo.rxnet.request.HttpResultFactory;
import com.brivezo.rxnet.subscriber.transformer.AbsHttpResultTransform;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description：网络请求结果订阅者
 */
public class HttpResultSubscriber<T> extends AbsHttpResultSubscriber {
    /**
     * 请求成功的结果请求处理
     */
    AbsHttpResultTransform<T> transform;
    /**
     * 请求结果监听
     */
    OnHttpResponseListener<T> listener;
    /** 结果拦截器 */
    private HttpResultInterception interception;

    public HttpResultSubscriber(AbsHttpResultTransform<T> transform, @NonNull OnHttpResponseListener<T> listener) {
        this.transform = transform;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // Subscriber.onStart runs when the subscription begins, before any item arrives, so the
        // listener hears onStart first.
        listener.onStart();
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The Throwable itself never reaches the listener; onFailure gets the default exception
        // result instead.
        failure(HttpResultFactory.makeDefaultExceptionResult());
        unsubscribe();
    }

    /**
     * 当Observable从服务器返回结果时，会调用该方法
     *
     * @param result 没有加工过的服务器返回结果
     */
    @Override
    public void onNext(HttpResult result) {
        // 请求返回的结果进入拦截器处理
        if (interception != null) {
            // The returned value replaces the original result, so the interceptor must not return
            // null, because isSuccess() is called on it next.
            result = interception.interceptHttpResult(result);
        }


        if (!result.isSuccess()) {
            listener.onFailure(result.getErrCode(), result.getErrMsg(), result);
        } else {
            // 请求成功后的结果处理
            T t = null;
            // With no transform, onSuccess receives null.
            if (transform != null) {
                t = transform.handleHttpResult(result);
            }
            listener.onSuccess(t);
        }
    }

    /**
     * 从缓存中读取的结果回调
     */
    @Override
    public void fetchCache(HttpResult httpResult) {
        // Only delivery moves to the main thread; the transform runs on the calling thread, and if
        // it throws, the error is printed and onFetchCache is not called.
        Observable.just(httpResult)
                .map(new Func1<HttpResult, Object>() {
                    @Override
                    public Object call(HttpResult httpResult) {
                        return transform != null ? transform.handleHttpResult(httpResult) : null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        listener.onFetchCache((T) o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 取消获取HttpResult
     */
    @Override
    public void cancel() {
        // Both onCompleted and onError already unsubscribe, so this guard means onCancel fires at
        // most once and never after a request has ended.
        if (!isUnsubscribed()) {
            unsubscribe();
            listener.onCancel();
        }
    }

    /**
     * 当服务器返回HttpResult的errCode不为0或者HttpResultInterception#interceptHttpResult()返回的errCode不为0时调用该方法
     */
    @Override
    public void failure(HttpResult result) {
        listener.onFailure(result.getErrCode(), result.getErrMsg(), result);
    }

    public HttpResultInterception getInterception() {
        return interception;
    }

    public void setInterception(HttpResultInterception interception) {
        this.interception = interception;
    }
}
