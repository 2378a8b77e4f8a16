/*
 * Requests verification codes for registration and password reset from the buy-member server. Both
 * pairs send the validcode_Query action with the mobile number and a valid_type; the short
 * overloads pass "1" for registration and "2" for reset, while the member-card code requests use
 * the same action with 12 and 13. Each request is tagged with the caller's context and handed to
 * HttpExecutor.fromJson with Void, so the listener learns only whether the request succeeded.
 */
package com.brivezo.rxnet.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;

public class Query$ValidcodeQuery {

        /**
         * 注册验证码
         * @param context
         * @param mobile
         * @param listener
         */
        public static void registerValidcode(Context context, String mobile, OnHttpResponseListener<Void> listener){
            // Passes "1", the registration code type.
            registerValidcode(context, mobile, "1", listener);
        }

        /**
         * 注册验证码
         * @param context
         * @param mobile
         * @param validType 验证码类型：1 为注册验证码，2 为重置密码验证码。
         *                  默认为1
         * @param listener
         */
        public static void registerValidcode(Context context, String mobile, String validType, OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // An empty or null validType falls back to "1", so passing "" gives a registration
            // code request.
            validType = TextUtils.isEmpty(validType)?"1":validType;
            request.addParam("action", "validcode_Query")
                    .addParam("mobile", mobile)
                    .addParam("valid_type", validType);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 密码重置验证码
         * @param context
         * @param mobile
         * @param listener
         */
        public static void resetValidcode(Context context, String mobile, OnHttpResponseListener<Void> listener){
            // Passes "2", the reset code type.
            resetValidcode(context, mobile, "2", listener);
        }

        /**
         * 密码重置验证码
         * @param context
         * @param mobile
         * @param listener
         */
        public static void resetValidcode(Context context, String mobile, String validType, OnHttpResponseListener<Void> listener){
            validType = TextUtils.isEmpty(validType)?"1":validType;
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "validcode_Query")
                    .addParam("mobile", mobile)
                    .addParam("valid_type", "2");
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

    }
