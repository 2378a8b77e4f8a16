/*
 * Performs one HTTP call with OkHttp on a worker thread and reports it through an
 * AsyncHttpResponseHandler, with a response cache keyed by the path and the sorted params. run
 * computes the key and posts onStart. If the action is cacheable and an answer is stored, it posts
 * that answer. It then executes the call, posts onFinish and removes itself from
 * HttpRequestClient. Subclasses shape the call through getHeaders, onCreateRequest and
 * makeHttpResult.
 */
package com.brivezo.net;

import android.content.Context;

import com.brivezo.net.cache.CacheData;
import com.brivezo.net.cache.RequestCacheManager;
import com.brivezo.net.core.HttpMethod;
import com.brivezo.net.core.NetworkManager;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;
import com.brivezo.net.result.IResult;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request to the server at path. run() (on a pool thread) answers through the handler on the
 * main thread: onStart, onFetchCache when a cached answer exists, then onFinish.
 */
public class HttpRequest implements Runnable {

    private final Context mContext;
    private final String mPath;
    /**
     * Protected so that onCreateRequest in subclasses can add params after the cache key is fixed.
     */
    protected RequestParams mParams;
    private OkHttpClient mClient;
    private AsyncHttpResponseHandler mHandler;
    private String mUrlRequestKey;
    /** set by HttpRequestClient; once it is cancelled no further callback is delivered */
    volatile Future<?> mFuture;

    public HttpRequest(Context context, String path, RequestParams params) {
        mContext = context;
        mPath = path;
        mParams = params;
    }

    protected HashMap<String, String> getHeaders() {
        return new HashMap<>();
    }

    /** subclasses add the common and signature params here; it runs once, in run() */
    protected void onCreateRequest() {
    }

    protected HttpResult makeHttpResult(String data) {
        HttpResult result = HttpResultFactory.makeResult(data);
        // Every parsed answer is marked SUCCESS here, for fresh and cached bodies alike;
        // subclasses can override this to judge the body.
        result.setStatus(IResult.SUCCESS);
        return result;
    }

    public HttpRequest setOkHttpClient(OkHttpClient client) {
        mClient = client;
        return this;
    }

    public HttpRequest setResponseHandler(AsyncHttpResponseHandler handler) {
        mHandler = handler;
        return this;
    }

    /** path and the request's own params in key order, fixed at the first call (before onCreateRequest) */
    public String getUrlRequestKey() {
        if (mUrlRequestKey == null) {
            List<String> keys = mParams.getKeyList();
            // Sorting makes the key independent of insertion order: path /a with b=2 then a=1
            // gives /a?a=1&b=2 when getUrlParam returns the plain values.
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder(String.valueOf(mPath));
            for (int i = 0; i < keys.size(); i++) {
                builder.append(i == 0 ? '?' : '&').append(keys.get(i)).append('=').append(mParams.getUrlParam(keys.get(i)));
            }
            mUrlRequestKey = builder.toString();
        }
        return mUrlRequestKey;
    }

    @Override
    public void run() {
        // The key is taken before execute calls onCreateRequest, so params added there leave the
        // cache lookup, cache save and removal key the same.
        final String key = getUrlRequestKey();
        final String action = mParams.getCacheAction();
        deliver(new Runnable() {
            @Override
            public void run() {
                mHandler.onStart();
            }
        });

        // The cached answer is posted before the network call starts, so onFetchCache comes before
        // onFinish; a stored body that fails to parse is only logged, and the call still goes
        // ahead.
        if (RequestCacheManager.isRespondCacheable(action)) {
            CacheData cacheData = RequestCacheManager.getCacheData(key);
            if (cacheData != null && cacheData.getData() != null) {
                try {
                    final HttpResult cached = makeHttpResult(cacheData.getData());
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onFetchCache(cached);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        final HttpResult result = execute(action, key);
        deliver(new Runnable() {
            @Override
            public void run() {
                mHandler.onFinish(result);
            }
        });
        // Removal goes through post rather than deliver, so it runs on the main thread after
        // onFinish even when the request was cancelled; with no handler it runs here on the worker
        // thread.
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                HttpRequestClient.getInstance().remove(mContext, key);
            }
        };
        if (mHandler != null) {
            mHandler.post(remove);
        } else {
            remove.run();
        }
    }

    private HttpResult execute(String action, String key) {
        if (!NetworkManager.isNetworkAvailable(mContext)) {
            return HttpResultFactory.makeNetworkDisabledResult(mContext);
        }
        String body;
        try {
            onCreateRequest();
            Response response = mClient.newCall(buildRequest()).execute();
            ResponseBody responseBody = response.body();
            // The body is read fully before close, because an OkHttp ResponseBody cannot be read
            // after the response is closed.
            body = responseBody == null ? null : responseBody.string();
            response.close();
        } catch (SocketTimeoutException e) {
            return HttpResultFactory.makeTimeoutResult();
        } catch (UnknownHostException e) {
            return HttpResultFactory.makeUnknownHostResult();
        } catch (SocketException e) {
            return HttpResultFactory.makeSocketExceptionResult();
        } catch (Exception e) {
            e.printStackTrace();
            return HttpResultFactory.makeDefaultExceptionResult();
        }
        if (body == null || body.length() == 0) {
            return HttpResultFactory.makeEmptyResult();
        }
        HttpResult result;
        try {
            result = makeHttpResult(body);
        } catch (Exception e) {
            e.printStackTrace();
            return HttpResultFactory.makeResponseIllegalResult();
        }
        // The raw body, not the parsed result, is stored, so a later cache hit goes through
        // makeHttpResult again; failed calls do not touch the cache here.
        if (RequestCacheManager.isResultSuccess(action, result)) {
            RequestCacheManager.saveCacheData(action, key, body, RequestCacheManager.getExpireTime(action));
        }
        return result;
    }

    /** GET with the params in the query string; other methods send them as a form */
    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder url = HttpUrl.get(mPath).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : mParams.params.entrySet()) {
            // GET puts every param in the query string; other methods put every param in a form
            // body and leave the URL as mPath.
            if (mParams.method == HttpMethod.GET) {
                url.addQueryParameter(param.getKey(), param.getValue());
            } else {
                form.add(param.getKey(), param.getValue());
            }
        }
        builder.url(url.build());
        // GET needs no method call because Request.Builder defaults to it; other methods use the
        // enum name as the verb, for example POST with a form body a=1.
        if (mParams.method != HttpMethod.GET) {
            builder.method(mParams.method.name(), form.build());
        }
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    /** hands a callback to the main thread unless the request was cancelled; after onFinish the request leaves HttpRequestClient */
    private void deliver(final Runnable callback) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked when the callback runs on the main thread, not when it
                // is posted, so a cancel in between still suppresses it; a null future lets the
                // callback through.
                Future<?> future = mFuture;
                if (future == null || !future.isCancelled()) {
                    callback.run();
                }
            }
        });
    }
}
