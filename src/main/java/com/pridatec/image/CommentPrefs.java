/*
 * A SharedPreferences implementation that forwards each interface call to a real preferences file
 * chosen by name, plus putValue, a one-call string write. It uses the application context from
 * BaseApplication, so it can be built without an Activity, and instances built with the same name
 * read and write the same file.
 */
package com.pridatec.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.hao123.framework.BaseApplication;

import java.util.Map;
import java.util.Set;

public class CommentPrefs implements SharedPreferences {

    private SharedPreferences prefs;

    private static final boolean DEBUG = false;
    private static final int MAX_VALUE_SIZE = 256;

    public CommentPrefs(String prefName) {
        Context context = BaseApplication.getInstance();

        // An empty name or "default" selects the app's default preferences; any other name opens a
        // private file of that name.
        if (TextUtils.isEmpty(prefName) || "default".equals(prefName)) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    public Set<String> getStringSet(String key, Set<String> values) {
        return prefs.getStringSet(key, values);
    }

    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }

    public long getLong(String key, long value) {
        return prefs.getLong(key, value);
    }

    public float getFloat(String key, float value) {
        return prefs.getFloat(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Returns the wrapped file's editor, so writes made through it skip the length check in
     * putValue.
     */
    public Editor edit() {
        return prefs.edit();
    }

    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void putValue(String key, String value) {
        checkValueLength(key, value);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value, but the disk write may not have finished.
        prefs.edit().putString(key, value).apply();
    }

    private void checkValueLength(String key, String value) {
        // Values over 256 characters throw only when DEBUG is true; with DEBUG false this check
        // does nothing and putValue stores the value as given.
        if (value != null && value.length() > MAX_VALUE_SIZE) {
            if (DEBUG) {
                throw new IllegalArgumentException(String.format("the value of %s is %d, over the limit of %d!", key, value.length(), MAX_VALUE_SIZE));
            }
        }
    }
}
