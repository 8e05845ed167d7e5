/*
 * Makes a dialog window's status bar transparent with dark icons. Callers chain forDialog(dialog),
 * setLightStatusBar, then apply, which builds a one-shot instance and calls its apply. That apply
 * tries two reflection-based vendor hooks, falls back to system UI flags on API 23+, sets the
 * translucent flag on API 19 exactly, then pads the content view. It returns false when neither
 * icon method succeeded.
 */
package com.baidu.live.master.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.live.master.tbadk.core.util.UtilHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtils2 {

    View contentView;
    Window window;
    boolean lightStatusBar;
    /**
     * Receives the Builder's translucent value, not the static isBelowKitKat() check, and is
     * passed as the dark-mode switch to the vendor hooks.
     */
    boolean isBelowKitKat;

    private StatusBarUtils2(Window window, boolean isBelowKitKat, boolean lightStatusBar, View contentView) {
        this.isBelowKitKat = isBelowKitKat;
        this.lightStatusBar = lightStatusBar;
        this.window = window;
        this.contentView = contentView;
    }

    public static boolean isBelowKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public static Builder forDialog(Dialog dialog) {
        return new Builder().withDialog(dialog);
    }

    /**
     * Below API 19 this returns 0, so any padding based on it adds nothing there.
     */
    public static int getStatusBarHeight(Context context) {
        if(isBelowKitKat()) {
            return 0;
        } else {
            return UtilHelper.getStatusBarHeight(context);
        }
    }

    /**
     * Runs only for a light status bar on API 19+. It is posted to the view's queue, so
     * getLayoutParams() must be non-null by then. Each call adds the height again. Example: a 24px
     * bar turns top padding 8 into 32 and height 100 into 124.
     */
    public void applyStatusBarPadding(final View view) {
        if(view == null) {
            return;
        }
        if(!lightStatusBar || isBelowKitKat()) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
                view.getLayoutParams().height += getStatusBarHeight(view.getContext());
            }
        });
    }

    /**
     * Short-circuits, so the second hook runs only if the first fails. Success of either skips
     * setAndroidDarkMode in apply.
     */
    public boolean applyDarkStatusBarIcons() {
        return setMeizuDarkMode(isBelowKitKat) || setMiuiDarkMode(isBelowKitKat);
    }

    public boolean apply() {
        int systemVersion = Build.VERSION.SDK_INT;
        if(!applyDarkStatusBarIcons()) {
            if(!setAndroidDarkMode()) {
                return false;
            }
        }
        // Only exactly API 19 gets the flag; later versions rely on the system UI flags instead.
        if(systemVersion == Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag();
        }
        applyStatusBarPadding(contentView);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    void setTranslucentFlag() {
        // Sets or clears FLAG_TRANSLUCENT_STATUS from lightStatusBar, then writes the attributes
        // back so the window picks up the change.
        WindowManager.LayoutParams winParams = window.getAttributes();
        if(lightStatusBar) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }

    private boolean setMiuiDarkMode(boolean darkmode) {
        // Looks up a vendor LayoutParams class and its flag constant by name, then calls the
        // window's setExtraFlags(value, mask) with the flag as mask, so only that bit is set or
        // cleared. Any reflection failure returns false and lets apply try the next method.
        Class<? extends Window> clazz = window.getClass();
        try {
            @SuppressLint("PrivateApi") Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    private boolean setMeizuDarkMode(boolean darkmode) {
        // Reads a vendor flag constant and a hidden flags field from the window's LayoutParams,
        // sets or clears that bit, and reassigns the attributes. A missing field throws, and that
        // is reported as false.
        WindowManager.LayoutParams params = window.getAttributes();
        try {
            @SuppressLint("PrivateApi") Class<?> layoutParams = Class.forName("android.view.WindowManager$LayoutParams");
            Field field = layoutParams.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            int flags = field.getInt(params);
            Field fieldMeizu = layoutParams.getDeclaredField("meizuFlags");
            fieldMeizu.setAccessible(true);
            int value = fieldMeizu.getInt(params);
            if(darkmode) {
                fieldMeizu.set(params, value | flags);
            } else {
                fieldMeizu.set(params, (~flags) & value);
            }
            window.setAttributes(params);
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("InlinedApi")
    private boolean setAndroidDarkMode() {
        // Below API 23 this returns false, which makes apply fail when no vendor hook worked. A
        // light status bar adds layout-fullscreen and stable flags so content can draw under the
        // bar, and the bar color becomes transparent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiVis = window.getDecorView().getSystemUiVisibility();
            if(isBelowKitKat) {
                uiVis |= (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | 0x80000000);
            }
            if(lightStatusBar) {
                uiVis |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.getDecorView().setSystemUiVisibility(uiVis);
            window.setStatusBarColor(Color.TRANSPARENT);
            return true;
        }
        return false;
    }

    /**
     * Only the window and lightStatusBar are set through this builder. view stays null and
     * translucent stays false, so the built instance has no content view to pad and its
     * isBelowKitKat field is false.
     */
    public static final class Builder {
        private boolean translucent = false;
        private boolean lightStatusBar = false;
        private View view;
        private Window window;

        private Builder withDialog(Dialog dialog) {
            this.window = dialog.getWindow();
            return this;
        }

        public Builder setLightStatusBar(boolean lightStatusBar) {
            this.lightStatusBar = lightStatusBar;
            return this;
        }

        /**
         * Each call builds a fresh instance from the current builder state and returns that
         * instance's apply result.
         */
        public boolean apply() {
            return new StatusBarUtils2(window, translucent, lightStatusBar, view).apply();
        }
    }

}
