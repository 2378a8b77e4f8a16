/*
 * Adds paging for load-more to the pull-to-refresh list. It builds its pull proxy in AutoLoadMore
 * mode and forwards the has-more flag to that proxy. When scrolling comes to rest and a refresh
 * listener is set, the proxy is told so it can decide whether to load more. Each full-list tip (no
 * data, network off, loading) also hides the footer loading row. The page counter changes only
 * through resetPageNo and addPageNo, so callers drive it.
 */
package com.brivezo.improver.prl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.brivezo.improver.prl.internal.PullRefreshProxy;
import com.brivezo.improver.prl.internal.PullRefreshProxyBase;

/**
 * <p>
 * 可以拉上加更多，拉下进行刷新的ListView。
 * @see PRListView
 */
public class PRMListView extends PRListView {
	
	private int initialPageNo = 1;
	private int pageNo = 1;

	public PRMListView(Context context) {
		super(context);
	}
	
	public PRMListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PRMListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void notifyScrollStateChanged(int scrollState) {
		// Only the idle state counts, so the load-more check runs once when scrolling stops rather
		// than on every state change. It is skipped while no refresh listener is set.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mOnRefreshListener != null) {
			mPullProxy.notifyScrollIdleForLoadMore();
		}
	}

	@Override
	protected PullRefreshProxy createPullRefreshProxy(Context context, AttributeSet attrs, int defStyle) {
		// The list itself is passed twice as the two view arguments the proxy takes.
		return new PullRefreshProxy(context, attrs, defStyle, this, this, PullRefreshProxyBase.Mode.AutoLoadMore);
	}

	@Override
	public void showNoDataTip() {
		mPullProxy.showNoDataTip();
		mPullProxy.hideFooterLoadingMore();
	}

	@Override
	public void showNetworkDisalbedTip() {
		mPullProxy.showNetworkDisableTip();
		mPullProxy.hideFooterLoadingMore();
	}

	@Override
	public void showLoadingProgress() {
		mPullProxy.showLoadingProgress();
		mPullProxy.hideFooterLoadingMore();
	}

	/**
	 * 判断是否还有更多数据，如果为true，表示还存在多条未加载数据，如果为false表示已经全部加载完毕。
	 * @return
	 */
	public boolean isHasMore() {
		return mPullProxy.isHasMore();
	}
	
	/**
	 * 设置是否还有更多数据
	 * @param hasMore
	 */
	public void setHasMore(boolean hasMore) {
		mPullProxy.setHasMore(hasMore);
	}
	
	/**
	 * 设置刷新时的初始页码。
	 * @param initialPageNo
	 */
	public void setInitialPageNo(int initialPageNo) {
		this.initialPageNo = initialPageNo;
	}
	
	/**
	 * 重置{@link #pageNo 页码}
	 */
	public void resetPageNo() {
		// Setting a new initial page does not move pageNo; only this call copies it over, e.g.
		// setInitialPageNo(0) then resetPageNo() makes getPageNo() return 0.
		this.pageNo = initialPageNo;
	}
	
	/**
	 * 添加{@link #pageNo 页码}
	 */
	public void addPageNo() {
		this.pageNo ++;
	}
	
	/**获取设置的初始页码*/
	public int getInitialPageNo() {
		return initialPageNo;
	}
	
	/**获取当前页码*/
	public int getPageNo() {
		return pageNo;
	}
}
