/*
 * Converts between dp, sp and pixels and reads screen and system bar sizes from display metrics
 * and resources, using the given context or, when it is null, the application. It also keeps one
 * shared timestamp that filters taps arriving too close together.
 */
package com.baidu.rap.infrastructure.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.baidu.rap.Application;

/**
 * Screen sizes and unit conversions for the app's views, and a guard against repeated taps. The
 * forms without a context use the application's resources.
 */
public class ScreenUtils2 {

    private static long lastClickTime;

    private static Context app() {
        return Application.getApplicationInstance();
    }

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : app()).getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // The 0.5 rounds to nearest for positive values. Example: 10 dp at density 2.75 gives
        // 27.5, plus 0.5 is 28.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Example: 28 px at density 2.75 gives about 10.18, plus 0.5 truncates to 10.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int sp2px(Context context, float sp) {
        // The cast truncates without rounding, unlike dp2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(null);
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getNavigationBarHeight(null);
    }

    /**
     * The screen height less the status bar.
     */
    public static int getAvailableHeight(Context context) {
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    /**
     * Looks up a dimension of the android system package by name; when the platform defines none,
     * the id is 0 and the size is 0.
     */
    private static int dimen(Context context, String name) {
        Resources res = (context != null ? context : app()).getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getColor(int colorRes) {
        return app().getResources().getColor(colorRes);
    }

    /**
     * True when the previous tap came less than interval ms ago; a tap that is let through starts
     * the next interval.
     */
    public static synchronized boolean isFastClick(long interval) {
        // elapsedRealtime keeps counting when the wall clock is changed, so a clock change cannot
        // block or release taps.
        long now = SystemClock.elapsedRealtime();
        // All intervals share one timestamp. Example: with 500 ms, a tap at 1000 passes and one at
        // 1300 is rejected without moving the timestamp, so a tap at 1600 passes.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(800);
    }
}
