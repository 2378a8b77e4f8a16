/*
 * Builds one process-wide OkHttp client from a config and hands it out afterwards.
 * initOkHttpClient sets the client only while none exists, so later calls with another config are
 * ignored. getOkHttpClient throws OkHttpClientUninitializedException until initialization has run.
 */
package com.brivezo.rxnet.httpclient;

import com.brivezo.rxnet.exception.OkHttpClientUninitializedException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * <br> OkHttpClient的管理器。
 * <br> 负责完成OkHttpClient的初始化，以及获取当前OkHttpClient对象
 */
public class OkHttpClientManager {

    private static OkHttpClient client;

    public static void initOkHttpClient(OkHttpClientConfig config) {
        if (client == null){
            synchronized (OkHttpClientManager.class){
                if (client == null){
                    // A null config yields a client with OkHttp's own defaults.
                    if (config == null){
                        client = new OkHttpClient();
                        return;
                    }
                    // Only the three timeouts, read as milliseconds, and the retry flag are taken
                    // from the config here.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS);
                    builder.readTimeout(config.readTimeout, TimeUnit.MILLISECONDS);
                    builder.writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS);
                    builder.retryOnConnectionFailure(config.retryOnConnectionFailure);
                    client = builder.build();
                }
            }
        }
    }

    public static OkHttpClient getOkHttpClient(){
        if (client == null){
            throw new OkHttpClientUninitializedException();
        }
        return client;
    }

}
