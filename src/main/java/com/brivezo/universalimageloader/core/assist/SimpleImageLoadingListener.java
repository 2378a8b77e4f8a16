package com.brivezo.universalimageloader.core.assist;

/** Loading listener whose callbacks do nothing until overridden. */
public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
