/*
 * Holds the OkHttp settings taken from an OkHttpClientConfig$Builder, which
 * OkHttpClientGenerator.init applies when it builds the shared client. createDefault builds from a
 * fresh builder and so carries only the builder's defaults.
 */
package com.brivezo.net;

import java.io.File;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Okhttp连接设置
 */
public final class OkHttpClientConfig {

    final boolean retryOnConnectionFailure;
    final int maxRetryCountCopy;
    final int maxRetryCount;

    final int socketTimeOut;
    final int writeTimeOut;
    final int readTimeOut;

    final List<Interceptor> networkInterceptors;
    final List<Interceptor> applicationInterceptors;

    final File discCacheDir;
    final boolean discCacheEnabled;
    final long diskCacheSize;

    final int maxRequests;
    final int maxRequestsPerHost;

    public static OkHttpClientConfig createDefault() {
        return new OkHttpClientConfig$Builder().build();
    }

    // 供 OkHttpClientConfig$Builder 构建时调用
    OkHttpClientConfig(final OkHttpClientConfig$Builder builder, byte b) {
        // The byte parameter only marks this package-visible constructor so the builder can reach
        // the private one.
        this(builder);
    }

    private OkHttpClientConfig(final OkHttpClientConfig$Builder builder) {
        retryOnConnectionFailure = builder.requestRetryEnable;
        // Both retry-count fields receive the same builder value.
        maxRetryCountCopy = builder.maxRetryCount;
        maxRetryCount = builder.maxRetryCount;
        this.socketTimeOut = builder.socketTimeOut;
        this.writeTimeOut = builder.writeTimeOut;
        this.readTimeOut = builder.readTimeOut;
        // The interceptor lists are assigned by reference, so interceptors added to the builder
        // after build still show up in this config.
        this.networkInterceptors = builder.networkInterceptors;
        this.applicationInterceptors = builder.applicationInterceptors;
        this.discCacheDir = builder.discCacheDir;
        // Whether the cache is enabled depends on setDiscCacheDir having been called at all, not
        // on the directory being non-null.
        this.discCacheEnabled = builder.discCacheDirSet;
        this.diskCacheSize = builder.diskCacheSize;
        this.maxRequests = builder.maxRequests;
        this.maxRequestsPerHost = builder.maxRequestsPerHost;
    }
}
