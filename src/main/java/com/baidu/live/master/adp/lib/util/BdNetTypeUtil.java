package com.baidu.live.master.adp.lib.util;

import com.baidu.live.utils.NetworkUtils;

/**
 * The network's state, as the live SDK's NetworkUtils reads it.
 */
public final class BdNetTypeUtil {

    private BdNetTypeUtil() {
    }

    public static boolean isNetWorkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    public static boolean isWifiNet() {
        return NetworkUtils.getNetType() == NetworkUtils.NET_TYPE_WIFI;
    }
}
