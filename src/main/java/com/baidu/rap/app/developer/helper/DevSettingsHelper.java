/*
 * Reads and writes the dev-mode flag and the sids string on the SidsManager instance for the
 * application object; every call fetches that instance again, so the helper holds no state.
 */
package com.baidu.rap.app.developer.helper;

import com.baidu.rap.Application;
import common.sids.SidsManager;

public class DevSettingsHelper {

    public static boolean isDev() {
        return SidsManager.getInstance(Application.getApplicationInstance()).isDevMode();
    }

    public static void setDev(boolean dev) {
        SidsManager.getInstance(Application.getApplicationInstance()).setDevMode(dev);
    }

    public static void devSetSids(String sids) {
        SidsManager.getInstance(Application.getApplicationInstance()).setSids(sids);
    }

    public static String getSids() {
        return SidsManager.getInstance(Application.getApplicationInstance()).getSids();
    }
}
