/*
 * Extends the library's loader with overloads that take this package's wrapper types; each
 * overload unwraps its argument and calls the library's own method. One lazily created instance is
 * shared through getInstance. The library needs init with a configuration before it displays
 * anything.
 */
package com.brivezo.universalimageloader.core;

import android.widget.ImageView;

import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** The served Universal Image Loader, taking this package's options and configuration. */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
	private static volatile ImageLoader instance;

	/**
	 * Double-checked locking: the volatile field lets callers skip the lock once the instance
	 * exists, and the second null check inside the lock stops two threads that both saw null from
	 * creating two loaders.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}

	public void init(ImageLoaderConfiguration configuration) {
		init(configuration.unwrap());
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		// options must not be null, since it is unwrapped here.
		displayImage(uri, imageView, options.unwrap());
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageSize size,
			ImageLoadingListener listener) {
		// Wraps the view in the library's ImageViewAware to reach the library's six-argument
		// overload; the trailing null leaves its last listener argument unset.
		displayImage(uri, new ImageViewAware(imageView), options.unwrap(), size, listener, null);
	}
}
