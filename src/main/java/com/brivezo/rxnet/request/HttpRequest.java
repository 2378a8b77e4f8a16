/*
 * Mutable description of one HTTP call: URL, method, form params, file-upload params, headers and
 * a tag. NetworkRequest uses getFullyUrl for the address, getRequestBody for the body and the
 * headers as given. CacheRequest and NetworkRequest use getRequestKey and cacheEnable for caching.
 * Subclasses override pretreatment to turn raw response text into an HttpResult. The lists and the
 * header map stay null until an add method creates them.
 */
package com.brivezo.rxnet.request;

import android.support.annotation.NonNull;

import com.brivezo.rxnet.entity.HttpResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 * 用于http请求的实体，
 *
 */
public class HttpRequest {

    protected List<RequestParam> params; // 用于 get,post请求
    protected List<RequestParam> uploadParams;  // 用于 post 上传文件的请求，注意：params 和 uploadParams 只会取其中一个
    private String httpMethod;
    private String url;
    protected Map<String, String> headers;
    private Object tag;

    public HttpRequest(String url) {
        this(url, "GET");
    }

    public HttpRequest(String url, String httpMethod) {
        super();
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public HttpRequest addParam(String key, String value) {
        if (params == null) {
            params = new ArrayList<>();
        }
        params.add(new RequestParam(key, value));
        return this;
    }

    public HttpRequest addParam(RequestParam param) {
        if (params == null) {
            params = new ArrayList<>();
        }
        params.add(param);
        return this;
    }

    /**
     * The first call copies the given list, so later additions leave the caller's list untouched;
     * a null argument throws in either branch.
     */
    public HttpRequest addParams(List<RequestParam> params) {
        if (this.params == null) {
            this.params = new ArrayList<>(params);
        } else {
            this.params.addAll(params);
        }
        return this;
    }

    public HttpRequest addParams(Map<String, String> params) {
        if (this.params == null) {
            this.params = new ArrayList<>();
        }
        // Entries are appended in the map's iteration order, and existing params with the same key
        // are kept, so keys can repeat.
        for (String key : params.keySet()) {
            this.params.add(new RequestParam(key, params.get(key)));
        }
        return this;
    }

    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    public void uploadParams(String key, File file) {
        if (uploadParams == null) {
            uploadParams = new ArrayList<>();
        }
        uploadParams.add(new RequestParam(key, file));
    }

    public void addHeaders(Map<String, String> headers) {
        if (this.headers == null) {
            this.headers = new HashMap<>(headers);
        } else {
            this.headers.putAll(headers);
        }
    }

    public String getFullyUrl() {
        // POST sends params in the body, so its URL carries no query string; the comparison
        // ignores case, so "post" counts too.
        if ("POST".equals(httpMethod.toUpperCase())) {
            return url;
        }
        StringBuilder stringBuilder = new StringBuilder(url); // 拼接完整路径
        if (params != null && !params.isEmpty()) {
            // Params are sorted by key in place, which also fixes the order getRequestBody later
            // uses. This makes the URL, and so the default request key, independent of the order
            // in which params were added: params added as b then a are written with a first.
            Collections.sort(params, new Comparator<RequestParam>() {
                @Override
                public int compare(RequestParam o1, RequestParam o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            stringBuilder.append("?");
            final int size = params.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(params.get(i).getFormatKeyValue());
                if (i != size - 1) {
                    stringBuilder.append("&");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取请求的key，用于http缓存等使用
     */
    public String getRequestKey() {
        return getFullyUrl();
    }

    public int getParamsCount() {
        return params != null && !params.isEmpty() ? params.size() : 0;
    }

    public RequestBody getRequestBody() {
        // A body is built only for methods OkHttp says need one, such as POST or PUT; otherwise,
        // or when both lists are empty, null is returned.
        if (HttpMethod.requiresRequestBody(httpMethod)) {
            // Form params win: when both lists hold entries, uploadParams are ignored.
            if (params != null && !params.isEmpty()) {
                FormBody.Builder requestBody = new FormBody.Builder();
                final int size = getParamsCount();
                for (int i = 0; i < size; i++) {
                    RequestParam requestParam = params.get(i);
                    requestBody.add(requestParam.getKey(), requestParam.getValue());
                }
                return requestBody.build();
            } else if (uploadParams != null && !uploadParams.isEmpty()) {
                MultipartBody.Builder multipartBody = new MultipartBody.Builder();
                final int size = uploadParams.size();
                for (int i = 0; i < size; i++) {
                    RequestParam requestParam = uploadParams.get(i);
                    // Each file part uses the file's own name and a body with no media type.
                    multipartBody.addFormDataPart(requestParam.getKey(),
                            requestParam.getFile().getName(),
                            RequestBody.create(null, requestParam.getFile()));
                }
                return multipartBody.build();
            }
        }
        return null;
    }

    /**
     * 是否开启缓存
     */
    public boolean cacheEnable() {
        // With the default false, CacheRequest emits cached data regardless of age and
        // NetworkRequest stores nothing; subclasses override this.
        return false;
    }

    public List<RequestParam> getParams() {
        return params;
    }

    public void setParams(List<RequestParam> params) {
        this.params = params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    @Override
    public String toString() {
        return httpMethod + " " + getFullyUrl() + " " + "<==>" + "Header-->" + headers;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 对原始数据的预加工处理，主要用于将数据转换为HttpResult
     */
    protected HttpResult pretreatment(HttpResult.HttpResultType httpResultType, @NonNull String data) {
        // The default treats the whole text as a successful payload without parsing it.
        return HttpResultFactory.makeHttpResult(data);
    }

}
