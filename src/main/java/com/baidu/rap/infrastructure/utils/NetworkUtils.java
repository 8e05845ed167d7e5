/*
 * Looks up the active network through ConnectivityManager and reports whether it is available. It
 * also picks the toast shown after a failed request. The string constants label connection kinds
 * for callers.
 */
package com.baidu.rap.infrastructure.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;

/**
 * 网络操作工具包
 */
public class NetworkUtils {
    /** 接入网络的方式未知 */
    public static final String NETWORK_TYPE_CELL_UNKNOWN = "unknown";
    /** 没有连接网络 */
    public static final String NETWORK_TYPE_CELL_UN_CONNECTED = "no";
    /** wifi网络 */
    public static final String NETWORK_TYPE_WIFI = "wifi";
    /** 2G的网络被定义为"2g" **/
    public static final String NETWORK_TYPE_CELL_2G = "2g";
    /** 3G的网络被定义为"3g" **/
    public static final String NETWORK_TYPE_CELL_3G = "3g";
    /** 4G的网络被定义为"4g" **/
    public static final String NETWORK_TYPE_CELL_4G = "4g";
    
    public static final int NETWORK_TYPE_LTE_CA = 19;

    // 活动的网络信息
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context or a missing service yields null, which isNetworkAvailable treats as no
        // network.
        if (null == context) {
            return null;
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivity) {
            return null;
        }
        return connectivity.getActiveNetworkInfo();
    }

    // 网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only isAvailable is checked, not isConnected, so a network that is available but not yet
        // connected still counts.
        return info != null && info.isAvailable();
    }

    public static void showNetworkError() {
        // Connectivity is checked by the framework helper against the application instance, not a
        // caller's context. When connected, the failure is shown as a server error; otherwise the
        // no-network message is shown.
        if (com.baidu.hao123.framework.handler.NetworkUtils.isNetworkConnected(Application.getApplicationInstance())) {
            ToastUtil2.showToast(R.string.server_error);
        } else {
            ToastUtil2.showToast(R.string.no_network);
        }
    }
}
