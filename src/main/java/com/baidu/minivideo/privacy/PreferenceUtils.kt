package com.baidu.minivideo.privacy

import android.content.Context
import android.content.SharedPreferences

/**
 * The privacy module's own preference file; init must run before any read.
 */
object PreferenceUtils {

    private const val NAME = "privacy_prefs"
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun getInt(key: String, defValue: Int): Int = prefs?.getInt(key, defValue) ?: defValue

    fun putInt(key: String, value: Int) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }
}
