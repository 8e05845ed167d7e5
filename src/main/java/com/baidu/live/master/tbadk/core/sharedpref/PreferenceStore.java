package com.baidu.live.master.tbadk.core.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * The anchor side's general preferences file.
 */
public class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSharedPreferences("live_master_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
