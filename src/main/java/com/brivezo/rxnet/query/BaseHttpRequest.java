/*
 * Adds the app's shared request conventions on top of HttpRequest. Subclass interceptors call
 * getDefaultParams and getDefaultHeader to append session, channel, timestamp and signature
 * fields. pretreatment reshapes server JSON into an HttpResult: status and message become errCode
 * and errMsg, while cached strings are wrapped as they are. The type parameter only ties
 * getRequestInterception to the concrete subclass.
 */
package com.brivezo.rxnet.query;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivezo.app.MovieApp;
import com.brivezo.core.UserManager;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.interception.HttpRequestInterception;
import com.brivezo.rxnet.request.HttpRequest;
import com.brivezo.rxnet.request.HttpResultFactory;
import com.brivezo.rxnet.request.RequestParam;
import com.brivezo.util.MD5;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理自定义请求二次封装，主要处理对header,以及对params的统一处理
 */
public abstract class BaseHttpRequest<T extends BaseHttpRequest> extends HttpRequest {

    public BaseHttpRequest(String url) {
        this(url, "GET");
    }

    public BaseHttpRequest(String url, String httpMethod) {
        super(url, httpMethod);
    }

    @Override
    protected HttpResult pretreatment(HttpResult.HttpResultType httpResultType, @NonNull String data) {
        // Cached text is what NetworkRequest stored from getData of an earlier result, so it is
        // already the payload and is not parsed again.
        if (httpResultType == HttpResult.HttpResultType.CACHE_RESULT) {
            return HttpResultFactory.makeHttpResult(data); // 将缓存的原始数据直接包裹为HttpResult
        }
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject == null) {
            return HttpResultFactory.makeDefaultExceptionResult();
        }
        // Server field names are copied onto the names HttpResult is parsed from; e.g.
        // {"status":0,"message":"ok","list":[]} gains errCode 0 and errMsg "ok".
        if (jsonObject.containsKey("status")) {
            jsonObject.put("errCode", jsonObject.getInteger("status").intValue());
        }
        if (jsonObject.containsKey("message")) {
            jsonObject.put("errMsg", jsonObject.getString("message"));
        }
        // Without a data key, the whole original response text becomes data, so in the example
        // above the caller still receives the list.
        if (!jsonObject.containsKey("data")) {
            jsonObject.put("data", data);
        }
        return JSON.parseObject(jsonObject.toString(), HttpResult.class);
    }

    /**
     * 获取默认的请求参数
     */
    protected List<RequestParam> getDefaultParams() {

        List<RequestParam> defaultParams = new ArrayList<>();

        // plat_id is sent only when it is set; the remaining fields are added unconditionally.
        if (!TextUtil.isEmpty(MovieApp.sPlatID)) {
            defaultParams.add(new RequestParam("plat_id", MovieApp.sPlatID));
        }
        defaultParams.add(new RequestParam("session_id", UserManager.getSessionId()));
        defaultParams.add(new RequestParam("channel_id", String.valueOf(MovieApp.sChannelId)));
        defaultParams.add(new RequestParam("time_stamp", String.valueOf(System.currentTimeMillis())));

        // enc is computed from the params already on the request when this runs, not from the
        // defaults in this list, so defaults appended afterwards are outside the signature.
        defaultParams.add(new RequestParam("enc", buildSign()));
        return defaultParams;
    }

    // 将排序后的参数值与密钥拼接后取MD5作为签名
    private String buildSign(){
       String result = null;
        // With no params the signature is null, and enc is added with a null value.
        if (params == null) {
            return result;
        }

        // Sorting is in place by RequestParam's own ordering, so the request's params are
        // reordered. Only values are joined, with no keys or separators: e.g. values "1" and "a"
        // give "1a", followed by the key.
        Collections.sort(params);
        StringBuilder sb = new StringBuilder();
        for (RequestParam param : params) {
            sb.append(param.getValue());
        }

        sb.append(MovieApp.sMD5Key);

        result = MD5.makeMd5(TextUtil.encodeUTF8(sb.toString()));
        return result;
    }


    /**
     * 获取默认的header参数
     */
    protected Map<String, String> getDefaultHeader() {
        Map<String, String> headersMap = new HashMap<>();
        // session_id and memberId both carry the session id.
        headersMap.put("session_id", UserManager.getSessionId());
        headersMap.put("memberId", UserManager.getSessionId());
        headersMap.put("channel_id", String.valueOf(MovieApp.sChannelId));
        headersMap.put("channel_name", MovieApp.sChannelName);
        return headersMap;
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
    public abstract HttpRequestInterception<T> getRequestInterception();

}
