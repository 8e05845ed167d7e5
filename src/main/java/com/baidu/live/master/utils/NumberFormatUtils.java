package com.baidu.live.master.utils;

import java.util.Locale;

/**
 * How the anchor's pages show counts and times: a count in full, large counts in 万 (ten thousands, one decimal,
 * e.g. 12345 -> "1.2万"), a number of seconds as "mm:ss" or "h:mm:ss".
 */
public class NumberFormatUtils {

    private static final long WAN = 10000L;

    /** The count in full. */
    public static String formatCount(long count) {
        return String.valueOf(count);
    }

    /** The count in 万 with one decimal (a whole number drops the ".0"). */
    public static String formatWan(long count) {
        String value = String.format(Locale.US, "%.1f", count / (double) WAN);
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + "万";
    }

    /** The count shortened to 万 (as formatWan). */
    public static String formatShort(long count) {
        return formatWan(count);
    }

    /** Below 10000 in full, from 10000 on in 万. */
    public static String formatNumber(long count) {
        return count < WAN ? formatCount(count) : formatWan(count);
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on; a negative time reads as 0. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        long minutes = s % 3600 / 60;
        long rest = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /** The time left of a count-down, in seconds, as formatDuration shows it. */
    public static String setStartTime(long seconds) {
        return formatDuration(seconds);
    }
}
