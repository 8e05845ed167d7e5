/*
 * Gathers playback telemetry for one player, read through its PlayReportProcessor, and sends it as
 * UBC flows and events. A launch flow starts at the user's click time (beginPlayLaunchDuration),
 * steps through named slots (startPlayLaunchDurationSlot) and closes at first frame
 * (endPlayLaunchDuration) or is dropped (cancelPlayLaunchDuration). isPlayLaunchFinished makes
 * begin and end run at most once per instance. Stall, error and play-duration callbacks add to KPI
 * counters that addPlayEndInfo reads and resetPlayEnd clears. Each payload starts from extItem's
 * shared context and is wrapped by contentItem before it is sent.
 */
package com.baidu.searchbox.live.player.ubc

import android.text.TextUtils
import android.util.Log

import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.player.MediaSource
import com.baidu.searchbox.live.player.MediaUrl
import com.baidu.searchbox.live.player.PlayReportProcessor
import com.baidu.searchbox.live.player.RecyclePlayer
import com.baidu.searchbox.live.player.config.CloudConfigUtils
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.ubc.FlowInfoHelper
import com.baidu.searchbox.live.utils.log
import com.baidu.ubc.Flow

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds per-player launch state and KPI counters, so each player needs its own instance;
 * firstReport in the companion is shared by all instances.
 */
class UbcPlayStatistic(var processor: PlayReportProcessor) {

    /**
     * Log tag used for every debug and warning line this class writes.
     */
    private val TAG = "lp_ubc"
    /**
     * Threshold in milliseconds for playDurationg: while playing, a segment is reported only once
     * it reaches this length.
     */
    val minPlayDurationInterval = 299001
    /**
     * Correlation id put under KEY_RELATION_ID in every payload, so all events from this instance
     * can be joined. It is built lazily on first read and then kept, e.g. roomId "123" read at
     * millis 1000 gives "123-1000"; with no media source the room part is the text "null".
     */
    var uuid: String? = null
        get() {
            if (field == null) {
                field = processor.player?.mediaSource?.roomId + '-' + System.currentTimeMillis()
            }
            return field
        }
    /**
     * The open UBC launch flow; non-null only between beginPlayLaunchDuration and the end or
     * cancel that clears it.
     */
    var playLaunchDuration: Flow? = null
    /**
     * Set once the launch flow has been reported; after that, begin and end both return early for
     * the rest of this instance's life.
     */
    var isPlayLaunchFinished = false
    /**
     * Name of the slot that is open in the launch flow, or null. At most one slot is open at a
     * time.
     */
    var playLaunchSlot: String? = null
    /**
     * Keeps playLaunchSuccess to a single result event per instance.
     */
    var isPlayLaunchSucess = false

    //--------kpi----------
    var carltonNetTimes: Int = 0
    /**
     * Render stalls (every non-network stall type) of at least 300 ms, counted by onCarlton.
     */
    var carltonRenderTimes: Int = 0
    /**
     * Summed length of counted network stalls, as reported in the stall payload's length field.
     */
    var carltonNetLength: Int = 0
    var carltonRenderLength: Int = 0
    /**
     * Last error from the three-argument playError; a nonzero value makes the next result event
     * carry the play-end summary.
     */
    var errorCode = 0
    var errorSubCode = 0
    var errorMsg: String? = null
    /**
     * Sum of reported play segments from playDurationg; play_duration in the play-end summary is
     * this value divided by 1000.
     */
    var playTotalDurationWithotPause = 0L
    /**
     * Start of the segment playDurationg is timing; null while no segment is open.
     */
    var lastReportTime: Long? = null
    /**
     * Whether the player was preloading when the launch flow began; reported as isPreload and
     * cleared after the end report.
     */
    var playLaunchPreloadTag = false
    /**
     * Per-room launch timeline kept with FlowInfoHelper; taken from the media source if it has
     * one, otherwise created by FlowInfoHelper.
     */
    var launchInfo: HashMap<String, Any?>? = null
    /**
     * Wall time when the launch flow began; player_launch_duration in addPlayEndInfo is measured
     * from here.
     */
    var playerToStartTime: Long? = null

    /**
     * Read on every access, so a change in PlayConfig takes effect at once.
     */
    private val debug: Boolean
        get() = PlayConfig.isDebug()

    /**
     * 开始加载
     */
    fun beginPlayLaunchDuration() {
        if (isPlayLaunchFinished) {
            //避免重复开启
            logDebug("beginPlayLaunchDuration isPlayLaunchFinished: $isPlayLaunchFinished")
            return
        }
        // Must run before clickTime is read; this call may set or correct the source's click time.
        processor.fixClickTime("pBegin")
        val clickTime = processor.player?.mediaSource?.clickTime
        if (clickTime == null || clickTime <= 0) {
            logDebug("beginPlayLaunchDuration cancel: clickTime null")
            return
        }
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "beginPlayDuration roomId: " +
                    processor.player?.mediaSource?.roomId +
                    ", clickTime: " + clickTime + ", curTime: " +
                    System.currentTimeMillis() +
                    " , cancelOld: " + playLaunchDuration)
        }
        playLaunchDuration?.cancel()
        playLaunchPreloadTag = processor.player?.isPreload == true
        playerToStartTime = System.currentTimeMillis()
        playLaunchDuration = ubc.beginFlow(PLAY_LAUNCH_DURATION_ID)
        playLaunchSlot = PLAY_LAUNCH_DURATION_CLICK_TIME
        launchInfo = processor.player?.mediaSource?.launchInfo ?: FlowInfoHelper.createFlow(processor.player?.mediaSource?.roomId)
        // The first event is back-dated to clickTime, and the click-time slot opens right after so
        // the time up to the next slot is charged to it.
        ubc.flowAddEventWithDate(playLaunchDuration, playLaunchSlot, null, clickTime)
        ubc.flowStartSlot(playLaunchDuration, playLaunchSlot, null)
    }

    /**
     * 上报slot
     */
    fun startPlayLaunchDurationSlot(slot: String, json: JSONObject?, launch: Boolean) {
        if (launch && playLaunchDuration == null) {
            beginPlayLaunchDuration()
        }

        if (playLaunchDuration == null) {
            logWarning("startPlayLaunchDurationSlot cancel: flow null")
            return
        }

        if (debug) {
            logDebug("addSlot: $slot launch: $launch")
        }
        if (playLaunchSlot != null) {
            ubc.flowEndSlot(playLaunchDuration, playLaunchSlot)
            playLaunchSlot = null
        }
        playLaunchSlot = slot
        ubc.flowStartSlot(playLaunchDuration, playLaunchSlot, json)
        ubc.flowAddEvent(playLaunchDuration, playLaunchSlot)
        // Mirrors the slot into the per-room launch timeline, which is merged into the end report
        // by FlowInfoHelper.toJson.
        FlowInfoHelper.startSigleLineSlot(launchInfo, slot, true)
    }

    /**
     * 结束加载
     */
    fun endPlayLaunchDuration() {
        if (isPlayLaunchFinished) {
            //避免重复结束
            logWarning("endPlayLaunchDuration: playLaunchDuration has been reported")
            return
        }
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "endPlayDuration roomId: " +
                    processor.player?.mediaSource?.roomId + ", firstDisTime: " +
                    processor.firstDisTime + " cur" + System.currentTimeMillis())
        }
        doEndPlayLaunchDurationReport()
        playLaunchPreloadTag = false
    }

    /**
     * Sends one result event with code 0 and sub-code 0 on first success; later calls do nothing.
     */
    fun playLaunchSuccess() {
        if (isPlayLaunchSucess) {
            return
        }
        isPlayLaunchSucess = true
        playError(0, 0, null, PLAY_RESULT_V)
    }

    /**
     * Closes the launch flow with its summary. Without a room id or a first-frame time the flow is
     * cancelled, not reported. The closing slot is ended, a first-display event is added, and ext
     * gets click data, launch seconds and the merged timeline. Click entry (FIRST_JUMP_YES) vs
     * scroll entry picks the event value. Failures in the inner block are ignored so the flow is
     * still sent; failures while sending cancel it.
     */
    private fun doEndPlayLaunchDurationReport() {
        val now = System.currentTimeMillis()
        if (playLaunchDuration == null) {
            if (LiveSdkRuntime.isDebug()) {
                logWarning("endPlayDuration cancel playLaunchDuration=$playLaunchDuration")
            }
            return
        }
        if (processor.player?.mediaSource?.roomId.isNullOrEmpty() || processor.firstDisTime == null) {
            cancelPlayLaunchDuration()
            if (LiveSdkRuntime.isDebug()) {
                logWarning("endPlayDuration cancel roomId null")
            }
            return
        }
        if (isPlayLaunchFinished) {
            logWarning("doEndPlayLaunch: PlayLaunchDuration has been reported")
            cancelPlayLaunchDuration()
            return
        }
        // Set before the report is built, so even a failed report is not tried again.
        isPlayLaunchFinished = true
        try {
            val clickTime = processor.player?.mediaSource?.clickTime
            if (playLaunchSlot != null) {
                ubc.flowEndSlot(playLaunchDuration, playLaunchSlot)
                FlowInfoHelper.flowEndSlot(launchInfo, playLaunchSlot)
                playLaunchSlot = null
            }
            ubc.flowAddEvent(playLaunchDuration, PLAY_LAUNCH_DURATION_FIRST_DISPLAY)
            val ext = extItem()
            try {
                ext?.putOpt("isPreload", playLaunchPreloadTag)
                ext?.put(FIRST_REPORT, firstReport)
                ext?.put(PLAY_LAUNCH_DURATION_CLICK_TIME, clickTime?.toString())
                ext?.put(PLAY_LAUNCH_DURATION_CLICK_FROM, processor.player?.mediaSource?.clickFrom)
                if (processor.firstDisTime != null && clickTime != null) {
                    if (processor.firstDisTime!! > 0 && clickTime > 0)
                        // Launch seconds as text, clamped at zero: click 1000 and first frame 3500
                        // give "2.5".
                        ext?.put(PLAY_LAUNCH_DURATION_LAUNCH_DURATION,
                                (1f * Math.max(processor.firstDisTime!! - clickTime, 0) / 1000f).toString())
                }
                val urlListInfo = getUrlListInfo(processor.player?.mediaSource?.videoInfo)
                if (null != urlListInfo) {
                    ext?.putOpt("url_list_info", urlListInfo)
                }
                FlowInfoHelper.endFlow(processor.player?.mediaSource?.roomId)
                if (LiveSdkRuntime.isDebug()) {
                    Log.d(TAG, "endPlayDuration clickTime: " + processor.player?.mediaSource?.clickTime + ", cur: " + (System.currentTimeMillis() - now))
                }
                FlowInfoHelper.toJson(launchInfo, ext)
                ext?.put("cyberLaunch", processor.cyberLaunchInfo)
                ext?.put("playModel", processor.player?.isFloatingMode())
            } catch (e: Exception) {
            }
            val type = processor.player?.mediaSource?.firstJump
            val contentExt = contentItem(if (type != null && type == MediaSource.FIRST_JUMP_YES) CLICK_LAUNCH_DURATION_V else SCROLL_LAUNCH_DURATION_V, ext)
            if (LiveSdkRuntime.isDebug()) {
                Log.d(TAG, "endPlayDuration clickTime: " + processor.player?.mediaSource?.clickTime + ", cur: " + (System.currentTimeMillis() - now))
            }
            // The field is cleared before the flow is ended, so a re-entrant call sees no open
            // flow; the local copy is what gets closed.
            val playDuration = playLaunchDuration
            playLaunchDuration = null
            ubc.flowSetValueWithDuration(playDuration, contentExt.toString())
            if (LiveSdkRuntime.isDebug()) {
                Log.d(TAG, "endPlayDuration clickTime: " + processor.player?.mediaSource?.clickTime + ", cur: " + (System.currentTimeMillis() - now))
            }
            ubc.flowEnd(playDuration)
        } catch (e: Exception) {
            cancelPlayLaunchDuration()
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        // Cleared after the first attempt in any instance, so only the first launch report in the
        // process carries firstReport true.
        firstReport = false
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "endPlayDuration clickTime: " + processor.player?.mediaSource?.clickTime + ", cur: " + (System.currentTimeMillis() - now))
        }
    }

    /**
     * Drops the launch flow without reporting it and forgets the room's timeline. firstReport is
     * cleared here too, so a cancelled first launch still ends the first-report status.
     */
    fun cancelPlayLaunchDuration() {
        firstReport = false
        playLaunchDuration?.cancel()
        playLaunchDuration = null
        FlowInfoHelper.popFlow(processor.player?.mediaSource?.roomId)
        launchInfo = null
    }

    //--------------apm-------------------
    fun onCarlton(extra: String) {
        if (!TextUtils.isEmpty(extra))
            try {
                var carlton_type = Integer.MIN_VALUE
                var carlton_length = 0
                val data = JSONObject()
                val json = JSONObject(extra)
                val keys = json.keys()
                var key: String
                while (keys.hasNext()) {
                    key = keys.next()
                    data.putOpt(key, json.optString(key))
                    if (K_CARLTON_TYPE == key) {
                        carlton_type = json.optInt(key)
                    } else if (K_CARLTON_LENGTH == key) {
                        carlton_length = json.optInt(key)
                    }
                }

                if (carlton_length >= 300) {
                    //网络卡顿
                    if (NET_CARLTON_TYPE == carlton_type) {
                        carltonNetLength += carlton_length
                        carltonNetTimes++
                        //渲染卡顿
                    } else {
                        carltonRenderLength += carlton_length
                        carltonRenderTimes++
                    }
                }
                addBufferScene(data)
                val ext = extItem()
                ext.put("data", data)
                val contentExt = contentItem(PLAY_CARLTON_V, ext)
                ubc.onEvent(PLAY_CARLTON_ID, contentExt)
            } catch (e: JSONException) {

                e.printStackTrace()

            }

    }

    @Throws(JSONException::class)
    private fun addBufferScene(data: JSONObject?) {
        if (data == null) {
            return
        }
        val curr = processor.oprateWatcher.bufferingStartTime
        data.put("net_change_passed_ms", processor.oprateWatcher.bufferNetChangePassedMs) //距离网络最近一次变化时间
        data.put("last_net", processor.oprateWatcher.beforeBufferNet)
        data.put("buffer_start_network", processor.oprateWatcher.bufferStartNet)
        data.put("last_interval", processor.oprateWatcher.bufferIntervalMs) //距离上次卡顿时间
        data.put("onplay_passed_ms", curr - processor.oprateWatcher.getFirstFrameTimeStampMS())
        // Start at or before end means the last seek finished, so the delay is measured from its
        // end; otherwise the seek is still running and it is measured from its start.
        if (processor.oprateWatcher.seekStartTimeStampMs <= processor.oprateWatcher.seekEndTimeStampMs) {
            val delat = curr - processor.oprateWatcher.seekEndTimeStampMs
            data.put("onseek_passed_ms", curr - processor.oprateWatcher.seekEndTimeStampMs)
        } else {
            data.put("onseek_passed_ms", curr - processor.oprateWatcher.seekStartTimeStampMs)
        }
        // 正在切清晰度时为 0，否则为距切完清晰度的毫秒数
        val isRateChange = (processor.oprateWatcher.multrateChangeStartTimeStamp > processor.oprateWatcher.multrateChangeEndStartTimeStamp || curr < processor.oprateWatcher.multrateChangeEndStartTimeStamp)
        // Example: switch start 100 and end 50 means a switch is running, so 0 is sent; start 50,
        // end 100 and curr 400 send 300.
        val rateend = if (isRateChange) 0 else curr - processor.oprateWatcher.multrateChangeEndStartTimeStamp
        data.put("rate_changed_passed_ms", rateend)
        // Checked in order, so a seek state wins over a quality switch and 0 means neither is
        // active.
        val seekstatus =
                if (processor.oprateWatcher.seekmode == 1)
                    1 //如果表示seek正在进行之中
                else if (processor.oprateWatcher.seekmode == 2)
                    2 //如果表示seek刚刚结束
                else if (isRateChange)
                    3  //正在改变清晰度
                else 0
        data.put("seek_status", seekstatus)
    }

    /**
     * Records the error for the play-end summary, then sends it. The event is an error only when a
     * first frame was shown and playback was requested; otherwise it counts as a failed start
     * result.
     */
    fun playError(what: Int, extCode: Int, msg: String?) {
        errorCode = what
        errorSubCode = extCode
        errorMsg = msg
        playError(what, extCode, msg,
                if (processor.firstDisTime != null && processor.isToPlay)
                    PLAY_ERROR_V
                else
                    PLAY_RESULT_V)
    }

    /**
     * Sends one error or result event with the given value. When the stored errorCode is nonzero
     * (the field, not the what parameter), the play-end summary is attached and the counters are
     * reset, so those stats are sent once. A JSON failure still sends what was built; send
     * failures are ignored.
     */
    fun playError(what: Int, extCode: Int, msg: String?, value: String) {
        val ext: JSONObject? = extItem()
        try {
            ext?.putOpt(PLAY_ERROR_ERROR_CODE, what)
            ext?.putOpt(PLAY_ERROR_SUB_ERROR_CODE, extCode)
            ext?.putOpt(PLAY_ERROR_ERROR_MSG, msg)
            ext?.put(PLAY_LAUNCH_DURATION_CLICK_FROM, processor.player?.mediaSource?.clickFrom)
            ext?.put(PLAY_ERROR_ERROR_RETRY_TIME, CloudConfigUtils.getRetryTime(processor.player?.mediaSource?.roomId))
            if (errorCode != 0) {
                addPlayEndInfo(ext, 0)
                resetPlayEnd()
            }
            ext?.put(PLAY_ERROR_SCENE, if (processor.player?.isForeground == true) 1 else 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            val contentExt = contentItem(value, ext)
            ubc.onEvent(PLAY_ERROR_ID, contentExt)
        } catch (e: Exception) {
        }
    }

    /**
     * Reports playing time in segments, only after a first frame was shown. A segment opens on the
     * first call with isPlaying true. It is sent when playback stops with positive time, or while
     * playing once it reaches minPlayDurationInterval. correctTime moves the start earlier by that
     * many ms. E.g. start 10000, call at 20000 while playing: 10000 ms is below the threshold, so
     * nothing is sent.
     */
    fun playDurationg(isPlaying: Boolean, correctTime: Long = 0) {
        val now = System.currentTimeMillis()
        if (processor.firstDisTime == null) {
            return
        }
        val now2 = System.currentTimeMillis()
        if (null == lastReportTime && isPlaying) {
            lastReportTime = now2
        }
        if (null == lastReportTime) {
            return
        }
        if (correctTime > 0) {
            lastReportTime = lastReportTime!! - correctTime
        }
        val duration = now2 - lastReportTime!!
        // && binds tighter than ||, so a stop sends any positive segment while ongoing play needs
        // the full threshold.
        if (!isPlaying && duration > 0 || duration >= minPlayDurationInterval) {
            playTotalDurationWithotPause += duration
            try {
                val ext = extItem()
                ext?.put("duration", (duration / 1000f).toString())
                ext?.put(PLAY_LAUNCH_FINISHED, isPlayLaunchFinished.toString())
                val retryTime = CloudConfigUtils.getRetryTime(processor.player?.mediaSource?.roomId)
                if (retryTime ?: 0 > 0) {
                    ext?.put(PLAY_ERROR_ERROR_RETRY_TIME, retryTime)
                }
                val contentExt = contentItem(PLAY_DURATION_V, ext)
                ubc.onEvent(PLAY_DURATION_ID, contentExt)
                // The next segment starts at this report, so time is neither counted twice nor
                // lost while playing.
                lastReportTime = now2
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (!isPlaying) {
                // After a stop no segment stays open until the next call with isPlaying true.
                lastReportTime = null
            }
        }
    }

    /**
     * Sends the outcome of a retry after an error, with the retry count and the error that caused
     * it.
     */
    fun errorRetryReport(retryResult: Int, retryTimes: Int, retryCode: Int, retrySubCode: Int, retryErrorMsg: String) {
        try {
            val ext = extItem()
            ext?.put("retry_result", retryResult)
            ext?.put("retry_times", retryTimes)
            ext?.put("error_code", retryCode)
            ext?.put("sub_error_code", retrySubCode)
            ext?.put("error_msg", retryErrorMsg)
            ext?.put(PLAY_ERROR_SCENE, if (processor.player != null && processor.player!!.isForeground) 1 else 0)
            val contentExt = contentItem(ERROR_RETRY_V, ext)
            if (debug) {
                log(log = contentExt.toString())
            }
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends which of pause, stop and play times were positive for the given pause id; zero or
     * negative times are left out, so the action object may be empty.
     */
    fun pauseMaxTimeReport(pauseTime: Long = 0, stopTime: Long = 0, playTime: Long = 0, maxPauseId: String) {
        try {
            val ext = extItem()
            ext?.put("max_pause_id", maxPauseId)
            val actionObj = JSONObject()
            if (pauseTime > 0) {
                actionObj.put("pause", pauseTime)
            }
            if (stopTime > 0) {
                actionObj.put("stop", stopTime)
            }
            if (playTime > 0) {
                actionObj.put("play", playTime)
            }
            ext?.put("max_pause_action", actionObj)
            ext?.put(PLAY_ERROR_SCENE, if (processor.player != null && processor.player!!.isForeground) 1 else 0)
            val contentExt = contentItem(MAX_PAUSE_V, ext)
            if (debug) {
                log(log = contentExt.toString())
            }
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends a buffering event; the watcher context from addBufferScene goes in first, and the
     * caller's lastInterval then replaces the watcher's last_interval. firstframe is 1 if a frame
     * was shown before the stall, else 2.
     */
    fun bufferingReport(duration: Long, seekStatus: Int, networkStatus: String,
                        firstFrameDisplay: Boolean, lastInterval: Long) {
        try {
            val payloadObj = extItem()
            val valueObj = JSONObject()
            valueObj.put("duration", duration)
            addBufferScene(valueObj)
            valueObj.put("last_interval", lastInterval)
            valueObj.put("firstframe", if (firstFrameDisplay) 1 else 2)
            payloadObj!!.put("data", valueObj)
            val contentExt = contentItem(BUFFERING_V, payloadObj)
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends a seek event; with Android's JSONObject a null duration removes the key, so it is left
     * out.
     */
    fun seekToReport(duration: Int?, seekTo: Int, seekStatus: Int) {
        try {
            val payloadObj = extItem()
            val valueObj = JSONObject()
            valueObj.put("duration", duration)
            valueObj.put("seek_to", seekTo)
            valueObj.put("seek_status", seekStatus)
            payloadObj!!.put("data", valueObj)
            val contentExt = contentItem(SEEK_TO_V, payloadObj)
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends push-to-local latency; nothing is sent without a positive push timestamp.
     * play_duration is added only after a first frame, and iFrame above 2 picks the mid variant of
     * the event value.
     */
    fun latencyTime(duration: Long?, pushTimestamp: Long?, iFrame: Int) {
        if (pushTimestamp == null || pushTimestamp <= 0) {
            return
        }
        try {
            val payloadObj = extItem()
            val valueObj = JSONObject()
            valueObj.put("duration", duration)
            valueObj.put("push_timestamp", pushTimestamp)
            valueObj.put("local_timestamp", System.currentTimeMillis())
            val firstDisTime = processor.firstDisTime
            if (firstDisTime != null) {
                valueObj.put("play_duration", System.currentTimeMillis() - firstDisTime)
            }
            payloadObj!!.put("data", valueObj)
            val contentExt = contentItem(if (iFrame > 2) LATENCY_TIME_MID_V else LATENCY_TIME_V, payloadObj)
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the result of a quality switch with its type and target rate.
     */
    fun multiRate(switchResult: Int, switchType: Int, rate: Int) {
        try {
            val payloadObj = extItem()
            val valueObj = JSONObject()
            valueObj.put("switch_result", switchResult)
            valueObj.put("switch_type", switchType)
            valueObj.put("rate", rate)
            payloadObj!!.put("data", valueObj)
            val contentExt = contentItem(MULTI_RATE_V, payloadObj)
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the start of a quality switch, paired with the multiRate result event.
     */
    fun multiRateStart(switchType: Int, rate: Int) {
        try {
            val payloadObj = extItem()
            val valueObj = JSONObject()
            valueObj.put("switch_type", switchType)
            valueObj.put("rate", rate)
            payloadObj!!.put("data", valueObj)
            val contentExt = contentItem(MULTI_RATE_START_V, payloadObj)
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends a switch event under the given value: the string code goes inside data and the player
     * codes at the payload's top level, where putOpt leaves out each null one.
     */
    fun rtc2cyber(value: String, errorCode: String, what: Int? = null, extCode: Int? = null, msg: String? = null) {
        try {
            val payloadObj = extItem()
            val valueObj = JSONObject()
            valueObj.put("error_code", errorCode)
            payloadObj!!.putOpt(PLAY_ERROR_ERROR_CODE, what)
            payloadObj!!.putOpt(PLAY_ERROR_SUB_ERROR_CODE, extCode)
            payloadObj!!.putOpt(PLAY_ERROR_ERROR_MSG, msg)
            payloadObj!!.put("data", valueObj)
            val contentExt = contentItem(value, payloadObj)
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends a QUIC event with every detail inside data; putOpt leaves out each null argument.
     */
    fun quicReport(value: String, errorCode: Int? = null, subErrorCode: Int? = null, errorMsg: String? = null, launchMs: Long? = null) {
        try {
            val payloadObj = extItem()
            val valueObj = JSONObject()
            valueObj.putOpt(PLAY_ERROR_ERROR_CODE, errorCode)
            valueObj.putOpt(PLAY_ERROR_SUB_ERROR_CODE, subErrorCode)
            valueObj.putOpt(PLAY_ERROR_ERROR_MSG, errorMsg)
            valueObj.putOpt(QUIC_LAUNCH_MS, launchMs)
            payloadObj!!.put("data", valueObj)
            val contentExt = contentItem(value, payloadObj)
            ubc.onEvent(EVENT_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the session's play-end summary and then clears the counters, so the next summary
     * starts from zero; attaching before resetting keeps the counts in this event.
     */
    fun playEndReport(firstFrameWaitTime: Long) {
        try {
            val payloadObj = extItem()

            addPlayEndInfo(payloadObj, firstFrameWaitTime)

            resetPlayEnd()

            val contentExt = contentItem(PLAY_END_INFO_V, payloadObj)
            if (debug) {
                log(log = contentExt.toString())
            }
            ubc.onEvent(PLAY_END_INFO_ID, contentExt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @Throws(JSONException::class)
    private fun addPlayEndInfo(ext: JSONObject?, firstFrameWaitTime: Long) {
        ext!!.put("result", if (processor.firstDisTime != null) 1 else 2)
        ext.put("first_frame_wait_time", firstFrameWaitTime)
        val clickTime = processor.player?.mediaSource?.clickTime
        if (clickTime != null) {
            ext.put("click_launch_duration", (1f * Math.max((processor.firstDisTime
                    ?: System.currentTimeMillis()) - clickTime, 0) / 1000f).toString())
        }
        val startTime = playerToStartTime
        if (startTime != null)
            ext.put("player_launch_duration", (1f * Math.max((processor.firstDisTime
                    ?: System.currentTimeMillis()) - startTime, 0) / 1000f).toString())
        ext.put("carlton_times_net", carltonNetTimes)
        ext.put("carlton_times_render", carltonRenderTimes)
        ext.put("carltonLength_net", carltonNetLength)
        ext.put("carltonLength_render", carltonRenderLength)
        ext.put("play_duration", (playTotalDurationWithotPause / 1000f).toString())
        ext.putOpt(PLAY_ERROR_ERROR_CODE, errorCode)
        ext.putOpt(PLAY_ERROR_SUB_ERROR_CODE, errorSubCode)
        ext.putOpt(PLAY_ERROR_ERROR_MSG, errorMsg)
    }

    /**
     * Clears the KPI counters and stored error; launch state and the open playDurationg segment
     * are kept.
     */
    fun resetPlayEnd() {
        carltonNetTimes = 0
        carltonRenderTimes = 0
        carltonNetLength = 0
        carltonRenderLength = 0
        playTotalDurationWithotPause = 0
        errorCode = 0
        errorSubCode = 0
        errorMsg = null
    }

    /**
     * Builds the context shared by every payload, never null. It starts from the processor's
     * source ext JSON, or an empty object when that doesn't parse. Player, stream, network,
     * play-type and build fields are then added. If any of these steps throws, the object is
     * replaced by an empty one, losing even the source fields.
     */
    private fun extItem(): JSONObject {
        var ext: JSONObject
        try {
            ext = JSONObject(processor.getSourceExt())
        } catch (e: Exception) {
            ext = JSONObject()
            e.printStackTrace()
        }
        try {
            ext.putOpt("live_type", "media_live")
            ext.putOpt("livesdk", "5.1.5")
            ext.putOpt("livevcode", 501500001)
            ext.putOpt("livevname", "5.1.5.0.1")
            ext.putOpt(K_ROOMID, processor.player?.mediaSource?.roomId)
            ext.putOpt(K_RES_ID, processor.player?.streamId)
            ext.putOpt("vid", processor.getVid())
            ext.putOpt(K_NETWORK, NetWorkUtils.getNetworkClass())
            // Only a RecyclePlayer's URL category can give a codec-specific type; other players
            // are just playback or live, and no player gives null.
            val playType = processor.player?.let { player ->
                if (player is RecyclePlayer) {
                    getPlayType(player.mediaSource?.isBackPlay == true, player.mediaUrl)
                } else {
                    if (player.mediaSource?.isBackPlay == true) {
                        PlayType.playback
                    } else {
                        PlayType.live
                    }
                }
            }
            ext.putOpt(PLAY_DURATION_RES_CATEGORY, playType)
            ext.putOpt("codec", playType?.codec)
            // The durtc play type is reported as the bdrtc player and all other types, including
            // none, as cyber.
            ext.putOpt("player", if (playType == PlayType.durtc) "bdrtc" else "cyber")
            ext.putOpt(KEY_RELATION_ID, uuid)
            ext.putOpt("source", LiveSdkRuntime.getLiveContext().getSubAppType())
            ext.putOpt(K_ISFOREGROUND, if (processor.player != null && processor.player!!.isForeground) 1 else 0)
            ext.putOpt("playUrl", processor.player?.url)
            ext.putOpt("preload", if (processor.player != null && processor.player!!.isFromPreload) 1 else 0)
            ext.putOpt("preloading", if (processor.player?.isPreload == true) 1 else 0)//当前播放器是否正在预加载中
            ext.putOpt("class_tag", processor.player?.getClassTag())
            ext.putOpt("server_ip", processor.player?.getServerIpInfo())
            ext.putOpt("video_fps", processor.player?.getInfo("video_fps", null, null))
            ext.putOpt(QUIC_PLAYER_ID, processor.rtcPlayerId)
            //播放器数量
            ext.put(PLAYER_NUM, RecyclePlayer.playerNum)
            //当前播放器id
            ext.put(PLAYER_ID, processor.player?.playerID)
            // 房间UI模板id
            ext.put("templateId", processor.getTemplateId())
            // 直播网络协议
            ext.put("net_protocol", processor.getNetProtocol())

            // abtest实验id
            ext.put("abtest_id", processor.getABTestId())
        } catch (e: Exception) {
            ext = JSONObject()
            e.printStackTrace()
        }

        return ext
    }

    /**
     * Warnings are logged in any build; logDebug only when PlayConfig reports debug.
     */
    private fun logWarning(msg: String?) {
        Log.w(TAG, msg)
    }

    private fun logDebug(msg: String?) {
        if (debug) {
            Log.d(TAG, msg)
        }
    }

    /**
     * Wraps a payload in the event envelope; value is written as both value and type. Errors are
     * ignored, so a partly filled envelope can be sent.
     */
    private fun contentItem(value: String, ext: JSONObject?): JSONObject {
        val contentExt = JSONObject()
        try {
            contentExt.putOpt("from", processor.getFrom())
            contentExt.putOpt("value", value)
            contentExt.putOpt("type", value)
            contentExt.putOpt("page", processor.getPage())
            contentExt.putOpt(K_NETWORK, NetWorkUtils.getNetworkClass())
            contentExt.putOpt("ext", ext)

        } catch (e: Exception) {
        }

        return contentExt
    }

    companion object {
        const val K_CARLTON_TYPE = "carlton_type"
        const val K_CARLTON_LENGTH = "carltonLength"
        const val NET_CARLTON_TYPE = 1
        var firstReport = true

        /**
         * Maps a URL category and a playback flag to a play type; durtc ignores the flag, and a
         * null URL or any other category gives unkown.
         */
        fun getPlayType(isPlayback: Boolean, mediaUrl: MediaUrl?): PlayType {
            return when (mediaUrl?.type) {
                MediaUrl.MEDIA_CATEGORY_DEF -> {
                    if (isPlayback) {
                        PlayType.playback
                    } else {
                        PlayType.live
                    }
                }
                MediaUrl.MEDIA_CATEGORY_AVC -> {
                    if (isPlayback) {
                        PlayType.avcBack
                    } else {
                        PlayType.avcLive
                    }
                }
                MediaUrl.MEDIA_CATEGORY_HEVC -> {
                    if (isPlayback) {
                        PlayType.hevcBack
                    } else {
                        PlayType.hevcLive
                    }
                }
                MediaUrl.MEDIA_CATEGORY_DURTC -> {
                    PlayType.durtc
                }
                else -> {
                    PlayType.unkown
                }
            }
        }

        /**
         * Lists which URL kinds a source has, checking three fixed keys in the order durtc, hevc,
         * avc and joining the non-empty ones with '|'. E.g. entries under 2006 and 2004 give the
         * durtc and avc tags with one '|' between. No match gives an empty string; null comes only
         * from a null map.
         */
        fun getUrlListInfo(videoInfo: HashMap<Int, String>?): String? {
            if (videoInfo == null) return null
            val sb = StringBuilder()
            val durtcUrl = videoInfo[2006]
            if (!durtcUrl.isNullOrEmpty()) {
                sb.append(MediaUrlType.durtc).append('|')
            }
            var playUrl = videoInfo[2005]
            if (!playUrl.isNullOrEmpty()) {
                sb.append(MediaUrlType.hevc).append('|')
            }
            playUrl = videoInfo[2004]
            if (!playUrl.isNullOrEmpty()) {
                sb.append(MediaUrlType.avc).append('|')
            }
            // Each tag is followed by a separator, so only the last one is removed.
            if (sb.endsWith('|')) {
                sb.deleteCharAt(sb.length - 1)
            }
            return sb.toString()
        }
    }
}
