package com.baidu.rap.app;

import android.app.Activity;

import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager;

/**
 * The app's view of its screens: the activity in front (from ActivityStackManager), and a flag
 * that lets the next return from the background skip the stay-time check.
 */
public class AppMonitor {

    private static final AppMonitor INSTANCE = new AppMonitor();
    private volatile boolean skipCheck;

    public static AppMonitor get() {
        return INSTANCE;
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return ActivityStackManager.Companion.getInstance().getTopActivity();
    }

    public boolean isSkipCheck() {
        return skipCheck;
    }

    public void setSkipCheck(boolean skipCheck) {
        this.skipCheck = skipCheck;
    }
}
