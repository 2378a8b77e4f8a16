/*
 * Counts down for the given button. Each tick disables the button and reports whole seconds left,
 * rounded down (59999 ms gives 59). When the countdown finishes, the button is reset.
 */
package com.brivezo.widget;

import android.os.CountDownTimer;

class CountDownButton$ValidcodeCountDownTimer extends CountDownTimer{
	final CountDownButton button;

	public CountDownButton$ValidcodeCountDownTimer(CountDownButton button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		if (button.listener != null) {
			button.listener.onCountDown(millisUntilFinished / 1000);
		}
	}

	@Override
	public void onFinish() {
		button.resetState();
	}
}
