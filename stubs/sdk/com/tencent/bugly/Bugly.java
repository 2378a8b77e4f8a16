// Stand-in for Tencent Bugly's Bugly: crash reports go to Tencent's servers, not reachable here,
// so init sets nothing up.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
	public static void init(Context context, String appId, boolean isDebug) {
	}
}
