/*
 * Shortcuts to the Resources of the TbadkCoreApplication instance, for strings, dp-to-pixel
 * conversion and the screen size in pixels.
 */
package com.baidu.live.master.utils;

import android.content.Context;
import android.content.res.Resources;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class DisplayUtils {
    public static Resources getResources() {
        return getAppContext().getResources();
    }

    private static Context getAppContext() {
        return TbadkCoreApplication.getInst();
    }

    public static String getString(int stringRes) {
        return getResources().getString(stringRes);
    }

    public static int dip2px(int dip) {
        // Adding 0.5 rounds to the nearest pixel for non-negative input: 10dp at density 2.75
        // gives 27.5 + 0.5, which truncates to 28.
        return (int) ((dip * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
