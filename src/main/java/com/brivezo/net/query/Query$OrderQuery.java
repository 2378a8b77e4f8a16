/*
 * Builds buy-member requests for ticket orders: creating, confirming and paying an order, deleting
 * it, resending its SMS, listing ticket orders page by page, and fetching one order.
 * addTicketOrder starts its request directly on HttpRequestClient with a raw handler, while every
 * other method here goes through RequestWrapper. detail uses the list action order_Query filtered
 * by order_id. FirstOrderListener then turns the list reply into its first element, or into a
 * failure when the list is empty.
 */
package com.brivezo.net.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.lib.payment.Payment;
import com.brivezo.model.TicketOrder;
import com.brivezo.net.AsyncHttpResponseHandler;
import com.brivezo.net.HttpRequestClient;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.payer.PayResult;
import com.brivezo.payer.payment.IPayment;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.TextUtil;

import java.util.List;

public class Query$OrderQuery {

    /**
     * Creates a ticket order. seatNo is sent as seat_no and seatInfo as seat_info. The caller's
     * raw handler parses the reply.
     */
    public static void addTicketOrder(Context context,
            String userName,
            String seatNo,
            String seatInfo,
            String planNo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params
            .add("action", "order_Add")
            .add("mobile", userName)
            .add("seat_no", seatNo)
            .add("seat_info", seatInfo)
            .add("plan_id", planNo);

        // The request starts right away, and parsing and error handling are left to the handler
        // passed in.
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        HttpRequestClient.getInstance().startRequest(context, request, handler);
    }
    
    public static void confirm(Context context, 
            String orderId,
            String codeIds, 
            IPayment payment,
            IRespondListener<PayResult> listener){
        // Defaults the result class to PayResult, which is parsed from the "payInfo" key.
        confirm(context, orderId, codeIds, payment, listener, PayResult.class);
    }
    
    public static <T> void confirm(Context context, 
            String orderId, 
            String codeIds,
            IPayment payment,
            IRespondListener<T> listener, 
            Class<T> clazz){
        RequestParams params = new RequestParams();
        params
            .add("action", "order_Confirm")
            .add("order_id", orderId);
        
        // A null payment sends pay_method "0" instead of leaving the field out. Otherwise the
        // IPayment supplies its own code.
        if(payment != null){
            params.add("pay_method", payment.getPaymentCode());
        } else {
            params.add("pay_method", "0");
        }
        
        // Coupons are optional: coupon_ids is sent only when codeIds is non-empty, and it goes as
        // the caller's single string.
        if(!TextUtils.isEmpty(codeIds)){
            params.add("coupon_ids", codeIds);
        }

        RequestWrapper
                .queryObject(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "payInfo", 
                        clazz, 
                        listener);
    }
    
    public static void delete(Context context, 
            String orderId,
            IRespondListener<Void> listener){
        // Deleting needs only order_id, and the Void listener hears just success or failure.
        RequestParams params = new RequestParams();
        params
            .add("action", "order_Delete")
            .add("order_id", orderId);
        
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);
    }
    
    /**
     * 重新发送 验证码信息
     * 
     * @param context
     * @param mobile
     * @param orderId
     * @param listener
     */
    public static void resendOrderSMS(Context context, String mobile,
            String orderId, IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        params
            .add("action", "order_Resend")
            .add("mobile", mobile)   
            .add("order_id", orderId);
        
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);
    }
    
    public static void payByMemberCard(Context context, 
            String orderId,
            String cardNo, 
            String cardPwd,
            IRespondListener<Void> listener){
        RequestParams params = new RequestParams();
        // Uses the same order_Confirm action as confirm, but pays with the member card's number
        // and password and a pay_method from Payment.VIP_CARD. No coupons are sent and no payload
        // is parsed, hence Void.
        params
            .add("action", "order_Confirm")
            .add("order_id", orderId)
            .add("membercard_no", cardNo)
            .add("membercard_password", cardPwd)
            .add("pay_method", Payment.VIP_CARD.method());

        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        listener);
    }

    public static void tickets(Context context, int page, int pageSize,
            IRespondListener<List<TicketOrder>> listener) {
        // Passes a null orderState, which the generic overload treats as no order_status filter.
        tickets(context, page, pageSize, null, listener);
    }

    /**
     * orderState 为空时不按订单状态过滤
     */
    public static void tickets(Context context, int page, int pageSize,
            String orderState, IRespondListener<List<TicketOrder>> listener) {
        tickets(context, page, pageSize, orderState, listener, TicketOrder.class);
    }
    
    /**
     * orderState 为空时不按订单状态过滤
     */
    public static <T> void tickets(Context context, 
            int page, int pageSize, String orderState,
            IRespondListener<List<T>> listener, 
            Class<T> clazz) {
        RequestParams params = new RequestParams();
        // order_type is fixed to 0 here, while ProductQuery's order list sends 6 with the same
        // order_Query action.
        params
            .add("action", "order_Query")
            .add("order_type", 0)
            .add("page", page)
            .add("count", pageSize);
        // For example, orderState "S" with page 1 and size 20 sends action, order_type 0, page 1,
        // count 20 and order_status S.
        if(!TextUtil.isEmpty(orderState)) {
            params.add("order_status", orderState);
        }

        RequestWrapper
                .queryArray(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "orders", 
                        clazz, 
                        listener);
    }
    
    /**
     * 按订单id查询订单列表，取第一条
     */
    public static void detail(Context context, 
            String orderId,
            final IRespondListener<TicketOrder> listener){
        detail(context, orderId, listener, TicketOrder.class);
    }
    
    /**
     * 按订单id查询订单列表，取第一条
     */
    public static <T> void detail(Context context, 
            String orderId,
            final IRespondListener<T> listener, Class<T> clazz){
        RequestParams params = new RequestParams();
        // Only order_id is sent, with no order_type, page or count, unlike tickets.
        params
            .add("action", "order_Query")
            .add("order_id", orderId);

        // FirstOrderListener turns the returned list into its first order, or into a failure when
        // the list is empty.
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
         * May be null, and every callback returns early in that case, so nothing is reported.
         */
        final IRespondListener<T> wrappedListener;

        FirstOrderListener(IRespondListener<T> listener) {
            wrappedListener = listener;
        }

        @Override
        public final void onSuccess(List<T> data) {
            if (wrappedListener == null) {
                return;
            }

            // An empty list becomes a failure with errorId 0, the fixed message and an empty
            // result from HttpResultFactory typed for T. The method returns, so onSuccess is not
            // also called.
            if (CollectionUtil.isEmpty(data)) {
                wrappedListener.onFailure(0, "查询订单失败",
                        HttpResultFactory.<T> makeEmptyResult());
                return;
            }

            // Only the first element is delivered and any further orders are dropped. For example,
            // a reply of [o1, o2] reaches the listener as o1.
            wrappedListener.onSuccess(data.get(0));
        }

        @Override
        public final void onFailure(int errorId, String errorMsg,
                HttpResult<List<T>> result) {
            if (wrappedListener == null) {
                return;
            }

            // The raw HttpResult cast lets the List<T>-typed result reach a listener that expects
            // HttpResult<T>. The cast is unchecked, and the result object still holds the list,
            // not a T.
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
}
