/*
 * Shows a paid ticket order and sends the user back to the home screen on leaving. onCreate binds
 * the views and reads the order from the intent. Each onResume first draws that stored order, then
 * asks the server for the order's detail and redraws with the reply, which replaces the order
 * field. showOrder fills the order views and is protected, so a subclass can add its own status
 * text after calling it. Both buttons and Back leave through backHome.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.lib.zxing.ZXing;
import com.brivezo.model.movie.Plan;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;

import query.HuaChenQuery;

/**
 * A ticket order paid (by member card): shows the order from the "extra_data" extra, then, on every
 * resume, as the server now has it, with its pickup code and QR. Leaving goes
 * back to Home (CLEAR_TOP), so Back never reaches the pay screen, whose Back cancels the order.
 */
public class ActivityPayOrderSuccess extends ActivityBaseCommonTitle implements View.OnClickListener {

	/**
	 * Replaced by the server's copy on each successful detail call, so later draws show the copy
	 * received last.
	 */
	protected TicketOrder order;

	protected TextView statusText;
	private ImageView qrCodeView;
	private TextView orderIdText;
	private TextView movieNameText;
	private TextView cinemaNameText;
	private TextView showTimeText;
	private TextView hallSeatText;
	private TextView mobileText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		statusText = (TextView) findViewById(R.id.tv_pay_success_status);
		qrCodeView = (ImageView) findViewById(R.id.iv_pay_success_qr_code);
		orderIdText = (TextView) findViewById(R.id.tv_pay_success_order_id);
		movieNameText = (TextView) findViewById(R.id.tv_pay_success_movie);
		cinemaNameText = (TextView) findViewById(R.id.tv_pay_success_cinema);
		showTimeText = (TextView) findViewById(R.id.tv_pay_success_show_time);
		hallSeatText = (TextView) findViewById(R.id.tv_pay_success_hall_seat);
		mobileText = (TextView) findViewById(R.id.tv_pay_success_mobile);
		findViewById(R.id.btn_pay_success_orders).setOnClickListener(this);
		findViewById(R.id.btn_pay_success_home).setOnClickListener(this);

		order = (TicketOrder) getIntent().getSerializableExtra("extra_data");
		// A subclass may overwrite this text in showOrder, which runs after onCreate.
		statusText.setText(R.string.ui_pay_order_success);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showOrder();
		// The request runs on every resume, so coming back to this screen refreshes the order. A
		// failure keeps the order already drawn and only shows the message.
		HuaChenQuery.detail(mContext, order.getOrderId(), new SimpleRespondListener<TicketOrder>() {
			@Override
			public void onSuccess(TicketOrder data) {
				order = data;
				showOrder();
			}

			@Override
			public void onFailure(int status, String message, HttpResult result) {
				toastShort(message);
			}
		});
	}

	protected void showOrder() {
		orderIdText.setText(order.getChannelOrderId());
		Plan plan = order.getPlan();
		if (plan != null) {
			if (plan.getMovie() != null) {
				movieNameText.setText(plan.getMovie().getMovieName());
			}
			if (plan.getCinema() != null) {
				cinemaNameText.setText(plan.getCinema().getCinemaName());
			}
			showTimeText.setText(plan.getFeatureTime());
		}
		// Without a plan only the seat info is shown. With one, the hall name is prepended and a
		// space added, e.g. hall "Hall 2" and seat "R5S6" give "Hall 2 R5S6".
		hallSeatText.setText((plan != null ? plan.getHallName() + " " : "") + order.getSeatInfo());
		mobileText.setText(order.getMobile());
		// A null or empty QR code hides the image instead of drawing one. Otherwise the code is
		// drawn as a 150 dp square, converted to pixels by dp2px.
		if (TextUtils.isEmpty(order.getQrCode())) {
			qrCodeView.setVisibility(View.GONE);
		} else {
			qrCodeView.setImageBitmap(ZXing.createQRCode(order.getQrCode(), dp2px(150), dp2px(150)));
			qrCodeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay_success_orders:
			backHome(ActivityOrderManager.class);
			break;
		case R.id.btn_pay_success_home:
			backHome(null);
			break;
		}
	}

	@Override
	protected boolean onBackButtonPressed() {
		backHome(null);
		return true;
	}

	/** Home clears the screens above it and then opens forward (if any) on top of the account tab. */
	private void backHome(Class<?> forward) {
		Intent intent = new Intent(mContext, ActivityHome.class);
		// CLEAR_TOP together with SINGLE_TOP reuses the existing Home instance and finishes every
		// screen above it, including the pay screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (forward != null) {
			// The extras are added only when there is a forward target. For example, the orders
			// button opens ActivityOrderManager on the account tab.
			intent.putExtra(ActivityHome.EXTRA_SHOW_TAB, ActivityHome.Tab.account);
			intent.putExtra(ActivityHome.EXTRA_FORWARD_ACTIVITY, forward);
		}
		startActivity(intent);
		finish();
	}
}
