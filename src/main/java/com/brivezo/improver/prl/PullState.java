/*
 * States of a pull-to-refresh list, from idle through pulling and refreshing to loading more.
 */
package com.brivezo.improver.prl;

public enum PullState {
	DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, LOADING_MORE
}
