/*
 * Uses the URI's String.hashCode, written in decimal and possibly negative, as the file name.
 */
package com.brivezo.universalimageloader.cache.disc.naming;

/**
 * 使用hashCode作为文件名
 */
public class HashCodeFileNameGenerator implements FileNameGenerator {

	@Override
	public String generate(String imageUri) {
		return String.valueOf(imageUri.hashCode());
	}

}
