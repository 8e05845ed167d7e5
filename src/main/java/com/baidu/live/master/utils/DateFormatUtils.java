/*
 * Converts between second-based timestamps and minute-precision "yyyy/MM/dd HH:mm" strings in the
 * default time zone, and formats millisecond timestamps with any pattern.
 */
package com.baidu.live.master.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
    public static String formatTimestamp(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long lt = Long.valueOf(timestamp);
        // The input is in seconds, and Date needs milliseconds, so 1 becomes 1000.
        Date date = new Date(lt * 1000);
        return sdf.format(date);
    }

    public static long parseTimestamp(String serverCurrentTime) {
        if (TextUtils.isEmpty(serverCurrentTime)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        String d = null;
        try {
            date = format.parse(serverCurrentTime);
            // Keeps the first ten digits of the millisecond value. For a thirteen-digit value,
            // this is the same as dividing by 1000 to get seconds.
            d = String.valueOf(date.getTime()).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, the same result as empty input.
            return 0;
        }
        return Long.valueOf(d);
    }

    public static final String FORMAT_M_d_H_m = "MM月dd日 HH:mm";

    /**
     * Unlike formatTimestamp, this takes milliseconds and does not check for zero or negative
     * values.
     */
    public static String formatTime(long timeStamp, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }
}
