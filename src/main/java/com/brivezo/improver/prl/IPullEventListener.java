/*
 * Receives a pull event with the new state and the direction it applies to.
 */
package com.brivezo.improver.prl;

public interface IPullEventListener {
	void onPullEvent(PullState state, PullMode mode);
}
