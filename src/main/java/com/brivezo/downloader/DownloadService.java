/*
 * Runs downloads in the background with one DownloadThread per URL, and shows each one in a
 * notification whose id is the URL's hashCode. onStartCommand reads a Downloader from the intent,
 * registers the retry receiver once, and starts a thread unless the static downloadThreads map
 * already holds that URL. Threads report back through InternalHandler on the main thread. On
 * success the service stops once no threads remain. On failure the task moves into failedDownloads
 * and a notification is posted whose tap broadcasts ACTION_RETRY_DOWNLOAD, which
 * RetryDownloadReceiver turns back into startDownload.
 */
package com.brivezo.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个下载服务，采用通知方式展示下载进度
 */
public class DownloadService extends Service{
	protected static final String TAG = "DownloadService";

	/**
	 * Static, so it is shared by every service instance and keyed by download URL. A thread
	 * removes its entry when it finishes, and handleDownloadFail removes it on failure. Writes
	 * happen inside blocks synchronized on the interned literal "download_lock", so both blocks
	 * share one monitor.
	 */
	private static final Map<String, DownloadThread> downloadThreads = new HashMap<String, DownloadThread>();
	
	public static final String EXTRA_DOWNLOADER = "extra_downloader";
	
	NotificationManager notificationManager ;
	/**是否已经销毁,防止destroy后执行service的方法*/
	boolean destroyed = false;
	/**
	 * Created while the service is constructed on the main thread, so the handler is bound to the
	 * main looper and messages from download threads are handled there.
	 */
	Handler handler = new InternalHandler(this);
	
	private RetryDownloadReceiver retryReceiver;
	
	/**下载失败、等待重新下载的任务，以下载地址为键*/
	final Map<String, Downloader> failedDownloads = new HashMap<String, Downloader>();
	
	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no Downloader, so nothing is started.
		if(intent == null){
			return super.onStartCommand(intent, flags, startId);
		}
		
		final Downloader downloader = intent.getParcelableExtra(EXTRA_DOWNLOADER);
		if(downloader == null || TextUtils.isEmpty(downloader.downloadUrl)){
			stopSelf(); // 并没有下载任务
			
		}else{
			// The receiver is registered at most once per service instance and unregistered in
			// onDestroy.
			if(retryReceiver == null){
				IntentFilter filter = new IntentFilter(DownloadAction.ACTION_RETRY_DOWNLOAD);
				retryReceiver = new RetryDownloadReceiver(this);
				registerReceiver(retryReceiver, filter);
			}
			if(notificationManager == null){
				notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			}
			// A repeated request for a URL that already has a running thread is ignored. Otherwise
			// any earlier notification under the same id, such as a failure notice, is cleared
			// before the new one is posted.
			boolean contains = downloadThreads.containsKey(downloader.downloadUrl);
			if(!contains){
				notificationManager.cancel(downloader.downloadUrl.hashCode());
				startDownload(downloader);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	final void startDownload(Downloader downloader){
		Log.e("test", "downloader: " + downloader);
		synchronized("download_lock"){
			// Drops any pending retry entry, so a later tap on an old failure notification cannot
			// start this URL a second time.
			failedDownloads.remove(downloader.downloadUrl);
			
			String ticker = TextUtil.formatString(this, R.string.notification_download_ticker_downloading, downloader.name);
			
			NotificationCompat.Builder builder = createNotificationBuilder(downloader);
			builder.setTicker(ticker);
			builder.setContentTitle(buildNotificationTitle(downloader));
			builder.setContentText(getText(R.string.downloading));
			Notification notification = builder.build();
			// Assigning the field replaces any flags the builder set, leaving the notification
			// ongoing and not swipeable.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notificationManager.notify(downloader.downloadUrl.hashCode(), notification);
			
			// The thread starts before it is put into the map. It still cannot remove itself too
			// early, because removeDownload waits for this same lock.
			DownloadThread downloadThread = new DownloadThread(this, downloader, builder);
			downloadThread.start();
			downloadThreads.put(downloader.downloadUrl, downloadThread);
		}
	}
	
	/**
	 * 从下载列表中移除download
	 * @param downloader
	 */
	static void removeDownload(Downloader downloader){
		synchronized("download_lock"){
			downloadThreads.remove(downloader.downloadUrl);
		}
	}
	
	final String buildNotificationTitle(Downloader downloader){
		return TextUtil.formatString(this, R.string.notification_download_title, downloader.name);
	}
	
	protected NotificationCompat.Builder createNotificationBuilder(Downloader downloader){
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		// 设置大的图标
		builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), downloader.largeIcon));
		// 设置小图标
		builder.setSmallIcon(downloader.smallIcon);
		return builder;
	}
	protected void handleDownloadSuccess() {
		// Other downloads still running keep the service alive; it stops only after the last one
		// is gone.
		if(downloadThreads.isEmpty()){
			stopSelf(); // 若没有下载任务则销毁自身
		}
	}
	
	protected void handleDownloadFail(Downloader downloader) {
		if(downloader != null){
			Log.e("test", "fail downloader: " + downloader);
			removeDownload(downloader);
			failedDownloads.put(downloader.downloadUrl, downloader);
			
			Intent intent = new Intent(DownloadAction.ACTION_RETRY_DOWNLOAD);
			// Restricts the retry broadcast to this app's own package.
			intent.setPackage(getPackageName());
			intent.putExtra(RetryDownloadReceiver.EXTRA_DOWNLOADER, downloader);
			
			// 恢复notifiaction
			NotificationCompat.Builder builder = createNotificationBuilder(downloader);
			builder.setContentTitle(buildNotificationTitle(downloader));
			builder.setContentText(getText(R.string.download_failed_retry));
			
			// Every failure uses request code 3 and FLAG_UPDATE_CURRENT, so an existing matching
			// PendingIntent is reused with its extras replaced by this downloader.
			int requestCode = 3;
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			builder.setContentIntent(pendingIntent);
			
			Notification notification = builder.build();
			// Auto-cancel without ongoing, so the failure notice disappears when tapped and can be
			// swiped away.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(downloader.downloadUrl.hashCode(), notification);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(retryReceiver != null){
			unregisterReceiver(retryReceiver);
			retryReceiver = null;
		}
		// Threads may still post messages after this point; InternalHandler checks this flag and
		// drops them.
		destroyed = true;
	}
}
