/*
 * Handles concession goods for a cinema: listing them from the product server, placing a goods
 * order, listing goods orders page by page and fetching one order. The goods list goes through a
 * CIASRequest on MovieApp.sServerProduct; the order calls go through MovieRequests on the
 * buy-member server. Every request is tagged with the caller's context and handed to
 * HttpExecutor.fromJson or fromJsonArray. detail wraps its listener in a FirstOrderListener that
 * turns the "orders" array into its first element, or into a failure when the array is empty.
 */
package com.brivezo.rxnet.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Goods;
import com.brivezo.model.ProductOrder;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.request.HttpResultFactory;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.rxnet.subscriber.SimpleHttpResponseListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

public class Query$ProductQuery {

        /**
         * 查询某个影院的商品列表
         * @param context
         * @param cinemaId
         * @param listener
         */
        public static void queryProducts(Context context, String cinemaId, OnHttpResponseListener<List<Goods>> listener){
            queryProducts(context, cinemaId, listener, Goods.class);
        }

        /**
         * 查询某个影院的商品列表
         * @param context
         * @param cinemaId
         * @param listener
         * @param goodsClazz
         */
        public static <T> void queryProducts(Context context, String cinemaId,
                                                           OnHttpResponseListener<List<T>> listener,
                                                           Class<T> goodsClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerProduct);
            request.setTag(context);
            // Unlike the movie and cinema queries, no cache action is set here, and the cinema id
            // parameter is spelled cinemaid in lower case.
            request.addParam("action", "getgoods")
                    .addParam("method", "getgoods")
                    .addParam("cinemaid", cinemaId)
                    .addParam("uid",MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, goodsClazz, null);
        }

        /**
         * 下单：购买卖品
         * @param context
         * @param products
         * @param cinemaId
         * @param mobile
         * @param listener
         */
        public static void addProductOrder(Context context, String products, String cinemaId,
                                           String mobile, OnHttpResponseListener<ProductOrder> listener){
            // Defaults the result class to ProductOrder.
            addProductOrder(context, products, cinemaId, mobile, listener, ProductOrder.class);
        }

        /**
         * 下单：购买卖品
         * @param context
         * @param products
         * @param cinemaId
         * @param mobile
         * @param listener
         * @param productOrderClazz
         */
        public static <T> void addProductOrder(Context context, String products, String cinemaId,
                                           String mobile, OnHttpResponseListener<T> listener, Class<T> productOrderClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // Shares the order_Add action with ticket orders but sends products and cinema_id
            // instead of seats and a plan; the new order is parsed from the "order" field.
            request.addParam("action", "order_Add")
                    .addParam("products", products)
                    .addParam("cinema_id", cinemaId)
                    .addParam("mobile", mobile);
            HttpExecutor.fromJson(request, listener, productOrderClazz, "order");
        }

        /**
         * 查询商品订单列表
         * @param context
         * @param page
         * @param count
         * @param listener
         */
        public static void queryProductOrders(Context context, int page, int count,
                                              OnHttpResponseListener<List<ProductOrder>> listener){
            queryProductOrders(context, page, count, listener, ProductOrder.class);
        }

        /**
         * 查询商品订单列表
         * @param context
         * @param page
         * @param count
         * @param listener
         * @param productOrderClazz
         */
        public static <T> void queryProductOrders(Context context, int page, int count,
                                                                       OnHttpResponseListener<List<T>> listener,
                                                                       Class<T> productOrderClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // order_type is fixed at "6", against "0" in the ticket order list; page and count go
            // as decimal strings.
            request.addParam("action", "order_Query")
                    .addParam("order_type", "6")
                    .addParam("page", String.valueOf(page))
                    .addParam("count", String.valueOf(count));
            HttpExecutor.fromJsonArray(request, listener, productOrderClazz, "orders");
        }

        /**
         * 查询商品订单详情
         * @param context
         * @param orderId
         * @param listener
         */
        public static void detail(Context context, String orderId, OnHttpResponseListener<ProductOrder> listener){
            detail(context, orderId, listener, ProductOrder.class);
        }

        /**
         * 查询商品订单详情
         * @param context
         * @param orderId
         * @param listener
         * @param productOrderClazz
         */
        public static <T> void detail(Context context, String orderId, OnHttpResponseListener<T> listener,
                                                           Class<T> productOrderClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // Only order_id is sent, with no order_type; FirstOrderListener reduces the result
            // array to its first entry.
            request.addParam("action", "order_Query").addParam("order_id",orderId);
            HttpExecutor.fromJsonArray(request, new FirstOrderListener(listener), productOrderClazz, "orders");
        }

        // 取订单列表的第一项作为商品订单详情
        private static final class FirstOrderListener extends SimpleHttpResponseListener {

            /**
             * Passes on orders.get(0) when the list has items; an empty list is reported through
             * onFailure with code 0, a fixed message and an empty HttpResult, so callers handle a
             * missing order like a failed request.
             */
            public final void onSuccess(List orders) {
                // With a null listener the result is dropped, the empty case included.
                if(null != listener){
                    if(!CollectionUtil.isEmpty(orders)){
                        listener.onSuccess(orders.get(0));
                    }else{
                        listener.onFailure(0, "查询订单失败", HttpResultFactory.makeEmptyResult());
                    }
                }
            }

            /**
             * Cancel, failure and start pass through unchanged; onFetchCache is left to
             * SimpleHttpResponseListener.
             */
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
             * Routes the untyped success to the List overload through a cast, which throws
             * ClassCastException if anything other than a List arrives.
             */
            @Override
            public final void onSuccess(Object obj) {
                onSuccess((List)obj);
            }

            /**
             * Raw-typed caller listener; it may be null.
             */
            final OnHttpResponseListener listener;

            FirstOrderListener(OnHttpResponseListener listener) {
                this.listener = listener;
            }
        }
    }
