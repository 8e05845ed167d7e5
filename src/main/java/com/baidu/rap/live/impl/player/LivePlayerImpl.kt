/*
 * Adapts UniversalPlayer with a named kernel layer to the LivePlayer interface. It fans kernel
 * info events out to registered info listeners and, for one info code, to progress listeners.
 * Audio focus changes are handled on the UI thread and pause through the kernel with a reason code
 * that also decides whether a later non-forced resume is allowed. Stop and release first record a
 * stop timestamp through setExternalInfo.
 */
package com.baidu.rap.live.impl.player

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.player.UniversalPlayer
import com.baidu.searchbox.player.layer.BaseKernelLayer
import com.baidu.searchbox.player.utils.MainThreadUtil

open class LivePlayerImpl(roomId:String) : UniversalPlayer<BaseKernelLayer>(null, BaseKernelLayer("NormalVideoKernel"),roomId), LivePlayer {
    /**
     * A set, so registering the same listener twice delivers each event to it once.
     */
    private val infoListeners: MutableSet<LivePlayer.OnInfoListener> = mutableSetOf()
    /**
     * Set only by pauseWithFocusReason; true after a pause with reason 1, which blocks non-forced
     * resume.
     */
    private var autoResumeDisabled = false
    private val progressListeners: MutableList<LivePlayer.OnProgressChangeListener> = mutableListOf()

    override fun seekTo(msec: Int, seekmode: Int) {
        //do nothing
    }

    override fun resetDefaultSwitchHelper() {
        //do nothing
    }

    override fun saveProgressToDb() {
        //do nothing
    }

    override fun setupPlayer(context: Context, kernelLayer: BaseKernelLayer?) {
        super.setupPlayer(context, kernelLayer)
        // The layer container is made non-clickable after the parent has built it, so this must
        // follow super.setupPlayer.
        layerContainer.isClickable = false
    }

    override fun onInfo(what: Int, extra: Int, obj: Any?): Boolean {
        // For info code 910, progress listeners receive the current position, buffered position
        // and duration before any info listener runs.
        if (what == 910) {
            notifyProgress(position, bufferingPosition, duration)
        }
        infoListeners.forEach { it.onInfo(what, extra, obj) }
        // Info listeners are told first; the result returned is whatever the parent's handler
        // gives.
        return super.onInfo(what, extra, obj)
    }

    override fun addOnInfoListener(onInfoListener: LivePlayer.OnInfoListener) {
        infoListeners.add(onInfoListener)
    }

    override fun removeOnInfoListener(onInfoListener: LivePlayer.OnInfoListener) {
        infoListeners.remove(onInfoListener)
    }

    override fun resume(isForce: Boolean) {
        // Nothing happens unless paused; forced resume calls the parent directly, while non-forced
        // resume calls the no-argument resume only if autoResumeDisabled is false, e.g. after
        // pauseWithFocusReason(2) it resumes, after pauseWithFocusReason(1) it stays paused.
        if (isPause()) if (isForce) super.resume() else if (!this.autoResumeDisabled) resume()
    }

    override fun prePlay() {
        val uri = mVideoTask.videoUrl
        // Returns without playing when no URL has been set yet.
        if (uri.isNullOrEmpty()) {
            return
        }
        // Calls the parent's doPlay rather than this class's override, so pre-play does not
        // request audio focus.
        super.doPlay()
    }

    override fun doPlay() {
        super.doPlay()
        // Audio focus is requested after playback has been started by the parent.
        requestAudioFocus();
    }

    override fun addProgressListener(listener: LivePlayer.OnProgressChangeListener) {
        progressListeners.add(listener)
    }

    override fun removeProgressListener(listener: LivePlayer.OnProgressChangeListener) {
        progressListeners.remove(listener)
    }

    fun notifyProgress(position: Int, bufferingPosition: Int, duration: Int) {
        progressListeners.forEach { it.onUpdateProgress(position, bufferingPosition, duration) }
    }

    fun pauseWithFocusReason(reason: Int) {
        // Reason 1 disables auto resume; any other reason re-enables it.
        autoResumeDisabled = (reason == 1)
        pauseWithKernel(reason, true)
    }

    /**
     * Pause the player internally with the specified reason
     *
     * @param reason       The reason to pause the player
     * @param performPause Whether to pause the kernel directly instead of the default internal pause
     */
    private fun pauseWithKernel(reason: Int, performPause: Boolean) {
        if (performPause) {
            // The kernel branch does nothing when there is no kernel layer; otherwise it notifies
            // the control trigger, pauses the kernel, then pauses statistics, in that order.
            mKernelLayer?.also {
                mVideoSession.controlEventTrigger.pause(reason)
                it.pause()
                getStatDispatcher().pause()
            }
        } else {
            // The parent's internal pause receives true only for reason 1.
            super.pauseInternal(reason == 1)
        }
    }

    override fun setMode(mode: String) {
        mCurrentMode = mode;
    }

    override fun setVideoInfo(videoInfo: HashMap<Int, String>?) {
        val url = if (videoInfo != null) {
            // The URL is taken from key 0; a null map or a missing key leaves the current URL
            // unchanged.
            videoInfo[0]
        } else {
            null
        }
        if (url != null) {
            super.setVideoUrl(url)
        }
    }

    // audio focus listener
    override fun onAudioFocusChanged(focusChange: Int) {
        // Focus changes from outside pass true, so the parent's own focus handler is skipped.
        handleAudioFocusChange(focusChange, true)
    }

    private fun handleAudioFocusChange(focusChange: Int, isOuterRequest: Boolean) {
        if (!isOuterRequest) {
            super.onAudioFocusChanged(focusChange)
        }

        // A muted player ignores focus changes entirely.
        if (isPlayerMute()) {
            return
        }

        // The reaction runs on the UI thread, so it can happen after this method has returned.
        MainThreadUtil.runOnUiThread {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    if (isPlaying){
                        // Pauses with reason 2, which leaves auto resume enabled, and only marks
                        // focus as lost without abandoning it.
                        pauseWithFocusReason(2)
                    }
                    mHasAudioFocus = false
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    if (isPlaying){
                        pauseWithFocusReason(2)
                    }
                    // A permanent loss also abandons focus, unlike the transient case.
                    abandonAudioFocus()
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // Gaining focus resumes only a paused player that is in the foreground.
                    if (isPause && isForeground) {
                        resume()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun stop() {
        // The stop timestamp is recorded before the parent stops.
        stopTimeStatistics()
        super.stop()
    }

    override fun release() {
        stopTimeStatistics()
        super.release()
        // Progress listeners are cleared after the parent releases.
        progressListeners.clear()

    }

    override fun checkMode(mode: String): Boolean {
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(mCurrentMode, mode)
    }

    override fun getInfo(key: Any, data: Any?, cb: LivePlayer.InfoCallback<Any>?): Any? {

        // Only the key "getUri" yields a value (the current URL); every other key yields null, and
        // the callback gets code 0 with that same value.
        val ret :Any? = if (key == "getUri") {
            mVideoTask.videoUrl
        }else {
            null
        }
        cb?.onResult(0, ret)
        return ret
    }

    override fun getPlayerStageType() = 8
    override fun imCloseTimeStatistics() {
        // Sends a map holding a numeric type code and the current time in milliseconds under the
        // "statistics_info" key.
        val statisticsInfo = HashMap<String, String>()
        statisticsInfo.put(
            "type", 20487
                .toString()
        );

        statisticsInfo.put(
            "im_close_time", System.currentTimeMillis().toString()
        );

        setExternalInfo("statistics_info", statisticsInfo);
    }

    override fun stopTimeStatistics() {
        // Same shape as imCloseTimeStatistics, with a different type code and a "stop_time" key.
        val statisticsInfo = HashMap<String, String>()

        statisticsInfo.put(
            "type", 20513
                .toString()
        );

        statisticsInfo.put(
            "stop_time", System.currentTimeMillis().toString()
        );

        setExternalInfo("statistics_info", statisticsInfo);

    }
}
