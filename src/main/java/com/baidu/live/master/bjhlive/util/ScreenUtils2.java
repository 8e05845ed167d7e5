/*
 * Reads display sizes in pixels, converts dp and sp values to pixels, and hides the soft keyboard.
 * Each size method queries the default display of the given Context's WindowManager again, and
 * nothing is cached between calls.
 */
package com.baidu.live.master.bjhlive.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

public class ScreenUtils2 {

    /**
     * The real metrics take in areas such as the navigation bar, which the getMetrics call in
     * getScreenHeight can leave out.
     */
    public static int getRealScreenHeight(Context context) {
        // A null context throws NullPointerException here, and none of the size methods check for
        // it.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        int heightPixels = 0;
        try {
            //为获取屏幕的总高度
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics is called by reflection, and any failure is only printed, so a result
            // of 0 means the lookup failed.
            method.invoke(display, dm);
            heightPixels = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return heightPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * The longer side of the display (px), whichever way the device is held.
     */
    public static int getScreenSize() {
        // Uses the system Resources instead of a Context, so it needs no argument. For a 1080 by
        // 2340 display it returns 2340 in either orientation.
        DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. It also
        // needs a focused view, because that view's window token names the window to hide the
        // keyboard from.
        if (activity.getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28. Negative values are cut toward zero instead.
        return (int) (dp * scale + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // Uses the same rounding as dpToPx, but with scaledDensity, which also follows the user's
        // font size setting.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
