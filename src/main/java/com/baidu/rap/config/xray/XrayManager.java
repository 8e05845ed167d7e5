/*
 * Starts the X-ray SDK only in processes that XrayConfig sampled, tagging it with the logged-in
 * user's uid and the request cuid. Crash protection is turned off unless the preference enables
 * it. Any exception, including one from reading the user, is logged under a tag and not rethrown.
 */
package com.baidu.rap.config.xray;

import android.app.Application;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.xray.agent.XraySDK;

import common.network.RequestParams;

public class XrayManager {

    public static void start2(Application app) {
        try {
            if (XrayConfig.isXraySampled()) {
                XraySDK.setUserId(UserEntity.get().uid);
                if (!XrayConfig.isCrashProtectEnabled()) {
                    // Runs before the builder chain below, whose start(app) call comes last.
                    XraySDK.disableCrashProtect();
                }
                XraySDK.withApplicationToken("YOUR_XRAY_APP_TOKEN")
                    .setLogcatLevel(5)
                    .setCuid(RequestParams.getCuid())
                    .start(app);
            }
        } catch (Exception e) {
            Logger2.error("HxrayManager", e.toString());
        }
    }

}
