package com.brivezo.improver.prl;

/** Pull direction; value is the sign of a move in that direction (down +1, up -1). */
public enum PullMode {
	Header(1), Footer(-1);

	public final int value;

	PullMode(int value) {
		this.value = value;
	}
}
