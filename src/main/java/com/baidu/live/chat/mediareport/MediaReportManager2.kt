/*
 * Singleton that sends media link reports (push established, pull established, session finished)
 * for the current order to a ChatListener, and keeps each sent report keyed by order id until a
 * response arrives. Calls are expected in this order: setCurrentOrderId, then reportBuildLink once
 * each for push and pull, then reportFinish, with reportResponseSuccess or reportResponseFail
 * settling each stored report. A failed or pending report is re-sent 3 s later on the main
 * handler, up to the session's retry limit. Separately, stream-state events are kept in a
 * 20-second window, and getLostRate turns them into the share of that window spent in the REMOVE
 * state.
 */
package com.baidu.live.chat.mediareport

import com.baidu.live.blmsdk.module.rtc.BLMStreamState
import com.baidu.live.chat.ChatLog
import com.baidu.live.chat.context.ChatListener
import com.baidu.live.chat.mediareport.bean.MediaReportAction
import com.baidu.live.chat.mediareport.bean.MediaReportSession
import com.baidu.live.chat.mediareport.bean.StreamStateEvent
import com.baidu.live.utils.MainHandler
import com.baidu.live.utils.NetworkUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

internal class MediaReportManager2 private constructor() {

  companion object {

    /**
     * Built on the first read and reused afterwards; the private setter leaves the getter as the
     * only place that assigns it.
     */
    var instance: MediaReportManager2? = null
      get() {
        if (field == null) {
          synchronized(MediaReportManager2::class.java) {
            if (field == null) {
              field = MediaReportManager2()
            }
          }
        }
        return field
      }
      private set
  }

  private var listener: ChatListener? = null

  fun setListener(listener: ChatListener?) {
    this.listener = listener
  }

  fun setCurrentOrderId(orderId: String?) {
    this.currentOrderId = orderId
  }

  private var pushSuccess: Boolean = false
  private var pullSuccess: Boolean = false
  private var currentOrderId: String? = null

  /**
   * Clears the stream history and both link flags so the next push and pull can be reported again;
   * the three session maps and the order id are kept.
   */
  fun reset() {
    synchronized(stateHistory) {
      stateHistory.clear()
    }
    pushSuccess = false
    pullSuccess = false
  }

  fun reportBuildLink(liveRoomId: String?, action: MediaReportAction) {
    ChatLog.logWarn(
      "reportBuildLink start liveRoomId:$liveRoomId, action:$action, isPullSuccess:$pushSuccess, isPullSuccess:$pullSuccess"
    )

    // Passes only for PUSH_SUCCESS while push is unreported or PULL_SUCCESS while pull is
    // unreported, so repeats and every other action return here.
    if (!(!pushSuccess && action == MediaReportAction.PUSH_SUCCESS ||
      !pullSuccess && action == MediaReportAction.PULL_SUCCESS)) {
      return
    }

    val mediaReport = MediaReportSession(liveRoomId, currentOrderId, action, 0f)

    if (action == MediaReportAction.PUSH_SUCCESS) {
      pushSuccess = true
      // With no current order id the report is still sent below, but nothing is stored for
      // response handling or retry.
      currentOrderId?.let {
        pushSessions[it] = mediaReport
      }
    } else if (action == MediaReportAction.PULL_SUCCESS) {
      pullSuccess = true
      currentOrderId?.let {
        pullSessions[it] = mediaReport
      }
    }

    ChatLog.logWarn("reportBuildLink liveRoomId:$liveRoomId, action:$action, mediaReport:$mediaReport+, isNetWorkAvailable:${NetworkUtils.isNetworkAvailable()}")

    // When offline nothing is sent; the stored session can still go out later through
    // retryPending.
    if (NetworkUtils.isNetworkAvailable()) {
      listener?.onMediaReport(
        mediaReport.getLiveRoomId(),
        mediaReport.getOrderId(),
        mediaReport.getAction()?.action,
        mediaReport.getErrorRate()
      )
    }

  }

  fun reportFinish(liveRoomId: String?, action: MediaReportAction?, errorRate: Float?) {
    ChatLog.logWarn("reportFinish start liveRoomId:$liveRoomId, action:$action, errorRate:$errorRate, isPullSuccess:$pushSuccess, isPullSuccess:$pullSuccess")

    // A finish report needs both push and pull to have succeeded since the last reset.
    if (!pushSuccess || !pullSuccess) {
      return
    }

    val mediaReport = MediaReportSession(liveRoomId, currentOrderId, action, errorRate)

    // Without an order id the method returns before storing or notifying.
    currentOrderId?.let {
      finishedSessions[it] = mediaReport
    } ?: return

    ChatLog.logWarn("reportFinish liveRoomId:$liveRoomId, action:$action, errorRate:$errorRate, isNetWorkAvailable:${NetworkUtils.isNetworkAvailable()}")

    if (NetworkUtils.isNetworkAvailable()) {
      listener?.onMediaReport(
        mediaReport.getLiveRoomId(),
        mediaReport.getOrderId(),
        mediaReport.getAction()?.action,
        mediaReport.getErrorRate()
      )
    }

  }

  /**
   * The retry check runs when the 3000 ms delay ends, so a session that used up its retries in the
   * meantime is skipped; the count rises before each re-send, and the session stays in its map.
   */
  private fun scheduleRetry(mediaReport: MediaReportSession?) {
    MainHandler.getHandler().postDelayed({
      ChatLog.logWarn("reportRetry:$mediaReport")
      if (mediaReport != null && mediaReport.canRetry()) {
        mediaReport.incrementRetryCount()
        listener?.onMediaReport(
          mediaReport.getLiveRoomId(),
          mediaReport.getOrderId(),
          mediaReport.getAction()?.action,
          mediaReport.getErrorRate()
        )
      }
    }, 3000)
  }

  /**
   * Schedules one delayed re-send for every session still stored in any of the three maps.
   */
  fun retryPending() {
    pushSessions.forEach { (_, virtualIdentityMediaReport) -> scheduleRetry(virtualIdentityMediaReport) }
    pullSessions.forEach { (_, virtualIdentityMediaReport) -> scheduleRetry(virtualIdentityMediaReport) }
    finishedSessions.forEach { (_, virtualIdentityMediaReport) -> scheduleRetry(virtualIdentityMediaReport) }
  }

  /**
   * The action code selects the map, so a success for an unknown or null action removes from
   * finishedSessions.
   */
  fun reportResponseSuccess(orderId: String?, action: Int?) {
    ChatLog.logWarn("reportResponseSuccess orderId:$orderId, action:$action")
    val map = getSessionMap(action) as MutableMap<String?, MediaReportSession>
    orderId?.let { map.remove(it) }
  }

  fun reportResponseFail(orderId: String?, action: Int?) {
    val map = getSessionMap(action) as MutableMap<String?, MediaReportSession>
    val mediaReport = orderId?.let { map[it] }

    ChatLog.logWarn("reportResponseFail orderId:$orderId, action:$action, mediaReport:$mediaReport, meedRetry:${mediaReport?.canRetry()}")

    // Drops the session when it is unknown or out of retries; otherwise it stays stored and is
    // re-sent later.
    if (mediaReport == null || !mediaReport.canRetry()) {
      orderId?.let { map.remove(it) }
    } else {
      scheduleRetry(mediaReport)
    }
  }

  /**
   * Any code other than the push or pull action values, including null, maps to finishedSessions.
   */
  private fun getSessionMap(action: Int?): ConcurrentHashMap<String, MediaReportSession> {
    return when (action) {
      MediaReportAction.PUSH_SUCCESS.action -> pushSessions
      MediaReportAction.PULL_SUCCESS.action -> pullSessions
      else -> finishedSessions
    }
  }

  /**
   * 20秒内流状态统计
   */
  private val stateHistory: MutableList<StreamStateEvent> = mutableListOf()

  private val pushSessions: ConcurrentHashMap<String, MediaReportSession> =
    ConcurrentHashMap()
  private val pullSessions: ConcurrentHashMap<String, MediaReportSession> =
    ConcurrentHashMap()
  private val finishedSessions: ConcurrentHashMap<String, MediaReportSession> =
    ConcurrentHashMap()

  fun recordStreamState(event: StreamStateEvent?) {
    event ?: return

    // Events older than 20 s before now are dropped, so the list only covers the window
    // getLostRate measures.
    val deadline = System.currentTimeMillis() - 20_000
    synchronized(stateHistory) {
      if (stateHistory.isNotEmpty()) {
        // The new event takes the latest recorded state as its previous state before pruning, so
        // getLostRate can tell what held before its first kept event.
        stateHistory[stateHistory.size - 1]?.let {
          event.setPrevState(it.getState())
        }

        stateHistory.iterator().let {
          while (it.hasNext()) {
            val tmp = it.next()
            if (tmp != null && deadline > tmp.getTimestamp()) {
              it.remove()
            }
          }
        }
      }
      stateHistory.add(event)
    }
  }

  /**
   * 计算20秒内的弱网时间占比
   */
  fun getLostRate(): Float {
    synchronized(stateHistory) {
      if (stateHistory.size == 0) {
        return 0.0f
      }

      // 当前时间
      val curTime = System.currentTimeMillis()

      //测量窗口起始值（20s）
      var stime = curTime - 20 * 1000
      //测量窗口结束值（当前时间）
      var etime = curTime

      //弱网断点缓存
      var streamTime: Long = 0
      // Walks from newest to oldest; each event's state lasts from its timestamp until etime, the
      // next newer event or now. Example: now 100 s, REMOVE at 85 s with no previous state, normal
      // at 95 s: 10 s weak, the window is cut to 85..100, so the rate is 10/15.
      for (i in stateHistory.indices.reversed()) {
        val ss: StreamStateEvent = stateHistory[i] ?: continue
        val tss: Long = ss.getTimestamp()
        // The first event at or before the window start decides the span from the window start up
        // to etime, and ends the walk.
        if (tss <= stime) {
          //历史最后一个点
          if (ss.getState() === BLMStreamState.BLMSTREAMSTATE_REMOVE) {
            streamTime += etime - stime
          }
          break
        }
        //弱网布尔值
        if (ss.getState() === BLMStreamState.BLMSTREAMSTATE_REMOVE) {
          streamTime += etime - tss
        }
        //更新结束值
        etime = tss
        //测量开始的第一个点
        if (i == 0) {
          // An oldest event with no previous state starts the window at its own timestamp; if the
          // previous state was REMOVE, the gap since the window start counts as weak.
          if (ss.getPrevState() == null) {
            stime = ss.getTimestamp()
          } else {
            if (ss.getPrevState() === BLMStreamState.BLMSTREAMSTATE_REMOVE) {
              streamTime += etime - stime
            }
          }
        }
      }

      //计算百分比
      var rate = 0.0f
      val sinterval = curTime - stime
      if (sinterval > 0)
        rate = streamTime * 1.0f / sinterval
      // FLOOR keeps two decimals, so 0.666 becomes 0.66; if the formatted text fails to parse, the
      // exception is caught and the unrounded rate is returned.
      return try {
        val df = DecimalFormat()
        df.maximumFractionDigits = 2
        df.minimumFractionDigits = 2
        //向下取整
        df.roundingMode = RoundingMode.FLOOR
        df.format(rate.toDouble()).toFloat()
      } catch (e: Exception) {
        e.printStackTrace()
        rate
      }
    }
  }


}
