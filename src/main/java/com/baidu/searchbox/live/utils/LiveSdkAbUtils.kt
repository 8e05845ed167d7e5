/*
 * Reads live-playback A/B experiment values through an AbConfigService that the companion's init
 * block fetches once. Each value is cached in a small holder keyed by its experiment name. An
 * accessor asks the service only while the holder's hasGetSwitcher flag is unset, logs in debug
 * builds, then converts the stored value to its return type. The QUIC accessor also parses its
 * cached string as JSON into a LiveQuicConfigBean. All of this state lives in the companion and is
 * shared by every caller.
 */
package com.baidu.searchbox.live.utils

import android.util.Log

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AbConfigService
import com.baidu.searchbox.live.interfaces.service.AppInfoService

import org.json.JSONObject

class LiveSdkAbUtils {
    data class LiveQuicConfigBean(
        var protocol: String? = null,
        var quic: String? = null
    ) {
        /**
         * optString yields an empty string, not null, for a missing key, so after parsing both
         * fields are non-null.
         */
        fun parseConfig(json: JSONObject) {
            protocol = json.optString("protocol")
            quic = json.optString("quic")
        }
    }

    class AbSwitcher(val key: String) {
        var hasGetSwitcher = false
        var switcher = false
    }

    /**
     * hasGetSwitcher marks that the service has already been asked, so a null result is cached too
     * and is not fetched again.
     */
    class AbString(val key: String) {
        var hasGetSwitcher = false
        var value: String? = null
    }

    class AbAny(val key: String) {
        var hasGetSwitcher = false
        var value: Any? = null
    }

    companion object {
        private const val LIVE_PRE_PLAY = "android_live_preplay_switch"
        private var abService: AbConfigService? = null
        /**
         * Evaluated once when the class is initialized; false when no AppInfoService is
         * registered.
         */
        private val DEBUG: Boolean = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?)?.isDebug() ?: false

        private val liveBdrtcSwitch = AbAny("android_live_bdrtc_switch")
        private val livePrePlaySwitch = AbAny(LIVE_PRE_PLAY)

        /**
         * 百度rtc播放开关，每次调用都会重新读取
         */
        @JvmStatic
        fun liveBdrtcSwitchEnable(): Boolean {
            if (!liveBdrtcSwitch.hasGetSwitcher) {
                if (DEBUG) {
                    Log.d("lp_AbUtils", "百度rtc播放开关 初始化")
                }
                liveBdrtcSwitch.value = abService?.getSwitch(liveBdrtcSwitch.key)
            }
            if (DEBUG) {
                Log.d("lp_AbUtils", "百度rtc播放播放开关 ${liveBdrtcSwitch.value}")
            }
            // Any value other than the Int 0 counts as on, so a null from a missing service or an
            // unset key also returns true.
            return liveBdrtcSwitch.value != 0
        }

        /**
         * 控制预创建，预播放
         */
        @JvmStatic
        fun livePreCreatePlayABValue(): Int? {
            if (!livePrePlaySwitch.hasGetSwitcher) {
                if (DEBUG) {
                    Log.d("lp_AbUtils", "预创建，预播放 初始化")
                }
                livePrePlaySwitch.value = abService?.getSwitch(livePrePlaySwitch.key)
                livePrePlaySwitch.hasGetSwitcher = true
            }
            if (DEBUG) {
                Log.d("lp_AbUtils", "预创建，预播放: ${livePrePlaySwitch.value as? Int}")
            }
            // Non-Int or null values fall back to 0, so the result is never null even though the
            // return type allows it.
            return livePrePlaySwitch.value as? Int ?: 0
        }

        private val livePreEnterFetch =  AbAny("android_prefetch_roominfo_switch")
        @JvmStatic
        /**
         * 预取enter接口
         */
        fun livePreFetchEnterABValue(): Int? {
            if (!livePreEnterFetch.hasGetSwitcher) {
                if (DEBUG) {
                    Log.d("lp_AbUtils", "预取enter接口")
                }
                livePreEnterFetch.value = abService?.getSwitch(livePreEnterFetch.key)
                livePreEnterFetch.hasGetSwitcher = true
            }
            if (DEBUG) {
                Log.d("lp_AbUtils", "预取enter接口: ${livePreEnterFetch.value as? Int}")
            }
            return livePreEnterFetch.value as? Int ?: 0
        }

        private const val LIVE_QUIC_CONFIG = "live_play_config"
        private val liveQuicConfig = AbString(LIVE_QUIC_CONFIG)
        private var mLiveQuicConfigBean: LiveQuicConfigBean? = null

        @JvmStatic
        fun liveQuicConfigABValue(): LiveQuicConfigBean? {
            if (!liveQuicConfig.hasGetSwitcher) {
                if (DEBUG) {
                    Log.d("lp_AbUtils", "quic播放配置 初始化")
                }
                liveQuicConfig.value = abService?.getSwitch(liveQuicConfig.key, "")
                liveQuicConfig.hasGetSwitcher = true
            }
            if (DEBUG) {
                Log.d("lp_AbUtils", "quic播放配置 value: ${liveQuicConfig.value}")
            }
            try {
                // Once a parse succeeds, the bean is reused. If the JSONObject constructor throws
                // for text that is not a JSON object, the bean stays null, null is returned, and
                // the next call retries the parse on the same cached string.
                if (mLiveQuicConfigBean == null) {
                    val bean = LiveQuicConfigBean()
                    bean.parseConfig(JSONObject(liveQuicConfig.value))
                    mLiveQuicConfigBean = bean
                }
            } catch (e: Exception) {
                if (DEBUG) { Log.d("lp_AbUtils", "quic播放配置 exception: ${e.message}") }
            }

            return mLiveQuicConfigBean
        }

        /**
         * Runs after the property initializers above, so abService is set before any accessor
         * runs; if no service is registered, every lookup yields null and the accessors use their
         * fallbacks.
         */
        init {
            if (abService == null) {
                abService =
                    ServiceManager.getService(AbConfigService.SERVICE_REFERENCE) as AbConfigService?
            }
        }
    }

}
