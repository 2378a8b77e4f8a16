/*
 * Pull indicator shown above (Header mode) or below (any other mode) a list: an arrow, a spinner
 * and a status text that switch among four states. Each state setter takes label index 0 pull, 1
 * release, 2 refreshing or 3 done from mPullStatusHints, or from the built-in header or footer
 * table if that is null. The arrow flips with a 250 ms rotation on release and turns back with a
 * 200 ms one on pull. Top padding positions the row; a smooth change is handed to a
 * SmoothChangePaddingRunnable posted on this view. A force-hide flag makes every state setter only
 * hide the views until it is cancelled.
 */
package com.brivezo.improver.prl.extras;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivezo.improver.prl.PullMode;
import com.brivezo.lib.special.movie.R;

/**
 * 
 * <p>
 * 位于ListView作为头部视图显示 或 作为底部视图显示的布局。
 * 
 * <p>
 * 可以设置背景图片、文字颜色、前置箭头等。
 */
public class HeaderPullLayout extends LinearLayout {
	/**
	 * One linear interpolator serves both rotations of every instance; LinearInterpolator keeps no
	 * per-use state.
	 */
	private static final Interpolator interpolator = new LinearInterpolator();

	protected View mPullHeaderView;
	protected ProgressBar mProgressBar;
	protected TextView mStateTextView;
	protected RelativeLayout mHeaderLayout;
	protected ImageView mArrowImageView;
	protected RotateAnimation mRotateAnimation, mReverseAnimation;
	protected boolean mHideForce;
	/**
	 * Four string resource ids, indexed 0 pull, 1 release, 2 refreshing, 3 done, matching the
	 * state setters.
	 */
	protected int[] mPullStatusHints;
	/**
	 * 执行方向
	 */
	protected PullMode mPullMode;
	
	public HeaderPullLayout(Context context) {
		this(context, PullMode.Header);
	}

	public HeaderPullLayout(Context context, PullMode pullMode) {
		super(context);
		
		this.mPullMode = pullMode;

		init(context, mPullMode);
	}

	protected void init(Context context, PullMode pullMode) {
		// Both branches inflate the same layout; only the default label table differs.
		if(pullMode == PullMode.Header) {
			mPullHeaderView = View.inflate(context, R.layout.lib_prl_header_vertical, null);
			mPullStatusHints = headerLabels;
		} else {
			mPullHeaderView = View.inflate(context, R.layout.lib_prl_header_vertical, null);
			mPullStatusHints = footerLabels;
		}

		mHeaderLayout = (RelativeLayout) mPullHeaderView.findViewById(R.id.lay_pull_header);
		mStateTextView = (TextView) mPullHeaderView.findViewById(R.id.tv_pull_state);
		mProgressBar = (ProgressBar) mPullHeaderView.findViewById(R.id.pull_progress_bar);
		mArrowImageView = (ImageView) mPullHeaderView.findViewById(R.id.iv_pull_arrow);

		// The view is inflated without a parent, so its root layout attributes are dropped and
		// addView gives it default params.
		addView(mPullHeaderView);

		initAnimations();
	}

	protected void initAnimations() {
		// The pivot is the arrow's centre; fillAfter holds the -180 end rotation until the reverse
		// animation or clearAnimation resets it.
		mRotateAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setDuration(250);
		mRotateAnimation.setInterpolator(interpolator);
		mRotateAnimation.setFillAfter(true);

		mReverseAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mReverseAnimation.setDuration(200);
		mReverseAnimation.setInterpolator(interpolator);
		mReverseAnimation.setFillAfter(true);
	}

	
	//============================ Pull Header/Footer Start =================================
	
	/**
	 * 设置加载栏的高度
	 * @param height
	 */
	public void setHeaderSize(int height) {
		// Width fills the parent; only the height changes.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mHeaderLayout.setLayoutParams(params);
		
		requestLayout();
		invalidate();
	}
	
	/**
	 * 初始化不同状态时显示的文字
	 * @param statusLabels 大小为4
	 */
	public void setPullStatusLabels(int[] statusLabels) {
		// Null or empty input sets all four slots to the null-label resource, not to the defaults.
		if(statusLabels == null || statusLabels.length == 0) {
			mPullStatusHints = new int[] { 
				R.string.lib_prl_label_null, 
				R.string.lib_prl_label_null, 
				R.string.lib_prl_label_null, 
				R.string.lib_prl_label_null
			};
		} else {
			// The result is always four long (the header table's size), whatever the input length.
			// Missing or non-positive ids fall back slot by slot to this mode's defaults, e.g.
			// input {a, 0} in Header mode gives {a, release, refreshing, done}.
			int length = headerLabels.length;
			mPullStatusHints = new int[length];
			
			int inputLength = statusLabels.length;
			for (int i = 0; i < length; i++) {
				if(i < inputLength) {
					int label = statusLabels[i];
					if(label <= 0) {
						label = getStatusLabel(i);
					}
					mPullStatusHints[i] = label;
				} else {
					mPullStatusHints[i] = getStatusLabel(i);
				}
			}
		}
	}
	
	/**
	 * 从预定义文字中取出标签
	 * @param statusId 状态id
	 * @return
	 */
	private int getStatusLabel(int statusId) {
		// statusId must be 0..3; every mode other than Header reads the footer table.
		return mPullMode == PullMode.Header ? 
				headerLabels[statusId] : 
					footerLabels[statusId];
	}
	
	/**
	 * 快速设置开始的padding
	 * @param startPadding
	 */
	public void setPullPadding(int startPadding) {
		// Clears left, right and bottom padding as well.
		setPadding(0, startPadding, 0, 0);
	}
	
	/**
	 * 为拉动布局设置padding
	 * @param startPadding 开始padding
	 * @param smooth	是否平滑变更
	 */
	public void setPullPadding(int startPadding, boolean smooth) {
		if(!smooth) {
			setPullPadding(startPadding);
		} else {
			int from = getPaddingTop();
			long animatorDuration = 0;
			
			// 时长按移动距离与加载栏高度之比计算，限制在200到400毫秒之间
			ViewGroup.LayoutParams lp = mHeaderLayout.getLayoutParams();
			if(lp != null && lp.height > 0) {
				// Worked example: height 100 and a 300 px move give 300/100/2*200 = 300 ms. A 50
				// px move gives 50 ms, raised to 200. A 900 px move gives 900 ms, cut to 400.
				animatorDuration = (int) ((Math.abs(startPadding - from) * 1.0 / lp.height) / 2.0 * 200.0);
				
				if(animatorDuration > 400) {
					animatorDuration = 400;
				} else if(animatorDuration < 200) {
					animatorDuration = 200;
				}
			} else {
				// 未取到高度,使用最短时间
				animatorDuration = 200;
			}
			
			// Start from the running animation's target, because finish() below snaps the padding
			// there before the new run begins.
			if(paddingRunnable != null && paddingRunnable.isRunning()) {
				from = paddingRunnable.getPaddingTo();
			}
			
			if(paddingRunnable != null) {
				if(paddingRunnable.isRunning()) {
					// 调用finish以先应用终点padding再停止
					paddingRunnable.finish();
				} else {
					paddingRunnable.stop();
				}
			}
			
			// The listener does nothing. The runnable's first run only records the start time, so
			// visible motion starts on the following frame.
			paddingRunnable = new SmoothChangePaddingRunnable(this, from, startPadding, animatorDuration, 
					new OnSmoothScrollFinishedListener() {
						
						@Override
						public void onSmoothScrollFinished() {
						}
					});
			
			post(paddingRunnable);
		}
	}
	
	/**
	 * Latest padding animation, kept so the next smooth call can end it; null until the first
	 * smooth change.
	 */
	private SmoothChangePaddingRunnable paddingRunnable;

	/**
	 * 设置头部背景图片
	 * 
	 * @param resId
	 */
	public void setHeaderBackground(int resId) {
		mHeaderLayout.setBackgroundResource(resId);
	}

	/**
	 * 设置头部文字颜色
	 * 
	 * @param color
	 */
	public void setHeaderTextColor(int color) {
		mStateTextView.setTextColor(color);
	}

	/**
	 * 设置头部前置箭头图片
	 * 
	 * @param resId
	 */
	public void setHeaderPullArrow(int resId) {
		mArrowImageView.setImageResource(resId);
	}

	private void hideStateViews() {
		// Uses INVISIBLE, not GONE, so the row keeps its size while hidden.
		if (mArrowImageView.getVisibility() == View.VISIBLE) {
			mArrowImageView.setVisibility(View.INVISIBLE);
		}
		if (mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		if (mStateTextView.getVisibility() == View.VISIBLE) {
			mStateTextView.setVisibility(View.INVISIBLE);
		}
	}
	private int[] getVisiblePullLabels() {
		if(mPullMode == PullMode.Header) {
			// init always fills mPullStatusHints, so the table fallback applies only if it has
			// become null.
			return mPullStatusHints == null ? headerLabels : mPullStatusHints;
		} else {
			return mPullStatusHints == null ? footerLabels : mPullStatusHints;
		}
	}

	public void setReleaseToRefreshState() {
		if (mHideForce) {
			hideStateViews();
			return;
		}
		mProgressBar.setVisibility(View.GONE);
		mArrowImageView.setVisibility(View.VISIBLE);
		mStateTextView.setVisibility(View.VISIBLE);
		// The flip is held by fillAfter until setPullToRefreshState(true) plays the reverse or
		// setRefreshingState or setDoneState clears it.
		mArrowImageView.startAnimation(mRotateAnimation);
		
		int[] labels = getVisiblePullLabels();
		
		mStateTextView.setText(labels[1]);
	}

	public void setPullToRefreshState(boolean clearAnimation) {
		if (mHideForce) {
			hideStateViews();
			return;
		}
		mProgressBar.setVisibility(View.GONE);
		mStateTextView.setVisibility(View.VISIBLE);
		mArrowImageView.setVisibility(View.VISIBLE);
		
		// Pass true when coming back from the release state; with an unrotated arrow the reverse
		// would snap it to -180 and turn it back.
		if (clearAnimation) {
			mArrowImageView.startAnimation(mReverseAnimation);
		}
		
		int[] labels = getVisiblePullLabels();
		
		mStateTextView.setText(labels[0]);
	}

	public void setRefreshingState() {
		if (mHideForce) {
			hideStateViews();
			return;
		}
		mProgressBar.setVisibility(View.VISIBLE);
		// Clearing drops the held rotation, so the arrow is unrotated the next time it shows.
		mArrowImageView.clearAnimation();
		mArrowImageView.setVisibility(View.GONE);
		
		int[] labels = getVisiblePullLabels();
		
		mStateTextView.setText(labels[2]);
	}

	public void setDoneState() {
		if (mHideForce) {
			hideStateViews();
			return;
		}
		// Arrow and text visibility are left as they were; only the spinner is hidden.
		mProgressBar.setVisibility(View.GONE);
		mArrowImageView.clearAnimation();
		
		int[] labels = getVisiblePullLabels();
		
		mStateTextView.setText(labels[3]);
	}

	/**
	 * 设置字体大小
	 * 
	 * @param typedValue
	 * @param size
	 */
	public void setTextSize(int typedValue, float size) {
		mStateTextView.setTextSize(typedValue, size);
	}

	public void setExtraHeaderView(View view) {
		
	}

	//============================ Pull Header/Footer End =================================

	/**
	 * 强制隐藏Header
	 */
	public void hideHeaderForce() {
		// While set, each state setter hides the views and returns without changing text.
		this.mHideForce = true;
		mStateTextView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
		mArrowImageView.setVisibility(View.INVISIBLE);
	}
	/**
	 * 取消Header强制隐藏
	 */
	public void cancelForceHideHeader() {
		// Views stay hidden until the next state setter shows them.
		this.mHideForce = false;
	}
	
	/**
	 * Header defaults by state index 0..3; setPullStatusLabels also sizes its result from this
	 * table.
	 */
	private static final int[] headerLabels = new int[] {
		R.string.lib_prl_header_pull_label_vertical,
		R.string.lib_prl_header_release_label_vertical,
		R.string.lib_prl_header_refreshing_label_vertical,
		R.string.lib_prl_header_done_label_vertical,
	};
	private static final int[] footerLabels = new int[] {
		R.string.lib_prl_footer_pull_label_vertical,
		R.string.lib_prl_footer_release_label_vertical,
		R.string.lib_prl_footer_refreshing_label_vertical,
		R.string.lib_prl_footer_done_label_vertical,
	};
}
