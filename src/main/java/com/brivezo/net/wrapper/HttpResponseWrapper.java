/*
 * Adapts the raw callbacks of AsyncHttpResponseHandler into typed callbacks on an
 * IRespondListener. A successful HttpResult, whether from the network in onFinish or from the
 * cache in onFetchCache, is turned into a T by the subclass's performSuccessResult and then passed
 * to the listener. Any other status, or an exception thrown while converting a network result,
 * goes through handleFailure. There an optional interceptor may take over the failure; otherwise
 * the listener gets the status and a message that falls back to a string resource when the result
 * carries none. With a null listener every callback is dropped.
 */
package com.brivezo.net.wrapper;

import android.content.Context;

import com.brivezo.lib.special.movie.R;
import com.brivezo.net.AsyncHttpResponseHandler;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.IResult;
import com.brivezo.util.TextUtil;

public abstract class HttpResponseWrapper<T> extends AsyncHttpResponseHandler {

    protected IRespondListener<T> mWrapListener;
    protected Context mContext;

    /**
     * Separator between nested keys in a key path, used by subclasses; "a::b" names key b inside
     * the object under key a.
     */
    protected static final String KEY_SPLIT = "::";

    public HttpResponseWrapper(Context context, IRespondListener<T> listener){
        this.mContext = context;
        this.mWrapListener = listener;
    }



    @Override
    public void onStart() {
        if (mWrapListener != null) {
            mWrapListener.onStart();
        }
    }

    @Override
    public void onFetchCache(HttpResult result) {
        // A cached result that is not a success is reported to the listener as null rather than as
        // a failure.
        if (result.getStatus() == IResult.SUCCESS) {
            T t = performSuccessResult(result);
            if (mWrapListener != null) {
                mWrapListener.onFetchCache(t);
            }
        } else {
            if (mWrapListener != null) {
                mWrapListener.onFetchCache(null);
            }
        }
    }

    @Override
    public void onFinish(HttpResult result) {
        if (result.getStatus() == IResult.SUCCESS) {
            // A conversion error on a network result is reported as STATUS_RESPONSE_ILLEGAL, not
            // as the status the result carried.
            try {
                T t = performSuccessResult(result);
                performSuccess(t);
            } catch (Exception e) {
                e.printStackTrace();
                // 解析结果失败
                handleFailure(IResult.STATUS_RESPONSE_ILLEGAL, result);
            }
        } else {
            handleFailure(result.getStatus(), result);
        }
    }

    @Override
    public void onCancel() {
        if (mWrapListener != null) {
            mWrapListener.onCancel();
        }
    }

    /**
     * 响应成功之后的逻辑
     *
     * @param data
     */
    protected void performSuccess(T data){
        if(mWrapListener != null){
            mWrapListener.onSuccess(data);
        }
    }

    /**
     * 子类进行响应成功结果的处理
     * @param result
     * @return
     */
    protected abstract T performSuccessResult(HttpResult result);

    private IPerformResponseInterceptor performInterceptor;
    /**
     * 响应失败之后的处理
     * @param status
     * @param result
     */
    private void handleFailure(int status, HttpResult result){
        // When the interceptor returns true it has handled the failure itself and the listener
        // hears nothing.
        boolean intercepted = false;
        if (performInterceptor != null) {
            intercepted = performInterceptor.performFailsure(mContext, result, this);
        }

        if(!intercepted){
            String message = result.getMessage();
            if (TextUtil.isEmpty(message)) {
                message = TextUtil.getString(mContext, R.string.status_network_error);
            }
            if(mWrapListener != null){
                mWrapListener.onFailure(status, message, result);
            }
        }
    }

    public interface IPerformResponseInterceptor {

        boolean performFailsure(Context context, HttpResult result, AsyncHttpResponseHandler responseHandler);

    }

    public void setIPerformResponseInterceptor(IPerformResponseInterceptor performInterceptor) {
        this.performInterceptor = performInterceptor;
    }

}
