/*
 * Downloads images over HTTP with one OkHttp client shared by every instance. getStreamFromNetwork
 * runs a synchronous GET for the URI on the calling thread and returns the body stream only for a
 * successful response. The client is built on the first fetch, so the timeouts in effect at that
 * moment apply to all later fetches.
 */
package com.brivezo.universalimageloader.core.download;

import android.content.Context;

import com.brivezo.universalimageloader.utils.L;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用okhttp3来下载原图
 */
public class OkHttpImageDownloader extends BaseImageDownloader {


	private static OkHttpClient client;

	/**
	 * Double-checked creation: the inner null test stops two threads that both saw null from each
	 * building a client.
	 */
	private static OkHttpClient obtainClient(int connectTimeout, int readTimeout) {
		if(client == null) {
			synchronized (OkHttpImageDownloader.class) {
				if(client == null) {
					OkHttpClient.Builder builder = new OkHttpClient.Builder();
					builder.retryOnConnectionFailure(true);
					builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
					builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
					client = builder.build();
				}
			}
		}
		return client;
	}

	public OkHttpImageDownloader(Context context) {
		super(context);
	}

	public OkHttpImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		L.d("FromNetWork：ImageUri--> %s", imageUri);
		OkHttpClient client = obtainClient(connectTimeout, readTimeout);
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(imageUri);
		Response response = client.newCall(requestBuilder.build()).execute();
		// A non-2xx status closes the response and returns null instead of a stream.
		if(!response.isSuccessful()) {
			response.close();
			return null;
		}
		// The response stays open, so the caller must close this stream to release the connection.
		return response.body().byteStream();
	}
}
