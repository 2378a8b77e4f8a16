package com.brivezo.widget;

/** Gives SlidingTabStrip the indicator and divider colour of each tab position. */
public interface SlidingTabLayout$TabColorizer {
	int getIndicatorColor(int position);

	int getDividerColor(int position);
}
