package com.baidu.live.master.adp.lib.util;

import java.util.Locale;

/**
 * Text helpers of the anchor side.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true for null, empty or blank text
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * @return true for null, empty or blank text, and for the text "null"
     */
    public static boolean isNULL(String text) {
        return isNull(text) || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * @return the text without its line breaks
     */
    public static String filterEnter(String text) {
        return text == null ? null : text.replaceAll("[\\r\\n]", "");
    }

    /**
     * @return seconds as "HH:mm:ss"
     */
    public static String translateSecondsToString2(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
