/*
 * Account operations on the buy-member server: registration, login, password change and reset,
 * plus an email update sent to a separate server. Each method builds a MovieRequest tagged with
 * the caller's context and passes it to HttpExecutor.fromJson, mostly with Void as the result
 * class. Login takes a UserManager.IOnLoginListener instead, so the call wraps it in
 * LoginResultListener. That wrapper records the login state in UserManager, shows the failure
 * message as a toast, and reports only true or false.
 */
package com.brivezo.rxnet.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.core.UserManager;
import com.brivezo.model.User;
import com.brivezo.model.data.UserInfo;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.rxnet.subscriber.SimpleHttpResponseListener;
import com.brivezo.util.ToastUtil;

public class Query$UserQuery {

        /**
         * 用户注册
         * @param context
         * @param userName
         * @param password
         * @param validCode
         * @param listener
         */
        public static void register(Context context, String userName, String password, String validCode,
                                    final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "user_Register")
                    .addParam("user_name", userName)
                    .addParam("password", password)
                    .addParam("valid_code", validCode);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 用户登录
         * @param context
         * @param userName
         * @param password
         * @param listener
         */
        public static void login(Context context, String userName, String password,
                                 final UserManager.IOnLoginListener listener){
            // Defaults site to "1".
            login(context, userName, password, "1", listener);
        }

        /**
         * 用户登录
         * @param context
         * @param userName
         * @param password
         * @param site
         * @param listener
         */
        public static void login(Context context, String userName, String password, String site,
                                 final UserManager.IOnLoginListener listener){
            // Defaults the result class to User. With any other class the login state is not
            // stored on success, because LoginResultListener stores only User instances.
            login(context, userName, password, site, listener, User.class);
        }

        /**
         * 用户登录
         * @param context
         * @param userName
         * @param password
         * @param site
         * @param listener
         * @param userClazz
         */
        public static <T> void login(Context context, String userName, String password, String site,
                                                  final UserManager.IOnLoginListener listener, Class<T> userClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "user_Login")
                    .addParam("user_name", userName)
                    .addParam("password", password)
                    .addParam("site", site);
            // The user object is read from the "user" field and goes to LoginResultListener rather
            // than to the caller.
            HttpExecutor.fromJson(request, new LoginResultListener(listener, context), userClazz, "user");
        }

        /**
         * 密码修改
         * @param context
         * @param oldPassword
         * @param newPassword
         * @param listener
         */
        public static void changePassword(Context context, String oldPassword, String newPassword,
                                          final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // Only old_password and new_password are added here.
            request.addParam("action", "user_Edit")
                    .addParam("old_password", oldPassword)
                    .addParam("new_password", newPassword);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 密码重置
         * @param context
         * @param mobile
         * @param newPassword
         * @param validCode
         * @param listener
         */
        public static void resetPassword(Context context, String mobile, String newPassword, String validCode,
                                          final OnHttpResponseListener<Void> listener){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            // Reset is keyed by mobile and valid code rather than by the old password.
            request.addParam("action", "user_Reset")
                    .addParam("mobile", mobile)
                    .addParam("new_password", newPassword)
                    .addParam("valid_code", validCode);
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        /**
         * 用户资料修改：邮箱
         * @param context
         * @param info
         * @param listener
         */
        public static void edit(Context context,
                                UserInfo info, final OnHttpResponseListener<Void> listener){
            // Targets MovieApp.sServerKota plus "/UploadImage" instead of the buy-member server;
            // info must not be null, since info.email is read directly.
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerKota+"/UploadImage");
            request.setTag(context);
            // An empty or null email leaves the request with no parameters at all, but it is still
            // sent.
            if(!TextUtils.isEmpty(info.email)){
                request.addParam("email", info.email);
            }
            HttpExecutor.fromJson(request, listener, Void.class, null);
        }

        // 登录结果：更新登录状态并通知登录监听器
        private static final class LoginResultListener extends SimpleHttpResponseListener {

            /**
             * Stores the user in UserManager only when the parsed object is a User, then reports
             * true in every case, so a non-User result still counts as a successful login for the
             * listener.
             */
            @Override
            public final void onSuccess(Object obj) {
                if(obj instanceof User)
                    UserManager.setLoginSuccess((User) obj);
                if(null != loginListener){
                    loginListener.onLoginFinished(true);
                }
            }

            /**
             * Marks the login as failed, shows the server message in a short toast on the stored
             * context, then reports false.
             */
            @Override
            public final void onFailure(int code, String message, HttpResult source) {
                UserManager.setLoginFailure();
                ToastUtil.showShort(context, message);
                if(null != loginListener){
                    loginListener.onLoginFinished(false);
                }
            }

            /**
             * Caller's login listener, which may be null; the context is kept for the failure
             * toast.
             */
            final UserManager.IOnLoginListener loginListener;
            final Context context;

            LoginResultListener(UserManager.IOnLoginListener loginListener, Context context) {
                this.loginListener = loginListener;
                this.context = context;
            }
        }
    }
