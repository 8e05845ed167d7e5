package com.baidu.searchbox.live.utils;

import android.os.SystemClock;

/**
 * Tells a click that follows the previous one too closely (a double tap) from a real one.
 */
public final class FastClickHelper {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    private FastClickHelper() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * True when the previous click came less than interval ms ago; otherwise this click is
     * remembered.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
