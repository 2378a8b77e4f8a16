/*
 * Submits HttpRequest objects to a thread pool and records each Future with its response handler.
 * Records are keyed first by the caller's Context and then by the request's URL key, so one call
 * can cancel an Activity's pending work. Every start method gets the shared OkHttpClient from
 * OkHttpClientGenerator, which must already be initialized. It attaches that client and the
 * handler to the request, then goes through submitAndRecord. The cancel methods find the recorded
 * entries, cancel each Future, call onCancel on its handler and drop the entries; remove drops one
 * entry without cancelling it.
 */
package com.brivezo.net;

import android.content.Context;
import android.util.Log;

import com.brivezo.net.core.DoubleKeyHashMap;
import com.brivezo.net.core.HttpMethod;
import com.brivezo.net.core.ThreadPoolManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

/**
 * 异步http请求客户端
 * 该客户端仅管理未执行请求的取消
 * 可一次性批量取消未执行的请求
 * 已执行的请求无法取消
 * 已处理完的请求将及时从Map中移除，释放内存
 */
public final class HttpRequestClient {

    /**
     * key:调用处上下文(一般为传递到的Activity)
     * value:已提交的请求，Map key->request.getUrlRequestKey() Value-> AsyncHttpResponseHandler 与  Future
     */
    private static DoubleKeyHashMap<Context, String, FutureData> futureMap;

    /**
     * The holder class is initialized on first access, so the client and the static futureMap
     * exist from the first call of this method on.
     */
    public static HttpRequestClient getInstance() {
        return HttpRequestClient$InternalClientHolder.instance;
    }

    // 供 HttpRequestClient$InternalClientHolder 创建单例
    HttpRequestClient(byte b) {
        // The byte argument only selects this package-visible overload, letting the holder reach
        // the private constructor.
        this();
    }

    private HttpRequestClient() {
        // Each construction assigns a new static map and discards any earlier records; the holder
        // constructs only once.
        futureMap = new DoubleKeyHashMap<>();
    }

    /**
     * 发起异步GET请求
     *
     * @param context         调用处上下文(一般为传递到的Activity)
     * @param request         {@link HttpRequest}
     * @param responseHandler {@link AsyncHttpResponseHandler}
     */
    @Deprecated
    public final void get(Context context, HttpRequest request, AsyncHttpResponseHandler responseHandler) {
        // getClient throws a RuntimeException if OkHttpClientGenerator.init has not run, so in
        // that case nothing is submitted or recorded.
        OkHttpClient client = OkHttpClientGenerator.getClient();
        // Overwrites whatever method the request already had; startRequest is the variant that
        // keeps the request's own method.
        request.mParams.method = HttpMethod.GET;
        request.setOkHttpClient(client).setResponseHandler(responseHandler);
        submitAndRecord(context, request, responseHandler);
    }

    /**
     * 发起异步POST请求
     *
     * @param context         调用处上下文(一般为传递到的Activity)
     * @param request         {@link HttpRequest}
     * @param responseHandler {@link AsyncHttpResponseHandler}
     */
    @Deprecated
    public final void post(Context context, HttpRequest request, AsyncHttpResponseHandler responseHandler) {
        OkHttpClient client = OkHttpClientGenerator.getClient();
        // POST is forced the same way GET is above, and the request then takes the same
        // submit-and-record path.
        request.mParams.method = HttpMethod.POST;
        request.setOkHttpClient(client).setResponseHandler(responseHandler);
        submitAndRecord(context, request, responseHandler);
    }

    /**
     * 发起异步PUT请求
     *
     * @param context         调用处上下文(一般为传递到的Activity)
     * @param request         {@link HttpRequest}
     * @param responseHandler {@link AsyncHttpResponseHandler}
     */
    @Deprecated
    public final void put(Context context, HttpRequest request, AsyncHttpResponseHandler responseHandler) {
        OkHttpClient client = OkHttpClientGenerator.getClient();
        request.mParams.method = HttpMethod.PUT;
        request.setOkHttpClient(client).setResponseHandler(responseHandler);
        submitAndRecord(context, request, responseHandler);
    }

    /**
     * 发起异步Delete请求
     *
     * @param context         调用处上下文(一般为传递到的Activity)
     * @param request         {@link HttpRequest}
     * @param responseHandler {@link AsyncHttpResponseHandler}
     */
    @Deprecated
    public final void delete(Context context, HttpRequest request, AsyncHttpResponseHandler responseHandler) {
        OkHttpClient client = OkHttpClientGenerator.getClient();
        request.mParams.method = HttpMethod.DELETE;
        request.setOkHttpClient(client).setResponseHandler(responseHandler);
        submitAndRecord(context, request, responseHandler);
    }


    /**
     * Unlike the deprecated verb methods, this leaves request.mParams.method untouched, so the
     * caller must set the method on the request beforehand.
     */
    public final void startRequest(Context context, HttpRequest request, AsyncHttpResponseHandler responseHandler) {
        OkHttpClient client = OkHttpClientGenerator.getClient();
        request.setOkHttpClient(client).setResponseHandler(responseHandler);
        submitAndRecord(context, request, responseHandler);
    }

    /**
     * 提交请求到线程池并记录到内置请求集合中
     *
     * @param context         http请求被调用处的Context
     * @param request         异步请求
     * @param responseHandler 请求结果响应处理类
     */
    private static void submitAndRecord(Context context, HttpRequest request,
                                        AsyncHttpResponseHandler responseHandler) {
        // The URL key becomes the second-level key, so one Context can hold several requests told
        // apart by their keys.
        String urlRequestKey = request.getUrlRequestKey();
        // This Future is what cancelRequests cancels later; with cancel(false), a request that has
        // already started on a pool thread keeps running.
        Future<?> future = ThreadPoolManager.submit(request);
        // A cancelled future stops the request's remaining callbacks.
        request.mFuture = future;
        // 创建存储数据
        FutureData futureData = new FutureData(future, responseHandler);
        // 存储到集合Map里面
        futureMap.put(context, urlRequestKey, futureData);
    }

    /**
     * 取消请求，若已执行则不会立即取消请求
     *
     * @param context client context
     */
    public final void cancelRequests(Context context) {
        // Passing false means a request already running is not interrupted; only requests that
        // have not started are kept from running.
        this.cancelRequests(context, false);
    }

    /**
     * 取消请求，若已执行则不会立即取消请求
     *
     * @param context               client context
     * @param mayInterruptIfRunning mayInterruptIfRunning
     */
    public final void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        Log.i("HttpRequestClient", "cancelRequests: Context->" + context + " mayInterruptIfRunning->"
                + mayInterruptIfRunning);

        // Null when this Context never submitted anything or was already cleared; in that case
        // only the remove below runs.
        ConcurrentHashMap<String, FutureData> valueMap = futureMap.get(context);
        if (valueMap != null) {
            Set<Map.Entry<String, FutureData>> valueSet = valueMap.entrySet();
            if (valueSet != null) {
                // Each entry is handled on its own; a missing Future or handler skips only that
                // step for that entry.
                for (Map.Entry<String, FutureData> entry : valueSet) {
                    FutureData futureData = entry.getValue();
                    if (futureData != null) {
                        if (futureData.futureRef != null
                                && futureData.futureRef.get() != null) {
                            futureData.futureRef.get().cancel(
                                    mayInterruptIfRunning);
                        }
                        if (futureData.handlerRef != null
                                && futureData.handlerRef.get() != null) {
                            // onCancel is called whenever a handler is present, even if cancel
                            // returned false because the request had already completed.
                            futureData.handlerRef.get().onCancel();
                        }
                    }
                }
            }
        }
        // The whole Context bucket is removed after the loop, so a second call for the same
        // Context finds nothing to cancel.
        futureMap.remove(context);
    }

    /**
     * 取消请求映射中的某个请求
     *
     * @param context               client context
     * @param request               request
     * @param mayInterruptIfRunning mayInterruptIfRunning
     */
    public final void cancelRequests(Context context, HttpRequest request,
                                     boolean mayInterruptIfRunning) {
        Log.i("HttpRequestClient", "cancelRequests: Request->" + request + " mayInterruptIfRunning->"
                + mayInterruptIfRunning);

        // The request is matched only by its URL key, so whatever is recorded under this Context
        // with the same key is what gets cancelled.
        String urlRequestKey = request.getUrlRequestKey();
        FutureData futureData = futureMap.get(context, urlRequestKey);
        if (futureData != null) {
            if (futureData.futureRef != null
                    && futureData.futureRef.get() != null) {
                futureData.futureRef.get().cancel(mayInterruptIfRunning);
            }
            if (futureData.handlerRef != null
                    && futureData.handlerRef.get() != null) {
                futureData.handlerRef.get().onCancel();
            }
        }
        // Removal is attempted whether or not an entry was found.
        futureMap.remove(context, urlRequestKey);
    }

    /**
     * 移除请求映射中的某个请求
     */
    public final void remove(Context context, String urlRequestKey) {
        // Drops the record without cancelling its Future or calling onCancel, so a later
        // cancelRequests for this Context no longer reaches that request.
        futureMap.remove(context, urlRequestKey);
    }
}
