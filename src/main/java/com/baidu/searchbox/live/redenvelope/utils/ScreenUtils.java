/*
 * Reads screen sizes and orientation for the panels in this package. The real width and height
 * come from the default display's real metrics, which include system bars. getDisplayHeight
 * instead uses the resource metrics of the given context. getOrientation combines the
 * configuration value with the display size from getScreenDimensions.
 */
package com.baidu.searchbox.live.redenvelope.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getRealScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realMetrics);

        return realMetrics.widthPixels;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realMetrics);

        return realMetrics.heightPixels;
    }

    /**
     * Get device View display height
     */
    public static int getDisplayHeight(Context context) {
        // A null context or null resources yields 0 instead of throwing, so callers that size
        // windows from this value get zero.
        if (context == null || context.getResources() == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm != null) {
            return dm.heightPixels;
        }
        return 0;
    }

    /**
     * Retrieve the current orientation of the activity context.
     */
    public static int getOrientation(Context context) {
        if (context == null) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
        // A null context has already returned, so both entries come from the default display.
        int[] displaySize = getScreenDimensions(context);
        int width = displaySize[0];
        int height = displaySize[1];
        int orientation = context.getResources().getConfiguration().orientation;

        // A display wider than it is tall counts as landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE && width > height ) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        // An undefined orientation falls back to portrait. For example, a 2340x1080 display that
        // reports portrait is switched to landscape above, and a 1080x2340 display that reports
        // undefined becomes portrait here.
        if (orientation == Configuration.ORIENTATION_UNDEFINED) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        return orientation;
    }

    private static int[] getScreenDimensions(Context context) {
        int [] result = new int[2];
        if (context == null) {
            return result;
        }
        Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Display.getWidth and getHeight give the app-usable size, which can differ from the real
        // metrics used by the two methods above.
        result[0] = display.getWidth();
        result[1] = display.getHeight();
        return result;
    }
}
