/*
 * Lazily created singleton that keeps registered payers by payment code and dispatches a payment
 * to the matching one. addPayer must run before pay, since pay reads the map without creating it.
 * reset empties the map, broadcasts a Reset status so any registered receiver hands it to its
 * payer, and forgets the current payer.
 */
package com.brivezo.payer;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.util.SparseArray;

import com.brivezo.payer.exception.UnsupportedPayerException;
import com.brivezo.payer.payment.IPayment;

/**
 * 支付辅助类
 */
public final class KokoPay {

    private static KokoPay instance;

    public static KokoPay getKokoPay() {
        if (instance == null) {
            synchronized (KokoPay.class) {
                if (instance == null) instance = new KokoPay();
            }
        }
        return instance;
    }

    private SparseArray<Payer> payers;
    private Payer currentPayer;

    private KokoPay() {
    }

    public final void addPayer(Payer payer) {
        if (payers == null) {
            payers = new SparseArray<>();
        }
        // A second payer with the same payment code replaces the first.
        payers.put(payer.getPaymentCode(), payer);
    }

    /**
     * 执行支付逻辑.注意:必须在UI主线程中调用
     */
    @MainThread
    public final void pay(IPayment payment, PayResult result, IOnPayListener listener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalThreadStateException("must be called in main thread");
        }

        currentPayer = payers.get(payment.getPaymentCode());
        if (currentPayer == null) {
            throw new UnsupportedPayerException("No found payer which correspond payment:" + payment.getPaymentName());
        }
        // The listener is set just before paying, so the payer reports to this caller's listener.
        currentPayer.setOnPayListener(listener);
        currentPayer.pay(result);
    }

    /**
     * 重置支付项
     */
    public final void reset(Context context) {
        if (payers != null) payers.clear();
        PayFinishStatusReceiver.sendPayFinishStatus(context, PayState.Reset, "RESET");
        currentPayer = null;
    }
}
