/*
 * Classifies the active network from ConnectivityManager. activeInfo turns a null context, a
 * missing service or any exception into null. The connectivity checks treat null info or a
 * disconnected network as no network. getNetType maps the type and mobile subtype to a NetType.
 * getNetworkType and isWifiConnected are built on getNetType, so every query goes through the same
 * single lookup path.
 */
package com.baidu.hao123.framework.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.hao123.framework.net.NetType;

/**
 * Reads the active network from ConnectivityManager.
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception from the service, such as a missing permission, is treated the same as
            // having no network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetType(context) == NetType.Wifi;
    }

    public static NetType getNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        // None is returned when nothing is connected, checked before the type is read.
        if (info == null || !info.isConnected()) {
            return NetType.None;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.Wifi;
        }
        // Connected networks that are neither Wi-Fi nor mobile, for example Ethernet, report
        // Unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.Unknown;
        }
        // The mobile subtype picks the generation; any subtype not listed here, including ones
        // added by later platforms, falls back to Unknown.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.Mobile2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetType.Mobile3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.Mobile4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.Mobile5G;
            default:
                return NetType.Unknown;
        }
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", "unknown", or "" when there is no network.
     */
    public static String getNetworkType(Context context) {
        switch (getNetType(context)) {
            case Wifi:
                return "wifi";
            case Mobile2G:
                return "2g";
            case Mobile3G:
                return "3g";
            case Mobile4G:
                return "4g";
            case Mobile5G:
                return "5g";
            case Unknown:
                return "unknown";
            // Only None reaches this branch, which gives the empty string.
            default:
                return "";
        }
    }
}
