/*
 * Wraps a player taken from LivePlayerPool (play) for one room and forwards most calls straight to
 * it, while keeping its own record of the chosen stream address, the preload and seek states and
 * foreground. setVideoInfo hands the video info to VideoSetting and the media source, picks an
 * address with chooseMediaUrl, and gives play a copy whose key 0 holds that address. Playback
 * events from play reach the play report before the listener set with setPlayerListener. Info
 * codes go to the report, then to the extra info callbacks in the order they were added, with the
 * SEI processor first, until one consumes them. release clears listeners, callbacks and the
 * current-player reference, then releases play.
 */
package com.baidu.searchbox.live.player

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.baidu.searchbox.live.data.pojo.LiveMultirateInfo
import com.baidu.searchbox.live.interfaces.player.IMultirateSetting
import com.baidu.searchbox.live.interfaces.player.IPlayerViewable
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.player.manager.LivePlayerPool
import com.baidu.searchbox.player.callback.IVideoPlayerCallback
import com.baidu.searchbox.player.callback.PlayerCallbackManager
import com.baidu.searchbox.player.event.VideoEvent
import com.baidu.searchbox.player.helper.IPlayerStyleSwitchHelper
import com.baidu.searchbox.player.layer.BaseKernelLayer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The live room's player: it wraps the host's player (play), picks the stream address of the room
 * (rtc, hevc or avc when the stream offers them and the device plays them, else the default url),
 * switches between bit rates, and feeds its events to the play report and the SEI processor.
 */
class RecyclePlayer(override var mediaSource: MediaSource, isBack: Boolean = false) : LiveBasePlayer(), IPlayerViewable {

    /**
     * The host's player that this class forwards to; isBack takes a replay player from the pool
     * instead of a live one. A null room id is passed to the pool as an empty string.
     */
    override var play: LivePlayer =
        if (isBack) LivePlayerPool.instance.createBackPlayer(mediaSource.roomId ?: "")
        else LivePlayerPool.instance.createPlayer(mediaSource.roomId ?: "")!!

    override val playReportProcessor: PlayReportProcessor = PlayReportProcessor()

    override val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Ids come from the companion's counter, which starts at 0 and is raised before each read, so
     * the first player gets 1 and each later one the next number.
     */
    override val playerID: Int = nextId.incrementAndGet()

    /**
     * A LinkedHashSet keeps the order in which callbacks were added, and that order decides which
     * one may consume an info code first. A callback added twice is kept once.
     */
    private val extraInfoCallbacks = LinkedHashSet<OnExtraInfoCallback>()

    override val onExtraInfoCbList: Set<OnExtraInfoCallback>
        get() = extraInfoCallbacks

    private val seiProcessor = SEIProcessor()

    /**
     * Notified in the order they were added; adding the same listener again has no effect.
     */
    private val mediaSourceChangedListeners = LinkedHashSet<IMultirateSetting.OnMediaSourceChangedListener>()

    private var videoSetting = VideoSetting()

    /**
     * The stream address chosen to play.
     */
    var mediaUrl: MediaUrl? = null
        private set

    /**
     * Null until prePlay, preload or start sets it. It is true from prePlay or preload until start
     * sets it to false.
     */
    private var preloading: Boolean? = null

    /**
     * The mode of the seek in progress. It is null when no seek is going on, and the seek-end
     * event of reportingListener clears it.
     */
    private var seeking: Int? = null

    /**
     * Follows goBackOrForeground, both when it is called on this player and when play reports the
     * change.
     */
    private var foreground = true

    /**
     * Set only by preload and never cleared, so it stays true after the preloaded stream starts.
     */
    private var fromPreload = false

    private var playerListener: IVideoPlayerCallback? = null

    init {
        // Raised here and lowered in release, so playerNum counts the players made and not yet
        // released.
        playerNum++
        mediaSource.isBackPlay = isBack
        playReportProcessor.player = this
        seiProcessor.player = this
        // The SEI processor is registered before any other callback, so it sees each info code
        // first and can consume it before later callbacks do.
        addOnExtraInfoCallback(seiProcessor)
        // Each info code goes to the play report, then to the callbacks in order, stopping at the
        // first that returns true. Looping over a copy lets the set change while a callback runs.
        play.addOnInfoListener(object : LivePlayer.OnInfoListener {
            override fun onInfo(what: Int, extra: Int, obj: Any?): Any? {
                playReportProcessor.onInfo(what, extra, obj)
                for (cb in extraInfoCallbacks.toList()) {
                    if (cb.onInfo(what, extra, obj)) {
                        break
                    }
                }
                return null
            }
        })
        // play's events go through reportingListener, so setPlayerListener only swaps the listener
        // that it forwards to and never removes the report hook.
        play.setPlayerListener(reportingListener())
    }

    override fun getClassTag(): String = "lp_RecyclePlayer"

    /**
     * The address chosen here, else the one play holds, else an empty string.
     */
    override val url: Any
        get() = mediaUrl?.url ?: play.getVideoUrl() ?: ""

    override val streamId: String
        get() = mediaSource.roomId ?: ""

    override val isPreload: Boolean?
        get() = preloading

    override val isSeeking: Int?
        get() = seeking

    override val isForeground: Boolean
        get() = foreground

    override val isFromPreload: Boolean
        get() = fromPreload

    /**
     * True when an address from the rtc, hevc or avc keys was chosen. A url set directly or by a
     * bit-rate switch is of the default kind and makes this false.
     */
    override val isTransCodecUrl: Boolean
        get() = mediaUrl != null && mediaUrl?.type != MediaUrl.MEDIA_CATEGORY_DEF

    val callbackManager: PlayerCallbackManager?
        get() = play.getPlayerCallbackManager()

    val isIPlayerViewable: Boolean
        get() = play is IPlayerViewable

    fun getVideoSetting(): VideoSetting = videoSetting

    fun isRtcPlayer(): Boolean = mediaUrl?.type == MediaUrl.MEDIA_CATEGORY_DURTC

    /**
     * Bit rates can be chosen when the stream offers several and the switch is on.
     */
    fun isClaritySupport(): Boolean =
        PlayConfig.ClarityCfg.isClaritySupport() && (videoSetting.multirateInfo?.multirateList?.size ?: 0) > 1

    /**
     * Shows the kernel's view in container (floating window, ...).
     */
    fun setContainerView(container: ViewGroup) {
        // Only a player with a kernel view of its own can move. When play is not an
        // IPlayerViewable, or has no view to give, the container is left as it was.
        val viewable = play as? IPlayerViewable ?: return
        val view: View = viewable.detachKernelView() ?: return
        // The view is taken out of where it showed before it is added to the container.
        container.addView(view)
    }

    /**
     * Takes the kernel's view out of where it shows (the room), e.g. to move it into a floating
     * window; null when the kernel has no view of its own.
     */
    override fun detachKernelView(): View? = (play as? IPlayerViewable)?.detachKernelView()

    override fun attachKernelView(kernelView: View) {
        (play as? IPlayerViewable)?.attachKernelView(kernelView)
    }

    override fun onFlotingDismiss() {
        // Called when the floating window goes away; play leaves its container.
        play.detachFromContainer()
    }

    override fun prePlay(videoInfo: HashMap<Int, String>) {
        preloading = true
        // Set before play.prePlay, so the player already has the chosen address when it prepares.
        setVideoInfo(videoInfo)
        play.prePlay()
    }

    /**
     * Same steps as prePlay(videoInfo), except that only preload sets fromPreload.
     */
    override fun preload(videoInfo: HashMap<Int, String>) {
        preloading = true
        fromPreload = true
        setVideoInfo(videoInfo)
        play.prePlay()
    }

    override fun onModelChanged(model: String) {
        play.setMode(model)
    }

    override fun setClarityInfo(multirateInfo: LiveMultirateInfo?) {
        videoSetting.setClarityInfo(multirateInfo)
    }

    override fun addOnExtraInfoCallback(onExtraInfoCallback: OnExtraInfoCallback) {
        extraInfoCallbacks.add(onExtraInfoCallback)
    }

    /**
     * Plays the stream set last.
     */
    override fun play() {
        // Goes through start, so it also clears the preload state and makes this the current
        // player.
        start()
    }

    fun addOnMediaSourceChangedListener(listener: IMultirateSetting.OnMediaSourceChangedListener) {
        mediaSourceChangedListeners.add(listener)
    }

    fun removeOnMediaSourceChangedListener(listener: IMultirateSetting.OnMediaSourceChangedListener) {
        mediaSourceChangedListeners.remove(listener)
    }

    /**
     * Plays the bit rate of the given rank; the listeners hear whether it could (result 0) or not (-1).
     */
    fun switchMediaSource(rank: Int) {
        // The first entry with that rank wins. With no multirate info, no such rank or an empty
        // url, the listeners get -1 and playback goes on unchanged.
        val item = videoSetting.multirateInfo?.multirateList?.firstOrNull { it.rank == rank }
        val url = item?.url
        if (url.isNullOrEmpty()) {
            notifyMediaSourceChanged(-1, rank)
            return
        }
        // The report is told that a switch begins before play restarts, and told its outcome
        // after.
        playReportProcessor.multiRateStart(1, rank)
        videoSetting.switchMediaSource(rank)
        // The bit-rate url is kept as the default kind, so isTransCodecUrl and isRtcPlayer read
        // false after a switch.
        mediaUrl = MediaUrl(url, MediaUrl.MEDIA_CATEGORY_DEF)
        // Stop, set the url, then start: play restarts on the new address, in the same order
        // refreshPlay uses.
        play.stop()
        play.setVideoUrl(url)
        play.start()
        playReportProcessor.multiRate(0, 1, rank)
        notifyMediaSourceChanged(0, rank)
    }

    private fun notifyMediaSourceChanged(result: Int, rank: Int) {
        // Iterates over a copy, so a listener may remove itself while it is being told.
        for (listener in mediaSourceChangedListeners.toList()) {
            listener.onMediaSourceChanged(result, rank, null)
        }
    }

    /**
     * Plays the room's stream again from its address.
     */
    fun refreshPlay() {
        // Prefers the address chosen here over the one play holds. With neither, nothing happens.
        val address = mediaUrl?.url ?: play.getVideoUrl()
        if (address.isNullOrEmpty()) {
            return
        }
        play.stop()
        play.setVideoUrl(address)
        play.start()
    }

    /**
     * Picks the address to play: rtc, then hevc, then avc when the stream has them and the device
     * plays them; the default url otherwise.
     */
    private fun chooseMediaUrl(videoInfo: HashMap<Int, String>): MediaUrl? {
        // The keys are checked in this order, and the first with a non-empty url that the codec
        // config allows wins. For example, with keys 2005 and 0 both set, hevc support gives the
        // hevc url. Without hevc support it falls through to 2004, then to 0.
        val rtc = videoInfo[2006]
        if (!rtc.isNullOrEmpty() && PlayConfig.CodecCfg.isRtcSupport()) {
            return MediaUrl(rtc, MediaUrl.MEDIA_CATEGORY_DURTC)
        }
        val hevc = videoInfo[2005]
        if (!hevc.isNullOrEmpty() && PlayConfig.CodecCfg.isSupportHevc()) {
            return MediaUrl(hevc, MediaUrl.MEDIA_CATEGORY_HEVC)
        }
        val avc = videoInfo[2004]
        if (!avc.isNullOrEmpty() && PlayConfig.CodecCfg.isSupportAvc()) {
            return MediaUrl(avc, MediaUrl.MEDIA_CATEGORY_AVC)
        }
        val def = videoInfo[0]
        // Null when no key matches; setVideoInfo then passes the info on as it is.
        return if (def.isNullOrEmpty()) null else MediaUrl(def, MediaUrl.MEDIA_CATEGORY_DEF)
    }

    /**
     * Each event goes to the play report before the outside listener, so the report already holds
     * the event when that listener reacts.
     */
    private fun reportingListener(): IVideoPlayerCallback = object : IVideoPlayerCallback {
        override fun onPrepared() {
            playReportProcessor.onPrepared()
            playerListener?.onPrepared()
        }

        override fun onStart() {
            playReportProcessor.onStart()
            playerListener?.onStart()
        }

        override fun onPause() {
            playReportProcessor.onPause()
            playerListener?.onPause()
        }

        override fun onResume() {
            playReportProcessor.onResume()
            playerListener?.onResume()
        }

        override fun onEnd(result: Int) {
            playReportProcessor.onEnd(result)
            // The SEI processor is stopped at the end of playback, as well as in stop.
            seiProcessor.onStop()
            playerListener?.onEnd(result)
        }

        override fun onError(what: Int, extra: Int, info: String?) {
            playReportProcessor.onError(what, extra, info)
            playerListener?.onError(what, extra, info)
        }

        override fun onInfo(what: Int, extra: Int) {
            playReportProcessor.onInfo(what, extra)
            playerListener?.onInfo(what, extra)
        }

        override fun onBufferStart() {
            playReportProcessor.onBufferStart()
            playerListener?.onBufferStart()
        }

        override fun onBufferEnd() {
            playReportProcessor.onBufferEnd()
            playerListener?.onBufferEnd()
        }

        override fun onSeekEnd() {
            // The seek is over, so isSeeking reads null again.
            seeking = null
            playReportProcessor.onSeekEnd()
            playerListener?.onSeekEnd()
        }

        override fun onUpdateProgress(position: Int, buffer: Int, duration: Int) {
            playReportProcessor.onUpdateProgress(position, buffer, duration)
            playerListener?.onUpdateProgress(position, buffer, duration)
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            playReportProcessor.onVideoSizeChanged(width, height)
            playerListener?.onVideoSizeChanged(width, height)
        }

        override fun onNetworkSpeedUpdate(speed: Int) {
            playReportProcessor.onNetworkSpeedUpdate(speed)
            playerListener?.onNetworkSpeedUpdate(speed)
        }

        override fun goBackOrForeground(isForeground: Boolean) {
            // Keeps foreground in step with what play reports, just as the goBackOrForeground call
            // on this player does.
            foreground = isForeground
            playReportProcessor.goBackOrForeground(isForeground)
            playerListener?.goBackOrForeground(isForeground)
        }
    }

    // ---- the stream ----

    override fun setVideoUrl(url: String) {
        // An address set directly counts as the default kind and replaces any address chosen from
        // video info.
        mediaUrl = MediaUrl(url, MediaUrl.MEDIA_CATEGORY_DEF)
        play.setVideoUrl(url)
    }

    override fun getVideoUrl(): String? = play.getVideoUrl()

    /**
     * Takes the stream's video info and plays the address chosen from it.
     */
    override fun setVideoInfo(videoInfo: HashMap<Int, String>) {
        videoSetting.set(videoInfo)
        mediaSource.videoInfo = videoInfo
        // The report starts a new round before the address is chosen, and is told prepare only
        // after play has the info.
        playReportProcessor.begin()
        val chosen = chooseMediaUrl(videoInfo)
        mediaUrl = chosen
        // A copy, so the caller's map, which is also kept in mediaSource and VideoSetting, keeps
        // its own key 0. For example, {0: a, 2005: b} with hevc supported hands play {0: b, 2005:
        // b}.
        val info = HashMap(videoInfo)
        if (chosen != null) {
            info[0] = chosen.url
        }
        play.setVideoInfo(info)
        playReportProcessor.prepare()
    }

    override fun prePlay() {
        preloading = true
        play.prePlay()
    }

    // ---- playback ----

    override fun start() {
        preloading = false
        // Held weakly, so this reference alone does not keep the player in memory.
        currentPlayer = java.lang.ref.WeakReference(this)
        playReportProcessor.start()
        play.start()
    }

    override fun pause() = play.pause()

    override fun resume() = play.resume()

    override fun resume(isForce: Boolean) = play.resume(isForce)

    override fun resumePlayer(smooth: Boolean) = play.resumePlayer(smooth)

    override fun resumeFromError() = play.resumeFromError()

    override fun stop() {
        // The SEI processor is stopped along with play.
        seiProcessor.onStop()
        play.stop()
    }

    override fun release() {
        // Clears the report state, callbacks and listeners before releasing play.
        playReportProcessor.reset()
        extraInfoCallbacks.clear()
        mediaSourceChangedListeners.clear()
        // Only clears the current player when it is this one, so releasing an older player leaves
        // a newer current player in place.
        if (currentPlayer?.get() === this) {
            currentPlayer = null
        }
        playerNum--
        play.release()
    }

    override fun seekTo(msec: Int) {
        seekTo(msec, SEEK_TYPE_NONE)
    }

    override fun seekTo(msec: Int, seekMode: Int) {
        // Recorded before play seeks; the seek-end event of reportingListener clears it.
        seeking = seekMode
        playReportProcessor.onSeekTo(msec, seekMode)
        play.seekTo(msec, seekMode)
    }

    override fun setSpeed(speed: Float) = play.setSpeed(speed)

    override fun mute(isMute: Boolean) = play.mute(isMute)

    override fun setVideoScalingMode(mode: Int) = play.setVideoScalingMode(mode)

    override fun isPlaying(): Boolean = play.isPlaying()

    override fun isPause(): Boolean = play.isPause()

    override fun isComplete(): Boolean = play.isComplete()

    override fun isError(): Boolean = play.isError()

    override fun getPosition(): Int = play.getPosition()

    override fun getDuration(): Int = play.getDuration()

    override fun getServerIpInfo(): String? = play.getServerIpInfo()

    override fun setExternalInfo(key: String, value: Any?) = play.setExternalInfo(key, value)

    override fun imCloseTimeStatistics() = play.imCloseTimeStatistics()

    override fun stopTimeStatistics() = play.stopTimeStatistics()

    override fun getPlayerStageType(): Int = play.getPlayerStageType()

    override fun saveProgressToDb() = play.saveProgressToDb()

    // ---- where it is shown ----

    override fun attachToContainer(container: ViewGroup) = play.attachToContainer(container)

    override fun detachFromContainer() = play.detachFromContainer()

    override fun getPlayerKernelLayer(): BaseKernelLayer? = play.getPlayerKernelLayer()

    override fun attachKernelLayer(kernelLayer: BaseKernelLayer) = play.attachKernelLayer(kernelLayer)

    override fun detachKernelLayer() = play.detachKernelLayer()

    override fun goBackOrForeground(isForeground: Boolean) {
        // Sets foreground now instead of waiting for play to report the change.
        foreground = isForeground
        play.goBackOrForeground(isForeground)
    }

    // ---- mode ----

    override fun setMode(mode: String) = play.setMode(mode)

    override fun checkMode(mode: String): Boolean = play.checkMode(mode)

    override fun isFloatingMode(): Boolean = play.isFloatingMode()

    override fun switchToHalf() = play.switchToHalf()

    override fun isReverseLandscape(): Boolean = play.isReverseLandscape()

    override fun enableOrientationEventHelper() = play.enableOrientationEventHelper()

    override fun disableOrientationEventHelper() = play.disableOrientationEventHelper()

    override fun setOrientationLock(isLock: Boolean) = play.setOrientationLock(isLock)

    override fun setStyleSwitchHelper(helper: IPlayerStyleSwitchHelper) = play.setStyleSwitchHelper(helper)

    override fun resetDefaultSwitchHelper() = play.resetDefaultSwitchHelper()

    override fun <T> registerContext(type: Class<T>, context: T) = play.registerContext(type, context)

    override fun <T> getPlayerContext(type: Class<T>): T? = play.getPlayerContext(type)

    // ---- listeners ----

    override fun setPlayerListener(listener: IVideoPlayerCallback?) {
        // Not passed to play. play keeps reportingListener, which forwards to this listener; null
        // stops the forwarding.
        playerListener = listener
    }

    override fun getPlayerCallbackManager(): PlayerCallbackManager? = play.getPlayerCallbackManager()

    override fun sendEvent(event: VideoEvent) = play.sendEvent(event)

    /**
     * Goes to play directly, beside the listener added in init, and not into the chain of extra
     * info callbacks.
     */
    override fun addOnInfoListener(onInfoListener: LivePlayer.OnInfoListener) = play.addOnInfoListener(onInfoListener)

    override fun removeOnInfoListener(onInfoListener: LivePlayer.OnInfoListener) = play.removeOnInfoListener(onInfoListener)

    override fun addProgressListener(listener: LivePlayer.OnProgressChangeListener) = play.addProgressListener(listener)

    override fun removeProgressListener(listener: LivePlayer.OnProgressChangeListener) = play.removeProgressListener(listener)

    override fun getInfo(key: Any?, data: Any?, cb: LivePlayer.InfoCallback<Any>?): Any? = play.getInfo(key, data, cb)

    companion object {
        private val nextId = AtomicInteger()

        /**
         * The players made and not yet released.
         */
        @JvmStatic
        var playerNum: Int = 0
            // Changed only by construction and release.
            private set
    }
}
