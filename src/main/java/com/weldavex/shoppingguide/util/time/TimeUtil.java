package com.weldavex.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of the rush lists. The API writes its times as Beijing time "yyyy-MM-dd HH:mm:ss", whatever
 * the phone's zone is, and gives its clock (server_time) in epoch seconds.
 */
public final class TimeUtil {

    private static final String API_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final TimeZone API_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");
    private static final long HOUR_MILLIS = 60L * 60L * 1000L;

    private TimeUtil() {
    }

    /** Epoch milliseconds of an API time; 0 when the text is missing or not such a time. */
    public static long parseTimeMillis(String time) {
        if (time == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(API_TIME_PATTERN, Locale.US);
        format.setTimeZone(API_TIME_ZONE);
        try {
            return format.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Epoch seconds of an API time (the unit of server_time); 0 when it is not such a time. */
    public static long parseTime(String time) {
        return parseTimeMillis(time) / 1000L;
    }

    /** The length of a rush in milliseconds from its qiang_sort, the hours it lasts; 0 when not a number. */
    public static long qiangSortToMillis(String qiangSort) {
        try {
            return Math.max(0L, Math.round(Double.parseDouble(qiangSort.trim()) * HOUR_MILLIS));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Seconds left as "HH:mm:ss" (hours may pass 24); nothing left is "00:00:00". */
    public static String formatCountdown(long seconds) {
        long left = Math.max(0L, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }
}
