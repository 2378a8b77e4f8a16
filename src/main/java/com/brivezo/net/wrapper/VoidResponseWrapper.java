package com.brivezo.net.wrapper;

import android.content.Context;

import com.brivezo.net.result.HttpResult;

/** For requests whose answer carries no data: success gives null. */
public class VoidResponseWrapper extends HttpResponseWrapper<Void> {

    public VoidResponseWrapper(Context context, IRespondListener<Void> listener) {
        super(context, listener);
    }

    @Override
    protected Void performSuccessResult(HttpResult result) {
        return null;
    }
}
