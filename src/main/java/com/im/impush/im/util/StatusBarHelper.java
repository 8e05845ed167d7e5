/*
 * Puts placeholder views behind a translucent status bar and navigation bar, tints them, and
 * switches status-bar icons between dark and light. The constructor first decides translucency
 * from theme attributes and window flags. On API 21 and later it then swaps the translucent-status
 * flag for a transparent, system-drawn bar. Next it measures the bars into a SystemBarConfig and
 * adds a placeholder to the decor view only for each bar that is translucent. setStatusBarColor,
 * setNavBarColor and setStatusBarShown check the matching flag first, because a placeholder is
 * null when its bar is not translucent. setDarkMode chooses between two reflection-based paths,
 * using a static system-property probe and a Build method probe, and otherwise falls back to the
 * standard light-status-bar flag.
 */
package com.im.impush.im.util;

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
import android.widget.FrameLayout.LayoutParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 针对沉浸式状态栏配置的辅助类
 *
 */
public class StatusBarHelper {

    /**
     * Built once in the constructor, so its sizes and orientation are those in effect at
     * construction.
     */
    private final SystemBarConfig config;
    private View statusBarView;
    private View navBarView;
    /**
     * True when either the theme attribute or the window flag requests it. It decides whether
     * statusBarView is ever created.
     */
    private boolean translucentStatus;

    /**
     * Forced to false after measuring when the device reports no navigation bar, so navBarView
     * stays null in that case.
     */
    private boolean translucentNavigation;

    /**
     * An ARGB value of 0 is fully transparent, so a new placeholder shows nothing until it is
     * given a color.
     */
    public static final int DEFAULT_TINT_COLOR = 0;

    /* config */
    public static class SystemBarConfig {

        /**
         * Holds measurements taken once at construction. A later rotation or configuration change
         * is not reflected here.
         */
        private final boolean translucentStatus;
        private final boolean translucentNavigation;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean navBarPresent;
        private final boolean portrait;
        private final float smallestWidthDp;
        private final int navBarHeight;
        private final int navBarWidth;

        /**
         * portrait must be assigned before readNavBarHeight runs, because that method picks its
         * resource key from portrait.
         */
        private SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = readSmallestWidthDp(activity);
            statusBarHeight = readDimen(res, "status_bar_height");
            actionBarHeight = readActionBarHeight(activity);
            navBarHeight = readNavBarHeight(activity);
            navBarWidth = readNavBarWidth(activity);
            // A permanent menu key or a missing dimension resource gives a height of 0, so the
            // device is treated as having no navigation bar.
            navBarPresent = navBarHeight > 0;
            this.translucentStatus = translucentStatus;
            this.translucentNavigation = translucentNavigation;

        }

        @TargetApi(14)
        private int readActionBarHeight(Context context) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            return context.getResources().getDimensionPixelSize(tv.resourceId);
        }

        @TargetApi(14)
        private int readNavBarHeight(Context context) {
            Resources res = context.getResources();
            int height = 0;
            // With a permanent menu key the height stays 0 and no resource lookup is done.
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            if (!hasMenuKey) {
                String key;
                // Picks the portrait or landscape dimension key from the orientation captured
                // earlier in the constructor.
                if (portrait) {
                    key = "navigation_bar_height";
                } else {
                    key = "navigation_bar_height_landscape";
                }
                height = readDimen(res, key);
            }
            return height;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        @TargetApi(14)
        private int readNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            // Uses the same menu-key test as readNavBarHeight, so the width and the height are
            // either both looked up or both 0.
            if (!hasMenuKey) {
                result = readDimen(res, "navigation_bar_width");
            }
            return result;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        private int readDimen(Resources res, String resName) {
            // getIdentifier returns 0 for an unknown name, and the method then returns 0 instead
            // of throwing.
            int resId = res.getIdentifier(resName, "dimen", "android");
            return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        }

        @SuppressLint("NewApi")
        private float readSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full display, including system bar areas. For example,
            // 1080x1920 px at density 3.0 gives 360x640 dp, and the method returns 360.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        public boolean isTablet() {
            // True at a smallest width of 600 dp or more, or in portrait at any width. A 360 dp
            // phone is therefore true in portrait and false in landscape.
            return smallestWidthDp >= 600 || portrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean hasNavBar() {
            return navBarPresent;
        }
    }

    /**
     * 辅助类构造函数
     */
    @TargetApi(19)
    public StatusBarHelper(Activity activity) {
        Window window = activity.getWindow();
        int mFlag = Build.VERSION.SDK_INT;
        // The decor view is where both placeholders are added, on top of the activity's content.
        ViewGroup contentView = (ViewGroup) window.getDecorView();
        // 读取主题及窗口中的透明状态栏、导航栏设置
        if (mFlag >= 19) {
            // The order of this array fixes the indexes: 0 is translucent status and 1 is
            // translucent navigation, as read just below.
            TypedArray typedArray = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowTranslucentStatus,
                android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = typedArray.getBoolean(0, false);
                translucentNavigation = typedArray.getBoolean(1, false);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                typedArray.recycle();
            }
            final WindowManager.LayoutParams winParams = window.getAttributes();
            final int statusFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Window flags can only turn translucency on. A flag that is absent never overrides a
            // true value read from the theme.
            if ((winParams.flags & statusFlag) != 0) {
                translucentStatus = true;
            }
            final int naviFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & naviFlag) != 0) {
                translucentNavigation = true;
            }

            // From API 21 the translucent-status flag is cleared and replaced with a transparent
            // system-drawn bar, while layout still extends under it. translucentStatus stays true,
            // so the status placeholder is still added below.
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

        }
        // Built after both flags are final, so the config stores the resolved translucency.
        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
        if (!config.hasNavBar()) {
            translucentNavigation = false;
        }
        if (translucentStatus) {
            addStatusBarView(activity, contentView);
        }
        if (translucentNavigation) {
            addNavBarView(activity, contentView);
        }
    }

    /**
     * 设置状态栏占位view是否显示
     *
     * @param shown
     */
    public void setStatusBarShown(boolean shown) {
        this.statusBarShown = shown;

        // Only the field is updated when there is no translucent status bar, because statusBarView
        // is null then.
        if (translucentStatus) {
            statusBarView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置状态栏图标是否使用深色模式
     *
     * @param dark 是否启用黑暗模式
     * @param activity 活动
     */
    public void setDarkMode(boolean dark, Activity activity) {
        // The system-property probe takes priority over the Build method probe. The standard flags
        // are used only when both fail.
        if (isMiui) {
            setMiuiDarkMode(dark, activity);
        } else if (hasSmartBar()) {
            setMeizuDarkMode(dark, activity);
        } else {
            // Dark mode needs API 23 (M), so below that a dark request changes nothing.
            // setSystemUiVisibility replaces all flags, so each branch also drops any other flags
            // that were set.
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 是否为小米MIUI系统
     */
    private static boolean isMiui = false;
    static {
        // Runs once when the class loads. If any reflection step throws, isMiui stays false.
        try {

            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String versionName = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            String versionCode = (String) method.invoke(spClz, "ro.miui.ui.version.code");
            String versionInternal = (String) method.invoke(spClz, "ro.miui.internal.storage");

            boolean derevloperVersion = !TextUtils.isEmpty(versionName);
            boolean stableVersion = !TextUtils.isEmpty(versionCode);
            boolean miuiVersion = !TextUtils.isEmpty(versionInternal);
            // True if any one of the three properties is non-empty.
            isMiui = derevloperVersion || stableVersion || miuiVersion;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * 启用小米MIUI黑暗模式
     */
    private static void setMiuiDarkMode(boolean dark, Activity activity) {
        // setExtraFlags is looked up on the window's runtime class, because it is not part of the
        // public Window API.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask, so only the dark-mode bit is set or cleared
            // and other extra flags are left alone.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            // After the reflective call, the standard light-status-bar flags are also applied,
            // with the same API 23 limit as in setDarkMode.
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * 启动flyme黑暗模型
     */
    private static void setMeizuDarkMode(boolean dark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // Reads the dark-icon bit value from the window's own LayoutParams class by
            // reflection.
            int flag = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field fields = instance.getDeclaredField("meizuFlags");
            // The field is not public, so it must be made accessible before it can be read or
            // written.
            fields.setAccessible(true);
            int meizuFlags = fields.getInt(lp);
            if (dark) {
                // For example, flags 0b0001 with a flag bit of 0b0100 become 0b0101 when dark and
                // stay 0b0001 when not dark. No other bits change.
                meizuFlags |= flag;
            } else {
                meizuFlags &= ~flag;
            }
            fields.set(lp, meizuFlags);
            // The window applies the edited bits only when the LayoutParams are passed back with
            // setAttributes.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断系统是否提供 Build.hasSmartBar 方法
     */
    public static boolean hasSmartBar() {
        try {
            // getMethod throws NoSuchMethodException when Build has no such method, which leads to
            // false.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置所有的颜色
     * 
     * @param color
     */
    public void setBarColor(int color) {
        // Each setter acts only if its own bar is translucent, so this call may tint one bar, both
        // bars or neither.
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * 沉浸状态栏不遮挡内容的解决方案，开始，效果同 android:fitSystemWindows="true"
     */
    public void applyStatusBarPadding(View container) {
        container.setFitsSystemWindows(true);
        // Sets left, right and bottom padding to 0, discarding whatever padding the container had
        // before.
        container.setPadding(0, config.statusBarHeight, 0, 0);
    }

    /**
     * 设置状态栏颜色
     * 
     * @param color 设置颜色
     */
    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 设置导航栏颜色
     * 
     * @param color 设置颜色
     */
    public void setNavBarColor(int color) {
        if (translucentNavigation) {
            navBarView.setBackgroundColor(color);
        }
    }

    /**
     * 添加状态栏占位view
     */
    private void addStatusBarView(Context context, ViewGroup decorView) {
        statusBarView = new View(context);
        // Spans the full width at the measured status bar height and is pinned to the top by
        // gravity.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // On layouts that are not treated as tablet, with a side navigation bar, the right margin
        // stops the strip short of that bar.
        if (translucentNavigation && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        // Starts hidden, so setStatusBarShown(true) is needed before the strip appears.
        statusBarView.setVisibility(View.GONE);
        // Added after the decor view's existing children, so it is drawn on top of them.
        decorView.addView(statusBarView);
    }

    /**
     * 添加导航栏占位view
     */
    private void addNavBarView(Context context, ViewGroup decorView) {
        navBarView = new View(context);
        LayoutParams params = null;
        // Layouts treated as tablet get a full-width strip at the bottom with the bar's height.
        // Other layouts get a full-height strip on the right with the bar's width.
        if (config.isTablet()) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new LayoutParams(config.getNavBarWidth(), LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        navBarView.setVisibility(View.GONE);
        decorView.addView(navBarView);
    }

    /**
     * 状态栏占位view是否显示
     */
    private boolean statusBarShown;
}
