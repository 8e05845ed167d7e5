/*
 * Reads and writes single values in the app's default SharedPreferences, obtained from the context
 * held by AppContextHolder. Each writer builds an editor with one entry and hands it to
 * applyOrCommit, which picks the save method. Each reader returns the stored value, or the
 * caller's default when the key is absent or the lookup throws. Exceptions are printed and
 * swallowed, so no method here throws to its caller. The unsuffixed methods at the end delegate to
 * the numbered ones.
 */
package com.baidu.hao123.framework.handler;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * description: SharedPreference 工具类
 */
@SuppressLint("CommitPrefEdits")
public class PreferenceUtils {

    // string type
    public static void putString2(String key, String value) {
        // A failed write is only logged, so the caller cannot tell whether the value was saved.
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            SharedPreferences.Editor editor = pref.edit().putString(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key gives null here, not an empty string.
     */
    public static String getString3(String key) {
        return getString2(key, null);
    }

    /**
     * Reading a key stored under another type throws ClassCastException, which is caught: after
     * putInt2("k", 5), getString2("k", "x") returns "x".
     */
    public static String getString2(String key, String defValue) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            return pref.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    // stringSet type
    public static void putStringSet2(String key, Set<String> values) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            // Passing a null set through putStringSet removes the key, as with putString and a
            // null value.
            SharedPreferences.Editor editor = pref.edit().putStringSet(key, values);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Set<String> getStringSet2(String key, Set<String> defValues) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            // The set that SharedPreferences returns should not be modified by callers, because it
            // may be the instance the preferences hold.
            return pref.getStringSet(key, defValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValues;
    }

    // boolean type
    public static void putBoolean2(String key, boolean value) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            SharedPreferences.Editor editor = pref.edit().putBoolean(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing, unreadable or wrongly typed keys all read as false, so they cannot be told apart
     * from a stored false.
     */
    public static boolean getBoolean3(String key) {
        return getBoolean2(key, false);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            return pref.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }


    // float type
    public static void putFloat2(String key, float value) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            SharedPreferences.Editor editor = pref.edit().putFloat(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static float getFloat2(String key, float defValue) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            return pref.getFloat(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    // Int type
    public static void putInt2(String key, int value) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            SharedPreferences.Editor editor = pref.edit().putInt(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As with getBoolean3, a stored 0 and a missing key both return 0.
     */
    public static int getInt3(String key) {
        return getInt2(key, 0);
    }

    public static int getInt2(String key, int defValue) {

        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            return pref.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    // Long type
    public static void putLong2(String key, long value) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            SharedPreferences.Editor editor = pref.edit().putLong(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getLong2(String key, long defValue) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            return pref.getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }


    /**
     * A null editor is ignored.
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background. commit
        // writes synchronously and returns a success flag, which is discarded here.
        if (DeviceSupport.supportsApply()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    // The same methods under the plain names some callers use.
    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static String getString(String key) {
        return getString3(key);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static boolean getBoolean(String key) {
        return getBoolean3(key);
    }

    public static void putInt(String key, int value) {
        putInt2(key, value);
    }

    /**
     * Unlike getString and getBoolean, this alias keeps the explicit default instead of fixing it
     * at 0.
     */
    public static int getInt(String key, int defValue) {
        return getInt2(key, defValue);
    }
}
