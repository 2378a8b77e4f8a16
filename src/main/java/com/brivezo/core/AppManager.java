/*
 * On exit, resets the flag so a later checkUpdate queries again.
 */
package com.brivezo.core;

import android.app.Activity;

/**
 * App管理类
 *
 */
public class AppManager {

    public static void performExitApp(Activity activity) {
        // 先清掉是否已更新标志
        BrivezoUpgradeManager.hadQueryVersion = false;
    }
}
