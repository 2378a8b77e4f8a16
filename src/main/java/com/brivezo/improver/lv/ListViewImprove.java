package com.brivezo.improver.lv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that tells subclasses of scroll state changes through notifyScrollStateChanged,
 * while a listener set with setOnScrollListener still receives every event.
 */
public class ListViewImprove extends ListView {
	private final ScrollChain scrollChain = new ScrollChain() {
		@Override
		void onStateChanged(int scrollState) {
			notifyScrollStateChanged(scrollState);
		}
	};

	public ListViewImprove(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(scrollChain);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollChain.outer = l;
	}

	/** Called on every scroll state change (AbsListView.OnScrollListener.SCROLL_STATE_*). */
	protected void notifyScrollStateChanged(int scrollState) {
	}

	/** Forwards scroll events to the outer listener after the owner's hook. */
	abstract static class ScrollChain implements AbsListView.OnScrollListener {
		OnScrollListener outer;

		abstract void onStateChanged(int scrollState);

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			onStateChanged(scrollState);
			if (outer != null) {
				outer.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (outer != null) {
				outer.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}
}
