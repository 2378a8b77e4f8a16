/*
 * Draws a row of page dots for a ViewPager and keeps them in step with it. setViewPager registers
 * the indicator as the pager's page-change listener. onPageSelected then redraws so the
 * highlighted dot moves, and every page event is passed on to the listener set through
 * setOnPageChangeListener. The dot count comes from the pager's adapter and is read by both
 * onMeasure and onDraw, so notifyDataSetChanged requests a layout as well as a redraw. Colours
 * come from styled attributes with defaults, and the stroke width from a dimension that defaults
 * to 0.
 */
package com.brivezo.lib.vpi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.lib.special.movie.R;

/**
 * Draws one circle per page of a ViewPager in a centred row: the current page in the fill colour
 * ringed with the stroke fill colour, the others in the page colour ringed with the stroke page
 * colour.
 */
public class CirclePageIndicator extends View implements PageIndicator {
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int fillColor, pageColor, strokeFillColor, strokePageColor;
	/**
	 * Fixed at 3 times the display density, so 6px on a density-2 screen; no setter changes it.
	 */
	private final float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
		fillColor = a.getColor(R.styleable.CirclePageIndicator_vpiFillColor, 0xffffffff);
		pageColor = a.getColor(R.styleable.CirclePageIndicator_vpiPageColor, 0xff707070);
		strokeFillColor = a.getColor(R.styleable.CirclePageIndicator_vpiStrokeFillColor, 0xffffffff);
		strokePageColor = a.getColor(R.styleable.CirclePageIndicator_vpiStrokePageColor, 0xff707070);
		// A width of 0 turns the ring off, since onDraw only strokes when the width is above 0.
		strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_vpiStrokeWidth, 0));
		a.recycle();
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		radius = 3 * getResources().getDisplayMetrics().density;
	}

	public void setFillColor(int color) {
		fillColor = color;
		invalidate();
	}

	public void setPageColor(int color) {
		pageColor = color;
		invalidate();
	}

	public void setStrokeFillColor(int color) {
		strokeFillColor = color;
		invalidate();
	}

	public void setStrokePageColor(int color) {
		strokePageColor = color;
		invalidate();
	}

	public void setStrokeWidth(float width) {
		strokePaint.setStrokeWidth(width);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Each dot takes 2*radius and each gap between dots another 2*radius, plus 1 so the int
		// cast does not cut a pixel; with radius 6 and 3 pages that is 36+24+1 = 61px plus
		// padding.
		int w = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
		// The full stroke width is added because half of the ring lies outside the radius on each
		// side.
		int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth() + 1);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		int currentPage = viewPager.getCurrentItem();
		float step = 4 * radius;
		// Centres the row in the padded width: with width 100, no padding, 3 pages and step 24,
		// the centres fall at 26, 50 and 74.
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * step) / 2f;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++, x += step) {
			boolean current = i == currentPage;
			fillPaint.setColor(current ? fillColor : pageColor);
			canvas.drawCircle(x, y, radius, fillPaint);
			if (strokePaint.getStrokeWidth() > 0) {
				strokePaint.setColor(current ? strokeFillColor : strokePageColor);
				canvas.drawCircle(x, y, radius, strokePaint);
			}
		}
	}

	/**
	 * Gives 0 when no pager or adapter is attached, so onMeasure returns only padding plus 1 and
	 * onDraw draws nothing.
	 */
	private int getCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Unhooks from the previous pager first, so events from it no longer move the dots.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
