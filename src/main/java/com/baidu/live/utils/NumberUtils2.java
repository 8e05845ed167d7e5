package com.baidu.live.utils;

/**
 * Numbers read from texts that may be null, blank or not a number: those give the default.
 */
public final class NumberUtils2 {

    private NumberUtils2() {
    }

    public static int parseInt(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLong(String text, long defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLongOrDefault(String text, long defValue) {
        return parseLong(text, defValue);
    }
}
