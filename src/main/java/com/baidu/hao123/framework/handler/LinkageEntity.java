package com.baidu.hao123.framework.handler;

import android.content.Context;

/**
 * Whether the app is linked to its servers now, that is, whether a network is connected.
 */
public final class LinkageEntity {
    private LinkageEntity() {
    }

    public static boolean isLinked(Context context) {
        return context != null && NetworkUtils.isNetworkConnected(context);
    }
}
