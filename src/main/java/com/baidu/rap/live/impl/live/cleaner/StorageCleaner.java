/*
 * Holds one shared preferences wrapper over the tblive_settings store.
 */
package com.baidu.rap.live.impl.live.cleaner;

import com.baidu.android.util.sp.SharedPrefsWrapper;

public class StorageCleaner {
    private static SharedPrefsWrapper prefs = new SharedPrefsWrapper("tblive_settings");
}
