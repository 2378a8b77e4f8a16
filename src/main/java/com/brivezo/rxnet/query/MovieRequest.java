/*
 * Request type with the same flow as CIASRequest. Its interceptor stores the current URL in
 * requestUrl and appends BaseHttpRequest's default params and headers, and the stored URL becomes
 * the cache key. cacheAction decides through RequestCacheManager whether responses may be cached.
 */
package com.brivezo.rxnet.query;

import android.text.TextUtils;

import com.brivezo.net.cache.RequestCacheManager;
import com.brivezo.rxnet.interception.HttpRequestInterception;
import com.brivezo.rxnet.request.HttpRequest;

public class MovieRequest extends BaseHttpRequest {
    String requestUrl;
    private HttpRequestInterception<MovieRequest> requestInterception = new HttpRequestInterception<MovieRequest>() {
        @Override
        public HttpRequest interceptRequest(MovieRequest request) {
            // getFullyUrl, getDefaultParams and getDefaultHeader run on this enclosing object,
            // while requestUrl, params and headers are written to the request passed in.
            request.requestUrl = getFullyUrl();
            request.addParams(getDefaultParams());
            request.addHeaders(getDefaultHeader());
            return request;
        }
    };

    public MovieRequest(String url) {
        this(url, "GET");
    }

    public MovieRequest(String url, String httpMethod) {
        super(url, httpMethod);
    }

    @Override
    public String getRequestKey() {
        if (TextUtils.isEmpty(requestUrl)) {
            return super.getRequestKey();
        } else {
            return requestUrl;
        }
    }

    /**
     * CacheRequest reads this to apply the expiry rule, and NetworkRequest reads it to decide
     * whether to store successful results.
     */
    public boolean cacheEnable() {
        return RequestCacheManager.isRespondCacheable(cacheAction);
    }

    private String cacheAction;

    public String getCacheAction() {
        return cacheAction;
    }

    public void setCacheAction(String cacheAction) {
        this.cacheAction = cacheAction;
    }


    /**
     * 自定义对http的处理方法
     */
    @Override
    public HttpRequestInterception getRequestInterception() {
        return requestInterception;
    }
}
