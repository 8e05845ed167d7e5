package com.baidu.ugc.utils;

/**
 * String checks that take null as empty.
 */
public class StringCheckUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
