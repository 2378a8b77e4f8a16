/*
 * Registers a new account from a phone number, a password typed twice and an SMS code. The code
 * button first validates the phone. If checkCountDownContinued returns true it only shows a toast;
 * otherwise it requests a code and starts the countdown, and onCountDown and onReset redraw the
 * button text. Submit runs the field checks in order, registers with the MD5 of the password, and
 * on success logs in with the same phone and hash. onLoginFinished then ends the screen. One
 * progress dialog stays up from registration through login.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.core.UMeng;
import com.brivezo.core.UserManager.IOnLoginListener;
import com.brivezo.huachen.R;
import com.brivezo.net.query.Query$UserQuery;
import com.brivezo.net.query.Query$ValidcodeQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.MD5;
import com.brivezo.util.Progress;
import com.brivezo.util.VerifyUtil;
import com.brivezo.widget.CountDownButton;
import com.brivezo.widget.CountDownButton$ICountDownListener;

/**
 * <p>注册</p>
 * Phone, password twice and an SMS code. A registered user is logged in at once and the screen
 * returns RESULT_OK, which closes the login screen too.
 */
public class ActivityRegister extends ActivityBaseCommonTitle implements View.OnClickListener, IOnLoginListener, CountDownButton$ICountDownListener {

	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText validcodeEdit;

	CountDownButton countDownButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		phoneEdit = (EditText) findViewById(R.id.et_register_phone);
		passwordEdit = (EditText) findViewById(R.id.et_register_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_register_confirm_password);
		validcodeEdit = (EditText) findViewById(R.id.et_register_validcode);

		countDownButton = (CountDownButton) findViewById(R.id.btn_register_validcode);
		countDownButton.settingCountDown(60, 1);
		countDownButton.setOnClickListener(this);
		countDownButton.setICountDownListener(this);
		findViewById(R.id.btn_register_submit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The boolean result is ignored here; only the click handler acts on it.
		countDownButton.checkCountDownContinued(getPhone());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_register_validcode:
			if (VerifyUtil.isPhoneEnable(mContext, phoneEdit)) {
				if (countDownButton.checkCountDownContinued(getPhone())) {
					toastShort(R.string.verifycode_catched);
				} else {
					// Both callbacks dismiss the dialog, so every outcome of the request hides it.
					Progress.showProgress(mContext);
					Query$ValidcodeQuery.registerValidcode(mContext, getPhone(), new SimpleRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							Progress.dismissProgress(mContext);
							toastShort(R.string.verifycode_catched_tip);
							// The countdown starts only after the server has accepted the request,
							// and it is given the phone the code was sent to.
							countDownButton.countDown(getPhone());
						}
						@Override
						public void onFailure(int errorCode, String errorDesc, HttpResult errorBean) {
							Progress.dismissProgress(mContext);
							toastShort(errorDesc);
						}
					});
				}
			}
			break;
		case R.id.btn_register_submit:
			submitRegister();
			break;
		}
	}

	final void submitRegister() {
		// The && chain stops at the first check that fails, so later fields are only examined once
		// the earlier ones pass.
		if (VerifyUtil.isPhoneEnable(mContext, phoneEdit)
			&& !VerifyUtil.isPasswordEmpty(mContext, passwordEdit, "请输入密码")
			&& !VerifyUtil.isPasswordEmpty(mContext, confirmPasswordEdit, "请输入确认密码")
			&& !VerifyUtil.isPasswordLess(mContext, 6, passwordEdit, confirmPasswordEdit)
			&& !VerifyUtil.isValidcodeEmpty(mContext, validcodeEdit)) {
			// The two passwords are compared as raw text, so a trailing space alone makes them
			// differ.
			if (!getPassword().equals(confirmPasswordEdit.getText().toString())) {
				toastShort("两次输入的密码不一致");
			} else {
				UMeng.event(mContext, UMeng.Events.EVENT_REGISTER);
				Progress.showProgress(mContext);
				// Only the MD5 of the password is sent. The login below hashes it the same way, so
				// both calls carry the same value.
				Query$UserQuery.register(mContext, getPhone(), MD5.makeMd5(getPassword()), validcodeEdit.getText().toString(), new SimpleRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						// The progress dialog is left showing here. onLoginFinished dismisses it
						// when the login ends, whether it succeeds or not.
						Query$UserQuery.login(mContext, getPhone(), MD5.makeMd5(getPassword()), ActivityRegister.this);
					}
					@Override
					public void onFailure(int errorCode, String errorDesc, HttpResult errorBean) {
						Progress.dismissProgress(mContext);
						toastShort(errorDesc);
					}
				});
			}
		}
	}

	@Override
	public void onLoginFinished(boolean success) {
		Progress.dismissProgress(mContext);
		// Registered either way: without a login the user signs in on the login screen.
		performBack(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
	}

	@Override
	public void onCountDown(long leftSecond) {
		countDownButton.setText(leftSecond + "秒");
	}

	@Override
	public void onReset() {
		countDownButton.setText("获取验证码");
	}

	final String getPhone() {
		// Read fresh on each call, so register and login use whatever phone is typed at that
		// moment, even if it was edited after the code was sent.
		return phoneEdit.getText().toString();
	}

	final String getPassword() {
		return passwordEdit.getText().toString();
	}
}
