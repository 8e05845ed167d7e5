package com.baidu.haokan.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as lists show them: how long ago, up to a week, then the date.
 */
public final class DateUtils2 {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils2() {
    }

    /** The number of days of the month (1 to 12) in the year, e.g. 29 for February 2024. */
    public static int getLastDayOfMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * @param timeMillis a moment in milliseconds since the epoch
     */
    public static String formatRelativeTime(long timeMillis) {
        long elapsed = System.currentTimeMillis() - timeMillis;
        if (elapsed < MINUTE) {
            return "刚刚";
        }
        if (elapsed < HOUR) {
            return elapsed / MINUTE + "分钟前";
        }
        if (elapsed < DAY) {
            return elapsed / HOUR + "小时前";
        }
        if (elapsed < 7 * DAY) {
            return elapsed / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }
}
