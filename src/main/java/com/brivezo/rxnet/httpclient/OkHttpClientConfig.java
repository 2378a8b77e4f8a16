/*
 * Holds the builder's settings in final fields for OkHttpClientManager to read when it builds the
 * client; createDefault yields a config with every builder default.
 */
package com.brivezo.rxnet.httpclient;

import java.io.File;
import java.util.List;

import okhttp3.Interceptor;

public final class OkHttpClientConfig {

    final boolean retryOnConnectionFailure;
    final int retryCount;
    final int maxRetryCount;
    final int connectTimeout;
    final int writeTimeout;
    final int readTimeout;
    final List<Interceptor> networkInterceptors;
    final List<Interceptor> applicationInterceptors;
    final boolean discCacheEnabled;
    final File discCacheDir;
    final long discCacheSize;
    final int maxRequests;
    final int maxRequestsPerHost;

    /**
     * Fields copy the builder one for one, except that retryCount and maxRetryCount both take
     * maxRetryCount, discCacheEnabled comes from discCacheDirSet, and the interceptor lists are
     * the builder's own list objects.
     */
    OkHttpClientConfig(OkHttpClientConfig$Builder builder) {
        this.retryOnConnectionFailure = builder.requestRetryEnable;
        this.retryCount = builder.maxRetryCount;
        this.maxRetryCount = builder.maxRetryCount;
        this.connectTimeout = builder.connectTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.readTimeout = builder.readTimeout;
        this.networkInterceptors = builder.networkInterceptors;
        this.applicationInterceptors = builder.applicationInterceptors;
        this.discCacheDir = builder.discCacheDir;
        this.discCacheEnabled = builder.discCacheDirSet;
        this.discCacheSize = builder.discCacheSize;
        this.maxRequests = builder.maxRequests;
        this.maxRequestsPerHost = builder.maxRequestsPerHost;
    }


    public static OkHttpClientConfig createDefault(){
        return new OkHttpClientConfig$Builder().build();
    }

}
