/*
 * Passes the HttpResult through unchanged, so the listener receives the raw result object.
 */
package com.brivezo.rxnet.subscriber.transformer;

import com.brivezo.rxnet.entity.HttpResult;

public class SimpleHttpResultTransnform extends AbsHttpResultTransform<HttpResult> {
    @Override
    public HttpResult handleHttpResult(HttpResult result) {
        return result;
    }
}
