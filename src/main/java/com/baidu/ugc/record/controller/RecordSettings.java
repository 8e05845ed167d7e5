/*
 * Holds a context, frame counters and a static delay value; the constructor stores only the
 * context.
 */
package com.baidu.ugc.record.controller;

import android.content.Context;

public class RecordSettings {
    private Context context;

    public static int DELAY_MS = 500;
    private volatile int frameCount = 0;
    private volatile int lastIndex = -1;

    public RecordSettings(Context context) {
        this.context = context;
    }
}
