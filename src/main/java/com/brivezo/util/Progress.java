/*
 * Shows one non-cancelable progress dialog per activity and hides it again. A static weak map
 * links each activity to its dialog, so repeated show calls reuse the same dialog and only update
 * its message, while dismissProgress closes it and removes the entry.
 */
package com.brivezo.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.StringRes;

import com.brivezo.dialog.BrivezoProgressDialog;
import com.brivezo.log.Log;

import java.util.WeakHashMap;

public final class Progress {

	static final String TAG = "util.Progress";

    /**
     * Stays null until the first dialog is created; weak keys keep the map from holding finished
     * activities alive.
     */
    private static WeakHashMap<Activity, BrivezoProgressDialog> activityDialogs;

    public static BrivezoProgressDialog showProgress(Activity act) {
        return showProgress(act, null);
    }

    public static BrivezoProgressDialog showProgress(Activity act, @StringRes int message) {
        // The string lookup runs before the null check in the String overload, so a null activity
        // here fails with a NullPointerException rather than IllegalArgumentException.
        return showProgress(act, act.getString(message));
    }

    public static BrivezoProgressDialog showProgress(Activity act, String message) {

        if(null == act)
        {
            throw new IllegalArgumentException("activity is null!");
        }

        if (act.isFinishing()) {
            throw new IllegalArgumentException("activity is finishing...");
        }

        BrivezoProgressDialog dialog = null;
        if (activityDialogs != null) {
            dialog = activityDialogs.get(act);
        }

        if (dialog == null) {
            dialog = new BrivezoProgressDialog(act);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            if (activityDialogs == null) {
                activityDialogs = new WeakHashMap<Activity, BrivezoProgressDialog>();
            }

            activityDialogs.put(act, dialog);

        } else if (!dialog.isShowing()) {

			// A dialog still in the map but hidden is shown again instead of being replaced by a
			// new one.
			Log.i(TAG, "afresh show progress... "+dialog);
            dialog.show();
        }

        // This runs on every call, so calling again with another message changes the text of a
        // dialog that is already visible.
        dialog.setMessage(message);

		Log.i(TAG, "show progress... "+dialog);

        return dialog;
    }

    public static void dismissProgress(Activity act) {

        if (activityDialogs != null && !activityDialogs.isEmpty()) {

            Dialog dialog = activityDialogs.get(act);
            if (dialog != null) {
                dialog.dismiss();
                activityDialogs.remove(act);
            }
        }
    }

}
