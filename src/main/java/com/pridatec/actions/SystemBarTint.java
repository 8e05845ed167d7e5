/*
 * Tints the status and navigation bar areas of an activity by adding plain colored views to its
 * decor view when the window draws behind those bars. The constructor works out translucency from
 * the theme and window flags, measures the bars through SystemBarConfig, and adds the views hidden
 * and transparent. The setters then change their color or visibility. The static block detects
 * MIUI once from system properties, and setDarkStatusIcon uses that result and a reflective smart
 * bar check to choose how dark status icons are requested.
 */
package com.pridatec.actions;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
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

public class SystemBarTint {

    public static final int DEFAULT_TINT_COLOR = 0;

    /**
     * Set once by the static block; stays false if reflection on SystemProperties fails.
     */
    private static boolean miui;

    static {
        try {
            final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            final Method get = SystemProperties.getDeclaredMethod("get", String.class);
            // Any one of three non-empty properties marks MIUI; SystemProperties is hidden API, so
            // it is reached through reflection.
            final boolean miuiName = !TextUtils.isEmpty((String) get.invoke(SystemProperties, "ro.miui.ui.version.name"));
            final boolean miuiCode = !TextUtils.isEmpty((String) get.invoke(SystemProperties, "ro.miui.ui.version.code"));
            final boolean miuiStorage =
                    !TextUtils.isEmpty((String) get.invoke(SystemProperties,
                            "ro.miui.internal.storage"));
            miui = miuiName || miuiCode || miuiStorage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final SystemBarConfig config;
    private boolean translucentStatus;
    private boolean translucentNav;
    private View statusBarView;
    private View navBarView;
    private boolean statusBarVisible;

    /**
     * On API below 19 both translucency flags stay false and no tint views are added.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTint(Activity activity) {
        final Window win = activity.getWindow();
        final ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // 判断是否支持
        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = a.getBoolean(0, false);
                translucentNav = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
            final WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A flag set on the window in code also counts, even when the theme does not declare
            // it.
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            final int bits1 = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits1) != 0) {
                translucentNav = true;
            }
            // 5.0以上系统让内容延伸到状态栏下,同时状态栏透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent status flag is cleared here, but translucentStatus keeps its
                // value, so the status view is still added and sits over a transparent bar that
                // the window draws itself.
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                win.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                win.setStatusBarColor(0x00000000);
            }
        }
        config = new SystemBarConfig(activity, translucentStatus, translucentNav);
        // With no navigation bar (a menu key, or no dimension found), nav tinting is turned off so
        // no nav view is created.
        if (!config.hasNavBar()) {
            translucentNav = false;
        }
        // 在decorView 的最尾部增加 view
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNav) {
            addNavBarView(activity, decorViewGroup);
        }
    }


    // 控制statusBarView 是否显示
    public void setStatusBarVisible(boolean show) {
        statusBarVisible = show;
        if (translucentStatus) {
            // statusBarView exists only when translucentStatus is set, so this is a no-op
            // otherwise; the requested state is still stored.
            statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // 设置状态栏图标为深色，区分小米、魅族和其他系统
    public void setDarkStatusIcon(boolean dark, Activity activity) {
        // MIUI is checked before the smart bar. Other systems get the standard light-status-bar
        // flag, which needs API 23, so asking for dark on older versions changes nothing.
        if (miui) {
            setMiuiDarkIcon(dark, activity);
        } else if (hasSmartBar()) {
            setMeizuDarkIcon(dark, activity);
        } else {
            // android6.0以上可以使状态栏图标和文字显示黑色
            if (dark) {
                if (Build.VERSION.SDK_INT >= 23) {
                    activity.getWindow().getDecorView()
                            .setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                // Turning dark off restores the same fullscreen and stable layout flags that the
                // constructor sets on API 21+.
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    // 适配小米
    private static void setMiuiDarkIcon(boolean dark, Activity activity) {
        final Class<?> clazz = activity.getWindow().getClass();
        try {
            // Reads the dark-mode bit from a MIUI-only class; setExtraFlags(value, mask) then sets
            // or clears just that bit, with the bit as value for dark and 0 for light.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            // 修改成深色字体
            if (dark) {
                if (Build.VERSION.SDK_INT >= 23) {
                    activity.getWindow().getDecorView()
                            .setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } catch (Exception e) {
            // Any reflective failure is printed and ignored, and in that case the standard flags
            // above are not applied either.
            e.printStackTrace();
        }
    }

    // 适配魅族
    private static void setMeizuDarkIcon(boolean dark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // The flag constant and the meizuFlags field exist only on some builds; a missing one
            // throws and is caught below.
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int origin = field.getInt(lp);
            // Example: meizuFlags 0b0101 with bit 0b0100 stays 0b0101 for dark and becomes 0b0001
            // for light; other bits are kept.
            if (dark) {
                field.set(lp, origin | value);
            } else {
                field.set(lp, (~value) & origin);
            }
            // Writing the params back makes the window apply the changed flags.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断是否有smartBar
    public static boolean hasSmartBar() {
        try {
            // getMethod throws when Build has no public hasSmartBar, so this returns true exactly
            // when that method exists.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }


    // 设置状态栏 navBar 颜色
    public void setBarColor(int color) {
        // Each half is a no-op for a bar whose view was never created.
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    // 设置状态栏颜色
    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    // 设置 nav 颜色
    public void setNavBarColor(int color) {
        if (translucentNav) {
            navBarView.setBackgroundColor(color);
        }
    }


    // 在decorView 的最尾加view，顶在最前面。
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        // Full width, status bar height, at the top. When the nav bar is on the right side, the
        // view is inset by the nav width so the two tint views don't overlap.
        statusBarView = new View(context);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (translucentNav && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        // Starts transparent and hidden; setStatusBarVisible(true) shows it.
        statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }


    /**
     * Example: a landscape 1920x1080 phone at density 3 has a smallest width of 360dp and is not
     * portrait, so the view goes on the right, navBarWidth wide.
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // 竖屏或大屏时 nav 放在最下面，否则放到右边。
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }


    /**
     * Snapshot of bar sizes and orientation taken once at construction; it does not follow later
     * rotation.
     */
    public static class SystemBarConfig {

        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean portrait;
        private final float smallestWidthDp;
        private final boolean translucentStatus;
        private final boolean translucentNav;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar,
                                boolean traslucentNavBar) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = computeSmallestWidthDp(activity);
            statusBarHeight = getDimenPixelSize(res, "status_bar_height");
            actionBarHeight = computeActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);
            navBarWidth = computeNavBarWidth(activity);
            // A nav bar counts as present only when its height for the current orientation is
            // non-zero.
            hasNavBar = navBarHeight > 0;
            translucentStatus = translucentStatusBar;
            translucentNav = traslucentNavBar;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeActionBarHeight(Context context) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            // Resolves the theme's actionBarSize to a resource id, then converts it to pixels.
            return context.getResources().getDimensionPixelSize(tv.resourceId);
        }


        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            // A permanent menu key is taken to mean no on-screen nav bar, which gives 0.
            if (ViewConfiguration.get(context).hasPermanentMenuKey()) {
                return 0;
            } else {
                return getDimenPixelSize(res, portrait ? "navigation_bar_height"
                        : "navigation_bar_height_landscape");
            }
        }


        public int getNavBarHeight() {
            return navBarHeight;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarWidth(Context context) {
            Resources res = context.getResources();
            if (ViewConfiguration.get(context).hasPermanentMenuKey()) {
                return 0;
            } else {
                return getDimenPixelSize(res, "navigation_bar_width");
            }
        }


        public int getNavBarWidth() {
            return navBarWidth;
        }

        private int getDimenPixelSize(Resources resources, String resourceName) {
            // Looks up a framework dimension by name; a missing one gives id 0 and so size 0, not
            // an exception.
            int resourceId = resources.getIdentifier(resourceName, "dimen", "android");
            return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        }


        @SuppressLint("NewApi")
        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics cover the whole display, including the system bar areas.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            float widthDp = dm.widthPixels / dm.density;
            float heightDp = dm.heightPixels / dm.density;
            // Example: 1080x1920 px at density 3 gives 360x640 dp, so the result is 360.
            return Math.min(widthDp, heightDp);
        }


        // 最小宽度不小于 600dp 或竖屏时，nav 在底部
        public boolean isTablet() {
            return smallestWidthDp >= 600 || portrait;
        }


        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }
    }
}
