/*
 * Builds the process-wide OkHttpClient once from an OkHttpClientConfig and hands it out
 * afterwards. init must run before getClient, which HttpRequestClient and SyncHttpClient call for
 * every request. Only the first init that succeeds applies its configuration; later calls return
 * without effect. A null config falls back to OkHttpClientConfig.createDefault.
 */
package com.brivezo.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Okhttp Client 单例生成器，整个应用程序仅应维持一个 OkHttpClient 实例
 * 使用前应手动调用 init 方法初始化该实例
 */
public class OkHttpClientGenerator {

    private static OkHttpClient client = null;

    /**
     * 初始化 {@link OkHttpClient} 客户端
     *
     * @param okHttpClientConfig User Configuration
     */
    public static void init(final OkHttpClientConfig okHttpClientConfig) {
        // The outer check skips locking once the client exists; the inner check stops a thread
        // that waited on the lock from building a second client.
        if (client == null) {
            synchronized (OkHttpClientGenerator.class) {
                if (client == null) {
                    OkHttpClientConfig cfg = okHttpClientConfig == null ? OkHttpClientConfig.createDefault()
                            : okHttpClientConfig;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    builder.readTimeout(cfg.readTimeOut, TimeUnit.MILLISECONDS);
                    builder.connectTimeout(cfg.socketTimeOut, TimeUnit.MILLISECONDS);
                    builder.writeTimeout(cfg.writeTimeOut, TimeUnit.MILLISECONDS);
                    // The configured value is applied whether true or false.
                    builder.retryOnConnectionFailure(cfg.retryOnConnectionFailure);

                    // Interceptors are added in list order, so they run in the order they were
                    // added to the builder.
                    for (Interceptor interceptor : cfg.applicationInterceptors) {
                        builder.interceptors().add(interceptor);
                    }
                    for (Interceptor interceptor : cfg.networkInterceptors) {
                        builder.networkInterceptors().add(interceptor);
                    }

                    // With the cache enabled, a null directory or a size of zero or less makes
                    // init throw before client is assigned, leaving it null so a later init can
                    // try again.
                    if (cfg.discCacheEnabled) {
                        if (cfg.discCacheDir == null) {
                            throw new NullPointerException("you have enable diskCache, but you used a NULL file");
                        }
                        if (cfg.diskCacheSize <= 0) {
                            throw new IllegalArgumentException("you have enable diskCache, but size of diskCache less or equal 0 ");
                        }
                        //设置缓存
                        builder.cache(new Cache(cfg.discCacheDir, cfg.diskCacheSize));
                    }

                    OkHttpClient _client = builder.build();
                    // The dispatcher limits are set on the built client; with the defaults that is
                    // 64 concurrent requests and 5 per host.
                    _client.dispatcher().setMaxRequests(cfg.maxRequests);
                    _client.dispatcher().setMaxRequestsPerHost(cfg.maxRequestsPerHost);
                    client = _client;
                }
            }
        }
    }

    /**
     * get built {@link OkHttpClient} instance.
     *
     * @return OkHttpClient
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            throw new RuntimeException("Uninitialized！！！");
        }
        return client;
    }
}
