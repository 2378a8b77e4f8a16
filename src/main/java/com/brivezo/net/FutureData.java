package com.brivezo.net;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

/**
 * A submitted request in HttpRequestClient's map; weak references so finished requests can be freed.
 */
class FutureData {
    final WeakReference<Future<?>> futureRef;
    final WeakReference<AsyncHttpResponseHandler> handlerRef;

    FutureData(Future<?> future, AsyncHttpResponseHandler handler) {
        futureRef = new WeakReference<Future<?>>(future);
        handlerRef = new WeakReference<>(handler);
    }
}
