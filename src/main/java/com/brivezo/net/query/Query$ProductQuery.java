/*
 * Handles concession goods: listing a cinema's goods, placing a goods order, listing goods orders
 * by page, and fetching one goods order. The goods list goes through a CiasRequest to
 * MovieApp.sServerProduct, while the order calls use MovieRequest on the buy-member server. detail
 * calls order_Query by order_id and relies on this class's own FirstOrderListener, which behaves
 * like OrderQuery's, to turn the list reply into its first element.
 */
package com.brivezo.net.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Goods;
import com.brivezo.model.ProductOrder;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.CiasRequest;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

public class Query$ProductQuery {

    public static void queryProducts(Context context, 
            String cinemaId,
            IRespondListener<List<Goods>> listener){
        // Fixes the element class to Goods.
        queryProducts(context, cinemaId, listener, Goods.class);
    }
    
    public static <T> void queryProducts(Context context, 
            String cinemaId,
            IRespondListener<List<T>> listener,
            Class<T> clazz){
        RequestParams params = new RequestParams();
        // The cinema key is spelled "cinemaid" in lower case here, unlike "cinemaId" in the cinema
        // and movie queries, and no cache action is set.
        params
            .add("action", "getgoods")
            .add("method", "getgoods")
            .add("cinemaid", cinemaId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerProduct, params), 
                "data", 
                clazz, 
                listener);
    }

    public static void addProductOrder(Context context,
            String products, String cinemaId, String mobile,
            IRespondListener<ProductOrder> listener) {
        addProductOrder(context, products, cinemaId, mobile, listener, ProductOrder.class);
    }
    
    public static <T> void addProductOrder(Context context,
            String products, String cinemaId, String mobile,
            IRespondListener<T> listener, Class<T> clazz) {
        RequestParams params = new RequestParams();
        // Shares order_Add with addTicketOrder, but sends products and cinema_id instead of seat
        // and plan fields. products is sent as one pre-built string with no check.
        params
            .add("action", "order_Add")
            .add("products", products)
            .add("cinema_id", cinemaId)
            .add("mobile", mobile);

        // The created order is parsed from the "order" key into clazz, which is ProductOrder by
        // default.
        RequestWrapper
                .queryObject(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "order", 
                        clazz, 
                        listener);
    }

    public static void queryProductOrders(Context context, int page,
            int pageSize, IRespondListener<List<ProductOrder>> listener) {
        // Fixes the element class to ProductOrder.
        queryProductOrders(context, page, pageSize, listener, ProductOrder.class);
    }
    
    public static <T> void queryProductOrders(Context context, int page,
            int pageSize, IRespondListener<List<T>> listener, Class<T> clazz) {
        RequestParams params = new RequestParams();
        // Sends order_type 6 with the same order_Query action that tickets uses with 0, and page
        // and count pass through unchanged.
        params
            .add("action", "order_Query")
            .add("order_type", 6)
            .add("page", page)
            .add("count", pageSize);

        RequestWrapper
                .queryArray(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "orders", 
                        clazz, 
                        listener);
    }

    public static void detail(Context context, String orderId,
            final IRespondListener<ProductOrder> listener) {
        detail(context, orderId, listener, ProductOrder.class);
    }
    
    /**
     * 按订单id查询订单列表，取第一条
     * @param context
     * @param orderId
     * @param listener
     * @param clazz
     */
    public static <T> void detail(Context context, String orderId,
            final IRespondListener<T> listener, Class<T> clazz) {
        // Found by order_id alone. FirstOrderListener hands the first match to the listener, or
        // reports a failure when the list is empty.
        RequestParams params = new RequestParams();
        params
            .add("action", "order_Query")
            .add("order_id", orderId);

        RequestWrapper
                .queryArray(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "orders", 
                        clazz, 
                        new FirstOrderListener<T>(listener));
    }

    /** 把订单列表结果转成第一条订单交给外部监听 */
    private static final class FirstOrderListener<T> extends
            SimpleRespondListener<List<T>> {
        /**
         * Null is tolerated, since every callback checks it before forwarding.
         */
        final IRespondListener<T> wrappedListener;

        FirstOrderListener(IRespondListener<T> listener) {
            wrappedListener = listener;
        }

        @Override
        public final void onSuccess(List<T> data) {
            if (wrappedListener != null) {
                // An empty list becomes onFailure with errorId 0, the fixed message and an empty
                // typed result. The early return keeps onSuccess from also firing.
                if (CollectionUtil.isEmpty(data)) {
                    wrappedListener.onFailure(
                            0,
                            "查询订单失败",
                            HttpResultFactory.<T> makeEmptyResult());
                    return;
                }
                // For example, a reply listing orders p1 and p2 reaches the listener as p1 alone.
                wrappedListener.onSuccess(data.get(0));
            }
        }

        @Override
        public final void onFailure(int errorId, String errorMsg,
                HttpResult<List<T>> result) {
            if (wrappedListener != null) {
                // The raw cast passes the List<T>-typed result to a listener expecting
                // HttpResult<T>, and the result object still holds the list.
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
}
