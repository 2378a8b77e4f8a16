/*
 * Unbinds a member card from the user's account. The card number comes from the intent's
 * MemberCard, and the user types the card password, a phone number and an SMS code. The code
 * button checks the inputs, asks the server to send a code, and then runs a countdown that is tied
 * to that phone number. Submitting repeats the same checks and also needs a non-empty code. On
 * success it sets MovieApp.sRefreshMembercardList and finishes with RESULT_OK, so the card list
 * reloads when it resumes.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.app.MovieApp;
import com.brivezo.net.query.Query$MemberQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;
import com.brivezo.util.VerifyUtil;
import com.brivezo.widget.CountDownButton;
import com.brivezo.widget.CountDownButton$ICountDownListener;

import query.HuaChenQuery;

public class ActivityMemberCardUnbind extends ActivityBaseCommonTitle
		implements View.OnClickListener, CountDownButton$ICountDownListener {

	/**
	 * This is a read-only TextView filled from the intent, so the "enter card number" checks only
	 * fire if the card itself has an empty number.
	 */
	private TextView cardNoText;
	private EditText passwordEdit;
	private EditText phoneEdit;
	private EditText validCodeEdit;
	CountDownButton countDownButton;
	private Button unbindButton;
	
	private MemberCard memberCard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_membercard_unbind);
		cardNoText = (TextView) findViewById(R.id.tv_activity_member_card_unbind_member_card_number);
		passwordEdit = (EditText) findViewById(R.id.et_activity_member_card_unbind_member_card_password);
		phoneEdit = (EditText) findViewById(R.id.et_activity_membercard_unbind_phone);
		validCodeEdit = (EditText) findViewById(R.id.et_activity_membercard_unbind_validcode);

		// Pressing Done on the soft keyboard in the code field submits, just as the commit button
		// does.
		validCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
	        		unbindCard();
	        		return true;
	        	}
				return false;
			}
		});
		
		countDownButton = (CountDownButton) findViewById(R.id.btn_activity_membercard_unbind_getvalidcode);
		countDownButton.settingCountDown(60, 1);	// 每1秒刷新, 总计60秒
		countDownButton.setOnClickListener(this);
		countDownButton.setICountDownListener(this);
		unbindButton = (Button) findViewById(R.id.btn_activity_common_unbind_commit);
		unbindButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// The intent must carry a MemberCard under "member_card", because the next line
		// dereferences it without a null check.
		memberCard = intent.getParcelableExtra("member_card");

		cardNoText.setText(memberCard.getCardNo());
		// Re-checks the countdown against the phone typed so far, which lets the button's state
		// line up with that number when the screen comes back.
		countDownButton.checkCountDownContinued(getPhone());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_activity_common_unbind_commit:
			unbindCard();
			break;
		case R.id.btn_activity_membercard_unbind_getvalidcode:
			// Checks run in order (card number, password, then phone through VerifyUtil), and only
			// the first failure is reported.
			if (cardNoText.length() == 0) {
				toastShort("请输入会员卡号");
			} else if (passwordEdit.length() == 0) {
				toastShort("请输入会员卡密码");
			} else if(VerifyUtil.isPhoneEnable(mContext, phoneEdit)) {
				// If a countdown is still running for this phone, no new code is requested and the
				// user is told a code was already sent.
				if (countDownButton.checkCountDownContinued(getPhone())) {
					toastShort(R.string.verifycode_catched);
				} else {
					Progress.showProgress(mContext);
					Query$MemberQuery.unbindValidcode(mContext, getPhone(), getCardNo(), getCardPassword(),
						new SimpleRespondListener<Void>(){
							@Override
							public void onSuccess(Void data) {
								Progress.dismissProgress(mContext);
								toastShort(R.string.verifycode_catched_tip);
								// The countdown starts only after the server accepts the request,
								// and it is keyed by the current phone.
								countDownButton.countDown(getPhone());
							}
							@Override
							public void onFailure(int errorCode, String desc, HttpResult result) {
								Progress.dismissProgress(mContext);
								toastShort(desc);
							}
						});
				}
			}
			break;
		}
	}
	
	/**
	 * Shared by the commit button and the keyboard Done action, so both paths apply identical
	 * validation before the request.
	 */
	final void unbindCard(){
		if(cardNoText.length() == 0) {
			toastShort("请输入会员卡号");
		} else if(passwordEdit.length() == 0) {
			toastShort("请输入会员卡密码");
		} else if (VerifyUtil.isPhoneEnable(mContext, phoneEdit)
				&& !VerifyUtil.isValidcodeEmpty(mContext, validCodeEdit)) {
			Progress.showProgress(mContext);
			HuaChenQuery.unbind(mContext, getCardNo(), getCardPassword(), getPhone(),
				validCodeEdit.getText().toString(),
				new SimpleRespondListener<Void>(){
					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress(mContext);
						toastShort("会员卡已解除绑定");
						// 给会员卡列表视图发送刷新命令
						MovieApp.sRefreshMembercardList = true;
						performBack(Activity.RESULT_OK);
					}
					@Override
					public void onFailure(int errorCode, String desc, HttpResult result) {
						Progress.dismissProgress(mContext);
						toastShort(desc);
					}
				});
		}
	}

	/**获取输入会员卡号*/
	private String getCardNo(){
		return cardNoText.getText().toString();
	}
	/**获取输入会员卡密码*/
	private String getCardPassword(){
		return passwordEdit.getText().toString();
	}
	/**获取输入手机号*/
	final String getPhone(){
		return phoneEdit.getText().toString();
	}
	
	
	@Override
	public void onCountDown(long remaining) {
		countDownButton.setText(remaining + "秒");
	}

	@Override
	public void onReset() {
		// Restores the original label once the countdown ends, so another code can be requested.
		countDownButton.setText("获取验证码");
	}
}
