package com.brivezo.rxnet.query;

import com.brivezo.model.movie.Movie;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

// 排序后再转发给外部监听器
 final class Query$MovieQuery$1 implements OnHttpResponseListener<List<Movie>> {

    /**
     * May be null. Each callback checks it before forwarding.
     */
    final OnHttpResponseListener listener;

    Query$MovieQuery$1(OnHttpResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        if(null != listener) listener.onStart();
    }

    /**
     * Cached data is forwarded as received. Only onSuccess sorts.
     */
    @Override
    public final void onFetchCache(List<Movie> data) {
        if(null != listener) listener.onFetchCache(data);
    }

    @Override
    public final void onSuccess(List<Movie> data) {
        // The list is sorted with the date-then-name comparator before it reaches the caller.
        CollectionUtil.sort(data, new Query$MovieQuery$1$1(this));
        if(null != listener) listener.onSuccess(data);
    }

    @Override
    public final void onFailure(int code, String message, HttpResult source) {
        if(null != listener) listener.onFailure(code, message, source);
    }

    @Override
    public final void onCancel() {
        if(null != listener) listener.onCancel();
    }
}
