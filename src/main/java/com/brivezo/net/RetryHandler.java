package com.brivezo.net;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

/** Retries a failed Apache request up to maxRetry times (not once its body was sent). */
public class RetryHandler extends DefaultHttpRequestRetryHandler {
    public RetryHandler(int maxRetry) {
        super(maxRetry, false);
    }
}
