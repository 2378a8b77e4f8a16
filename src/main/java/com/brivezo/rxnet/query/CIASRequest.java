/*
 * Request type whose interceptor records the URL as it stands and then appends BaseHttpRequest's
 * default params and headers. The recorded URL then serves as the cache key, and cacheAction
 * decides through RequestCacheManager whether responses are cacheable.
 */
package com.brivezo.rxnet.query;

import android.text.TextUtils;

import com.brivezo.net.cache.RequestCacheManager;
import com.brivezo.rxnet.interception.HttpRequestInterception;
import com.brivezo.rxnet.request.HttpRequest;

public class CIASRequest extends BaseHttpRequest {
    String requestUrl;
    // http 拦截器
    private HttpRequestInterception<CIASRequest> requestInterception = new HttpRequestInterception<CIASRequest>() {
        @Override
        public HttpRequest interceptRequest(CIASRequest request) {
            // The URL is taken before the defaults are added, so time_stamp, session_id and enc
            // stay out of requestUrl, and the cache key does not change with every call.
            request.requestUrl = getFullyUrl();
            request.addParams(getDefaultParams());
            request.addHeaders(getDefaultHeader());
            return request;
        }
    };

    public CIASRequest(String url) {
        this(url, "GET");
    }

    public CIASRequest(String url, String httpMethod) {
        super(url, httpMethod);
    }

    @Override
    public String getRequestKey() {
        // Before interception requestUrl is empty, so the key falls back to the full URL built
        // from the current params.
        if (TextUtils.isEmpty(requestUrl)) {
            return super.getRequestKey();
        } else {
            return requestUrl;
        }
    }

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
