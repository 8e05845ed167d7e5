package com.baidu.live.master.adp.lib.util;

import android.os.Looper;

/**
 * Helpers of the live master framework.
 */
public final class BdUtilHelper {

    private BdUtilHelper() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
