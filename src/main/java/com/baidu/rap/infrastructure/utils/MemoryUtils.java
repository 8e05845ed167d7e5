/*
 * Reports the system's currently available memory in megabytes. It returns 0 when there is no
 * context or no ActivityManager.
 */
package com.baidu.rap.infrastructure.utils;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    /**
     * 获取系统当前可用内存，使用 ActivityManager#MemoryInfo#availMem
     *
     * @param context
     * @return 内存大小，单位MB
     */
    public static long getAvailableMemoryMb(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager activityManager =
                (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        // Integer division truncates, so 1,611,000,000 bytes gives 1536 MB.
        return outInfo.availMem / 1024 / 1024;
    }
}
