/*
 * Changes a member card's password in two steps: request an SMS code, then submit. The code
 * request needs the old password. It sends that password with the card number, using the logged-in
 * user's name as the phone, and a 60-second countdown then runs on the button. submit checks the
 * old password, the length and match of the new one and the code, refuses "000000", and then sends
 * everything. On success it flags the card list for reload and returns the new password to the
 * caller.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.core.UserManager;
import com.brivezo.huachen.R;
import com.brivezo.net.query.Query$MemberQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;
import com.brivezo.util.VerifyUtil;
import com.brivezo.widget.CountDownButton;
import com.brivezo.widget.CountDownButton$ICountDownListener;

import query.HuaChenQuery;

/**
 * Changes the password of the card in the "key_card_no" extra: old password, new password twice
 * and an SMS code sent to the logged-in user's phone. Returns RESULT_OK with extra "password".
 */
public class ActivityUpdateCardPwd extends ActivityBaseCommonTitle implements View.OnClickListener, CountDownButton$ICountDownListener {

	private String cardNo;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText validCodeEdit;
	CountDownButton countDownButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_card_pwd);
		// Read once here; the code request and submit both send this same card number.
		cardNo = getIntent().getStringExtra(ActivityMemberCardDetail.KEY_CARD_NO);
		((TextView) findViewById(R.id.tv_update_card_pwd_card_no)).setText(cardNo);
		oldPasswordEdit = (EditText) findViewById(R.id.et_update_card_pwd_old);
		newPasswordEdit = (EditText) findViewById(R.id.et_update_card_pwd_new);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_update_card_pwd_confirm);
		validCodeEdit = (EditText) findViewById(R.id.et_update_card_pwd_validcode);
		countDownButton = (CountDownButton) findViewById(R.id.btn_update_card_pwd_validcode);
		countDownButton.settingCountDown(60, 1);
		countDownButton.setOnClickListener(this);
		countDownButton.setICountDownListener(this);
		findViewById(R.id.btn_update_card_pwd_submit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The boolean result is ignored here; only the code button acts on it.
		countDownButton.checkCountDownContinued(getPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_update_card_pwd_validcode:
			if (oldPasswordEdit.length() == 0) {
				toastShort("请输入会员卡原密码");
			} else if (countDownButton.checkCountDownContinued(getPhone())) {
				toastShort(R.string.verifycode_catched);
			} else {
				Progress.showProgress(mContext);
				// The card holder's code (as for unbinding): it checks the card and its password.
				Query$MemberQuery.unbindValidcode(mContext, getPhone(), cardNo, getText(oldPasswordEdit),
					new SimpleRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							Progress.dismissProgress(mContext);
							toastShort(R.string.verifycode_catched_tip);
							countDownButton.countDown(getPhone());
						}
						@Override
						public void onFailure(int errorCode, String desc, HttpResult result) {
							Progress.dismissProgress(mContext);
							toastShort(desc);
						}
					});
			}
			break;
		case R.id.btn_update_card_pwd_submit:
			submit();
			break;
		}
	}

	final void submit() {
		final String newPassword = getText(newPasswordEdit);
		// The old password is only checked for being non-empty here.
		if (oldPasswordEdit.length() == 0) {
			toastShort("请输入会员卡原密码");
		} else if (!VerifyUtil.isPasswordLess(mContext, 6, newPasswordEdit, confirmPasswordEdit)
				&& !VerifyUtil.isValidcodeEmpty(mContext, validCodeEdit)) {
			if (!newPassword.equals(getText(confirmPasswordEdit))) {
				toastShort("两次输入的密码不一致");
			} else if ("000000".equals(newPassword)) {
				toastShort("会员卡密码不可以是000000");
			} else {
				Progress.showProgress(mContext);
				// The old and new passwords are sent as typed, not MD5-hashed as in
				// ActivityRegister.
				HuaChenQuery.chageCardPasswd(mContext, cardNo, getText(oldPasswordEdit), newPassword,
						getText(validCodeEdit), getPhone(), new SimpleRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress(mContext);
						toastShort("会员卡密码已修改");
						// The card list carries the password: it reloads with the new one.
						MovieApp.sRefreshMembercardList = true;
						// The caller receives the plain new password in the "password" extra.
						performBack(Activity.RESULT_OK, new Intent().putExtra("password", newPassword));
					}
					@Override
					public void onFailure(int errorCode, String desc, HttpResult result) {
						Progress.dismissProgress(mContext);
						toastShort(desc);
					}
				});
			}
		}
	}

	final String getPhone() {
		// The logged-in user name serves as the phone. Both countdown calls and the code request
		// use it instead of any typed number.
		return UserManager.getUserName();
	}

	private static String getText(EditText edit) {
		return edit.getText().toString();
	}

	@Override
	public void onCountDown(long leftSecond) {
		countDownButton.setText(leftSecond + "秒");
	}

	@Override
	public void onReset() {
		countDownButton.setText("获取验证码");
	}
}
