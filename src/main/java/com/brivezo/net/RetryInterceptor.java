/*
 * OkHttp interceptor that resends a request whose response code falls outside 200–299, closing
 * each failed response before trying again.
 */
package com.brivezo.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求错误重连拦截器
 */
public class RetryInterceptor implements Interceptor {

    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // code / 100 groups codes by hundreds, so 204 passes while 404 or 500 is retried. With
        // maxRetries 5 the request is sent at most 6 times, and the last response is returned even
        // if it also failed.
        if (response.code() / 100 != 2) {
            int retryNum = 0;
            // retry the request
            while (retryNum < this.maxRetries) {
                response.close();
                response = chain.proceed(request);
                if ((response.code() / 100) == 2) {
                    break;
                }
                retryNum++;
            }
        }

        return response;
    }
}
