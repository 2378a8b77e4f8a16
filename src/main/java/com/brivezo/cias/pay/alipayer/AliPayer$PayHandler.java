/*
 * Passes each message this Handler receives to an AliPayer held only through a weak reference, and
 * drops the message once that payer has been collected.
 */
package com.brivezo.cias.pay.alipayer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 支持弱引用的Handler
 */
class AliPayer$PayHandler extends Handler {
    private WeakReference<AliPayer> payerRef;

    public AliPayer$PayHandler(AliPayer payer) {
        payerRef = new WeakReference<AliPayer>(payer);
    }

    @Override
    public void handleMessage(Message msg) {
        AliPayer payer = payerRef.get();
        if (payer != null) {
            payer.handlePayResult(msg);
        }
    }
}
