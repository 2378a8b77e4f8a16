/*
 * Wraps the Umeng MobclickAgent analytics calls: resume and pause track sessions, pageStart and
 * pageEnd track pages named after the Activity or Fragment class, and event sends a custom event.
 * Events holds the string ids passed to event. Page names come from the simple class name, so a
 * pageStart and its pageEnd match only when they are called with the same class.
 */
package com.brivezo.core;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.brivezo.app.MovieApp;
import com.umeng.analytics.MobclickAgent;

/**
 * UMeng数据统计
 * 
 */
public final class UMeng {
	/**
	 * These strings are the event ids sent by event(); ENTER and EXIT end in an underscore, unlike
	 * the event_ ids.
	 */
	public static interface Events {
		public static final String ENTER = "enter_";
		/** 闪屏页面停留时间 */
		public static final String EVENT_LAUNCH = "event_launch";

		/** 电影页 */
		public static final String EVENT_MOVIES = "event_movies";
		/** 影院页 */
		public static final String EVENT_CINEMAS = "event_cinemas";
		/** 活动页 */
		public static final String EVENT_ACCENT = "event_accent";
		/** 我的订单页 */
		public static final String EVENT_ACTIVITY = "event_activity";
		
		
		/** 电影详情 */
		public static final String EVENT_MOVIE_DETAIL = "event_movie_detail";
		/** 影院详情 */
		public static final String EVENT_CINEMA_DETAIL = "event_cinema_detail";
		/** 活动详情 */
		public static final String EVENT_ACTIVITY_DETAIL = "event_activity_detail";
		/** 充值 */
		public static final String EVENT_CHARGE = "event_charge";
		/** 即将上映 */
		public static final String EVENT_COMMING = "event_comming";
		/** 订单生成 */
		public static final String EVENT_ADD_ORDER = "event_add_order";
		/** 选择城市 */
		public static final String EVENT_CHOOSECITY = "event_choosecity";
		/** 登录 */
		public static final String EVENT_LOGIN = "event_login";
		/** 注销 */
		public static final String EVENT_LOGOUT = "event_logout";
		/** 绑定会员卡 */
		public static final String EVENT_BIND_VIPCARD = "event_bind_vipcard";
		/** 修改密码 */
		public static final String EVENT_EDITPSW = "event_editpsw";
		/** 找回密码 */
		public static final String EVENT_FINAPSW = "event_findpsw";
		/** 排期 */
		public static final String EVENT_PLAN = "event_plan";
		/** 注册 */
		public static final String EVENT_REGISTER = "event_register";
		/** 在线支付 */
		public static final String EVENT_PAY = "event_pay";
		/** 拨打影院电话 */
		public static final String EVENT_CALL_CINEMA = "event_call_cinema";
		/** 拨打客服电话，从订单列表拨打 */
		public static final String EVENT_CALL_SERVICE = "event_call_service";
		/** 我的订单 */
		public static final String EVENT_ORDER_DETAIL = "event_order_detail";
		public static final String EXIT = "exit_";
	}

	/** 当Activity resume时调用 */
	public static void resume(Context activity) {
		// Call pause with the same Context on the matching pause, so the agent can measure the
		// session.
		MobclickAgent.onResume(activity);
	}

	/** 当Activity pause时调用 */
	public static void pause(Context activity) {
		MobclickAgent.onPause(activity);
	}
	
	/** 当页面显示的时候调用 */
	public static void pageStart(Activity activity) {
		// Only the simple class name is reported, so two classes with the same simple name in
		// different packages count as one page.
		MobclickAgent.onPageStart(activity.getClass().getSimpleName());
	}
	
	/** 当页面隐藏的时候调用 */
	public static void pageEnd(Activity activity) {
		MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
	}
	
	/** 当页面显示的时候调用 */
	public static void pageStart(Fragment fragment) {
		// The Fragment overloads report the fragment's own class, not the class of its host
		// activity.
		MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
	}
	
	/** 当页面隐藏的时候调用 */
	public static void pageEnd(Fragment fragment) {
		MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
	}

	public static void event(Context context, String eventId) {
		// MovieApp.sChannelName is passed as the event label, so each event is reported together
		// with the current channel name.
		MobclickAgent.onEvent(context, eventId, MovieApp.sChannelName);
	}
}
