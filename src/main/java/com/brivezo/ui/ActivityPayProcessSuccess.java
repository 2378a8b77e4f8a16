package com.brivezo.ui;

import android.text.TextUtils;

import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;

import query.HuaChenQuery;

/**
 * An order paid through Alipay: the money is paid but the ticket may still be issuing. Every resume
 * asks the server for the order, so its status and pickup code show as they are now.
 */
public class ActivityPayProcessSuccess extends ActivityPayOrderSuccess {

	@Override
	protected void onResume() {
		super.onResume();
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

	@Override
	protected void showOrder() {
		super.showOrder();
		// 4 购票成功; 3 出票中, or still 1 until the server has the payment; other states show the
		// server's message.
		int status = order.getOrderStatus();
		if (status == 4) {
			statusText.setText(R.string.ui_pay_order_success);
		} else if (status == 1 || status == 3 || TextUtils.isEmpty(order.getOrderMsg())) {
			statusText.setText(R.string.ui_pay_process_success);
		} else {
			statusText.setText(order.getOrderMsg());
		}
	}
}
