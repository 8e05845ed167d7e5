package com.baidu.searchbox.live.gift

import android.content.Context
import java.io.File
import com.baidu.live.giftmanager.GiftDownloadManager
import com.baidu.searchbox.live.di.LiveSdkRuntime

/**
 * The storage of the dynamic gifts' resource files: when the user last entered a media live room,
 * and the clean-up of files left unused since a week before that.
 */
interface IDynamicGift {

    /**
     * The gift package zipName (of branch) was just shown: its files count as used now.
     */
    fun updateAccess(zipName: String?, branch: Any?)

    fun saveEnterMedieLiveTime()

    fun releaseStorageCleanUp()

    object Impl : IDynamicGift {

        private const val PREFS = "live_dynamic_gift"
        private const val KEY_ENTER_TIME = "enter_media_live_time"
        private const val KEEP_MILLIS = 7 * 24 * 60 * 60 * 1000L

        @JvmStatic
        fun get(): IDynamicGift = this

        override fun updateAccess(zipName: String?, branch: Any?) {
            if (zipName.isNullOrEmpty()) {
                return
            }
            File(GiftDownloadManager.getInstance().giftDir ?: return, zipName).takeIf { it.exists() }
                ?.setLastModified(System.currentTimeMillis())
        }

        override fun saveEnterMedieLiveTime() {
            prefs()?.edit()?.putLong(KEY_ENTER_TIME, System.currentTimeMillis())?.apply()
        }

        override fun releaseStorageCleanUp() {
            val enterTime = prefs()?.getLong(KEY_ENTER_TIME, 0L) ?: 0L
            if (enterTime <= 0L) {
                return
            }
            GiftDownloadManager.getInstance().giftDir?.listFiles()?.forEach {
                if (it.lastModified() < enterTime - KEEP_MILLIS) {
                    it.delete()
                }
            }
        }

        private fun prefs() = LiveSdkRuntime.getAppContext()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }
}
