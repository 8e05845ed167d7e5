/*
 * Runs a repeating heartbeat on the main thread. startSendLoop posts a message to a main-looper
 * Handler; each tick records the time, bumps a counter, passes the stored heartbeat info with a
 * fixed op code to the listener when both are set, and reposts itself after timeInterval. The
 * isRun flag is shared by the loop, start and stop. stopSendLoop clears the flag and drops pending
 * messages, which ends the chain.
 */
package com.baidu.searchbox.live.rtc

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.searchbox.live.utils.log

class BLPAVSendHeartBeatMiddleware {
    private var updateTime = 0L
    private var count = 0L
    private var heartBeatInfo: BLPAVHeartBeatInfo? = null
        private set
    private var listener: BLPAVSendHeartBeatListener? = null
    private val TIME_MSG = 100
    private var timeInterval = 2000L

    private val opCode = 2000

    var isRun = false
        private set


    private val tag = "SendHeartBeatMiddleware"
    fun setInterval(interval: Int) {
        // Only 1 to 59 seconds are accepted, so 5 gives 5000 ms while 0 or 60 fall back to 2000
        // ms; the new value applies from the next repost.
        if (interval in 1..59) {
            timeInterval = interval * 1000L
        } else {
            timeInterval = 2000L
        }
    }

    fun setSendHeartBeatListener(listener: BLPAVSendHeartBeatListener) {
        this.listener = listener
    }

    fun setHeartBeatInfo(heartBeatInfo: BLPAVHeartBeatInfo) {
        this.heartBeatInfo = heartBeatInfo
    }

    fun isHasHeartBeatInfo(): Boolean {
        return this.heartBeatInfo != null
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                TIME_MSG -> {
                    // Ends the chain once the loop has been stopped, so no further tick is posted.
                    if (!isRun) return
                    updateTime = System.currentTimeMillis()
                    count++
                    if (null != listener && heartBeatInfo != null) {
                        listener?.sendHeartBeatMessage(heartBeatInfo!!, opCode)
                        log(log = "sendHeartBeatMessage => ${heartBeatInfo?.toJson()}")
                    }
                    // Reposting at the end keeps the loop alive: the first tick runs at once, then
                    // one every timeInterval.
                    this.sendMessageDelayed(this.obtainMessage(TIME_MSG), timeInterval)
                }
            }
        }
    }

    private fun reset() {
        log(tag, "reset $count $updateTime")
        isRun = false
        // Null removes every pending message of this handler, cutting the chain.
        handler.removeCallbacksAndMessages(null)
    }

    fun startSendLoop() {
        // The flag stops a second start from creating a parallel message chain.
        if (!isRun) {
            isRun = true
            handler.sendEmptyMessage(TIME_MSG)
        }
    }

    fun stopSendLoop() {
        reset()
    }

}
