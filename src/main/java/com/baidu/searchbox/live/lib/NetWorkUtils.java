/*
 * Classifies the active network from one NetworkInfo lookup that every public check shares. The
 * boolean checks test the connection and the transport type. getNetworkType narrows further,
 * mapping the mobile subtype to a generation. getNetworkClass turns that result into the enum's
 * short string. The no-argument overloads pass null, which makes activeInfo use the application
 * context.
 */
package com.baidu.searchbox.live.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.searchbox.live.di.LiveSdkRuntime;

/**
 * The network the device is on, read through ConnectivityManager; without a context the live room's
 * application context is used.
 */
public final class NetWorkUtils {

    /** The kind of network; name is the short form reported in logs. */
    public enum NetType {
        /**
         * Each constant carries its log string in the public field name, which is not Enum.name():
         * WIFI.name is "wifi" while WIFI.name() is "WIFI".
         */
        NONE("no"), WIFI("wifi"), MOBILE_2G("2g"), MOBILE_3G("3g"), MOBILE_4G("4g"), MOBILE_5G("5g"),
        MOBILE("mobile"), UNKNOWN("unknown");

        public final String name;

        NetType(String name) {
            this.name = name;
        }
    }

    private NetWorkUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        Context ctx = context != null ? context : LiveSdkRuntime.INSTANCE.getAppContext();
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network yields null, and every caller treats null as not
        // connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(null);
    }

    public static boolean isWifiNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // Needs both a connected network and the Wi-Fi transport, so a connected mobile network
        // returns false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiNetworkConnected() {
        return isWifiNetworkConnected(null);
    }

    public static boolean isMobileNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNetworkConnected() {
        return isMobileNetworkConnected(null);
    }

    /**
     * The IM channel needs a network; it is taken as connected while the device is online.
     */
    public static boolean isImConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static NetType getNetworkType() {
        NetworkInfo info = activeInfo(null);
        // Connection is checked first, so a Wi-Fi network that is still connecting gives NONE
        // rather than WIFI.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, gives UNKNOWN
        // without its subtype being read.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.UNKNOWN;
        }
        // The subtype is a TelephonyManager network type: LTE maps to MOBILE_4G and HSPAP to
        // MOBILE_3G, for example. Any subtype not listed, NETWORK_TYPE_UNKNOWN included, falls
        // through to the plain MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.MOBILE_5G;
            default:
                return NetType.MOBILE;
        }
    }

    /**
     * The short name of the network type, e.g. "wifi" or "4g".
     */
    public static String getNetworkClass() {
        // Reads the enum's field, not name(), so a lost connection gives "no" rather than "NONE".
        return getNetworkType().name;
    }
}
