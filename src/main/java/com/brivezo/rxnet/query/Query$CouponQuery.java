/*
 * Coupon operations against the buy-member server: checking coupons against an order, a plan or an
 * order type, listing the user's bound coupons page by page, and binding a coupon by id or by
 * order. Every method builds a MovieRequest tagged with the caller's context and adds an action.
 * Listener-based methods go through HttpExecutor.fromJson or fromJsonArray, which parse the
 * response into a model class. check, checkValue and checkCharge instead pass an
 * AbsHttpResultSubscriber to the executor's get, together with the request's own interception.
 * Four methods share the coupon_Check action and differ only in the parameters they send.
 */
package com.brivezo.rxnet.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Coupon;
import com.brivezo.model.CouponValue;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.AbsHttpResultSubscriber;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.util.TextUtil;

import java.util.List;

public class Query$CouponQuery {

        /**
         * 查询可用的优惠券列表
         * @param context
         * @param couponIds 优惠券ID列表
         * @param orderId 订单id
         * @param planId 影片排期id
         * @param listener
         */
        public static void checkCoupon(Context context, String couponIds, String orderId, String planId,
                                      OnHttpResponseListener<CouponValue> listener){
            // Defaults the result class to CouponValue.
            checkCoupon(context, couponIds, orderId, planId, listener, CouponValue.class);
        }

        /**
         * 查询可用的优惠券列表
         * @param context
         * @param couponIds 优惠券ID列表
         * @param orderId 订单id
         * @param planId 影片排期id
         * @param listener
         * @param couponValueClazz
         */
        public static <T> void checkCoupon(Context context, String couponIds,
                                                               String orderId, String planId,
                                                               OnHttpResponseListener<T> listener, Class<T> couponValueClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "coupon_Check")
                    .addParam("coupon_ids", couponIds);
            // plan_id and order_id are each optional: an empty or null value leaves that parameter
            // out, so a call with neither sends only action and coupon_ids.
            if(!TextUtil.isEmpty(planId)){
                request.addParam("plan_id", planId);
            }
            if(!TextUtil.isEmpty(orderId)){
                request.addParam("order_id", orderId);
            }
            // No result field name is given, unlike the bound-coupon list, which reads "coupons".
            HttpExecutor.fromJson(request, listener, couponValueClazz, null);
        }

        /**
         * 绑定的优惠券查询（分页）
         * @param context
         * @param page
         * @param count
         * @param listener
         */
        public static void binded(Context context, int page, int count,
                                  OnHttpResponseListener<List<Coupon>> listener){
            // A null order id means order_id is never added, so the request carries only action,
            // page and count.
            binded(context, null, page, count, listener);
        }

        /**
         * 绑定的优惠券查询（分页）
         * @param context
         * @param orderId
         * @param page
         * @param count
         * @param listener
         */
        public static void binded(Context context,String orderId, int page, int count,
                                  OnHttpResponseListener<List<Coupon>> listener){
            // Defaults the element class to Coupon.
            binded(context, orderId, page, count, listener, Coupon.class);
        }

        /**
         * 绑定的优惠券查询（分页）
         * @param context
         * @param orderId
         * @param page
         * @param count
         * @param listener
         * @param couponClazz
         */
        public static <T> void binded(Context context,String orderId, int page, int count,
                                  OnHttpResponseListener<List<T>> listener, Class<T> couponClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // page and count are sent as decimal strings; page 2 with count 10 goes out as page=2
            // and count=10. No range check is made here, so zero or negative values reach the
            // server unchanged.
            request.addParam("action", "coupon_Query")
                    .addParam("page", String.valueOf(page))
                    .addParam("count", String.valueOf(count));
            if(!TextUtils.isEmpty(orderId)){
                request.addParam("order_id", orderId);
            }
            HttpExecutor.fromJsonArray(request, listener, couponClazz, "coupons");
        }

        /**
         * 绑定优惠券
         * @param context
         * @param couponId 优惠券id
         * @param listener
         */
        public static void bind(Context context, String couponId, OnHttpResponseListener<Coupon> listener){
            // Defaults the result class to Coupon.
            bind(context, couponId, listener, Coupon.class);
        }

        /**
         * 绑定优惠券
         * @param context
         * @param couponId 优惠券id
         * @param listener
         */
        public static <T> void bind(Context context, String couponId,
                                                   OnHttpResponseListener<T> listener, Class<T> couponClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "coupon_Binding")
                    .addParam("coupon_id", couponId);
            // The bound coupon is parsed as a single object from the "coupon" field.
            HttpExecutor.fromJson(request, listener, couponClazz, "coupon");
        }

        /**
         * 按订单绑定优惠券
         * @param context
         * @param orderId
         * @param listener
         */
        public static void byOrder(Context context, String orderId, OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // Same coupon_Binding action as bind, but keyed by order_id instead of coupon_id; the
            // result class is Void, so no model is handed back.
            request.addParam("action", "coupon_Binding")
                    .addParam("order_id", orderId);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 查询可用的优惠券列表
         * @param context
         * @param planId 影片排期id
         * @param couponIds 优惠券ID列表
         * @param subscriber
         */
        public static void check(Context context, String planId,
                                 String couponIds, AbsHttpResultSubscriber subscriber){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // Unlike checkCoupon, this variant takes no order id, adds plan_id only when it is
            // non-empty, and calls addParam for coupon_ids whatever its value.
            request.addParam("action", "coupon_Check");
            if(!TextUtil.isEmpty(planId)){
                request.addParam("plan_id", planId);
            }
            request.addParam("coupon_ids", couponIds);
            // No model class is given: the subscriber handles the response itself, and the request
            // supplies its own interception object.
            HttpExecutor.getHttpExecutor().get(request, subscriber, request.getRequestInterception());
        }

        /**
         * 检查电影票需要查询的使用类型可相应
         * @param context
         * @param couponNo
         * @param type
         * @param subscriber
         */
        public static void checkValue(Context context, String couponNo, String type, AbsHttpResultSubscriber subscriber){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "coupon_Check")
                    .addParam("coupon_no", couponNo);
            // order_type is optional and is added only when type is non-empty; the coupon is named
            // by coupon_no rather than by coupon_id.
            if(!TextUtil.isEmpty(type)){
                request.addParam("order_type",type);
            }
            HttpExecutor.getHttpExecutor().get(request, subscriber,request.getRequestInterception());
        }

        /**
         * 检查充值的优惠券
         * @param context
         * @param couponId
         * @param subscriber
         */
        public static void checkCharge(Context context, String couponId, AbsHttpResultSubscriber subscriber){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "coupon_Check")
                    .addParam("coupon_id", couponId)
                    .addParam("order_type", "c");
            HttpExecutor.getHttpExecutor().get(request, subscriber, request.getRequestInterception());
        }

    }
