/*
 * An ImageButton that overlays a play-button drawable at its center while setPlayable(true) is in
 * effect. The bounds are worked out on the first draw after a change and cached through
 * boundsReady. Each setter clears that flag, so the next onDraw recomputes them.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.brivezo.lib.special.movie.R;

public class TrailerView extends ImageButton {

	private boolean playable;
	private boolean boundsReady;
	private Drawable playButton;
	private int playButtonWidth, playButtonHeight;

	public TrailerView(Context context) {
		super(context);
	}

	public TrailerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TrailerView);
		playButton = a.getDrawable(R.styleable.TrailerView_playButton);
		playButtonWidth = a.getDimensionPixelOffset(
				R.styleable.TrailerView_playButtonWidth, -1);
		playButtonHeight = a.getDimensionPixelOffset(
				R.styleable.TrailerView_playButtonHeight, -1);

		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (playButton != null && playable) {
			if (!boundsReady) {
				// reset the button's bounds
				int vw = getWidth();
				int vh = getHeight();
				int iw, ih;
				// Non-positive configured sizes, including the -1 default and the 0 noted in
				// setPlayButtonDimens, fall back to the drawable's intrinsic size.
				if (playButtonWidth > 0) {
					iw = playButtonWidth;
				} else {
					iw = playButton.getIntrinsicWidth();
				}
				if (playButtonHeight > 0) {
					ih = playButtonHeight;
				} else {
					ih = playButton.getIntrinsicHeight();
				}
				// Scales the icon to fit 10 px inside each dimension, using the larger ratio.
				// Example: for a 100x60 view and a 120x40 icon, the ratios are 1.33 and 0.8, so
				// both sizes are divided by 1.33 to give 90x30, placed at left 5, top 15.
				float tw = iw * 1.0f / (vw - 10);
				float th = ih * 1.0f / (vh - 10);
				if (tw > th) {
					th = tw;
				}
				if (th > 1.0f) {
					ih /= th;
					iw /= th;
				}
				int cleft = (vw - iw) >> 1;
				int ctop = (vh - ih) >> 1;
				playButton.setBounds(cleft, ctop, iw + cleft, ih + ctop);
				boundsReady = true;
			}
			playButton.draw(canvas);
		}
	}

	public void setPlayButton(int resId) {
		playButton = getResources().getDrawable(resId);
		boundsReady = false;
		invalidate();
		requestLayout();
	}

	/**
	 * 设置播放按钮的宽度和高度
	 * 当width或者height用0时 则使用源图片宽高
	 * @param width
	 * @param height
	 */
	public void setPlayButtonDimens(int width, int height){
		this.playButtonWidth = width;
		this.playButtonHeight = height;
		boundsReady = false;
		invalidate();
		requestLayout();
	}

	public void setPlayable(boolean playable) {
		this.playable = playable;
		boundsReady = false;
		invalidate();
		requestLayout();
	}
}
