/*
 * Collects OkHttp settings through chained setters, each of which returns the builder; build
 * passes the builder to OkHttpClientConfig, which copies its values. The defaults are retry on
 * connection failure enabled, 5 retries, a 60000 ms connect timeout, 600000 ms read and write
 * timeouts, no interceptors, no disk cache, and at most 64 concurrent requests with 5 per host.
 */
package com.brivezo.net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class OkHttpClientConfig$Builder {

    boolean requestRetryEnable = true; // 是否设置请求重试机制
    int maxRetryCount = 5; // 最大重试次数
    int socketTimeOut = 60 * 1000;// 连接超时(connectTimeout)
    /**
     * 60 * 10000 = 600000 ms, which is ten minutes; the read timeout below uses the same value.
     */
    int writeTimeOut = 60 * 10000;// 写超时
    int readTimeOut = 60 * 10000;// 读超时

    List<Interceptor> networkInterceptors = new ArrayList<>();
    List<Interceptor> applicationInterceptors = new ArrayList<>();

    boolean discCacheDirSet = false;
    File discCacheDir = null;
    /**
     * 100 * 1024 = 102400 bytes; there is no setter, so every config built here uses this size.
     */
    long diskCacheSize = 100 * 1024; //bytes

    int maxRequests = 64;
    int maxRequestsPerHost = 5;

    public OkHttpClientConfig$Builder setRequestRetryEnable(boolean requestRetryEnable) {
        this.requestRetryEnable = requestRetryEnable;
        return this;
    }

    public OkHttpClientConfig$Builder setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    public OkHttpClientConfig$Builder setSocketTimeOut(int socketTimeOut) {
        this.socketTimeOut = socketTimeOut;
        return this;
    }

    public OkHttpClientConfig$Builder setWriteTimeOut(int writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public OkHttpClientConfig$Builder setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public OkHttpClientConfig$Builder setDiscCacheDir(File discCacheDir) {
        // Any call marks the disk cache enabled, even one passing a null File;
        // OkHttpClientGenerator.init then throws NullPointerException for the null directory.
        if (!discCacheDirSet) {
            discCacheDirSet = true;
        }
        this.discCacheDir = discCacheDir;
        return this;
    }

    public OkHttpClientConfig$Builder addNetworkInterceptor(Interceptor networkInterceptor) {
        // Interceptors accumulate in call order, and this list object itself is later handed to
        // the config rather than copied.
        this.networkInterceptors.add(networkInterceptor);
        return this;
    }

    public OkHttpClientConfig$Builder addApplicationInterceptor(Interceptor applicationInterceptor) {
        this.applicationInterceptors.add(applicationInterceptor);
        return this;
    }

    public OkHttpClientConfig$Builder setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
        return this;
    }

    public OkHttpClientConfig$Builder setMaxRequestsPerHost(int maxRequestsPerHost) {
        this.maxRequestsPerHost = maxRequestsPerHost;
        return this;
    }

    public OkHttpClientConfig build() {
        return new OkHttpClientConfig(this, (byte) 0);
    }
}
