/*
 * Wraps an Android SharedPreferences file with typed get, put and remove calls. Each call first
 * resolves the file through getPrefs, which a subclass overrides to point at another file. Writes
 * go through PrefsEditor. getInstance returns one shared store on the default file.
 */
package com.baidu.live.utils.prefs;

import android.content.SharedPreferences;

import com.baidu.live.runtime.TbadkCoreApplication;

public class PrefsStore {
    private static PrefsStore instance = null;
    private SharedPreferences prefs = null;
    private String prefsName = null;

    protected PrefsStore() {
    }

    public static synchronized PrefsStore getInstance() {
        PrefsStore prefsStore;
        synchronized (PrefsStore.class) {
            if (instance == null) {
                instance = new PrefsStore();
            }
            prefsStore = instance;
        }
        return prefsStore;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // The file is looked up anew on every call so an overriding getPrefs takes effect; the
        // field only keeps the latest result.
        this.prefs = getPrefs();
        return this.prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        this.prefs = getPrefs();
        return this.prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        this.prefs = getPrefs();
        return this.prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        this.prefs = getPrefs();
        PrefsEditor.putBoolean(this.prefs, key, value);
    }

    public void putString(String key, String value) {
        this.prefs = getPrefs();
        PrefsEditor.putString(this.prefs, key, value);
    }

    public void putLong(String key, long value) {
        this.prefs = getPrefs();
        PrefsEditor.putLong(this.prefs, key, value);
    }

    public void remove(String key) {
        this.prefs = getPrefs();
        PrefsEditor.remove(this.prefs, key);
    }

    protected synchronized SharedPreferences getPrefs() {
        // A null or empty name falls back to the default file, so a store built without a name
        // still works.
        if (this.prefsName == null || this.prefsName.length() == 0) {
            this.prefsName = "tblive_settings";
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return TbadkCoreApplication.getInstance().getSharedPreferences(this.prefsName, 0);
    }

    /**
     * Example: key "x" with build flavor "f" becomes "x_f".
     */
    public static String withUserSuffix(String originKey) {
        return originKey + "_" + TbadkCoreApplication.getBuildFlavor();
    }
}
