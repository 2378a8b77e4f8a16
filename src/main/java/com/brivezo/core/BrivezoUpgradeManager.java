/*
 * Asks the server for the latest app version and compares it with the installed version name. When
 * the server's version is newer, it shows a dialog whose confirm button starts DownloadService
 * with a Downloader for the new package. checkUpdate is the quiet path: it returns early once the
 * static hadQueryVersion flag is set, and it shows nothing when there is no update.
 * queryNewVersion ignores the flag, shows a toast when the app is already current or the request
 * fails, and dismisses the progress indicator in both callbacks. Both paths compare versions with
 * compareVersion and build the same dialog and Downloader.
 */
package com.brivezo.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.brivezo.dialog.DialogUtil;
import com.brivezo.downloader.DownloadService;
import com.brivezo.downloader.Downloader;
import com.brivezo.lib.special.movie.R;
import com.brivezo.model.AppVersion;
import com.brivezo.net.query.Query$AppQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

/**
 * 应用升级管理类
 *
 */
public class BrivezoUpgradeManager {

    /**
     * Serves as the request context, the dialog host and the service starter; each callback checks
     * isFinishing before showing anything.
     */
    Activity activity;
    /**
     * Given to the Downloader as both its large and small icon.
     */
    int iconRes;
    /**
     * Static, so it is shared by every instance; once it is true, checkUpdate skips the query
     * until performExitApp resets it.
     */
    public static boolean hadQueryVersion = false;

    private BrivezoUpgradeManager(Activity activity, int iconRes) {
        this.activity = activity;
        this.iconRes = iconRes;
    }

    public static BrivezoUpgradeManager newInstance(Activity activity, int iconRes) {
        return new BrivezoUpgradeManager(activity, iconRes);
    }

    /**
     * Compares dotted versions segment by segment and returns a positive value when v1 is newer. A
     * segment with more digits is larger, and segments of equal length compare as text, which
     * matches numeric order without parsing. A missing segment counts as empty, so 1.2 against
     * 1.2.0 gives 0, while 1.10 against 1.9 gives 1 because 10 has more digits than 9.
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = TextUtils.isEmpty(v1) ? new String[0] : v1.trim().split("\\.");
        String[] b = TextUtils.isEmpty(v2) ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Drops everything from the first non-digit, then the leading zeros; for example, 03rc
            // becomes 3, and 0 or rc1 become empty.
            String x = i < a.length ? a[i].replaceAll("\\D.*$", "").replaceFirst("^0+", "") : "";
            String y = i < b.length ? b[i].replaceAll("\\D.*$", "").replaceFirst("^0+", "") : "";
            if (x.length() != y.length()) {
                return x.length() - y.length();
            }
            int c = x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 检查应用更新版本
     */
    public void checkUpdate() {
        // Only a successful, non-null response sets the flag, so after an empty or failed response
        // the next call tries again.
        if (hadQueryVersion) {
            return;
        }
        Query$AppQuery.queryVersion(activity, new SimpleRespondListener<AppVersion>() {
            @Override
            public void onSuccess(AppVersion data) {
                if (data != null) {
                    hadQueryVersion = true;// 每次应用启动只去查询一次

                    // Remote version against installed version; only a strictly newer remote
                    // version leads to the dialog.
                    boolean hasNewVersion = compareVersion(data.getVersion(),
                            Configurators.getAppVersionName(activity)) > 0;

                    // The response may arrive after the activity has started finishing, in which
                    // case no dialog is shown.
                    if (hasNewVersion && !activity.isFinishing()) {
                        // 有新版本，显示版本更新提醒对话框
                        final String downloadLink = data.getDownloadLink();
                        String updateMessage = data.getUpdateMessage();
                        try {
                            // An empty update message falls back to the msg_upgrade_normal string.
                            updateMessage = TextUtils.isEmpty(updateMessage) ? TextUtil
                                    .getString(activity, R.string.msg_upgrade_normal) : updateMessage;
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The Downloader travels to DownloadService as the
                                    // extra_downloader extra, so the service reads it back under
                                    // that key.
                                    Downloader downloader = new Downloader();
                                    downloader.downloadUrl = downloadLink;
                                    downloader.name = TextUtil.getString(activity, R.string.app_name);
                                    downloader.largeIcon = iconRes;
                                    downloader.smallIcon = iconRes;
                                    downloader.installDirectly = true;
                                    Intent intent = new Intent(activity, DownloadService.class);
                                    intent.putExtra("extra_downloader", downloader);
                                    activity.startService(intent);
                                }
                            };
                            // The later button gets a null listener, so declining starts no
                            // download.
                            DialogUtil.showDialog(
                                    activity,
                                    updateMessage,
                                    "马上升级",
                                    listener,
                                    "以后再说", null
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 检查应用更新版本
     */
    public void queryNewVersion() {
        // Unlike checkUpdate, neither reads nor sets hadQueryVersion, so each call queries again.
        Query$AppQuery.queryVersion(activity, new SimpleRespondListener<AppVersion>() {
            @Override
            public void onSuccess(AppVersion data) {
                if (data != null) {
                    boolean hasNewVersion = compareVersion(data.getVersion(),
                            Configurators.getAppVersionName(activity)) > 0;

                    if (!activity.isFinishing()) {
                        if (hasNewVersion) {
                            // 有新版本，显示版本更新提醒对话框
                            final String downloadLink = data.getDownloadLink();
                            String updateMessage = data.getUpdateMessage();
                            try {
                                updateMessage = TextUtils.isEmpty(updateMessage) ? TextUtil.getString(
                                        activity, R.string.msg_upgrade_normal) : updateMessage;
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Downloader downloader = new Downloader();
                                        downloader.downloadUrl = downloadLink;
                                        downloader.name = TextUtil.getString(activity, R.string.app_name);
                                        downloader.largeIcon = iconRes;
                                        downloader.smallIcon = iconRes;
                                        downloader.installDirectly = true;
                                        Intent intent = new Intent(activity, DownloadService.class);
                                        intent.putExtra("extra_downloader", downloader);
                                        activity.startService(intent);
                                    }
                                };
                                DialogUtil.showDialog(
                                        activity,
                                        updateMessage,
                                        "马上升级",
                                        listener,
                                        "以后再说", null
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Tells the user that the installed version is already current.
                            ToastUtil.showShort(activity, R.string.msg_no_upgrade_version);
                        }
                    }
                }
                // Placed outside the null check, so the indicator is dismissed even when data is
                // null.
                Progress.dismissProgress(activity);
            }
            @Override
            public void onFailure(int resultId, String description, HttpResult result) {
                // Dismisses first, then shows the server's description only while the activity is
                // still alive.
                Progress.dismissProgress(activity);
                if (!activity.isFinishing()) {
                    ToastUtil.showShort(activity, description); // 提示失败信息
                }
            }
        });
    }

}
