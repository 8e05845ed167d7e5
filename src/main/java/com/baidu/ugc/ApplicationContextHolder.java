/*
 * An eager singleton whose getContext asks Application.get() on every call and holds no context of
 * its own.
 */
package com.baidu.ugc;

import android.content.Context;

import com.baidu.rap.Application;

/**
 * Hands the ugc library the application context.
 */
public class ApplicationContextHolder {

    private static final ApplicationContextHolder INSTANCE = new ApplicationContextHolder();

    public static ApplicationContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Application.get();
    }
}
