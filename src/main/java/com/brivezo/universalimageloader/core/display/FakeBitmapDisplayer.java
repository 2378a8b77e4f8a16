/*
 * A display step that returns the given bitmap unchanged and never touches the ImageView.
 */
package com.brivezo.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 不做任何显示处理，直接返回原图
 */
public final class FakeBitmapDisplayer implements BitmapDisplayer {

	@Override
	public final Bitmap display(Bitmap bitmap, ImageView imageView) {
		return bitmap;
	}
}
