package com.brivezo.improver.lv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that tells subclasses of scroll state changes through
 * notifyScrollStateChanged, while a listener set with setOnScrollListener still receives every
 * event.
 */
public class ExpandableListViewImprove extends ExpandableListView {
	private final ListViewImprove.ScrollChain scrollChain = new ListViewImprove.ScrollChain() {
		@Override
		void onStateChanged(int scrollState) {
			notifyScrollStateChanged(scrollState);
		}
	};

	public ExpandableListViewImprove(Context context, AttributeSet attrs, int defStyle) {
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
}
