package com.brivezo.net.query;

import android.content.Context;

import com.brivezo.core.UserManager;
import com.brivezo.model.User;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.ToastUtil;

/**
 * Login callback. It updates UserManager first, then tells the login listener the outcome as a
 * boolean.
 */
final class Query$UserQuery$1<T> extends SimpleRespondListener<T> {
    final UserManager.IOnLoginListener loginListener;
    final Context context;

    Query$UserQuery$1(UserManager.IOnLoginListener listener, Context context) {
        this.loginListener = listener;
        this.context = context;
    }

    @Override
    public final void onSuccess(T data) {
        // The login is recorded only when the parsed data is a User. With another clazz, the
        // listener is still told true.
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
        // On failure, the login state is set to failure and errorMsg is toasted before the
        // listener hears false.
        UserManager.setLoginFailure();
        ToastUtil.showShort(context, errorMsg);
        
        if (loginListener != null) {
            loginListener.onLoginFinished(false);
        }
    }
    
    
}
