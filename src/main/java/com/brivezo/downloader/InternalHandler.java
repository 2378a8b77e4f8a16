package com.brivezo.downloader;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class InternalHandler extends Handler{

	private WeakReference<DownloadService> adjectService ;
	public InternalHandler(DownloadService service) {
		adjectService = new WeakReference<DownloadService>(service);
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(adjectService == null || adjectService.get() == null){
			return ;
		}
		DownloadService adjectService = InternalHandler.this.adjectService.get();
		// 1: 下载成功 2: 下载失败
		if(msg.what == 1){
			if(!adjectService.destroyed) {
				adjectService.handleDownloadSuccess();
			}
		}else if(msg.what == 2){
			if(!adjectService.destroyed) {
				Downloader downloader = (Downloader) msg.obj;
				adjectService.handleDownloadFail(downloader);
			}
		}
	}
}
