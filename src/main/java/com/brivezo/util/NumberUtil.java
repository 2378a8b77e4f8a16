/*
 * Each parser trims the text and catches every exception, so null (via trim), empty, malformed or
 * out-of-range text all yield 0, and a real 0 can't be told apart from a failure.
 */
package com.brivezo.util;

import java.text.DecimalFormat;

/** Number parsing that gives 0 for null or bad text. */
public final class NumberUtil {

    public static double convert2Double(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatDouble(double value, String pattern) {
        // A new DecimalFormat per call; pattern "0.00" turns 3.14159 into "3.14" in a locale that
        // uses a dot.
        return new DecimalFormat(pattern).format(value);
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
