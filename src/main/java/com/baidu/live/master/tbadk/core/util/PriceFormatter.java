package com.baidu.live.master.tbadk.core.util;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Prices, counts and times as the pages show them: prices with at most two decimals, counts from
 * ten thousand on in units of 万 (one decimal), times as [h:]mm:ss.
 */
public class PriceFormatter {

    private static final long TEN_THOUSAND = 10000;

    /** A price: at most two decimals, no trailing zeros ("12", "12.5", "12.05"). */
    public static String format(double price) {
        BigDecimal value = BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    public static String formatPrice(double price) {
        return format(price);
    }

    /** A count: as it is below ten thousand, else in 万 with one decimal ("1.2万"). */
    public static String formatNumber(long count) {
        String[] parts = formatWithUnit(count);
        return parts[0] + parts[1];
    }

    public static String formatCount(long count) {
        return formatNumber(count);
    }

    /** A count split into its number and its unit ("" or "万"). */
    public static String[] formatWithUnit(long count) {
        if (Math.abs(count) < TEN_THOUSAND) {
            return new String[]{String.valueOf(count), ""};
        }
        BigDecimal value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(TEN_THOUSAND), 1, BigDecimal.ROUND_DOWN)
                .stripTrailingZeros();
        String number = value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        return new String[]{number, "万"};
    }

    /** A duration given in milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatElapsed(long millis) {
        return formatTime(millis);
    }
}
