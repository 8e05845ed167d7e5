/*
 * Sets up two kinds of window look: content laid out under a transparent status bar, and a black
 * navigation bar.
 */
package com.baidu.searchbox.ugc.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen windows for the album and the players: content under a transparent status bar, and
 * a black navigation bar.
 */
public class ImmersionUtil {

    public static void applyFullScreen(Window window) {
        if (window == null) {
            return;
        }
        // Translucent status is cleared and system-bar backgrounds are drawn so that the
        // transparent color set next is what shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void changeNavigationBarColor(Window window) {
        // setNavigationBarColor exists only from Lollipop on, so older devices keep their own bar.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.setNavigationBarColor(Color.BLACK);
    }
}
