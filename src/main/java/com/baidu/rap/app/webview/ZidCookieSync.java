/*
 * Reads a value with FH.gz. When it is non-empty, saveZidCookie writes it as a zid cookie for the
 * fixed domain and stores it with CookieHelper, while syncZidCookie only stores it.
 */
package com.baidu.rap.app.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.sofire.ac.FH;

import common.cookie.CookieHelper;

public class ZidCookieSync {
    public static boolean saveZidCookie(Context c) {
        String zid = FH.gz(c);
        // False is returned for a null context or an empty value. CookieHelper is updated only
        // after the cookie write succeeds, and any Throwable gives false.
        if (c == null || TextUtils.isEmpty(zid)) {
            return false;
        }
        try {
            String cookie = buildBaiduZidCookie(zid);
            CookieSyncManager.createInstance(c);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.setCookie(".baidu.com", cookie);
            CookieSyncManager.getInstance().sync();
            CookieHelper.setZid(zid);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean syncZidCookie(Context c) {
        String zid = FH.gz(c);
        if (c == null || TextUtils.isEmpty(zid)) {
            return false;
        }
        CookieHelper.setZid(zid);
        return true;
    }

    private static String buildBaiduZidCookie(String value) {
        // Same "name=value;domain;path=/" format as the other cookie builders, with the value
        // inserted unencoded.
        return "BAIDUZID=" + value + ";" +
                "domain=" + ".baidu.com" + ";" +
                "path=/";
    }
}
