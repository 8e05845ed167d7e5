package com.baidu.searchbox.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.baidu.searchbox.live.di.LiveSdkRuntime

/**
 * The live room's own settings file. Every call reads the file anew, so a value written is read
 * back at once under the same key.
 */
object LiveSdkPreferenceUtils {

    private const val PREFS_NAME = "live_sdk_preference"

    private val prefs: SharedPreferences
        get() = LiveSdkRuntime.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    fun getlong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    @JvmStatic
    fun removeKey(key: String) = prefs.edit().remove(key).apply()

    /**
     * The key of the signed-in user: the uid is appended, or nothing when no one is signed in.
     */
    @JvmStatic
    fun getKeyWithUid(key: String): String = key + "_" + (AccountManager.getUid() ?: "")
}
