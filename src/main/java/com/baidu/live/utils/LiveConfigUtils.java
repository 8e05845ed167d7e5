package com.baidu.live.utils;

import android.app.Application;

import com.baidu.live.runtime.LiveRuntime;

/**
 * The live SDK's configuration for the anchor side: whether it is on, and the application it
 * runs in.
 */
public final class LiveConfigUtils {

    private static volatile boolean enabled = true;

    private LiveConfigUtils() {
    }

    public static void setEnabled(boolean enabled) {
        LiveConfigUtils.enabled = enabled;
    }

    /** The application the anchor side starts in. */
    public static Application getLiveConfig() {
        return LiveRuntime.INSTANCE.getApplication();
    }
}
