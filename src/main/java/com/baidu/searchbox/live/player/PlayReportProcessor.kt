/*
 * Turns a live player's lifecycle callbacks, info codes, seek, bitrate-switch and error events
 * into statistic reports through a UbcPlayStatistic reporter, with a PlaySceneWatcher notified of
 * seek, buffer, bitrate and first-frame moments. Launch timing depends on shared flags: start()
 * and first-frame display both call onFirstPlayChanged, which ends the launch duration only once a
 * first frame exists and playback is wanted (isToPlay). Paired 701/702 info codes share
 * bufferingStartTime to measure stalls. QUIC reporting runs as start on start(), result on the
 * three-argument 904 info and cancel on onStop, all gated by mQuicFirstFrameTime still being zero.
 * Most values come through the player field, so a null player yields defaults or skipped reports.
 */
package com.baidu.searchbox.live.player

import android.util.Log
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.player.config.CloudConfigUtils
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.player.ubc.UbcPlayStatistic
import com.baidu.searchbox.live.player.ubc.DURTC2CYBER_FAI_V
import com.baidu.searchbox.live.player.ubc.DURTC2CYBER_START_V
import com.baidu.searchbox.live.player.ubc.DURTC2CYBER_SUC_V
import com.baidu.searchbox.live.player.ubc.PLAY_LAUNCH_DURATION_SET_URL
import com.baidu.searchbox.live.player.ubc.PLAY_LAUNCH_DURATION_START_PLAY
import com.baidu.searchbox.live.player.ubc.PLAY_LAUNCH_DURATION_START_PREPARE
import com.baidu.searchbox.live.player.ubc.QUIC_CANCEL_V
import com.baidu.searchbox.live.player.ubc.QUIC_FAIL_V
import com.baidu.searchbox.live.player.ubc.QUIC_START_V
import com.baidu.searchbox.live.player.ubc.QUIC_SUC_V
import com.baidu.searchbox.live.utils.LivePlayerLog
import com.baidu.searchbox.live.utils.LiveSdkAbUtils
import com.baidu.searchbox.player.callback.IVideoPlayerCallback
import org.json.JSONObject

/**
 * Implements both listener interfaces, so it gets two onInfo overloads; each handles its own set
 * of codes, and both treat 904 as first-frame display.
 */
class PlayReportProcessor : LivePlayer.OnInfoListener, IVideoPlayerCallback {
    private val TAG = "lp_reportProcessor"
    var player: LiveBasePlayer? = null
    private val DEBUG: Boolean
        get() = PlayConfig.isDebug()

    val FILE_LOG : Boolean
        get() = PlayConfig.isDebug() || PlayConfig.LogFile.yalog()

    private val bufferMinIntervalTime = 250L
    private var playerId: Long? = null
    /**
     * Asks the player for "player_id" on every read and caches it when it is a Long, so a later
     * null or non-Long answer returns the last cached id.
     */
    val rtcPlayerId: Long?

        get() {
            val playerIdTmp = player?.getInfo("player_id", null, null)
            if (playerIdTmp != null && playerIdTmp is Long) {
                playerId = playerIdTmp
                return playerId
            }
            return playerId
        }

    var isStarted = false
        set(value) {
            // Acts only on a real change, so onEnd, onStop and onRelease called in a row send just
            // one end report; becoming true triggers nothing here.
            if (field != value){
                field = value
                if (!field){
                    reportor?.playDurationg(false)
                    reportor?.playEndReport(firstFrameWaitTime)
                }
            }

        }
    //ubc 上报对象
    var reportor: UbcPlayStatistic? = UbcPlayStatistic(this)
    //监听拖动、缓冲、清晰度切换、首帧等播放场景
    var oprateWatcher = PlaySceneWatcher()
    //是否处于要播放的状态，用于播放时长统计
    var isToPlay = false

    var cyberLaunchInfo : String? = null

    //缓冲开始的时间戳
    var bufferingStartTime: Long = 0
    var bufferingLastEndTime: Long = 0
    var bufferingSeekToTag: Int = 0
    var bufferingNetworkType: String? = null


    var latencyTimes: Int = 0

    var startTimeStampMS: Long? = null //start() 调用时的时间戳
    var firstDisTime: Long? = null
    var bufferIsFirstFrameDisplay: Boolean = false //缓冲开始时是否已显示首帧

    //视频连接的服务器ip信息
    var serverIp: String? = null

    /**
     * Both limits are overwritten in init; nonzero values enable the timed latency reports in
     * onLatencyTime.
     */
    var latency2000ms = 20 * 1000
    var latency60000ms = 60 * 1000



    init {
        // random is 0..9, so only the value 1 (about one instance in ten) keeps the 20000/60000
        // limits; all other instances zero them and never send timed latency reports.
        val random = (Math.random() * 10).toInt()
        if (random == 1) {
            latency2000ms = 20 * 1000
            latency60000ms = 60 * 1000
        } else {
            latency2000ms = 0
            latency60000ms = 0
        }
        if (DEBUG) {
            logDebug("random: $random, latency60000ms: $latency60000ms" )
        }
    }

    fun prepare() {
        // Preloaded players skip the prepare slot so preloading does not count as user-visible
        // launch time.
        if (player?.isPreload != true){
            fixClickTime("pPrepare")
            reportor?.startPlayLaunchDurationSlot(PLAY_LAUNCH_DURATION_START_PREPARE, null, false)
        }

    }

    /**
     * Opens the launch-duration measurement; prepare(), start() and onPrepared() then add slots to
     * it.
     */
    fun begin() {
        reportor?.beginPlayLaunchDuration()
        reportor?.startPlayLaunchDurationSlot(PLAY_LAUNCH_DURATION_SET_URL ,null, true)
    }

    fun start() {
        startTimeStampMS = System.currentTimeMillis()
        isToPlay = true
        fixClickTime("pStart")
        reportor?.startPlayLaunchDurationSlot(PLAY_LAUNCH_DURATION_START_PLAY , null, true)
        // Covers a first frame already shown before start(): the launch duration ends here instead
        // of in onFirstDisplay.
        onFirstPlayChanged()
        //quic 启动上报
        quicStart()
    }

    fun multiRateStart(switchType: Int, rate: Int) {
        oprateWatcher.onMultrateChangeStart()
        reportor?.multiRateStart(switchType, rate)

    }

    fun multiRate(switchResult: Int, switchType: Int, rate: Int) {
        oprateWatcher.onMultrateChangeEnd()
        reportor?.multiRate(switchResult, switchType, rate)

    }

    fun onSeekTo(msec: Int, seekmode: Int) {
        oprateWatcher.onSeekStart(msec, seekmode)
        val oldpos = player?.getPosition() ?: 0
        // Reports the jump distance, e.g. seeking from 10000 to 25000 ms reports 15000; with no
        // player the old position counts as 0.
        reportor?.seekToReport(player?.getDuration(), msec - oldpos, seekmode)
    }

    fun reset() {
        reportor?.cancelPlayLaunchDuration()
    }


    override fun onSeekEnd() {
        oprateWatcher.onSeekEnd()
    }

    override fun onResume() {
        isToPlay = true
        reportor?.playDurationg(true)
    }

    override fun onPause() {
        isToPlay = false
        reportor?.playDurationg(false)
    }

    override fun onEnd(type: Int) {
        isToPlay =  false
        this.isStarted = false
    }

    /**
     * Buffering is tracked through info codes 701 and 702 in onInfo instead of these callbacks.
     */
    override fun onBufferStart() {
    }

    override fun onBufferEnd() {
    }

    override fun onStart() {
        isToPlay = true
        // isStarted is set before the preload check so a preloaded player still sends its end
        // report when it stops.
        isStarted = true
        if (player?.isPreload == true){
            return
        }
        reportor?.playDurationg(true)
    }

    override fun onPrepared() {
        if (player?.isPreload != true){
            fixClickTime("pOnPrepare")
            reportor?.startPlayLaunchDurationSlot("onPrepare" , null, false)
        }

    }


    private fun onFirstDisplay() {
        oprateWatcher.onFirstFrame()
        // Each 904 overwrites the timestamp, and firstFrameWaitTime and onLatencyTime measure from
        // the latest one.
        firstDisTime = System.currentTimeMillis()
        onFirstPlayChanged()
    }

    private fun onFirstPlayChanged() {
        // Runs after both start() and first-frame display; whichever comes second completes the
        // launch, and a frame shown while not wanting to play cancels the measurement.
        if (firstDisTime != null && player?.isPreload != true) {
            if (isToPlay){
                reportor?.playLaunchSuccess()
                getRtcLaunchInfo()
                reportor?.endPlayLaunchDuration()
                reportor?.playDurationg(true)
            } else {
                reportor?.cancelPlayLaunchDuration()
            }
        }
    }

    private fun getRtcLaunchInfo() {
        val rtcPlayer = player as? RecyclePlayer
        if (rtcPlayer != null) {
            if (rtcPlayer.isRtcPlayer()){
                // Only RTC-capable RecyclePlayers overwrite cyberLaunchInfo, replacing any value
                // set by the three-argument 904 handler.
                cyberLaunchInfo = rtcPlayer.getInfo("firtFrameTimePart", null, null) as String?
            }
        }
    }

    override fun onInfo(what: Int, ext: Int) {
        when (what) {
            // 首帧显示
            904 -> {
                onFirstDisplay()
                errorRetryReport(true)
            }
            910 -> {
                // Re-syncs play-duration timing to the current isToPlay state.
                reportor?.playDurationg(isToPlay)

            }
            // 缓冲开始
            701 -> {
                oprateWatcher.onBufferStart()
                // Remembers the context of the stall (seek state, whether a first frame was
                // already shown, network class) so the 702 report describes the moment buffering
                // began.
                bufferingStartTime = System.currentTimeMillis()
                bufferingSeekToTag = player?.isSeeking ?: 0
                bufferIsFirstFrameDisplay = firstDisTime != null
                reportor?.playDurationg(false)
                bufferingNetworkType = NetWorkUtils.getNetworkClass()
            }
            // 缓冲结束
            702 -> {
                oprateWatcher.onBufferEnd()
                val bufferTimeLength = System.currentTimeMillis() - bufferingStartTime
                val rtcPlayer = player as? RecyclePlayer
                val mediaUrl = rtcPlayer?.mediaUrl
                // For DURTC media, stalls of 250 ms or less are not reported as buffering; e.g.
                // 180 ms only resumes timing with playDurationg(true, 180). Longer stalls also
                // send an RTC stall record.
                if (bufferingStartTime > 0 && rtcPlayer != null && mediaUrl != null && mediaUrl.getType() == MediaUrl.MEDIA_CATEGORY_DURTC) {
                    if (bufferTimeLength > bufferMinIntervalTime) {
                        // The last argument is the gap since the previous stall ended; before any
                        // earlier stall bufferingLastEndTime is 0, so it equals the start
                        // timestamp.
                        reportor?.bufferingReport(bufferTimeLength, bufferingSeekToTag, bufferingNetworkType ?: "unknown", bufferIsFirstFrameDisplay, bufferingStartTime - bufferingLastEndTime)
                        onRtcCarlton(bufferTimeLength)
                        reportor?.playDurationg(true)
                    } else {
                        reportor?.playDurationg(true, bufferTimeLength)
                    }
                } else {
                    // Non-DURTC media reports every stall of any length, but only when a 701 set a
                    // start time first.
                    if (bufferingStartTime > 0) {
                        reportor?.bufferingReport(bufferTimeLength, bufferingSeekToTag, bufferingNetworkType ?: "unknown", bufferIsFirstFrameDisplay, bufferingStartTime - bufferingLastEndTime)
                        reportor?.playDurationg(true)
                    }
                }

                // Clearing the start time makes a repeated 702 without a new 701 report nothing.
                bufferingStartTime = 0
                bufferingSeekToTag = 0
                bufferingLastEndTime = System.currentTimeMillis()
            }
        }


    }

    private fun errorRetryReport(isRetrySuccess: Boolean, retryCode: Int = 0, retrySubCode: Int = 0, retryErrMsg: String = ""){
        val roomId = player?.mediaSource?.roomId
        val inceptionErrorRetryTime = CloudConfigUtils.getRetryTime(roomId)
        // Sends only when cloud config gives a positive retry time for this room; success maps to
        // 1, failure to 0.
        if (inceptionErrorRetryTime != null && inceptionErrorRetryTime > 0){
            reportor?.errorRetryReport( if (isRetrySuccess) 1 else 0, inceptionErrorRetryTime, retryCode, retrySubCode, retryErrMsg)
        }
    }

    fun rtc2cyberStart(errorCode: String) {
        reportor?.rtc2cyber(DURTC2CYBER_START_V, errorCode)
    }

    fun rtc2cyberSuccess(errorCode: String) {
        reportor?.rtc2cyber(DURTC2CYBER_SUC_V, errorCode)
    }

    fun rtc2cyberFailed(errorCode: String, what: Int, ext: Int, msg: String?) {
        reportor?.rtc2cyber(DURTC2CYBER_FAI_V, errorCode, what, ext, msg)
    }

    private fun logDebug(msg: String) {
        Log.d(TAG, msg)
    }

    override fun onError(what: Int, ext: Int, msg: String?) {
        reportor?.playError(what, ext, msg)
        reportor?.playDurationg(false)
        reportor?.cancelPlayLaunchDuration()
        // Clearing clickTime lets the next fixClickTime stamp a fresh click time for a later
        // attempt.
        player?.mediaSource?.clickTime = null
    }

    override fun onNetworkSpeedUpdate(speedlevel: Int) {

    }

    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    override fun goBackOrForeground(isForeground: Boolean) {

    }

    override fun onUpdateProgress(position: Int, buffer: Int, duration: Int) {

    }

    fun getFrom(): String? {
        // These getters read mediaSource info by fixed keys and return null when the player,
        // source or entry is absent.
        return player?.mediaSource?.videoInfo?.get(301)
    }

    fun getVid(): String? {
        return player?.mediaSource?.videoInfo?.get(113)

    }

    fun getPage(): String? {
        return player?.mediaSource?.videoInfo?.get(124)
    }

    fun getSourceExt(): String? {
        return player?.mediaSource?.videoInfo?.get(111)
    }

    fun getTemplateId(): String? {
        return player?.mediaSource?.launchInfo?.get("templateId") as String?
    }

    fun pauseMaxTimeReport(pauseTime: Long = 0, stopTime: Long = 0, playTime: Long = 0, maxPauseId: String) {
        reportor?.pauseMaxTimeReport(pauseTime, stopTime, playTime, maxPauseId)
    }

    override fun onInfo(what: Int, extra: Int, obj: Any?): Any? {
        when (what) {
            // rtc 卡顿信息
            10009 -> {
                // Stall details arrive as a string and go to the reporter unchanged, alongside the
                // JSON built by onRtcCarlton.
                if (obj != null && obj is String) {
                    onCarlton(obj)
                }
            }
            // 实际连接的服务器ip
            5000 -> {
                if (obj is String) {
                    serverIp = obj
                }

            }
            // 首帧显示
            904 -> {
                // Set before onFirstDisplay so the launch report can read it, though
                // getRtcLaunchInfo may replace it for RTC players.
                cyberLaunchInfo = obj as String?
                onFirstDisplay()
                quicResult()
            }
            // quic 请求结果
            12007 -> {
                // Stores the QUIC result code that quicResult and getNetProtocol later compare
                // with quicFlagSuccess.
                quicFlag = extra
                if (FILE_LOG){
                    LivePlayerLog.d("9988", TAG, "onInfo extra= $extra")
                }
            }
        }
        return null
    }

    private fun onCarlton(extra: String) {
        reportor?.onCarlton(extra)
    }
    private fun onRtcCarlton(carltonLength: Long) {
        val jsonObject = JSONObject()
        try {
            // carlton_type 1 marks the stall as measured on the RTC side from 702 buffering.
            jsonObject.putOpt("carlton_type", 1) // 1 rtc端卡顿

            jsonObject.putOpt("carltonLength", carltonLength)

            reportor?.onCarlton(jsonObject.toString())
        } catch (exp: Exception) {
            exp.printStackTrace()

        }
    }

    fun getNetProtocol(): Int {
        val rtcPlayer = player as? RecyclePlayer
        val dataSource = rtcPlayer?.getVideoSetting()?.get(0)
        return if (isQuicPlaying()) {
            // The initial -2 (no result yet) also counts as QUIC, so a QUIC stream gives 3 unless
            // a non-zero code arrived; non-QUIC gives 1 with a data source, else 0.
            if (quicFlag == quicFlagSuccess || quicFlag == -2) {
                QuicNetProtocol.QUIC.type
            } else {
                QuicNetProtocol.HTTPS.type
            }
        } else {
            if (dataSource.isNullOrEmpty()) {
                QuicNetProtocol.UNKOWN.type
            } else {
                QuicNetProtocol.HTTP.type
            }
        }
    }

    fun getABTestId(): String {
        // Only QUIC playback reads the AB config: https with quic "1" gives "https_quic", https
        // alone "https", http "http", anything else "none".
        return if (isQuicPlaying()) {
            val quicModel = LiveSdkAbUtils.liveQuicConfigABValue()
            if (quicModel?.protocol == "https") {
                if (LiveSdkAbUtils.liveQuicConfigABValue()?.quic == "1") {
                    HTTPS_QUIC
                } else {
                    HTTPS
                }
            } else if ( LiveSdkAbUtils.liveQuicConfigABValue()?.protocol == "http") {
                HTTP
            } else {
                NONE
            }
        } else {
            NONE
        }


    }

    //记录QUIC请求返回的状态码，成功或者失败
    private var quicFlag = -2
    //QUIC 请求成功时的状态码
    private val quicFlagSuccess = 0

    //QUIC 打点所需的时间戳
    private var mQuicStartTime = 0L
    private var mQuicFirstFrameTime = 0L
    private fun isQuicPlaying(): Boolean {
        val protocol = (player as? RecyclePlayer)?.getVideoSetting()?.get(2009)
        val dataSource = (player as? RecyclePlayer)?.getVideoSetting()?.get(0)
        // QUIC counts as active only when setting 2009 is "1" and the data source URL contains
        // "https".
        return protocol == "1" && dataSource?.contains("https") == true
    }
    fun fixClickTime(from: String) {
        // Keeps the first positive click time; otherwise stamps now and appends the caller tag, so
        // clickFrom shows which step set it.
        if (player?.mediaSource?.clickTime != null && (player?.mediaSource?.clickTime ?: 0L) > 0){
            return
        }
        player?.mediaSource?.clickTime = System.currentTimeMillis()
        player?.mediaSource?.clickFrom = player?.mediaSource?.clickFrom + from
    }

    private val firstFrameWaitTime: Long
        get() {
            // E.g. start() at 1000 and first frame at 1800 gives 800; before the first frame it
            // measures to now, and without start() it is 0.
            val dis = firstDisTime ?: System.currentTimeMillis()
            return startTimeStampMS?.let { dis - it } ?: 0
        }


    fun onFlotingDismiss() {
        // Resumes or stops duration timing depending on whether the player is playing when the
        // floating view closes.
        reportor?.playDurationg(player?.isPlaying() == true)
    }

    /**
     * 第二次回调时上报延迟；之后在首帧后超过 latency2000ms - 2000、latency60000ms - 2000 毫秒时各上报一次，上报后清零
     */
    fun onLatencyTime(duration: Long?, pushTimestamp : Long?) {
        latencyTimes += 1
        // With limits 20000/60000: the second call always reports, a later call over 18000 ms
        // after the first frame reports and zeroes the first limit, and only then a call after
        // 58000 ms reports; with both zero only the second call reports.
        if (latencyTimes == 2) {
            reportor?.latencyTime(duration, pushTimestamp, latencyTimes)
        } else if (latency2000ms > 0) {
            firstDisTime?.let { startTime ->
                if (System.currentTimeMillis() - startTime > latency2000ms - 2000) {
                    latency2000ms = 0
                    reportor?.latencyTime(duration, pushTimestamp, latencyTimes)
                }
            }
        } else if (latency60000ms > 0) {
            firstDisTime?.let { startTime ->
                if (System.currentTimeMillis() - startTime > latency60000ms - 2000) {
                    latency60000ms = 0
                    reportor?.latencyTime(duration, pushTimestamp, latencyTimes)

                }
            }
        }
    }

    private fun quicStart() {
        // Marks the QUIC start only before a QUIC first frame has been recorded; the time feeds
        // quicCancel.
        if (mQuicFirstFrameTime == 0L) {
            if (isQuicPlaying()) {
                mQuicStartTime = System.currentTimeMillis()
                reportor?.quicReport(QUIC_START_V)
            }
        }
    }

    //记录quic请求返回的结果，成功或者失败
    private fun quicResult() {
        if (mQuicFirstFrameTime == 0L) {
            if (isQuicPlaying()) {
                // Setting this makes the result report once; nothing in this class resets it, so
                // later launches on the same instance send no QUIC start, result or cancel.
                mQuicFirstFrameTime = System.currentTimeMillis()
                if (quicFlag == quicFlagSuccess) {
                    reportor?.quicReport(QUIC_SUC_V, 0)
                } else {
                    if (isQuicPlaying()) {
                        reportor?.quicReport(QUIC_FAIL_V, quicFlag)
                    }
                }
            }
        }
    }

    //记录quic取消请求的时间
    private fun quicCancel() {
        if (mQuicFirstFrameTime == 0L) {
            // Reports cancellation only when stopped after a QUIC start but before its first
            // frame, with the elapsed milliseconds.
            if (mQuicStartTime > 0 && isQuicPlaying()) {
                val time = System.currentTimeMillis() - mQuicStartTime
                reportor?.quicReport(QUIC_CANCEL_V, launchMs = time)
            }
        }
    }

    /**
     * The type values are the numbers getNetProtocol returns.
     */
    private enum class QuicNetProtocol(val type: Int) {
        QUIC(3),
        HTTPS(2),
        HTTP(1),
        UNKOWN(0)
    }

    //quic 相关
    private val HTTPS_QUIC = "https_quic"
    private val HTTPS = "https"
    private val HTTP = "http"
    private val NONE = "none"
    fun onRelease(){
        isToPlay = false
        isStarted = false
        // Resets quicFlag so a reused processor starts with no QUIC result.
        quicFlag = -2
    }

    fun onStop() {
        isToPlay = false
        isStarted = false
        // Stopping before a QUIC first frame sends the cancel report.
        quicCancel()
    }
}
