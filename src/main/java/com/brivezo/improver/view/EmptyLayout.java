package com.brivezo.improver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;

/**
 * Full-size state view laid over content: a spinner with a loading label while loading, or a
 * no-data tip with a link (e.g. retry) otherwise. Both show* methods make it visible again.
 */
public class EmptyLayout extends FrameLayout {
	private final ProgressBar progressBar;
	private final TextView tipText;
	private final TextView linkText;

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Touches stop here, so the content below can't be used while this is shown.
		setClickable(true);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);
		progressBar = new ProgressBar(context);
		tipText = new TextView(context);
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tipText.setTextColor(0xff888888);
		tipText.setGravity(Gravity.CENTER);
		linkText = new TextView(context);
		linkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		linkText.setTextColor(0xff2a7ad6);
		linkText.setText(R.string.widget_empty_link);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		linkText.setPadding(pad, pad, pad, pad);
		box.addView(progressBar);
		box.addView(tipText);
		box.addView(linkText);
		addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		showLoadingProgress();
	}

	/** Shows the spinner and the loading label. */
	public void showLoadingProgress() {
		setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		tipText.setText(R.string.lib_prl_loading_label);
		linkText.setVisibility(View.GONE);
	}

	/** Shows the no-data tip and its link. */
	public void showNoDataTip() {
		setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		tipText.setText(R.string.lib_prl_no_data_label_default);
		linkText.setVisibility(View.VISIBLE);
	}

	/** Listener of the link under the no-data tip. */
	public void setLinkClickListener(View.OnClickListener l) {
		linkText.setOnClickListener(l);
	}
}
