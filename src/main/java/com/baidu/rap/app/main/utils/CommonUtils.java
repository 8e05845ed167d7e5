/*
 * Static helpers for display and network state: formatBadgeCount and formatCount turn counts into
 * short labels, and warnIfNotWifi shows a one-time toast when the device is on a non-Wi-Fi
 * network.
 */
package com.baidu.rap.app.main.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.net.NetType;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;

/**
 * @description: 工具类
 */

public class CommonUtils {

    //网络类型是否发送变更
    public static final String IS_NETWORK_CHANGE = "isNetworkChnaged2NoWifi";

    //万
    public static final int TEN_THOUSAND = 10000;

    /**
     * Works on text length only: empty or null gives "0", one or two characters are returned as
     * they are, and three or more, such as "100", become "99+".
     */
    public static String formatBadgeCount(String unread_count) {
        String formatCount = unread_count;
        if (TextUtils.isEmpty(unread_count)) {
            formatCount = "0";
        } else {
            if (unread_count.length() > 2) {
                formatCount = "99+";
            } else {
                formatCount = unread_count;
            }
        }
        return formatCount;
    }

    @Nullable
    public static String formatCount(long count) {
        String str_count = null;
        if (count <= 0) {
            str_count = "0";
            return str_count;
        }
        if (count < 10000) {
            str_count = String.valueOf(count);
            return str_count;
        }
        // Rounds on the hundreds digit before truncating: 12500 has hundreds digit 5, becomes
        // 13500 and prints "1.3万", while 10400 is left as is and prints "1万".
        if (count % 1000 / 100 >= 5) {
            count += 1000;
        }
        if (count < 100000) {
            long count_w = count / 10000;
            long count_w_rem = count % 10000 / 1000;
            if (count_w_rem > 0) {
                str_count = count_w + "." + count_w_rem + "万";
            } else {
                str_count = count_w + "万";
            }
        } else if (count < 100000000) {
            long count_w = count / 10000;
            str_count = count_w + "万";
        } else {
            // Same rounding one level up on the millions digit: 125000000 becomes 135000000 and
            // prints "1.3亿", while 150000000 prints "1.5亿".
            if (count % 10000000 / 1000000 >= 5) {
                count += 10000000;
            }
            if (count < 1000000000) {
                long count_y = count / 100000000;
                long count_y_rem = count % 100000000 / 10000000;
                if (count_y_rem > 0) {
                    str_count = count_y + "." + count_y_rem + "亿";
                } else {
                    str_count = count_y + "亿";
                }
            } else if (count >= 1000000000) {
                long count_y = count / 100000000;
                str_count = count_y + "亿";
            }
        }

        return str_count;
    }

    public static void warnIfNotWifi(Context context) {
        if (context == null) {
            return;
        }
        // The application's ready flag serves as "warning already shown", so the toast appears at
        // most once while the flag stays set.
        boolean hasShowNetwork = Application.getApplicationInstance().isReady();
        if (!hasShowNetwork) {
            // Both an available network and a non-Wi-Fi type are required; with no network,
            // nothing is shown and the flag stays unset, so a later call can still warn.
            if (NetworkUtils.isNetworkAvailable(context) && NetworkUtils.getNetType(context)
                    != NetType.Wifi) {
                // 显示WiFi状态
                Application.getApplicationInstance().setReady(true);

                ToastUtil2.showToastWithGravity(R.string.player_not_wifi,Toast.LENGTH_LONG, Gravity.CENTER);
            }
        }
    }
}
