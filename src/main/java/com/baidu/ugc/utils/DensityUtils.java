/*
 * Metrics are read from the system Resources on every call; dip2px and dpToPx only forward to
 * dp2px.
 */
package com.baidu.ugc.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversions and the screen size, from the display's metrics.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(float dip) {
        return dp2px(dip);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
