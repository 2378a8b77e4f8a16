package com.brivezo.net.wrapper;

import com.brivezo.net.result.HttpResult;

public interface IRespondListener<T> {

    /**
     * 网络请求开始时回调
     */
    void onStart();

    /**
     * 获取到缓存的回调
     * @param t
     */
    void onFetchCache(T t);

    /**
     * 网络请求成功时，回调
     * @param t
     */
    void onSuccess(T t);

    /**
     * 网络请求失败时，回调
     * @param status
     * @param message
     * @param result
     */
    void onFailure(int status, String message, HttpResult<T> result);

    /**
     * 网络请求取消时，回调
     */
    void onCancel();
}
