package com.brivezo.net.query;

import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

/** 把订单列表结果转成第一条订单交给外部监听 */
final class Query$ProductQuery$1<T> extends
        SimpleRespondListener<List<T>> {
    final IRespondListener<T> wrappedListener;

    Query$ProductQuery$1(IRespondListener<T> listener) {
        wrappedListener = listener;
    }

    /**
     * An empty or missing list becomes a failure with id 0 and an empty result. Otherwise only the
     * first entry is passed on.
     */
    @Override
    public final void onSuccess(List<T> data) {
        // Without a listener, nothing is done, and the data is not inspected.
        if (wrappedListener != null) {
            if (CollectionUtil.isEmpty(data)) {
                wrappedListener.onFailure(
                        0,
                        "查询订单失败",
                        HttpResultFactory.<T> makeEmptyResult());
                return;
            }
            wrappedListener.onSuccess(data.get(0));
        }
    }

    @Override
    public final void onFailure(int errorId, String errorMsg,
            HttpResult<List<T>> result) {
        // The list-typed result is forwarded through a raw cast, without conversion.
        if (wrappedListener != null) {
            wrappedListener.onFailure(errorId, errorMsg,
                    (HttpResult) result);
        }
    }

    @Override
    public final void onStart() {
        if (wrappedListener != null) {
            wrappedListener.onStart();
        }
    }

    @Override
    public final void onCancel() {
        if (wrappedListener != null) {
            wrappedListener.onCancel();
        }
    }

}
