/*
 * Turns a millisecond duration into a clock string with two digits per field, adding an hours
 * field only when the duration reaches one hour.
 */
package com.baidu.live.master.replay.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 时间格式化类
 */

public class DurationFormatter {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 毫秒转换(x:x:x)或(x:x)格式
     */
    public static String formatDuration(long duration) {
        if (duration < 0) {
            duration = 0;
        }
        // Negative input has been clamped to zero. For example, 3725000 ms becomes 3725 s, which
        // is 62 minutes and hour 1, giving 01:02:05, while 59000 ms gives 00:59.
        duration /= 1000;
        int minute = (int) (duration / 60);
        int hour = minute / 60;
        int second = (int) (duration % 60);
        if (hour > 0) {
            return padTwoDigits(hour) + ":" + padTwoDigits(minute % 60) + ":" + padTwoDigits(second);
        } else {
            return padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
    }

    /**
     * 保留两位数，不足两位补0
     */
    private static String padTwoDigits(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }
}
