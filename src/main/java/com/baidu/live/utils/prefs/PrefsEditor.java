/*
 * Static helpers that each open one editor on the given preferences, change a single key and
 * commit it with apply, which returns before the write reaches disk.
 */
package com.baidu.live.utils.prefs;

import android.content.SharedPreferences;

/**
 * Writes one value into shared preferences, applied in the background.
 */
final class PrefsEditor {

    private PrefsEditor() {
    }

    /**
     * Each call is a separate edit and apply, so writing several keys makes several separate
     * commits.
     */
    static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    static void remove(SharedPreferences prefs, String key) {
        prefs.edit().remove(key).apply();
    }
}
