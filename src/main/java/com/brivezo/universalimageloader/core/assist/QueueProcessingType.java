package com.brivezo.universalimageloader.core.assist;

/** Order in which queued display tasks run. */
public enum QueueProcessingType {
	LIFO;

	public com.nostra13.universalimageloader.core.assist.QueueProcessingType unwrap() {
		return com.nostra13.universalimageloader.core.assist.QueueProcessingType.valueOf(name());
	}
}
