/*
 * Base for payers that run against an Activity. Its pay checks that the activity is usable, then
 * registers the shared PayFinishStatusReceiver with this payer as its target. Subclasses supply
 * the payment itself, and the receiver later routes the outcome back to handlePayFinishedResult.
 */
package com.brivezo.payer;

import android.app.Activity;
import android.util.Log;

import com.brivezo.payer.payment.IPayment;

public abstract class AbsBasicPayer extends Payer{

    /** 是否正在进行支付请求 */
    protected boolean mPaying;
    public Activity mActivity;
    protected IPayment mPayment;


    public AbsBasicPayer (){

    }

    /**
     * 构造方法，用于执行支付操作
     */
    public AbsBasicPayer(Activity activity){
        this.mActivity = activity;
    }

    /**
     * 执行支付逻辑.注意:必须主线程调用
     */
    @Override
    protected void pay(PayResult result) {
        Log.i("AbsBasicPayer", "Call pay: [payment: "+ mPayment + ";IOnPayListener: ]"+ mOnPayListener);
        if (mActivity == null || mActivity.isFinishing()) {
            // A null or finishing activity fails fast, before any receiver is registered.
            throw new IllegalArgumentException("activity is " + mActivity + ". Maybe activity is null or it is finishing");
        }

        // 注册完成支付的BroadcastReceiver用于接收支付完成的消息
        PayFinishStatusReceiver payFinishReceiver = PayFinishStatusReceiver.getPayFinishStatusReceiver(this);
        PayFinishStatusReceiver.registerBoardCast(mActivity, payFinishReceiver);
    }

    @Override
    public boolean isPaying(){
        return mPaying;
    }
}
