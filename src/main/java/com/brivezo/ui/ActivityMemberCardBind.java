/*
 * Binds a membership card to the account. The user enters a card number, a digits-only card
 * password, a phone and an SMS validation code, and picks a cinema only when
 * MovieApp.sNeedCinemaWhenBindMembercard is set. Requesting a code runs the same field checks,
 * calls bindValidcode and, on success, starts a countdown keyed to the phone; onResume re-checks
 * it. Binding adds the code check, rejects the password "000000" locally and calls
 * HuaChenQuery.bind. On success it sets sRefreshMembercardList and returns RESULT_OK. The cinema
 * is chosen in ActivityCinemas under request code 13.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.model.Cinema;
import com.brivezo.net.query.Query$MemberQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;
import com.brivezo.util.VerifyUtil;
import com.brivezo.widget.CountDownButton;
import com.brivezo.widget.CountDownButton$ICountDownListener;

import query.HuaChenQuery;

/**
 * 会员卡绑定
 * 
 * 
 */
public class ActivityMemberCardBind extends ActivityBaseCommonTitle implements OnClickListener, CountDownButton$ICountDownListener {

	private Button bindButton, cinemaButton;
	private EditText cardNumberInput, cardPasswordInput, phoneInput, validCodeInput;
	private LinearLayout cinemaLayout;
	CountDownButton validCodeButton;
	/**
	 * Stays null until a cinema comes back from request 13. It is required only when the cinema
	 * flag is set.
	 */
	private Cinema cinema;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membercard_bind);
		cinemaLayout = (LinearLayout) findViewById(R.id.cinemaLayout);
		cinemaButton = (Button) findViewById(R.id.cinema);

		cinemaButton.setOnClickListener(this);

		// The flag is read once here to show or hide the cinema row. The click checks read it
		// again each time.
		if (MovieApp.sNeedCinemaWhenBindMembercard) {
			cinemaLayout.setVisibility(View.VISIBLE);
		} else {
			cinemaLayout.setVisibility(View.GONE);
		}

		cardNumberInput = (EditText) findViewById(R.id.cardNumber);
		cardPasswordInput = (EditText) findViewById(R.id.password);
		// The card password field accepts only the digits 0-9.
		cardPasswordInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		phoneInput = (EditText) findViewById(R.id.phone);

		validCodeInput = (EditText) findViewById(R.id.validCode);
		validCodeInput.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {// 点击软键盘的完成键
					bindMemberCard();
					result = true;
				}
				return result;
			}
		});

		validCodeButton = (CountDownButton) findViewById(R.id.validCodeButton);
		// Configured with 60 and 1. Ticks arrive in onCountDown and the end of the countdown in
		// onReset.
		validCodeButton.settingCountDown(60, 1);

		validCodeButton.setOnClickListener(this);
		validCodeButton.setICountDownListener(this);
		bindButton = (Button) findViewById(R.id.bind);
		bindButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// The countdown state is looked up by the current phone text, so it applies to the number
		// in the field.
		super.onResume();
		// 检测验证码是否处于发送状态
		validCodeButton.checkCountDownContinued(getPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind:
			bindMemberCard();
			break;
		case R.id.validCodeButton:
			// The same checks as bindMemberCard, in the same order, except the validation code,
			// which is not needed yet.
			if (MovieApp.sNeedCinemaWhenBindMembercard && cinema == null) {
				toastShort("请选择影院");
			} else if (cardNumberInput.length() == 0) {
				toastShort("请输入会员卡号");
			} else if (cardPasswordInput.length() == 0) {
				toastShort("请输入会员卡密码");
			} else {
				if (VerifyUtil.isPhoneEnable(mContext, phoneInput)) {
					// A countdown still running for this phone blocks a second send.
					if (validCodeButton.checkCountDownContinued(getPhone())) {
						toastShort(R.string.tips_cant_repeat_send_validcode);
					} else {
						Progress.showProgress(mContext);
						// When the flag is set, the earlier check guarantees cinema is non-null.
						// Otherwise an empty id is sent.
						String cinemaId = MovieApp.sNeedCinemaWhenBindMembercard ? cinema.getCinemaId() : "";
						Query$MemberQuery.bindValidcode(mContext, getPhone(), cinemaId, getCardNumber(), getCardPassword(),
								new SimpleRespondListener<Void>() {

									@Override
									public void onSuccess(Void result) {
										Progress.dismissProgress(mContext);
										toastShort(R.string.tips_send_validcode_success);
										// The countdown starts only after the server confirms the
										// send, so a failed request can be retried at once.
										validCodeButton.countDown(getPhone());
									}

									@Override
									public void onFailure(int errorCode, String errorMessage,
											HttpResult<Void> originalResult) {
										Progress.dismissProgress(mContext);
										toastShort(errorMessage);
									}
								});
					}
				}
			}
			break;
		case R.id.cinema:
			Intent intent = new Intent(mContext, ActivityCinemas.class);
			// The same key is used both as a boolean flag in the request and as the key of the
			// Serializable cinema in the result.
			intent.putExtra("extra_choose_cinema", true);
			startActivityForResult(intent, 13);
			break;
		default:
			break;
		}
	}

	final void bindMemberCard() {
		if (MovieApp.sNeedCinemaWhenBindMembercard && cinema == null) {
			toastShort("请选择影院");
		} else if (cardNumberInput.length() == 0) {
			toastShort("请输入会员卡号");
		} else if (cardPasswordInput.length() == 0) {
			toastShort("请输入会员卡密码");
		} else {
			if (VerifyUtil.isPhoneEnable(mContext, phoneInput)) {
				if (!VerifyUtil.isValidcodeEmpty(mContext, validCodeInput)) {
					// compareTo returning 0 means the text equals "000000". That password is
					// refused with a message before any request is sent.
					if((cardPasswordInput.getText().toString()).compareTo("000000") == 0){
						toastShort("会员卡密码000000不可以在示例影城官网/APP使用，请到影院前台更改密码后方可使用.");
					}else{
						Progress.showProgress(mContext);
						String cinemaId = MovieApp.sNeedCinemaWhenBindMembercard ? cinema.getCinemaId() : "";
						HuaChenQuery.bind(mContext, cinemaId, getCardNumber(), getCardPassword(), getPhone(), validCodeInput
								.getText().toString(), new SimpleRespondListener<Void>() {
	
							@Override
							public void onSuccess(Void result) {
								Progress.dismissProgress(mContext);
								toastShort("会员卡已绑定");
	
								// A static flag telling whichever screen lists member cards to
								// reload.
								MovieApp.sRefreshMembercardList = true;
	
								performBack(Activity.RESULT_OK);
							}
	
							@Override
							public void onFailure(int errorCode, String errorMessage, HttpResult<Void> originalResult) {
								Progress.dismissProgress(mContext);
								toastShort(errorMessage);
							}
						});
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 13:
			// cinema is overwritten with whatever the extra holds, null included. The button label
			// changes only for a non-null cinema.
			if (Activity.RESULT_OK == resultCode && data != null) {
				cinema = (Cinema) data.getSerializableExtra("extra_choose_cinema");
				if (cinema != null) {
					cinemaButton.setText(cinema.getCinemaName());
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCountDown(long second) {
		// Each tick shows the remaining seconds, for example 42 gives "42秒".
		validCodeButton.setText(second + "秒");
	}

	@Override
	public void onReset() {
		// Restores the button's original label once the countdown ends.
		validCodeButton.setText("获取验证码");
	}

	private String getCardNumber() {
		return cardNumberInput.getText().toString();
	}

	private String getCardPassword() {
		return cardPasswordInput.getText().toString();
	}

	/**
	 * Package-private because the anonymous listeners read the phone from here.
	 */
	final String getPhone() {
		return phoneInput.getText().toString();
	}
}
