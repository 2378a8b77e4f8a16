/*
 * Asks the buy-member server, through the validcode_Query action, to issue a validation code for a
 * mobile number, either for registration or for a password reset. registerValidcode falls back to
 * type "1" when given an empty type. resetValidcode always sends "2".
 */
package com.brivezo.net.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.wrapper.IRespondListener;

public class Query$ValidcodeQuery {

    /**
     * 注册验证码查询 
     * 
     * @param context
     * @param userName 手机号码
     * @param listener
     */
    public static void registerValidcode(Context context,
                                         String userName,
                                         IRespondListener<Void> listener){
        // Passes "1", the same value the four-argument form uses when validType is empty.
        registerValidcode(context, userName, "1", listener);
    }
    
    /**
     * 注册验证码查询 
     * 
     * @param context
     * @param userName 手机号码
     * @param listener
     */
    public static void registerValidcode(Context context,
                                         String userName,
                                         String validType,
                                         IRespondListener<Void> listener){
        // Example: a null or empty validType becomes "1", so the request is action
        // validcode_Query, mobile M, valid_type 1.
        if (TextUtils.isEmpty(validType)) {
            validType = "1";
        }
        
        RequestParams params = new RequestParams();
        params
            .add("action", "validcode_Query")
            .add("mobile", userName)
            .add("valid_type", validType);
        
        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                        listener);
    }
    
    /**
     * 重置密码验证码
     * 
     * @param context
     * @param mobile
     * @param listener
     */
    public static void resetValidcode(Context context,
            String mobile,
            IRespondListener<Void> listener){
        // Passes "2", the same value the four-argument form always puts in valid_type.
        resetValidcode(context, mobile, "2", listener);
    }
    
    /**
     * 重置密码验证码，始终按类型 2 发送
     * 
     * @param context
     * @param mobile
     * @param listener
     */
    public static void resetValidcode(Context context,
            String mobile,
            String validType,
            IRespondListener<Void> listener){
        if (TextUtils.isEmpty(validType)) {
            validType = "2";
        }
        
        RequestParams params = new RequestParams();
        params
            .add("action", "validcode_Query")
            .add("mobile", mobile)
            .add("valid_type", "2");

        RequestWrapper
                .query(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        listener);
    }
}
