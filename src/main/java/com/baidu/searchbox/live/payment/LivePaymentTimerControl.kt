package com.baidu.searchbox.live.payment

import android.os.Handler
import android.os.Looper
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * Counts the seconds a viewer watches a paid live room's free preview: started with the free time
 * left, paused and resumed with playback; when the free time is used up it stops and tells the
 * room's store (PreviewTimeout). costPlayTime is what was watched since the last reset.
 */
class LivePaymentTimerControl private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var store: Store<LiveState>? = null
    private var freeTime = 0
    private var running = false

    @Volatile
    var costPlayTime = 0
        private set

    private val tick = object : Runnable {
        override fun run() {
            costPlayTime++
            if (costPlayTime >= freeTime) {
                stopTiming()
                store?.dispatch(LiveAction.PlayerAction.PreviewTimeout)
            } else {
                handler.postDelayed(this, INTERVAL)
            }
        }
    }

    fun startTiming(store: Store<LiveState>?, freeTime: Int) {
        this.store = store
        this.freeTime = freeTime
        stopTiming()
        resumeTiming()
    }

    fun stopTiming() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun resumeTiming() {
        if (running || store == null) {
            return
        }
        running = true
        handler.postDelayed(tick, INTERVAL)
    }

    fun reset() {
        stopTiming()
        costPlayTime = 0
        store = null
    }

    companion object {
        private const val INTERVAL = 1000L
        private val instance by lazy { LivePaymentTimerControl() }

        @JvmStatic
        fun get(): LivePaymentTimerControl = instance
    }
}
