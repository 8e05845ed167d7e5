/*
 * Adapts ILiveSharedPreference to LiveSdkPreferenceUtils. Every key, value and default passes
 * straight through, with no prefix, caching or type conversion added.
 */
package com.baidu.searchbox.live.di.manager

import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils

internal class LiveSharedPreferenceImpl : ILiveSharedPreference {

    override fun putInt(key: String, value: Int) {
        LiveSdkPreferenceUtils.putInt(key, value)
    }

    /**
     * The default is whatever the caller passes; this class adds no fallback of its own.
     */
    override fun getInt(key: String, defValue: Int): Int {
        return LiveSdkPreferenceUtils.getInt(key, defValue)
    }

    override fun putString(key: String, value: String) {
        LiveSdkPreferenceUtils.putString(key, value)
    }

    override fun getString(key: String, defValue: String): String {
        return LiveSdkPreferenceUtils.getString(key, defValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        LiveSdkPreferenceUtils.putBoolean(key, value)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return LiveSdkPreferenceUtils.getBoolean(key, defValue)
    }

}
