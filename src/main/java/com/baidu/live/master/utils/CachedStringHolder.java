/*
 * Holds one process-wide string in an unsynchronized static field; the getter returns an empty
 * string instead of null when the value is null or empty.
 */
package com.baidu.live.master.utils;

import android.text.TextUtils;

public class CachedStringHolder {
    private static String cachedString = "";

    public static String getCachedString() {
        if (TextUtils.isEmpty(cachedString)) {
            return "";
        } else {
            return cachedString;
        }
    }

    public static void setCachedString(String cachedString) {
        CachedStringHolder.cachedString = cachedString;
    }

    public static String getEmptyString() {
        return "";
    }
}
