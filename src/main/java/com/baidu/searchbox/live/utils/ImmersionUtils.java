/*
 * Reads the status bar height from the system dimension resource and switches activity windows to
 * draw under a transparent status bar, with dark or light status bar icons. The window changes
 * return early below Lollipop, or below Marshmallow for the icon colour, so callers need no
 * version checks of their own.
 */
package com.baidu.searchbox.live.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.searchbox.live.di.LiveSdkRuntime;

/**
 * Immersive (draw under the status bar) pages: the status bar's height and its styles.
 */
public final class ImmersionUtils {

    private ImmersionUtils() {
    }

    public static boolean canUseImmersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getStatusBarHeight() {
        Resources resources = LiveSdkRuntime.INSTANCE.getAppContext().getResources();
        // getIdentifier returns 0 when the system has no such dimension, and the height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Full screen behind transparent bars, with dark status bar icons.
     */
    public static void setupNavBarStyleImmersiveStickyWithLightStatusBar(Activity activity) {
        setupNavigationBarStyleImmersiveSticky(activity, true);
    }

    public static void setupNavigationBarStyleImmersiveSticky(Activity activity, boolean lightStatusBar) {
        if (activity == null || !canUseImmersion()) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar colour set next is only drawn when the window draws the system bar
        // backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI flags rather than adding to them, so without lightStatusBar any
        // earlier light-status-bar flag is cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Dark (true) or light (false) status bar icons and text.
     */
    public static void changeStatusBarIconAndTextColor(boolean dark, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is meant for a light bar and draws dark icons, so
        // dark=true sets it; the other flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Colours the status bar of the window.
     */
    public static void changeFlyMeStatusBarColor(Window window, int color) {
        if (window != null && canUseImmersion()) {
            window.setStatusBarColor(color);
        }
    }
}
