/*
 * Carries a payment's final state from a payer back to its listener through an in-process local
 * broadcast. A payer registers the one shared receiver before starting. It later posts the Payment
 * and PayState under an action built from the package name. onReceive maps the state to a listener
 * callback with a success flag and message, then unregisters itself. Registration must come before
 * sending, and each receipt needs a fresh registration.
 */
package com.brivezo.lib.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class PayFinishStatusReviver extends BroadcastReceiver {

    private IOnPayListener listener;

    /**
     * Single shared receiver; every lookup overwrites its listener, so only the most recent caller
     * is notified.
     */
    private static PayFinishStatusReviver instance;

    public static PayFinishStatusReviver getPayFinishStatusReviver(IOnPayListener listener) {
        if (null == instance) {
            synchronized (PayFinishStatusReviver.class) {
                if (null == instance) {
                    instance = new PayFinishStatusReviver(listener);
                }
            }
        }
        instance.setIOnPayListener(listener);
        return instance;
    }

    public void setIOnPayListener(IOnPayListener listener) {
        this.listener = listener;
    }

    private PayFinishStatusReviver(IOnPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // Needs the payment extra and a listener; otherwise nothing is reported, but the receiver
        // still unregisters below.
        if (null != data && data.hasExtra("PAY_PAYMENT") && listener != null) {
            PayState status = (PayState) data.getSerializableExtra("PAY_STATUS");
            Payment payment = (Payment) data.getSerializableExtra("PAY_PAYMENT");
            switch (status) {
                case Success:
                    listener.onPayFinished(payment, PayState.Success, true, "支付成功");
                    break;
                case Cancel:
                    listener.onPayFinished(payment, PayState.Cancel, false, "支付取消");
                    break;
                case Failure:
                    listener.onPayFinished(payment, PayState.Failure, false, "支付失败");
                    break;
            }
        }
        // Runs on every receipt, so a later payment must register again before its result is sent.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(PayFinishStatusReviver.this);
    }

    public static void sendPayFinishStatus(Context context, Payment payment, PayState state) {
        Intent data = new Intent(context.getPackageName() + ".payfinish.result");
        data.putExtra("PAY_STATUS", state);
        data.putExtra("PAY_PAYMENT", payment);
        LocalBroadcastManager.getInstance(context).sendBroadcast(data);
    }

    public static void registerBoardCast(Context context, PayFinishStatusReviver reviver) {
        IntentFilter filter = new IntentFilter(context.getPackageName() + ".payfinish.result");
        LocalBroadcastManager.getInstance(context).registerReceiver(reviver, filter);
    }
}
