/*
 * Runs a repeating heartbeat on the main looper. start posts a message, and each time that message
 * is handled, the stored HeartBeatInfo and the 2000 timeout go to the ChatListCallback, and the
 * message is posted again after the interval. The running flag gates every tick. stop clears that
 * flag and removes all pending messages, so a later start begins a fresh loop.
 */
package com.baidu.live.chat.action

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.live.chat.model.HeartBeatInfo
import com.baidu.searchbox.live.utils.log

class HeartBeatManager {
    private var running = false
    private var listener: ChatListCallback? = null
    private var heartBeatInfo: HeartBeatInfo? = null

    private var lastBeatTime = 0L
    private var beatCount: Long = 0
    private var interval = 2000L
    private val messageWhat = 100
    private val timeout = 2000
    private val logTag = "SendHeartBeatMiddleware"

    // Sends a heartbeat and reschedules itself every interval while running.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (messageWhat == msg.what) {
                // Once stop has run, the loop ends here without posting another message.
                if (!running) {
                    return
                }

                val now = System.currentTimeMillis()
                lastBeatTime = now
                beatCount++

                if (listener != null && heartBeatInfo != null) {
                    listener?.onChatListLoaded(heartBeatInfo, timeout)
                    log(logTag, "sendHeartBeatMessage => ${heartBeatInfo?.toJson()}")
                }

                // The interval is read on every tick, so a change from setIntervalSeconds applies
                // from the next reschedule.
                sendMessageDelayed(obtainMessage(messageWhat), interval)
            }
        }
    }

    // Values outside 1..59 seconds fall back to the 2 second default.
    fun setIntervalSeconds(second: Int) {
        // For example, 5 gives 5000 ms, while 0 or 60 gives 2000 ms.
        interval = if (second in 1..59) {
            second * 1000L
        } else {
            2000L
        }
    }

    fun setListener(listener: ChatListCallback) {
        this.listener = listener
    }

    fun setHeartBeatInfo(heartBeatInfo: HeartBeatInfo) {
        this.heartBeatInfo = heartBeatInfo
    }

    fun hasHeartBeatInfo() : Boolean {
        return heartBeatInfo != null
    }

    private fun reset() {
        log(logTag, "reset $beatCount $lastBeatTime")
        running = false
        // A null token removes every pending message of this handler, which breaks the
        // self-posting chain.
        handler.removeCallbacksAndMessages(null)
    }

    fun start() {
        // This guard keeps a second start from queuing a parallel chain of messages.
        if (!running) {
            running = true
            handler.sendEmptyMessage(messageWhat)
        }
    }

    fun stop() {
        reset()
    }
}
