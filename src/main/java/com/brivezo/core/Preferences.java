/*
 * Keeps app settings in two private SharedPreferences files: "settings" holds the selected and
 * current city, order creation times and the photo directory, and "common_info" holds generic
 * string and boolean values and the last image-cache clearing time. init must run with a non-null
 * Context before any other method, or the static fields stay null and every call throws a
 * NullPointerException. Writes use apply, so new values are visible in memory at once while the
 * disk write happens in the background.
 */
package com.brivezo.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brivezo.model.Area;

/**
 * 存放本地设置信息
 * 
 */
public final class Preferences {
	
	/**
	 * Backs the "settings" file and stays null until init gets a non-null Context.
	 */
	private static SharedPreferences settingsPreferences;

	/**
	 * Backs the "common_info" file, holding the generic key/value pairs and the image-cache
	 * clearing timestamp.
	 */
	private static SharedPreferences commonInfoPreferences;

	/**
	 * 初始化Preferences
	 */
	public static void init(Context context) {
		// context为null不初始化
		if (context == null) {
			// Returning here leaves both fields null, so later calls fail until init is called
			// again with a real Context.
			return;
		}
		// The null checks mean repeated init calls keep the first instances.
		if (settingsPreferences == null)
			settingsPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		if(commonInfoPreferences == null)
			commonInfoPreferences = context.getSharedPreferences("common_info", Context.MODE_PRIVATE);
	}

	public static Area getSelectedArea() {
		// Missing keys fall back to empty strings, so the returned Area always exists and an unset
		// selection shows up as an empty id.
		String cityId = settingsPreferences.getString("selected_city_id", "");
		String cityName = settingsPreferences.getString("selected_city_name", "");
		Area area = new Area();
		area.setCityId(cityId);
		area.setCityName(cityName);
		return area;
	}

	public static void saveSelectedArea(Area ac) {
		// A null area is ignored and the previous selection stays stored.
		if (ac == null) {
			return;
		}
		Editor editor = settingsPreferences.edit();
		editor.putString("selected_city_id", ac.getCityId());
		editor.putString("selected_city_name", ac.getCityName());
		editor.apply();
	}
	
	public static void saveCurrentArea(@NonNull Area area) {
		Editor editor = settingsPreferences.edit();
		// The current_* keys are separate from the selected_* keys, so the current city and the
		// chosen city are stored independently.
		editor.putString("current_city_id", area.getCityId());
		editor.putString("current_city_name", area.getCityName());
		editor.apply();
	}
	
	public static Area getCurrentArea() {
		Area area = new Area();
		// The id defaults to "-1" rather than "", which marks a current city that was never saved.
		area.setCityId(settingsPreferences.getString("current_city_id", "-1"));
		area.setCityName(settingsPreferences.getString("current_city_name", ""));
		return area;
	}
	
	public static void saveOrderCreateTime(String orderId, long createTime) {
		Editor editor = settingsPreferences.edit();
		// The order id itself is the key, in the same file as the other settings keys.
		editor.putLong(orderId, createTime);
		editor.apply();
	}
	
	public static long getOrderCreateTime(String orderId) {
		// Returns 0 for an order whose time was never saved.
		return settingsPreferences.getLong(orderId, 0);
	}
	
	/**
	 * @return 保存照片的目录，如果没有则返回空字符串
	 */
	public static String getSavePhotoDirectory(){
		return settingsPreferences.getString("save_image_directory", "");
	}
	
	/**
	 * 保存存放照片的目录地址
	 */
	public static void savePhotoDirectory(String directory){
		// Null or empty input is ignored, so a saved directory can't be cleared through this
		// method.
		if(!TextUtils.isEmpty(directory)){
			Editor editor = settingsPreferences.edit();
			editor.putString("save_image_directory", directory);
			editor.apply();
		}
	}
	
	/**
	 * 存放一条string值
	 */
	public static void put(String key, String value) {
		Editor editor = commonInfoPreferences.edit();
		editor.putString(key, value);
		editor.apply();
	}
	
	/**
	 * 获得存放的值
	 * @param defaultValue 默认值
	 */
	public static String get(String key, String defaultValue) {
		return commonInfoPreferences.getString(key, defaultValue);
	}
	
	/**
	 * 存储一条boolean值
	 */
	public static void put(String key, boolean value) {
		Editor editor = commonInfoPreferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}
	
	public static boolean get(String key, boolean defaultValue) {
		return commonInfoPreferences.getBoolean(key, defaultValue);
	}
	
	/**
	 * @return 是否需要清除图片缓存
	 */
	public static boolean needClearImageCache() {
		// The -1 default marks that no clearing time was ever recorded.
		long lastTime = commonInfoPreferences.getLong("last_clear_image_cache", -1);
		long current = System.currentTimeMillis();
		// Until saveClearImageCache has run once, clearing is never requested.
		if (lastTime <= 0) {
			return false;
		}
		// 如果时间间隔大于30天，则需要清除缓存
		long days = (current - lastTime) / 1000 / 60 / 60 / 24;
		// Integer division truncates, so 30 days and 23 hours gives 30 and returns false;
		// 2,678,400,000 ms gives 31 and returns true.
		return days > 30;
	}
	
	/**
	 * 保存上一次执行清除图片缓存的时间
	 */
	public static void saveClearImageCache() {
		Editor editor = commonInfoPreferences.edit();
		// Storing the current time restarts the 30-day window.
		editor.putLong("last_clear_image_cache", System.currentTimeMillis());
		editor.apply();
	}
	
}
