package com.brivezo.ui;

import android.text.TextUtils;

import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;

/**
 * An order paid through Alipay: the money is paid but the ticket may still be issuing, so the status
 * shows as the server now has it.
 */
public class ActivityPayProcessSuccess extends ActivityPayOrderSuccess {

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
