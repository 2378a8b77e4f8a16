/*
 * Collects OkHttp client settings with defaults and passes itself to the OkHttpClientConfig
 * constructor in build. Each setter stores one value and returns the builder so calls can be
 * chained. The fields are package-private so the config constructor can read them directly.
 */
package com.brivezo.rxnet.httpclient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class OkHttpClientConfig$Builder {

    boolean requestRetryEnable = true;
    int maxRetryCount = 5;
    /**
     * OkHttpClientManager applies these as milliseconds: 60000 is one minute to connect, and
     * 600000 is ten minutes for reads and writes.
     */
    int connectTimeout = 60000;
    int writeTimeout = 600000;
    int readTimeout = 600000;

    /**
     * Handed to the config by reference, so interceptors added after build also appear in that
     * config.
     */
    List<Interceptor> networkInterceptors = new ArrayList<>();
    List<Interceptor> applicationInterceptors = new ArrayList<>();

    /**
     * Records whether setDiscCacheDir was ever called and becomes the config's discCacheEnabled,
     * so a null directory still counts as set.
     */
    boolean discCacheDirSet= false;
    File discCacheDir = null;
    /**
     * Has no setter, so it always stays 20 * 1024 = 20480.
     */
    long discCacheSize = 20 * 1024;

    int maxRequests = 64;
    int maxRequestsPerHost = 5;


    /**
     * 设置当网络请求失败的时候，是否自动重连
     * <p>
     * true --- 请求自动重试
     * false --- 请求不自动重试
     * <p>
     * 默认 true
     */
    public OkHttpClientConfig$Builder setRequestRetryEnable(boolean enable) {
        this.requestRetryEnable = enable;
        return this;
    }

    /**
     * 设置请求时最大重试次数
     * 默认 5 次
     *
     * @param count 次数
     */
    public OkHttpClientConfig$Builder setMaxRetryCount(int count) {
        this.maxRetryCount = count;
        return this;
    }

    /**
     * 设置将连接到目标资源时的超时。
     * 默认时间 60000 毫秒
     *
     * @param time 时间
     */
    public OkHttpClientConfig$Builder setConnectTimeout(int time) {
        this.connectTimeout = time;
        return this;
    }

    /**
     * 设置向目标资源写入数据时的超时
     * 默认时间 600000 毫秒
     */
    public OkHttpClientConfig$Builder setWriteTimeout(int time) {
        this.writeTimeout = time;
        return this;
    }

    /**
     * 设置从目标资源读取数据的超时
     * 默认时间 600000 毫秒
     */
    public OkHttpClientConfig$Builder setReadTimeOut(int time) {
        this.readTimeout = time;
        return this;
    }


    public OkHttpClientConfig$Builder setDiscCacheDir(File cacheDir) {
        // Once set, the flag never returns to false.
        if (!this.discCacheDirSet) {
            this.discCacheDirSet = true;
        }
        this.discCacheDir = cacheDir;
        return this;
    }

    public OkHttpClientConfig$Builder addNetworkInterceptor(Interceptor interceptor) {
        this.networkInterceptors.add(interceptor);
        return this;
    }

    public OkHttpClientConfig$Builder addApplicationInterceptor(Interceptor interceptor) {
        this.applicationInterceptors.add(interceptor);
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

    /**
     * Every build makes a new config, but all of them share this builder's interceptor lists.
     */
    public OkHttpClientConfig build(){
        return new OkHttpClientConfig(this);
    }
}
