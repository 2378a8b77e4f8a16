/*
 * Package-private string constants for preference storage. Going by their comments, PREF_ values
 * name preference files: common, settings, user info, location and received verification codes.
 * KEY_ values name entries such as the last image-cache clear time, the image save directory, user
 * records, the trade phone number, and the selected and current city.
 */
package com.brivezo.core;

interface PreferenceConstants {

    /**
     * 通用配置文件titl
     */
    String PREF_COMMON_INFO = "common_info";
    /**
     * 普通设置信息文件tile
     */
    String PREF_SETTINGS = "settings";
    /**
     * 最后一次清理图片缓存时间
     */
    String KEY_LAST_CLEAR_IMAGE_TIME = "last_clear_image_cache";
    /**
     * 保存图片目录
     */
    String KEY_SAVE_IMAGE_DIRECTORY = "save_image_directory";

    /**
     * 用户信息配置文件title
     */
    String PREF_USER_INFO = "user_info";
    /**
     * 用户信息Key
     */
    String KEY_USER = "user";
    /**
     * 用户详细信息Key
     */
    String KEY_USER_DETAIL = "user_detail";
    /**
     * 购票使用的手机号Key
     */
    String KEY_USER_PHONE_FOR_TRADE = "user_phone_for_trade";


    /**
     * 位置信息配置文件title
     */
    String PREF_LOCATION = "location_info";

    /**
     * 已选择城市Id
     */
    String KEY_SELECTED_CITY_ID = "selected_city_id";
    /**
     * 已选择城市名称
     */
    String KEY_SELECTED_CITY_NAME = "selected_city_name";
    /**
     * 当前所在城市Id
     */
    String KEY_CURRENT_CITY_ID = "current_city_id";
    /**
     * 当前所在城市名称
     */
    String KEY_CURRENT_CITY_NAME = "current_city_name";



    /**
     * 已接收过验证码（验证码找回密码）配置文件title
     */
    String PREF_RECEIVE_VALIDCODE = "receive_validcode";
}
