package com.brivezo.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Turns a loaded bitmap into what an ImageView shows. */
public interface BitmapDisplayer {
	Bitmap display(Bitmap bitmap, ImageView imageView);
}
