/*
 * Gives the app one shared PrefHelper whose preferences live in the private SharedPreferences file
 * ala_setting, fetched from the application each time getPreferences is called.
 */
package com.baidu.live.master.command;

import android.content.SharedPreferences;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.pref.PrefHelper;

public class AlaSettings extends PrefHelper {
    private static AlaSettings instance = null;

    @Override // com.baidu.live.master.tbadk.core.pref.PrefHelper
    public synchronized SharedPreferences getPreferences() {
        return TbadkCoreApplication.getInst().getSharedPreferences("ala_setting", 0);
    }

    public static AlaSettings getInstance() {
        // The second check inside the lock stops two racing first callers from each creating an
        // instance.
        if (instance == null) {
            synchronized (AlaSettings.class) {
                if (instance == null) {
                    instance = new AlaSettings();
                }
            }
        }
        return instance;
    }
}
