/*
 * An AsyncTask that downloads one URL, with no notification, to a file named from the URL's MD5
 * plus its extension, and reports only the final outcome to an IAsyncDownloadTaskListener. The
 * constructor builds the Downloader and prepares an empty target file. exec runs the task on a
 * shared static pool on Honeycomb and later, or on the default executor before that.
 * doInBackground calls DownloadUtils.download without a listener and returns the file path, or
 * null on any exception. onPostExecute combines that with the cancelled flag to decide success.
 */
package com.brivezo.downloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.FileUtil;
import com.brivezo.util.MD5;
import com.brivezo.util.Utility;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 使用线程池，异步下载
 */
public class DownloadTask extends AsyncTask<Void, Integer, String> {

    private IAsyncDownloadTaskListener listener;
    private Context context;
    private Downloader downloader;
    private boolean cancelled;
    
    public DownloadTask(Context context, String url) {
        this(context, url, null);
    }
    
    /**
     * 构造函数，创建下载任务
     * 
     * @param context
     * @param url 下载路径
     * @param filePath 保存文件的目录
     */
    public DownloadTask(Context context, String url, String filePath) {
        this.context = context;
        this.downloader = createDownloader(url, filePath);
    }
    
    private Downloader createDownloader(String url, String filePath) {
        String extension = "";
        int dotIndex = url.lastIndexOf(".");
        if (dotIndex != -1) {
            extension = url.substring(dotIndex);
        }
        String urlMd5 = MD5.makeMd5(url);
        
        String fileName = urlMd5 + extension;
        
        // A null or empty directory falls back to the SD card path when external storage is
        // mounted, and to the app cache directory otherwise.
        if ((filePath == null) || (filePath.length() == 0)) {
            String storageState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                filePath = Utility.getSDCardPath();
            } else {
                filePath = context.getCacheDir().getAbsolutePath();
            }
        }
        filePath = FileUtil.joinFilePath(filePath, fileName);
        
        File file = new File(filePath);
        // mkdirs on the full path also creates the final name as a directory, so exists() is then
        // true. The entry is deleted and recreated as an empty file, leaving the parent
        // directories in place.
        file.mkdirs();
        if (file.exists()) {
            String name = file.getAbsolutePath();
            file = new File(name);
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        // Only downloadUrl and filePath are read by DownloadUtils.download, so the name and icon
        // ids here do not affect the download.
        return new Downloader("", url, filePath, R.color.transparent, R.color.transparent, true);
    }
    
    @Override
    protected String doInBackground(Void... params) {
        String resultFilePath = null;
        try {
            // With downloadAgain false the target file is truncated first. A null listener means
            // no progress or completion callbacks.
            DownloadUtils.download(this.downloader, false, null);
            resultFilePath = this.downloader.filePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultFilePath;
    }
    
    @Override
    protected void onPostExecute(String result) {
        // Success needs both a returned path and no cancel request; the flag is reset afterwards.
        boolean success = (result != null && !cancelled);
        cancelled = false;
        if (listener != null) {
            listener.onFinished(success, result);
        }
    }
    
    // 取消
    public void cancelDownload() {
        cancelled = true;
        cancel(true);
    }
    
    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
    }
    
    
    /**
     * Created lazily on the first exec and shared by all tasks: 4 core threads, 8 maximum, 30 s
     * keep-alive. ThreadPoolExecutor only adds threads above the core size when the queue is full,
     * and this queue's bound is Integer.MAX_VALUE, so tasks beyond four wait in the queue.
     */
    private static ExecutorService executor;
    
    @SuppressLint("NewApi")
	public void exec() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if(executor == null){
                executor =  new ThreadPoolExecutor(4, 8, 30, TimeUnit.SECONDS, 
                        new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE), Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
            }
            this.executeOnExecutor(executor);
        } else {
            this.execute();
        }
    }
    
    public void setIAsyncDownloadTaskListener(IAsyncDownloadTaskListener listener) {
        this.listener = listener;
    }
    
    public interface IAsyncDownloadTaskListener {

        /**
         * 下载进度回调
         * 
         * @param currentPosition 当前下载的位置
         * @param length 总的文件长度
         */
        public void onProgressUpdate(long currentPosition, long length);
        
        /**
         * 完成时回调
         * 
         * @param success 是否成功下载
         * @param filePath 下载文件的绝对路径
         */
        public void onFinished(boolean success, String filePath);
    }
    
}
