package com.brivezo.improver.prl.internal;

import android.view.View;

/** A header view recorded by the proxy, like ListView.FixedViewInfo. */
public class FixedView {
	public View view;
	public Object data;
	public boolean isSelectable;
}
