package com.baidu.searchbox.live.lib

import android.app.Activity
import android.provider.Settings

/**
 * The brightness of an activity's window on the 0..255 scale of the system setting.
 */
object ScreenBrightUtils {
    private const val MAX = 255

    /**
     * The window's own brightness, or the system's when the window follows it. A null activity
     * gives 0.
     */
    @JvmStatic
    fun getActivityBrightness(activity: Activity?): Int {
        if (activity == null) {
            return 0
        }
        val own = activity.window.attributes.screenBrightness
        if (own >= 0) {
            return (own * MAX).toInt()
        }
        return Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, MAX / 2)
    }

    /** Sets the window's brightness (0..255, clamped); the system setting stays as it is. */
    @JvmStatic
    fun setBrightness(activity: Activity?, brightness: Int) {
        val window = activity?.window ?: return
        val params = window.attributes
        params.screenBrightness = brightness.coerceIn(0, MAX).toFloat() / MAX
        window.attributes = params
    }
}
