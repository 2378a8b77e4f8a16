package com.brivezo.net;

import android.content.Context;

import com.brivezo.net.result.HttpResult;

import okhttp3.OkHttpClient;

/**
 * 同步 HttpRequest 客户端
 * 注意，在主线程使用会卡顿，只应用于在子线程下使用同步请求
 */
public final class SyncHttpClient {

    /**
     * Written by the response handler during get(); concurrent get() calls on one instance
     * overwrite each other's result.
     */
    HttpResult result;

    /**
     * 发起同步请求
     *
     * @param context Context
     * @param request {@link HttpRequest}
     * @return {@link HttpResult}
     */
    public final HttpResult get(Context context, HttpRequest request) {
        return this.get(context, request, null);
    }

    /**
     * 发起同步请求
     *
     * @param context Context
     * @param request {@link HttpRequest}
     * @param config  This {@link OkHttpClientConfig} param is ineffective
     * @return {@link HttpResult}
     */
    public final HttpResult get(Context context, HttpRequest request, OkHttpClientConfig config) {
        OkHttpClient client = OkHttpClientGenerator.getClient();
        SyncHttpClient$SyncHttpResponseHandler responseHandler = new SyncHttpClient$SyncHttpResponseHandler(this, (byte) 0);
        responseHandler.synchronous = true;
        request.setOkHttpClient(client).setResponseHandler(responseHandler);
        // Runs on the calling thread; result keeps its previous value unless a handler callback
        // writes it.
        request.run();

        return result;
    }
}
