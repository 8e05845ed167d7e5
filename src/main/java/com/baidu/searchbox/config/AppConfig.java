package com.baidu.searchbox.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Build facts of the running app.
 */
public class AppConfig {

    /** True in a debuggable build. */
    public static boolean isDebug() {
        Context context = AppRuntime.getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
