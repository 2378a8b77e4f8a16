/*
 * Static helpers that load query results into a pull-refresh list's adapter and then update the
 * list's empty-state tip. The handleResult overloads replace the adapter data. The
 * handlePagedResult overloads append one page and update the view's page counter and has-more
 * flag. Every path that passes the null checks ends in the matching handleNoDataTip overload,
 * which picks a tip from adapter emptiness and network state and then calls onRefreshComplete, so
 * callers need not end the refresh themselves.
 */
package com.brivezo.improver.prl;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.brivezo.net.core.NetworkManager;
import com.brivezo.util.CollectionUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.adapter.ExpandableAdapterBase;

import java.util.List;

public final class ListViewHelper {

	public static void handleNoDataTip(Context context, PRListView listView,
			BaseAdapter adapter) {
		// Returning here on a null view or adapter also skips onRefreshComplete, so a refresh in
		// progress is not ended by this call.
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}

		// Empty adapter while offline shows the network tip, and empty while online shows the
		// no-data tip; a non-empty adapter hides whichever tip was showing.
		if (adapter.isEmpty()) {
			if (!NetworkManager.isNetworkAvailable(context)) {
				listView.showNetworkDisalbedTip();
			} else {
				listView.showNoDataTip();
			}
		} else {
			listView.hideNoDataTip();
		}
		// Reached in every branch after the null checks, so an empty or offline load still ends
		// the pull-refresh state.
		listView.onRefreshComplete();
	}

	public static void handleNoDataTip(Context context,
			PRExpandableListView listView, BaseExpandableListAdapter adapter) {
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}

		// Emptiness is judged by group count only: one group with no children counts as data and
		// hides the tip.
		if (adapter.getGroupCount() == 0) {
			if (!NetworkManager.isNetworkAvailable(context)) {
				listView.showNetworkDisalbedTip();
			} else {
				listView.showNoDataTip();
			}
		} else {
			listView.hideNoDataTip();
		}
		listView.onRefreshComplete();
	}

	public static void handleNoDataTip(Context context,
			PRHeaderImageListView listView, BaseAdapter adapter) {
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}

		if (adapter.isEmpty()) {
			if (!NetworkManager.isNetworkAvailable(context)) {
				listView.showNetworkDisalbedTip();
			} else {
				listView.showNoDataTip();
			}
		} else {
			listView.hideNoDataTip();
		}
		listView.onRefreshComplete();
	}

	/**
	 * 处理非分页查询结果
	 * 
	 * @param context
	 * @param listView
	 * @param adapter
	 * @param result
	 */
	public static <T> void handleResult(Context context,
			PRListView listView, AdapterBase<T> adapter, List<T> result) {
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}
		// setData replaces the contents, so the emptiness check that follows sees only this
		// result.
		adapter.setData(result);
		handleNoDataTip(context, listView, adapter);
	}

	/**
	 * 处理非分页查询结果
	 * 
	 * @param context
	 * @param listView
	 * @param adapter
	 * @param result
	 */
	public static <T> void handleResult(Context context,
			PRExpandableListView listView, ExpandableAdapterBase<T, ?> adapter,
			List<T> result) {
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}
		adapter.setData(result);
		handleNoDataTip(context, listView, adapter);
	}

	/**
	 * 处理分页查询结果
	 * 
	 * @param context
	 * @param listView
	 * @param adapter
	 * @param result
	 * @param pageNo
	 * @param pageSize
	 */
	public static <T> void handlePagedResult(Context context,
			PRMListView listView, AdapterBase<T> adapter, List<T> result,
			int pageNo, int pageSize) {
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}
		// Only a request for the initial page clears old rows, so a refresh replaces the list
		// while later pages append; pageNo is compared with the view's initial page, not its
		// current counter.
		if (pageNo == listView.getInitialPageNo()) {
			adapter.clearDataSimple();
		}
		adapter.addData(result);

		int size = CollectionUtil.size(result);
		if (size > 0) {
			// The counter moves only when the page brought items, so an empty page leaves the same
			// page number for the next request.
			listView.addPageNo();
		}
		// With pageSize 20, a page of 20 items keeps hasMore true and a page of 7 sets it false; a
		// null result keeps it true.
		boolean hasMore = result == null || size >= pageSize;
		listView.setHasMore(hasMore);
		// The emptiness check covers all accumulated rows, so an empty later page does not show
		// the no-data tip while earlier pages are present.
		handleNoDataTip(context, listView, adapter);
	}

	/**
	 * 处理分页查询结果
	 * 
	 * @param context
	 * @param listView
	 * @param adapter
	 * @param result
	 * @param pageNo
	 * @param pageSize
	 */
	public static <T> void handlePagedResult(Context context,
			PRMExpandableListView listView,
			ExpandableAdapterBase<T, ?> adapter, List<T> result, int pageNo,
			int pageSize) {
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}
		if (pageNo == listView.getInitialPageNo()) {
			adapter.clearDataSimple();
		}
		adapter.addData(result);

		int size = CollectionUtil.size(result);
		if (size > 0) {
			listView.addPageNo();
		}
		boolean hasMore = result == null || size >= pageSize;
		listView.setHasMore(hasMore);
		handleNoDataTip(context, listView, adapter);
	}

	/**
	 * 处理分页查询结果
	 * 
	 * @param context
	 * @param listView
	 * @param adapter
	 * @param result
	 * @param pageNo
	 * @param pageSize
	 */
	public static <T> void handlePagedResult(Context context,
			PRMHeaderImageListView listView, AdapterBase<T> adapter,
			List<T> result, int pageNo, int pageSize) {
		if (null == listView) {
			return;
		}
		if (null == adapter) {
			return;
		}
		if (pageNo == listView.getInitialPageNo()) {
			adapter.clearDataSimple();
		}
		adapter.addData(result);

		int size = CollectionUtil.size(result);
		if (size > 0) {
			listView.addPageNo();
		}
		boolean hasMore = result == null || size >= pageSize;
		listView.setHasMore(hasMore);
		handleNoDataTip(context, listView, adapter);
	}
}
