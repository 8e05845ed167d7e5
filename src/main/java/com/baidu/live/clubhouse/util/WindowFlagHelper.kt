/*
 * Two independent setups, one for the status bar and one for the navigation bar, each taking a
 * window; both turn on FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the bar colours need to take
 * effect.
 */
package com.baidu.live.clubhouse.util

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/** The room screen's bars: a transparent status bar over the room, and a white navigation bar. */
object WindowFlagHelper {

    @JvmStatic
    fun setupStatusBar(window: Window) {
        // Cleared because a translucent status bar would override the transparent colour set
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // OR-ed into the existing flags, so content lays out under the status bar and earlier
        // flags are kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setupNavigationBar(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.WHITE
    }
}
