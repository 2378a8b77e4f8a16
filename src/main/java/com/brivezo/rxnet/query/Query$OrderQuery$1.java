package com.brivezo.rxnet.query;

import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.request.HttpResultFactory;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.rxnet.subscriber.SimpleHttpResponseListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

// 取订单列表的第一项作为订单详情
final class Query$OrderQuery$1 extends SimpleHttpResponseListener {

    /**
     * Turns the order list into one order. The first element goes to onSuccess. A null or empty
     * list becomes onFailure with code 0 and an empty HttpResult.
     */
    public final void onSuccess(List orders) {
        if(null != listener){
            if(!CollectionUtil.isEmpty(orders)){
                listener.onSuccess(orders.get(0));
            }else{
                listener.onFailure(0, "查询订单失败", HttpResultFactory.makeEmptyResult());
            }
        }
    }

    @Override
    public final void onCancel() {
        if(null != listener) listener.onCancel();
    }

    @Override
    public final void onFailure(int code, String message, HttpResult source) {
        if(null != listener) listener.onFailure(code, message, source);
    }

    @Override
    public final void onStart() {
        if(null != listener) listener.onStart();
    }

    /**
     * Entry point from the executor. It casts to List, so the reply must parse as an array.
     */
    @Override
    public final void onSuccess(Object obj) {
        onSuccess((List)obj);
    }

    /**
     * May be null, in which case every callback does nothing.
     */
    final OnHttpResponseListener listener;

    Query$OrderQuery$1(OnHttpResponseListener listener) {
        this.listener = listener;
    }
}
