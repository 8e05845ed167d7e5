/*
 * Gathers the live player's feature switches into nested objects, and most of them read the
 * current values from CloudConfigUtils on every call. Host-app checks from LiveSdkRuntime decide
 * where Mobile Baidu gets different behaviour. The SEI channel flags combine three things on each
 * read: a stored field, a cloud switch, and whether the active player's URL can carry SEI. RtcCfg
 * reads cloud error-code lists to decide, per error code, whether playback may switch away from
 * RTC or ignore the error.
 */
package com.baidu.searchbox.live.player.config

import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.utils.Logger

object PlayConfig {

    val verboseLogAble: Boolean
        get() = false

    /**
     * Reads the flag from the live context each time, so the result follows the runtime's current
     * state.
     */
    fun isDebug(): Boolean {
        return LiveSdkRuntime.getLiveContext().isDebug()
    }

    // Callers read it both as a property and as a call.
    @get:JvmName("isDebugValue")
    val isDebug: Boolean
        get() = isDebug()

    val TAG = "lp_cfg"

    object ABCfg {
        fun bdrtcPlayEnable(): Boolean {
            // 手百看ab开关；非手百默认开启
            return LiveSdkRuntime.isMobileBaidu().not() || ABUtils.bdrtABEnable
        }

        fun bdrtcSdkEnable(): Boolean {
            return CloudConfigUtils.isRtcSdkEnable()
        }

    }

    /**
     * 接收到消息SEI时是否处理IM消息
     */
    object MsgChannelCfg {

        private fun isTransCodecSeiEnable(): Boolean {
            return CloudConfigUtils.seiCfg.transCodecSeiEnable
        }

        // 百度独有功能
        fun isSeiSupportPlayer(): Boolean {
            val suportSei = LiveSdkRuntime.isMobileBaidu()
            Logger.r(TAG, "SeiSupport $suportSei")
            return suportSei
        }

        // 用户可配置 + url检测
        var playerMsgBySeiChannelEnable = isSeiSupportPlayer()
            get() = field && CloudConfigUtils.playerMsgBySeiChannelEnable() && isUrlSupportSei()

        var imBySeiChannelEnable = isSeiSupportPlayer()
            get() = field && CloudConfigUtils.imBySeiChannelEnable() && isUrlSupportSei()

        // 该类型消息可以通过sei或im来实现，先按照sei通道的合法性校验
        var playerMsgByImChannelEnable = true
            get() = field && CloudConfigUtils.playerMsgByImChannelEnable() && isUrlSupportSei()

        /**
         * Transcoded-SEI support overrides the URL check. If it is off and no player is current,
         * the result is true. If it is off and the current player's isTransCodecUrl is true, the
         * result is false.
         */
        private fun isUrlSupportSei(): Boolean {
            if (isTransCodecSeiEnable()) {
                return true
            }
            var urlSEI = true
            LiveBasePlayer.currentPlayer?.get()?.let {
                urlSEI = !it.isTransCodecUrl
            }

            return urlSEI
        }

        /**
         * Each interpolated getter re-evaluates isUrlSupportSei, so the reported values reflect
         * the player that is current at the moment of the call.
         */
        fun getInfo(): String {
            return "playSEI: $playerMsgBySeiChannelEnable, imSEI: $imBySeiChannelEnable, " +
                    "playerIm: $playerMsgByImChannelEnable, isUrlSEI: ${isUrlSupportSei()}"
        }
    }

    // 多码率
    object ClarityCfg {
        fun isClaritySupport() = CloudConfigUtils.multRateCfg.manualEnable
    }

    // 添加hevc后，编码的支持
    object CodecCfg {

        fun isSupportAvc() = CloudConfigUtils.isSupportAvc()

        fun isSupportHevc() = CloudConfigUtils.isSupportHevc()

        /**
         * Outside Mobile Baidu, bdrtcPlayEnable is true, so Haokan and Tieba depend only on
         * isSupportRtc. Mobile Baidu also needs the cached AB switch, and every other host gets
         * false.
         */
        fun isRtcSupport(): Boolean {
            if (CloudConfigUtils.isSupportRtc()) {
                return ABCfg.bdrtcPlayEnable() && (LiveSdkRuntime.isMobileBaidu() ||
                        LiveSdkRuntime.isHaokan() ||
                        LiveSdkRuntime.isTieba())
            }
            return false
        }
    }

    object LogFile {
        fun yalog(): Boolean {
            return CloudConfigUtils.logfileCfg.yalog
        }
    }

    object RtcCfg {
        fun initSDK(): Boolean {
            return CloudConfigUtils.rtcCfg.initSdk
        }

        fun initSDKOnActFinish(): Boolean {
            return CloudConfigUtils.rtcCfg.initSdkOnActFinish
        }

        /**
         * Example: with disableErrors [1] and limitErrors [2], code 1 gives false, code 2 gives
         * true and code 3 gives false. If limitErrors is null or empty, every code not in
         * disableErrors gives true.
         */
        fun canSwitch(errorCode: Int): Boolean {
            if (CloudConfigUtils.rtcCfg.error2SwitchCfg.disableErrors
                    ?.contains(errorCode) == true) {
                return false
            }

            // 未配置限定错误码时，均可切换
            if (CloudConfigUtils.rtcCfg.error2SwitchCfg.limitErrors.isNullOrEmpty()) {
                return true
            }

            return CloudConfigUtils.rtcCfg.error2SwitchCfg.limitErrors
                ?.contains(errorCode) == true
        }

        /**
         * A null ignore list means no error code is ignored.
         */
        fun canIgnore(errorCode: Int): Boolean {
            return CloudConfigUtils.rtcCfg.error2SwitchCfg.ignoreErrors
                ?.contains(errorCode) == true
        }

        fun stopRtc(): Boolean {
            return CloudConfigUtils.rtcCfg.error2SwitchCfg.stopRtc
        }
    }
}
