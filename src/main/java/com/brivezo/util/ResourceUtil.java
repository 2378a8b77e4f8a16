/*
 * Converts units and reads resources through the Context, and loads JSON arrays from assets or
 * class resources. Both JSON readers end in one private reader that copies the stream into memory,
 * parses it as UTF-8 and turns every failure into an empty array, so callers never get null from
 * them.
 */
package com.brivezo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ResourceUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5
        // → 15, and 3 dp gives 4.5 + 0.5 → 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Same rounding, but with scaledDensity, so the user's font-size setting counts.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dimen2px(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    /** with meta-data; null if the package can't be read */
    public static ApplicationInfo getApplicationInfo(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return null;
        }
    }

    /** the JSON array in an asset file; empty if the file is missing or no array */
    public static JSONArray readJSONArrayFromAssets(Context context, String path) {
        try {
            return readJSONArray(context.getAssets().open(path));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** the JSON array in a class resource (name relative to the class); empty if missing or no array */
    public static JSONArray readJSONArray(Class<?> clazz, String name) {
        // A resource that isn't found gives a null stream, which the reader turns into an empty
        // array.
        return readJSONArray(clazz.getResourceAsStream(name));
    }

    private static JSONArray readJSONArray(InputStream in) {
        if (in == null) {
            return new JSONArray();
        }
        // try-with-resources closes the stream whatever happens, including the asset stream the
        // caller opened.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray array = JSON.parseArray(out.toString("UTF-8"));
            // parseArray gives null for empty text, so an empty file also yields an empty array.
            return array != null ? array : new JSONArray();
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
