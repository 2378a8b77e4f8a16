package com.brivezo.rxnet.subscriber;

import com.brivezo.rxnet.entity.HttpResult;

/**
 * Description：服务端数据响应结果的监听
 */
public interface OnHttpResponseListener<T> {
    /**
     * 开始请求数据
     */
    void onStart();

    /**
     * 请求成功，接口返回时回调
     *
     * @param result 返回结果
     */
    void onSuccess(T result);

    /**
     * 结果返回失败时回调该方法
     */
    void onFailure(int errCode, String errMsg, HttpResult reHttpResult);

    /**
     * 取消获取HttpResult
     */
    void onCancel();

    /**
     * 从缓存中获取HttpResult
     */
    void onFetchCache(T cacheResult);

}
