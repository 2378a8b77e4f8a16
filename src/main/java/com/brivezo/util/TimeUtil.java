package com.brivezo.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** the time in ms, 0 if the text doesn't match the pattern */
    public static long formatTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** reads "yyyy-MM-dd HH:mm:ss" */
    public static long formatTime(String time) {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** calendar days from the day of from to the day of to (negative if to is earlier) */
    public static int getDateInterval(long from, long to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
    }

    /** 今天, 明天 or 后天 for those days, else "" */
    public static String getDateRelativeNow(long millis) {
        switch (getDateInterval(System.currentTimeMillis(), millis)) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return "";
        }
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
