/*
 * Wraps the Android runtime-permission calls so they are skipped below API 23. On those devices
 * every permission counts as granted, no rationale is asked for, and no request is sent. The
 * *_CODE ints are plain values that this class never reads.
 */
package com.brivezo.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionManager {

    //calendar
    public static final int CALENDAR_CODE = 0;
    public static final int CAMERA_CODE = 1;
    public static final int CONTACTS_CODE = 2;
    public static final int LOCATION_CODE = 3;
    public static final int MICROPHONE_CODE = 4;
    public static final int PHONE_CODE = 5;
    public static final int SENSORS_CODE = 6;
    public static final int STORAGE_CODE = 7;

    public static final int GROUP_CODE = 8;


    public static boolean hasSelfPermission(Context context, String permission) {
        // Checks the API level before checkSelfPermission, a Context method that exists only from
        // API 23.
        return isBlowM() || (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true for an empty array and stops at the first permission that is not granted.
     */
    public static boolean hasSelfPermission(Context context, String[] permissions){
        if(isBlowM()){
            return true;
        }

        for(String permission : permissions){
            if(!hasSelfPermission(context, permission)){
                return false;
            }
        }

        return true;
    }

    public static boolean shouldRationale(Activity activity, String permission) {
        // Below API 23 this always reports that no rationale is needed.
        return !isBlowM() && activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        if (!isBlowM()) {
            // Results arrive later through the activity's permission callback with the same
            // requestCode.
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode){
        if(!isBlowM()){
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean isBlowM() {
        // True below Android M, which is API 23.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }


}
