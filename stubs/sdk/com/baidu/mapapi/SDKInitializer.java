// Stand-in for the Baidu map SDK's SDKInitializer (the Baidu SDK is not served): nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
