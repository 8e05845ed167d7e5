package com.baidu.searchbox.live.utils

import android.app.Activity
import android.content.Context
import android.view.WindowManager

object StatusBarUtils {

    /**
     * Shows or hides the status bar over the screen.
     */
    @JvmStatic
    fun setStatusBarVisible(activity: Activity, visible: Boolean) {
        if (visible) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * The status bar's height in pixels, by which content drawn under it must move down.
     */
    @JvmStatic
    fun getStatusBarOffsetPx(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
