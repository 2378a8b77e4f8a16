package com.brivezo.universalimageloader.core.download;

import android.content.Context;

/** The served downloader (http, file, content, assets, drawable URIs). */
public class BaseImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

	public BaseImageDownloader(Context context) {
		super(context);
	}

	public BaseImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}
}
