/*
 * A list view whose pull-to-refresh comes from a HeaderImagePullRefreshProxy, which owns the
 * header and background views and also drives scrolling through computeScroll. Unlike the plain
 * list, touches reach the proxy in dispatchTouchEvent, before the list handles them, and only
 * while pulling is enabled. Pull states map to the refresh and pull-event listeners the same way:
 * onRefreshing sends a header pull to onRefresh and any other to loadMore. Callers end a refresh
 * with onRefreshComplete.
 */
package com.brivezo.improver.prl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.brivezo.improver.lv.ListViewImprove;
import com.brivezo.improver.prl.internal.HeaderImagePullRefreshProxy;
import com.brivezo.improver.prl.internal.PullRefreshProxy;
import com.brivezo.improver.prl.internal.PullRefreshProxyBase.Mode;
import com.brivezo.lib.special.movie.R;

public class PRHeaderImageListView extends ListViewImprove implements
		IPullRefreshBase {
	/**
	 * Typed as the header-image proxy so setHeaderView and computeScroll can reach it;
	 * getPullProxy returns it as a plain PullRefreshProxy.
	 */
	protected HeaderImagePullRefreshProxy mPullProxy;
	protected IOnRefreshListener mOnRefreshListener;// 刷新事件监听
	private IPullEventListener pullEventListener;// 事件监听

	private boolean pullRefreshable;

	public PRHeaderImageListView(Context context) {
		this(context, null);
	}

	public PRHeaderImageListView(Context context, AttributeSet attrs) {
		// All constructors chain to the three-argument one so init runs once, with
		// prlListViewStyle as the default style attribute.
		this(context, attrs, R.attr.prlListViewStyle);
	}

	public PRHeaderImageListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Runs from the constructor after super, so a subclass override of createPullRefreshProxy runs
	 * before that subclass's field initializers.
	 */
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		this.mPullProxy = createPullRefreshProxy(context, attrs, defStyle);
		mPullProxy.proxy();
		pullRefreshable = true;
	}

	protected HeaderImagePullRefreshProxy createPullRefreshProxy(
			Context context, AttributeSet attrs, int defStyle) {
		return new HeaderImagePullRefreshProxy(context, attrs, defStyle, this,
				this, Mode.PullFromStart);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The null check covers size or header calls that arrive before init has built the proxy.
		if (mPullProxy != null) {
			mPullProxy.refreshHeaderTipHeight();
		}
	}

	/**
	 * 使用自定义的header刷新view
	 * 
	 * @param headerView
	 * @param upBackgroundView
	 * @param layoutParams
	 */
	public void setHeaderView(View headerView, View upBackgroundView,
			ViewGroup.LayoutParams layoutParams) {
		// The views go to the proxy only; they are not added to the list's own header views.
		mPullProxy.setHeaderView(headerView, upBackgroundView, layoutParams);
	}

	@Override
	public void addHeaderView(View v) {
		addHeaderView(v, null, true);
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);

		if (mPullProxy != null) {
			// The proxy always gets null data and selectable true, whatever the caller passed.
			mPullProxy.addHeaderView(v, null, true);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The proxy is notified before the adapter is installed.
		this.mPullProxy.notifySetAdapter();
		super.setAdapter(adapter);
	}

	/**
	 * 显示空数据提示
	 */
	public void showNoDataTip() {
		mPullProxy.showNoDataTip();
	}

	/**
	 * 显示网络连接不可用提示
	 */
	public void showNetworkDisalbedTip() {
		mPullProxy.showNetworkDisableTip();
	}

	/**
	 * 隐藏提示信息
	 */
	public void hideNoDataTip() {
		mPullProxy.hideNoDataTip();
	}

	/**
	 * 设置正在载入的提示文字
	 * 
	 * @param text
	 */
	public void setLoadingTip(String text) {
		mPullProxy.setLoadingTip(text);
	}

	/**
	 * 显示正在载入提示
	 */
	public void showLoadingProgress() {
		mPullProxy.showLoadingProgress();
	}

	/**
	 * 设置头部和尾部提示文字的颜色
	 * 
	 * @param color
	 */
	public void setHeaderTextColor(int color) {
		mPullProxy.setHeaderTextColor(color);
	}

	public void setNoDataTip(int resId) {
		mPullProxy.setNoDataTip(resId);
	}

	public void setNoDataTip(String tip) {
		mPullProxy.setNoDataTip(tip);
	}

	public PullRefreshProxy getPullProxy() {
		return mPullProxy;
	}

	public void setPullRefreshable(boolean pullRefreshable) {
		this.pullRefreshable = pullRefreshable;
	}

	protected boolean isPullEnable() {
		// Pulling needs both the proxy's own flag and this view's switch.
		return mPullProxy.isPullEnable() && pullRefreshable;
	}

	public void onRefreshComplete() {
		mPullProxy.onRefreshComplete();
	}

	public void setIOnRefreshListener(IOnRefreshListener l) {
		mOnRefreshListener = l;
	}

	@Override
	public void setIPullEventListener(IPullEventListener listener) {
		this.pullEventListener = listener;
	}

	@Override
	public final void onReleaseToRefresh(PullMode pullMode) {
		if (pullEventListener != null) {
			pullEventListener.onPullEvent(PullState.RELEASE_TO_REFRESH,
					pullMode);
		}
	}

	@Override
	public final void onPullToRefresh(PullMode pullMode) {
		if (pullEventListener != null) {
			pullEventListener.onPullEvent(PullState.PULL_TO_REFRESH, pullMode);
		}
	}

	@Override
	public final void onRefreshing(PullMode pullMode) {
		// Header pulls call onRefresh and every other mode calls loadMore, before the pull-event
		// listener hears REFRESHING.
		if (pullMode == PullMode.Header) {
			if (mOnRefreshListener != null)
				mOnRefreshListener.onRefresh();
		} else {
			if (mOnRefreshListener != null)
				mOnRefreshListener.loadMore();
		}
		if (pullEventListener != null) {
			pullEventListener.onPullEvent(PullState.REFRESHING, pullMode);
		}
	}

	@Override
	public final void onDone(PullMode pullMode) {
		if (pullEventListener != null) {
			pullEventListener.onPullEvent(PullState.DONE, pullMode);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The proxy sees each event before the list's children and onTouchEvent, but cannot
		// consume it: the result always comes from super.
		if (isPullEnable()) {
			mPullProxy.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Scrolling is left entirely to the proxy; super.computeScroll is never called.
		mPullProxy.computeScroll();
	}
}
