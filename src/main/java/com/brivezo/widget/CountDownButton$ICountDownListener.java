/*
 * Callback for a CountDownButton: it receives the seconds left on each tick, and a call when the
 * button resets.
 */
package com.brivezo.widget;

public interface CountDownButton$ICountDownListener{
	void onCountDown(long leftSecond);
	void onReset();
}
