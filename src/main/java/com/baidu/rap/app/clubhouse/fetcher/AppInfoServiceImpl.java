/*
 * Answers questions about the host app, mostly with fixed values: the package name, a non-debug
 * flag, the version name and code, the live app id and no night mode. The device identifiers cuid
 * and zid come from CookieHelper. The UA string is built from the screen metrics that
 * RequestParams reads from the BaseApplication instance.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import android.app.Application;
import android.content.Context;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;

import common.cookie.CookieHelper;
import common.network.RequestParams;

public class AppInfoServiceImpl implements AppInfoService {

    @Override
    public Application getApplication() {
        return BaseApplication.getInstance();
    }

    @Override
    public String getPackageName() {
        return "com.baidu.rap";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getVersionName() {
        return "1.23.0.10";
    }

    @Override
    public String getVersionCode() {
        // Returns the version code as a decimal string.
        return String.valueOf(58);
    }

    @Override
    public String getCuid() {
        return CookieHelper.getCuid();
    }

    @Override
    public String getSid() {
        return null;
    }

    @Override
    public String getZid() {
        return CookieHelper.getZid();
    }

    @Override
    public String getUA() {
        // Joins width, height and density dpi with underscores; for example 1080, 2340 and 440
        // give "1080_2340_440".
        return RequestParams.getScreenWidth(BaseApplication.getInstance()) + "_" +
                RequestParams.getScreenHeight(BaseApplication.getInstance()) + "_" +
                RequestParams.getDensityDpi(BaseApplication.getInstance());
    }

    /**
     * The live SDK's id of this app (its configuration, schemes and connections are chosen by it).
     */
    @Override
    public String getLiveAppId() {
        return "bdhiphop";
    }

    @Override
    public String getImAppId() {
        return "YOUR_IM_APP_ID";
    }

    @Override
    public String getFFmpegPath() {
        return null;
    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public float getStaticDeviceScore(Context mContext) {
        return 0;
    }
}
