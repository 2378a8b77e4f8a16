/*
 * RecyclerView that gives itself a horizontal, non-reversed LinearLayoutManager, so its items line
 * up in one scrolling row.
 */
package com.brivezo.improver.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** RecyclerView laid out as one horizontal row. */
public class HorizontalRecyclerView extends RecyclerView {

	public HorizontalRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
	}
}
