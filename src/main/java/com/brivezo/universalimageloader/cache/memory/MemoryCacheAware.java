package com.brivezo.universalimageloader.cache.memory;

import java.util.Collection;

/**
 * 内存缓存
 */
public interface MemoryCacheAware<K, V> {

	/**
	 * 通过<b>key</b>获取缓存值
	 */
	V get(K key);

	/**
	 * 将<b>key</b>作为键，<b>value</b>为值保存到缓存中
	 */
	boolean put(K key, V value);

	/**
	 * 通过<b>key</b>将指定的缓存删除
	 */
	void remove(K key);

	/**
	 * 返回所有缓存的键
	 */
	Collection<K> keys();

	/**
	 * Removes all cache data
	 */
	void clear();
}
