/*
 * Data-source marker plus the default mobile server uid, channel id and name.
 */
package com.brivezo.core;

public interface Constants {

    /**
     * 区别数据源标记字段
     */
    int SITE_BRIVEZO = 1;

    /**
     * 移动端渠道
     */
    String DEFAULT_SERVER_UID = "app";
    int DEFAULT_CHANNEL_ID = 2;

    String DEFAULT_CHANNEL_NAME = "DEFAULT_CHANNEL";

}
