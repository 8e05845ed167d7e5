package com.baidu.live.master.utils;

import java.util.Locale;

/**
 * Figures as the anchor pages show them: counts, counts in ten-thousands ("1.2万"), durations as a
 * clock, and text lengths where a wide (CJK) character counts as one and a narrow one as a half.
 */
public class NumberFormatUtils {

    private static final long WAN = 10000L;

    private NumberFormatUtils() {
    }

    /** The count as it is, e.g. 1234 gives "1234"; a negative count gives "0". */
    public static String formatCount(long count) {
        return String.valueOf(Math.max(0L, count));
    }

    /** Like formatCount, for int values (experience, levels). */
    public static String formatNumber(long value) {
        return formatCount(value);
    }

    /**
     * The count in ten-thousands from 10000 on, with one decimal that is dropped when it is 0:
     * 9999 gives "9999", 12000 gives "1.2万", 30000 gives "3万".
     */
    public static String formatWan(long count) {
        if (count < WAN) {
            return formatCount(count);
        }
        long tenths = count / (WAN / 10);
        if (tenths % 10 == 0) {
            return (tenths / 10) + "万";
        }
        return String.format(Locale.US, "%d.%d万", tenths / 10, tenths % 10);
    }

    /** Short form of a count, as formatWan. */
    public static String formatShort(long count) {
        return formatWan(count);
    }

    /** Seconds as a clock: "mm:ss" below an hour, "HH:mm:ss" from an hour on; negative gives "00:00". */
    public static String formatDuration(long seconds) {
        long s = Math.max(0L, seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** The countdown's text for the seconds left: the same clock as formatDuration. */
    public static String setStartTime(long seconds) {
        return formatDuration(seconds);
    }

    /** The text's length where a character above U+00FF counts 1 and any other 0.5. */
    public static double getCharLength(String text) {
        if (text == null) {
            return 0;
        }
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 1 : 0.5;
        }
        return length;
    }

    /** The text's start whose getCharLength is at most maxLength. */
    public static String subString(String text, int maxLength) {
        if (text == null) {
            return null;
        }
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 1 : 0.5;
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }
}
