/*
 * Hands out one lazily created store whose inherited reads, writes and removals all go to the
 * "ala_setting" preferences file instead of the default file.
 */
package com.baidu.live.utils.prefs;

import android.content.SharedPreferences;

import com.baidu.live.runtime.TbadkCoreApplication;

public class AlaSettingPrefs extends PrefsStore {
    /**
     * Volatile so the double-checked lock below never hands another thread a half-built instance.
     */
    private static volatile AlaSettingPrefs instance2 = null;

    public static AlaSettingPrefs getAlaSettingInstance() {
        if (instance2 == null) {
            synchronized (AlaSettingPrefs.class) {
                if (instance2 == null) {
                    instance2 = new AlaSettingPrefs();
                }
            }
        }
        return instance2;
    }

    @Override
    public synchronized SharedPreferences getPrefs() {
        return TbadkCoreApplication.getInstance().getSharedPreferences("ala_setting", 0);
    }
}
