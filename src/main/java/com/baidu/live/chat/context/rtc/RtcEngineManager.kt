/*
 * Holds one shared BLMRtcEngine for the process, builds it lazily and forwards its events and
 * token requests to listeners supplied by the caller. initEngine reads the RTC type from
 * RtcConfigHelper; when that type needs the YY_RTC_PLUGIN component and it is not loaded yet, the
 * component is loaded first and RtcLoadCallback builds the engine on success, otherwise
 * initEngineInner builds it at once. engineEventListener and tokenService read eventListener and
 * tokenListener at call time, so setProxyListener should run before the engine starts reporting,
 * or events are dropped. releaseEngine ends the cycle by releasing the engine and clearing both
 * listeners.
 */
package com.baidu.live.chat.context.rtc

import android.text.TextUtils
import android.util.Log

import com.baidu.live.blmsdk.BLMRtcEngine
import com.baidu.live.blmsdk.config.enums.BLMCpuArchMode
import com.baidu.live.blmsdk.config.enums.BLMMediaType
import com.baidu.live.blmsdk.config.enums.BLMRoomMode
import com.baidu.live.blmsdk.config.enums.BLMRtcType
import com.baidu.live.blmsdk.listener.BLMEngineEventListener
import com.baidu.live.blmsdk.listener.rtc.IYYRtcGenTokenService
import com.baidu.live.blmsdk.module.BLMUser
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo
import com.baidu.live.blmsdk.module.rtc.BLMStream
import com.baidu.live.blmsdk.module.rtc.BLMStreamState
import com.baidu.live.blmsdk.rtc.BLMExternalMediaDevice
import com.baidu.live.chat.ChatLog
import com.baidu.live.chat.RtcConfigHelper
import com.baidu.live.commgt.ILiveComponentDownloadCallback
import com.baidu.live.commgt.LiveComponentLoadCallback
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.searchbox.live.di.LiveSdkRuntime

import org.json.JSONObject

/**
 * rtc引擎代理
 */
object RtcEngineManager {
    const val YY_RTC_PLUGIN = "com.baidu.searchbox.yylive.extlib"
    /**
     * Read on every forwarded callback; while null, each event is dropped by the safe call.
     */
    private var eventListener: RtcEventListener? = null
    /**
     * Null until initEngineInner builds it; set back to null by releaseEngine or when initEngine
     * finds its app id invalid.
     */
    private var rtcEngine: BLMRtcEngine? = null
    private var tokenListener: TokenListener? = null

    /**
     * Both values go into the list built in initEngineInner, in the order toast first and then
     * max, which gives 5 and then 15 seconds.
     */
    const val LEAVE_FOR_SECOND_MAX_S = 15
    const val LEAVE_FOR_SECOND_TOAST_S = 5

    fun getRtcEngine(): BLMRtcEngine? {
        return rtcEngine
    }

    /**
     * Replaces both listeners without touching the engine, so every later event and token request
     * goes to the newest pair.
     */
    fun setProxyListener(eventListener: RtcEventListener, tokenListener: TokenListener) {
        ChatLog.logWarn("setProxyListener eventLis=$eventListener tokenLis=$tokenListener")
        this.eventListener = eventListener
        this.tokenListener = tokenListener
    }

    fun getExternalMediaDevice(): BLMExternalMediaDevice? {
        return rtcEngine?.getExternalMediaDevice()
    }

    fun muteMicrophone(mute: Boolean) {
        ChatLog.logWarn("muteMicrophone $mute")
        rtcEngine?.muteMicrophone(mute)
    }

    /**
     * Locks the same object monitor as initEngine, so a load callback on another thread cannot
     * build a second engine while a direct init is running; the null check makes any repeat call
     * do nothing.
     */
    @Synchronized
    private fun initEngineInner(rtcType: BLMRtcType) {
        val t = Thread.currentThread()
        ChatLog.logWarn("initBLMEngineInner sBLMRtcEngine:${rtcEngine.toString()}, thread:${t.name}")
        if (rtcEngine == null) {
            //以下为进房参数配置，app根据实际情况做选择性设置
            val appId = "YOUR_YY_RTC_APP_ID"
            // Kept separate and nested into the main map under yy_rtc_private_params_key further
            // down.
            val yyPrivateMap = hashMapOf<String, Any>()
            yyPrivateMap["yy_rtc_app_id_key"] = appId //必选
            yyPrivateMap["yy_rtc_room_mode_key"] = 0
            yyPrivateMap["yy_rtc_media_mode_key"] = 1
            yyPrivateMap["yy_rtc_audio_config_key"] = 7
            yyPrivateMap["yy_rtc_commu_mode_key"] = 2
            yyPrivateMap["yy_rtc_scenario_mode_key"] = 1
            yyPrivateMap["yy_rtc_publish_play_type_key"] = 1
            yyPrivateMap["yy_rtc_sound_effect_type_key"] = 0

            val paramsSettingMap = hashMapOf<String, Any>()
            // The order matters for the listen-seconds key: toast mark first (5), then max mark
            // (15).
            val rtcSeconds = ArrayList<Int>()
            rtcSeconds.add(LEAVE_FOR_SECOND_TOAST_S)
            rtcSeconds.add(LEAVE_FOR_SECOND_MAX_S)
            //实现5s/15s断联回调
            paramsSettingMap["room_mode"] = BLMRoomMode.BLMROOMMODE_1V1
            paramsSettingMap["rtc_room_source_key"] = "liveshow_streamer"
            paramsSettingMap["rtc_business_source_key"] = "media_consult"
            paramsSettingMap["media_type"] = BLMMediaType.BLMMEDIATYPE_AUDIO
            paramsSettingMap["blm_rtc_stream_leaved_listen_seconds_key"] = rtcSeconds
            paramsSettingMap["rtc_mixed_pcm_callback"] = false
            paramsSettingMap["is_auto_publish"] = true
            paramsSettingMap["is_auto_subscribe"] = true
            paramsSettingMap["has_audio"] = true
            paramsSettingMap["has_video"] = false
            paramsSettingMap["decode_has_video"] = false
            paramsSettingMap["external_video_capture"] = false

            // Only these host apps get dynamic so loading, pinned to the ARMEABI architecture.
            if (LiveSdkRuntime.isMobileBaidu() || LiveSdkRuntime.isTieba()) {
                Log.d("blmsdk", "b-so-load-conf")
                paramsSettingMap["rtc_so_dynamic_load"] = true
                paramsSettingMap["rtc_dynamic_so_cpu_arch"] = BLMCpuArchMode.ARMEABI
            }
            paramsSettingMap["yy_rtc_private_params_key"] = yyPrivateMap
            //是否根据应用前后台/页面切换情况暂停rtc流的订阅
            paramsSettingMap["blm_rtc_enable_rtc_lifecycle_optkey"] = true
            // Verbose logging follows the debug flag and is set before the engine is constructed.
            BLMRtcEngine.setVerboseEnable(ChatLog.isDebug, ChatLog.isDebug)
            rtcEngine = BLMRtcEngine(LiveSdkRuntime.getAppContext())
            ChatLog.logWarn("initBLMEngineInner setCloudRtcConfig")
            // Cloud config is applied right after construction, before configParamSetting and
            // buildRtc.
            rtcEngine?.setCloudRtcConfig(RtcConfigHelper.getRtcConfig())

            //强制创建哪个rtc
            if (rtcType == BLMRtcType.YYRTC) {
                ChatLog.logWarn("initBLMEngineInner force yy")
                // The force key is added only for YYRTC or BDRTC; any other type leaves it out of
                // the map.
                paramsSettingMap["rtc_force_type_key"] = BLMRtcType.YYRTC
            } else if (rtcType == BLMRtcType.BDRTC) {
                ChatLog.logWarn("initBLMEngineInner force bd")
                paramsSettingMap["rtc_force_type_key"] = BLMRtcType.BDRTC
            }
            // Order of steps: the finished map is passed first, then the token service and event
            // listener are set, and buildRtc runs last, after all settings are in place.
            rtcEngine?.configParamSetting(paramsSettingMap)
            //设置YY-RTC签权回调
            rtcEngine?.setYYRtcGenTokenService(tokenService)
            //设置RTC流状态等事件回调
            rtcEngine?.setEventListener(engineEventListener)
            //设置完参数后再构建rtc
            rtcEngine?.buildRtc()

        }
    }

    /**
     * Reentrant with initEngineInner, since both lock the same monitor and the direct call happens
     * on the same thread.
     */
    @Synchronized
    fun initEngine() {
        //初始化yyComponent，动态化加载so
        ChatLog.logWarn(
            "initBLMEngine YYLoader:${
                LiveComponentManager.isComponentLoaded(
                    YY_RTC_PLUGIN
                )
            }, sBLMRtcEngine:$rtcEngine"
        )
        // A built engine with a valid app id is kept, so repeated initEngine calls return here at
        // once.
        if (rtcEngine != null && rtcEngine!!.isRtcAppIdValid()) {
            return
        }
        // 已有的引擎appId无效时先释放再重建
        rtcEngine?.onRelease()
        rtcEngine = null
        // Defaults to BDRTC; any config value other than "bdcloud" or "yy", including null or an
        // unknown string, keeps BDRTC.
        var blmRtcType = BLMRtcType.BDRTC
        when (RtcConfigHelper.getRtcType()) {
            "bdcloud" -> {
                blmRtcType = BLMRtcType.BDRTC
            }
            "yy" -> {
                blmRtcType = BLMRtcType.YYRTC
            }
        }
        ChatLog.logWarn("initBLMEngine blmRtcType=$blmRtcType")

        // Takes the async path only when the type string is non-empty, is not "bdcloud" and the
        // plugin is not loaded; for example config "yy" with the plugin missing loads it first, so
        // getRtcEngine can still return null when this method returns.
        if (blmRtcType.getRtcType() != "bdcloud" && !TextUtils.isEmpty(
                blmRtcType.getRtcType()
            ) && !LiveComponentManager.isComponentLoaded(
                YY_RTC_PLUGIN
            )
        ) {
            //非baidu才动态加载
            ChatLog.logWarn("baidu or yy-loaded : false")
            // The engine stays null until the load result arrives; nothing here retries after a
            // failed load.
            LiveComponentManager.loadComponent(
                YY_RTC_PLUGIN,
                RtcLoadCallback(blmRtcType),
                RtcDownloadCallback()
            )

        } else {
            ChatLog.logWarn("baidu or yy-loaded : true")
            initEngineInner(blmRtcType)
        }

    }

    /**
     * Forwards each SDK callback to whatever eventListener is current; ext is passed on for
     * invite, ring, cancel, accept and reject, and dropped for join, leave, timeout, shutup,
     * disshutup and kickoff.
     */
    private val engineEventListener = object : BLMEngineEventListener {
        override fun onRoomClosed(roomId: String?) {
            eventListener?.onRoomClosed(roomId)
        }

        override fun onRoomUserJoined(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomUserJoined(roomId, user)
        }

        override fun onRoomUserLeaved(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomUserLeaved(roomId, user)
        }

        override fun onRoomReceivedInvite(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomReceivedInvite(roomId, user, ext)
        }

        override fun onRoomReceivedRing(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomReceivedRing(roomId, user, ext)
        }

        override fun onRoomReceivedInviteTimeout(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomReceivedInviteTimeout(roomId, user)
        }

        override fun onRoomUserShutuped(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomUserShutuped(roomId, user)
        }

        override fun onRoomUserKickoffed(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomUserKickoffed(roomId, user)
        }

        override fun onRoomUserDisshutuped(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomUserDisshutuped(roomId, user)
        }

        override fun onRoomReceivedInviteCancel(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomReceivedInviteCancel(roomId, user, ext)
        }

        override fun onRoomReceivedInviteAccept(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomReceivedInviteAccept(roomId, user, ext)
        }

        override fun onRoomReceivedInviteReject(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            eventListener?.onRoomReceivedInviteReject(roomId, user, ext)
        }

        override fun onReceiveRtcMsgInfo(msgInfo: BLMMessageInfo?) {
            eventListener?.onReceiveRtcMsgInfo(msgInfo)
        }

        override fun onErrorEventUpdated(errorCode: Int, msg: String?) {
            eventListener?.onErrorEventUpdated(errorCode, msg)
        }

        override fun onStreamStateChanged(stream: BLMStream?, streamState: BLMStreamState?) {
            eventListener?.onStreamStateChanged(stream, streamState)
        }

        override fun leavedForSeconds(stream: BLMStream?, sec: Int) {
            eventListener?.onLeavedForSeconds(stream, sec)
        }

        override fun getLogResId(): String {
            // Returns an empty string when no listener is set, since the SDK interface needs a
            // non-null value.
            return eventListener?.getLogResId() ?: ""
        }

        override fun onLogReport(id: String?, content: JSONObject?, ext: JSONObject?) {
            eventListener?.onLogReport(id, content, ext)
        }
    }

    /**
     * 组件管理动态化加载组件状态监听
     */
    private class RtcLoadCallback(private val rtcType: BLMRtcType) :
        LiveComponentLoadCallback {
        /**
         * Runs on the loader's thread, which is logged; on failure it only logs and the engine
         * stays null.
         */
        override fun onComponentLoadResult(
            kg: String,
            isSuc: Boolean,
            retCode: Int,
            retMsg: String
        ) {
            val t = Thread.currentThread()
            ChatLog.logWarn("initBLMEngine YYLoader onComponentLoadResult: pkg:$kg, isSuc:$isSuc, retMsg:$retMsg, thread:${t.name}")
            if (isSuc) {
                initEngineInner(rtcType)
            }
        }
    }

    /**
     * 组件管理动态化加载下载进度回调
     */
    private class RtcDownloadCallback : ILiveComponentDownloadCallback {
        /**
         * Download progress is ignored.
         */
        override fun onComponentDownloadProgress(pkg: String, current: Long, total: Long) {
        }
    }

    /**
     * YY-RTC签权token的生成，转交给tokenListener
     */
    private val tokenService = IYYRtcGenTokenService { appid, imuk, callback ->
        tokenListener?.genToken(appid, imuk, callback)
    }

    /**
     * Clears both listeners in every case, so events arriving after this call are dropped.
     */
    fun releaseEngine() {
        ChatLog.logWarn("releaseBLMEngine BLM sBLMRtcEngine:$rtcEngine")
        // Release and reset happen only when the engine reports a valid app id; otherwise the
        // reference is left as it is.
        if (rtcEngine != null && rtcEngine!!.isRtcAppIdValid()) {
            rtcEngine?.onRelease()
            rtcEngine = null
        }
        eventListener = null
        tokenListener = null
    }
}
