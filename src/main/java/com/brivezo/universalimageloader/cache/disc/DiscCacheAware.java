package com.brivezo.universalimageloader.cache.disc;

import java.io.File;

/**
 * 磁盘缓存
 */
public interface DiscCacheAware {

	/**
	 * 返回缓存文件
	 */
	public File get(String imageUri);

	/**
	 * 保存数据到缓存中
	 */
	public void put(String imageUri, File imageFile);

	/**
	 * 删除所有缓存
	 */
	public void clear();

	/**
	 * 获取缓存大小
	 */
	public long size();

}
