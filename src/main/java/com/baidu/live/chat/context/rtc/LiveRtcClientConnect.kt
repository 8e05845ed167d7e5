/*
 * Paces RTC room logins on the main looper. startDelayLogin posts a message that calls the
 * callback 2000 ms later, unless cancelDelayLogin runs first. The callback is told whether the 15
 * s retry window has already passed. Callers record each attempt, success and failure, and
 * tryMoreConnect and isConnectSucc read those counters to decide whether to keep trying. reset
 * clears the counters, and onRelease also drops pending messages.
 */
package com.baidu.live.chat.context.rtc

import android.os.Handler
import android.os.Looper
import android.os.Message

class LiveRtcClientConnect {

    private var tryLoginMS = 0L          //start try to login time
    private var retryNum = 0            //retry num
    private var failNum = 0             //fail num
    private var succNum = 0             //succ num

    private var callback: DelayLogin? = null
    private var isCancel: Boolean = false


    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == LOGIN_MSG) {
                doLogin()
            }
        }
    }

    interface DelayLogin {
        fun onStartConnect(isTimeout: Boolean)
    }

    fun startDelayLogin(callback: DelayLogin) {
        this.isCancel = false
        this.callback = callback
        // Removing first keeps at most one login message queued, so calling startDelayLogin again
        // restarts the full delay.
        handler.removeMessages(LOGIN_MSG)
        handler.sendEmptyMessageDelayed(LOGIN_MSG, RTC_DELAY_LOGIN)
    }

    fun cancelDelayLogin() {
        isCancel = true
        handler.removeMessages(LOGIN_MSG)
    }

    fun loginSucc() {
        succNum++
        tryLoginMS = 0
    }

    fun loginFail() {
        failNum++
    }

    fun tryLogin() {
        retryNum++
        if (tryLoginMS == 0L) {
            tryLoginMS = System.currentTimeMillis()
        }
    }

    fun reset() {
        succNum = 0
        failNum = 0
        retryNum = 0;
        tryLoginMS = 0
    }

    fun tryMoreConnect(): Boolean {
        // For example, with tryLoginMS = 1000 and a current time of 16500, 16500 > 16000 gives
        // false even after only 3 retries. A retryNum of 16 also gives false.
        return (retryNum <= MAX_CONNECT_NUM && (tryLoginMS <= 0 || System.currentTimeMillis() <= tryLoginMS + MAX_CONNECT_MS))
    }

    fun isConnectSucc(): Boolean {
        // This stays true until three failures are counted, and stays true at any failure count
        // once a success has been recorded.
        return failNum < MAX_LOGIN_NUM || succNum != 0
    }

    fun onRelease() {
        reset()
        handler?.apply {
            removeCallbacksAndMessages(null)
        }
    }




    private fun doLogin() {
        if (isCancel) return
        callback?.onStartConnect(tryLoginMS > 0 && System.currentTimeMillis() > tryLoginMS + MAX_CONNECT_MS)
    }

    companion object {
        const val RTC_DELAY_LOGIN = 2000L
        const val MAX_CONNECT_MS = 15 * 1000L
        const val MAX_CONNECT_NUM = 15
        const val MAX_LOGIN_NUM = 3

        const val LOGIN_MSG = 102;
    }

}
