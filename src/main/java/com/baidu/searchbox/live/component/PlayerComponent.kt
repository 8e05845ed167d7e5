/*
 * Drives the live room's video player from the shared LiveState store. onCreate subscribes, and
 * each dispatched action is routed through subscribe to create, start, refresh, mute, seek or
 * release a LivePlayer obtained from LivePlayerService. A ResSuccess action resets the player,
 * stores the new LiveBean and, once the player core is installed, chooses live, ended or playback
 * handling by room status. Player callbacks update videoState and dispatch LiveAction events back
 * into the same store. Lifecycle callbacks set inBackground and the audio-chat flag, and these two
 * flags decide whether a new stream may be started.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.arch.frame.FrameSubscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.LiveFormat
import com.baidu.searchbox.live.data.VideoState
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.di.manager.ILivePlayerExtInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.helper.PlaybackHelper
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.player.setFullMode
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.StatusBarUtils
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.utils.requestPortrait
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.PlayerView
import com.baidu.searchbox.player.callback.IVideoPlayerCallback
import com.baidu.searchbox.player.event.LayerEvent
import com.baidu.searchbox.player.event.VideoEvent
import com.baidu.searchbox.player.layer.BaseKernelLayer

import java.util.HashMap

/**
 * store stays null until onCreate, so every store?.dispatch made before that point does nothing.
 */
class PlayerComponent : UiComponent(), FrameSubscriber<LiveState> {

    /**
     * Built on first access; createView returns it, and createPlayer attaches each new player into
     * it as a ViewGroup.
     */
    val view by lazy { PlayerView(context) }

    /**
     * Set true in onPrepared and reset by playError for live rooms; while false, startPlayLive
     * adds the landscape cover image to the video info.
     */
    private var isFirstPlaySuccess = false
    /**
     * Set true at the start of checkLiveStatus and false for status 3; read by the Created action,
     * the play-duration logic in onStart, and playError.
     */
    private var isLive = false

    private var store: FrameStore<LiveState>? = null

    var player: LivePlayer? = null

    /**
     * Last stream handed to startPlayLive; setVideoSource compares against it to choose between
     * resuming and restarting, and tryPlayLive uses it as its default.
     */
    private var urlFormat: LiveFormat? = null //当前的直播流

    var liveBean: LiveBean? = null
    /**
     * Written by reset, startPlayLive and the player callbacks; onEnd reads it so that playNext
     * runs at most once until another callback writes a new state.
     */
    private var videoState = VideoState.Idl
    /**
     * Created only for status 3 rooms; reset clears its current URL but keeps the helper.
     */
    private var playbackHelper: PlaybackHelper? = null

    private var inBackground = false             // 表示app是否在后台
    private var isVideoMuteByUser = false        // 表示视频是否被用户静音
    private var isShowChatPlayer = false         // 表示音麦是否在线
    private var isFullLandScreen = false

    private var kernelLayer: BaseKernelLayer? = null //因为暂存内核,音麦上线前需要移除内核

    override fun onCreate() {
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "onCreate")
        }

        // From here on, subscribe receives the store's states; onDestroy unsubscribes.
        store = manager.store
        store?.subscribe(this)
    }

    override fun createView(): View {
        // Not clickable; taps on the player are handled instead through
        // GestureAction.SingleTapAction in subscribe.
        view.isClickable = false
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_player
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // isFullLandScreen is read only by showControls.
        isFullLandScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        store?.dispatch(LiveAction.Orientation(newConfig.orientation))
    }

    /**
     * 状态订阅
     */
    override fun subscribe(state: LiveState) {
        // Each branch matches one action type of the latest state; action types not listed are
        // ignored.
        val action = state.action

        if (action is LiveAction.CoreAction.ResSuccess) {
            // A response restarts playback only when the state allows a stream; reset runs first
            // so the old player is released before the new bean is stored.
            if (state.canPlayStream()) {
                reset()
                liveBean = action.data
                liveBean?.let {
                    // checkLiveStatus is deferred until the player core is installed.
                    checkPlayerRuntime { checkLiveStatus(it) }
                }
            }
        } else if (action is LiveAction.PlayerAction.Refresh) {
            refreshPlay()
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            imNotifyEndLive(action.data)
        } else if (action is LiveAction.IMAction.IMPushRtmpChange) {
            if (action.data.isNotEmpty()) {
                val message = action.data[0]
                // 104: 直播流地址变更消息
                if (message.data != null && 104.toString() == message.type) {
                    // The new LiveFormat is compared with urlFormat in setVideoSource: an equal
                    // stream only resumes the player, a different one restarts playback.
                    tryPlayLive(configLiveBean(message.data.liveRTMPUrl, message.data.liveFLVUrl))
                }
            }
        } else if (action is LiveAction.PlayerAction.Mute) {
            muteVideo(action.isMute)
        } else if (action is LiveAction.Orientation) {
            // Full mode is on only for horizontal full screen.
            player?.setFullMode(state.screen == Screen.HFull)
        } else if (action is LiveAction.NetWorkChangeAction) {
            // Network changes are ignored during audio chat; on reconnect an errored player
            // resumes from error, otherwise the live status is checked again, which can create a
            // new player.
            if (isShowChatPlayer) return
            if (action.connect) {
                if (player?.isError == true) {
                    player?.resumeFromError()
                } else {
                    liveBean?.let {
                        checkPlayerRuntime { checkLiveStatus(it) }
                    }
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            // The player survives detach only while in floating mode; with no player the branch
            // still runs and clears liveBean.
            if (player == null || player?.isFloatingMode() != true) {
                player?.release()
                player = null
                liveBean = null
            }
        } else if (action is LiveAction.PlayerAction.OnDragProgress) {
            // Brings the player out of error, completed or paused state first, then seeks to the
            // dragged position.
            player?.let {
                if (it.isError) {
                    it.resumeFromError()
                } else if (it.isComplete) {
                    it.resumePlayer(true)
                } else if (it.isPause) {
                    it.resume()
                }
            }
            player?.seekTo(action.position)
        } else if (action is LiveAction.SpeedAction.OnPlaySpeedChange) {
            player?.setSpeed(action.speed)
        } else if (action is LiveAction.VoiceAction.LiveAudioChatConnected) {//音麦上线
            // Pauses and mutes, then detaches the kernel layer and keeps it so disconnect can
            // reattach it; isShowChatPlayer also blocks setVideoSource, reconnect handling and
            // onResume playback.
            isShowChatPlayer = true
            player?.pause()
            player?.mute(true)
            kernelLayer = player?.playerKernelLayer?.apply {
                layerContainer.detachLayer(this)
            }
        } else if (action is LiveAction.VoiceAction.LiveAudioChatDisConnected) {//音麦下线
            isShowChatPlayer = false
            // Reattaches the stored kernel layer; unmute and refresh happen only in the foreground
            // and only for statuses 0 and 3, the same set onResume checks.
            kernelLayer?.let {
                player?.attachKernelLayer(it)
            }
            if (!inBackground) {
                player?.mute(false)
                if (liveBean != null && (liveBean?.liveRoomDetailInfo?.status == 0 || liveBean?.liveRoomDetailInfo?.status == 3)) {
                    refreshPlay()
                }
            }
        } else if (action is GestureAction.SingleTapAction) {
            val posX = action.posX
            val posY = action.posY
            // Taps are ignored on a completed or errored player. In Half screen a tap counts only
            // inside the view's vertical span: with the view at top 200 and bottom 800, a tap at y
            // 500 dispatches SingleTap and one at y 900 does not. HFull taps do nothing.
            if (player?.isComplete != true && player?.isError != true) {
                when {
                    state.screen is Screen.Half -> {
                        if (view.top <= posY && view.bottom >= posY) store?.dispatch(LiveAction.PlayerAction.SingleTap)
                    }
                    state.screen is Screen.VFull -> {
                        if (state.liveBean?.isVideoPortrait() == true) {
                            store?.dispatch(LiveAction.PlayerAction.SingleTap) //竖屏直播条点击全区域
                        } else {
                            //横屏直播条
                            if (view.top <= posY && view.bottom >= posY) store?.dispatch(LiveAction.PlayerAction.SingleTap)
                        }
                    }
                    state.screen is Screen.HFull -> {
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent releases the current player and returns the component to idle.
        reset()
    }

    /**
     * urlFormat is not cleared, but because player becomes null the next setVideoSource still
     * starts a fresh stream.
     */
    private fun reset() {
        videoState = VideoState.Idl
        player?.apply {
            switchToHalf()
            release()
        }
        player = null
        inBackground = false
        playbackHelper?.setCurrPlayUrl(null)
    }

    //拉取直播信息后检测播放地址
    internal fun checkLiveStatus(liveBean: LiveBean) {
        // Status 0 plays the default RTMP/FLV stream, 2 and 20 create a player and dispatch
        // LiveEnd, 3 hands playback to PlaybackHelper, and any other status does nothing.
        isLive = true
        when (liveBean.liveRoomDetailInfo.status) {
            0 -> {
                tryPlayLive(configLiveBean(liveBean.liveStreamBean.defaultStream.rtmpUrl, liveBean.liveStreamBean.defaultStream.flvUrl))
            }
            2, 20 -> {
                createPlayer()
                showLiveEndLayer(liveBean.liveRoomDetailInfo?.joinCount?.toString())
            }
            3 -> {
                isLive = false
                store?.dispatch(LiveAction.PlayerAction.HideLivingLayer)
                playbackHelper = PlaybackHelper(context, liveBean, object : PlaybackHelper.PlayerComponentCallback {
                    override fun getPlayer(): LivePlayer? {
                        return createPlayer()
                    }

                    override fun menuClick() {
                        store?.dispatch(LiveAction.PlayerAction.ClickMenu)
                    }
                })
                // The helper gets the current player, which is null right after reset; the
                // callback's getPlayer creates one on request.
                playbackHelper?.tryPlayback(player)
            }
            else -> {
            }
        }
    }

    /**
     * Runs start at once when the core is loaded; otherwise start runs from onInstallSuccess,
     * possibly later. With no LivePlayerService, start never runs; an install error only shows a
     * toast.
     */
    private fun checkPlayerRuntime(start: () -> Unit) {
        val isCoreLoaded = CyberPlayerManager.isCoreLoaded(1)
        if (!isCoreLoaded) {
            livePlayerService()?.initPlayerEvn(object : CyberPlayerManager.InstallListener {
                override fun onInstallSuccess(p0: Int, p1: String?) {
                    start.invoke()
                }

                override fun onInstallError(p0: Int, p1: Int, p2: String?) {
                    ToastUtils.show(R.string.liveshow_tieba_tips)
                }

                override fun onInstallProgress(p0: Int, p1: Int) {

                }
            })
        } else {
            start.invoke()
        }
    }

    /**
     * Wraps the two stream URLs in a new LiveFormat.
     */
    private fun configLiveBean(rtmpUrl: String?, flvUrl: String?): LiveFormat {
        return LiveFormat().apply {
            init(rtmpUrl, flvUrl)
        }
    }

    /**
     * Returns false only when the room is closed; with no liveBean nothing is played and true is
     * still returned.
     */
    private fun tryPlayLive(newLiveBean: LiveFormat? = urlFormat): Boolean {
        liveBean?.let {
            //直播结束不能播放
            if (it.isLiveClosed) {
                return false
            }
            setVideoSource(newLiveBean)
        }
        return true
    }

    private fun setVideoSource(newUrlFormat: LiveFormat?) {
        // In the background or during audio chat the stream is skipped and urlFormat is left
        // unchanged.
        if (newUrlFormat == null) return
        if (inBackground || isShowChatPlayer) return
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "直播playUrl=" + newUrlFormat.url)
        }
        // Same stream with an existing player: resume if paused, start if stopped, nothing if
        // already playing; otherwise record the stream and start it fresh.
        if (player != null && urlFormat == newUrlFormat) {
            if (player!!.isPause) {
                player!!.resume()
            } else if (!player!!.isPlaying) {
                player!!.start()
            }
        } else {
            urlFormat = newUrlFormat
            startPlayLive(newUrlFormat)
        }
    }

    private fun startPlayLive(urlFormat: LiveFormat) {
        // Requires a bean and a non-empty roomId; otherwise nothing is started and
        // BeginVideoFirstFrame is not dispatched.
        liveBean?.let {
            val roomId = it.liveRoomDetailInfo?.roomId
            if (!TextUtils.isEmpty(roomId)) {
                // createPlayer releases any previous player; the scaling mode depends on
                // isStarVideoVertical.
                createPlayer()?.apply {
                    if (it.isStarVideoVertical()) {
                        setVideoScalingMode(0)
                    } else {
                        setVideoScalingMode(2)
                    }
                    // The return leaves startPlayLive itself, since apply is inline, so
                    // setVideoInfo is skipped and BeginVideoFirstFrame is not dispatched.
                    if (!LiveUtils.checkPlayUrl(urlFormat.url)) {
                        playError()
                        return
                    }
                    videoState = VideoState.Idl
                    // Video info is keyed by integer IDs; a missing URL or format becomes an empty
                    // string.
                    val hashMap: HashMap<Int, String> = HashMap()
                    hashMap[PlayerComponent.DATA_ID_VIDEO_URL] = urlFormat.url ?: ""
                    hashMap[114] = urlFormat.format ?: ""
                    hashMap[301] = "live"
                    hashMap[124] = "live_landing"
                    hashMap[111] = LiveUtils.buildExtLog(context, roomId) ?: ""
                    // The cover is sent only before the first successful prepare, only for
                    // landscape video, and only when cover_100 is non-empty.
                    if (!isFirstPlaySuccess && it.isVideoLand() && it.liveRoomDetailInfo != null && it.liveRoomDetailInfo!!.cover != null && !TextUtils.isEmpty(it.liveRoomDetailInfo!!.cover!!.cover_100)) {
                        hashMap[107] = it.liveRoomDetailInfo!!.cover!!.cover_100!!
                    }
                    setVideoInfo(hashMap)
                    // A paused player is resumed rather than started again.
                    if (isPause) {
                        resume()
                    } else {
                        start()
                    }
                }
                store?.dispatch(LiveAction.UbcAction.BeginVideoFirstFrame)
            }
        }
    }

    private fun imNotifyEndLive(msgList: List<LiveMessageBean>?) {
        // Only the first message in the list is examined.
        if (msgList != null && msgList.isNotEmpty()) {
            val message = msgList[0]
            // 102: 直播间关闭消息
            if (message.data != null && TextUtils.equals(message.type, 102.toString())) {
                // Acts only when status is not 2 or 3, then sets it to 2, so a repeated close
                // message is ignored; the listener is cleared, so the stopped player dispatches no
                // further callbacks.
                if (liveBean != null && liveBean!!.liveRoomDetailInfo != null && liveBean!!.liveRoomDetailInfo!!.status != 2 && liveBean!!.liveRoomDetailInfo!!.status != 3) {
                    player?.apply {
                        goBackOrForeground(false)
                        imCloseTimeStatistics()
                        stop()
                        setPlayerListener(null)
                    }
                    showLiveEndLayer(message.data.totalUsers)
                    liveBean!!.liveRoomDetailInfo!!.status = 2
                }
            }
        }

    }

    private fun showLiveEndLayer(totalUsers: String?) {
        // Only dispatches LiveEnd to the store.
        store?.dispatch(LiveAction.PlayerAction.LiveEnd)
    }

    /**
     * With a bean, a new player is created (createBackPlayer for playback status, createPlayer
     * otherwise), the old one released, the new one attached and given callbacks. Without a bean
     * the current player is kept. In either case full mode is turned off, horizontal full screen
     * is forced back to portrait, and Created(isLive) is dispatched, or Error when no player
     * exists.
     */
    private fun createPlayer(): LivePlayer? {
        liveBean?.let { live ->
            val playerService = livePlayerService()
            // roomId falls back to an empty string when room details are missing.
            val roomId = if (live.liveRoomDetailInfo != null) live.liveRoomDetailInfo.roomId else ""
            val newLivePlayer: LivePlayer? = when {
                live.isInLive() -> {
                    playerService?.createPlayer(roomId)
                }
                live.isPlaybackStatus() && live.isStarVideoVertical() -> {
                    playerService?.createBackPlayer(roomId)
                }

                live.isPlaybackStatus() -> {
                    playerService?.createBackPlayer(roomId)
                }

                else -> {
                    playerService?.createPlayer(roomId)
                }
            }
            player?.release()
            player = newLivePlayer
            player?.attachToContainer(view as ViewGroup)
            setPlayerCallback()
            setIsInterRoom(true)
        }
        player?.setFullMode(false)
        val screen = store?.state?.screen
        if (screen == Screen.HFull) {
            //横屏时切回竖屏
            context?.let {
                if (it is Activity) {
                    requestPortrait(it)
                    StatusBarUtils.setStatusBarVisible(it, true)
                }
            }
            // ToNormal and a portrait Orientation action keep the store's screen state in line
            // with the forced rotation.
            store?.dispatch(LiveAction.PlayerAction.ToNormal)
            store?.dispatch(LiveAction.Orientation(Configuration.ORIENTATION_PORTRAIT))
        }

        var action: LiveAction = LiveAction.PlayerAction.Created(isLive)

        if (player == null) {
            action = LiveAction.PlayerAction.Error
        }

        store?.dispatch(action)
        return player
    }

    //刷新直播的播放状态
    private fun refreshPlay() {
        // Restarts the same URL by stop, set and start; nothing happens without a player or with
        // an empty URL.
        val url = player?.videoUrl
        if (!TextUtils.isEmpty(url)) {
            player?.apply {
                stop()
                setVideoUrl(url)
                start()
            }
        }
    }

    /**
     * inBackground is set before the checks so setVideoSource refuses new streams while paused.
     */
    override fun onPause() {
        super.onPause()
        setIsInterRoom(false)
        inBackground = true
        if (liveBean != null && !isLimitedStatus()) {
            val service = manager.getService(FloatingPlayService::class.java)
            val isFloating = service != null && service.willToFloatingMode()
            val liveExtInfo: ILivePlayerExtInfo? = LiveSdkRuntime.getLiveContext().livePlayerExtInfo
            // Pauses only when background play is off, the room is not going to floating mode and
            // the player exists and is not already paused; with no player, isPause == false is
            // false, so nothing runs.
            if (liveExtInfo?.playBackgroundEnable() != true && !isFloating && player?.isPause == false) {
                pauseVideo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setIsInterRoom(true)
        // Resumes only after a real background period, with audio chat off and status 0 or 3.
        if (inBackground) {
            inBackground = false
            if (!isShowChatPlayer && liveBean != null && (liveBean?.liveRoomDetailInfo?.status == 0 || liveBean?.liveRoomDetailInfo?.status == 3)) {
                resumePlay()
            }
        }
    }

    /**
     * A completed or errored player is left as is.
     */
    private fun resumePlay() {
        if (!isLimitedStatus()) {
            player?.apply {
                goBackOrForeground(true)
                resume(false)
            }
        }
    }

    /**
     * A floating player keeps playing in the background.
     */
    private fun pauseVideo() {
        player?.run {
            if (!isFloatingMode) {
                goBackOrForeground(false)
                pause()
            }
        }
    }

    /**
     * Only for non-vertical star video outside landscape full screen; sends a panel-visibility
     * event with the extra set to true.
     */
    private fun showControls() {
        if (liveBean?.isStarVideoVertical() == false && !isFullLandScreen) {
            val event: VideoEvent = LayerEvent.obtainEvent("layer_event_panel_visible_changed")
            event.putExtra(9, true)
            player?.sendEvent(event)
        }
    }


    /**
     * Maps player events to videoState and store actions; imNotifyEndLive removes this listener
     * when the room closes.
     */
    private fun setPlayerCallback() {
        player?.apply {
            setPlayerListener(object : IVideoPlayerCallback {
                override fun onStart() {
                    videoState = VideoState.Playing
                    log(TAG, "onStart")
                    if (isLive) {
                        val instance: LiveUbc = LiveUbc.getInstance()
                        // For live rooms, an "unsuccess" duration type ends the current
                        // play-duration record and begins a new one.
                        if ("unsuccess" == instance.currPlayDurationType) {
                            store?.dispatch(LiveAction.UbcAction.EndPlayDuration)
                            store?.dispatch(LiveAction.UbcAction.BeginPlayDuration)
                        }
                    }
                    store?.dispatch(LiveAction.PlayerAction.Start)
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {}

                override fun onPause() {
                    videoState = VideoState.Pause
                    log(TAG, "onPause")
                    store?.dispatch(LiveAction.PlayerAction.Pause)
                }

                override fun onSeekEnd() {}

                override fun onResume() {
                    videoState = VideoState.Playing
                    log(TAG, "onResume")
                    store?.dispatch(LiveAction.PlayerAction.Resume)
                }

                override fun onEnd(p0: Int) {
                    log(TAG, "onEnd")
                    // onError also sets Error, so an end after an error skips playNext but still
                    // dispatches OnEnd.
                    if (videoState != VideoState.Error) {
                        videoState = VideoState.Error
                        playNext()
                    }
                    store?.dispatch(LiveAction.PlayerAction.OnEnd)
                }

                override fun onError(p0: Int, p1: Int, p2: String?) {
                    videoState = VideoState.Error
                    playError()
                    log(TAG, "onError")
                    store?.dispatch(LiveAction.PlayerAction.OnError(p0, p1, p2))
                }

                override fun goBackOrForeground(isForeground: Boolean) {}

                override fun onPrepared() {
                    videoState = VideoState.Prepare
                    // Once true, later startPlayLive calls leave out the cover image.
                    isFirstPlaySuccess = true
                }

                override fun onInfo(what: Int, extra: Int) {
                    log(TAG, "onInfo what = $what  extra = $extra")
                    when (what) {
                        // These two codes dispatch the same BufferStart and BufferEnd actions as
                        // onBufferStart and onBufferEnd, without the UBC stall actions.
                        701 -> {
                            store?.dispatch(LiveAction.PlayerAction.BufferStart)
                        }
                        702 -> {
                            store?.dispatch(LiveAction.PlayerAction.BufferEnd)
                        }
                        // 首帧相关信息
                        904, 956 -> {
                            // The first-frame UBC action carries the player's server IP info.
                            player?.let {
                                store?.dispatch(LiveAction.UbcAction.EndVideoFirstFrame(it.serverIpInfo))
                                store?.dispatch(LiveAction.PlayerAction.FirstDisplay)
                            }
                        }
                    }
                }

                override fun onBufferStart() {
                    log(TAG, "onBufferStart")
                    store?.dispatch(LiveAction.UbcAction.BeginVideoCarlton)
                    store?.dispatch(LiveAction.PlayerAction.BufferStart)
                }

                override fun onBufferEnd() {
                    log(TAG, "onBufferEnd")
                    store?.dispatch(LiveAction.UbcAction.EndVideoCarlton(player?.serverIpInfo))
                    store?.dispatch(LiveAction.PlayerAction.BufferEnd)
                }

                override fun onNetworkSpeedUpdate(p0: Int) {}

                override fun onUpdateProgress(currentPosInMills: Int, totalPosInMills: Int, playableDurationInMills: Int) {
                    (player as LivePlayer).onUpdateProgress(currentPosInMills, totalPosInMills, playableDurationInMills)
                }

            })
        }
    }

    /**
     * For live rooms this only resets isFirstPlaySuccess through playError.
     */
    private fun playNext() {
        if (isLive) {
            playError()
        }
    }

    private fun playError() {
        if (isLive) {
            isFirstPlaySuccess = false
        }
    }

    /**
     * False when there is no player.
     */
    private fun isLimitedStatus(): Boolean {
        return player?.isComplete == true || player?.isError == true
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // Same floating check as Detach; the player reference itself is not cleared here.
        if (player == null || player?.isFloatingMode() != true) {
            player?.release()
        }
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "onDestroy")
        }

    }

    /**
     * 静音
     * @param isMute 是否静音
     * @param isByUser 现在是否是用户正在操作
     */
    private fun muteVideo(isMute: Boolean, isByUser: Boolean = false) {
        // 用户操作时记录静音状态
        if (isByUser) {
            // Only user calls update the flag. Once the user has muted, a later non-user unmute
            // returns early: the user mutes, then Mute(false) from the store leaves the player
            // muted.
            isVideoMuteByUser = isMute
        }
        //用户是否点击过静音
        if (isVideoMuteByUser && !isByUser && !isMute) return

        // A user unmute also dispatches AudioStopPlay before unmuting the player.
        if (!isMute && isByUser) {
            store?.dispatch(LiveAction.AudioAction.AudioStopPlay)
        }
        player?.mute(isMute)
    }

    /**
     * true from onResume and createPlayer, false from onPause.
     */
    private fun setIsInterRoom(isInterRoom: Boolean) {
        player?.apply {
            goBackOrForeground(isInterRoom)
        }
    }

    /**
     * Null when the manager has no LivePlayerService; every caller uses it null-safely.
     */
    private fun livePlayerService(): LivePlayerService? {
        val service: LivePlayerService? = manager.getService(LivePlayerService::class.java)
        return service
    }

    companion object {
        const val TAG = "PlayerComponent"

        /**
         * Key under which startPlayLive puts the stream URL in the video info map.
         */
        const val DATA_ID_VIDEO_URL = 0
        const val KEY_VIDEO_TITLE = 1
    }
}
