/*
 * Reads and writes string values in a private SharedPreferences file whose name is derived from a
 * fixed key, backing the cached device id.
 */
package com.baidu.speech.device;

import android.content.Context;
import android.content.SharedPreferences;

final class PrefsStore {
    /**
     * File name is the lowercase MD5 hex of "bdvrsetting" in the platform default charset, so
     * every caller opens the same file.
     */
    private static final String PREFS_NAME  = DeviceAgentBuilder.md5Hex("bdvrsetting".getBytes(), false);

    public static String getString(Context context, String key,
                                   String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                0);
        return settings.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                0);
        // commit writes synchronously; its boolean result is not checked.
        settings.edit().putString(key, value).commit();
    }


}
