// Stand-in for UMeng analytics' MobclickAgent: it reports to UMeng's servers, which are not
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
