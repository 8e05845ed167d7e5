/*
 * Caches the application context from the runtime component on the first getContext call and
 * returns that same instance afterwards.
 */
package com.baidu.searchbox.live.storage;

import android.app.Application;
import android.content.Context;

import com.baidu.searchbox.live.storage.di.LiveStorageRuntimeComponent;

class LiveStorageRuntime {
    private static Application context;

    public static Context getContext() {
        if (context == null) {
            context = new LiveStorageRuntimeComponent().runtime.get().getContext();
        }

        return context;
    }
}
