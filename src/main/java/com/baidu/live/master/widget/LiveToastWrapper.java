package com.baidu.live.master.widget;

import android.content.Context;

/**
 * The SDK's toasts, on the host application's context (the host gives it to the SDK).
 */
public class LiveToastWrapper {

    private final Context context;

    public LiveToastWrapper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
