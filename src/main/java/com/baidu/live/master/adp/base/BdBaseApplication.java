package com.baidu.live.master.adp.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * The anchor framework's application: the running Application (as TbadkCoreApplication gives it) seen as the
 * framework's base application.
 */
public class BdBaseApplication extends Application {

    private static volatile BdBaseApplication sInst;

    public static BdBaseApplication getInst() {
        if (sInst == null) {
            synchronized (BdBaseApplication.class) {
                if (sInst == null) {
                    BdBaseApplication app = new BdBaseApplication();
                    app.attachBaseContext(TbadkCoreApplication.getInst());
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
