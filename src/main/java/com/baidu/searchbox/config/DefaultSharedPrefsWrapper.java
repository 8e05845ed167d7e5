/*
 * Creates a single lazy instance over the app's default shared preferences and reads and writes
 * string values through it.
 */
package com.baidu.searchbox.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The app's default shared preferences.
 */
public class DefaultSharedPrefsWrapper {

    private static volatile DefaultSharedPrefsWrapper sInstance;
    private final SharedPreferences mPrefs;

    private DefaultSharedPrefsWrapper(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static DefaultSharedPrefsWrapper getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check keeps two threads from both creating one.
        if (sInstance == null) {
            synchronized (DefaultSharedPrefsWrapper.class) {
                if (sInstance == null) {
                    // The application context must be available from AppRuntime by the first call.
                    sInstance = new DefaultSharedPrefsWrapper(AppRuntime.getAppContext());
                }
            }
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a following getString already sees the new
        // value.
        mPrefs.edit().putString(key, value).apply();
    }
}
