/*
 * Keeps one process-wide SharedPreferences file, "shared_data", with a single Editor. init sets
 * both, and it must run before put, get or contains, which otherwise fail on null. put picks the
 * typed setter from the runtime class of the value. get picks the typed getter from the class of
 * the default, so the default decides how a stored value is read.
 */
package common.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedDataStore {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static final String FILE_NAME = "shared_data";

    public static void init(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static void put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString(). A null value matches no branch and throws
            // NullPointerException here.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after this sees the new value.
        editor.apply();
    }

    /**
     * A null default, or one of any other type, goes to getString with a null default, so a
     * missing key then returns null.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else {
            return prefs.getString(key, null);
        }
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }
}
