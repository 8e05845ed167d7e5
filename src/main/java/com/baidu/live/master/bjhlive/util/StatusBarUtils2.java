/*
 * Colors an Activity's status bar in a way that depends on the Android version. On API 21 and up
 * the window draws the bar background in the given color, and from API 23 the bar's icons turn
 * dark when that color is light. On API 19 and 20 the bar is made translucent and a colored view
 * of status bar height is laid over it. The status bar height comes from UtilHelper and is kept in
 * a static field shared by all callers.
 */
package com.baidu.live.master.bjhlive.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.baidu.live.master.tbadk.core.util.UtilHelper;

public class StatusBarUtils2 {

    private static int statusBarHeight;

    /**
     * Returns the placeholder view only on API 19 and 20, so the caller can recolor or remove it.
     * On every other version it returns null, and below API 19 nothing changes.
     */
    public static View applyStatusBarColor(@NonNull Activity activity, @ColorInt int statusBarColor) {
        View statusBarAlertCover = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColorApi21(activity, statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status bar
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarAlertCover = createStatusBarPlaceholder(activity, statusBarColor);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarAlertCover);
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup container = (ViewGroup) decor.getChildAt(0);
            // The first child of the content root fits system windows, so the layout is padded
            // below the translucent bar rather than drawn under it. setContentView must already
            // have run, or getChildAt(0) is null.
            container.setFitsSystemWindows(true);
            container.setClipToPadding(true);
        }
        return statusBarAlertCover;
    }

    private static View createStatusBarPlaceholder(@NonNull Activity activity, int statusBarColor) {
        // create cover view
        View statusBarAlertCover = new View(activity);
        int statusBarHeight = getStatusBarHeight(activity);
        // The view is full width and exactly the cached status bar height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusBarAlertCover.setLayoutParams(lp);
        statusBarAlertCover.setBackgroundColor(statusBarColor);
        return statusBarAlertCover;
    }

    /***
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(@NonNull Activity activity) {
        // A height of 0 or less is not kept, so the lookup repeats on each call until UtilHelper
        // returns a positive value.
        if (statusBarHeight <= 0) {
            statusBarHeight = UtilHelper.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    private static void applyStatusBarColorApi21(Activity activity, @ColorInt int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so both branches also clear any
            // other visibility flags set on the decor view.
            if (isLightColor(statusBarColor)) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    public static boolean isLightColor(@ColorInt int color) {
        double luminance = ColorUtils.calculateLuminance(color);
        // Relative luminance runs from 0 for black to 1 for white. White gives 1.0 and counts as
        // light, and black gives 0.0 and counts as dark.
        return luminance >= 0.5d;
    }

    @ColorInt
    public static int getDefaultStatusBarTextColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Color.WHITE;
        } else {
            return Color.BLACK;
        }
    }
}
