package com.baidu.live.master.main.interfaces;

import android.content.Context;

/**
 * The host's application context, set once when the host starts the SDK.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context get() {
        return context;
    }
}
