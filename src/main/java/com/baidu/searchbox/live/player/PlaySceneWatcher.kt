package com.baidu.searchbox.live.player

import com.baidu.searchbox.live.lib.NetWorkUtils

/**
 * Watches what happened around a stall of the player: the first frame, seeks, switches of the bit
 * rate and changes of the network, with their times, so that the stall report can tell what led to
 * it.
 */
class PlaySceneWatcher {

    /** When the stall now going on started. */
    var bufferingStartTime = 0L
        private set

    /** From the last network change to the stall's start; -1 when the network did not change. */
    var bufferNetChangePassedMs = -1L
        private set

    /** The network before the last change, and at the stall's start. */
    var beforeBufferNet: String? = null
        private set
    var bufferStartNet: String? = null
        private set

    /** From the end of the stall before to this one's start; -1 for the first. */
    var bufferIntervalMs = -1L
        private set

    var seekStartTimeStampMs = 0L
        private set
    var seekEndTimeStampMs = 0L
        private set

    /** 1 while a seek goes on, 2 when the last one has just ended (until the next stall), 0 else. */
    var seekmode = 0
        private set

    var multrateChangeStartTimeStamp = 0L
        private set
    var multrateChangeEndStartTimeStamp = 0L
        private set

    private var firstFrameTimeStampMS = 0L
    private var lastBufferEndTime = 0L

    fun getFirstFrameTimeStampMS(): Long = firstFrameTimeStampMS

    fun onFirstFrame() {
        firstFrameTimeStampMS = System.currentTimeMillis()
    }

    fun onSeekStart(msec: Int, seekMode: Int) {
        seekStartTimeStampMs = System.currentTimeMillis()
        seekmode = 1
    }

    fun onSeekEnd() {
        seekEndTimeStampMs = System.currentTimeMillis()
        seekmode = 2
    }

    fun onMultrateChangeStart() {
        multrateChangeStartTimeStamp = System.currentTimeMillis()
    }

    fun onMultrateChangeEnd() {
        multrateChangeEndStartTimeStamp = System.currentTimeMillis()
    }

    fun onBufferStart() {
        bufferingStartTime = System.currentTimeMillis()
        bufferStartNet = NetWorkUtils.getNetworkClass()
        beforeBufferNet = netBeforeChange
        bufferNetChangePassedMs = if (lastNetChangeTime > 0) bufferingStartTime - lastNetChangeTime else -1L
        bufferIntervalMs = if (lastBufferEndTime > 0) bufferingStartTime - lastBufferEndTime else -1L
    }

    fun onBufferEnd() {
        lastBufferEndTime = System.currentTimeMillis()
        if (seekmode == 2) {
            seekmode = 0
        }
    }

    companion object {
        @Volatile
        private var lastNetChangeTime = 0L

        @Volatile
        private var lastNet: String? = null

        @Volatile
        private var netBeforeChange: String? = null

        /**
         * The network changed: remembered for the stalls that follow.
         */
        @JvmStatic
        fun onNetChanged() {
            lastNetChangeTime = System.currentTimeMillis()
            netBeforeChange = lastNet
            lastNet = NetWorkUtils.getNetworkClass()
        }
    }
}
