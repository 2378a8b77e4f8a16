/*
 * Member-card operations on the buy-member server: discount and detail lookups, verification codes
 * for binding and unbinding, binding and unbinding a card, listing bound cards and topping a card
 * up. Overloads chain toward one generic method that does the work, filling arguments the caller
 * left out with null and the model class with a default. Each working method builds a MovieRequest
 * tagged with the caller's context, adds an action and its parameters, and hands it to
 * HttpExecutor.fromJson or fromJsonArray. The two code requests share the validcode_Query action
 * and differ in valid_type: 12 for binding, 13 for unbinding.
 */
package com.brivezo.rxnet.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.MemberCard;
import com.brivezo.model.MemberDiscount;
import com.brivezo.payer.PayResult;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.util.TextUtil;

import java.util.List;

public class Query$MemberQuery {

        /**
         * 查询会员卡折扣
         * @param context
         * @param membercardNo
         * @param cinemaId 未使用
         * @param planId
         * @param listener
         */
        public static void queryMemberDiscount(Context context, String membercardNo, String cinemaId,
                                               String planId, OnHttpResponseListener<MemberDiscount> listener){
            // Forwards null for both the cinema id and the order id. After the next overloads add
            // a null password, the request carries only action, membercard_no and, when non-empty,
            // plan_id.
            queryMemberDiscount(context, membercardNo, null, null, planId, listener);
        }

        /**
         * 查询会员卡折扣
         * @param context
         * @param membercardNo
         * @param cinemaId
         * @param planId
         * @param listener
         */
        public static void queryMemberDiscount(Context context, String membercardNo, String cinemaId, String orderId,
                                               String planId, OnHttpResponseListener<MemberDiscount> listener){
            // Supplies MemberDiscount as the result class.
            queryMemberDiscount(context, membercardNo, cinemaId, orderId, planId, listener, MemberDiscount.class);
        }

        /**
         * 查询会员卡折扣
         * @param context
         * @param membercardNo
         * @param cinemaId
         * @param planId
         * @param listener
         * @param discountClazz
         */
        public static <T> void queryMemberDiscount(Context context, String membercardNo, String cinemaId, String orderId,
                                               String planId, OnHttpResponseListener<T> listener, Class<T> discountClazz){
            // Inserts a null card password, so discount lookups that come through this path never
            // send membercard_password.
            queryMemberDiscount(context, membercardNo, null, cinemaId, orderId, planId, listener, discountClazz);
        }

        /**
         * 查询会员卡折扣
         * @param context
         * @param membercardNo
         * @param membercardPassword 会员卡密码
         * @param cinemaId
         * @param planId
         * @param listener
         * @param discountClazz
         */
        public static <T> void queryMemberDiscount(Context context, String membercardNo,
                                               String membercardPassword, String cinemaId, String orderId,
                                               String planId, OnHttpResponseListener<T> listener, Class<T> discountClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "member_Discount")
                    .addParam("membercard_no", membercardNo);
            // membercard_no is always added; cinema_id, order_id, plan_id and membercard_password
            // are each added only when non-empty. For example, an empty cinemaId with planId "p1"
            // gives action, membercard_no and plan_id.
            if(!TextUtil.isEmpty(cinemaId)){
                request.addParam("cinema_id", cinemaId);
            }
            if(!TextUtil.isEmpty(orderId)){
                request.addParam("order_id", orderId);
            }
            if(!TextUtil.isEmpty(planId)){
                request.addParam("plan_id", planId);
            }
            if(!TextUtils.isEmpty(membercardPassword)){
                request.addParam("membercard_password", membercardPassword);
            }

            // Passes null instead of a field name such as "member".
            HttpExecutor.fromJson(request, listener, discountClazz, null);
        }

        /**
         * 会员卡详情
         * @param context
         * @param membercardNo
         * @param listener
         */
        public static void queryDetail(Context context, String membercardNo, OnHttpResponseListener<MemberCard> listener){
            // Defaults the result class to MemberCard.
            queryDetail(context, membercardNo, listener, MemberCard.class);
        }

        /**
         * 会员卡详情
         * @param context
         * @param membercardNo
         * @param listener
         * @param cardClazz
         */
        public static <T> void queryDetail(Context context, String membercardNo,
                                         OnHttpResponseListener<T> listener, Class<T> cardClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "member_Query")
                    .addParam("membercard_no", membercardNo);
            // The single card is read from the "member" field. queryBindedCards sends the same
            // member_Query action without a card number and reads a "members" array instead.
            HttpExecutor.fromJson(request, listener, cardClazz, "member");
        }

        /**
         * 绑定卡：获取绑定卡验证码
         * @param context
         * @param mobile
         * @param cinemaId
         * @param membercardNo
         * @param membercardPassword
         * @param listener
         */
        public static void bindValidcode(Context context, String mobile, String cinemaId, String membercardNo,
                                          String membercardPassword, final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // valid_type "12" marks a bind-code request; unbindValidcode sends the same action
            // with "13" and never adds cinema_id.
            request.addParam("action", "validcode_Query")
                    .addParam("mobile", mobile)
                    .addParam("valid_type", "12")
                    .addParam("membercard_no", membercardNo)
                    .addParam("membercard_password",membercardPassword);
            // cinema_id is optional here, while bind adds it unconditionally.
            if(!TextUtils.isEmpty(cinemaId)){
                request.addParam("cinema_id", cinemaId);
            }
            // With Void as the result class, the listener learns only success or failure.
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 绑定卡：获取解绑卡验证码
         * @param context
         * @param mobile
         * @param membercardNo
         * @param membercardPassword
         * @param listener
         */
        public static void unbindValidcode(Context context, String mobile,
                                            String membercardNo, String membercardPassword,
                                            final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "validcode_Query")
                    .addParam("mobile", mobile)
                    .addParam("valid_type", "13")
                    .addParam("membercard_no", membercardNo)
                    .addParam("membercard_password",membercardPassword);
            // Same request shape as bindValidcode, with valid_type "13" and no optional cinema_id.
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 绑定会员卡
         * @param context
         * @param cinemaId
         * @param membercardNo
         * @param membercardPassword
         * @param mobile
         * @param listener
         */
        public static void bind(Context context, String cinemaId, String membercardNo,
                                String membercardPassword, String mobile, String validCode,
                                final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // member_Add takes all five values unconditionally, including the valid code, so each
            // one reaches addParam whatever the caller passes.
            request.addParam("action", "member_Add")
                    .addParam("cinema_id", cinemaId)
                    .addParam("membercard_no", membercardNo)
                    .addParam("membercard_password", membercardPassword)
                    .addParam("mobile", mobile)
                    .addParam("valid_code", validCode);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 解绑会员卡
         * @param context
         * @param membercardNo
         * @param membercardPassword
         * @param mobile
         * @param validCode
         * @param listener
         */
        public static void unbind(Context context, String membercardNo,
                                  String membercardPassword, String mobile, String validCode,
                                  final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // member_Delete takes no cinema id, and unbindValidcode sends none either.
            request.addParam("action", "member_Delete")
                    .addParam("membercard_no", membercardNo)
                    .addParam("membercard_password", membercardPassword)
                    .addParam("mobile", mobile)
                    .addParam("valid_code",validCode);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 绑定卡列表
         * @param context
         * @param listener
         */
        public static void queryBindedCards(Context context, OnHttpResponseListener<List<MemberCard>> listener){
            // Defaults the element class to MemberCard.
            queryBindedCards(context, listener, MemberCard.class);
        }

        /**
         * 绑定卡列表
         * @param context
         * @param listener
         * @param cardClazz
         */
        public static <T> void queryBindedCards(Context context,
                                          OnHttpResponseListener<List<T>> listener, Class<T> cardClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // No card number is sent here; the cards are read as a list from the "members" field.
            request.addParam("action", "member_Query");
            HttpExecutor.fromJsonArray(request, listener, cardClazz, "members");
        }

        /**
         * 会员卡充值
         * @param context
         * @param mobile
         * @param membercardNo
         * @param membercardPassword
         * @param money
         * @param payMethod
         * @param listener
         */
        public static void imprest(Context context, String mobile, String membercardNo,
                                   String membercardPassword, String money, int payMethod,
                                   final OnHttpResponseListener<PayResult> listener){
            // Defaults the result class to PayResult, the same type that ticket payment uses.
            imprest(context, mobile, membercardNo, membercardPassword, money, payMethod, listener, PayResult.class);
        }

        /**
         * 会员卡充值
         * @param context
         * @param mobile
         * @param membercardNo
         * @param membercardPassword
         * @param money
         * @param payMethod
         * @param listener
         * @param payResultClazz
         */
        public static <T> void imprest(Context context, String mobile, String membercardNo,
                                   String membercardPassword, String money, int payMethod,
                                   final OnHttpResponseListener<T> listener, Class<T> payResultClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // money is forwarded exactly as given, and payMethod is turned into its decimal
            // string, so payMethod 2 is sent as "2".
            request.addParam("action", "member_Imprest")
                    .addParam("membercard_no", membercardNo)
                    .addParam("membercard_password", membercardPassword)
                    .addParam("money", money)
                    .addParam("pay_method", String.valueOf(payMethod));
            // mobile is optional and is added only when non-empty.
            if(!TextUtil.isEmpty(mobile)){
                request.addParam("mobile",mobile);
            }
            HttpExecutor.fromJson(request, listener, payResultClazz, null);
        }


    }
