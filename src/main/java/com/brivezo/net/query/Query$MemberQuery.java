/*
 * Builds buy-member requests for membership cards: discount lookups, card details, the
 * validation-code, bind and unbind steps, the bound-card list, and top-ups. Every
 * queryMemberDiscount overload feeds into the eight-argument one, with each shorter form passing
 * null for the arguments it lacks. The eight-argument method adds each optional id only when it is
 * non-empty. Binding and unbinding take two steps: bindValidcode or unbindValidcode asks for a
 * code, then bind or unbind submits the card, password, mobile and that code. Calls with no
 * payload use IRespondListener<Void> through RequestWrapper.query.
 */
package com.brivezo.net.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.MemberCard;
import com.brivezo.model.MemberDiscount;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.payer.PayResult;
import com.brivezo.util.TextUtil;

import java.util.List;

public class Query$MemberQuery {
    /**
     * 会员卡折扣力度查询，cinemaId 不会被发送
     */
    public static void queryMemberDiscount(Context context,
            String memberCardNo,
            String cinemaId,
            String planNo,
            IRespondListener<MemberDiscount> listener) {
        // Passes null for both cinemaId and orderId, so this form sends only action, membercard_no
        // and, when it is non-empty, plan_id.
        queryMemberDiscount(context, memberCardNo, null, null, planNo, listener);
    }

    /**
     * 会员卡折扣力度查询
     */
    public static void queryMemberDiscount(Context context,
            String memberCardNo,
            String cinemaId,
            String orderId,
            String planNo,
            IRespondListener<MemberDiscount> listener) {

        // Adds only the target class. The null password is inserted one level further down.
        queryMemberDiscount(context, memberCardNo, cinemaId, orderId, planNo, listener, MemberDiscount.class);
    }

    /**
     * 会员卡折扣力度查询
     */
    public static <T> void queryMemberDiscount(Context context,
            String memberCardNo,
            String cinemaId,
            String orderId,
            String planNo,
            IRespondListener<T> listener,
            Class<T> clazz) {

        // memberCardPwd is null here, so membercard_password is always left out on this path.
        queryMemberDiscount(context, memberCardNo, null, cinemaId, orderId, planNo, listener, clazz);
    }

    /**
     * 会员卡折扣力度查询
     */
    public static <T> void queryMemberDiscount(Context context,
            String memberCardNo,
            String memberCardPwd,
            String cinemaId,
            String orderId,
            String planNo,
            IRespondListener<T> listener,
            Class<T> clazz) {
        // Example: card A1, cinema C2, order O3, plan P9 and a null password send
        // membercard_no=A1, cinema_id=C2, order_id=O3 and plan_id=P9, and membercard_password is
        // omitted.
        RequestParams params = new RequestParams();
        params.add("action", "member_Discount")
                .add("membercard_no", memberCardNo);
        if (!TextUtil.isEmpty(cinemaId)) {
            params.add("cinema_id", cinemaId);
        }
        if (!TextUtil.isEmpty(orderId)) {
            params.add("order_id", orderId);
        }
        if (!TextUtil.isEmpty(planNo)) {
            params.add("plan_id", planNo);
        }
        // This check uses Android's TextUtils rather than TextUtil, and a null password counts as
        // empty and is omitted.
        if(!TextUtils.isEmpty(memberCardPwd)){
            params.add("membercard_password", memberCardPwd);
        }

        RequestWrapper.queryObject(context,
                new MovieRequest(context, MovieApp.sServerBuyMember, params),
                "",
                clazz,
                listener);
    }
    
    /**
     * 会员卡详细信息查询
     */
    public static void queryDetail(Context context, 
            String memberCardNo,
            IRespondListener<MemberCard> listener) {
        queryDetail(context, memberCardNo, listener, MemberCard.class);
    }
    
    /**
     * 会员卡详细信息查询
     */
    public static <T> void queryDetail(Context context, 
            String memberCardNo,
            IRespondListener<T> listener, 
            Class<T> clazz) {
        RequestParams params = new RequestParams();
        // Only the card number is sent, and the reply's "member" key is parsed into clazz.
        params
            .add("action", "member_Query")
            .add("membercard_no", memberCardNo);

        RequestWrapper
                .queryObject(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        "member", 
                        clazz, 
                        listener);
    }
    
    /***
     * 获取验证信息
     * 
     * @param context
     * @param userName 
     * @param cinemaId 
     * @param cardNo
     * @param cardPwd
     * @param listener
     */
    public static void bindValidcode(Context context, 
            String userName,
            String cinemaId, 
            String cardNo, 
            String cardPwd,
            IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        // Step one of binding: valid_type 12 is sent as an integer with the card number and
        // password, and cinema_id is added only when it is non-empty.
        params
            .add("action", "validcode_Query")
            .add("mobile", userName)
            .add("valid_type", 12)
            .add("membercard_no", cardNo)
            .add("membercard_password", cardPwd);
        
        if(!TextUtils.isEmpty(cinemaId)) {
            params.add("cinema_id", cinemaId);
        }
        // query, not queryObject, is used because the listener is typed Void and no class is given
        // to parse into.
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);
    }
    
    /**
     * 获取验证信息 -- 用于解绑时
     * 
     * @param context
     * @param userName
     * @param cardNo
     * @param cardPwd
     * @param listener
     */
    public static void unbindValidcode(Context context, String userName,
            String cardNo, String cardPwd,
            IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        // Step one of unbinding. It differs from bindValidcode only in sending valid_type 13 and
        // never sending cinema_id.
        params
            .add("action", "validcode_Query")
            .add("mobile", userName)
            .add("valid_type", 13)
            .add("membercard_no", cardNo)
            .add("membercard_password", cardPwd);
        
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);    
    }
    
    /**
     * 绑定会员卡
     * 
     * @param context
     * @param cinemaId 
     * @param cardNo 会员卡号
     * @param cardPwd
     * @param mobile
     * @param validCode
     * @param listener
     */
    public static void bind(Context context, 
            String cinemaId, 
            String cardNo, 
            String cardPwd,
            String mobile,
            String validCode,
            IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        // Step two of binding: every field, including cinema_id, is added without an emptiness
        // check. validCode is the code requested through bindValidcode.
        params
            .add("action", "member_Add")
            .add("cinema_id", cinemaId)
            .add("membercard_no", cardNo)
            .add("membercard_password", cardPwd)
            .add("mobile", mobile)
            .add("valid_code", validCode);

        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);
    }
    
    /**
     * 解绑会员卡
     * 
     * @param context
     * @param cardNo
     * @param cardPwd
     * @param mobile
     * @param validCode
     * @param listener
     */
    public static void unbind(Context context, 
            String cardNo, 
            String cardPwd,
            String mobile,
            String validCode,
            IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        // Step two of unbinding. It mirrors bind with action member_Delete and no cinema_id, and
        // uses the code requested through unbindValidcode.
        params
            .add("action", "member_Delete")
            .add("membercard_no", cardNo)
            .add("membercard_password", cardPwd)
            .add("mobile", mobile)
            .add("valid_code", validCode);

        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        listener);
    }
    
    /**
     * 获取已绑定会员卡列表
     */
    public static void queryBindedCards(Context context, 
            IRespondListener<List<MemberCard>> listener){
        queryBindedCards(context, listener, MemberCard.class);
    }
    
    /**
     * 获取已绑定会员卡列表
     */
    public static <T> void queryBindedCards(Context context, 
            IRespondListener<List<T>> listener, Class<T> clazz){
        RequestParams params = new RequestParams();
        // Uses the same member_Query action as queryDetail, but with no membercard_no, and passes
        // the "members" key instead of "member".
        params
            .add("action", "member_Query");   

        RequestWrapper
                .queryArray(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        "members", 
                        clazz, 
                        listener);
    }
    
    /**
     * 会员卡充值
     */
    public static void imprest(Context context,
            String userName,
            String memberCardNo,
            String memberCardPwd,
            String price, 
            int payMethod,
            IRespondListener<PayResult> listener) {
        // Delegates with PayResult.class, so the listener receives the top-up's payment result
        // object.
        imprest(context, userName, memberCardNo, memberCardPwd, price, payMethod, listener, PayResult.class);
    }
    
    /**
     * 会员卡充值
     */
    public static <T> void imprest(Context context,
            String userName,
            String memberCardNo,
            String memberCardPwd,
            String price, 
            int payMethod,
            IRespondListener<T> listener, 
            Class<T> clazz) {
        RequestParams params = new RequestParams();
        // price is sent as the money string exactly as given and payMethod as an integer. This
        // method does no formatting or range check.
        params
            .add("action", "member_Imprest")
            .add("membercard_no", memberCardNo)
            .add("membercard_password", memberCardPwd)
            .add("money", price)
            .add("pay_method", payMethod);
        // mobile is optional, and an empty userName leaves it out.
        if(!TextUtil.isEmpty(userName)){
            params.add("mobile", userName);
        }

        RequestWrapper
                .queryObject(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "",
                        clazz,
                        listener);
    }
}
