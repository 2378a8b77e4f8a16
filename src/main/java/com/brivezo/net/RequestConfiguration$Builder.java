/*
 * Gathers request settings through setters that return the builder; build passes the builder to
 * RequestConfiguration, which copies each field. The defaults are 5 retries, 10 connections, a
 * timeout of 600000, an 8192-byte buffer, GET as the only rejected method, RejectRegular.Abort,
 * UTF-8 encoding and retry turned off.
 */
package com.brivezo.net;

import com.brivezo.net.core.HttpMethod;

public class RequestConfiguration$Builder {

    int maxRetryCount = 5;
    int maxConnectionCount = 10;
    int timeout = 600000;
    int socketBufferSize = 1024 * 8;

    /**
     * Starts as the shared static default array, so every builder left unchanged refers to that
     * same array object.
     */
    HttpMethod[] rejectHttpMethods = RequestConfiguration.defaultRejectHttpMethods;
    RejectRegular rejectRegular = RequestConfiguration.defaultRejectRegular;

    String encoding = "UTF-8";

    boolean retryRequest = false;

    public RequestConfiguration$Builder setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    public RequestConfiguration$Builder setMaxConnectionCount(int maxConnectionCount) {
        this.maxConnectionCount = maxConnectionCount;
        return this;
    }

    public RequestConfiguration$Builder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestConfiguration$Builder setSocketBufferSize(int socketBufferSize) {
        this.socketBufferSize = socketBufferSize;
        return this;
    }

    public RequestConfiguration$Builder setRejectHttpMethod(HttpMethod... rejectHttpMethods) {
        // The varargs array is stored as given; calling with no arguments stores an empty array
        // instead of keeping the GET default.
        this.rejectHttpMethods = rejectHttpMethods;
        return this;
    }

    public RequestConfiguration$Builder setRejectRegular(RejectRegular rejectRegular) {
        this.rejectRegular = rejectRegular;
        return this;
    }

    public RequestConfiguration$Builder setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public RequestConfiguration$Builder setRetryRequest(boolean retryRequest) {
        this.retryRequest = retryRequest;
        return this;
    }

    public RequestConfiguration build() {
        initEmptyFiledsWithDefaultValues();
        return new RequestConfiguration(this, (byte) 0);
    }


    public void initEmptyFiledsWithDefaultValues() {
    }
}
