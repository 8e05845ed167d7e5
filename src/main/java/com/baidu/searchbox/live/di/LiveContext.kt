package com.baidu.searchbox.live.di

import android.app.Application
import com.baidu.searchbox.live.data.LiveApi
import com.baidu.searchbox.live.data.LiveRelationApi
import com.baidu.searchbox.live.di.manager.ILivePlayerExtInfo
import com.baidu.searchbox.live.di.manager.ILiveSharedPreference
import com.baidu.searchbox.live.di.manager.LiveToast

/**
 * Host services for the live module. Nullable getters let a host without a service return null
 * instead.
 */
interface LiveContext {

    fun getLiveService(): LiveApi?

    fun getToastManager(): LiveToast?

    fun getLiveSharedPreference(): ILiveSharedPreference?

    fun isDebug(): Boolean

    fun getApplication(): Application?

    fun getLiveRelationService(): LiveRelationApi?

    fun initIM()

    fun isNightMode(): Boolean

    /**
     * Callers must cope with an empty scheme, which Empty returns.
     */
    fun buildLiveScheme(roomId: String, source: String): String

    fun getLivePlayerExtInfo(): ILivePlayerExtInfo?

    fun getSubAppType(): String

    /**
     * Inert fallback: every service is null, flags are false and strings are empty, so the sub app
     * type matches none of the LiveSdkRuntime app tags.
     */
    class Empty : LiveContext {
        override fun getLiveService(): LiveApi? {
            return null
        }

        override fun getToastManager(): LiveToast? {
            return null
        }

        override fun getLiveSharedPreference(): ILiveSharedPreference? {
            return null
        }

        override fun initIM() {

        }

        override fun getLivePlayerExtInfo(): ILivePlayerExtInfo? {
            return  null
        }

        override fun isNightMode(): Boolean {
            return false
        }

        override fun buildLiveScheme(roomId: String, source: String): String {
            return ""
        }

        override fun getApplication(): Application? {
            return null
        }

        override fun getLiveRelationService(): LiveRelationApi? {
            return null
        }

        override fun isDebug(): Boolean {
            return false
        }

        override fun getSubAppType(): String {
            return ""
        }

    }

}
