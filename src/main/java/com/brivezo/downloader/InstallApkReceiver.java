/*
 * A broadcast receiver that, for ACTION_INSTALL_APK, passes the path in EXTRA_APK_FILE_PATH to
 * Utility.installApk. Other actions are ignored.
 */
package com.brivezo.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivezo.util.Utility;

public class InstallApkReceiver extends BroadcastReceiver {

    public static final String EXTRA_APK_FILE_PATH = "extra_apk_file_path";

    public InstallApkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadAction.ACTION_INSTALL_APK.equals(action)) {
            String apkFilePath = intent.getStringExtra(EXTRA_APK_FILE_PATH);
            // A missing, empty or whitespace-only path is ignored, since trim() strips the
            // whitespace first.
            if (apkFilePath != null && apkFilePath.trim().length() > 0) {
                Utility.installApk(context, apkFilePath);
            }
        }

    }

}
