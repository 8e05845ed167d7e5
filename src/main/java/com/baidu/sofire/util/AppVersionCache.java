/*
 * Caches the app's version name in a static field after the first lookup that returns a non-empty
 * value.
 */
package com.baidu.sofire.util;

import android.content.Context;
import android.text.TextUtils;

public final class AppVersionCache {

    private static String versionName = "";

    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            // A null, empty or failed lookup leaves the cache unfilled, so later calls query
            // PackageManager again.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    16384).versionName;
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return versionName;
    }
}
