/*
 * Computes the header height in pixels. It is the title bar height, twice the sdk_ds142 dimension,
 * plus the status bar height whenever UtilHelper.canUseStyleImmersiveSticky() returns true.
 */
package com.baidu.live.master.utils;

import android.content.Context;

import com.baidu.live.sdk.resources.LiveResourceIds;
import com.baidu.live.master.tbadk.core.util.UtilHelper;

public class HeaderHeightUtils {
    public static int getHeaderHeight(Context context) {
        int size = getTitleBarHeight(context);
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            size += UtilHelper.getStatusBarHeight();
        }
        return size;
    }

    public static int getTitleBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(LiveResourceIds.DimenIds.sdk_ds142) * 2;

    }
}
