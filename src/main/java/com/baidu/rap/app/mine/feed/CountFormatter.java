/*
 * Shortens a count for display: plain digits below 10000, one decimal of 万 below 100000, whole 万
 * below 100000000, and 亿 above that, rounded half up at the shown digit. Zero or negative counts
 * give null.
 */
package com.baidu.rap.app.mine.feed;

import androidx.annotation.Nullable;

public class CountFormatter {
    public CountFormatter() {
    }

    public static final int TEN_THOUSAND = 10000;

    @Nullable
    public static String formatCount(long count) {
        if (count <= 0) {
            return null;
        }
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        // def is the hundreds digit. When it is 5 or more, adding 1000 rounds up the thousands
        // digit: 12567 becomes 13567 and shows as "1.3万", while 12345 stays "1.2万".
        long def = count % 1000 / 100;
        if (def >= 5) {
            count += 1000;
        }
        // The test runs after rounding, so 99500 becomes 100500 and falls through to the whole-万
        // branch as "10万".
        if (count < TEN_THOUSAND * 10) {
            long decNumber = count / TEN_THOUSAND;
            long tailNumber = count % TEN_THOUSAND / 1000;
            // A zero tenth digit is dropped: 20300 shows as "2万", not "2.0万".
            if (tailNumber > 0) {
                return decNumber + "." + tailNumber + "万";
            }
            return decNumber + "万";
        } else if (count < TEN_THOUSAND * TEN_THOUSAND) {
            long decNumber = count / TEN_THOUSAND;
            return decNumber + "万";

        } else {
            // tailH is the millions digit, which rounds the tenths of 亿: 125000000 gets 10000000
            // added, becomes 135000000 and shows as "1.3亿".
            long tailH = count % (TEN_THOUSAND * 1000) / 1000000;
            if (tailH >= 5) {
                count += TEN_THOUSAND * 1000;
            }
            if (count < TEN_THOUSAND * TEN_THOUSAND * 10) {
                long tailNumberH = count % (TEN_THOUSAND * TEN_THOUSAND) / (TEN_THOUSAND * 1000);
                long decNumberH = count / (TEN_THOUSAND * TEN_THOUSAND);
                if (tailNumberH > 0) {
                    return decNumberH + "." + tailNumberH + "亿";
                }
                return decNumberH + "亿";
            } else if (count >= TEN_THOUSAND * TEN_THOUSAND * 10) {
                long decNumberH = count / (TEN_THOUSAND * TEN_THOUSAND);
                return decNumberH + "亿";
            }
        }
        return null;
    }
}
