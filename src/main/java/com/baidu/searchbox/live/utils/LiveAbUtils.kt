/*
 * Answers feature-switch questions for live playback using AB switches. The services and the debug
 * flag are looked up once, when the companion is first initialized. Each AbSwitcher holds a key,
 * its last value and whether that value may be reused, and the two getters fill it on their first
 * call. Release builds cache the first value read. Debug builds read it again on every call and
 * let a local preference force it on. Floating playback needs API 23 or higher and otherwise
 * defers to the floating service.
 */
package com.baidu.searchbox.live.utils

import android.os.Build
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AbConfigService
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.FloatingService

class LiveAbUtils {
    companion object{
        //播放支持后台播放
        const val PLAY_BACKGROUND_ENABLE = "live_continueplay_inbackground"
        //直播播前预加载
        const val LIVE_PLAYER_PRELOADING_SWITCH = "android_live_player_preloading_switch"

        @JvmStatic
        private val DEBUG = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as? AppInfoService)?.isDebug ?: false

        @JvmStatic
        private val playerPreloadingSwitcher = AbSwitcher(LIVE_PLAYER_PRELOADING_SWITCH)
        @JvmStatic
        private val playBackgroundSwitcher = AbSwitcher(PLAY_BACKGROUND_ENABLE)

        @JvmStatic
        private var abService = ServiceManager.getService(AbConfigService.SERVICE_REFERENCE) as? AbConfigService
        @JvmStatic
        private var floatingService = ServiceManager.getService(FloatingService.SERVICE_REFERENCE) as? FloatingService

        @JvmStatic
        fun floatingEnable(): Boolean {
            // Below API 23 this returns false without asking the floating service at all.
            if (Build.VERSION.SDK_INT < 23) {
                return false
            }
            // A missing floating service also reads as disabled.
            return floatingService?.floatingAbState ?: false
        }

        @JvmStatic
        fun playBackgroundEnable(): Boolean {
            if (!playBackgroundSwitcher.hasGetSwitcher) {
                if (DEBUG) {
                    //debug模式下优先读取本地开关，且不缓存结果
                    playBackgroundSwitcher.switcher = LivePreferenceUtils.getInt(playBackgroundSwitcher.key, 0) == 1 || abService?.getSwitch(playBackgroundSwitcher.key, false) == true
                } else {
                    // Here the AB default is true, but a missing abService still yields false
                    // because null == true is false.
                    playBackgroundSwitcher.switcher = (abService?.getSwitch(playBackgroundSwitcher.key, true) == true)
                    // Only the release branch marks the value as fetched, so in debug the outer
                    // check passes on every call and the switch is re-read each time.
                    playBackgroundSwitcher.hasGetSwitcher = true
                }
            }
            return playBackgroundSwitcher.switcher
        }

        @JvmStatic
        fun playerPreloadingEnable(): Boolean {
            if (!playerPreloadingSwitcher.hasGetSwitcher) {
                if (DEBUG) {
                    //debug模式下优先读取本地开关，且不缓存结果
                    playerPreloadingSwitcher.switcher = LivePreferenceUtils.getInt(playerPreloadingSwitcher.key, 0) == 1 || abService?.getSwitch(playerPreloadingSwitcher.key, false) == true
                } else {
                    // Unlike the background switch, preloading defaults to false when the AB
                    // service has no value.
                    playerPreloadingSwitcher.switcher = (abService?.getSwitch(playerPreloadingSwitcher.key, false) == true)
                    playerPreloadingSwitcher.hasGetSwitcher = true
                }
            }
            return playerPreloadingSwitcher.switcher
        }

    }

    /**
     * Both fields start false and are written only by the getters above; hasGetSwitcher set to
     * true freezes switcher for the rest of the process.
     */
    class AbSwitcher(val key: String) {
        var switcher: Boolean = false
        var hasGetSwitcher: Boolean = false
    }
}
