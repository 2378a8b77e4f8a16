package com.brivezo.net;

import com.brivezo.net.core.HttpMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Request parameters in insertion order; adding a key again replaces its value.
 */
public class RequestParams {
    HttpMethod method = HttpMethod.GET;
    final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private String cacheAction;

    public RequestParams() {
    }

    public RequestParams(String cacheAction) {
        this.cacheAction = cacheAction;
    }

    /** null values are sent as "" */
    public RequestParams add(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public String getUrlParam(String key) {
        return params.get(key);
    }

    /** a copy of the keys, callers sort it */
    public List<String> getKeyList() {
        return new ArrayList<>(params.keySet());
    }

    public String getCacheAction() {
        return cacheAction;
    }

    public void setCacheAction(String cacheAction) {
        this.cacheAction = cacheAction;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }
}
