package com.brivezo.widget;

/** Told of the paging and the closing of a MaskImageLayout. */
public interface MaskImageLayout$IOnImageChangeListener {
	void movePrevious(int fromPosition, int toPosition);

	void moveNext(int fromPosition, int toPosition);

	/** The first image is shown. */
	void onMovedFirst();

	/** The last image is shown. */
	void onMovedLast();

	/** The viewer was hidden. */
	void onDismiss();
}
