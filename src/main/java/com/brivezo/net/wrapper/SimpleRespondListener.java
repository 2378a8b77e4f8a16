package com.brivezo.net.wrapper;

import com.brivezo.net.result.HttpResult;

/**
 * No-op implementation of every IRespondListener callback, so callers can extend it and override
 * only the callbacks they need.
 */
public class SimpleRespondListener<T> implements IRespondListener<T> {


    @Override
    public void onStart() {
    }

    @Override
    public void onFetchCache(T t) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onFailure(int status, String message, HttpResult<T> result) {
    }

    @Override
    public void onCancel() {
    }
}
