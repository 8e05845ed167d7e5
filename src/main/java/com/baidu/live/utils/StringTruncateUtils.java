package com.baidu.live.utils;

/**
 * Shortens a text shown in a narrow place.
 */
public final class StringTruncateUtils {

    private StringTruncateUtils() {
    }

    /**
     * @return the text, or its first {@code maxLength} characters and "..." when it is longer
     */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
