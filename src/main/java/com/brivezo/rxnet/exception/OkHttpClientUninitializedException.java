/*
 * Thrown by OkHttpClientManager.getOkHttpClient when no client has been built yet; its message
 * names initOkHttpClient as the call to make first.
 */
package com.brivezo.rxnet.exception;

/**
 * <br> OkHttpClient没有初始化的异常
 * <br> 请通过OkHttpClientManager.initOkHttpClient(OkHttpConfig config)方法进行初始化
 */
public class OkHttpClientUninitializedException extends RuntimeException {

    private static final long serialVersionUID = -4924581347981376006L;

    public OkHttpClientUninitializedException() {
        super("Please Initialize OkHttpClient by OkHttpClientManager.initOkHttpClient(OkHttpConfig)");
    }

}
