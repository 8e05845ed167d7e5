package com.baidu.ugc;

import android.content.Context;

/**
 * The context the ugc library works in: the application's.
 */
public class UgcSdk {

    public static Context getContext() {
        return ApplicationContextHolder.getInstance().getContext();
    }
}
