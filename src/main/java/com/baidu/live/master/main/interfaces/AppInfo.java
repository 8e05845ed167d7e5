package com.baidu.live.master.main.interfaces;

/**
 * The host app as the anchor SDK sees it.
 */
public interface AppInfo {
    String getLiveAppId();

    String getAppName();

    String getPackageName();

    String getVersionName();

    boolean isDebug();

    int getAppType();
}
