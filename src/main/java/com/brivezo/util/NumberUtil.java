package com.brivezo.util;

import java.text.DecimalFormat;

/** Number parsing that gives 0 for null or bad text. */
public final class NumberUtil {

    /** also reads version names: "1.2.0" gives 1.20 (the dots after the first are dropped) */
    public static double convert2Double(String text) {
        try {
            String s = text.trim();
            int dot = s.indexOf('.');
            if (dot >= 0) {
                s = s.substring(0, dot + 1) + s.substring(dot + 1).replace(".", "");
            }
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatDouble(double value, String pattern) {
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
