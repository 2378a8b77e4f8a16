/*
 * Pays an order through the Alipay SDK. pay decodes the Base64 order string from the PayResult as
 * GBK text, then runs the blocking PayTask call on a new thread. The raw result comes back to
 * mHandler as a MSG_PAY_FLAG message. The handler parses resultStatus, result and memo from it and
 * reports success or failure to the listener inherited from Payer.
 */
package com.brivezo.lib.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.PayState;
import com.brivezo.lib.payment.Payer;
import com.brivezo.lib.payment.Payment;
import com.brivezo.log.Log;
import com.brivezo.util.Base64;
import com.brivezo.util.Progress;

public class AlipayPayer extends Payer {
	private static final String TAG = "payment.AlipayPayer";
	private static final String ENCODING = "GBK";
	
	private static final int 	MSG_PAY_FLAG 		 = 1;
	
	/**
	 * Built with no Looper argument, so it binds to the thread that constructs the payer; that
	 * thread must have a Looper, and pay results are delivered on it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAY_FLAG:
				String resultStatus = "";
				String result = "";
				String memo = "";
				String raw = (String) msg.obj;
				// The raw result is fields like resultStatus={9000} joined by ';'. If parsing
				// throws, for example on a null result, resultStatus stays empty and the failure
				// branch runs.
				try{
					String[] parms = raw.split(";");
					for(String parm : parms){
						if(parm.startsWith("resultStatus")){ 	resultStatus = gatValue(parm, "resultStatus");	}
						if(parm.startsWith("result")){			result = gatValue(parm, "result");				}
						if(parm.startsWith("memo")){ 			memo = gatValue(parm, "memo");					}
					}
				}catch(Exception e){
					e.printStackTrace();
				}

				if (TextUtils.equals(resultStatus, "9000")) {
					if(mOnPayListener != null){
						mOnPayListener.onPayFinished(mPayment, PayState.Success, true, "");
					}
					Log.i(TAG, "pay success -> resultStatus: " + resultStatus + ", result: " + result + ", memo: " + memo);
				}else{
					// 8000 means the outcome is still being confirmed; it is reported as a failure
					// with a confirming message, not as success.
					if (TextUtils.equals(resultStatus, "8000")) {
						if(mOnPayListener != null){
							mOnPayListener.onPayFinished(mPayment, PayState.Failure, false, "支付结果确认中");
						}
						Log.w(TAG, "pay result comfirming -> resultStatus: " + resultStatus + ", result: " + result + ", memo: " + memo);
					}else {
						if(mOnPayListener != null){
							mOnPayListener.onPayFinished(mPayment, PayState.Failure, false, "支付失败");
						}
						Log.w(TAG, "pay result failure -> resultStatus: " + resultStatus + ", result: " + result + ", memo: " + memo);
					}
				}
				break;
			}
		}
	};
	
	public AlipayPayer(Activity activity, Payment payment) {
		super(activity, payment);
	}

	/**
	 * Returns the text between key={ and the last '}' of content, so 'memo={ok}' with key memo
	 * gives 'ok' and 'memo={}' gives ''.
	 */
	private String gatValue(String content, String rex) {
		rex += "={";
		return content.substring(content.indexOf(rex)
				+ rex.length(), content.lastIndexOf("}"));
	}
	
	@Override
	public void pay(PayResult result) {
		String signAlipay = result.sign;
		byte[] temp = Base64.decode(signAlipay);
		try {
			final String orderInfo = new String(temp, ENCODING);
			Log.i(TAG, "alipay orderInfo: " + orderInfo);

			Progress.dismissProgress(mActivity);
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(mActivity);
					// 调用支付接口
					String result = alipay.pay(orderInfo, true);

					mHandler.sendMessage(mHandler.obtainMessage(MSG_PAY_FLAG, result));
				}
			};

			// 在子线程中调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} catch (Exception e) {
			// Reached when Base64 decoding or GBK conversion fails, before any pay thread starts.
			if(mOnPayListener != null){
				mOnPayListener.onPayFinished(mPayment, PayState.Failure, false, "");
			}
		}
	}

}
