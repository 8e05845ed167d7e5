/*
 * Reads and writes booleans and ints in one private SharedPreferences file; each call fetches that
 * file again through the given Context, so nothing is cached between calls.
 */
package com.im.impush.im.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's own preferences (keys in PrefKeys), in one preference file of the app.
 */
public final class PrefsHelper {
    private static final String FILE = "bd_im_prefs";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following get sees the new value without waiting for the write.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
