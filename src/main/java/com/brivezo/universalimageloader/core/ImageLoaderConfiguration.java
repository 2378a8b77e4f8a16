/*
 * Wraps the library's loader configuration behind a builder that forwards most settings at once to
 * an inner library builder. The disc-cache directory and file-name generator are only stored, and
 * build() combines them: with a directory it creates an unlimited disk cache there, otherwise it
 * passes on just the generator. The result is a wrapper that ImageLoader.init unwraps.
 */
package com.brivezo.universalimageloader.core;

import android.content.Context;

import com.brivezo.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

/** Loader configuration, built on the served one. */
public final class ImageLoaderConfiguration {
	private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

	ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	com.nostra13.universalimageloader.core.ImageLoaderConfiguration unwrap() {
		return configuration;
	}

	public static class Builder {
		/**
		 * Kept only for build(), which needs it to find the cache directory.
		 */
		private final Context context;
		private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;
		/**
		 * Held until build(), because when a directory is set the generator goes into the disk
		 * cache rather than to the builder.
		 */
		private FileNameGenerator fileNameGenerator;
		private String discCacheDir;

		public Builder(Context context) {
			this.context = context;
			builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
		}

		public Builder threadPriority(int priority) {
			builder.threadPriority(priority);
			return this;
		}

		public Builder denyCacheImageMultipleSizesInMemory() {
			builder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		public Builder discCacheFileNameGenerator(FileNameGenerator generator) {
			fileNameGenerator = generator;
			return this;
		}

		public Builder tasksProcessingOrder(QueueProcessingType type) {
			// type must not be null; its unwrap maps it to the library constant of the same name.
			builder.tasksProcessingOrder(type.unwrap());
			return this;
		}

		public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
			builder.defaultDisplayImageOptions(options.unwrap());
			return this;
		}

		public Builder memoryCacheSize(int size) {
			builder.memoryCacheSize(size);
			return this;
		}

		/** Keeps the disc cache in this directory of the external storage (app cache if absent). */
		public Builder discCacheDir(String dir) {
			discCacheDir = dir;
			return this;
		}

		public Builder imageDownloader(ImageDownloader downloader) {
			builder.imageDownloader(downloader);
			return this;
		}

		public Builder enableLogging() {
			builder.writeDebugLogs();
			return this;
		}

		/**
		 * Only one of diskCache and diskCacheFileNameGenerator is ever set on the builder.
		 * Example: discCacheDir("images") with no generator builds an UnlimitedDiskCache in the
		 * directory StorageUtils gives for "images" and names files with the library's default
		 * generator; a generator with no directory changes only the naming. With neither, nothing
		 * disc-related is set and the library chooses.
		 */
		public ImageLoaderConfiguration build() {
			if (discCacheDir != null) {
				FileNameGenerator generator = fileNameGenerator != null ? fileNameGenerator
						: DefaultConfigurationFactory.createFileNameGenerator();
				// The null second argument gives the cache no reserve directory.
				builder.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, discCacheDir), null, generator));
			} else if (fileNameGenerator != null) {
				builder.diskCacheFileNameGenerator(fileNameGenerator);
			}
			return new ImageLoaderConfiguration(builder.build());
		}
	}
}
