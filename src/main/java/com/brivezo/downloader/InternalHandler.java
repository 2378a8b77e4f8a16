/*
 * A main-thread bridge from download threads to DownloadService: message 1 means a download
 * succeeded, and 2 means one failed, with the Downloader in obj. The service is held through a
 * weak reference. Messages are dropped once the service has been collected or its destroyed flag
 * is set.
 */
package com.brivezo.downloader;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class InternalHandler extends Handler{

	private WeakReference<DownloadService> serviceRef ;
	public InternalHandler(DownloadService service) {
		serviceRef = new WeakReference<DownloadService>(service);
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(serviceRef == null || serviceRef.get() == null){
			return ;
		}
		DownloadService service = serviceRef.get();
		// 1: 下载成功 2: 下载失败
		if(msg.what == 1){
			if(!service.destroyed) {
				service.handleDownloadSuccess();
			}
		}else if(msg.what == 2){
			if(!service.destroyed) {
				Downloader downloader = (Downloader) msg.obj;
				service.handleDownloadFail(downloader);
			}
		}
	}
}
