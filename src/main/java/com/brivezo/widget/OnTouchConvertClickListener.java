package com.brivezo.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns the raw touches of a view into clicks and long clicks: a press released within the touch
 * slop before the long-press timeout is a click; a press held that long is a long click.
 */
public abstract class OnTouchConvertClickListener implements View.OnTouchListener {
	private float downX, downY;
	private boolean pressed;
	private View pressedView;
	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			pressed = false;
			onLongClick(pressedView);
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			pressed = true;
			pressedView = v;
			v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			return true;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
			if (pressed && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
				cancel(v);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pressed) {
				cancel(v);
				onClick(v);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			cancel(v);
			return true;
		default:
			return true;
		}
	}

	private void cancel(View v) {
		pressed = false;
		v.removeCallbacks(longPress);
	}

	protected abstract void onClick(View v);

	protected abstract void onLongClick(View v);
}
