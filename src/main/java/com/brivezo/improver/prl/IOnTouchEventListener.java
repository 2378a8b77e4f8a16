package com.brivezo.improver.prl;

import android.view.MotionEvent;

/** Sees every touch event of a PRListView before it is dispatched. */
public interface IOnTouchEventListener {
	boolean onTouch(MotionEvent ev);
}
