/*
 * Null-aware emptiness, string-resource lookup and UTF-8 URL encoding, each a thin call into the
 * platform.
 */
package com.brivezo.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        // Null and "" both count as empty.
        return text == null || text.length() == 0;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String formatString(Context context, int resId, Object arg) {
        return context.getString(resId, arg);
    }

    public static String formatStrings(Context context, int resId, Object... args) {
        // args is passed on as the varargs array, so each element fills its own placeholder.
        return context.getString(resId, args);
    }

    /** URL-encodes the text as UTF-8 (the text itself if that fails) */
    public static String encodeUTF8(String text) {
        try {
            // Form encoding: a space becomes "+", so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
