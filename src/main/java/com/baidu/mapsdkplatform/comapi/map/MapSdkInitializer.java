/*
 * Guards process-wide SDK setup with a reference count. Loading the class checks versions and
 * loads the native library, the first init call starts the global services, and the release that
 * brings the count back to zero tears them down. Each init should be paired with one release.
 */
package com.baidu.mapsdkplatform.comapi.map;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.VersionInfo;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapsdkplatform.comapi.NativeLoader;
import com.baidu.mapsdkplatform.comapi.common.DefaultSdkListener;
import com.baidu.mapsdkplatform.comapi.manager.SdkManager;
import com.baidu.platform.comapi.b_2;
import com.baidu.platform.comapi.longlink.BNLongLink;
import com.baidu.platform.comapi.util.e;
import com.baidu.platform.comjni.engine.NAEngine;

/**
 * SDK初始化类，负责版本校验、加载native库以及全局资源的初始化与释放。
 */
public class MapSdkInitializer {

    /**
     * Number of init calls not yet matched by release; for example init, init, release leaves 1,
     * so resources stay alive until the next release.
     */
    private static int refCount = 0;
    /**
     * Read again by init() on the first call, so a context supplied after class load is seen.
     */
    private static Context appContext = BMapManager.getContext();

    /**
     * 类加载时执行一次
     */
    static {
        // 首先判断地图包与base包版本是否一致
        if (!VersionInfo.getApiVersion().equals(
                SdkInfo.getBaseVersion())) {
            // Throwing from the static block fails class loading itself, so no method of this
            // class can run after a mismatch.
            throw new BaiduMapSDKException(
                    "the version of map is not match with base");
        }
        // 加载动态库
        NativeLoader.getInstance().loadLibrary(SdkInfo.getSoName());
    }

    /**
     * 初始化SDK全局资源，仅在首次调用时执行，之后只增加引用计数。
     */
    public static void init() {
        // 第一次初始化的时候执行
        if (refCount == 0) {
            appContext = BMapManager.getContext();
            // Without a context set through BMapManager the first init fails before any service
            // starts, and the count stays at zero, so a later call tries again.
            if (appContext == null) {
                throw new IllegalStateException("BDMapSDKException: you have not supplyed the " +
                        "global app context info from SDKInitializer.initialize(Context) " +
                        "function.");
            }
            // The cast requires the global context to be an Application; any other Context type
            // throws ClassCastException here.
            b_2.a((Application) appContext, true, false, false, true);
            b_2.b();
            b_2.c();
            e.a();
            // 初始化长连实例
            BNLongLink.initLongLink();
            NAEngine.c();
            // 启动Engine请求运行
            NAEngine.startRunningRequest();
            // 设置监听者
            SdkManager.getInstance().setListener(new DefaultSdkListener());
            // 设置key
            SdkManager.getInstance().setKey("");
        }
        // 引用计数，计数归零时释放资源
        refCount++;
    }

    /**
     * 设置是否开启调试
     *
     * @param isEnabled true为开启
     */
    public static void setDebugEnabled(boolean isEnabled) {
        LogSettings.setDebugEnabled(isEnabled);
    }

    /**
     * 释放SDK全局资源，引用计数归零时执行。
     */
    public static void release() {
        refCount--;
        if (refCount == 0) {
            b_2.d();
        }
    }
}
