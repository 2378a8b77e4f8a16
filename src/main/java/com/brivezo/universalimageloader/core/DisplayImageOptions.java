/*
 * Wraps the library's display options behind a builder of its own: each builder method sets one
 * library flag to true and returns the builder for chaining, and build() wraps the library's
 * result so that ImageLoader and the configuration builder can unwrap it.
 */
package com.brivezo.universalimageloader.core;

/** Display options, built on the served ones. */
public final class DisplayImageOptions {
	private final com.nostra13.universalimageloader.core.DisplayImageOptions options;

	DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		this.options = options;
	}

	/**
	 * Package-private, so only classes in this package reach the library object.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions unwrap() {
		return options;
	}

	public static class Builder {
		private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
				new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		public Builder cacheInMemory() {
			builder.cacheInMemory(true);
			return this;
		}

		public Builder cacheOnDisc() {
			builder.cacheOnDisk(true);
			return this;
		}

		public Builder resetViewBeforeLoading() {
			builder.resetViewBeforeLoading(true);
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(builder.build());
		}
	}
}
