package com.baidu.hao123.framework;

import android.app.Application;
import android.content.Context;

import com.baidu.hao123.framework.handler.AppContextHolder;

/**
 * Base of the app's Application: keeps the running instance so framework code (themes, toasts,
 * screen metrics, preferences) can reach the application context from anywhere.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        AppContextHolder.setContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.setContext(this);
    }

    /**
     * The running application; null before it is attached.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication get() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
