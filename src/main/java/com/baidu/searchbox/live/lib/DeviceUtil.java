/*
 * Reads device facts through static helpers grouped in three holder classes: screen metrics, OS
 * version and model checks, and brand strings. The screen helpers take an optional context and
 * fall back to the live SDK's application context when it is null. Callers without an activity at
 * hand therefore still get display metrics.
 */
package com.baidu.searchbox.live.lib;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.searchbox.live.di.LiveSdkRuntime;

/**
 * Facts about the device: its screen, system and brand.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static final class ScreenInfo {

        private ScreenInfo() {
        }

        private static DisplayMetrics metrics(Context context) {
            Context c = context != null ? context : LiveSdkRuntime.INSTANCE.getAppContext();
            return c.getResources().getDisplayMetrics();
        }

        public static int dp2px(Context context, float dp) {
            // Adding 0.5 before truncating rounds half up for positive values: 1.5 dp at density
            // 3.0 gives 4.5 + 0.5 = 5.0, so 5 px; dp2pxf keeps the fraction instead.
            return (int) (dp * metrics(context).density + 0.5f);
        }

        public static float dp2pxf(Context context, float dp) {
            return dp * metrics(context).density;
        }

        public static int getDisplayWidth(Context context) {
            return metrics(context).widthPixels;
        }

        public static int getDisplayHeight(Context context) {
            return metrics(context).heightPixels;
        }

        public static int getDensityDpi(Context context) {
            return metrics(context).densityDpi;
        }

        /**
         * The full screen height, navigation bar included.
         */
        public static int getScreenHeightHasVirtualKey(Context context) {
            Context c = context != null ? context : LiveSdkRuntime.INSTANCE.getAppContext();
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            // With no window manager it falls back to the resource metrics height rather than the
            // real display size.
            if (wm == null) {
                return getDisplayHeight(c);
            }
            DisplayMetrics real = new DisplayMetrics();
            // getRealMetrics fills in the full physical display size, without subtracting system
            // decoration such as the navigation bar.
            wm.getDefaultDisplay().getRealMetrics(real);
            return real.heightPixels;
        }

        public static boolean isScreenPortrait() {
            // Any orientation other than landscape, undefined included, counts as portrait; it
            // reads the application context's configuration, not an activity's.
            return LiveSdkRuntime.INSTANCE.getAppContext().getResources().getConfiguration().orientation
                    != Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    public static final class OSInfo {

        private OSInfo() {
        }

        public static String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        public static boolean isHuaWeiMate9() {
            // Matches the manufacturer ignoring case plus a model starting with that prefix; the
            // null check keeps startsWith from throwing.
            return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.startsWith("MHA-");
        }
    }

    public static final class BrandInfo {

        private BrandInfo() {
        }

        public static String getDeviceBrand() {
            return Build.BRAND;
        }

        public static String getDeviceModel() {
            return Build.MODEL;
        }
    }
}
