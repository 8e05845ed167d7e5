package com.baidu.searchbox.live.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.util.Log

object LiveActivityUtil {

    private const val TAG = "LiveActivityUtil"

    /**
     * Starts the screen; from a context that is no activity it starts in a new task. A screen that
     * can't be started is logged and false returned.
     */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Log.e(TAG, "startActivity failed: $intent", e)
            false
        }
    }

    /**
     * Android 8.0 refuses a fixed orientation on a translucent screen: there the screen's declared
     * orientation is cleared.
     */
    @JvmStatic
    fun fixTarget26Crash(activity: Activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return
        }
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(activity) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            Log.e(TAG, "fixTarget26Crash", e)
        }
    }

    private fun isTranslucentOrFloating(activity: Activity): Boolean {
        val attrs: TypedArray = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating))
        try {
            return attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        } finally {
            attrs.recycle()
        }
    }
}
