/*
 * Holds the host-backed services the anchor SDK runs on. Each sits in a static field that its
 * synchronized getter creates on the first call and reuses after that. The providers in this
 * package, such as DeviceInfo, ShareApi, WebRouter, AppConfig and UserInfoImpl, reach the host
 * only through these getters. The account callback is the exception: it needs AppContext.init to
 * have run first. Until then it comes back null and creation is tried again on the next call.
 */
package com.baidu.live.master.main.interfaces;

import com.baidu.live.master.main.interfaces.impl.AccountCallbackImpl;
import com.baidu.live.master.main.interfaces.impl.AppInfoImpl;
import com.baidu.live.master.main.interfaces.impl.CuidProviderImpl;
import com.baidu.live.master.main.interfaces.impl.SchemeRouterImpl;
import com.baidu.live.master.main.interfaces.impl.ShareImpl;
import com.baidu.live.master.main.interfaces.impl.SocialInfoImpl;

/**
 * The host's parts the anchor SDK runs on, each built on the host's services. Each is made on
 * its first use.
 */
public final class SdkRuntime {

    private static AppInfo appInfo;
    private static CuidProvider cuidProvider;
    private static SocialInfo socialInfo;
    private static Share share;
    private static SchemeRouter schemeRouter;
    private static AccountCallback accountCallback;

    private SdkRuntime() {
    }

    /**
     * The getter is synchronized on the class, so two threads racing on the first call cannot
     * build two instances. The same lock guards all six getters.
     */
    public static synchronized AppInfo getAppInfo() {
        if (appInfo == null) {
            appInfo = new AppInfoImpl();
        }
        return appInfo;
    }

    public static synchronized CuidProvider getCuidProvider() {
        if (cuidProvider == null) {
            cuidProvider = new CuidProviderImpl();
        }
        return cuidProvider;
    }

    public static synchronized SocialInfo getSocialInfo() {
        if (socialInfo == null) {
            socialInfo = new SocialInfoImpl();
        }
        return socialInfo;
    }

    public static synchronized Share getShare() {
        if (share == null) {
            share = new ShareImpl();
        }
        return share;
    }

    public static synchronized SchemeRouter getSchemeRouter() {
        if (schemeRouter == null) {
            schemeRouter = new SchemeRouterImpl();
        }
        return schemeRouter;
    }

    /**
     * Null until the host has handed its context over (AppContext.init).
     */
    public static synchronized AccountCallback getAccountCallback() {
        // A null result is not stored, so a call after AppContext.init still builds the callback
        // with the application context.
        if (accountCallback == null && AppContext.get() != null) {
            accountCallback = new AccountCallbackImpl(AppContext.get());
        }
        return accountCallback;
    }
}
