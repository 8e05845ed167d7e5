/*
 * Turns the remote player configuration stored under "live_player_cfg" into a cached
 * LivePlayerCfgBean. The player reads its RTC, HEVC, AVC, retry, pause, preload, QUIC and
 * message-channel decisions from that bean. Most public getters first call refreshLivePlayerCfg,
 * which reparses only when StreamMediaConfig reports a new config hash code, and they fall back to
 * fixed defaults while no bean has been parsed. Each parse replaces the cached bean but fills the
 * shared seiCfg, multRateCfg, logfileCfg and rtcCfg objects in place, so their values carry over
 * from one parse to the next. refreshLatestCfg is a second loading path that reads the latest
 * config directly. A per-room map counts how many playback retries each room has used.
 */
package com.baidu.searchbox.live.player.config

import android.util.Log

import com.baidu.searchbox.live.cloudconfig.StreamMediaConfig
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.player.utils.BdRtcUtils
import com.baidu.searchbox.live.player.utils.Logger
import com.baidu.searchbox.live.utils.LiveSdkAbUtils
import com.baidu.searchbox.live.utils.LiveUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CloudConfigUtils {
    private const val TAG = "lp_cloudCfg"
    /**
     * Shared message-channel settings. LivePlayerCfgBean.parserJson writes into whatever object
     * this holds, and only when the config has a "msg" block; otherwise the previous values, or
     * the SEIBean defaults, stay in place.
     */
    var seiCfg = SEIBean()
    private val V_NO = 0
    private var V_YES = 1

    private const val DEF_RTC_STREAM_TIMEOUT_MS = 6000

    private const val DEF_RTC_BUFFER_INTERVSL_MS = 600L

    private const val DEFAULT_RETRY_DELAY = 500L
    private const val DEFAULT_LIVE_PAUSE_MAX_TIME_WIFI = -1L
    private const val DEFAULT_LIVE_PAUSE_MAX_TIME_MOBILE = -1L

    private const val DEFAULT_RTC_STATUS = 0
    private const val DEFAULT_AVC_STATUS = 1
    private const val DEFAULT_HEVC_STATUS = 0

    /**
     * Like seiCfg, these three objects are never replaced by a parse. Their fields change only
     * when the matching key ("play_multi_rate_cfg", "logfile", "rtc_cfg") is present, so a config
     * that drops a key keeps the earlier values.
     */
    val multRateCfg = MultRateCfg()

    val logfileCfg = LogfileCfg()

    val rtcCfg = RtcCfg()

    /**
     * Reads seiCfg on each access, so the three message getters below see a reassigned seiCfg as
     * well as in-place updates.
     */
    private val msgCfg: SEIBean
        get() {
            return seiCfg
        }

    /**
     * Each message-channel getter refreshes first, so a changed config hash is parsed before the
     * flag is read.
     */
    fun imBySeiChannelEnable(): Boolean {
        refreshLivePlayerCfg()
        return msgCfg.imBySeiChannelEnable
    }

    fun playerMsgBySeiChannelEnable(): Boolean {
        refreshLivePlayerCfg()
        return msgCfg.playerMsgBySeiChannelEnable
    }

    fun playerMsgByImChannelEnable(): Boolean {
        refreshLivePlayerCfg()
        return msgCfg.playerMsgByImChannelEnable
    }

    /**
     * Compares the raw int with 1. With no bean or no "play_type_cfg" the left side is null, which
     * is not equal to 1, so the result is false. The debug log calls rtcStreamTimeoutMs, which
     * runs another refresh check.
     */
    fun isRtcSdkEnable(): Boolean {
        refreshLivePlayerCfg()
        var isRtc = mLivePlayerCfgBean?.playTypeCfgBean?.rtcSdkEnable == V_YES
        if (PlayConfig.isDebug()) {
            Log.d("lp_AbUtils", "百度rtc播放器启用(CloudConfigUtils) "+isRtc +"  "+rtcStreamTimeoutMs())
        }
        return isRtc
    }

    /**
     * Returns 6000 ms when nothing is parsed or "play_type_cfg" is absent. When the block is
     * present, PlayTypeCfgBean also defaults a missing key to 6000.
     */
    fun rtcStreamTimeoutMs(): Int {
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.playTypeCfgBean?.rtcStreamTimeoutMs ?: DEF_RTC_STREAM_TIMEOUT_MS
    }

    /**
     * True only when the parsed "rtc" value is exactly 1; false with no bean or no play-type
     * block.
     */
    fun isSupportRtc(): Boolean {
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.playTypeCfgBean?.rtcEnable() ?: false
    }

    /**
     * Passes the live device score and play-quality score to hevcEnable, which checks both against
     * the configured minimums. With no play-type block the answer is false.
     */
    fun isSupportHevc(): Boolean {
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.playTypeCfgBean?.hevcEnable(LiveUtils.getStaticDeviceScore(LiveSdkRuntime.getAppContext()),LiveUtils.getPlayQualityScore()) ?: false
    }

    /**
     * Returns false when "play_type_cfg" is absent, even though a parsed block defaults "avc" to
     * 1.
     */
    fun isSupportAvc(): Boolean {
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.playTypeCfgBean?.avcEnable() ?: false
    }

    /*-----------------error retry-----------------*/

    // <roomid, retry_time>
    private var mRetryTime: HashMap<String, Int> = HashMap()

    /***
     * return 是否要重试播放
     */
    fun isRetryPlay(errorCode: String, roomId: String?): Boolean {
        // A null room id returns false and never touches the counter map.
        roomId ?: return false
        val errorRetryBean: ErrorRetryBean? = getErrorRetry()
        errorRetryBean ?: return false
        var retryTime = errorRetryBean.retryTimes

        // 有limit error字段则不判断错误列表，没有才判断
        if (errorRetryBean.limitErrors?.isNotEmpty() == true) {
            // When limit_errors has entries, only the listed codes are retried, and each uses its
            // own count. Example: retry_times 2 and limit_errors {"-5":3}: code "-5" gets 3 tries,
            // and code "-7" returns false at once.
            if (errorRetryBean.limitErrors?.containsKey(errorCode) == false) {
                return false
            } else {
                retryTime = errorRetryBean.limitErrors?.get(errorCode) ?: errorRetryBean.retryTimes
            }
        } else if (errorRetryBean.disableError?.isNotEmpty() == true) {
            // disable_errors is consulted only when limit_errors is empty. A listed code is
            // refused, and any other code uses retry_times.
            if (errorRetryBean.disableError?.contains(errorCode) == true) {
                return false
            }
        }

        // The counter is per room and shared by all error codes. With a limit of 2, the first two
        // calls return true and store 1 and then 2; the third returns false without changing the
        // counter. A limit of 0 never retries.
        val curRetryTime = mRetryTime[roomId] ?: 0
        if (curRetryTime < retryTime) {
            mRetryTime[roomId] = curRetryTime + 1
        } else {
            return false
        }
        return true
    }

    /**
     * Clears the room's counter so the next isRetryPlay starts again from zero.
     */
    fun resetRetryTime(roomId: String?) {
        mRetryTime.remove(roomId)
    }

    /***
     * 获取房间当前已重试的次数
     */
    fun getRetryTime(roomId: String?): Int? {
        // Returns null for a room that has never been counted or has just been reset.
        return mRetryTime[roomId]
    }

    /***
     * 获取错误重试的延迟毫秒数
     */
    fun getRetryDelay(): Long {
        // A missing or non-positive retry_delay, such as 0 or -100, falls back to 500 ms. Only a
        // positive value is returned as configured.
        refreshLivePlayerCfg()
        val retryDelay = mLivePlayerCfgBean?.errorRetry?.retryDelay ?: 0L
        return if (retryDelay > 0) {
            mLivePlayerCfgBean!!.errorRetry!!.retryDelay
        } else {
            DEFAULT_RETRY_DELAY

        }
    }

    /* ----------live pause max time (wifi) begion -------------- */
    fun getLivePauseMaxTimeWifi(): Long {
        // Returns -1 when nothing is parsed or "live_pause_max_time" is absent. A parsed block
        // also defaults a missing "wifi_v2_ms" to -1.
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.livePauseMaxTimeBean?.livePauseMaxTimeWifi ?: DEFAULT_LIVE_PAUSE_MAX_TIME_WIFI
    }

    /* ----------live pause max time (mobile) begion -------------- */
    fun getLivePauseMaxTimeMobile(): Long {
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.livePauseMaxTimeBean?.livePauseMaxTimeMobile ?: DEFAULT_LIVE_PAUSE_MAX_TIME_MOBILE
    }

    /*获取缓冲区间*/
    fun getBufferIntervalTime(): Long {
        // Returns 600 ms without a play-type block; "rtc_buffer_interval_ms" also defaults to 600
        // inside the block.
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.playTypeCfgBean?.rtcBufferIntervalMs ?: DEF_RTC_BUFFER_INTERVSL_MS
    }

    /**
     * Refreshes, so isRetryPlay sees the current retry rules. Returns null when no "error_retry"
     * block was parsed, and isRetryPlay then refuses.
     */
    private fun getErrorRetry(): ErrorRetryBean? {
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.errorRetry
    }

    /***
     * 是否预加载 默认是true 在面上上打开 不打开上滑预加载ab
     */
    fun getSwitchPreload(): Boolean {
        refreshLivePlayerCfg()
        // The true fallback applies only before any parse. Afterwards scrollPreloadCfg is always
        // set, and "preload" defaults to 1.
        val preload = mLivePlayerCfgBean?.scrollPreloadCfg?.preload ?: true
        if (preload) {
            // Preloading needs both the config flag and an A/B value of 1 or 2; any other A/B
            // value gives false.
            if (LiveSdkAbUtils.livePreCreatePlayABValue() == 2) {
                return true
            } else if (LiveSdkAbUtils.livePreCreatePlayABValue() == 1) {
                return true
            }
        }
        return false
    }

    /***
     * 是否预绑定播放器   默认是true
     */
    fun getSwitchPreBindPlay(): Boolean {
        // After a parse, scrollPreloadCfg always exists, so this true fallback holds only before
        // any parse. If "play_scroll_preload_cfg" is absent, the fresh bean's default of false is
        // returned.
        refreshLivePlayerCfg()
        return mLivePlayerCfgBean?.scrollPreloadCfg?.prebindPlayer ?: true
    }

    /***
     * 预加载实现预播放 是否开启（默认false）在面上上打开 不打开上滑预加载ab
     */
    fun getSwitchPrePlay(): Boolean {
        refreshLivePlayerCfg()
        val preplay = mLivePlayerCfgBean?.scrollPreloadCfg?.preplay ?: false
        if (preplay) {
            // Stricter than getSwitchPreload: pre-play needs the config flag and an A/B value of
            // exactly 2.
            if (LiveSdkAbUtils.livePreCreatePlayABValue() == 2) {
                return true
            }
        }
        return false
    }

    /***
     * 预加载实现预播放 是否回收前一个播放context
     */
    fun getSwitchRecycle(): Boolean {
        // Reads the cached bean as it stands, without a refresh check, so it reflects the last
        // parse made through another getter or refreshLatestCfg.
        return mLivePlayerCfgBean?.scrollPreloadCfg?.recycle_cur ?: false
    }

    fun isQuicEnable(): Boolean {
        refreshLivePlayerCfg()
        // True unless a "quic" block was parsed with "https_quic" other than 1. With no block the
        // result is true; "https_quic":0 gives false, and a block without the key defaults to 1.
        return !(mLivePlayerCfgBean?.quicBean?.httpsQuic != null && mLivePlayerCfgBean?.quicBean?.httpsQuic != V_YES)
    }

    fun isLivePlayerCfgRefresh(): Boolean {
        // Independent of the cached bean: it parses the latest "live_player_cfg_refresh" switch on
        // each call. Only an "enable" value whose string form is "1" returns true; a missing
        // switch or malformed JSON returns false.
        val latestSwitch = StreamMediaConfig.INSTANCE.getLatestSwitch("live_player_cfg_refresh")
        if (latestSwitch != null) {
            try {
                val json = JSONObject(latestSwitch)
                return "1" == json.optString("enable")
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /**
     * Holds one parse's results. A new instance is built on every successful load and then swapped
     * into mLivePlayerCfgBean.
     */
    data class LivePlayerCfgBean(

        var errorRetry: ErrorRetryBean? = null,

        var livePauseMaxTimeBean: LivePauseMaxTimeBean? = null,

        var playTypeCfgBean: PlayTypeCfgBean? = null,

        var scrollPreloadCfg: PlayScrollPreloadCfg? = null,
        var quicBean: QuicBean? = null
    ) {

        /**
         * Missing sections leave their fields null, except scrollPreloadCfg. The "msg",
         * "play_multi_rate_cfg", "logfile" and "rtc_cfg" sections write into the shared outer
         * objects rather than into this bean.
         */
        @Throws(JSONException::class)
        fun parserJson(obj: JSONObject) {
            var jsonObj: JSONObject? = obj.optJSONObject("error_retry")
            if (null != jsonObj) {
                errorRetry = ErrorRetryBean()
                errorRetry?.parserJson(jsonObj)
            }
            jsonObj = obj.optJSONObject("msg")
            if (null != jsonObj) {
                seiCfg.parse(jsonObj)
            }
            jsonObj = obj.optJSONObject("live_pause_max_time")
            if (null != jsonObj) {
                livePauseMaxTimeBean = LivePauseMaxTimeBean()
                livePauseMaxTimeBean?.parserJson(jsonObj)
            }
            jsonObj = obj.optJSONObject("play_type_cfg")
            if (null != jsonObj) {
                playTypeCfgBean = PlayTypeCfgBean()
                playTypeCfgBean?.parserJson(jsonObj)
            }
            // Always created, so after a parse without "play_scroll_preload_cfg" the getters see
            // the constructor defaults: preload true, preplay false, prebindPlayer false, recycle
            // false.
            scrollPreloadCfg = PlayScrollPreloadCfg()
            jsonObj = obj.optJSONObject("play_scroll_preload_cfg")
            if (null != jsonObj) {
                scrollPreloadCfg?.parse(jsonObj)
            }

            jsonObj = obj.optJSONObject("play_multi_rate_cfg")
            if (null != jsonObj) {
                multRateCfg.parse(jsonObj)
            }

            jsonObj = obj.optJSONObject("logfile")
            if (null != jsonObj) {
                logfileCfg.parse(jsonObj)
            }

            jsonObj = obj.optJSONObject("rtc_cfg")
            if (null != jsonObj) {
                rtcCfg.parse(jsonObj)
            }

            jsonObj = obj.optJSONObject("quic")
            if (null != jsonObj) {
                quicBean = QuicBean()
                quicBean?.parse(jsonObj)
            }


        }
    }

    /***
     * 上滑预加载配置
     */
    data class PlayScrollPreloadCfg(

        /***
         * 是否预加载 默认true
         */
        var preload: Boolean = true,

        /***
         * 预加载实现预播放 是否开启（默认false）
         */
        var preplay: Boolean = false,

        /***
         * 列表场景播放器是否预绑定 默认 上滑ab反向
         */
        var prebindPlayer: Boolean = false,

        /***
         * 是否回收前一个播放context（默认false）
         */
        var recycle_cur: Boolean = false
    ) {

        fun parse(obj: JSONObject) {
            // Each flag is true only when its value equals 1. Missing keys take 1 for preload and
            // bindplay and 0 for preplay and recycle_cur. So a present but empty block turns
            // prebindPlayer true, while an absent block leaves it false.
            preload = obj.optInt("preload", V_YES) == V_YES

            prebindPlayer = obj.optInt("bindplay", V_YES) == V_YES

            preplay = obj.optInt("preplay", V_NO) == V_YES

            recycle_cur = obj.optInt("recycle_cur", V_NO) == V_YES
        }
    }

    /***
     * 错误重试配置
     */
    data class ErrorRetryBean (
        /***
         * 重试次数
         */
        var retryTimes: Int = 0,

        /***
         * 重试间隔(ms)
         */
        var retryDelay: Long = 0,

        /***
         * 区分错误码的重试
         *
         * 一旦有值, 就对所有注册的错误码生效
         */
        var limitErrors: HashMap<String, Int>? = null,

        var disableError: ArrayList<String>? = null
    ){

        @Throws(JSONException::class)
        fun parserJson(obj: JSONObject) {
            // A missing retry_times gives 0, which makes isRetryPlay refuse every error unless
            // limit_errors supplies per-code counts.
            retryTimes = obj.optInt("retry_times", 0)
            retryDelay = obj.optLong("retry_delay", 0)

            val limitJson = obj.optJSONObject("limit_errors")
            if (null != limitJson) {
                // The map is created only when the object has at least one key, so an empty {}
                // leaves limitErrors null. A non-numeric count becomes 0.
                var keys = limitJson.keys()
                if (keys.hasNext()) {
                    limitErrors = HashMap()
                    while (keys.hasNext()) {
                        val errorCode = keys.next()
                        limitErrors?.put(errorCode, limitJson.optInt(errorCode, 0))
                    }
                }
            }

            // Entries are read with getString, and an empty array leaves disableError null.
            val disableJson = obj.optJSONArray("disable_errors")
            if (null != disableJson && disableJson.length() > 0){
                disableError = ArrayList()
                var length = disableJson.length()
                for (index in 0 until length){
                    disableError?.add(disableJson.getString(index))
                }
            }

        }
    }

    /***
     * 最大暂停时长配置
     */
    data class LivePauseMaxTimeBean(
        var livePauseMaxTimeWifi:Long = -1,
        var livePauseMaxTimeMobile:Long = -1
    ){

        fun parserJson(obj: JSONObject) {
            // Missing keys give -1, the same value the getters use when no block exists.
            livePauseMaxTimeWifi = obj.optLong("wifi_v2_ms", -1)
            livePauseMaxTimeMobile = obj.optLong("mobile_v2_ms", -1)
        }
    }

    /**
     * Hash of the StreamMediaConfig state that was last parsed successfully. -1 forces the first
     * refresh check to load.
     */
    private var mLastCfgHashCode = -1
    /**
     * String hash of the last config text parsed by either load path. refreshLatestCfg compares
     * against it to skip config text that is already loaded.
     */
    private var mLastLatestCfgHashCode = -1

    private fun refreshLivePlayerCfg() {
        // Cheap change check done on nearly every getter call; the JSON is parsed only when this
        // hash differs from the stored one.
        var cfgHashCode: Int = StreamMediaConfig.INSTANCE.getCfgHashCode()
        if (mLastCfgHashCode == cfgHashCode) {
            if (PlayConfig.verboseLogAble) {
                Logger.i(
                    TAG,
                    "lpInitCfg 不需要更新；cur="
                            + cfgHashCode
                            + ", last="
                            + mLastCfgHashCode
                )
            }
            return
        }

        var cfg: String? = StreamMediaConfig.INSTANCE.getConfig("live_player_cfg")
        // A non-empty local override from SDCardProperties replaces the remote config text.
        val mockCfg: String? = SDCardProperties.getLivePlayerCfg()
        if (!mockCfg.isNullOrEmpty()) {
            cfg = mockCfg
        }
        Logger.d(
            TAG,
            "lpInitCfg mock=" + !mockCfg.isNullOrEmpty() +
                    ", ver from " + cfgHashCode + " to " + mLastCfgHashCode +
                    ", " + cfg
        )
        // When there is no config text, neither hash is updated, so the next getter call tries to
        // load again.
        if (!cfg.isNullOrEmpty()) {
            Logger.r(
                TAG,
                "lpInitCfg mock=" + !mockCfg.isNullOrEmpty() +
                        ", ver from " + mLastCfgHashCode + " to " + cfgHashCode +
                        ", " + cfg
            )
            var obj: JSONObject
            // The new bean is assigned only after parserJson returns. On a JSON error the previous
            // bean stays active and mLastCfgHashCode is unchanged, so the next call retries the
            // parse.
            try {
                obj = JSONObject(cfg)
                val bean = LivePlayerCfgBean()
                bean.parserJson(obj)
                mLivePlayerCfgBean = bean
            } catch (e: JSONException) {
                e.printStackTrace()
                return
            }
            // Both hashes are recorded only after a successful parse.
            mLastCfgHashCode = cfgHashCode
            mLastLatestCfgHashCode = cfg.hashCode()
            Logger.r(TAG, "initPlayCfg succ")
            // Runs after every successful reparse. RTC setup is started only if the newly parsed
            // "rtc_cfg" asked for init_sdk.
            trigerInitRtcEvn()
        }
    }

    fun refreshLatestCfg(){
        var latestCfg: String? = StreamMediaConfig.INSTANCE.getLatestConfig("live_player_cfg")
        // A null latest config hashes to 0. It then matches a stored 0 and is skipped, or else
        // falls through to the empty check and changes nothing.
        var curCfgHashCode = latestCfg?.hashCode()?:0 // 设置为0 表示取latest 未生效
        // After refreshLivePlayerCfg loads the same text, the stored hash already matches, so no
        // duplicate parse happens.
        if (mLastLatestCfgHashCode == curCfgHashCode) {
            Logger.r(TAG, "refreshLatestCfg same hashcode no need refresh")
            return
        }
        // mLastCfgHashCode is not touched here, so a later refreshLivePlayerCfg with a new
        // StreamMediaConfig hash replaces this bean. This path also does not start RTC setup.
        if (!latestCfg.isNullOrEmpty()) {
            Logger.r(TAG,"refreshLatestCfg "+" mLastLatestCfgHashCode= "+mLastLatestCfgHashCode+" curCfgHashCode "+curCfgHashCode+", cfg= "+latestCfg)
            try {
                val obj = JSONObject(latestCfg)
                val bean = LivePlayerCfgBean()
                bean.parserJson(obj)
                mLivePlayerCfgBean = bean
                mLastLatestCfgHashCode = curCfgHashCode
                Logger.r(TAG,"refreshLatestCfg succ")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 播放端云控配置
     */
    private var mLivePlayerCfgBean: LivePlayerCfgBean? = null


    /**
     * 播放类型配置（rtc、avc、hevc）
     */
    data class PlayTypeCfgBean(
                                       var rtcSdkEnable:Int = V_YES,
                                       var rtcStreamTimeoutMs:Int = DEF_RTC_STREAM_TIMEOUT_MS,
                                       var rtcBufferIntervalMs:Long = DEF_RTC_BUFFER_INTERVSL_MS,
                                       var rtcStatus: Int = V_NO,
                                       var avcStatus: Int = V_YES,
                                       var hevcStatus: Int = V_NO,
                                       var hevcPlayScore: Int = 0,
                                       var hevcDeviceScore: Double = 0.0
    ){

        fun parserJson(obj: JSONObject) {
            // The fallback is the current field value, which is 1 on a new bean. The other keys
            // fall back to the named constants.
            rtcSdkEnable = obj.optInt("rtc_sdk_enable", rtcSdkEnable)
            rtcStreamTimeoutMs = obj.optInt("rtc_stream_timeout_ms", DEF_RTC_STREAM_TIMEOUT_MS)
            rtcBufferIntervalMs = obj.optLong("rtc_buffer_interval_ms", DEF_RTC_BUFFER_INTERVSL_MS)
            rtcStatus = obj.optInt("rtc", DEFAULT_RTC_STATUS)
            avcStatus = obj.optInt("avc", DEFAULT_AVC_STATUS)
            hevcStatus = obj.optInt("hevc", DEFAULT_HEVC_STATUS)
            hevcPlayScore = obj.optInt("hevc_play_score", 0)
            hevcDeviceScore = obj.optDouble("hevc_device_score", 0.0)
        }

        fun rtcEnable() = rtcStatus == V_YES
        /**
         * All three conditions must hold. Example: hevc 1, hevc_play_score 80, hevc_device_score
         * 6.5 on a device scoring 7.0 with play score 90 gives true; a device score of 6.0 gives
         * false.
         */
        fun hevcEnable(deviceScore: Float, playScore: Int) = hevcStatus == V_YES
                && hevcPlayScore <= playScore
                && hevcDeviceScore <= deviceScore
        fun avcEnable() = avcStatus == V_YES
    }

    data class QuicBean(
            var httpsQuic: Int = 1
    ){

        fun parse(obj: JSONObject) {
            // A missing "https_quic" gives 1, which isQuicEnable treats as enabled.
            httpsQuic = obj.optInt("https_quic", V_YES)
        }
    }

    /**
     * sei msg
     */
    /**
     * 播放器数据使用 IM、Sei 通道的消息通道配置
     *
     */
    data class SEIBean(
        var playerMsgBySeiChannelEnable: Boolean = true,//能否使用SEI通道传递播放器消息
        var imBySeiChannelEnable: Boolean = false,//能否使用SEI通道传递IM信息
        var playerMsgByImChannelEnable: Boolean = true,//能使用IM通道传递播放器消息
        var transCodecSeiEnable: Boolean = false //透传SEI 开关
    ){

        fun parse(obj: JSONObject) {
            // The two "player message" flags are true for any value except 0, so a value of 2
            // still enables them. The IM and trans-codec flags need exactly 1.
            playerMsgBySeiChannelEnable = obj.optInt("sei_player_msg_enable", V_YES) != V_NO
            imBySeiChannelEnable = obj.optInt("sei_im_msg_enable", V_NO) == V_YES
            playerMsgByImChannelEnable = obj.optInt("im_player_msg_enable", V_YES) != V_NO
            transCodecSeiEnable = obj.optInt("trans_codec_sei_enable", V_NO) == V_YES
        }
    }

    /**
     * 多码率配置
     */
    data class MultRateCfg(
        /***
         * 是否打开清晰度选项(自动档)
         */
        var autoEnable :Boolean = true,

        /***
         * 是否打开清晰度选项(手动档)
         */
        var manualEnable :Boolean = true

    ){
        fun parse(obj: JSONObject) {
            // Each clarity option stays on unless its key is present with a value other than 1.
            autoEnable = obj.optInt("auto_enable", V_YES) == V_YES
            manualEnable = obj.optInt("manual_enable", V_YES) == V_YES
        }
    }

    /**
     *  logfile配置
     */
     data class LogfileCfg(
     /***
     * 是否打开yalog
     */
        var yalog :Boolean = true
    ){
        fun parse(obj: JSONObject) {
            // yalog is on unless "yalog" is set to a value other than 1.
            yalog = obj.optInt("yalog", V_YES) == V_YES
        }
    }

    /**
     * BdRtcUtils.initRtcEvn is called only when the shared rtcCfg has initSdk set.
     */
    private fun trigerInitRtcEvn(){
        if (rtcCfg.initSdk) {
            BdRtcUtils.initRtcEvn()
        }
    }

    data class Error2SwitchCfg(
        var disableErrors:ArrayList<Int>? = null,  // 跳过数组 - 跳过的服务端错误码
        var limitErrors:ArrayList<Int>? = null,    // 限制一次播放切换的错误数组 - 服务端错误码
        var ignoreErrors:ArrayList<Int>? = null,   // 忽略退出rtc重试的错误码
        var stopRtc:Boolean = false                // 切换成功之后, 是否需要停止rtc
    ){
        /**
         * All three lists read entries with optInt, so a non-numeric entry becomes 0. stopRtc is
         * true only for a value of 1.
         */
        fun parse(obj: JSONObject) {

            var disableErrorArray = obj.optJSONArray("disable_errors") // 注册跳过的错误
            var limitErrorArray = obj.optJSONArray("limit_errors")  // 限制切换的错误
            var ignoreErrorArray = obj.optJSONArray("ignore_errors") // 忽略rtc重试的错误
            val stopRtcInt = obj.optInt("stopRtc", V_NO)
            stopRtc = stopRtcInt == V_YES

            // 注册rtc skip 推流的错误码
            if (null != disableErrorArray && disableErrorArray.length() > 0){
                // A non-empty array replaces the list with a new one.
                disableErrors = ArrayList()
                var length = disableErrorArray.length()
                for (index in 0 until length){
                    disableErrors?.add(disableErrorArray.optInt(index))
                }
            } else {
                // An absent or empty array empties the existing list rather than setting it to
                // null, so callers holding it see it become empty. A list that is still null stays
                // null.
                disableErrors?.clear()
            }

            // 注册限制切换一次播放的错误码
            if (null != limitErrorArray && limitErrorArray.length() > 0){
                limitErrors = ArrayList()
                var length = limitErrorArray.length()
                for (index in 0 until length){
                    limitErrors?.add(limitErrorArray.optInt(index))
                }
            } else {
                limitErrors?.clear()
            }

            // 注册忽略rtc重试的错误码
            if (null != ignoreErrorArray && ignoreErrorArray.length() > 0){
                ignoreErrors = ArrayList()
                var length = ignoreErrorArray.length()
                for (index in 0 until length){
                    ignoreErrors?.add(ignoreErrorArray.optInt(index))
                }
            } else {
                ignoreErrors?.clear()
            }

        }

    }

    /**
     * Lives in the shared rtcCfg for the object's lifetime, so error2SwitchCfg keeps its lists
     * across parses.
     */
    data class RtcCfg(
        /***
         * 是否初始化rtc
         */
        var initSdk :Boolean = false,

        /**
         * 是否在activity finish 的时候初始化rtc
         */
        var initSdkOnActFinish :Boolean = false,

        /**
         * 错误切换cfg
         */
        val error2SwitchCfg: Error2SwitchCfg = Error2SwitchCfg()

    ){
        fun parse(obj: JSONObject) {
            initSdk = obj.optInt("init_sdk", V_NO) == V_YES
            initSdkOnActFinish = obj.optInt("init_sdk_act_finish", V_NO) == V_YES
            // The switch rules are updated only when "error_to_flv" is present; otherwise the
            // earlier rules stay.
            val er2FlvObj = obj.optJSONObject("error_to_flv")
            er2FlvObj?.let {
                error2SwitchCfg.parse(er2FlvObj)
            }

        }
    }
}
