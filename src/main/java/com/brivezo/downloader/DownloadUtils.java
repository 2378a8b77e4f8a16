/*
 * A blocking HTTP GET that streams a URL into downloader.filePath, optionally resuming from the
 * file's current size with a Range header. It reports throttled progress and then completion to an
 * IDownloadListener on the caller's thread. Any failure leaves as an exception, checked ones
 * included, rethrown unchanged through sneakyThrow. A status other than 200/206 and an empty body
 * both end in a "download empty" RuntimeException.
 */
package com.brivezo.downloader;

import com.brivezo.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 无UI的从一个地址下载文件到另外一个地址
 */
public class DownloadUtils {
    
    /**
     * Static, so it is reset by every call and shared by concurrent downloads.
     */
    private static long lastProgressTime;

    /**
     * 自动下载文件，并将文件存储位置设置为filePath，下载内容为空时抛出异常(RuntimeException)<br>
     * 注意调用前先将document文件夹建立好，否则不能写入
     * 
     * @param downloader
     * @param downloadAgain
     * @param listener
     * @return 下载的字节数
     */
    public static long download(final Downloader downloader, boolean downloadAgain, IDownloadListener listener) {
        try {
            lastProgressTime = System.currentTimeMillis();
            long contentLength = -1; // 总的文件长度大小，用于计算进度条
            long fileLength = 0L; // 已存在文件的长度，用于断点续传
            long length = -1; // 已经下载的字节数

            String url = downloader.downloadUrl;
            File downloadFile = new File(downloader.filePath);
            
            // Without resume, an existing file is replaced by an empty one, and the stream below
            // overwrites it.
            if (!downloadAgain) { // 重新下载，已存在则删除
                if (downloadFile.exists() && downloadFile.isFile()) {
                    downloadFile.delete();
                    downloadFile.createNewFile();
                }
            }

            // 断点续传
            if (downloadAgain) {
                if (downloadFile.exists() && downloadFile.isFile()) {
                    FileInputStream input = new FileInputStream(downloadFile);
                    // On a fresh stream, available() gives the current file size, which becomes
                    // the resume offset; for example 5000 bytes on disk sends "bytes=5000-".
                    fileLength = input.available();
                    Utility.close(input);
                }

            }

            HttpGet get = new HttpGet(url);
            if (fileLength > 0) {
                get.addHeader("RANGE", "bytes=" + fileLength + "-");
            }

            HttpParams httpParameters = new BasicHttpParams();
            // 10 s to connect and 40 s of socket inactivity before the client gives up.
            int timeoutConnection = 10000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 40000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient client = new DefaultHttpClient(httpParameters);

            InputStream input = null;
            FileOutputStream output = null;
            HttpResponse response = client.execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any other status skips the body. length stays -1 and the check below throws
            // "download empty".
            if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                input = response.getEntity().getContent();
                contentLength = response.getEntity().getContentLength();

                Header encoding = response.getFirstHeader("Content-Encoding");
                // The body is decompressed when the server declares gzip encoding.
                if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
                    input = new GZIPInputStream(input);
                }

                // Append mode follows downloadAgain: a resume writes after the bytes already on
                // disk.
                output = new FileOutputStream(downloadFile, downloadAgain);

                byte[] buffer = new byte[8 * 1024];
                int count = 0;

                while ((count = input.read(buffer)) > 0) {
                    output.write(buffer, 0, count);

                    // 更新已下载长度
                    length += count;
                    if (listener != null) {
                        long currentTime = System.currentTimeMillis();
                        // Progress is sent at most once every 2000 ms. percent = 100 * length /
                        // contentLength, for example 3,000,000 of 6,000,000 gives 50. For a 206
                        // reply, contentLength covers only the remaining bytes. An unknown length
                        // of -1 yields a negative value.
                        if (currentTime - lastProgressTime >= 2000) {
                            lastProgressTime = currentTime;

                            int percent = (int) ((long) 100 * length / contentLength);
                            if (listener != null) {
                                listener.onProgress(downloader, percent);
                            }
                        }
                    }
                }
                output.flush();

                // A 200/206 with no body leaves length at -1; it is clamped to 0 so the check
                // below throws.
                if (length < 0) {
                    length = 0;
                }
            }

            Utility.close(output);
            Utility.close(input);

            if (length > 0) {
                // onCompleted fires before returning, still on the caller's thread.
                if (listener != null) {
                    listener.onCompleted(downloader);
                }

                return length;
            } else
                throw new RuntimeException("download empty");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, and
        // the unchecked cast lets the original exception propagate as is. The RuntimeException
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}
