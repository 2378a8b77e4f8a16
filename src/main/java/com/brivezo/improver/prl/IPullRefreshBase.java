package com.brivezo.improver.prl;

/** Callbacks a PullRefreshProxy gives the list it drives. */
public interface IPullRefreshBase {
	void onReleaseToRefresh(PullMode pullMode);

	void onPullToRefresh(PullMode pullMode);

	void onRefreshing(PullMode pullMode);

	void onDone(PullMode pullMode);

	void setIPullEventListener(IPullEventListener listener);
}
