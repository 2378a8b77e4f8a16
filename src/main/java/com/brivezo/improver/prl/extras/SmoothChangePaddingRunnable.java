/*
 * Animates a HeaderPullLayout's top padding toward a target over a fixed duration, one step per
 * animation frame. The first run records the start time; later runs turn elapsed time into a
 * fraction, interpolate and apply the padding. They repost themselves until the target is reached
 * or stop() clears running. finish() snaps to the target and then stops, while stop() alone leaves
 * the padding where it is. The listener fires on a run that does not repost.
 */
package com.brivezo.improver.prl.extras;

import android.support.v4.view.ViewCompat;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.brivezo.log.Log;

final class SmoothChangePaddingRunnable implements Runnable {

	private final Interpolator interpolator;
	private final int fromPadding;
	private final int toPadding;
	private final long duration;
	private OnSmoothScrollFinishedListener listener;
	private final int distance;
	
	HeaderPullLayout layout;

	private boolean running;
	private long startTime = -1;
	/**
	 * Stays -1 until the first frame applies a padding; compared with toPadding to decide when to
	 * stop.
	 */
	private int lastPadding = -1;

	public SmoothChangePaddingRunnable(HeaderPullLayout layout, 
			int fromPadding, int toPadding, long duration, 
			OnSmoothScrollFinishedListener listener) {
		this.layout = layout;
		
		running = true;

		this.fromPadding = fromPadding;
		this.toPadding = toPadding;
		// Signed, so the padding can shrink as well as grow.
		this.distance = this.toPadding - this.fromPadding;
		this.duration = duration;
		this.listener = listener;

		interpolator = new LinearInterpolator();
	}
	
	/**获取终点的padding*/
	public final int getPaddingTo() {
		return toPadding;
	}

	@Override
	public final void run() {

		/**
		 * Only set startTime if this is the first time we're starting,
		 * else actually calculate the padding
		 */
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {

			/**
			 * The elapsed fraction is normalized to 0..1000 in long arithmetic
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			// Clamping makes late frames land exactly on toPadding.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			// Example: from 0 to -100 at 500 gives 0.5 * -100 + 0 = -50; the cast truncates toward
			// zero.
			lastPadding = (int) (interpolator.getInterpolation(normalizedTime / 1000f) * distance + fromPadding);
			applyPaddingTop(lastPadding);
		}

		// If we're not at the target padding, keep going...
		if (running && toPadding != lastPadding) {
			ViewCompat.postOnAnimation(layout, this);
		} else {
			// Reached on hitting the target or on a run that finds running false.
			if (listener != null) {
				listener.onSmoothScrollFinished();
			}
		}
	}
	
	private void applyPaddingTop(int paddingTop) {
		Log.i("widget.HeaderPullLayout", "-------- change padding: " + paddingTop);
		// Keeps the other three paddings, unlike HeaderPullLayout.setPullPadding(int), which
		// zeroes them.
		layout.setPadding(layout.getPaddingLeft(), paddingTop, layout.getPaddingRight(), layout.getPaddingBottom());
	}

	public final boolean isRunning() {
		return running && toPadding != lastPadding;
	}

	public final void stop() {
		running = false;
		// Removes queued frames, so the padding stays at its last applied value.
		layout.removeCallbacks(this);
	}
	
	public final void finish() {
		// The padding is set before stopping, so the view ends exactly at the target even
		// mid-animation.
		applyPaddingTop(toPadding);
		stop();
	}
}
