/*
 * Runs an Alipay payment in two steps. pay decodes the Base64 sign of the PayResult as GBK order
 * text, calls the Alipay SDK PayTask on a new thread, and posts the SDK's result string to handler
 * as a what=1 message. The handler passes that message back to handlePayResult on the handler's
 * looper thread. handlePayResult parses the status and reports Success, Cancel or Failure to the
 * listener.
 */
package com.brivezo.cias.pay.alipayer;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brivezo.log.Log;
import com.brivezo.payer.AbsBasicPayer;
import com.brivezo.payer.PayResult;
import com.brivezo.payer.PayState;
import com.brivezo.util.Base64;

/**
 * 支付宝支付
 */
public class AliPayer extends AbsBasicPayer {

    public static final String PAYMENT_NAME = "AliPay";
    public static final int PAYMENT_CODE = 8;

    Handler handler = new AliPayer$PayHandler(this);

    public AliPayer(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns the text between the first key={ and the last } of src; for example,
     * resultStatus={9000} with key resultStatus gives start 14, end 18 and the value 9000.
     */
    private static String extractValue(String src, String key) {
        String flag = key + "={";
        int startIndex = src.indexOf(flag);
        startIndex += flag.length();

        int endIndex = src.lastIndexOf("}");

        return src.substring(startIndex, endIndex);
    }

    @Override
    public void pay(PayResult payResult) {
        // Set here and cleared by handlePayFinishedResult once a result from the SDK has been
        // reported.
        mPaying = true;

        byte[] orderInfoBytes = Base64.decode(payResult.sign);
        try {
            final String orderInfo = new String(orderInfoBytes, "GBK");
            Log.i("payment.AliPayer", "alipay orderInfo: " + orderInfo);
            // PayTask.pay waits for the user to finish in Alipay, so it runs off the calling
            // thread and returns its result through handler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 调用支付接口，获取支付结果
                    String result = new PayTask(mActivity).pay(orderInfo, true);
                    Message msg = handler.obtainMessage(1, result);
                    handler.sendMessage(msg);
                }
            };
            // 异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            // Any exception while decoding the order or starting the thread reports Failure at
            // once.
            if (mOnPayListener != null) {
                mOnPayListener.onPayFinished(mPayment, PayState.Failure, "支付异常");
            }
        }
    }

    @Override
    protected void handlePayFinishedResult(PayState payState, String payResult) {
        if (mOnPayListener != null) {
            mOnPayListener.onPayFinished(this, payState, payResult);
        }
        mPaying = false;
    }

    /**
     * Only what=1 is handled. A parse error is just printed, and values not read before it stay
     * empty; an empty resultStatus ends in Failure.
     */
    final void handlePayResult(Message msg) {
        if (msg.what == 1) {
            String resultString = (String) msg.obj;
            String resultStatus = "";
            String result = "";
            String memo = "";
            try {
                // The parsing expects semicolon-separated key={value} segments.
                String[] results = resultString.split(";");
                for (String s : results) {
                    if (s.startsWith("resultStatus")) {
                        resultStatus = extractValue(s, "resultStatus");
                    }
                    if (s.startsWith("result")) {
                        result = extractValue(s, "result");
                    }
                    if (s.startsWith("memo")) {
                        memo = extractValue(s, "memo");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 9000 reports Success with the memo, 6001 reports Cancel with a fixed text, and
            // anything else reports Failure with the memo.
            if (TextUtils.equals(resultStatus, "9000")) { // 支付成功
                handlePayFinishedResult(PayState.Success, memo);
                Log.i("payment.AliPayer", "pay success -> resultStatus: " + resultStatus + ", result: " + result + ", memo: " + memo);
            } else if (TextUtils.equals(resultStatus, "6001")) { // 取消支付
                handlePayFinishedResult(PayState.Cancel, "支付取消");
                Log.w("payment.AliPayer", "pay result cancel -> resultStatus: " + resultStatus + ", result: " + result + ", memo: " + memo);
            } else {
                handlePayFinishedResult(PayState.Failure, memo);
                Log.w("payment.AliPayer", "pay result failure -> resultStatus: " + resultStatus + ", result: " + result + ", memo: " + memo);
            }
        }
    }

    @Override
    public String getPaymentName() {
        return PAYMENT_NAME;
    }

    @Override
    public int getPaymentCode() {
        return PAYMENT_CODE;
    }

}
