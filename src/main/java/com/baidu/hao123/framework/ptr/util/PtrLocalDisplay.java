/*
 * Caches the screen size and density in statics once init(context) has run, so dp2px needs no
 * Context. Before init the density is 1, so dp2px returns dp unchanged, rounded.
 */
package com.baidu.hao123.framework.ptr.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Display metrics kept once for dp conversions of the pull-to-refresh views.
 */
public class PtrLocalDisplay {

    public static int SCREEN_WIDTH_PIXELS;
    public static int SCREEN_HEIGHT_PIXELS;
    public static float SCREEN_DENSITY = 1f;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
        SCREEN_HEIGHT_PIXELS = dm.heightPixels;
        SCREEN_DENSITY = dm.density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.625 is 26.25 and gives 26.
        return (int) (dp * SCREEN_DENSITY + 0.5f);
    }
}
