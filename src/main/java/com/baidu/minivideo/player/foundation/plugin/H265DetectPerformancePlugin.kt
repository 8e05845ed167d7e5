/*
 * Polls an H.265 video every 500 ms through a JobPoster while its page is visible, and reports
 * poor decoding performance. openVideo() resets the codec flag and the poor count and keeps the
 * player. notifyShow() starts polling when the page is visible and the video is H.265, and stops
 * it otherwise. Each run() re-posts itself while those conditions hold. When the poor flag is set
 * and the count exceeds MAX_POOR_TIMES, run() records -1 in the shared MediaSyncConfig, and hiding
 * the page calls onPoor().
 */
package com.baidu.minivideo.player.foundation.plugin

import com.baidu.minivideo.player.engine.MediaPlayerProxy
import com.baidu.minivideo.player.foundation.cache.MediaSyncConfig
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback
import com.baidu.minivideo.player.foundation.plugin.protocol.IPlayerConfigObtainCallback
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy
import com.baidu.minivideo.player.foundation.schedule.JobPoster
import tv.danmaku.ijk.media.player.IMediaPlayer

class H265DetectPerformancePlugin(private val onPoorH265PerformanceListener: OnPoorH265PerformanceListener) : MediaPlayerPluginAdapter(), IPagerPluginStrategy, Runnable {
    private var iMediaPlayerStateCallback: IMediaPlayerStateCallback? = null
    private var iPlayerConfigObtainCallback: IPlayerConfigObtainCallback? = null
    private var isH265: Boolean = false
    private var mediaPlayer: IMediaPlayer? = null
    private var isVisibleToUser: Boolean = false
    private var poorFrequency: Int = 0
    private var isPoor: Boolean = false

    companion object {
        var h265MediaCodecFailTimes: Int = 0
        const val DELAY_RUNNABLE = 500L
        const val GAP_PERCENT = 0.1f
        const val MAX_POOR_TIMES = 5
        const val H265 = "hevc"
        const val H265_MEDIA_CODEC_FAIL_MAX_TIMES = 3
    }

    init {
        // Assigned at construction so that notifyShow() and run() can schedule on it.
        mJobPoster = JobPoster()
    }

    override fun openVideo(iMediaPlayer: IMediaPlayer) {
        // Each new video starts as non-H.265 with a zero poor count, so polling stays off until
        // isH265 is set to true.
        isH265 = false
        poorFrequency = 0
        mediaPlayer = iMediaPlayer
    }

    override fun onInfo(what: Int, extra: Int, isPlaying: Boolean) {
        if (what == 904) {
            val isProxy = mediaPlayer is MediaPlayerProxy
        }
    }

    override fun setVideoStateMachine(listener: IMediaPlayerStateCallback) {
        iMediaPlayerStateCallback = listener
    }

    override fun setPlayerConfigObtainCallback(callback: IPlayerConfigObtainCallback?) {
        iPlayerConfigObtainCallback = callback
    }

    override fun notifyShow(isVisibleToUser: Boolean, isFistPlay: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isH265) {
            mJobPoster.scheduleDelay(this, DELAY_RUNNABLE)
        } else {
            mJobPoster.removeCallbacks(this)
        }
        // The threshold is strict, so a count of exactly 5 does not trigger onPoor(). It fires
        // only on the hidden branch.
        if (!isVisibleToUser && isPoor && poorFrequency > MAX_POOR_TIMES && isH265) {
            onPoorH265PerformanceListener.onPoor()
        }
    }

    override fun run() {
        iMediaPlayerStateCallback?.also {
            if (mediaPlayer is MediaPlayerProxy
                    && isH265 && isVisibleToUser) {
                MediaPlayerStateIdentifier.isInPlaybackState(it)
            }
            if (isVisibleToUser && isH265) {
                // Re-posting itself keeps the 500 ms loop alive. The loop ends once the page is
                // hidden or notifyShow() removes the callback.
                mJobPoster.scheduleDelay(this, DELAY_RUNNABLE)
            }
            if (isPoor && poorFrequency > MAX_POOR_TIMES && isH265) {
                MediaSyncConfig.getInstance().recordH265Performance(-1)
            }
        }
    }

    interface OnPoorH265PerformanceListener {
        fun onPoor()
    }
}
