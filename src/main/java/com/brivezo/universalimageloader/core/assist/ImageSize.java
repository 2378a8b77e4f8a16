/*
 * Exposes the library's width-and-height size type under this package's name.
 */
package com.brivezo.universalimageloader.core.assist;

public class ImageSize extends com.nostra13.universalimageloader.core.assist.ImageSize {

	public ImageSize(int width, int height) {
		super(width, height);
	}
}
