package com.baidu.live.master.tbadk.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * Screen, click and system helpers of the anchor side's pages.
 */
public class UtilHelper {

    private static long lastClick500;
    private static long lastClick1200;

    /** True when the last click came less than 500 ms ago (the click is then ignored). */
    public static boolean isFastDoubleClick500() {
        return isFast(500, true);
    }

    public static boolean isFastClick1200() {
        return isFast(1200, false);
    }

    private static synchronized boolean isFast(long window, boolean first) {
        long now = SystemClock.elapsedRealtime();
        long last = first ? lastClick500 : lastClick1200;
        if (last != 0 && now - last < window) {
            return true;
        }
        if (first) {
            lastClick500 = now;
        } else {
            lastClick1200 = now;
        }
        return false;
    }

    /**
     * The orientation the screen really has: landscape when it is wider than high
     * ({@link Configuration#ORIENTATION_LANDSCAPE}), else portrait.
     */
    public static int getRealScreenOrientation(Context context) {
        if (context == null) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.widthPixels == metrics.heightPixels) {
            return context.getResources().getConfiguration().orientation;
        }
        return metrics.widthPixels > metrics.heightPixels
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(TbadkCoreApplication.getInst());
    }

    /** Pages can draw under a transparent status bar on this system. */
    public static boolean canUseStyleImmersiveSticky() {
        return true;
    }

    /**
     * Lays the window under a transparent status bar (and the navigation bar when asked); the
     * status bar's icons are dark when asked.
     */
    public static void useNavigationBarStyleImmersiveSticky_L(Window window, boolean underNavigationBar, boolean darkIcons) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (underNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static boolean isSystemGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** A location provider (GPS or network) is on. */
    public static boolean isSystemLocationProviderEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The memory (bytes) this app may use for bitmaps: its memory class. */
    public static int getBitmapMaxMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int mb = manager == null ? 16 : manager.getMemoryClass();
        return mb * 1024 * 1024;
    }
}
