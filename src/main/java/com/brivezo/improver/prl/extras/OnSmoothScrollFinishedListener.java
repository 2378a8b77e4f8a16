/*
 * Callback a smooth padding change calls when its frame loop ends.
 */
package com.brivezo.improver.prl.extras;

interface OnSmoothScrollFinishedListener {
	void onSmoothScrollFinished();
}
