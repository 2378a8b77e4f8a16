package com.brivezo.universalimageloader.core.process;

import android.graphics.Bitmap;

/**
 * 对加载的图片在显示之前做一些处理
 */
public interface BitmapProcessor {
	
	/**
	 * 对加载的<b>bitmap</b>操作
	 *
	 * @return 返回一个处理完成的<b>bitmap</b>
	 */
	Bitmap process(Bitmap bitmap);
}
