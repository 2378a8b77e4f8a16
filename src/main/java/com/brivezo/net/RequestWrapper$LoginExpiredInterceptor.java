/*
 * Handles a failed result whose status is ResultStatus.LOGIN_EXPIRED by running
 * RequestWrapper.performLoginExpired and returning true; any other status returns false with no
 * side effects.
 */
package com.brivezo.net;

import android.content.Context;

import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.HttpResponseWrapper;

// 登录过期拦截器
public class RequestWrapper$LoginExpiredInterceptor implements HttpResponseWrapper.IPerformResponseInterceptor {

    @Override
    public boolean performFailsure(Context context, HttpResult httpResult,
                                   AsyncHttpResponseHandler responseHandler) {

        // httpResult is dereferenced without a null check, so it must be non-null.
        if (httpResult.getStatus() == ResultStatus.LOGIN_EXPIRED) {
            RequestWrapper.performLoginExpired(context);
            return true;
        }
        // false 表明登录没有过期
        return false;
    }
}
