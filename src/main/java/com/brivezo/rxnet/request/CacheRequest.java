/*
 * Reads a previously stored response for a request and emits it as an Observable<HttpResult>. The
 * key comes from the request's getRequestKey, and the stored text goes through the request's
 * pretreatment. The subscriber's fetchCache receives the result before any freshness check. At
 * most one item is emitted, and none on a miss or an expired entry.
 */
package com.brivezo.rxnet.request;

import android.text.TextUtils;

import com.brivezo.net.cache.CacheData;
import com.brivezo.net.cache.RequestCacheManager;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.subscriber.AbsHttpResultSubscriber;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用于缓存数据的处理请求
 */
public class CacheRequest extends AbsRequest {

    HttpRequest request;
    AbsHttpResultSubscriber subscriber;

    public CacheRequest(HttpRequest request, AbsHttpResultSubscriber subscriber) {
        super();
        this.request = request;
        this.subscriber = subscriber;
    }

    /**
     * @return Observable<HttpResult>，当缓存有可用数据时，会向Observable发送该数据
     */
    public Observable<HttpResult> getHttpResult() {
        return Observable.just(request)
                .map(new Func1<HttpRequest, CacheData>() {
                    @Override
                    public CacheData call(HttpRequest httpRequest) {
                        return RequestCacheManager.getCacheData(httpRequest.getRequestKey());
                    }
                })
                .map(new Func1<CacheData, HttpResult>() {
                    @Override
                    public HttpResult call(CacheData cacheData) {
                        HttpResult response = null;
                        // A present entry with empty data is treated like a miss: response stays
                        // null and is filtered out later.
                        if (cacheData != null && !TextUtils.isEmpty(cacheData.getData())) {
                            response = request.pretreatment(HttpResult.HttpResultType.CACHE_RESULT, cacheData.getData());
                            response.setHttpResultType(HttpResult.HttpResultType.CACHE_RESULT);
                        }
                        // fetchCache gets the cached result, or null, even when the result is too
                        // old to be emitted below.
                        subscriber.fetchCache(response);
                        // With caching enabled, an entry expiring at T and read at T+11 min is
                        // dropped, while one read at T+5 min is emitted. When cacheEnable is
                        // false, any non-empty entry is emitted regardless of age.
                        if (cacheData == null
                                || (request.cacheEnable()
                                && System.currentTimeMillis() > cacheData.getExpiredTime() + 10 * 60 * 1000)) {
                            // 缓存未命中，或者缓存开启且已超过过期时间10分钟
                            return null;
                        }
                        return response;
                    }
                })
                .filter(new Func1<HttpResult, Boolean>() {
                    @Override
                    public Boolean call(HttpResult info) {
                        return info != null;
                    }
                });
    }


}
