/*
 * Delivers a payment outcome back to the Payer that started it, through a broadcast whose action
 * is the package name plus ".payfinish.result". One shared instance exists:
 * getPayFinishStatusReceiver points it at the latest payer, registerBoardCast subscribes it, and
 * sendPayFinishStatus broadcasts a PayState and message. On receipt it forwards the state to the
 * payer, then clears the payer and unregisters itself, so each registration handles a single
 * broadcast.
 */
package com.brivezo.payer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 用于接收支付完成的消息.注意:必须在UI主线程中调用
 */
public final class PayFinishStatusReceiver extends BroadcastReceiver {
    private static PayFinishStatusReceiver instance;
    private Payer payer;

    public static PayFinishStatusReceiver getPayFinishStatusReceiver(Payer payer) {
        if (instance == null) {
            synchronized (PayFinishStatusReceiver.class) {
                if (instance == null) instance = new PayFinishStatusReceiver(payer);
            }
        }
        // The payer is replaced on every call, even when the instance already exists, so the most
        // recent caller receives the result.
        instance.payer = payer;
        return instance;
    }

    private PayFinishStatusReceiver(Payer payer) {
        this.payer = payer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without a message still unregisters the receiver, but no payer is notified.
        if (intent != null && intent.hasExtra("PAY_MESSAGE") && payer != null) {
            PayState payState = (PayState) intent.getSerializableExtra("PAY_STATUS");
            String message = intent.getStringExtra("PAY_MESSAGE");
            switch (payState) {
                case Success:
                    payer.handlePayFinishedResult(PayState.Success, message);
                    break;
                case Cancel:
                    payer.handlePayFinishedResult(PayState.Cancel, message);
                    break;
                case Failure:
                    payer.handlePayFinishedResult(PayState.Failure, message);
                    break;
                case Reset:
                    payer.handlePayFinishedResult(PayState.Reset, message);
                    break;
            }
        }
        payer = null;
        context.unregisterReceiver(this);
    }

    public static void sendPayFinishStatus(Context context, PayState payState, String message) {
        Intent intent = new Intent(context.getPackageName() + ".payfinish.result");
        intent.putExtra("PAY_STATUS", payState);
        intent.putExtra("PAY_MESSAGE", message);
        context.sendBroadcast(intent);
    }

    public static void registerBoardCast(Context context, PayFinishStatusReceiver payFinishReceiver) {
        context.registerReceiver(payFinishReceiver, new IntentFilter(context.getPackageName() + ".payfinish.result"));
    }
}
