/*
 * Returns its argument plus one; Long.MAX_VALUE wraps to Long.MIN_VALUE.
 */
package com.baidu.live.master.im;

public class LongUtils {
    public static long increment(long value){
        return value + 1;
    }
}
