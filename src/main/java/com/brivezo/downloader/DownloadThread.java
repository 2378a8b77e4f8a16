/*
 * The worker thread behind each DownloadService task. It resolves the target path, runs
 * DownloadUtils.download with itself as listener, and updates the notification the service posted
 * under the URL's hashCode. On normal return it removes itself from the service's running map and
 * posts message 1. Any exception posts message 2 carrying the downloader, so the main thread
 * records the failure. Both listener callbacks run on this thread.
 */
package com.brivezo.downloader;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.FileUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

import java.io.File;

class DownloadThread extends Thread implements IDownloadListener{
	
	final DownloadService service;
	
	private Downloader downloader;
	
	private NotificationCompat.Builder builder;
	
	public DownloadThread(DownloadService service, Downloader downloader, NotificationCompat.Builder builder) {
		super();
		this.service = service;
		this.downloader = downloader;
		this.builder = builder;
	}

	@Override
	public void run() {
		try {
			// 创建文件所在目录，未指定路径时使用缓存目录下的临时文件
            String filePath = downloader.filePath;
            // A blank path becomes a temp file in the cache directory, for example
            // "temp_1700000000000", and is written back to the downloader.
            if (filePath == null || filePath.trim().length() == 0) { // 生成临时文件路径
                filePath = "temp_" + System.currentTimeMillis();
                filePath = FileUtil.joinFilePath(service.getCacheDir().getAbsolutePath(), filePath);
            } else {
                // A path with no separator makes lastIndexOf return -1 and substring throw, which
                // ends up in the failure branch below.
                String parentDirPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
                File file = new File(parentDirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            downloader.filePath = filePath;
             
			DownloadUtils.download(downloader, false, this);
			// Removed before message 1 is sent, so handleDownloadSuccess sees the map without this
			// entry.
			DownloadService.removeDownload(downloader);
			
			service.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			service.handler.sendMessage(service.handler.obtainMessage(2, downloader));
		}
	}

	@Override
	public void onProgress(Downloader downloader, int percent) {
		builder.setContentTitle(service.buildNotificationTitle(downloader));
		// A negative percent arrives when the server gave no content length (-1), so no number is
		// shown.
		if(percent >= 0){
			builder.setContentText("正在下载，请稍候...      " + percent + "%");
		}else{
			builder.setContentText("正在下载，请稍候...");
		}
		Notification notification = builder.build();
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		service.notificationManager.notify(downloader.downloadUrl.hashCode(), notification);
	}

	@Override
	public void onCompleted(Downloader downloader) {
		// 发送广播
		Intent intent = new Intent(DownloadAction.ACTION_DOWNLOAD_COMPLETED);
		service.sendBroadcast(intent);

		if (downloader.installDirectly) {
			Intent install = Utility.getInstallIntent(downloader.filePath);
			service.startActivity(install);
			
			// Clears the ongoing progress notification, which would otherwise remain after the
			// installer starts.
			service.notificationManager.cancel(downloader.downloadUrl.hashCode()); // 启动安装后ntification会一直保留
		} else {
			Intent installIntent = Utility.getInstallIntent(downloader.filePath);

			// 使用PendingIntent，点击notification后才调用
			int requestCode = 2;
			PendingIntent pendingIntent = PendingIntent.getActivity(service, requestCode, installIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			String tickerText = TextUtil.formatString(service, R.string.notification_download_ticker_finish, downloader.name);
			builder.setTicker(tickerText);
			builder.setContentTitle(service.buildNotificationTitle(downloader));
			builder.setContentText(service.getText(R.string.download_completed));
			builder.setContentIntent(pendingIntent);

			Notification notification = builder.build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			service.notificationManager.notify(downloader.downloadUrl.hashCode(), notification);
		}
	}
}
