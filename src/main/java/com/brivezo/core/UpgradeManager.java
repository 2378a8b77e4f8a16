/*
 * Starts the Umeng update check for the given context.
 */
package com.brivezo.core;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

public final class UpgradeManager {

	public static void update(Context context){
		UmengUpdateAgent.update(context);
	}
}
