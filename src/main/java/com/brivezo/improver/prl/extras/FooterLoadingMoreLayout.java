/*
 * Footer row shown under a list during load-more: a progress bar and a text line inflated into
 * this frame. The loading and done labels come from string resources at construction and can be
 * replaced later. setHasMore switches between spinner with loading text and no spinner with done
 * text. setNetworkDisabled shows the network message with no spinner.
 */
package com.brivezo.improver.prl.extras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;

/**
 * <p>
 * 位于列表底部的加载更多布局
 * 
 * <p>
 * 包含文本和进度条
 * 
 */
public class FooterLoadingMoreLayout extends FrameLayout {

	private FrameLayout innerLayout;

	private ProgressBar progressBar;
	private TextView textView;

	private CharSequence refreshingLabel;
	private CharSequence doneLabel;

	public FooterLoadingMoreLayout(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.lib_prl_footer_more_vertical, this);
		
		refreshingLabel = context.getString(R.string.lib_prl_footer_refreshing_label_vertical);
		doneLabel = context.getString(R.string.lib_prl_footer_done_label_vertical);
		
		innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		// Text and progress views are searched for inside the inner frame, so the layout must nest
		// them under fl_inner.
		textView = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
		progressBar = (ProgressBar) innerLayout.findViewById(R.id.pull_to_refresh_progress);
	}

	public final void refreshing() {
		progressBar.setVisibility(View.VISIBLE);
		textView.setText(refreshingLabel);
	}

	/**
	 * 设置加载时的文字提示
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		// Only stored; the visible text changes at the next refreshing() or setHasMore(true).
		this.refreshingLabel = refreshingLabel;
	}

	/**
	 * 设置无更多数据时的文字提示
	 * @param doneLabel
	 */
	public void setDoneLabel(CharSequence doneLabel) {
		// Only stored; shown at the next setHasMore(false).
		this.doneLabel = doneLabel;
	}

	public void setHasMore(boolean hasMore) {
		if(hasMore) {
			progressBar.setVisibility(View.VISIBLE);
			textView.setText(refreshingLabel);
		} else {
			progressBar.setVisibility(View.GONE);
			textView.setText(doneLabel);
		}
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void setTextSize(int unit, float size) {
		textView.setTextSize(unit, size);
	}

	public void setNetworkDisabled() {
		progressBar.setVisibility(View.GONE);
		textView.setText(R.string.msg_network_disabled);
	}
}
