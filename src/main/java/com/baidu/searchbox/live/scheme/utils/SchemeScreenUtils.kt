/*
 * Reads screen size and orientation from the Android WindowManager and resources. The real-size
 * getters use getRealMetrics, which includes system decorations. getScreenOrientation checks the
 * configuration value against the default display's width and height, and getDisplayHeight reads
 * the resources' display metrics and returns 0 when there is no context.
 */
package com.baidu.searchbox.live.scheme.utils

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager

object SchemeScreenUtils {

    fun getRealScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (windowManager != null) {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getRealMetrics(outMetrics)
            return outMetrics.widthPixels
        }
        return 0
    }

    fun getRealScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (windowManager != null) {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getRealMetrics(outMetrics)
            return outMetrics.heightPixels
        }
        return 0
    }

    fun getScreenOrientation(context: Context?): Int {
        if (context == null) {
            return Configuration.ORIENTATION_PORTRAIT
        }
        val dimensions = getScreenDimensions(context)
        val orientation = context.resources.configuration.orientation
        var result: Int
        // A configuration that is not landscape is still reported as landscape when the display is
        // wider than it is tall, so 1920 by 1080 gives landscape even if the configuration says
        // portrait.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (dimensions[0] > dimensions[1]) {
                result = Configuration.ORIENTATION_LANDSCAPE
            } else {
                result = orientation
            }
        } else {
            result = orientation
        }
        // ORIENTATION_UNDEFINED falls back to portrait, as a null context does above.
        return if (result == Configuration.ORIENTATION_UNDEFINED) {
            Configuration.ORIENTATION_PORTRAIT
        } else result
    }


    private fun getScreenDimensions(context: Context?): IntArray {
        val result = IntArray(2)
        if (context == null) return result
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        result[0] = display.width
        result[1] = display.height
        return result
    }


    fun getDisplayHeight(appContext: Context?): Int {
        val displayMetrics = getDisplayMetrics(appContext)
        return displayMetrics?.heightPixels ?: 0
    }

    /**
     * Returns null when either the context or its resources are null, and getDisplayHeight turns
     * that into 0.
     */
    private fun getDisplayMetrics(appContext: Context?): DisplayMetrics? {
        if (appContext != null) {
            val res = appContext.resources
            if (res != null) {
                return res.displayMetrics
            }
        }
        return null
    }
}
