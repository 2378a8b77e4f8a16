/*
 * Registered by DownloadService for ACTION_RETRY_DOWNLOAD, which fires when the user taps a
 * failure notification. It restarts a download only if its URL is still in failedDownloads, and it
 * uses the stored Downloader, not the copy in the intent. The entry is removed first, so a
 * repeated broadcast for the same URL starts nothing.
 */
package com.brivezo.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 显示重新下载notification，点击后接受广播重新下载
 */
class RetryDownloadReceiver extends BroadcastReceiver{

	public static final String EXTRA_DOWNLOADER = DownloadService.EXTRA_DOWNLOADER;
	
	final DownloadService service;
	
	RetryDownloadReceiver(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Downloader requested = intent.getParcelableExtra(EXTRA_DOWNLOADER);
		if (requested == null || requested.downloadUrl == null) {
			return;
		}
		// 只重新下载本服务中下载失败的任务，使用原任务的参数
		Downloader downloader = service.failedDownloads.remove(requested.downloadUrl);
		Log.e("test", "-------receiver: downloader " + downloader);
		if (downloader == null) {
			return;
		}
		service.startDownload(downloader);
	}

}
