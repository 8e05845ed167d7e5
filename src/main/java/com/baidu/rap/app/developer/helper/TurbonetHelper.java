/*
 * Reports and enables turbonet through NetworkCore, and sets cookies on the MVideoClient cookie
 * jar. Enabling does nothing when turbonet is already on. Otherwise the cookie jar is synced at
 * once if the res-turbonet resource is loaded, or after its loader finishes downloading.
 */
package com.baidu.rap.app.developer.helper;

import com.baidu.rap.app.resource.ResLoader;
import com.baidu.rap.app.resource.ResManager;
import common.cookie.CookieHelper;
import common.network.core.NetworkCore;
import common.network.mvideo.MVideoClient;

import java.util.Observable;
import java.util.Observer;

public class TurbonetHelper {

    public static boolean isTurbonetEnabled() {
        return NetworkCore.isTurbonetEnabled();
    }

    public static void enableTurbonet() {
        if (!isTurbonetEnabled()) {
            final ResLoader loader = ResManager.getLoader("res-turbonet");
            if (loader.isLoaded()) {
                NetworkCore.syncCookieJar();
            } else {
                // The observer removes itself before acting, so it runs for one notification only;
                // a null argument counts as a successful load, and any other value skips the sync.
                loader.addObserver(new Observer() {
                    @Override
                    public void update(Observable observable, Object o) {
                        loader.deleteObserver(this);
                        if (o == null) {
                            NetworkCore.syncCookieJar();
                        }
                    }
                });
                loader.checkAndDownload();
            }
        }
    }

    /**
     * The cast requires the client's cookie jar to be a CookieHelper; any other type throws
     * ClassCastException.
     */
    public static void setCookie(String key, String value) {
        ((CookieHelper) MVideoClient.getInstance().getCookieJar()).setCookie(key, value);
    }
}
