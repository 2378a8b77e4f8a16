/*
 * Resets a forgotten password using a phone number, a validation code and a new password, then
 * signs the user in with the new password. The code button asks the server for a code and starts a
 * countdown tied to the typed phone number, and it refuses a new request while that countdown is
 * still running. onCountDown and onReset keep the button label in step with the countdown.
 * submitReset checks the fields, sends the MD5 of the new password together with the code and, on
 * success, logs in with the same hash. A progress dialog stays up through both requests, and
 * onLoginFinished closes the screen with the login outcome.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.brivezo.util.Utility;
import com.brivezo.util.VerifyUtil;
import com.brivezo.widget.CountDownButton;
import com.brivezo.widget.CountDownButton$ICountDownListener;

/**
 * <p>找回密码</p>
 *
 */
public class ActivityFindPassword extends ActivityBaseCommonTitle implements View.OnClickListener, IOnLoginListener, CountDownButton$ICountDownListener {

	private EditText phoneEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText validcodeEdit;
	
	CountDownButton countDownButton;
	private Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		
		phoneEdit = (EditText) findViewById(R.id.phone);
		newPasswordEdit = (EditText) findViewById(R.id.input_newpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
		validcodeEdit = (EditText) findViewById(R.id.input_validcode);
		// Pressing Done on the code field submits the form; other editor actions return false so
		// the default handling still runs.
		validcodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					submitReset();
					handled = true;
				}
				return handled;
			}
		});
		
		countDownButton = (CountDownButton) findViewById(R.id.btn_get_validcode);
		// The countdown is configured once, before the click and countdown listeners are attached.
		countDownButton.settingCountDown(60, 1);
		countDownButton.setOnClickListener(this);
		countDownButton.setICountDownListener(this);
		
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs the check for the currently typed number so that a countdown still in progress for
		// it is picked up again; the boolean result is ignored here.
		countDownButton.checkCountDownContinued(getPhone());
		
		// 弹出键盘
		Utility.showSoftInputWindow(mContext, phoneEdit, 200);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_get_validcode:
			// When the phone check fails, nothing else happens on this click.
			if (VerifyUtil.isPhoneEnable(mContext, phoneEdit)) {
				// A countdown still running for this number blocks a new request with a toast
				// instead of sending one.
				if (countDownButton.checkCountDownContinued(getPhone())) {
					toastShort(R.string.msg_validcode_blocked);
				} else {
					Progress.showProgress(mContext);
					Query$ValidcodeQuery.resetValidcode(mContext, getPhone(), new SimpleRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							Progress.dismissProgress(mContext);
							toastShort(R.string.status_validcode_success);
							// The countdown starts only after the server accepts the request, so a
							// failed request leaves the button usable at once.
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
		case R.id.submit:
			submitReset();
			break;
		}
	}

	final void submitReset() {
		// Checks run left to right and stop at the first failure: phone, both passwords non-empty,
		// minimum length 6, then the code; only after all of them pass are the two passwords
		// compared.
		if (VerifyUtil.isPhoneEnable(mContext, phoneEdit)
			&& !VerifyUtil.isPasswordEmpty(mContext, newPasswordEdit, "请输入新密码")
			&& !VerifyUtil.isPasswordEmpty(mContext, confirmPasswordEdit, "请输入确认密码")
			&& !VerifyUtil.isPasswordLess(mContext, 6, newPasswordEdit, confirmPasswordEdit) 
			&& !VerifyUtil.isValidcodeEmpty(mContext, validcodeEdit)) {
			// Compares raw text, so "abc123" and "abc123 " count as different.
			if (!getNewPassword().equals(confirmPasswordEdit.getText().toString())) {
				toastShort("两次输入的密码不一致");
			} else {
				UMeng.event(mContext, "event_findpsw");
				Progress.showProgress(mContext);
				// Only the MD5 hash of the new password is sent, and the same hash is computed
				// again for the login below.
				Query$UserQuery.resetPassword(mContext, getPhone(), MD5.makeMd5(getNewPassword()), validcodeEdit.getText().toString(), new SimpleRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						// The progress dialog is deliberately left up here; it stays through the
						// login request and is dismissed in onLoginFinished.
						super.onSuccess(data);
						// login
						Query$UserQuery.login(mContext, getPhone(), MD5.makeMd5(getNewPassword()), ActivityFindPassword.this);
					}
					@Override
					public void onFailure(int errorCode, String errorDesc, HttpResult errorBean) {
						super.onFailure(errorCode, errorDesc, errorBean);
						Progress.dismissProgress(mContext);
						toastShort(errorDesc);
					}
				});
			}
		}
	}

	@Override
	public void onLoginFinished(boolean success) {
		// Both outcomes close the screen; the caller gets RESULT_OK only when the login succeeded,
		// even though the password was already reset before it.
		Progress.dismissProgress(mContext);
		if (success) {
			performBack(Activity.RESULT_OK, null);
		} else {
			performBack(Activity.RESULT_CANCELED, null);
		}
	}

	@Override
	public void onCountDown(long leftSecondsRemaining) {
		// A value of 42, for example, shows as "42秒".
		countDownButton.setText(leftSecondsRemaining + "秒");
	}

	@Override
	public void onReset() {
		countDownButton.setText("获取验证码");
	}
	
	/**
	 * The text is read on every call, including from the request callbacks, so the login after a
	 * reset uses whatever the fields hold at that moment.
	 */
	final String getPhone() {
		return phoneEdit.getText().toString();
	}
	
	final String getNewPassword() {
		return newPasswordEdit.getText().toString();
	}
}
