package com.brivezo.net.query;

import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

/** 把订单列表结果转成第一条订单交给外部监听 */
final class Query$OrderQuery$1<T> extends
        SimpleRespondListener<List<T>> {
    final IRespondListener<T> wrappedListener;

    Query$OrderQuery$1(IRespondListener<T> listener) {
        wrappedListener = listener;
    }

    /**
     * An empty or missing list is reported as a failure with id 0 and an empty result. A success
     * never carries a null order.
     */
    @Override
    public final void onSuccess(List<T> data) {
        // Without a listener, every callback does nothing.
        if (wrappedListener == null) {
            return;
        }

        if (CollectionUtil.isEmpty(data)) {
            wrappedListener.onFailure(0, "查询订单失败",
                    HttpResultFactory.<T> makeEmptyResult());
            return;
        }

        // Only the first order is passed on. Any further entries are dropped.
        wrappedListener.onSuccess(data.get(0));
    }

    @Override
    public final void onFailure(int errorId, String errorMsg,
            HttpResult<List<T>> result) {
        if (wrappedListener == null) {
            return;
        }

        // The list-typed result is passed on through a raw cast, without conversion.
        wrappedListener.onFailure(errorId, errorMsg, (HttpResult) result);
    }

    @Override
    public final void onStart() {
        if (wrappedListener == null) {
            return;
        }

        wrappedListener.onStart();
    }

    @Override
    public final void onCancel() {
        if (wrappedListener == null) {
            return;
        }

        wrappedListener.onCancel();
    }

}
