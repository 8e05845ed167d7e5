/*
 * Draws colored backgrounds behind the status and navigation bars by adding plain views to the
 * activity's decor view. The constructor reads whether the theme or window asks for translucent
 * bars. On newer platforms it switches the window to draw its own transparent status bar. It then
 * measures the bars through SystemBarConfig and adds a status view, plus a navigation view only
 * when a navigation bar is found. Later calls tint, show or hide those views, and a tint call does
 * nothing for a bar whose view was not added. Status-bar icon darkness is set separately, through
 * one of two reflective paths or the standard system UI flags.
 */
package com.baidu.rap.infrastructure.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarTintHelper {

    /**
     * Fully transparent ARGB value, so a newly added tint view shows nothing until a color is set.
     */
    public static final int DEFAULT_TINT_COLOR = 0x00000000;
    /**
     * Set once by the static block below. It stays false if the reflective property read throws.
     */
    private static boolean isMiui;

    static {
        // Reads three system properties through the hidden SystemProperties.get(String) by
        // reflection. If any one of them is non-empty, the flag is set.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getStringMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            String miuiVersionName = (String) getStringMethod.
                    invoke(systemPropertiesClass, "ro.miui.ui.version.name");
            boolean isVersionName = !TextUtils.isEmpty(miuiVersionName);
            String miuiVersionCode = (String) getStringMethod.
                    invoke(systemPropertiesClass, "ro.miui.ui.version.code");
            boolean isVersionCode = !TextUtils.isEmpty(miuiVersionCode);
            String miuiStorage = (String) getStringMethod.
                    invoke(systemPropertiesClass, "ro.miui.internal.storage");
            boolean isStorage = !TextUtils.isEmpty(miuiStorage);
            isMiui = isVersionName || isVersionCode || isStorage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final SystemBarConfig config;
    private boolean statusBarVisible;
    /**
     * True when the theme or the window flags ask for a translucent status bar. statusBarView
     * exists only when this is true.
     */
    private boolean translucentStatus;
    /**
     * Cleared in the constructor when no navigation bar is found, so navigationBarView is non-null
     * exactly when this is true.
     */
    private boolean translucentNavigation;
    private View statusBarView;
    private View navigationBarView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTintHelper(Activity activity) {
        final Window win = activity.getWindow();
        final ViewGroup decorView = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Theme attributes are read first. The window flags read below can then only turn
            // either value on, never off.
            final int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            final TypedArray typedArray = activity.obtainStyledAttributes(attrs);
            try {
                translucentStatus = typedArray.getBoolean(0, false);
                translucentNavigation = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }

            final WindowManager.LayoutParams winParams = win.getAttributes();
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                translucentNavigation = true;
            }

            // From this version the translucent status flag is dropped in favour of
            // layout-fullscreen and a transparent, system-drawn status bar. translucentStatus
            // stays true, so the tint view is still added and supplies the bar's color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                win.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        // The config must exist before any view is added, because the view sizes come from it.
        // translucentNavigation must also be settled first, because the status view's right margin
        // depends on it.
        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
        if (!config.hasNavigationBar()) {
            translucentNavigation = false;
        }
        if (translucentStatus) {
            addStatusBarView(activity, decorView);
        }

        if (translucentNavigation) {
            addNavigationBarView(activity, decorView);
        }
    }

    /**
     * The status view is added as GONE, so a caller must pass true here before any status tint
     * shows. Without a translucent status bar this only records the value.
     */
    public void setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes exactly one path: the setMiuiDarkMode path when the static check matched, else the
     * setMeizuDarkMode path when hasSmartBar finds its method, else the standard flags. With
     * darkMode true, the standard path sets LIGHT_STATUS_BAR only from M on, and below M nothing
     * changes. Each standard branch replaces the decor view's visibility flags as a whole.
     */
    public void setStatusBarDarkMode(boolean darkMode, Activity activity) {
        if (isMiui) {
            setMiuiDarkMode(darkMode, activity);
        } else if (hasSmartBar()) {
            setMeizuDarkMode(darkMode, activity);
        } else if (darkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Reads an int flag constant from a LayoutParams class by reflection. It then calls the
     * window's setExtraFlags(value, mask) with that flag as the mask, so true sets the bit and
     * false clears it. The standard flags are applied afterwards, as in setStatusBarDarkMode. If
     * any reflective step throws, the error is printed and none of the later steps run.
     */
    private static void setMiuiDarkMode(boolean darkMode, Activity activity) {
        Class windowClass = activity.getWindow().getClass();
        try {
            Class windowParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field extraFlagField = windowParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = extraFlagField.getInt(windowParams);

            Method extraFlagMethod = windowClass.getMethod("setExtraFlags", int.class, int.class);
            extraFlagMethod.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
            if (darkMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the live window attributes. It reads a dark-icon bit from a field, reads a private
     * int field of flags, sets or clears that bit, and calls setAttributes so the window applies
     * the change. For example, flags 0b100 with bit 0b001 become 0b101 for dark and stay 0b100 for
     * light. Reflection failures are printed and swallowed.
     */
    private static void setMeizuDarkMode(boolean darkMode, Activity activity) {
        WindowManager.LayoutParams wmLayoutParams = activity.getWindow().getAttributes();
        try {
            Class windowParams = Class.forName("android.view.WindowManager$LayoutParams");
            Field darkFlagField =
                    windowParams.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            int darkFlag = darkFlagField.getInt(wmLayoutParams);
            Field wlParams = windowParams.getDeclaredField("meizuFlags");
            wlParams.setAccessible(true);
            int wValue = wlParams.getInt(wmLayoutParams);

            if (darkMode) {
                wlParams.set(wmLayoutParams, wValue | darkFlag);
            } else {
                wlParams.set(wmLayoutParams, wValue & (~darkFlag));
            }
            activity.getWindow().setAttributes(wmLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when Build declares a public hasSmartBar method. getMethod throws instead of returning
     * null when the method is absent, so the catch is what yields false.
     */
    public static boolean hasSmartBar() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Applies one color to both bars. Either half does nothing when its view was not added.
     */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
        setNavigationBarTintColor(color);
    }

    /**
     * Replaces all of the view's padding with a top inset equal to the status bar height and zero
     * on the other sides, so content starts below the bar.
     */
    public void applyStatusBarPadding(View view) {
        view.setFitsSystemWindows(true);
        view.setPadding(0, config.getStatusBarHeight(), 0, 0);
    }

    public void setStatusBarTintColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setNavigationBarTintColor(int color) {
        if (translucentNavigation) {
            navigationBarView.setBackgroundColor(color);
        }
    }

    /**
     * Pins a strip of status-bar height to the top of the decor view. When the navigation view
     * sits on the right side, the right margin keeps the strip from overlapping it.
     */
    private void addStatusBarView(Context context, ViewGroup decorView) {
        statusBarView = new View(context);

        ViewGroup.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        if (translucentNavigation && !config.isNavigationAtBottom()) {
            ((FrameLayout.LayoutParams) params).rightMargin = config.getNavigationBarWidth();
        }

        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
    }

    /**
     * At the bottom, the view spans the full width at navigation bar height. Otherwise it is a
     * right-hand strip of navigation bar width spanning the full height. Unlike the status view,
     * it is visible as soon as it is added.
     */
    private void addNavigationBarView(Context context, ViewGroup decorView) {
        navigationBarView = new View(context);

        ViewGroup.LayoutParams params;
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                config.getNavigationBarHeight());
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.RIGHT;
        }

        navigationBarView.setLayoutParams(params);
        navigationBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        navigationBarView.setVisibility(View.VISIBLE);
        decorView.addView(navigationBarView);
    }

    /**
     * Snapshot of bar sizes in pixels, taken once at construction. It is not refreshed if the
     * orientation or the display changes later.
     */
    public static class SystemBarConfig {

        private final boolean isPortrait;
        private final boolean translucentStatus;
        private final boolean translucentNavigation;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavigationBar;
        private final int navigationBarHeight;
        private final int navigationBarWidth;
        private final float smallestWidth;

        private SystemBarConfig(Activity activity, boolean translucentStatus,
                                boolean translucentNavigation) {
            Resources resources = activity.getResources();
            // Orientation decides which navigation height key is read and where the navigation bar
            // is placed.
            isPortrait = resources.getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT;
            smallestWidth = getSmallestWidth(activity);
            statusBarHeight = getInternalDimensionSize(resources, "status_bar_height");
            actionBarHeight = getActionBarHeight(activity);
            navigationBarHeight = computeNavigationBarHeight(activity);
            navigationBarWidth = computeNavigationBarWidth(activity);
            // A navigation bar counts as present only when its height resolves to more than zero.
            // A permanent menu key forces that height to 0.
            hasNavigationBar = navigationBarHeight > 0;
            this.translucentStatus = translucentStatus;
            this.translucentNavigation = translucentNavigation;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getActionBarHeight(Context context) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            // Uses the resource id of the resolved attribute, so actionBarSize must resolve to a
            // dimension resource.
            return context.getResources().getDimensionPixelSize(tv.resourceId);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavigationBarHeight(Context context) {
            int result = 0;
            Resources resources = context.getResources();
            // With a hardware menu key no on-screen bar is assumed, and the result stays 0.
            // Otherwise the key name follows the orientation.
            if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
                final String key = isPortrait ? "navigation_bar_height" :
                        "navigation_bar_height_landscape";
                result = getInternalDimensionSize(resources, key);
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavigationBarWidth(Context context) {
            int result = 0;
            Resources resources = context.getResources();
            if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
                result = getInternalDimensionSize(resources, "navigation_bar_width");
            }
            return result;
        }

        /**
         * Looks up a dimension by name in the framework's "android" package. It returns 0 when the
         * platform does not define that dimension, and callers treat 0 as absent.
         */
        private int getInternalDimensionSize(Resources res, String key) {
            int result = 0;
            int resourceId = res.getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @SuppressLint("NewApi")
        private float getSmallestWidth(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Uses the real display size including system bars and converts it to dp. For example,
            // 1080x1920 pixels at density 3 gives 360x640 dp, so the method returns 360.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            return Math.min(metrics.widthPixels / metrics.density,
                    metrics.heightPixels / metrics.density);
        }

        /**
         * True in portrait, or on any display whose smallest width is at least 600dp. A 360dp
         * phone in landscape returns false, which places the navigation bar on the right.
         */
        public boolean isNavigationAtBottom() {
            return smallestWidth >= 600 || isPortrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean hasNavigationBar() {
            return hasNavigationBar;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }

        public int getNavigationBarWidth() {
            return navigationBarWidth;
        }
    }
}
