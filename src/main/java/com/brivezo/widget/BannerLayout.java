/*
 * Wraps a ViewPager and a circle page indicator, inflated from a layout, into a banner that turns
 * its pages on a timer. The rotation runs on a BannerLayout$RotateHandler that reads the
 * package-private viewPager and interceptScroll fields. Attaching to a window posts the first
 * message and detaching removes all of them. A touch pauses the rotation on down and resumes it on
 * up or cancel, and pause, resume and restart give callers control of the same message loop.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.brivezo.lib.special.movie.R;
import com.brivezo.lib.vpi.CirclePageIndicator;
import com.brivezo.log.Log;

/**
 * A banner view with ViewPager and circle page indicator view
 */
public class BannerLayout extends RelativeLayout {
	ViewPager viewPager;
	private CirclePageIndicator indicator;
	/**
	 * Read by the rotate handler on each tick. While it is true the handler skips the page change
	 * but keeps scheduling ticks.
	 */
	boolean interceptScroll; // true，禁止滚动
	/** 当前是否自动滚动 */
	private boolean rotate = true;
	
	/*
	 * Styles that can be applied to the view
	 */
	private int fillColor;
	private int pageColor;
	private int strokeFillColor;
	private int strokePageColor;
	private float strokeWidth;

	public BannerLayout(Context context) {
		this(context, null);
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Indicator colours and stroke width come from the CirclePageIndicator styleable. The
		// defaults are white fill, grey pages and a stroke width of 0.
		TypedArray newAttrs = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
		fillColor = newAttrs.getColor(R.styleable.CirclePageIndicator_vpiFillColor, Color.parseColor("#ffffff"));
		pageColor = newAttrs.getColor(R.styleable.CirclePageIndicator_vpiPageColor, Color.parseColor("#707070"));
		strokeFillColor = newAttrs.getColor(R.styleable.CirclePageIndicator_vpiStrokeFillColor, Color.parseColor("#ffffff"));
		strokePageColor = newAttrs.getColor(R.styleable.CirclePageIndicator_vpiStrokePageColor,  Color.parseColor("#707070"));
		strokeWidth = newAttrs.getDimension(R.styleable.CirclePageIndicator_vpiStrokeWidth, 0);
		newAttrs.recycle();

		// The handler is created before inflation so that it already exists when attach or touch
		// events call pause or resume.
		rotateHandler = new BannerLayout$RotateHandler(this);
		LayoutInflater.from(getContext()).inflate(R.layout.lib_cias_layout_banner, this);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicators);
		if (fillColor != -1000) {
			indicator.setFillColor(fillColor);
		}
		if (pageColor != -1000) {
			indicator.setPageColor(pageColor);
		}
		if (strokeFillColor != -1000) {
			indicator.setStrokeFillColor(strokeFillColor);
		}
		if (strokePageColor != -1000) {
			indicator.setStrokePageColor(strokePageColor);
		}
		if (strokeWidth != -1f) {
			indicator.setStrokeWidth(strokeWidth);
		}
	}
	
	/**
	 * 是否需要轮播
	 * @param rotate
	 */
	public void setRotate(boolean rotate){
		// Only read when resume or onAttachedToWindow posts a tick. Setting it to false does not
		// remove ticks already queued, so pause() is what stops a running loop.
		this.rotate = rotate;
	}
	
	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		super.onInterceptHoverEvent(event);
		// Returning true marks every hover event as intercepted by the banner, whatever super
		// returned.
		return true;
	}

	public void setAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}
	/**
	 * 监听页面切换
	 *
	 * @param listener 监听
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		indicator.setOnPageChangeListener(listener);
	}

	/**
	 * 重新开始
	 */
	public void restart() {
		// An adapter must be set before this call, since its count is read. With no pages the
		// banner stays paused.
		pause();
		if (viewPager.getAdapter().getCount() > 0) {
			setCurrentItem(0);
			resume();
		}
	}
	
	/** 
	 * 恢复自动轮播
	 */
	public void resume() {
		if (rotate) {
			// Posts after HANDLER_INTERVAL, so the first page change comes 3000 ms after resuming.
			// Each call adds its own self-repeating tick, so pause first to keep a single loop.
			rotateHandler.sendMessageDelayed(rotateHandler.obtainMessage(0), HANDLER_INTERVAL);
		}
	}

	/** 
	 * 暂停自动轮播
	 */
	public void pause() {
		rotateHandler.removeMessages(0);
	}
	/**
	 * 设置当前第几页
	 * @param item
	 */
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
	}
	
	public void setCurrentItem(int item, boolean smoothScroll) {
		viewPager.setCurrentItem(item, smoothScroll);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (rotate) {
			// Unlike resume, this posts with no delay, so the page advances once as soon as the
			// view is attached.
			rotateHandler.sendMessage(rotateHandler.obtainMessage(0));
		}
	}

	@Override
	public boolean isActivated() {
		return super.isActivated();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		rotateHandler.removeMessages(0);// 停止广告轮播
	}
	
	/**
	 * 定时调转ViewPage页卡
	 */
	private static final long HANDLER_INTERVAL = 3000;

	private BannerLayout$RotateHandler rotateHandler;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Pausing on finger down stops the timer from moving the page while the user drags.
			// The event still goes on to the children below.
			pause();
			Log.e("test", "---------- ACTION_DOWN ...");
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			resume();
			Log.e("test", "---------- ACTION_UP / ACTION_CANCEL ...");
			break;

		case MotionEvent.ACTION_MOVE:
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
