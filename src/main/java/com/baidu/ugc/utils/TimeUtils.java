package com.baidu.ugc.utils;

/**
 * Time conversions of the record pipeline.
 */
public class TimeUtils {

    /**
     * Seconds to nanoseconds.
     */
    public static long toNanos(double seconds) {
        return (long) (seconds * 1_000_000_000L);
    }
}
