/*
 * Stores per-user data in the private "user_info" file: the logged-in User as JSON under "user",
 * and the last phone number used for an order. init must run first with a non-null Context. All
 * writes use commit, which waits for the disk write to finish.
 */
package com.brivezo.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivezo.model.User;
import com.brivezo.util.TextUtil;

/**
 * 归属用户的数据存储
 * 
 * @see UserManager
 * 
 */
public class UserPreferences {

	/**
	 * Null until init gets a non-null Context.
	 */
	private static SharedPreferences userInfoPreferences;

	/**
	 * 初始化Preferences
	 */
	public static void init(Context context) {
		// context为null不初始化
		if (context == null) {
			return;
		}

		if (userInfoPreferences == null)
			userInfoPreferences = context.getSharedPreferences("user_info",
					Context.MODE_PRIVATE);
	}

	/**
	 * 获得最新登录用户的信息
	 * 
	 * @return 无用户则返回null
	 */
	public static User getLatestUser() {
		// An empty string means no user, which is also what clearSavedUserInfo writes.
		String userStr = userInfoPreferences.getString("user", "");
		User user = null;
		if (!TextUtil.isEmpty(userStr)) {
			try {
				// Parse errors are printed and give null, which callers treat as logged out.
				user = JSON.parseObject(userStr, User.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	/**
	 * 保存用户信息
	 * 
	 */
	public static void saveUserInfo(User user) {
		if (user == null) {
			return;
		}
		Editor editor = null;
		try {
			editor = userInfoPreferences.edit();
			// The whole User is serialized, including its session id, which is what restores the
			// login.
			editor.putString("user", JSON.toJSONString(user));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获得之前交易的手机号码，如果没有则返回传递的默认值
	 */
	public static String getLastPhoneTrade(String defaultPhoneValue) {
		return userInfoPreferences.getString("user_phone_for_trade",
				defaultPhoneValue);
	}

	/**
	 * 保存交易手机号码
	 */
	public static void savePhoneTrade(String phone) {
		// Empty numbers are ignored so they never overwrite a saved one.
		if (!TextUtils.isEmpty(phone)) {
			Editor editor = userInfoPreferences.edit();
			editor.putString("user_phone_for_trade", phone);
			editor.commit();
		}
	}

	/**
	 * 清空保存的用户信息
	 */
	public static void clearSavedUserInfo() {
		Editor editor = userInfoPreferences.edit();
		// Keys are set to "" rather than removed, and getLatestUser reads "" as no user.
		editor.putString("user", "");
		editor.putString("user_detail", "");
		editor.putString("user_phone_for_trade", "");
		editor.commit();
	}
}
