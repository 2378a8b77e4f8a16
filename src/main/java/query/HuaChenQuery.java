/*
 * Static helpers that each build one request to the member-card and ticket-order server: a
 * RequestParams set whose "action" entry selects the operation, wrapped in a MovieRequest aimed at
 * MovieApp.sServerBuyMember, then handed to RequestWrapper. Calls expecting one model use
 * queryObject, calls expecting a list use queryArray, and calls with no result body use query with
 * a Void listener. Several card operations choose between a member_ and a mobilemember_ action
 * from the form of the card number. Results arrive only through the listener; no method returns a
 * value or keeps state of its own.
 */
package query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.core.UserManager;
import com.brivezo.huachen.model.BuyResult;
import com.brivezo.huachen.model.CardListForRule;
import com.brivezo.huachen.model.CardRule;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.huachen.model.MemberCardDetail;
import com.brivezo.huachen.model.MemberDiscount;
import com.brivezo.huachen.model.Privilege;
import com.brivezo.huachen.model.TicketOrder;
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

public class HuaChenQuery {
    
    /**
     * Asks for the discount a card gets on an existing order; card number, order id and card
     * password all travel as request parameters, and the single MemberDiscount is read with
     * queryObject.
     */
    public static void queryMemberDiscount(Context context, String cardNo, String password, String orderId, IRespondListener<MemberDiscount> listener) {
        
        RequestParams params = new RequestParams();
        params.add("action", "Member_discount")
        .add("membercard_no", cardNo)
        .add("order_id", orderId);
        params.add("membercard_password", password);
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.queryObject(context, request, "", MemberDiscount.class, listener);
    }

    /**
     * @param membercard_no 会员卡号
     * @param plan_id 计划ID
     */
    public static void queryMemberDoubleDiscount(Context context, String membercard_no, String plan_id, IRespondListener<MemberDiscount> listener) {
        // Unlike queryMemberDiscount, this keys the discount on a plan id and sends neither an
        // order id nor a password.
        RequestParams params = new RequestParams();
        params.add("action", "member_DoubleDiscount")
                .add("membercard_no", membercard_no)
                .add("plan_id", plan_id);

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.queryObject(context, request, "", MemberDiscount.class, listener);
    }

    /**
     * Takes no input beyond the action; the Privilege list is read under the "result" key.
     */
    public static void searchActivity(Context context, IRespondListener<List<Privilege>> listener) {
        RequestParams params = new RequestParams();
        params.add("action", "activity_Search");

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        RequestWrapper.queryArray(context, request, "result", Privilege.class, listener);
    }    
    
    /**
     * 查询订单列表
     * @param page
     * @param count
     * @param listener
     */
    public static void tickets(Context context, int page, int count, IRespondListener<List<TicketOrder>> listener) {
        // order_type is always sent as 0, and page and count are passed through without any range
        // check here.
        RequestParams params = new RequestParams();
        params.add("action", "order_Query")
        .add("order_type", 0)
        .add("page", page)
        .add("count", count);
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.queryArray(context, request, "orders", TicketOrder.class, listener);
    }
    

    /**
     * 查询订单详情
     * @param orderId
     */
    public static void detail(Context context, String orderId, IRespondListener<TicketOrder> listener) {
        
        // Reuses the order_Query action of tickets, but with an order_id in place of the type and
        // paging fields.
        RequestParams params = new RequestParams();
        params.add("action", "order_Query")
        .add("order_id", orderId);
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        // The order query returns a list; only its first entry is handed on
        RequestWrapper.queryArray(context, request, "orders", TicketOrder.class, new FirstOrderListener(listener));
    }
    

    /**
     * 查询影院会员卡规则
     * @param cinemaId
     */
    public static void cardRules(Context context, String cinemaId, IRespondListener<List<CardRule>> listener) {
        
        // The CardRule list for the given cinema is read under the "data" key.
        RequestParams params = new RequestParams();
        params.add("action", "mobilemember_CardRulesListForCinema");
        params.add("cinema_id", cinemaId);
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.queryArray(context, request, "data", CardRule.class, listener);
    }
    
    /**
     * 获取绑定的会员卡
     */
    public static void bindedCard(Context context, IRespondListener<List<MemberCard>> listener) {
        
        // Only the action is sent; no parameter here names the user or card whose records are
        // returned.
        RequestParams params = new RequestParams();
        params.add("action", "member_Query");
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.queryArray(context, request, "members", MemberCard.class, listener);
    }

    /**
     * @param cardNo 会员卡号
     * @param oldCardPassword 原始会员卡密码
     * @param newCardPassword 新会员卡密码
     * @param validCode 验证码
     * @param mobile 手机号码
     */
    public static void chageCardPasswd(Context context, String cardNo, String oldCardPassword, String newCardPassword, String validCode,
                                      String mobile, IRespondListener<Void> listener) {
        // All five values are added unconditionally, so a null or empty argument still reaches
        // RequestParams.add as given.
        RequestParams params = new RequestParams();
        params.add("action", "mobilemember_UpdatePwd");
        params.add("membercard_no", cardNo);
        params.add("membercard_password", oldCardPassword);
        params.add("new_membercard_password", newCardPassword);
        params.add("valid_code", validCode);
        params.add("mobile", mobile);
    
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        RequestWrapper.query(context, request, listener);
    }

    /**
     * @param customer_name 用户名
     * @param date_birth 出生日期
     * @param cardNo 会员卡号
     */
    public static void updataCardInfo(Context context, String customer_name, String date_birth, String identity_card,
            String sex, String cardNo, IRespondListener<Void> listener) {
        // Every field is added unconditionally, unlike the optional mobile in imprest; the Void
        // listener gets no result object.
        RequestParams params = new RequestParams();
        params.add("action", "mobilemember_UpdateCardUserInfo");
        params.add("membercard_no", cardNo);
        params.add("customer_name", customer_name);
        params.add("date_birth", date_birth);
        params.add("identity_card", identity_card);
        params.add("sex", sex);
        
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        RequestWrapper.query(context, request, listener);
    }
    
    /**
     *  会员卡充值 
     * @param cinemaId 影院ID
     * @param mobile 会员手机号码（可为空）
     * @param cardNo 会员卡号
     * @param password 会员卡密码
     * @param money 充值金额
     * @param payMethod 支付方式
     * @param listener
     */
    public static void imprest(Context context, String cinemaId, String mobile, String cardNo, String password, 
            String money, int payMethod, IRespondListener<PayResult> listener) {
        RequestParams params = new RequestParams();
        // A card number made only of digits selects member_Imprest, anything else
        // mobilemember_Imprest: "12345" gives member_Imprest, "A123" gives mobilemember_Imprest.
        // An empty string also matches \\d*, and a null cardNo throws NullPointerException here
        // before any request is built.
        String action = cardNo.matches("\\d*") ? "member_Imprest" : "mobilemember_Imprest";
        params.add("action", action)
        .add("membercard_no", cardNo)
        .add("membercard_password", password)
        .add("money", money)
        .add("pay_method", payMethod)
        .add("cinema_id", cinemaId);
        
        // mobile is optional: it is left out entirely when TextUtil.isEmpty reports it empty,
        // rather than sent as a blank value.
        if(!TextUtil.isEmpty(mobile)){
            params.add("mobile", mobile);
        }
        
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        
        RequestWrapper.queryObject(context, request, "", PayResult.class, listener);

    }

    /**
     * 会员卡相关权益卡片
     * @param membership_rules_id 会员卡规则id
     */
    public static void cardListRules(Context context, String membership_rules_id, IRespondListener<List<CardListForRule>> listener) {
        RequestParams params = new RequestParams();
        params.add("action", "mobilemember_CardListForRule");
        params.add("membership_rules_id", membership_rules_id);
        // The current user id from UserManager is attached, so the result depends on who is logged
        // in at the time of the call.
        params.add("user_id", UserManager.getUid());
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        RequestWrapper.queryArray(context, request, "data", CardListForRule.class, listener);
    }

    /**
     * 查询购买会员卡信息
     * @param cinema_id 指定影院id
     * @param membership_period_id 指定有效时间和现价信息id
     * @param membership_rules_id 指定会员卡规则id
     */
    public static void buyCard(Context context, String cinema_id, String membership_period_id, String membership_rules_id, IRespondListener<BuyResult> listener){
        // Returns a single BuyResult for the three ids; cardPay later sends the same three ids
        // together with money, payment method and mobile.
        RequestParams params = new RequestParams("mobilemember_MembershipPeriodRules");
        params.add("action", "mobilemember_MembershipPeriodRules");
        params.add("cinema_id", cinema_id);
        params.add("membership_period_id", membership_period_id);
        params.add("membership_rules_id", membership_rules_id);

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        RequestWrapper.queryObject(context, request, "", BuyResult.class, listener);
    }

    /**
     * 购买会员卡
     * @param cinema_id 指定影院id
     * @param membership_period_id 指定有效时间和现价信息id
     * @param membership_rules_id 指定会员卡规则id
     * @param money 金额
     * @param payment 支付方式
     * @param listener
     */
    public static void cardPay(Context context, String cinema_id, String membership_period_id, String membership_rules_id, float money, IPayment payment, IRespondListener<PayResult> listener){
        RequestParams params = new RequestParams();
        params.add("action", "mobilemember_Kai");
        // Without a payment the pay method is sent as the string "0"; otherwise the payment's own
        // code is used.
        if(payment != null) {
            params.add("pay_method", payment.getPaymentCode());
        }else{
            params.add("pay_method", "0");
        }

        params.add("cinema_id", cinema_id);
        params.add("membership_period_id", membership_period_id);
        params.add("membership_rules_id", membership_rules_id);
        params.add("money", money);
        // The mobile is the logged-in user name from UserManager and the callback URL is a fixed
        // app-scheme address, so the caller can set neither.
        params.add("mobile", UserManager.getUserName());
        params.add("callback_url", "komovie://payBackUrl");
        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
        RequestWrapper.queryObject(context, request, "", PayResult.class, listener);
    }

    public static void queryDetail(Context context, String cardNo, SimpleRespondListener<MemberCardDetail> listener) {
        
        RequestParams params = new RequestParams();
        // Same digits-only test as imprest: an all-digit card number uses member_Query, the action
        // bindedCard sends without a card number, while other numbers use mobilemember_Query.
        String action = cardNo.matches("\\d*") ? "member_Query" : "mobilemember_Query";
        params.add("action", action).add("membercard_no", cardNo);
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        // The detail is read under the "member" key, not the "members" list key used for bound
        // cards.
        RequestWrapper.queryObject(context, request, "member", MemberCardDetail.class, listener);
    }

    public static void payByMemberCard(Context context, String orderId, String cardNo, String password, final int payMethod, IRespondListener<PayResult> listener) {

        RequestParams params = new RequestParams();
        // Confirms an existing order by charging it to a member card; the PayResult is read under
        // the "payInfo" key, unlike the key argument that imprest and cardPay pass.
        params.add("action", "order_Confirm")
        .add("order_id", orderId)
        .add("membercard_no", cardNo)
        .add("membercard_password", password)
        .add("pay_method", payMethod);
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.queryObject(context, request, "payInfo", PayResult.class, listener);
    }

    /**
     * Sends the same member_Query request as bindedCard; the listener is a raw type, so the
     * List<MemberCard> result type is not checked at compile time.
     */
    public static void queryBindedCards(Context context, IRespondListener listener) {
        
        RequestParams params = new RequestParams();
        params.add("action", "member_Query");
    

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.queryArray(context, request, "members", MemberCard.class, listener);
    }

    public static void bind(Context context, String cinemaId, String cardNo, String cardPassword, String mobile,
            String validCode, IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        // Digits-only card numbers use member_Add and others mobilemember_Add; a null cardNo
        // throws before any request is made. Mobile and validation code are always sent.
        String action = cardNo.matches("\\d*") ? "member_Add" : "mobilemember_Add";
        params.add("action", action).add("cinema_id", cinemaId).add("membercard_no", cardNo)
        .add("membercard_password", cardPassword)
        .add("mobile", mobile)
        .add("valid_code", validCode);

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.query(context, request, listener);
    }
    
    public static void unbind(Context context, String cardNo, String cardPassword, String mobile,
            String validCode, IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        // Mirrors bind with the Delete actions, but sends no cinema id.
        String action = cardNo.matches("\\d*") ? "member_Delete" : "mobilemember_Delete";
        params.add("action", action).add("membercard_no", cardNo)
        .add("membercard_password", cardPassword)
        .add("mobile", mobile)
        .add("valid_code", validCode);

        MovieRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);

        RequestWrapper.query(context, request, listener);
    }

    /**
     * Adapter used by detail: receives the order list from queryArray and hands one TicketOrder to
     * the wrapped listener, while start, cancel and failure pass through unchanged.
     */
    private static final class FirstOrderListener extends SimpleRespondListener<List<TicketOrder>> {
        /**
         * Raw type and possibly null; when null, every callback below does nothing.
         */
        final IRespondListener listener;

        FirstOrderListener(IRespondListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onSuccess(List<TicketOrder> result) {
            if (this.listener != null) {
                if (!CollectionUtil.isEmpty(result)) {
                    // With two or more orders only index 0 is delivered and the rest are dropped.
                    this.listener.onSuccess(result.get(0));
                } else {
                    // An empty list is reported as a failure with status 0, a fixed message and an
                    // empty result from HttpResultFactory, so the caller never gets onSuccess
                    // without an order.
                    this.listener.onFailure(0, "\u67e5\u8be2\u8ba2\u5355\u5931\u8d25", HttpResultFactory.makeEmptyResult());
                }
            }
        }

        @Override
        public final void onFailure(int statusCode, String errorMessage, HttpResult errorResult) {
            if (this.listener != null) {
                // Status code, message and error result are forwarded as received, with no change
                // to the server's failure.
                this.listener.onFailure(statusCode, errorMessage, errorResult);
            }
        }

        @Override
        public final void onCancel() {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        }

        @Override
        public final void onStart() {
            if (this.listener != null) {
                this.listener.onStart();
            }
        }
    }
}
