/*
 * Static helpers that open the login screen, the dialer or a map app, and finish an activity with
 * RESULT_OK.
 */
package com.brivezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivezo.ui.ActivityLogin;
import com.brivezo.util.ToastUtil;

/**
 * 页面跳转和唤起其他应用
 */
public final class ActivityController {

	public static void gotoActivityLogin(Context context) {
		Intent intent = new Intent(context, ActivityLogin.class);
		// An Activity starts login for result with request code 102; any other context has no task
		// of its own, so NEW_TASK is added and no result comes back.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 102);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** 打开拨号界面 */
	public static void awakenDialApplication(Context context, String tel) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}

	/** 打开地图应用到该坐标 */
	public static void awakenMapApplication(Context context, String lat, String lon) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon));
		// When no installed app handles the geo URI a toast is shown instead, since startActivity
		// would throw for an unresolved intent.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			ToastUtil.showShort(context, "亲，没有找到可以导航的地图应用");
		} else {
			context.startActivity(intent);
		}
	}

	public static void finishWithOkResult(Activity activity) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
