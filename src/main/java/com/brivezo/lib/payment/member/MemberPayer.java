/*
 * Payer for the member card path; its pay override runs no steps, so it registers no receiver and
 * broadcasts no result.
 */
package com.brivezo.lib.payment.member;

import android.app.Activity;

import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.Payer;
import com.brivezo.lib.payment.Payment;

/**
 * 会员卡支付
 */
public class MemberPayer extends Payer {

	public MemberPayer(Activity activity, Payment payment) {
		super(activity, payment);
	}

	@Override
	public void pay(PayResult request) {
	}

}
