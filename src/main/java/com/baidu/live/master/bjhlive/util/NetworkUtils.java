/*
 * Reports whether the device has a connected network, using Android's ConnectivityManager.
 * isNetworkAvailable is the no-argument form and takes its Context from TbadkCoreApplication.
 * ToastUtils2 calls it to choose between its network-error and fetch-error messages.
 */
package com.baidu.live.master.bjhlive.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * Network utility
 *
 */
public class NetworkUtils {

    /**
     * Network disabled
     */
    public static final int TYPE_NET_WORK_DISABLED = 0;

    /**
     * Types of CMWAP or CUWAP 
     */
    public static final int TYPE_CM_CU_WAP = 4;

    /**
     * Types of CTWAP
     */
    public static final int TYPE_CT_WAP = 5;

    /**
     * Types of other networks 
     */
    public static final int TYPE_OTHER_NET = 6;

    /**
     * CMWAP
     */
    public static final String CMWAP = "cmwap";

    /**
     * UNIWAP
     */
    public static final String UNIWAP = "uniwap";

    /**
     * 3GWAP
     */
    public static final String WAP_3G = "3gwap";

    /**
     * CTWAP
     */
    public static final String CTWAP = "ctwap";

    /**
     * OTHER
     */
    public static final String OTHER = "other";

    /**
     * 利用Uri拿手机当前链接
     */
    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    private static int cachedNetworkType = -1;

    private static boolean checkNetworkEnabled = true;

    /**
     * Whether the network is connected or not
     */
    public static boolean isNetworkConnected(Context ctx) {
        // Returns false for a null context, a missing ConnectivityManager or no active network,
        // and otherwise returns the active network's isConnected result.
        if (ctx == null) {
            return false;
        }
        ConnectivityManager con = (ConnectivityManager) 
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con != null) {
            // The three runtime exceptions caught below all return true, so a failure inside the
            // platform call counts as connected rather than offline. Any other exception
            // propagates to the caller.
            try {
                NetworkInfo info = con.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
            } catch (NullPointerException e) {
                // 这里按连上来处理
                return true;
            } catch (ClassCastException e) {
                // 这里按连上来处理
                return true;
            } catch (StringIndexOutOfBoundsException e) {
                // 这里按连上来处理
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the network is connected or not
     */
    public static boolean isNetworkAvailable() {
        // Uses the application Context, so it can be called without an Activity at hand.
        return isNetworkConnected(TbadkCoreApplication.getInst().getApp());
    }
}
