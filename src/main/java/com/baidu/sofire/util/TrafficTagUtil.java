/*
 * Sets or clears the TrafficStats tag on the calling thread on API 15 and above, reporting any
 * failure instead of throwing.
 */
package com.baidu.sofire.util;

import android.annotation.SuppressLint;
import android.net.TrafficStats;
import android.os.Build;

public final class TrafficTagUtil {
	
	@SuppressLint("NewApi")
    public static void enableTrafficTag() {
        try {
            if (Build.VERSION.SDK_INT >= 15) {
                // The tag applies only to the current thread, so disableTrafficTag must run on
                // that same thread to clear it.
                TrafficStats.setThreadStatsTag(155648);
            }
        } catch (Throwable e) {
			ErrorReporter.report();
        }
    }

    @SuppressLint("NewApi")
    public static void disableTrafficTag() {
        try {
            if (Build.VERSION.SDK_INT >= 15) {
                TrafficStats.clearThreadStatsTag();
            }
        } catch (Throwable e) {
			ErrorReporter.report();
        }
    }
    
}
