/*
 * Turns text into a long, int or double, trimming surrounding whitespace first; null text, or text
 * the parser rejects, gives back the caller's fallback, so callers never see a
 * NumberFormatException.
 */
package com.baidu.live.master.adp.lib.safe;

/**
 * Numbers from text, with a fallback for text that is none.
 */
public final class JavaTypesHelper {

    private JavaTypesHelper() {
    }

    public static long toLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            // For example, " 42 " gives 42, while "4.2" or a number beyond the long range makes
            // parseLong throw, and the fallback is returned.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int toInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double toDouble(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
