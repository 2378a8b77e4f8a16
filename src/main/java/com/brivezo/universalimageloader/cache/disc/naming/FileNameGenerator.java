package com.brivezo.universalimageloader.cache.disc.naming;

/**
 * 通过uri生成相应的文件名
 */
public interface FileNameGenerator {

	/**
	 * 生成文件名
	 */
	String generate(String imageUri);
}
