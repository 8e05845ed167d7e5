/*
 * Converts millisecond spans to whole days and to minute-second text.
 */
package com.baidu.rap.infrastructure.utils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeUtils {

    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;

    /**
     * 计算两个时间（毫秒）相差的天数
     */
    public static int daysBetween(Long unix1, Long unix2) {
        // Division truncates toward zero, so 129,600,000 ms (1.5 days) gives 1, and a negative
        // span gives a negative count.
        String day = String.valueOf((unix1 - unix2) / (ONE_SECOND * 24 * 3600));
        return Integer.parseInt(day);
    }

    /**
     * 根据毫秒，格式化 mm:ss
     *
     * @param duration 毫秒
     * @return mm:ss
     */
    public static String formatMinuteSecond(long duration) {
        if (duration < 0) {
            duration = 0;
        }

        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // UTC keeps the local time-zone offset out of the duration. The mm field wraps at one
        // hour, so 3,725,000 ms gives "02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(duration);
    }

    /**
     * 根据毫秒，格式化 mm:ss.SS
     *
     * @param duration 毫秒
     * @return mm:ss.SS
     */
    public static String formatMinuteSecondMillis(long duration) {
        if (duration < 0) {
            duration = 0;
        }

        // SS prints the milliseconds padded to two digits, so 1,050 ms gives "00:01.50" and 1,234
        // ms gives "00:01.234".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss.SS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(duration);
    }
}
