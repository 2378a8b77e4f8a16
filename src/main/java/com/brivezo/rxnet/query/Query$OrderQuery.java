/*
 * Ticket-order operations on the buy-member server: creating an order, paying it by a payment
 * method or by member card, deleting an unpaid order, resending the ticket SMS, listing orders
 * page by page and fetching one order. Each method builds a MovieRequest tagged with the caller's
 * context. addTicketOrder hands it to the executor's get with an AbsHttpResultSubscriber, while
 * the rest use HttpExecutor.fromJson or fromJsonArray. detail reuses the order_Query list call and
 * wraps the listener in FirstOrderListener, which turns the "orders" array into its first element,
 * or into a failure when the array is empty.
 */
package com.brivezo.rxnet.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.lib.payment.Payment;
import com.brivezo.model.TicketOrder;
import com.brivezo.payer.PayResult;
import com.brivezo.payer.payment.IPayment;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.request.HttpResultFactory;
import com.brivezo.rxnet.subscriber.AbsHttpResultSubscriber;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.rxnet.subscriber.SimpleHttpResponseListener;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.TextUtil;

import java.util.List;

public class Query$OrderQuery {

        /**
         * 创建订单
         * @param context
         * @param mobile 手机号
         * @param seatNo 座位编号
         * @param seatInfo 订单座位信息
         * @param planId 订单所属影片排期ID
         * @param subscriber
         */
        public static void addTicketOrder(Context context, String mobile, String seatNo, String seatInfo, String planId, AbsHttpResultSubscriber subscriber){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // All four order parameters are added unconditionally; seatNo and seatInfo are passed
            // through exactly as the caller formatted them.
            request.addParam("action", "order_Add")
                    .addParam("mobile", mobile)
                    .addParam("seat_no", seatNo)
                    .addParam("seat_info", seatInfo)
                    .addParam("plan_id", planId);
            // Result handling is left to the subscriber; no model class is given.
            HttpExecutor.getHttpExecutor().get(request, subscriber, request.getRequestInterception());
        }

        /**
         * 支付购买电影票
         * @param context
         * @param orderId 订单编号
         * @param couponIds 优惠券id列表
         * @param payment 支付方式
         */
        public static void confirm(Context context, String orderId, String couponIds, IPayment payment,
                                   OnHttpResponseListener<PayResult> listener){
            // Defaults the result class to PayResult.
            confirm(context, orderId, couponIds, payment, listener, PayResult.class);
        }

        /**
         * 支付购买电影票
         * @param context
         * @param orderId 订单编号
         * @param couponIds 优惠券id列表
         * @param payment 支付方式
         */
        public static <T> void confirm(Context context, String orderId, String couponIds, IPayment payment,
                                       OnHttpResponseListener<T> listener, Class<T> payResultClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "order_Confirm")
                    .addParam("order_id", orderId);
            // Without a payment, pay_method falls back to "0"; otherwise it is the payment's code
            // as a decimal string, so code 3 becomes "3".
            if(null != payment){
                request.addParam("pay_method", String.valueOf(payment.getPaymentCode()));
            }else {
                request.addParam("pay_method", "0");
            }
            // coupon_ids is left out when it is null or empty.
            if(!TextUtils.isEmpty(couponIds)){
                request.addParam("coupon_ids", couponIds);
            }
            // Payment details are read from the "payInfo" field.
            HttpExecutor.fromJson(request, listener, payResultClazz, "payInfo");
        }

        /**
         * 删除一个未支付的订单
         * @param context
         * @param orderId
         * @param listener
         */
        public static void delete(Context context, String orderId, final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "order_Delete")
                    .addParam("order_id", orderId);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 重新发送取票信息短信
         * @param context
         * @param mobile
         * @param orderId
         * @param listener
         */
        public static void resendOrderSMS(Context context, String mobile, String orderId,
                                          final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "order_Resend")
                    .addParam("mobile", mobile)
                    .addParam("order_id", orderId);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 使用会员卡支付订单
         * @param context
         * @param orderId
         * @param membercardNo
         * @param membercardPassword
         * @param listener
         */
        public static void payByMemberCard(Context context, String orderId, String membercardNo, String membercardPassword,
                                          final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // Same order_Confirm action as confirm, but pay_method is Payment.VIP_CARD's method
            // value, the card number and password go along, and no coupons are sent.
            request.addParam("action", "order_Confirm")
                    .addParam("order_id", orderId)
                    .addParam("membercard_no", membercardNo)
                    .addParam("membercard_password", membercardPassword)
                    .addParam("pay_method", String.valueOf(Payment.VIP_CARD.method()));
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 订单列表：不传status，则查询所有订单
         * @param context
         * @param page
         * @param count
         * @param listener
         */
        public static void tickets(Context context, final int page, final int count, OnHttpResponseListener<List<TicketOrder>> listener){
            // A null status means order_status is never added.
            tickets(context, page, count, null, listener);
        }

        /**
         * 订单列表：不传status，则查询所有订单
         * @param context
         * @param page
         * @param count
         * @param status
         * @param listener
         */
        public static void tickets(Context context, final int page, final int count, String status,
                                   OnHttpResponseListener<List<TicketOrder>> listener){
            tickets(context, page, count, status, listener, TicketOrder.class);
        }

        /**
         * 订单列表：不传status，则查询所有订单
         * @param context
         * @param page
         * @param count
         * @param status
         * @param listener
         * @param ticketOrderClazz
         */
        public static <T> void tickets(Context context, final int page, final int count, String status,
                                                           OnHttpResponseListener<List<T>> listener, Class<T> ticketOrderClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // order_type is fixed at "0"; the product order list sends "6" with the same
            // order_Query action. page and count go as decimal strings, with no range check.
            request.addParam("action", "order_Query")
                    .addParam("order_type", "0")
                    .addParam("page", String.valueOf(page))
                    .addParam("count", String.valueOf(count));
            if(!TextUtil.isEmpty(status)){
                request.addParam("order_status", status);
            }
            HttpExecutor.fromJsonArray(request, listener, ticketOrderClazz, "orders");
        }

        /**
         * 订单详情
         * @param context
         * @param orderId
         * @param listener
         */
        public static void detail(Context context, String orderId, OnHttpResponseListener<TicketOrder> listener){
            // Defaults the result class to TicketOrder.
            detail(context,  orderId, listener, TicketOrder.class);
        }

        /**
         * 订单详情
         * @param context
         * @param orderId
         * @param listener
         * @param ticketOrderClazz
         */
        public static <T> void detail(Context context, String orderId,
                                                          OnHttpResponseListener<T> listener, Class<T> ticketOrderClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "order_Query")
                    .addParam("order_id", orderId);
            // Reads the same "orders" array as tickets, but sends order_id and no paging;
            // FirstOrderListener reduces the array to one order.
            HttpExecutor.fromJsonArray(request, new FirstOrderListener(listener), ticketOrderClazz, "orders");
        }

        // 取订单列表的第一项作为订单详情
        private static final class FirstOrderListener extends SimpleHttpResponseListener {

            /**
             * Delivers orders.get(0) when the list has items; an empty list becomes onFailure with
             * code 0, a fixed message and an empty HttpResult from HttpResultFactory. For example,
             * two orders yield the first, and none yields a failure.
             */
            public final void onSuccess(List orders) {
                // Nothing happens when the wrapped listener is null, not even the empty-list
                // failure.
                if(null != listener){
                    if(!CollectionUtil.isEmpty(orders)){
                        listener.onSuccess(orders.get(0));
                    }else{
                        listener.onFailure(0, "查询订单失败", HttpResultFactory.makeEmptyResult());
                    }
                }
            }

            /**
             * Cancel, failure and start are forwarded unchanged. onFetchCache is not overridden
             * here, so its handling comes from SimpleHttpResponseListener.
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
             * The Object overload casts to List and routes to the list overload above, so the
             * first-element logic lives in one place.
             */
            @Override
            public final void onSuccess(Object obj) {
                onSuccess((List)obj);
            }

            /**
             * Raw-typed, so it can hold a listener of any model class; it may be null.
             */
            final OnHttpResponseListener listener;

            FirstOrderListener(OnHttpResponseListener listener) {
                this.listener = listener;
            }
        }
    }
