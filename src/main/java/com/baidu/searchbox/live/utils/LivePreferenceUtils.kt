package com.baidu.searchbox.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.baidu.searchbox.live.di.LiveSdkRuntime

/**
 * The live room plug-in's settings file (switches of the floating window, the player's local
 * switches).
 */
object LivePreferenceUtils {

    private const val PREFS_NAME = "live_preference"

    private val prefs: SharedPreferences
        get() = LiveSdkRuntime.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
