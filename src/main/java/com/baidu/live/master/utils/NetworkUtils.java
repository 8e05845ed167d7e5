/*
 * Reports whether the device has a connected active network by querying the system connectivity
 * service, with a shortcut that uses the application context. Also declares constants for network
 * types and APN names.
 */
package com.baidu.live.master.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * 网络辅助类
 *
 */
public class NetworkUtils {
    public static final int TYPE_NET_WORK_DISABLED = 0;
    public static final int TYPE_CM_CU_WAP = 4;
    public static final int TYPE_CT_WAP = 5;
    public static final int TYPE_OTHER_NET = 6;

    private static int netType = -1;
    private static boolean netAvailable = true;

    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public static final String CTWAP = "ctwap";
    public static final String CMWAP = "cmwap";
    public static final String WAP_3G = "3gwap";
    public static final String UNIWAP = "uniwap";
    public static final String OTHER = "other";

    // 检测网络连接
    public static boolean isNetworkConnected(Context context) {
        // A null context means no check can be made, and it is treated as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // If the query throws a null-pointer, class-cast or string-index exception, the
            // network is reported as connected. A missing service or no active network falls
            // through to false.
            try {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
            } catch (NullPointerException e) {
                return true;
            } catch (ClassCastException e) {
                return true;
            } catch (StringIndexOutOfBoundsException e) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected(TbadkCoreApplication.getInst().getApp());
    }
}
