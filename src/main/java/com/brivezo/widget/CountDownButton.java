/*
 * A flat button that is disabled while a countdown runs and enabled again when the countdown ends
 * or is cancelled. countDown() starts a timer for the configured length. countDown(key) instead
 * saves the start time in shared preferences and resumes from it through checkCountDownContinued,
 * so a countdown can carry on after the button is rebuilt. resetState stops the timer, enables the
 * button and notifies the listener.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivezo.lib.special.movie.R;
import com.brivezo.widget.flat.FlatButton;

/**
 * 倒计时按钮：倒计时过程中不可用（由 setEnabled 控制）
 *
 */
public class CountDownButton extends FlatButton{
	/** 监听倒计时回调 */
	CountDownButton$ICountDownListener listener;
	/** 总倒计时时，单位: 秒  */
	private int intervalSecond = 1;
	/** 倒计时步长，单位: 秒 */
	private int stepSecond = 1;
	/** 倒计时对象 */
	private CountDownButton$ValidcodeCountDownTimer timer;

	public CountDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
		intervalSecond = ta.getInteger(R.styleable.CountDownButton_cdbIntervalSecond, 1);
		stepSecond = ta.getInteger(R.styleable.CountDownButton_cdbStepSecond, 1);
		ta.recycle();
	}

	/**
	 * 配置按钮倒计时属性
	 * @param intervalSecond 总倒计时时长，单位: 秒
	 * @param stepSecond  倒计时步长，单位: 秒
	 */
	public void settingCountDown(int intervalSecond, int stepSecond){
		this.intervalSecond = intervalSecond;
		this.stepSecond = stepSecond;
	}

	/**
	 * 倒计时（不指定 key）
	 */
	public void countDown() {
		countDown(null);
	}

	/**
	 * 设置倒计时（需指定 key 用于区分不同的按钮）
	 * <p>
	 * 默认保存在 {类名_ID} 中具体的 key
	 * @param key 用于区分不同的按钮
	 */
	public void countDown(String key) {
		boolean save = !TextUtils.isEmpty(key);
		if (save) {
			SharedPreferences sp = getContext().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(key, System.currentTimeMillis());
			editor.commit();
			checkCountDownContinued(key);
		} else {
			// Any running timer is cancelled first so that only one timer drives the button.
			if (timer != null) {
				timer.cancel();
			}
			timer = new CountDownButton$ValidcodeCountDownTimer(this, intervalSecond * 1000L, stepSecond * 1000);
			timer.start();
		}
	}

	/**
	* 取消倒计时
	 */
	public void cancel() {
		cancel(null);
	}

	public void cancel(String key) {
		boolean remove = !TextUtils.isEmpty(key);
		if (remove) {
			SharedPreferences sp = getContext().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(key);
			editor.commit();
		}
		resetState();
	}

	/**
	 * 继续统计，如果超过设定的总倒计时时间，则不统计，直接调 resetState()
	 *
	 * @return 是否继续倒计时
	 */
	public boolean checkCountDownContinued(String key) {
		// Example: with intervalSecond 60 and a start saved 20 s ago, diff is 20000 ms and a new
		// timer runs for the remaining 40000 ms. A saved time later than now gives a negative
		// diff, and the remainder is then capped at the full interval.
		final long intervalMillis = intervalSecond * 1000;
		long last = -1;
		boolean checked = !TextUtils.isEmpty(key);
		if (checked) {
			SharedPreferences sp = getContext().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
			last = sp.getLong(key, -1);
		}
		// Without a key, last stays -1, so this method only calls resetState() and never starts a
		// timer.
		if (last != -1) {
			long now = System.currentTimeMillis();
			long diff = now - last;
			if (diff < intervalMillis) {
				long continued = intervalMillis - diff;
				continued = continued > intervalMillis ? intervalMillis : continued;
				continued = continued > 0 ? continued : 1;
				// 进入计时，重新启动
				if (timer != null) {
					timer.cancel();
				}
				timer = new CountDownButton$ValidcodeCountDownTimer(this, continued, stepSecond * 1000);
				timer.start();
				return true;
			}
		}
		resetState();
		return false;
	}

	/**
	 * Package-private so that the timer's onFinish can call it.
	 */
	final void resetState() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		setEnabled(true);
		if (listener != null) {
			listener.onReset();
		}
	}

	/**
	 * 此 prefName 用于保存倒计时开始时间的缓存
	 */
	private String getPrefName() {
		// Preferences are grouped by host context class and view id, so buttons with the same id
		// in the same screen class share one file, and the key tells them apart.
		return getContext().getClass().getSimpleName() + "_" + getId();
	}

	public void setICountDownListener(CountDownButton$ICountDownListener listener){
		this.listener = listener;
	}
}
