/*
 * Horizontal container for tab title views that paints a selection indicator, a bottom border and
 * vertical dividers between tabs. The owning layout passes scroll progress to onPageScrolled,
 * which stores the current position and fractional offset and triggers a redraw. onDraw slides the
 * indicator between the current and next child by that offset and blends their colors. Colors come
 * from a custom SlidingTabLayout$TabColorizer when one is set, otherwise from the default
 * colorizer; either color setter drops the custom one.
 */
package com.brivezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

	private final int bottomBorderThickness;
	private final Paint bottomBorderPaint;

	private final int indicatorThickness;
	private final Paint indicatorPaint;

	private final float dividerHeightRatio;
	private final Paint dividerPaint;

	private final int bottomBorderColor;
	private final SlidingTabStrip$SimpleTabColorizer defaultColorizer;

	private int selectedPosition;
	private float selectionOffset;

	private SlidingTabLayout$TabColorizer customColorizer;

	SlidingTabStrip(Context context) {
		super(context, null);

		// A LinearLayout skips onDraw by default; clearing this flag makes the indicator, border
		// and dividers paint.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		final int themeForegroundColor = outValue.data;

		// Keeps the theme foreground's RGB but replaces its alpha.
		bottomBorderColor = setColorAlpha(themeForegroundColor, (byte) 0x26);
		defaultColorizer = new SlidingTabStrip$SimpleTabColorizer();
		defaultColorizer.setIndicatorColors(0xFF33b5e5);

		defaultColorizer
				.setDividerColors(setColorAlpha(themeForegroundColor, (byte) 0x20));

		bottomBorderThickness = (int) (2 * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(bottomBorderColor);

		// The indicator spans from height minus this thickness to the bottom, so in a strip 56dp
		// tall or shorter it covers the full tab height.
		indicatorThickness = (int) (56 * density);
		indicatorPaint = new Paint();

		// Divider height as a fraction of the strip height, clamped to 0 to 1 in onDraw.
		dividerHeightRatio = 0.5f;
		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (1 * density));
	}

	void setCustomTabColorizer(SlidingTabLayout$TabColorizer customTabColorizer) {
		customColorizer = customTabColorizer;
		invalidate();
	}

	void setSelectedIndicatorColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		defaultColorizer.setIndicatorColors(colors);
		invalidate();
	}

	void setDividerColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		defaultColorizer.setDividerColors(colors);
		invalidate();
	}

	void onPageScrolled(int position, float positionOffset) {
		// position must be a valid child index; positionOffset is the 0 to 1 progress toward the
		// next tab.
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	/**
	 * Reused on every draw to avoid allocating a rect per frame.
	 */
	RectF indicatorRect = new RectF();

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		// E.g. height 48 gives a 24 px divider, centered with its top at 12.
		final int dividerHeightPx = (int) (Math.min(
				Math.max(0f, dividerHeightRatio), 1f) * height);
		final SlidingTabLayout$TabColorizer tabColorizer = customColorizer != null ? customColorizer
				: defaultColorizer;

		if (childCount > 0) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			// Interpolates only while moving toward an existing next tab; the last tab keeps its
			// own bounds.
			if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = tabColorizer
						.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// The offset weights the next tab's color, so at 0.25 the result is a quarter
					// next and three quarters current.
					color = blendColors(nextColor, color, selectionOffset);
				}

				View nextTitle = getChildAt(selectedPosition + 1);
				// Linear interpolation of the edges: a current left of 0, a next left of 100 and
				// an offset of 0.25 give 25.
				left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset)
						* left);
				right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset)
						* right);
			}

			indicatorPaint.setColor(color);
			indicatorRect.set(left, height - indicatorThickness, right, height);
			canvas.drawRoundRect(indicatorRect, 6f, 6f, indicatorPaint);
		}

		// Painted after the indicator, so the border covers the indicator's bottom edge.
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				bottomBorderPaint);

		int separatorTop = (height - dividerHeightPx) / 2;
		// One divider at each child's right edge, skipping the last child.
		for (int i = 0; i < childCount - 1; i++) {
			View child = getChildAt(i);
			dividerPaint.setColor(tabColorizer.getDividerColor(i));
			canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
					separatorTop + dividerHeightPx, dividerPaint);
		}
	}

	/**
	 * Per-channel weighted mean with ratio applied to color1, e.g. red 200 and 100 at 0.25 give
	 * 125. Color.rgb makes the result fully opaque.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	private static int setColorAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

}
