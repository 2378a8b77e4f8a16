/*
 * Lets the user fill in the holder data of one member card and send it to the server. The card
 * number comes from the intent and is only shown. The birth date is picked in a dialog and kept
 * only as the text of birthText. submit checks the four fields in order and sends them with the
 * card number. Success closes the screen; failure keeps it open and shows the server's message.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieDatePickerDialog;
import com.brivezo.huachen.R;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.datepicker.DatePicker;

import java.util.Calendar;

import query.HuaChenQuery;

/**
 * Updates the holder of the card in the "key_card_no" extra: name, birth date, ID card and sex.
 */
public class ActivityUpdateCardInfo extends ActivityBaseCommonTitle implements View.OnClickListener, MovieDatePickerDialog.OnDateSetListener {

	private String cardNo;
	private EditText nameEdit;
	private TextView birthText;
	private EditText idCardEdit;
	private RadioGroup sexGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_card_info);
		cardNo = getIntent().getStringExtra(ActivityMemberCardDetail.KEY_CARD_NO);
		((TextView) findViewById(R.id.tv_update_card_info_card_no)).setText(cardNo);
		nameEdit = (EditText) findViewById(R.id.et_update_card_info_name);
		birthText = (TextView) findViewById(R.id.tv_update_card_info_birth);
		birthText.setOnClickListener(this);
		idCardEdit = (EditText) findViewById(R.id.et_update_card_info_id_card);
		sexGroup = (RadioGroup) findViewById(R.id.rg_update_card_info_sex);
		findViewById(R.id.btn_update_card_info_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_update_card_info_birth:
			// The picker opens at 1 January 1990 every time, not at a date picked earlier.
			new MovieDatePickerDialog(mContext, this, 1990, Calendar.JANUARY, 1).show();
			break;
		case R.id.btn_update_card_info_submit:
			submit();
			break;
		}
	}

	@Override
	public void onDateSet(DatePicker view, long date) {
		// This formatted text is exactly what submit sends; for example, a pick of 5 March 1990
		// gives "1990-03-05".
		birthText.setText(TimeUtil.formatTime(date, "yyyy-MM-dd"));
	}

	final void submit() {
		if (nameEdit.length() == 0) {
			toastShort("请输入姓名");
		} else if (birthText.length() == 0) {
			toastShort("请选择出生日期");
		} else if (idCardEdit.length() == 0) {
			toastShort("请输入身份证号");
		} else if (sexGroup.getCheckedRadioButtonId() == View.NO_ID) {
			toastShort("请选择性别");
		} else {
			// The sex is sent as the checked button's label text, so changing the labels in the
			// layout changes what the server receives.
			String sex = ((RadioButton) findViewById(sexGroup.getCheckedRadioButtonId())).getText().toString();
			Progress.showProgress(mContext);
			HuaChenQuery.updataCardInfo(mContext, nameEdit.getText().toString(), birthText.getText().toString(),
					idCardEdit.getText().toString(), sex, cardNo, new SimpleRespondListener<Void>() {
				@Override
				public void onSuccess(Void data) {
					Progress.dismissProgress(mContext);
					toastShort("会员卡信息已更新");
					// Finishing only on success keeps the typed data on screen so the user can
					// retry after a failure.
					finish();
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
