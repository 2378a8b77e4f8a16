package com.brivezo.net.query;

import com.brivezo.model.movie.Movie;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

/**
 * Forwards every callback to the wrapped listener, which may be null. Only onSuccess differs: it
 * sorts the list first.
 */
final class Query$MovieQuery$1 implements IRespondListener<List<Movie>>{
    
    final IRespondListener<List<Movie>> wrappedListener;

    Query$MovieQuery$1(IRespondListener<List<Movie>> listener) {
        this.wrappedListener = listener;
    }

    @Override
    public final void onStart() {
        if (null != wrappedListener) {
            wrappedListener.onStart();
        }
    }

    @Override
    public final void onFetchCache(List<Movie> data) {
        // Cached data is forwarded as it is, without sorting.
        if (null != wrappedListener) {
            wrappedListener.onFetchCache(data);
        }
    }

    @Override
    public final void onSuccess(List<Movie> data) {
        // Note: 这里要做排序！
        CollectionUtil.sort(data, new Query$MovieQuery$1$1(this));
        if (null != wrappedListener) {
            wrappedListener.onSuccess(data);
        }
    }

    @Override
    public final void onFailure(int errorId, String errorMsg,
                          HttpResult<List<Movie>> result) {
        if (null != wrappedListener) {
            wrappedListener
                    .onFailure(errorId, errorMsg, result);
        }
    }

    @Override
    public final void onCancel() {
        if (null != wrappedListener) {
            wrappedListener.onCancel();
        }
    }

}
