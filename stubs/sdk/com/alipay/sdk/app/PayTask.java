// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android; its cashier needs
// Alipay's servers). Billing: every pay answers unpaid (resultStatus 6001, user cancelled), in the
// SDK's "resultStatus={..};memo={..};result={..}" form. Only a test's own call to
// setAnswerPaid(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean sAnswerPaid;

	public static void setAnswerPaid(boolean paid) {
		sAnswerPaid = paid;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return sAnswerPaid ? "resultStatus={9000};memo={};result={success=\"true\"}"
				: "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
