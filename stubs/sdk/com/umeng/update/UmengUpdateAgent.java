// Stand-in for the discontinued UMeng update SDK (not served): it finds no update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
