/*
 * Broadcast action strings shared by the download code: the service and its threads send
 * completion and retry, and InstallApkReceiver matches the install action.
 */
package com.brivezo.downloader;

public interface DownloadAction {
    
    /**下载完成，安装apk的广播action*/
    public static final String ACTION_INSTALL_APK 
        = "com.brivezo.movie.special.action.INSTALL_APK";
    
    /**结束下载广播action*/
    public static final String ACTION_DOWNLOAD_COMPLETED 
        = "com.brivezo.movie.special.action.DOWNLOAD_COMPLETED";
    
    /**下载失败重新下载广播action*/
    public static final String ACTION_RETRY_DOWNLOAD
        = "com.brivezo.movie.special.action.RETRY_DOWNLOAD";
}
