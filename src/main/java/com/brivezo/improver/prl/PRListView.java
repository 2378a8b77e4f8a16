/*
 * A list view with pull-to-refresh supplied by a PullRefreshProxy built during construction, which
 * handles header views, tips and the pull gesture. Touches reach an optional touch listener in
 * dispatchTouchEvent whatever the pull state, while the proxy gets them in onTouchEvent only when
 * pulling is enabled. The pull callbacks forward each state to the pull-event listener, and
 * onRefreshing calls onRefresh for a header pull or loadMore otherwise. Unlike the other list
 * views these callbacks are not final, so subclasses may replace them.
 */
package com.brivezo.improver.prl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.brivezo.improver.lv.ListViewImprove;
import com.brivezo.improver.prl.internal.PullRefreshProxy;
import com.brivezo.improver.prl.internal.PullRefreshProxyBase.Mode;
import com.brivezo.lib.special.movie.R;

public class PRListView extends ListViewImprove implements IPullRefreshBase {
	
	/**
	 * Set in init from createPullRefreshProxy and used by most methods without a null check, so an
	 * override of that factory must not return null.
	 */
	protected PullRefreshProxy mPullProxy;
	protected IOnRefreshListener mOnRefreshListener;// 刷新事件监听
	private IPullEventListener pullEventListener;// 事件监听
	private IOnTouchEventListener touchEventListener;// 事件监听

	/**
	 * Set true in init; pulling needs this and the proxy's isPullEnable together.
	 */
	private boolean pullRefreshable;

	public PRListView(Context context) {
		this(context, null);
	}

	public PRListView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.prlListViewStyle);
	}

	/**
	 * The other constructors chain here, so init runs once, with prlListViewStyle as the default
	 * style attribute.
	 */
	public PRListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Called from the constructor after super, so a subclass's createPullRefreshProxy runs before
	 * that subclass's field initializers.
	 */
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		this.mPullProxy = createPullRefreshProxy(context, attrs, defStyle);
		mPullProxy.proxy();
		pullRefreshable = true;
	}

	protected PullRefreshProxy createPullRefreshProxy(Context context,
			AttributeSet attrs, int defStyle) {
		return new PullRefreshProxy(context, attrs, defStyle, this, this, Mode.PullFromStart);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The null check covers calls that come before init has created the proxy.
		if (mPullProxy != null) {
			mPullProxy.refreshHeaderTipHeight();
		}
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
		return mPullProxy.isPullEnable() && pullRefreshable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {		
		// The touch listener sees every event, even when pulling is disabled, and cannot stop it
		// reaching the list.
		if (touchEventListener != null) {
			touchEventListener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With pulling disabled the list handles the event alone; otherwise the proxy sees it
		// first and the list still decides the return value.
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
	public void setIPullEventListener(IPullEventListener listener) {
		this.pullEventListener = listener;
	}
	
	public void setIOnTouchEventListener(IOnTouchEventListener listener) {
		this.touchEventListener = listener;
	}

	@Override
	public void onReleaseToRefresh(PullMode pullMode) {
		if (pullEventListener != null) {
			pullEventListener.onPullEvent(PullState.RELEASE_TO_REFRESH,
					pullMode);
		}
	}

	@Override
	public void onPullToRefresh(PullMode pullMode) {
		if (pullEventListener != null) {
			pullEventListener.onPullEvent(PullState.PULL_TO_REFRESH, pullMode);
		}
	}

	@Override
	public void onRefreshing(PullMode pullMode) {
		// Header pulls call onRefresh and any other mode calls loadMore, before REFRESHING reaches
		// the pull-event listener.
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
	public void onDone(PullMode pullMode) {
		if (pullEventListener != null) {
			pullEventListener.onPullEvent(PullState.DONE, pullMode);
		}
	}
}
