/*
 * Relays pager and player events to two listeners on the main thread. Showing the page fires the
 * download-complete callback at once and again 200 ms later. Info code 904 marks the first render
 * and fires the prepared callback. A later start() repeats the prepared callback only while the
 * state machine reports playback and 904 has been seen. Hiding the page or calling clear() cancels
 * the pending delayed callback, and clear() also forgets the first render.
 */
package com.baidu.minivideo.player.foundation.plugin

import android.os.Handler
import android.os.Looper
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy
import com.baidu.minivideo.player.utils.PlayerUtils

class AdStrategyPlugin(private val onDownloadCompleteListener: SegmentPlugin.OnDownloadCompleteListener, private val onMediaPlayPreparedListener: MediaPlayerPreparedPlugin.OnMediaPlayPreparedListener): MediaPlayerPluginAdapter(), IPagerPluginStrategy {
    private var iMediaPlayerStateCallback: IMediaPlayerStateCallback? = null
    /**
     * Set by info code 904 and reset only by clear(). It gates the prepared callback in
     * startOnMainThread().
     */
    private var isFirstRendered: Boolean = false
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private const val DELAY_DOWNLOAD_COMPLETED = 200L
    }

    override fun notifyShow(isVisibleToUser: Boolean, isFistPlay: Boolean) {
        if (isVisibleToUser) {
            downloadComplete()
        } else {
            // This cancels only the pending 200 ms repeat, because the immediate call has already
            // run.
            handler.removeCallbacks(mDownloadCompleteDelayRunnable)
        }
    }

    private val mDownloadCompleteDelayRunnable = Runnable {
        invokeDownloadCompleteListener()
    }

    override fun setVideoStateMachine(listener: IMediaPlayerStateCallback?) {
        this.iMediaPlayerStateCallback = listener
    }

    override fun start() {
        if (PlayerUtils.isMainThread()) {
            startOnMainThread()
        } else {
            handler.post {
                startOnMainThread()
            }
        }
    }

    private fun startOnMainThread() {
        // Both conditions must hold, so a playback state before the first 904 does not fire the
        // callback.
        if (iMediaPlayerStateCallback?.let { MediaPlayerStateIdentifier.isInPlaybackState(it)} == true && isFirstRendered) {
            onMediaPlayPreparedListener.onMediaPlayerPrepared()
        }
    }

    override fun onInfo(what: Int, extra: Int, isPlaying: Boolean) {
        if (PlayerUtils.isMainThread()) {
            handleInfo(what, extra)
        } else {
            handler.post {
                handleInfo(what, extra)
            }
        }
    }

    private fun handleInfo(what: Int, extra: Int) {
        if (what == 904) {
            isFirstRendered = true
            onMediaPlayPreparedListener.onMediaPlayerPrepared()
        }
    }

    private fun invokeDownloadCompleteListener() {
        if (PlayerUtils.isMainThread()) {
            notifyProxyCompleted()
        } else {
            handler.post {
                notifyProxyCompleted()
            }
        }
    }

    private fun notifyProxyCompleted() {
        onDownloadCompleteListener.onProxyCompleted()
    }

    private fun downloadComplete() {
        invokeDownloadCompleteListener()
        // Removing the runnable before posting keeps at most one delayed repeat pending. Repeated
        // shows restart the 200 ms timer instead of stacking calls.
        handler.removeCallbacks(mDownloadCompleteDelayRunnable)
        handler.postDelayed(mDownloadCompleteDelayRunnable, DELAY_DOWNLOAD_COMPLETED)
    }

    override fun clear() {
        isFirstRendered = false
        handler.removeCallbacks(mDownloadCompleteDelayRunnable)
    }
}
