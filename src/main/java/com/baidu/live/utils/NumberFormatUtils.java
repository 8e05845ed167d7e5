package com.baidu.live.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Prices as shown: amounts with two decimals (half up), whole steps as plain numbers.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String formatDecimal(double value) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatLong(long value) {
        return String.valueOf(value);
    }
}
