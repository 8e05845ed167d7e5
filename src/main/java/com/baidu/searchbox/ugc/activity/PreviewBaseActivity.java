/*
 * Base for full-screen preview pages. onCreate makes a tint manager bound to this window and
 * records the current night-mode bits. onConfigurationChanged calls onNightModeChanged only when
 * those bits change.
 */
package com.baidu.searchbox.ugc.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the full-screen previews: the status bar is tinted through tintManager, and a change of
 * night mode reaches onNightModeChanged.
 */
public class PreviewBaseActivity extends Activity {

    protected StatusBarTintManager tintManager;
    private int mNightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tintManager = new StatusBarTintManager(getWindow());
        // Keeps only the night bits of uiMode, so other configuration changes never count as a
        // switch.
        mNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only when the activity handles uiMode changes itself; otherwise the platform
        // recreates it and onCreate records the new mode.
        int nightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode != mNightMode) {
            mNightMode = nightMode;
            // A switch from UI_MODE_NIGHT_NO to UI_MODE_NIGHT_YES passes true, and switching back
            // passes false.
            onNightModeChanged(nightMode == Configuration.UI_MODE_NIGHT_YES);
        }
    }

    /**
     * Does nothing by default; subclasses override it to restyle.
     */
    public void onNightModeChanged(boolean isNightMode) {
    }

    /** Colours the window's status bar. */
    public static class StatusBarTintManager {
        private final Window mWindow;

        StatusBarTintManager(Window window) {
            mWindow = window;
        }

        public void setStatusBarTintResource(int colorRes) {
            // colorRes is a colour resource id, which is resolved to a colour before it is
            // applied.
            mWindow.setStatusBarColor(mWindow.getContext().getResources().getColor(colorRes));
        }
    }
}
