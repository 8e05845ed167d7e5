package com.baidu.searchbox.live.interfaces.service;

import android.app.Application;
import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;

/**
 * Facts about the host app: its application, package and version, device ids, app ids and
 * display mode.
 */
public interface AppInfoService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("appInfo");

    /** Java callers reach the reference as AppInfoService.Companion.getSERVICE_REFERENCE(). */
    Companion Companion = new Companion();

    Application getApplication();

    String getPackageName();

    boolean isDebug();

    String getVersionName();

    String getVersionCode();

    String getCuid();

    String getSid();

    String getZid();

    String getUA();

    String getLiveAppId();

    String getImAppId();

    String getFFmpegPath();

    boolean isNightMode();

    float getStaticDeviceScore(Context context);

    final class Companion {
        public ServiceReference getSERVICE_REFERENCE() {
            return SERVICE_REFERENCE;
        }
    }
}
