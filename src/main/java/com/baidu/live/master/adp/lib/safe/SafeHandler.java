package com.baidu.live.master.adp.lib.safe;

import android.os.Handler;

import com.baidu.live.utils.MainHandler;

/**
 * The main thread's handler (the live SDK's MainHandler).
 */
public final class SafeHandler {

    private SafeHandler() {
    }

    public static Handler getInst() {
        return MainHandler.getHandler();
    }
}
