package com.brivezo.rxnet.query;

import android.content.Context;

import com.brivezo.core.UserManager;
import com.brivezo.model.User;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.subscriber.SimpleHttpResponseListener;
import com.brivezo.util.ToastUtil;

// 登录结果：更新登录状态并通知登录监听器
final class Query$UserQuery$1 extends SimpleHttpResponseListener {

    @Override
    public final void onSuccess(Object obj) {
        // Login state is stored only when the parsed object is a User. loginListener still gets
        // true either way.
        if(obj instanceof User)
            UserManager.setLoginSuccess((User) obj);
        if(null != loginListener){
            loginListener.onLoginFinished(true);
        }
    }

    @Override
    public final void onFailure(int code, String message, HttpResult source) {
        // Order on failure: clear the login state, show the server message as a short toast, then
        // report false.
        UserManager.setLoginFailure();
        ToastUtil.showShort(context, message);
        if(null != loginListener){
            loginListener.onLoginFinished(false);
        }
    }

    final UserManager.IOnLoginListener loginListener;
    final Context context;

    Query$UserQuery$1(UserManager.IOnLoginListener loginListener, Context context) {
        this.loginListener = loginListener;
        this.context = context;
    }
}
