// Stand-in for UMeng analytics' MobclickAgent: the served one (com.umeng.umsdk:common) fails the
// JVM's verifier under Robolectric (README), and it reports to UMeng's servers, which are not
// reachable here, so sessions, pages and events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
