/*
 * A single Handler on the main looper, created when the class loads, so everything posted to it
 * runs on the main thread.
 */
package com.baidu.live.thor.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 绑定主线程 Looper 的 Handler 单例
 */
public class MainHandler extends Handler {

    private static final MainHandler instance = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static final MainHandler getInstance() {
        return instance;
    }
}
