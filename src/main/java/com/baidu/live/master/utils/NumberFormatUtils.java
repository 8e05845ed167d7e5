package com.baidu.live.master.utils;

import java.util.Locale;

/**
 * Counts and times as the anchor's screens show them.
 *
 * <p>Minimal version written by the media helper for the link-mic countdowns (the paid link's
 * remaining time, the voice pendant's countdown); the framework's own may add the counts
 * (formatCount, formatWan, ...) its other callers use.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * Seconds as a clock: "mm:ss" under an hour, "HH:mm:ss" from an hour on. Negative seconds
     * count as 0. 65 gives "01:05", 3725 gives "01:02:05".
     */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** The countdown's text for the seconds left: the same clock as {@link #formatDuration(long)}. */
    public static String setStartTime(long seconds) {
        return formatDuration(seconds);
    }
}
