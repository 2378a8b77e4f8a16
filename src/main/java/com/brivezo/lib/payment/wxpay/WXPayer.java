/*
 * Starts WeChat payments: the constructor creates the SDK API and registers the app id from
 * MovieApp, and pay builds a PayReq and sends it through that API.
 */
package com.brivezo.lib.payment.wxpay;

import android.app.Activity;
import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.Payer;
import com.brivezo.lib.payment.Payment;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayer extends Payer {
	
    private IWXAPI mWXApi;
	
	public WXPayer(Activity activity, Payment payment) {
		super(activity, payment);
		mWXApi = WXAPIFactory.createWXAPI(activity, null);
		registerAPI(activity);
	}

	public void registerAPI(Context context){
		// Creates the API only when none exists yet; registration with the app id has to happen
		// before sendReq.
		if(mWXApi == null){
			mWXApi = WXAPIFactory.createWXAPI(context, null);
		}
		mWXApi.registerApp(MovieApp.sWXPayAppId);
	}
	
	@Override
	public void pay(PayResult result) {
        PayReq req = new PayReq();
        req.appId			= MovieApp.sWXPayAppId;
        req.partnerId		= "YOUR_PARTNER_ID";
        req.prepayId		= "YOUR_PREPAY_ID";
        req.packageValue	= "Sign=WXpay";
        req.nonceStr		= "wPbPpRYXRx4VZ1Zz";
        // Unix time in seconds, as a decimal string.
        req.timeStamp		= (System.currentTimeMillis()/1000) + "";
        req.sign			= "YOUR_SIGN";
        mWXApi.sendReq(req);
	}

}
