package com.brivezo.net;

import android.os.Handler;
import android.os.Looper;

import com.brivezo.net.result.HttpResult;

/**
 * Callbacks of one {@link HttpRequest}; they run on the main thread.
 */
public abstract class AsyncHttpResponseHandler {

    private static Handler sMainHandler;

    /** set by SyncHttpClient: the callbacks run on the request's own thread */
    boolean synchronous;

    public void onStart() {
    }

    public void onFetchCache(HttpResult result) {
    }

    public abstract void onFinish(HttpResult result);

    public void onCancel() {
    }

    /** runs the callback on the main thread, or at once in synchronous mode or when already there */
    final void post(Runnable callback) {
        if (synchronous || Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
            return;
        }
        synchronized (AsyncHttpResponseHandler.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(callback);
    }

    public static class SimpleHttpResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish(HttpResult result) {
        }
    }
}
