/*
 * Expandable list that builds its proxy in AutoLoadMore mode and keeps the page counter read by
 * ListViewHelper.handlePagedResult. When scrolling becomes idle and a refresh listener is set, it
 * asks the proxy to check for loading more. Its tip-showing methods also hide the footer loading
 * indicator, and has-more state is held by the proxy.
 */
package com.brivezo.improver.prl;

import android.content.Context;
import android.util.AttributeSet;

import com.brivezo.improver.prl.internal.PullRefreshProxy;
import com.brivezo.improver.prl.internal.PullRefreshProxyBase.Mode;

public class PRMExpandableListView extends PRExpandableListView {
	/**
	 * Both counters start at 1; setInitialPageNo does not move pageNo, so call resetPageNo after
	 * changing it.
	 */
	private int initialPageNo = 1;// 初始页码
	private int pageNo = 1;// 页码

	public PRMExpandableListView(Context context) {
		super(context);
	}

	public PRMExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PRMExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void notifyScrollStateChanged(int scrollState) {
		// Only the idle state counts, and only with a refresh listener, since loadMore is the call
		// that would fetch the next page.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (mOnRefreshListener != null) {
				mPullProxy.notifyScrollIdleForLoadMore();
			}
		}
	}

	@Override
	protected PullRefreshProxy createPullRefreshProxy(Context context, AttributeSet attrs, int defStyle) {
		return new PullRefreshProxy(context, attrs, defStyle, this, this, Mode.AutoLoadMore);
	}

	@Override
	public void showNoDataTip() {
		mPullProxy.showNoDataTip();
		// The footer loading indicator is hidden so it does not show next to the tip.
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

	public void setHeaderPullStatusHint(int[] hint) {
	}

	/**
	 * 是否还有更多
	 * 
	 * @return 是否还有更多
	 */
	public boolean isHasMore() {
		return this.mPullProxy.isHasMore();
	}

	/**
	 * 设置是否还有更多
	 * 
	 * @param hasMore
	 */
	public void setHasMore(boolean hasMore) {
		this.mPullProxy.setHasMore(hasMore);
	}

	/**
	 * 设置初始页码
	 * 
	 * @param initialPageNo
	 *            初始页码
	 */
	public void setInitialPageNo(int initialPageNo) {
		this.initialPageNo = initialPageNo;
	}

	/**
	 * 重置页码
	 * 
	 */
	public void resetPageNo() {
		this.pageNo = initialPageNo;
	}

	/**
	 * 增加页码+1
	 * 
	 */
	public void addPageNo() {
		// handlePagedResult calls this only after a non-empty page; starting from 1, one non-empty
		// page makes getPageNo return 2.
		this.pageNo += 1;
	}

	public int getInitialPageNo() {
		return initialPageNo;
	}

	public int getPageNo() {
		return pageNo;
	}
}
