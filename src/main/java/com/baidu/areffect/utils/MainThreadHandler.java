/*
 * Holds a single Handler bound to the main looper, created when the class loads; background work
 * uses it to post callbacks onto the main thread.
 */
package com.baidu.areffect.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {

    private static final MainThreadHandler INSTANCE = new MainThreadHandler();

    private MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public static final MainThreadHandler getInstance() {
        return INSTANCE;
    }
}
