/*
 * Builds buy-member requests for the account: registration, login, password change and reset, plus
 * a profile edit sent to a separate upload URL. Most calls report only success or failure through
 * IRespondListener<Void>. Login differs because its listener is a UserManager.IOnLoginListener.
 * LoginResultListener adapts the typed result by recording the outcome in UserManager, showing a
 * toast on failure, and then calling onLoginFinished with true or false.
 */
package com.brivezo.net.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.core.UserManager;
import com.brivezo.model.User;
import com.brivezo.model.data.UserInfo;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.ToastUtil;

public class Query$UserQuery {

    /**
     * 注册
     * 
     * @param context
     * @param mobile
     * @param password
     * @param validCode
     * @param listener
     */
    public static void register(Context context,
            String mobile,
            String password,
            String validCode,
            IRespondListener<Void> listener){
        RequestParams params = new RequestParams();
        // The mobile number is sent under user_name, the same key login uses.
        params
            .add("action", "user_Register")
            .add("user_name", mobile)
            .add("password", password)
            .add("valid_code", validCode);
        
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        listener);
    }
    
    /**
     * 登录
     * 
     * @param context
     * @param mobile
     * @param password
     * @param listener
     */
    public static void login(Context context,
                             String mobile,
                             String password,
                             UserManager.IOnLoginListener listener){
        // site defaults to "1", and callers that need another value use the five-argument
        // overload.
        login(context, mobile, password, "1", listener);
    }
    
    /**
     * 登录
     * 
     * @param context
     * @param mobile
     * @param password
     * @param listener
     */
    public static void login(Context context,
                             String mobile,
                             String password,
                             String site,
                             UserManager.IOnLoginListener listener){
        // User.class is the target, so LoginResultListener's instanceof check matches and the user
        // is stored.
        login(context, mobile, password, site, listener, User.class);
    }
    
    /**
     * 登录
     * 
     * @param context
     * @param mobile
     * @param password
     * @param listener
     */
    public static <T> void login(Context context,
                                 String mobile,
                                 String password,
                                 String site,
                                 final UserManager.IOnLoginListener listener, 
                                 Class<T> clazz){
        RequestParams params = new RequestParams();
        params
            .add("action", "user_Login")
            .add("user_name", mobile)
            .add("password", password)
            .add("site", site);

        // The user is read from the "user" field. LoginResultListener stores the login in
        // UserManager, so the caller only receives a boolean.
        RequestWrapper
                .queryObject(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "user",
                        clazz, 
                        new LoginResultListener<T>(listener, context));
    }

    /** 修改密码 */
    public static void changePassword(Context context,
                                      String oldPwd,
                                      String newPwd,
                                      IRespondListener<Void> listener){
        RequestParams params = new RequestParams();
        // Sends old_password and new_password only, with no emptiness checks.
        params
            .add("action", "user_Edit")
            .add("old_password", oldPwd)
            .add("new_password", newPwd);

        RequestWrapper
                .query(context,
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);
    }
    
    /**
     * 重置密码
     * 
     * @param context
     * @param mobile
     * @param newPwd
     * @param validCode
     * @param listener
     */
    public static void resetPassword(Context context,
                                     String mobile,
                                     String newPwd,
                                     String validCode,
                                     IRespondListener<Void> listener){
        RequestParams params = new RequestParams();
        // Unlike changePassword, no old password is sent, and the mobile and validCode take its
        // place.
        params
            .add("action", "user_Reset")
            .add("mobile", mobile)
            .add("new_password", newPwd)
            .add("valid_code", validCode);
        
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);
    }
    
    /**
     * 编辑用户信息
     * 
     * @param context
     * @param userInfo
     * @param listener
     */
    public static void edit(Context context,
                            UserInfo userInfo,
                            IRespondListener<Void> listener) {
        RequestParams params = new RequestParams();
        // userInfo must not be null because its email field is read directly. An empty email adds
        // no parameter, and no action is ever added.
        if (!TextUtils.isEmpty(userInfo.email)) {
            params.add("email", userInfo.email);
        }

        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerKota + "/UploadImage", params), 
                        listener);

    }

    /**
     * Adapts the typed login reply to UserManager's boolean callback. onStart and onCancel are not
     * overridden here, and context is kept only to show the failure toast.
     */
    private static final class LoginResultListener<T> extends SimpleRespondListener<T> {
        final UserManager.IOnLoginListener loginListener;
        final Context context;

        LoginResultListener(UserManager.IOnLoginListener listener, Context context) {
            this.loginListener = listener;
            this.context = context;
        }

        @Override
        public final void onSuccess(T data) {
            // Only a User result is stored in UserManager. For any other T, the login is still
            // reported as finished with true.
            if (data instanceof User){
                User user = (User)data;
                UserManager.setLoginSuccess(user);
            }

            if(loginListener != null){
                loginListener.onLoginFinished(true);
            }
        }

        @Override
        public final void onFailure(int errorId, String errorMsg,
                HttpResult<T> result) {
            // Failure is recorded in UserManager before the toast and the callback, and the
            // server's errorMsg is shown as it is.
            UserManager.setLoginFailure();
            ToastUtil.showShort(context, errorMsg);

            if (loginListener != null) {
                loginListener.onLoginFinished(false);
            }
        }


    }
}
