/*
 * Adjusts a window's system bars: it draws content under a transparent status bar, paints the
 * navigation bar black and toggles full-screen mode. enterFullScreen saves the decor view's
 * visibility flags in the static systemUi, shared by all windows, and exitFullScreen restores
 * them, so the two must be called in pairs. A second enter before exit overwrites the saved flags
 * with full-screen ones. An exit with no prior enter restores whatever systemUi holds, which is 0
 * at first.
 */
package com.baidu.rap.infrastructure.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils2 {

    public static int systemUi;

    public static void setImmersiveStatusBar(Window window) {
        // From API 26, content is laid out under a transparent status bar. Older versions hide the
        // status bar with the full-screen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }

            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavigationBarBlack(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    @SuppressLint("NewApi")
    public static void enterFullScreen(Window window) {
        int flags;
        // Sticky immersive mode exists only from API 19, so older versions get the same flags
        // without it.
        if (Build.VERSION.SDK_INT >= 19) {
            flags =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        systemUi = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(flags);
    }

    @SuppressLint("NewApi")
    public static void exitFullScreen(Window window) {
        window.getDecorView().setSystemUiVisibility(systemUi);
    }
}
