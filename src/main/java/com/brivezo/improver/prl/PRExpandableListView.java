/*
 * An expandable list view that gets pull-to-refresh by passing its touches, header views and tip
 * display to a PullRefreshProxy built during construction. The IPullRefreshBase callbacks turn
 * each pull state into a call on the optional pull-event listener, and onRefreshing also turns a
 * header pull into onRefresh and any other pull into loadMore on the refresh listener. Callers end
 * a refresh with onRefreshComplete, which ListViewHelper does after updating the tips.
 */
package com.brivezo.improver.prl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.brivezo.improver.lv.ExpandableListViewImprove;
import com.brivezo.improver.prl.internal.PullRefreshProxy;
import com.brivezo.improver.prl.internal.PullRefreshProxyBase.Mode;
import com.brivezo.lib.special.movie.R;

public class PRExpandableListView extends ExpandableListViewImprove implements
		IPullRefreshBase {
	/**
	 * Set in init from createPullRefreshProxy; most methods use it without a null check, so an
	 * override of that factory must not return null.
	 */
	protected PullRefreshProxy mPullProxy;
	protected IOnRefreshListener mOnRefreshListener;// 事件监听
	protected IPullEventListener mPullEventListener;// 事件监听

	/**
	 * Set true in init; pulling needs both this switch and the proxy's own isPullEnable to be
	 * true.
	 */
	private boolean pullRefreshable;

	public PRExpandableListView(Context context) {
		this(context, null);
	}

	public PRExpandableListView(Context context, AttributeSet attrs) {
		// All constructors chain to the three-argument one, so init runs once, with
		// prlListViewStyle as the default style attribute.
		this(context, attrs, R.attr.prlListViewStyle);
	}

	public PRExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Runs from the constructor after super, so a subclass override of createPullRefreshProxy is
	 * called before that subclass's own field initializers have run.
	 */
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		this.mPullProxy = createPullRefreshProxy(context, attrs, defStyle);
		mPullProxy.proxy();
		pullRefreshable = true;
	}

	protected PullRefreshProxy createPullRefreshProxy(Context context,
			AttributeSet attrs, int defStyle) {
		return new PullRefreshProxy(context, attrs, defStyle, this, this,
				Mode.PullFromStart);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The null check covers calls that arrive before init has created the proxy.
		if (mPullProxy != null) {
			mPullProxy.refreshHeaderTipHeight();
		}
	}

	@Override
	public void addHeaderView(View v) {
		// Routed through the three-argument overload so the proxy also learns of the header.
		addHeaderView(v, null, true);
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);

		if (mPullProxy != null) {
			// The proxy always receives null data and selectable true, whatever the caller passed.
			mPullProxy.addHeaderView(v, null, true);
		}
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// The proxy is notified before the adapter is installed on the list.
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
		return mPullProxy.isPullEnable() && pullRefreshable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With pulling disabled the event goes straight to the list; otherwise the proxy sees it
		// first, and the list still gets it and decides the return value.
		if (!isPullEnable()) {
			return super.onTouchEvent(ev);
		}

		mPullProxy.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	public void onRefreshComplete() {
		mPullProxy.onRefreshComplete();
	}

	public void setIOnRefreshListener(IOnRefreshListener l) {
		mOnRefreshListener = l;
	}

	@Override
	public final void onReleaseToRefresh(PullMode pullMode) {
		if (mPullEventListener != null) {
			mPullEventListener.onPullEvent(PullState.RELEASE_TO_REFRESH,
					pullMode);
		}
	}

	@Override
	public final void onPullToRefresh(PullMode pullMode) {
		if (mPullEventListener != null) {
			mPullEventListener.onPullEvent(PullState.PULL_TO_REFRESH, pullMode);
		}
	}

	@Override
	public final void onRefreshing(PullMode pullMode) {
		// A Header pull asks for a full refresh and any other mode asks for the next page; the
		// refresh listener is called before the pull-event listener hears REFRESHING.
		if (pullMode == PullMode.Header) {
			if (mOnRefreshListener != null)
				mOnRefreshListener.onRefresh();
		} else {
			if (mOnRefreshListener != null)
				mOnRefreshListener.loadMore();
		}
		if (mPullEventListener != null) {
			mPullEventListener.onPullEvent(PullState.REFRESHING, pullMode);
		}
	}

	@Override
	public final void onDone(PullMode pullMode) {
		if (mPullEventListener != null) {
			mPullEventListener.onPullEvent(PullState.DONE, pullMode);
		}
	}

	@Override
	public void setIPullEventListener(IPullEventListener listener) {
		this.mPullEventListener = listener;
	}
}
