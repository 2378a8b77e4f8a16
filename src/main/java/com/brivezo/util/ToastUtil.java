/*
 * Shows toasts that use a custom layout. Each overload supplies a duration, either short, long or
 * passed in, and turns a string resource into text through TextUtil where needed. Every overload
 * then calls showToast, which inflates the layout, writes the text into its message view and shows
 * a new Toast.
 */
package com.brivezo.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivezo.lib.special.movie.R;

/**
 * Toast工具类
 */
public final class ToastUtil {

    public static void showShort(Context context, @StringRes int stringRes) {
    	showToast(context, TextUtil.getString(context, stringRes), Toast.LENGTH_SHORT);
    }
    
    public static void showShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, @StringRes int stringRes) {
        showToast(context, TextUtil.getString(context, stringRes), Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, @StringRes int stringRes, int duration) {
    	showToast(context, TextUtil.getString(context, stringRes), duration);
    }
    
    public static void show(Context context, String text, int duration) {
        showToast(context, text, duration);
    }
    
    private static void showToast(Context context, String text, int duration) {
        // The inflated layout must contain a TextView with id android.R.id.message; otherwise the
        // lookup below returns null and setText throws.
        View view = View.inflate(context, R.layout.lib_cias_toast_layout, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

}
