/*
 * Receives WeChat SDK callbacks and shows the pay result. onCreate reads the app id from this
 * activity's WXAPP_ID meta-data and hands the launching intent to the API, which calls back onReq
 * or onResp.
 */
package com.brivezo.lib.payment.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.special.movie.R;
import com.brivezo.log.Log;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private static final String TAG = "Payment.WXPayEntryActivity";
	
    private IWXAPI api;
    private String mWXAppId;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_wxpay_pay_result);
		
		try {
			// If the component lookup fails, the id stays null and the API is still created with
			// null.
			mWXAppId = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA).metaData.getString("WXAPP_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		api = WXAPIFactory.createWXAPI(this, mWXAppId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running activity is relaunched, before the
        // SDK parses the new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5: pay response type
		if(resp.getType() == 5){
			// errStr is shown with an OK button; String.valueOf turns a null errStr into the text
			// null.
			DialogUtil.showDialog(this, String.valueOf(resp.errStr), "确定", null);
		}
	}
}
