/*
 * Starts requests through the HttpRequestClient singleton, wrapping the caller's IRespondListener
 * in one of four response wrappers. The wrapper is chosen by the result's shape: no data, one
 * object of a class, a list of a class, or several keyed classes. Every query and post method
 * attaches the same static login-expired interceptor, so a LOGIN_EXPIRED status triggers logout
 * and ActivityController.gotoActivityLogin. The post variants force POST on the request first,
 * while the query variants keep the request's own method. The toast helpers share a static
 * timestamp that limits network-unavailable toasts to one per 8 seconds.
 */
package com.brivezo.net;

import android.app.Activity;
import android.content.Context;

import com.brivezo.app.ActivityController;
import com.brivezo.core.UserManager;
import com.brivezo.lib.special.movie.R;
import com.brivezo.net.core.HttpMethod;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.IResult;
import com.brivezo.net.wrapper.HttpResponseWrapper;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.net.wrapper.JSONArrayResponseWrapper;
import com.brivezo.net.wrapper.JSONObjectResponseWrapper;
import com.brivezo.net.wrapper.MultiJSONObjectResponseWrapper;
import com.brivezo.net.wrapper.VoidResponseWrapper;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 包装 {@link HttpRequestClient} 实现网络请求，并返回准备好的JavaBean返回给调用点
 */
public final class RequestWrapper {

    /**
     * 登录过期拦截器
     */
    private static HttpResponseWrapper.IPerformResponseInterceptor loginExpiredInterceptor =
            new RequestWrapper$LoginExpiredInterceptor();

    /**
     * 上次网络不可用的时间
     */
    private static long lastNetworkDisabledToastTime = -1;

    /**
     * 提示网络不可用, 在时间间隔超过8s的情况下再次提示
     *
     * @param context {@link Context}
     */
    public static void toastNetworkDisabled(Context context) {
        String txtNetworkDisabled = TextUtil.getString(context, R.string.msg_network_disabled);
        // 在上次网络不可用提示8秒之后再次提示网络不可用
        long now = System.currentTimeMillis();
        // Because the timestamp starts at -1, the first call always passes. For example, after a
        // toast at now = 10000, a call at 15000 gives 5000 and is skipped, while one at 18001
        // gives 8001 and shows.
        if (now - lastNetworkDisabledToastTime > 8000) {
            // The time is updated only when a toast is actually shown, so skipped calls do not
            // extend the quiet period.
            lastNetworkDisabledToastTime = now;
            ToastUtil.showShort(context, txtNetworkDisabled);
        }
    }

    /**
     * 根据HttpResult提示错误
     *
     * @param context    {@link Context}
     * @param httpResult {@link com.brivezo.net.result.HttpResult}
     */
    public static void toastResultError(Context context, HttpResult httpResult) {
        // A null result shows nothing.
        if (httpResult != null) {
            // Network-unavailable results go through the throttled toast. Other results show right
            // away, falling back to a generic error string when the message is empty.
            if (isNetworkDisabledResult(httpResult)) {
                toastNetworkDisabled(context);
            } else {
                String msg = httpResult.getMessage();
                if (TextUtil.isEmpty(msg)) {
                    msg = TextUtil.getString(context, R.string.status_network_error);
                }
                ToastUtil.showShort(context, msg);
            }
        }
    }

    /**
     * 判定 HttpResult 是否是网络不可用
     */
    public static boolean isNetworkDisabledResult(HttpResult httpResult) {
        // Unlike isLoginExpired, this dereferences httpResult directly, so callers must pass a
        // non-null result.
        return httpResult.getStatus() == IResult.STATUS_NETWORK_DISABLED;
    }


    /**
     * 登录是否过期
     *
     * @param httpResult {@link com.brivezo.net.result.HttpResult}
     */
    public static boolean isLoginExpired(HttpResult httpResult) {
        // A null result counts as not expired.
        return httpResult != null && httpResult.getStatus() == ResultStatus.LOGIN_EXPIRED;
    }

    /**
     * 执行过期操作
     */
    public static void performLoginExpired(Context context) {
        // Progress (shown only by activities) is dismissed before logout and navigation to login.
        if (context instanceof Activity) {
            // The cast is guarded by instanceof; other Context types skip this step and go
            // straight to logout.
            Progress.dismissProgress((Activity) context);
        }
        UserManager.logout();
        ActivityController.gotoActivityLogin(context);
    }

    /**
     * 该请求返回结果没有数据
     */
    public static void query(Context context, HttpRequest request, IRespondListener<Void> listener) {
        HttpResponseWrapper<Void> responseWrapper = new VoidResponseWrapper(context, listener);
        // Every wrapper gets the same static interceptor instance; that class has no fields, so
        // one instance serves every request.
        responseWrapper.setIPerformResponseInterceptor(loginExpiredInterceptor);
        // The Context also serves as the cancellation key in HttpRequestClient, so
        // cancelRequests(context) later reaches this request too.
        HttpRequestClient.getInstance().startRequest(context, request, responseWrapper);
    }

    /**
     * 查询单个Bean的网络请求
     */
    @SuppressWarnings("unchecked")
    public static <T> void queryObject(Context context, HttpRequest request, String dataKey, Class<T> clazz,
                                       IRespondListener<T> listener) {
        // The wrapper is created as a raw type and assigned to HttpResponseWrapper<T>, which is
        // why the method suppresses unchecked warnings.
        HttpResponseWrapper<T> responseWrapper = new JSONObjectResponseWrapper(context, dataKey, clazz, listener);
        responseWrapper.setIPerformResponseInterceptor(loginExpiredInterceptor);
        HttpRequestClient.getInstance().startRequest(context, request, responseWrapper);
    }

    /**
     * 查询数组的网络请求
     */
    @SuppressWarnings("unchecked")
    public static <T> void queryArray(Context context, HttpRequest request, String dataKey, Class<T> clazz,
                                      IRespondListener<List<T>> listener) {
        HttpResponseWrapper<List<T>> responseWrapper = new JSONArrayResponseWrapper(context, dataKey, clazz, listener);
        responseWrapper.setIPerformResponseInterceptor(loginExpiredInterceptor);
        HttpRequestClient.getInstance().startRequest(context, request, responseWrapper);
    }

    /**
     * 查询多个数据对象，一般由于获取JSON的不同部分
     */
    public static void queryObjects(Context context, HttpRequest request, String[] dataKeys,
                                    Class<?>[] classes, IRespondListener<Map<String, Object>> listener) {
        // The listener's map values are typed Object, so callers must cast each entry themselves.
        HttpResponseWrapper<Map<String, Object>> responseWrapper = new MultiJSONObjectResponseWrapper(context,
                dataKeys, classes, listener);
        responseWrapper.setIPerformResponseInterceptor(loginExpiredInterceptor);
        HttpRequestClient.getInstance().startRequest(context, request, responseWrapper);
    }

    /**
     * 该请求返回结果没有数据
     */
    @Deprecated
    public static void post(Context context, HttpRequest request, IRespondListener<Void> listener) {
        HttpResponseWrapper<Void> responseWrapper = new VoidResponseWrapper(context, listener);
        responseWrapper.setIPerformResponseInterceptor(loginExpiredInterceptor);
        // The method is set before startRequest, which submits the request with whatever method it
        // carries at that point.
        request.mParams.setMethod(HttpMethod.POST);
        HttpRequestClient.getInstance().startRequest(context, request, responseWrapper);
    }

    /**
     * 查询单个Bean的网络请求
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static <T> void postObject(Context context, HttpRequest request, String dataKey, Class<T> clazz,
                                      IRespondListener<T> listener) {
        HttpResponseWrapper<T> responseWrapper = new JSONObjectResponseWrapper(context, dataKey, clazz, listener);
        responseWrapper.setIPerformResponseInterceptor(loginExpiredInterceptor);
        request.mParams.setMethod(HttpMethod.POST);
        HttpRequestClient.getInstance().startRequest(context, request, responseWrapper);
    }

    /**
     * 查询数组的网络请求
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static <T> void postArray(Context context, HttpRequest request, String dataKey, Class<T> clazz,
                                     IRespondListener<List<T>> listener) {
        // Here POST is set before the wrapper is built; either order works as long as it comes
        // before startRequest.
        request.mParams.setMethod(HttpMethod.POST);
        HttpResponseWrapper<List<T>> responseWrapper = new JSONArrayResponseWrapper(context, dataKey, clazz, listener);
        responseWrapper.setIPerformResponseInterceptor(loginExpiredInterceptor);
        HttpRequestClient.getInstance().startRequest(context, request, responseWrapper);
    }
}
