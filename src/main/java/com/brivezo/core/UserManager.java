/*
 * Holds the logged-in user in the static sUser, restores it from UserPreferences in init and
 * changes it on login and logout. A user counts as logged in only when sUser is non-null and has a
 * non-empty session id. Getters return fallback values when there is no user: "-1" for ids, "" for
 * names and extras, -1 for the site and 0 for the balance. init must run first, because it also
 * sets up the UserPreferences storage.
 */
package com.brivezo.core;

import android.content.Context;

import com.brivezo.app.ActivityController;
import com.brivezo.app.MovieApp;
import com.brivezo.model.User;
import com.brivezo.util.TextUtil;

/**
 * 
 * 用户状态管理
 * 
 */
public final class UserManager {

	/** 无效的用户id */
	public static final String INVALID = "-1";

	/**
	 * Null means no user; the field is public, so assigning it directly skips persistence.
	 */
	public static User sUser = null;
	
	public static final void init(Context context) {
		// Storage is initialised first because getLatestUser reads from it.
		UserPreferences.init(context);

		// Null when nothing is saved or the saved JSON fails to parse.
		sUser = UserPreferences.getLatestUser();
	}

	/**
	 * 设置登录成功
	 */
	public static void setLoginSuccess(User user) {
		if(user != null) {
			sUser = user;
			// Persisting the user lets the next init restore the login.
			UserPreferences.saveUserInfo(user);
			//登录成功后，刷新订单列表
			MovieApp.sRefreshOrderList = true;
		}
	}
	
	/**
	 * 设置登录失败
	 */
	public static void setLoginFailure() {
		// Only the in-memory user is cleared; the saved copy stays, so the next init restores it.
		sUser = null;
	}

	/**
	 * 退出登录
	 */
	public static void logout() {
		// 清空记录
		sUser = null;
		// Unlike setLoginFailure, this also wipes the saved user and trade phone.
		UserPreferences.clearSavedUserInfo();
	}

	/**
	 * @return 是否登录
	 */
	public static boolean isLogin() {
		// A user object without a session id still counts as logged out.
		return sUser != null && !TextUtil.isEmpty(sUser.getSessionId());
	}

	/**
	 * 判断是否登录，未登录则跳转到登录页面
	 * @return true 已登录
	 */
	public static boolean checkLogin(Context context) {
		boolean result = isLogin();
		if (!result) {
			// Opens the login screen as a side effect; the caller still gets false.
			ActivityController.gotoActivityLogin(context);
		}
		return result;
	}

	/**
	 * @return 获得sessionId
	 */
	public static String getSessionId() {
		String result = sUser != null ? sUser.getSessionId() : null;
		// A missing user or a null session id gives INVALID; an empty session id is returned as
		// "".
		result = result != null ? result : INVALID;
		return result;
	}

	/**
	 * @return 获得用户id
	 */
	public static String getUid() {
		String result = sUser != null ? sUser.getUserId() : null;
		result = result != null ? result : INVALID;
		return result;
	}

	/**
	 * @return 获得用户名(手机号或者邮箱)
	 */
	public static String getUserName() {
		String result = sUser != null ? sUser.getUserName() : null;
		result = result != null ? result : "";
		return result;
	}

	/**
	 * @return 获得用户的登录站点，未登录返回-1
	 */
	public static int getUserSite() {
		return sUser != null ? sUser.getSite() : -1;
	}

	/**
	 * @return 获得余额，单位元
	 */
	public static double getBalance() {
		return sUser != null ? sUser.getBalance() : 0;
	}
	public static String getExtra1(){
		// The "" fallback applies only when there is no user; a user whose extra is null returns
		// null.
		return sUser != null ? sUser.getExtra1() : "";
	}
	public static String getExtra2(){return sUser != null ? sUser.getExtra2() : "";}
	public static String getExtra3(){return sUser != null ? sUser.getExtra3() : "";}
	public static String getExtra4(){return sUser != null ? sUser.getExtra4() : "";}
	public static String getExtra5(){return sUser != null ? sUser.getExtra5() : "";}
	public static String getExtra6(){return sUser != null ? sUser.getExtra6() : "";}
	public static String getExtra7(){return sUser != null ? sUser.getExtra7() : "";}
	public static String getExtra8(){return sUser != null ? sUser.getExtra8() : "";}
	public static String getExtra9(){return sUser != null ? sUser.getExtra9() : "";}
	public static String getExtra10(){return sUser != null ? sUser.getExtra10() : "";}

	/**
	 * 返回保存的上一次下单时填写的手机号码，没有则返回用户绑定的手机号（两者都没有则返回空）
	 * 
	 * @return 上一次下单使用的手机号，或用户绑定手机号
	 */
	public static String getLastTradePhone() {
		// 站点1的用户名为11位手机号时作为默认值
		String defaultValue = getUserSite() == 1 ? getUserName() : "";
		// A site-1 user name like "12345678901" is kept, while an email or a 10-digit name becomes
		// "".
		defaultValue = defaultValue != null && defaultValue.matches("\\d{11}")
				? defaultValue : "";
		// After logout the stored phone is "" rather than absent, so "" is returned instead of the
		// default.
		return UserPreferences.getLastPhoneTrade(defaultValue);
	}
	
	/**
	 * 保存交易手机号码
	 */
	public static void saveTradePhone(String phone) {
		UserPreferences.savePhoneTrade(phone);
	}

	public static interface IOnLoginListener{
		/**
		 * 
		 * @param success 登录是否成功
		 */
		public void onLoginFinished(boolean success);
	}
}
