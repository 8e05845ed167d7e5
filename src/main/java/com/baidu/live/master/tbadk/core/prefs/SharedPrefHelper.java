package com.baidu.live.master.tbadk.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.live.runtime.TbadkCoreApplication;

/**
 * The live master framework's settings, kept in the application's shared preferences.
 */
public final class SharedPrefHelper {

    private static final String NAME = "live_master_settings";
    private static final SharedPrefHelper INSTANCE = new SharedPrefHelper();

    private SharedPrefHelper() {
    }

    public static SharedPrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        TbadkCoreApplication app = TbadkCoreApplication.getInstance();
        return app == null ? null : app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }
}
