/*
 * Base for payment methods that holds the activity, payment and listener. In pay() it registers
 * the shared finish receiver with the current listener. Subclasses report the outcome by
 * broadcasting a PayState through detachPayFinishedStatus, which reaches that listener through the
 * receiver.
 */
package com.brivezo.lib.payment;

import android.app.Activity;
import android.util.Log;

/**
 * <p>
 * 抽象支付对象。即对于所有支付方式，首先要创建对于该支付的子类并实现pay()方法<br/>
 * 在调用支付时，需设置一个IOnPayListener监听器，该接口用于返回支付结果并在Activity中通知用户<br/>
 * </p>
 */
public abstract class Payer {

	private static final String logTag = Payer.class.getSimpleName();
	
	protected Activity mActivity;
	protected Payment mPayment;
	protected IOnPayListener mOnPayListener;

	public Payer(Activity activity, Payment payment) {
		mActivity = activity;
		mPayment = payment;
	}

	public void setPayment(Payment payment) {
		mPayment = payment;
	}

	public Payment getPayment() {
		return mPayment;
	}

	protected void pay(PayResult request) {

		Log.i(logTag, "Call pay: [payment: " + mPayment + ";IOnPayListener: ]"
				+ mOnPayListener);

		// Fails fast with IllegalArgumentException when there is no live activity to register
		// against.
		if (mActivity == null || mActivity.isFinishing()) {
			throw new IllegalArgumentException("activity is " + mActivity
					+ ". Maybe activity is null or it is finishing");
		}

		// Captures mOnPayListener now, so setIOnPayListener must be called before pay for the
		// right listener to hear the result.
		PayFinishStatusReviver.registerBoardCast(
				mActivity,
				PayFinishStatusReviver
						.getPayFinishStatusReviver(mOnPayListener));
	}

	protected void detachPayFinishedStatus(PayState state) {
		PayFinishStatusReviver.sendPayFinishStatus(mActivity, mPayment, state);
	}

	/**
	 * 处理网页版支付的结果，默认以失败通知IOnPayListener
	 */
	protected void handleWebPaymentResult(PayResult result) {
		if (null != mOnPayListener) {
			mOnPayListener.onPayFinished(mPayment, PayState.Failure, false,
					"回调地址为空");
		}
	}

	public void setIOnPayListener(IOnPayListener listener) {
		this.mOnPayListener = listener;
	}
}
