/*
 * Reports the connectivity of the live SDK's application. A private lookup fetches the active
 * network from the system connectivity service, and the public checks read whether it is connected
 * and whether its type is wifi. A missing application, service or active network counts as not
 * connected.
 */
package com.baidu.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.live.runtime.TbadkCoreApplication;

/**
 * The network state, as the live SDK's application sees it.
 */
public final class NetworkUtils {

    public static final int NET_TYPE_NONE = 1;
    public static final int NET_TYPE_WIFI = 2;
    public static final int NET_TYPE_MOBILE = 3;

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork() {
        Context context = TbadkCoreApplication.getInstance();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * @return {@link #NET_TYPE_WIFI}, {@link #NET_TYPE_MOBILE}, or {@link #NET_TYPE_NONE} when not
     * connected
     */
    public static int getNetType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NET_TYPE_NONE;
        }
        // Any connected type other than wifi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_TYPE_WIFI : NET_TYPE_MOBILE;
    }
}
