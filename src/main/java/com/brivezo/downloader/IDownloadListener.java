package com.brivezo.downloader;

/** Told on the downloading thread of a download's progress and end. */
public interface IDownloadListener {
	/** @param percent 0-100, negative when the length is unknown */
	void onProgress(Downloader downloader, int percent);

	void onCompleted(Downloader downloader);
}
