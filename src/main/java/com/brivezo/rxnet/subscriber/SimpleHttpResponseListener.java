/*
 * Implements every listener callback as an empty method, so that a subclass overrides only the
 * callbacks it needs and ignores the rest.
 */
package com.brivezo.rxnet.subscriber;

import com.brivezo.rxnet.entity.HttpResult;

/**
 * Description：简单的服务端响应监听，若需要可以自己修改实现
 */
public class SimpleHttpResponseListener<T> implements OnHttpResponseListener<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onFailure(int errCode, String errMsg, HttpResult reHttpResult) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFetchCache(T cacheResult) {

    }
}
