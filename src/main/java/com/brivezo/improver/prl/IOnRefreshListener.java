package com.brivezo.improver.prl;

/** Told by a pull-refresh list when the header asks for a refresh or the footer for more data. */
public interface IOnRefreshListener {
	void onRefresh();

	void loadMore();
}
