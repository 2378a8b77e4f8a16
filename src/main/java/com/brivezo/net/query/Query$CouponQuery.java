/*
 * Wraps the buy-member server's coupon actions: checking coupons against an order or plan, listing
 * and binding the user's coupons, and binding by order. Most methods go through RequestWrapper
 * with a typed IRespondListener. check, checkValue and checkCharge instead start the MovieRequest
 * directly on HttpRequestClient's shared instance, and the caller's raw AsyncHttpResponseHandler
 * parses the reply. Optional ids are added only when non-empty, so the server gets either a real
 * value or no field at all.
 */
package com.brivezo.net.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Coupon;
import com.brivezo.model.CouponValue;
import com.brivezo.net.AsyncHttpResponseHandler;
import com.brivezo.net.HttpRequestClient;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.util.TextUtil;

import java.util.List;

public class Query$CouponQuery {

    public static void checkCoupon(Context context,
            String couponIds,
            String orderId,
            String planNo,
            IRespondListener<CouponValue> listener) {
        checkCoupon(context, couponIds, orderId, planNo, listener, CouponValue.class);
    }

    public static <T> void checkCoupon(Context context,
            String couponIds,
            String orderId,
            String planNo,
            IRespondListener<T> listener,
            Class<T> clazz) {
        RequestParams params = new RequestParams();
        params.add("action", "coupon_Check")
                .add("coupon_ids", couponIds);
        // plan_id and order_id are each optional. When both are empty, only action and coupon_ids
        // are sent.
        if (!TextUtil.isEmpty(planNo)) {
            params.add("plan_id", planNo);
        }
        if (!TextUtil.isEmpty(orderId)) {
            params.add("order_id", orderId);
        }

        RequestWrapper.queryObject(context,
                new MovieRequest(context, MovieApp.sServerBuyMember, params),
                "",
                clazz,
                listener);
    }
    
    public static void binded(Context context, int page, int pageSize, 
            IRespondListener<List<Coupon>> listener) {
        // Lists coupons with no order filter by passing a null orderId, which the generic overload
        // then drops.
        binded(context, null, page, pageSize, listener);
    }

    public static void binded(Context context, String orderId, int page, int pageSize, 
            IRespondListener<List<Coupon>> listener) {
        binded(context, orderId, page, pageSize, listener, Coupon.class);
    }

    public static <T> void binded(Context context, String orderId, 
            int page, int pageSize, IRespondListener<List<T>> listener, 
            Class<T> clazz) {
        RequestParams params = new RequestParams();
        // page and count are sent as integers exactly as the caller passes them. The numbering
        // base and page size are the caller's choice.
        params
            .add("action", "coupon_Query")
            .add("page", page)
            .add("count", pageSize);
        // order_id is added only for a non-empty id, so the overload without an order id never
        // sends it.
        if (!TextUtils.isEmpty(orderId)) {
            params.add("order_id", orderId);
        }

        RequestWrapper.queryArray(context, 
                new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                "coupons", 
                clazz, 
                listener);
    }
    
    public static void bind(Context context, 
            String couponNo, 
            IRespondListener<Coupon> listener) {
        bind(context, couponNo, listener, Coupon.class);
    }
    
    public static <T> void bind(Context context, 
            String couponNo, 
            IRespondListener<T> listener, 
            Class<T> clazz) {
        // A single coupon is bound by its number, sent under coupon_id, and the reply's "coupon"
        // key is parsed into clazz.
        RequestParams params = new RequestParams();
        params
            .add("action", "coupon_Binding")
            .add("coupon_id", couponNo);

        RequestWrapper
                .queryObject(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        "coupon", 
                        clazz, 
                        listener);
    }
    
    public static void byOrder(Context context, 
            String orderId,
            IRespondListener<Void> listener){
        // Uses the same coupon_Binding action as bind, but sends order_id where bind sends
        // coupon_id. No payload is parsed, so the listener is typed Void.
        RequestParams params = new RequestParams();
        params
            .add("action", "coupon_Binding")
            .add("order_id", orderId);
        
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        listener);
    }
    
    /**
     * 获取优惠券信息
     * 
     * @param context
     * @param codeIds
     * @param handler
     */
    public static void check(Context context,
            String planId, 
            String codeIds,
            AsyncHttpResponseHandler handler) {

        RequestParams params = new RequestParams();
        params.add("action", "coupon_Check");
        if (!TextUtil.isEmpty(planId)) {
            params.add("plan_id", planId);
        }
        params.add("coupon_ids", codeIds);
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        // The request starts at once on the shared HttpRequestClient. The handler receives the raw
        // response, and nothing in this method parses it.
        HttpRequestClient.getInstance().startRequest(context, request, handler);
    }
    
    public static void checkValue(Context context, 
            String couponNo,
            String orderType, 
            AsyncHttpResponseHandler handler) {

        RequestParams params = new RequestParams();
        // Unlike the other checks, the coupon is identified here by coupon_no, and order_type is
        // optional.
        params
            .add("action", "coupon_Check")
            .add("coupon_no", couponNo);
        if(!TextUtil.isEmpty(orderType)){
            params.add("order_type", orderType);
        }
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        HttpRequestClient.getInstance().startRequest(context, request, handler);
    }
    
    public static void checkCharge(Context context, 
            String couponNo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // order_type is fixed to "c" here, while checkValue takes it from the caller; the coupon
        // goes under coupon_id.
        params
            .add("action", "coupon_Check")
            .add("coupon_id", couponNo)
            .add("order_type", "c");
        
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        HttpRequestClient.getInstance().startRequest(context, request, handler);
    }
}
