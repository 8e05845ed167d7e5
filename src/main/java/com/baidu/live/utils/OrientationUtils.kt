package com.baidu.live.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

object OrientationUtils {

    /**
     * Locks the screen to the orientation it shows now; returns the orientation requested before, to
     * hand back to restoreOrientation.
     */
    @JvmStatic
    fun lockOrientation(activity: Activity): Int {
        val requested = activity.requestedOrientation
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        return requested
    }

    @JvmStatic
    fun restoreOrientation(activity: Activity, requestedOrientation: Int) {
        activity.requestedOrientation = requestedOrientation
    }
}
