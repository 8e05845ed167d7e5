/*
 * Parses integers leniently, falling back to a default, and turns counts into short texts: below
 * ten thousand a whole number, otherwise a value in 万 or 亿 with one decimal. Every convertNumber
 * overload ends in the double version, with RoundingMode.DOWN unless a mode is given.
 */
package com.baidu.searchbox.live.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Number parsing and the rooms' short number texts (万 for ten thousands, 亿 for hundred millions).
 */
public final class NumberUtils {

    private static final long WAN = 10000L;
    private static final long YI = 100000000L;
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");
    private static final Pattern DECIMAL = Pattern.compile("^[-+]?\\d*\\.\\d+$");

    private NumberUtils() {
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12; text out of int range or with a
            // decimal point throws, and the default is returned.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean isInteger(String value) {
        // No trimming here: "+12" matches, while " 12" and "1.0" do not.
        return value != null && INTEGER.matcher(value).matches();
    }

    public static boolean isDecimal(String value) {
        // Needs a point followed by digits: ".5" matches, while "5." and "5" do not.
        return value != null && DECIMAL.matcher(value).matches();
    }

    /**
     * 9999 stays "9999", 12345 becomes "1.2万", 123456789 becomes "1.2亿"; one decimal, dropped when
     * it is 0.
     */
    public static String convertNumber(double number, RoundingMode mode) {
        if (Math.abs(number) < WAN) {
            return new BigDecimal(number).setScale(0, mode).toPlainString();
        }
        if (Math.abs(number) < YI) {
            // 12345 / 10000 = 1.2345, cut to 1.2 by DOWN; 20000 gives 2.0 and, its .0 dropped,
            // "2万".
            return shorten(number / WAN, mode) + "万";
        }
        return shorten(number / YI, mode) + "亿";
    }

    public static String convertNumber(double number) {
        return convertNumber(number, RoundingMode.DOWN);
    }

    public static String convertNumber(String number) {
        // Text that is not a whole number, such as "1.5", parses to 0 and shows as "0".
        return convertNumber((double) parseLong(number, 0L));
    }

    public static String convertNumber(long number) {
        return convertNumber((double) number);
    }

    public static String convertNumber(int number) {
        return convertNumber((double) number);
    }

    public static String convertNumber(long number, RoundingMode mode) {
        return convertNumber((double) number, mode);
    }

    public static String convertNumber(int number, RoundingMode mode) {
        return convertNumber((double) number, mode);
    }

    /**
     * Like convertNumber, but anything from 100000 up shows as "10万+".
     */
    public static String convertNumberMaxHunThousand(long number) {
        // 99999 still goes through convertNumber and shows as "9.9万" under DOWN.
        if (number >= 10 * WAN) {
            return "10万+";
        }
        return convertNumber(number);
    }

    public static String convertNumberMaxHunThousand(int number) {
        return convertNumberMaxHunThousand((long) number);
    }

    /**
     * A score as a short number text.
     */
    public static String convertNumberDate(String number) {
        return convertNumber((double) parseLong(number, 0L));
    }

    public static String convertNumberDate(long number) {
        return convertNumber(number);
    }

    /**
     * A price without trailing zeros: 12.50 gives "12.5", 12.00 gives "12".
     */
    public static String formatPrice(double price) {
        // Keeps at most two decimals, rounded half-even by DecimalFormat's default, with the
        // default locale's decimal separator.
        return new DecimalFormat("0.##").format(price);
    }

    private static String shorten(double value, RoundingMode mode) {
        // valueOf starts from the double's shortest decimal text, so 1.2345 is scaled as written;
        // negatives keep their sign, so -1.2345 becomes "-1.2".
        BigDecimal scaled = BigDecimal.valueOf(value).setScale(1, mode);
        String text = scaled.toPlainString();
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
