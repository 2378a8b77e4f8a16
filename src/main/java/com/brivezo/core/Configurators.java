/*
 * Caches device and app settings in static fields, several of them backed by the configs_info
 * SharedPreferences file. Screen size and status bar height are looked up in order: the static
 * field, then the stored value, then a live measurement that is saved, so a value measured once is
 * reused on later launches. init records the screen size at once and reads the status bar height
 * one second later from the window's visible frame. Device id, version name and first-launch flags
 * follow the same cache-first pattern. The directory getters build paths from the SD card path and
 * the configured directory name, create the folder if it is absent, and return it with a trailing
 * separator.
 */
package com.brivezo.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.RequiresPermission;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brivezo.app.MovieApp;
import com.brivezo.util.FileUtil;
import com.brivezo.util.Utility;

import java.io.File;

/**
 * 系统配置类
 */
public class Configurators {

    /**
     * 通用目录名
     */
    public static final String DIRECTORY_COMMON = "common";

    /**
     * Opened lazily by initPreferences, which every method that touches it calls first.
     */
    private static SharedPreferences preferences;
    private static String deviceId;

    public static boolean isDebuggable() {
        return MovieApp.sDebuggable;
    }

    public static boolean isCacheable() {
        return MovieApp.sCacheable;
    }

    /**
     * 初始化
     */
    @SuppressWarnings("deprecation")
    public static void init(final Activity activity) {
        // Measures the default display right away; saveScreenSize ignores non-positive sizes.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 保存屏幕宽高信息
        saveScreenSize(activity, metrics.widthPixels, metrics.heightPixels);

        // 延时获取状态栏高度
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after init on the thread that created the Handler; the activity
                // may have closed by then, hence the check, and frame.top of the decor view's
                // visible frame is taken as the bar height.
                if (activity != null && !activity.isFinishing()) {
                    // 此处得到的是距离顶部的距离即状态栏的高度
                    Rect frame = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    saveStatusBarHeight(activity, frame.top);
                }
            }
        }, 1000);
    }

    // 屏幕宽度
    private static int screenWidth = -1;

    /**
     * 返回屏幕的宽度，单位为像素
     */
    public static int getScreenWidth(Context context) {
        // -1 means unknown; a positive cached value returns without any I/O.
        if (screenWidth > 0) {
            return screenWidth;
        } else {
            initPreferences(context);
            // Assigned even when the stored value is -1, which keeps the field at the unknown
            // marker.
            screenWidth = preferences.getInt("screen_width", -1);

            if (screenWidth > 0) {
                return screenWidth;
            } else {
                if (context == null) {
                    // Without a context there is nothing to measure, so the unknown marker is
                    // returned.
                    return -1;
                }

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                // Saving here stores both dimensions, so a later getScreenHeight is served from
                // the cache.
                saveScreenSize(context, metrics.widthPixels, metrics.heightPixels);
                return metrics.widthPixels;
            }
        }
    }

    // 屏幕高度
    private static int screenHeight = -1;

    /**
     * 返回屏幕的高度，单位为像素
     */
    public static int getScreenHeight(Context context) {
        // Mirrors getScreenWidth with the screen_height key.
        if (screenHeight > 0) {
            return screenHeight;
        } else {
            initPreferences(context);
            screenHeight = preferences.getInt("screen_height", -1);

            if (screenHeight > 0) {
                return screenHeight;
            } else {
                if (context == null) {
                    return -1;
                }

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                saveScreenSize(context, metrics.widthPixels, metrics.heightPixels);
                return metrics.heightPixels;
            }
        }
    }

    private static void saveScreenSize(Context context, int screenWidth, int screenHeight) {
        // Non-positive sizes are ignored, so a bad measurement never replaces a good one.
        if (screenWidth > 0 && screenHeight > 0) {
            // Qualified names are needed because the parameters shadow the static fields.
            Configurators.screenWidth = screenWidth;
            Configurators.screenHeight = screenHeight;

            initPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("screen_width", screenWidth);
            editor.putInt("screen_height", screenHeight);
            // commit writes synchronously on the calling thread.
            editor.commit();
        }
    }

    // 状态栏高度
    private static int statusBarHeight = 0;

    /**
     * 返回状态栏高度，单位为像素
     */
    public static int getStatusBarHeight(Context context) {
        // Here 0 means unknown; a live measurement is only tried for an Activity that is not
        // finishing.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        } else if (context == null) {
            return 0;
        } else {
            initPreferences(context);
            statusBarHeight = preferences.getInt("status_bar_height", 0);

            if (statusBarHeight > 0) {
                return statusBarHeight;
            } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
                Rect frame = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // This local shadows the field; the field and preferences change only if the
                // measurement is positive, so a frame.top of 0 before layout leaves the height
                // unknown.
                int statusBarHeight = frame.top;

                if (statusBarHeight > 0) {
                    Configurators.statusBarHeight = statusBarHeight;
                    saveStatusBarHeight(context, Configurators.statusBarHeight);
                    return statusBarHeight;
                }
            }
            return 0;
        }
    }

    /**
     * 保存状态栏高度
     */
    static void saveStatusBarHeight(Context context, int statusBarHeight) {
        // Zero or negative heights are never stored, so getStatusBarHeight keeps trying to
        // measure.
        if (statusBarHeight > 0) {
            initPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("status_bar_height", statusBarHeight);
            editor.commit();
        }
    }

    /**
     * 返回设备Id
     */
    @RequiresPermission("android.permission.READ_PHONE_STATE")
    public static String getDeviceId(Context context) {
        // An empty cached or stored id falls through to TelephonyManager.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            initPreferences(context);
            deviceId = preferences.getString("device_id", "");

            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            } else {
                // 直接获取设备ID
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();

                // A null or empty id from the telephony service becomes the fixed DEFAULT_IMEI,
                // which is then cached in the field.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "DEFAULT_IMEI";
                }

                return deviceId;
            }
        }

    }

    private static String getAppFirstLaunchKey(Context context) {
        // Includes the version name, so each new version starts as a first launch; version 1.2.0
        // gives the key app_first_launch1.2.0.
        return "app_first_launch" + getAppVersionName(context);
    }

    /**
     * 返回当前版本的软件是否是第一次启动
     */
    public static boolean isAppFirstLaunch(Context context) {
        initPreferences(context);
        // Defaults to true, so a version that has never called saveAppLaunched counts as a first
        // launch.
        return preferences.getBoolean(getAppFirstLaunchKey(context), true);
    }

    /**
     * 记录当前版本的软件已启动
     */
    public static void saveAppLaunched(Context context) {
        initPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getAppFirstLaunchKey(context), false);
        editor.commit();
    }


    /**
     * 返回key对应的是否是第一次启动
     */
    public static boolean isFirstLaunch(Context context, String key) {
        initPreferences(context);
        // Any key never passed to saveLaunched reads as true.
        return preferences.getBoolean(key, true);
    }

    /**
     * 记录key对应的已启动
     */
    public static void saveLaunched(Context context, String key) {
        initPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }


    /**
     * 初始化preferences
     */
    private static void initPreferences(Context context) {
        if (preferences == null) {
            // Opened once and kept; later calls ignore the context they are given.
            preferences = context.getSharedPreferences("configs_info", Context.MODE_PRIVATE);
        }
    }


    /**
     * 返回目录名
     */
    public static String getDirectoryName() {
        return MovieApp.sDirectoryName;
    }

    /**
     * 返回应用目录，SD卡根目录下以目录名命名的文件夹
     */
    public static String getAppDirectory() {
        String parentPath = Utility.getSDCardPath();
        String filePath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The trailing separator lets callers append a file name directly.
        return filePath + File.separatorChar;
    }

    /**
     * 返回应用的数据缓存目录，应用目录下的data
     */
    public static String getAppDataDirectory() {
        // Same pattern as getAppDirectory with a data subfolder; the fixed-name getters below
        // differ only in the subfolder name.
        String parentPath = Utility.getSDCardPath();
        parentPath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        String filePath = FileUtil.joinFilePath(parentPath, "data");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath + File.separatorChar;
    }

    /**
     * 返回应用的多媒体存储目录，应用目录下的media
     */
    public static String getAppMediaDirectory() {
        String parentPath = Utility.getSDCardPath();
        parentPath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        String filePath = FileUtil.joinFilePath(parentPath, "media");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath + File.separatorChar;
    }

    /**
     * 返回应用的图片存储目录，应用目录下的images
     */
    public static String getAppImageDirectory() {
        String parentPath = Utility.getSDCardPath();
        parentPath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        String filePath = FileUtil.joinFilePath(parentPath, "images");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath + File.separatorChar;
    }

    /**
     * 返回应用的临时目录，应用目录下的temp
     */
    public static String getAppTempDirectory() {
        String parentPath = Utility.getSDCardPath();
        parentPath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        String filePath = FileUtil.joinFilePath(parentPath, "temp");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath + File.separatorChar;
    }

    /**
     * 返回应用的缓存目录，应用目录下的cache
     */
    public static String getAppCacheDirectory() {
        String parentPath = Utility.getSDCardPath();
        parentPath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        String filePath = FileUtil.joinFilePath(parentPath, "cache");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath + File.separatorChar;
    }

    /**
     * 返回应用的下载目录，应用目录下的download
     */
    public static String getAppDownloadDirectory() {
        String parentPath = Utility.getSDCardPath();
        parentPath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        String filePath = FileUtil.joinFilePath(parentPath, "download");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath + File.separatorChar;
    }

    // 在应用目录下创建一个子目录
    public static String createAppDirectory(String directoryName) {
        // Takes any subfolder name from the caller, placed under the same application directory as
        // the fixed-name getters.
        String parentPath = Utility.getSDCardPath();
        parentPath = FileUtil.joinFilePath(parentPath, getDirectoryName());
        String filePath = FileUtil.joinFilePath(parentPath, directoryName);
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath + File.separatorChar;
    }

    // 应用版本名
    private static String versionName;

    /**
     * 返回应用版本名
     */
    public static String getAppVersionName(Context context) {
        // An empty value counts as unset, so after a failed lookup the next call asks
        // PackageManager again.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (versionName == null) {
                // compareVersion treats this empty string as lower than any version that has a
                // nonzero digit.
                versionName = "";
            }
            return versionName;
        }
    }
}
