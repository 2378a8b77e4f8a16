package com.brivezo.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

public final class BitmapUtil {

	/** @return whether the bitmap can be drawn: not null and not recycled */
	public static boolean isEnable(Bitmap bitmap) {
		return bitmap != null && !bitmap.isRecycled();
	}

	/** Writes the bitmap as a JPEG file at path. */
	public static boolean convertBitmap2File(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			Utility.close(out);
		}
	}
}
