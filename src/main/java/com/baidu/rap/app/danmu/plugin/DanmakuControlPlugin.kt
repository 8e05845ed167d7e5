/*
 * Keeps a DanmuController in step with video playback as a media player plugin. Player lifecycle
 * callbacks start, stop or clear the controller and turn the VideoProgressUpdater on or off. While
 * it runs, the updater reads the current position through stateCallback every 100 ms and forwards
 * it to controller.onProgress, and it stops by itself once the player is in the completed state.
 * setVideoStateMachine must be called before seek, because seek reads stateCallback with !!.
 */
package com.baidu.rap.app.danmu.plugin

import android.os.Handler
import android.os.Message
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier
import com.baidu.rap.app.danmu.DanmuController
import tv.danmaku.ijk.media.player.IMediaPlayer

class DanmakuControlPlugin(
        private var controller: DanmuController?) : MediaPlayerPluginAdapter() {
    private var stateCallback: IMediaPlayerStateCallback? = null
    /**
     * Handler() binds to the looper of the thread that first touches progressUpdater, so that
     * first use must happen on a looper thread.
     */
    private val progressUpdater: VideoProgressUpdater by lazy {
        VideoProgressUpdater()
    }

    override fun setVideoStateMachine(listener: IMediaPlayerStateCallback?) {
        this.stateCallback = listener
    }

    override fun onInfo(what: Int, extra: Int, isPlaying: Boolean) {
        when (what) {
            // Code 701 stops the barrage, 702 restarts it only while playing, and every other code
            // is ignored.
            701 -> pause()
            702 -> if (isPlaying) {
                resume()
            }
            else -> {

            }
        }
    }

    override fun targetStart() {
        Logger2.d(TAG, "targetStart() ...")
        resume()
    }

    override fun pause() {
        Logger2.d(TAG, "pause() ...")
        progressUpdater.cancel()
        controller?.onStop()
    }

    override fun resume() {
        Logger2.d(TAG, "resume() ...")
        progressUpdater.schedule()
        controller?.onStart()
    }

    override fun seek() {
        Logger2.d(TAG, "seek() ...")
        if (this.controller != null) {
            controller?.seekTo(
                MediaPlayerStateIdentifier.getCurrentPosition(this.stateCallback!!))
        }

    }

    override fun release() {
        Logger2.d(TAG, "release() ...")
        progressUpdater.cancel()
        controller?.onResume()
    }

    override fun reset() {
        Logger2.d(TAG, "reset() ...")
        progressUpdater.cancel()
    }

    /**
     * Stops polling like reset, then also pauses the controller.
     */
    override fun destroy() {
        Logger2.d(TAG, "destroy() ...")
        reset()
        controller?.onPause()
    }

    override fun clear() {
        Logger2.d(TAG, "clear() ...")
        reset()
    }

    private fun updateDanmuProgress(progress: Int) {
        this.controller?.onProgress(progress)
    }

    /**
     * At completion, polling stops and the controller's data is cleared.
     */
    override fun onCompletion() {
        Logger2.d(TAG, "onCompletion() ...")
        progressUpdater.cancel()
        controller?.clearData()
    }

    override fun onError(mp: IMediaPlayer, handle: Boolean, what: Int, extra: Int, playerType: Int) {
        Logger2.d(TAG, "onError() ...")
        progressUpdater.cancel()
        controller?.onPause()
    }

    private fun reportPosition() {
        if (this.stateCallback != null) {
            updateDanmuProgress(
                MediaPlayerStateIdentifier.getCurrentPosition(this.stateCallback!!))
        }
    }

    inner class VideoProgressUpdater : Handler() {
        /**
         * Guards against running two message loops: calling schedule twice sends only one message,
         * and cancel does nothing when the updater is idle.
         */
        private var scheduled: Boolean = false

        fun schedule() {
            if (!this.scheduled) {
                this.scheduled = true
                this.sendEmptyMessage(0)
            }
        }

        fun cancel() {
            if (this.scheduled) {
                this.removeMessages(0)
                this.scheduled = false
            }

        }

        /**
         * Each message reports the position once, then posts the next message 100 ms later, so a
         * playing video is reported about ten times a second.
         */
        override fun handleMessage(msg: Message) {
            this@DanmakuControlPlugin.reportPosition()
            if (this@DanmakuControlPlugin.stateCallback != null
                && MediaPlayerStateIdentifier.isInCompletedState(
                    this@DanmakuControlPlugin.stateCallback!!)) {
                // Clearing the flag without posting ends the loop and lets a later schedule()
                // start it again.
                this.scheduled = false
            } else {
                this.sendEmptyMessageDelayed(0, 100L)
            }

        }
    }

    companion object {
        const val TAG = "DanmaKuControlPlugin"
    }

}
