/*
 * Extends the RxJava Subscriber of HttpResult with three hooks that subclasses must supply:
 * deliver a cached result, cancel, and report a failed result.
 */
package com.brivezo.rxnet.subscriber;

import com.brivezo.rxnet.entity.HttpResult;

import rx.Subscriber;

public abstract class AbsHttpResultSubscriber extends Subscriber<HttpResult> {

    /** 从缓存中获取数据 */
    public abstract void fetchCache(HttpResult httpResult);
    /** 取消获取HttpResult */
    public abstract void cancel();
    /** 当服务器返回HttpResult的errCode不为0或者HttpResultInterception#interceptHttpResult返回的errCode不为0时调用该方法 */
    public abstract void failure(HttpResult result);
}
