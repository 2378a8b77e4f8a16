package com.brivezo.util;

import android.content.Context;
import android.view.View;

public final class ViewUtil {

	/** Inflates a layout with no parent. */
	public static View inflate(Context context, int layoutRes) {
		return View.inflate(context, layoutRes, null);
	}
}
