/*
 * Uses the platform's small progress-bar style attribute as its default style and turns on
 * indeterminate mode, so it spins with no progress value.
 */
package com.brivezo.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A small indeterminate circular progress view. */
public class ProgressBarCircularIndeterminate extends ProgressBar {

	public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleSmall);
		setIndeterminate(true);
	}
}
