package com.baidu.live.master.adp.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.baidu.live.runtime.TbadkCoreApplication;

/**
 * The anchor framework's application: the running Application (as the live SDK's runtime application wraps it,
 * set up by the Application's start) seen as the framework's base application.
 */
public class BdBaseApplication extends Application {

    private static volatile BdBaseApplication sInst;

    public static BdBaseApplication getInst() {
        if (sInst == null) {
            synchronized (BdBaseApplication.class) {
                if (sInst == null) {
                    BdBaseApplication app = new BdBaseApplication();
                    app.attachBaseContext(TbadkCoreApplication.getInstance());
                    sInst = app;
                }
            }
        }
        return sInst;
    }

    /**
     * @return true when the running program is a debuggable build
     */
    public boolean isDebugModeLive() {
        ApplicationInfo info = getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * @return false: the anchor side runs inside its host program with the host's resources
     */
    public boolean getIsPluginResourcOpen() {
        return false;
    }
}
