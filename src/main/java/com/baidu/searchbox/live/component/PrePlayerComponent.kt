/*
 * Drives a live room's video player from a shared state store. It subscribes to LiveState, reacts
 * to each dispatched action, and creates, feeds, pauses, resumes or releases the LivePlayer held
 * in the player field. Playback starts along three routes. The pre-play route starts from a
 * PlayAction or a page scroll and builds a player before the room layout is ready; its Created,
 * Start, FirstDisplay and OnError actions wait in prePlayerActionList until LayoutChanged flushes
 * them. The resource route starts from ResSuccess and goes through checkLiveStatus to live, ended
 * or replay handling. URL-switch actions restart the existing player. Player callbacks come back
 * as store actions, while flags such as inBackground, isShowChatPlayer, attach, hasPrePlayed and
 * layoutChanged are shared by all routes and decide whether a play request goes ahead.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.data.LiveFormat
import com.baidu.searchbox.live.data.VideoState
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveMultirateInfo
import com.baidu.searchbox.live.data.pojo.LiveReplyVideoInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.helper.PlaybackHelper
import com.baidu.searchbox.live.helper.PrePlaybackHelper
import com.baidu.searchbox.live.interfaces.player.IPlayerViewable
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.MediaSource
import com.baidu.searchbox.live.player.OnExtraInfoCallback
import com.baidu.searchbox.live.player.PlayloadData
import com.baidu.searchbox.live.player.RecyclePlayer
import com.baidu.searchbox.live.player.VideoSetting
import com.baidu.searchbox.live.player.config.CloudConfigUtils
import com.baidu.searchbox.live.player.utils.parseClickTime
import com.baidu.searchbox.live.rtc.BLPAVChatAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.player.setFullMode
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.ubc.MediaLivePlayLogger
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.LocalConfig
import com.baidu.searchbox.live.utils.StatusBarUtils
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.utils.requestPortrait
import com.baidu.searchbox.live.view.PlayerView
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.widget.LiveContainer.PlaySourceInfo
import com.baidu.searchbox.player.callback.IVideoPlayerCallback
import com.baidu.searchbox.player.event.LayerEvent
import com.baidu.searchbox.player.layer.BaseKernelLayer

/**
 * A UiComponent whose view is the player container and whose subscribe method receives every
 * LiveState the store emits, once onCreate has registered it.
 */
class PrePlayerComponent: UiComponent(), Subscriber<LiveState> {

    /**
     * Built on first access with the component context. Every player path attaches its player into
     * this view after casting it to ViewGroup. Attach hides it, and it becomes visible again on
     * the first-frame info codes in the listeners.
     */
    val view: PlayerView by lazy { PlayerView(this.context) }

    companion object {
        const val KEY_VIDEO_TITLE = 1
        const val DATA_ID_VIDEO_URL = 0
        /**
         * TAG labels most debug logs here, and TAG_P labels only the room-entry log written on
         * ResSuccess.
         */
        const val TAG = "PlayerComponent"
        const val TAG_P = "PlayerComponentP"
    }

    /**
     * Taken from the manager in onCreate. Every dispatch goes through a safe call, so an action
     * raised before onCreate is dropped silently.
     */
    internal var store: Store<LiveState>? = null
    /**
     * The single player this component drives. Each creation path overwrites it; reset,
     * startPlayLive and the Detach branch release the earlier instance first, and the Detach
     * branch does so only for a non-floating LiveBasePlayer.
     */
    var player: LivePlayer? = null
    /**
     * Set to Idl before each start and moved to Playing, Pause, Prepare or Error by the listener
     * callbacks. onEnd uses Error as a guard so that playNext runs only once per run of end
     * events.
     */
    private var videoState: VideoState =
            VideoState.Idl //记录播放状态
    /**
     * True while an audio or video chat is connected. While it is true, beginPlay,
     * beginScrollPrePlay, setVideoSource, the network-reconnect branch and onResume all refuse to
     * start or resume playback.
     */
    private var isShowChatPlayer = false
    /**
     * Mirrors the last configuration orientation (landscape means true); only showControls reads
     * it.
     */
    private var isFullLandScreen = false
    /**
     * Set in onPrepared and cleared by playError for live rooms. While it is false, startPlayLive
     * adds the room cover under key 107 for landscape rooms.
     */
    private var isFirstPlaySuccess = false
    /**
     * The item model from the latest BindLiveItemModelAction. Its roomId decides whether
     * PagePrePlayAction pre-plays and whether ResSuccess dispatches a layout action.
     */
    private var mCurrentBindingModel: LiveContainer.LiveItemModel? = null
    /**
     * The pre-play description from a PlayAction. ResSuccess replaces it with an empty bean when
     * it starts normal playback. canPrePlay, canReplayPrePlay and needReplay all read it.
     */
    var livePlayerBean: LivePlayerBean? = null
    /**
     * Full room data from the last ResSuccess. The Detach branch sets it to null when it releases
     * a base player, which makes tryPlayLive and startPlayLive return early until new data
     * arrives.
     */
    var liveBean: LiveBean? = null
    private var playbackHelper: PlaybackHelper? = null
    private var prePlaybackHelper: PrePlaybackHelper? = null
    /**
     * Set at the end of each pre-play path and cleared by Attach. While it is false, needReplay
     * returns true, so ResSuccess cannot treat a pre-play as still running.
     */
    private var hasPrePlayed = false //是否已经预播放过
    /**
     * False until LayoutChanged flushes the queue. While it is false, the pre-player listener
     * queues Start, FirstDisplay and OnError instead of dispatching them.
     */
    private var layoutChanged = false
    /**
     * True between the Attach and Detach actions; PagePrePlayAction does nothing while it is
     * false.
     */
    private var attach = false
    /**
     * Raised by onPause and cleared by onResume and reset; play requests made while it is true are
     * dropped, not deferred.
     */
    private var inBackground = false //进入后台
    /**
     * Holds the kernel layer detached during an audio chat when the player does not expose
     * IPlayerViewable, so the layer can be attached again on disconnect.
     */
    private var kernelLayer: BaseKernelLayer? = null
    /**
     * Holds the kernel view detached during an audio chat when the RecyclePlayer's play object is
     * IPlayerViewable.
     */
    private var playerView: View? = null
    /**
     * The last LiveFormat handed to the player. setVideoSource compares a new format with it using
     * ==, so LiveFormat's equals decides whether a restart is skipped. tryPlayLive also uses it as
     * its default argument.
     */
    private var urlFormat: LiveFormat? = null //相同直播间切换不重新播放
    /**
     * Pre-play actions held back until the layout is ready. LayoutChanged dispatches them in
     * insertion order and then clears the list, or just clears it when pre-play no longer applies.
     */
    private val prePlayerActionList = mutableListOf<LiveAction.PlayerAction>()
    /**
     * The play source from the last PlayAction; ResSuccess and network reconnects reuse it when no
     * newer source exists.
     */
    private var playSource: PlaySourceInfo? = null

    private var createdPlayer: Boolean = false

    /**
     * Created with no Looper argument, so it posts to the thread that built the component. It only
     * delays the clarity refresh and is emptied in onDestroy.
     */
    private val handler = Handler()
    /**
     * Set in the replay branch of checkLiveStatus; the regular listener's onSeekEnd consumes it to
     * repeat the section seek once.
     */
    private var isNeedGotoSectionWhenHitQuestion = false

    override fun onCreate() {
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "onCreate")
        }
        // The store must be set before subscribing, because subscribe may dispatch back into it as
        // soon as states arrive.
        store = this.manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        // Non-clickable so the container does not consume touches; taps arrive instead as
        // GestureAction.SingleTapAction through the store.
        view.isClickable = false
        return view
    }

    override fun getViewId(): Int = R.id.liveshow_cmp_player

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The orientation is recorded locally and then re-dispatched, so the Orientation branch of
        // subscribe applies full mode to the player.
        isFullLandScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        store?.dispatch(LiveAction.Orientation(newConfig.orientation))
    }

    override fun subscribe(state: LiveState) {
        // Each action type is handled on its own, and any action not listed falls into the empty
        // else branch.
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Keeps the room data first, because every later step in this branch, and
                // checkLiveStatus, reads the field rather than the action.
                liveBean = action.data
                if (LiveSdkRuntime.isDebug() && LiveSdkRuntime.isDebug()) {
                    Log.d(
                            TAG_P,
                            "enter: roomId = ${liveBean?.roomId},rtmpUrl=${liveBean?.liveStreamBean?.defaultStream?.rtmpUrl}" +
                                    ", flvUrl=${liveBean?.liveStreamBean?.defaultStream?.flvUrl}"
                    )
                }
                // When the pre-played room matches the loaded room, clarity data is pushed into
                // the running player instead of restarting it. For example, PlayAction pre-plays
                // room A, then ResSuccess for A refreshes only the clarity info.
                if (livePlayerBean?.roomId == liveBean?.roomId) {
                    (player as? LiveBasePlayer)?.setClarityInfo(
                            liveBean?.liveStreamBean?.multirateInfo
                    )
                    (player as? RecyclePlayer)?.run {
                        // A RecyclePlayer that reports clarity support marks the stream as
                        // supporting it and asks the control bar to redraw its definition item.
                        if (isClaritySupport()) {
                            state.liveBean?.liveStreamBean?.isClaritySupport = true
                            store?.dispatch(LiveAction.PlayerAction.RefreshBarDefinitionItemView)
                        }
                    }
                }

                val currentModel = mCurrentBindingModel
                // Layout parameters are dispatched only for a valid bound model of the same room,
                // using the loaded bean's landscape, full-template and star-vertical flags.
                if (currentModel != null && !currentModel.isInValid
                        && TextUtils.equals(
                                mCurrentBindingModel?.roomId,
                                liveBean?.roomId
                        )
                ) {
                    liveBean?.let {
                        store?.dispatch(
                                LiveAction.PrePlayerAction.LayoutPlayerAction(
                                        it.isVideoLand,
                                        it.isFullTemplate,
                                        it.isStarVideoVertical
                                )
                        )
                    }
                }
                // Stops here while a matching pre-play still runs. Example: the bean has status 0,
                // a URL and a format, hasPrePlayed is true, and status and roomId equal the loaded
                // room's, so needReplay is false and the pre-played player keeps playing.
                if ((canPrePlay() || canReplayPrePlay()) && !needReplay()) {
                    return
                }
                // When canPlayStream refuses, nothing plays and the earlier player is left
                // untouched.
                if (state.canPlayStream()) {
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(
                                TAG,
                                "slidlist: playUrl=${livePlayerBean?.playUrl}, screen=${livePlayerBean?.screen}," +
                                        " template=${livePlayerBean?.template}, status=${livePlayerBean?.status}," +
                                        " enter: rtmpUrl=${liveBean?.liveStreamBean?.defaultStream?.rtmpUrl}, flvUrl=${liveBean?.liveStreamBean?.defaultStream?.flvUrl}," +
                                        " screen=${liveBean?.liveRoomDetailInfo?.screen}, template=${liveBean?.liveRoomDetailInfo?.template}," +
                                        " status=${liveBean?.liveRoomDetailInfo?.status}"
                        )
                    }
                    // reset releases the current player. The fresh bean has every field null, so
                    // canPrePlay and canReplayPrePlay return false for it, and a repeated
                    // ResSuccess no longer returns early at the pre-play check.
                    reset()
                    livePlayerBean = LivePlayerBean()
                    MediaLivePluginLogger.getInstance().createLaunchInfo(liveBean?.roomId, false)
                    MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(liveBean?.roomId, "prc_res")
                    // Falls back to a source stamped now with "prc_res" when no PlayAction
                    // supplied one.
                    val source = playSource ?: PlaySourceInfo(
                            System.currentTimeMillis(),
                            "prc_res"
                    )
                    livePlayerBean?.playSource = source
                    livePlayerBean?.screen = liveBean?.liveRoomDetailInfo?.screen
                    livePlayerBean?.template = liveBean?.liveRoomDetailInfo?.template
                    liveBean?.let {
                        // Playback waits for the player core; if the core must be installed,
                        // checkLiveStatus runs only after a successful install.
                        checkPlayerRuntime {
                            checkLiveStatus(it, source)
                        }
                    }
                }
            }
            is LiveAction.PrePlayerAction.PlayAction -> {
                // Stores the bean and its source, then tries a live pre-play first and a replay
                // pre-play second. When neither check passes, nothing starts.
                livePlayerBean = action.playerBean
                playSource = livePlayerBean?.playSource
                if (canPrePlay()) {
                    livePlayerBean?.let { checkPlayerRuntime { beginPlay(playSource) } }
                } else if (canReplayPrePlay()) {
                    livePlayerBean?.let { checkPlayerRuntime { beginReplayPrePlay(playSource) } }
                }
            }
            is LiveAction.PlayerAction.Refresh -> {
                // Restarts the current stream in place without creating a new player.
                refreshPlay()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Handles only the first message, and only when it carries type "102" with data;
                // see imNotifyEndLive.
                imNotifyEndLive(action.data)
            }
            is LiveAction.IMAction.IMPushRtmpChange -> {
                // Only the first message is read, and only type "104" with data switches streams.
                // The new format carries the pushed RTMP and FLV URLs and no multirate info;
                // setVideoSource restarts only if it differs from urlFormat.
                if (action.data.isNotEmpty()) {
                    val bean = action.data[0]
                    if (bean.data != null && 104.toString() == bean.type) {
                        MediaLivePluginLogger.getInstance().createLaunchInfo(liveBean?.roomId)
                        MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(liveBean?.roomId, "prc_im")
                        tryPlayLive(
                                PlaySourceInfo(
                                        System.currentTimeMillis(),
                                        "prc_im"
                                ), configLiveBean(
                                bean.data.liveRTMPUrl,
                                bean.data.liveFLVUrl,
                                null
                        )
                        )
                    }
                }
            }
            is LiveAction.PlayerAction.Mute -> {
                // Passes isByUser false, so a store mute request cannot undo a mute the user
                // chose.
                muteVideo(action.isMute, false)
            }
            is LiveAction.Orientation -> {
                // Full mode is applied only for Screen.HFull; other screens turn it off.
                player?.setFullMode(state.screen == Screen.HFull)
            }
            is LiveAction.NetWorkChangeAction -> {
                // Reconnects are ignored during a chat. On a connect, an errored player resumes
                // from its error; otherwise the room status is checked again. Disconnects change
                // nothing.
                if (isShowChatPlayer) {
                    return
                }
                if (action.connect) {

                    if (player?.isError() == true) {
                        player?.resumeFromError()
                    } else {
                        liveBean?.let { checkPlayerRuntime { checkLiveStatus(it, playSource) } }
                    }
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Only a non-floating LiveBasePlayer is released here, and clearing liveBean with
                // it blocks later play attempts until fresh data arrives. Other player types are
                // kept as they are.
                attach = false
                if (player?.isFloatingMode() != true) {
                    log("PreCreatePlayerPlugin","detach player" + player)
                    if (player is LiveBasePlayer) {
                        log("PreCreatePlayerPlugin","detach release player roomid" + mCurrentBindingModel?.roomId)
                        player?.release()
                        player = null
                        liveBean = null
                    }
                }

                // Detach is also the point where the player cloud config is refreshed, when its
                // refresh switch is on.
                if (CloudConfigUtils.isLivePlayerCfgRefresh()) {
                    CloudConfigUtils.refreshLatestCfg()
                }
            }
            is LiveAction.CoreAction.Attach -> {
                attach = true
                // Hides the view until a first-frame info code shows it again. It also clears
                // layoutChanged and hasPrePlayed so the next pre-play queues its actions and
                // counts as fresh.
                view.visibility = View.GONE
                layoutChanged = false
                hasPrePlayed = false
                //attach不恢复播放
            }
            is LiveAction.PrePlayerAction.PagePrePlayAction -> {
                // Scroll pre-play runs only while attached and only for the room currently bound,
                // so a page that has scrolled away is ignored.
                if (attach && action.roomId != null && action.roomId == mCurrentBindingModel?.roomId) {
                    beginScrollPrePlay(action.roomId)
                }
            }
            is LiveAction.BindLiveItemModelAction -> {
                // Rebinding the same room keeps the running player, while a different room resets
                // it first. A layout action is dispatched at once only for a model marked
                // isInValid.
                if (!TextUtils.equals(mCurrentBindingModel?.roomId, action.model.roomId)) {
                    reset()
                    action.model?.let {
                        if (it.isInValid) {
                            store?.dispatch(
                                    LiveAction.PrePlayerAction.LayoutPlayerAction(
                                            it.isVideoLand,
                                            it.isFullTemplate,
                                            it.isStarVertical
                                    )
                            )
                        }
                    }
                }
                mCurrentBindingModel = action.model
            }
            is LiveAction.PlayerAction.OnDragProgress -> {
                // The player is first brought back from error, completion or pause, because a seek
                // alone would not restart it.
                if (player?.isError() == true) {
                    player?.resumeFromError()
                } else if (player?.isComplete() == true) {
                    player?.resumePlayer(true)
                }else if(player?.isPause() == true){
                    player?.resume()
                }
                // With no playback helper the flag defaults to true, so seekTo gets mode 3;
                // otherwise the helper decides between 3 and 0.
                val needSeekFrame = playbackHelper?.needSeekCloset(action.position) ?: true;
                player?.seekTo(action.position, if (needSeekFrame) 3 else 0)
            }
            is LiveAction.SpeedAction.OnPlaySpeedChange -> {
                player?.setSpeed(action.speed)
            }
            is LiveAction.VoiceAction.LiveAudioChatConnected -> {
                //直播audioChat 连接成功
                isShowChatPlayer = true
                // Pauses and mutes during an audio chat, then detaches the rendering output. A
                // RecyclePlayer with an IPlayerViewable play detaches its kernel view; any other
                // player detaches its kernel layer.
                player?.pause()
                player?.mute(true)
                val p = player as? RecyclePlayer
                if (p != null && p.play is IPlayerViewable) {
                    playerView = (p.play as IPlayerViewable).detachKernelView()
                } else {
                    kernelLayer = player?.playerKernelLayer
                    kernelLayer?.let { it.layerContainer?.detachLayer(it) }
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatDisConnected -> {
                //直播audioChat断开连接
                isShowChatPlayer = false
                // Reattaches whichever rendering part was detached on connect. Sound and playback
                // come back only in the foreground, and a refresh happens only for status 0 or 3.
                kernelLayer?.let { player?.attachKernelLayer(it) }
                val p = player as? RecyclePlayer
                if (p != null && p.play is IPlayerViewable && playerView != null) {
                    (player as RecyclePlayer).play?.let { (it as IPlayerViewable).attachKernelView(playerView!!) }
                }
                if (!inBackground) {
                    player?.mute(false)

                    if (liveBean != null) {
                        if (liveBean?.liveRoomDetailInfo?.status == 0 || liveBean?.liveRoomDetailInfo?.status == 3) {
                            refreshPlay()
                        }
                    }
                }
            }
            is BLPAVChatAction.LiveDateVideoChatConnected -> {
                //直播videoChat 连接成功
                isShowChatPlayer = true
                // A video chat hides the container instead of detaching the kernel, and visibility
                // comes back on disconnect.
                player?.pause()
                player?.mute(true)
                view.visibility = View.INVISIBLE
            }
            is BLPAVChatAction.LiveDateVideoChatDisConnected -> {
                //直播videoChat断开连接
                isShowChatPlayer = false
                // Restores visibility at once, while unmuting and refreshing follow the same
                // foreground and status 0 or 3 rule as the audio case.
                view.visibility = View.VISIBLE

                if (!inBackground) {
                    player?.mute(false)

                    if (liveBean != null) {
                        if (liveBean?.liveRoomDetailInfo?.status == 0 || liveBean?.liveRoomDetailInfo?.status == 3) {
                            refreshPlay()
                        }
                    }
                }
            }
            is GestureAction.SingleTapAction -> {
                // Taps count only while the player is neither complete nor in error. In Half, a
                // tap must land vertically inside the view: with top 200 and bottom 600, posY 650
                // dispatches nothing. In VFull a portrait video takes any tap, and HFull taps are
                // ignored.
                val posY: Int = action.posY
                val isDisplay: Boolean = player?.isComplete() != true && player?.isError() != true
                if (isDisplay) {
                    if (state.screen is Screen.Half) {
                        if (view.top <= posY && view.bottom >= posY) {
                            store?.dispatch(LiveAction.PlayerAction.SingleTap)
                        }
                    } else if (state.screen is Screen.VFull) {
                        if (state.liveBean?.isVideoPortrait == true) {
                            store?.dispatch(LiveAction.PlayerAction.SingleTap)
                        } else if (view.top <= posY && view.bottom >= posY) {
                            store?.dispatch(LiveAction.PlayerAction.SingleTap)
                        }
                    }
                }
            }
            is LiveAction.CoreAction.LayoutChanged -> {
                // Flushes queued pre-play actions in order and sets layoutChanged, so later
                // listener events dispatch directly. When pre-play no longer applies, queued
                // actions are discarded and layoutChanged keeps its value.
                if ((canPrePlay() || canReplayPrePlay()) && !needReplay()) {
                    for (action in prePlayerActionList) {
                        store?.dispatch(action)
                    }
                    prePlayerActionList.clear()
                    layoutChanged = true
                } else {
                    prePlayerActionList.clear()
                }
            }
            is LiveAction.PrePlayerAction.ChangePlayUrl -> {
                // Replaces the URL on the current player; see setPlayUrl.
                setPlayUrl(action.playUrl)
            }
            is LiveAction.PrePlayerAction.ChangePlayBackUrl -> {
                // Appends the time in whole seconds with '&', and no '?' is added. For example,
                // 1234567 ms gives requesttime=1234.
                var originUrl = action.playUrl
                val timeStamp = (System.currentTimeMillis() / 1000)
                originUrl = "${originUrl}&requesttime=${timeStamp}"
                setPlayUrl(originUrl)
            }
            is LiveAction.PrePlayerAction.SeekTs -> {
                // Seeks relative to the room's live start time; see seekTo.
                seekTo(action.seekTs)
            }
            is LiveAction.PrePlayerAction.SeekByUrl -> {
                setPlayUrl(action.url)
            }
            is LiveAction.GoodsCardSection.ClickSectionItem -> {
                // In a live room the item's jump URL is played with a seconds timestamp appended.
                // Otherwise the replay seeks to the item's start time.
                if (state.liveBean?.isInLive == true) {
                    val jumpUrl = action.item?.jumpUrl
                    val timeStamp = (System.currentTimeMillis() / 1000)
                    var originUrl = "$jumpUrl&requesttime=${timeStamp}"
                    setPlayUrl(originUrl)
                }else {
                    seekTo(action.item?.startTimeTs)
                }
            }
            is LiveAction.GoodsCardSection.ClickReplay -> {
                // Same handling as ClickSectionItem, on the replay entry of the goods card.
                if (state.liveBean?.isInLive == true) {
                    val jumpUrl = action.item?.jumpUrl
                    val timeStamp = (System.currentTimeMillis() / 1000)
                    var originUrl = "$jumpUrl&requesttime=${timeStamp}"
                    setPlayUrl(originUrl)
                }else {
                    seekTo(action.item?.startTimeTs)
                }
            }
            is LiveAction.GoodsCardSection.BackToLive -> {
                // Returns to the default live stream taken from the current state's room data.
                backToLive(state.liveBean)
            }
            is LiveAction.PrePlayerAction.BackToLive -> {
                backToLive(state.liveBean)
            }
            is LiveAction.AskAnswerSection.ClickSectionItem -> {
                // Speed is reset to 1.0 on the player and announced twice to the store before the
                // question's URL is loaded.
                val item = action.item
                if (item?.playerUrl != null) {
                    player?.setSpeed(1.0f)
                    store?.dispatch(LiveAction.SpeedAction.SetPlaySpeed(1.0f))
                    store?.dispatch(LiveAction.SpeedAction.OnPlaySpeedChange(1.0f, false))
                    setPlayUrl(item.playerUrl!!)
                }
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick -> {
                // Live rooms load the jump URL with a seconds timestamp; replays seek to
                // startTime, which is widened to Long first.
                if (state.liveBean?.isInLive == true) {
                    val timeStamp = (System.currentTimeMillis() / 1000)
                    var originUrl = "${action.jumpUrl}&requesttime=${timeStamp}"
                    setPlayUrl(originUrl)
                } else {
                    seekTo(action.startTime.toLong())
                }
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionBackToLiveClick -> {
                backToLive(state.liveBean)
            }

            is LiveAction.PlayerAction.SwitchMediaSource -> {
                // The listener is registered before the switch so it sees that switch.
                // Non-RecyclePlayer players ignore the action, and removal needs the separate
                // action below.
                val rank = action.rank
                val listener = action.listener
                (player as? RecyclePlayer)?.run {
                    addOnMediaSourceChangedListener(listener)
                    switchMediaSource(rank)
                }
            }
            is LiveAction.PlayerAction.removeMediaSourceChangedListener -> {
                (player as? RecyclePlayer)?.run {
                    // Detaches a listener added by SwitchMediaSource; nothing happens when the
                    // player is not a RecyclePlayer.
                    removeOnMediaSourceChangedListener(action.listener)
                }
            }
            else -> { }
        }
    }

    private fun backToLive(liveBean: LiveBean?) {
        // Rebuilds the default live format from the room's RTMP and FLV URLs and multirate info.
        // Only when that yields a URL is setPlayUrl called, with the codec-specific and RTC URLs
        // passed along.
        configLiveBean(
                liveBean?.liveStreamBean?.defaultStream?.rtmpUrl,
                liveBean?.liveStreamBean?.defaultStream?.flvUrl,
                liveBean?.liveStreamBean?.multirateInfo
        )?.url?.let {
            setPlayUrl(
                    it,
                    liveBean?.liveStreamBean?.defaultStream?.avcUrl,
                    liveBean?.liveStreamBean?.defaultStream?.hevcUrl,
                    liveBean?.liveStreamBean?.defaultStream?.rtcUrl,
            )
        }
    }

    /**
     * Reuses the current player: stop, build a new VideoSetting, fill the info map, apply clarity,
     * codec URLs and quic, then start. It does nothing when no player exists, and unlike
     * startPlayLive it writes no key 114 or key 10000.
     */
    private fun setPlayUrl(playUrl: String, avcUrl: String? = null, hevcUrl: String? = null,
                          rtcUrl: String? = null) {
        player?.run {
            stop()
            val setting = VideoSetting()
            val map = setting.videoInfo.apply {
                this[0] = playUrl
                this[301] = "live"
                this[124] = "live_landing"
                val liveItemModel = ServiceManager2.getService(LiveItemModelListService::class.java)
                val liveItemModels = liveItemModel?.getLiveItemModels()
                this[111] =
                        LiveUtils.buildExtLog(this@PrePlayerComponent.context, liveBean?.roomId).orEmpty()
            }
            if (LiveSdkRuntime.isDebug()) {
                Log.d(
                        TAG, "multiRate-setPlayUrl-setvideoInfo" +
                        " beanRates: ${liveBean?.liveStreamBean?.multirateInfo?.multirateList}" +
                        " , urlFormat.rates: ${urlFormat?.multirateInfo?.multirateList}"
                )
            }
            setting.setClarityInfo(liveBean?.liveStreamBean?.multirateInfo)
            setting.setVideoUrls(avcUrl,
                    hevcUrl, rtcUrl)
            setting.setQuic(liveBean?.liveStreamBean?.quic)
            setVideoInfo(map)
            LiveUtils.setExtInfoStatistics(this@PrePlayerComponent.context, this)
            start()
        }
    }

    /**
     * Converts an absolute timestamp into a player offset: beginTs 5000 with liveStartTime 2000
     * seeks to 3000. Nulls count as 0, toInt keeps only the low 32 bits, and any exception is
     * caught and dropped.
     */
    private fun seekTo(beginTs: Long?) {
        try {
            val diff = (beginTs ?: 0) - (liveBean?.liveRoomDetailInfo?.liveStartTime ?: 0)
            player?.seekTo(diff.toInt())
            if (LiveSdkRuntime.isDebug()) {
                Log.d("goods_introduce", "seekto $diff")
            }
        } catch (e: Exception) {
        }

    }

    /**
     * 判断条件：
     * 1.直播
     * 2.原始屏，模板均有效
     * 3.有播放地址和播放类型
     */
    private fun canPrePlay(): Boolean {
        // Live pre-play needs status exactly 0, a non-empty URL and format, and non-negative
        // screen and template. A null counts as Int.MIN_VALUE, so template null fails. Each call
        // writes its result, 1 or 0, to the play logger.
        livePlayerBean ?: run {
            MediaLivePlayLogger.getInstance().put(null, "canPrePlay", 0)
            return false
        }
        if (livePlayerBean?.status == 0 &&
                !TextUtils.isEmpty(livePlayerBean?.playUrl) &&
                !TextUtils.isEmpty(livePlayerBean?.format) &&
                (livePlayerBean?.status ?: Int.MIN_VALUE) >= 0 &&
                (livePlayerBean?.screen ?: Int.MIN_VALUE) >= 0 &&
                (livePlayerBean?.template ?: Int.MIN_VALUE) >= 0) {
            MediaLivePlayLogger.getInstance().put(null, "canPrePlay", 1)
            return true
        }
        MediaLivePlayLogger.getInstance().put(null, "canPrePlay", 0)
        return false
    }

    private fun canReplayPrePlay(): Boolean {
        // Replay pre-play needs status 3, a URL and non-negative screen and template, but no
        // format. An askId in the intent model always blocks it.
        livePlayerBean ?: run {
            return false
        }
        val liveState = store?.state
        val askId = liveState?.intent?.model?.askId
        if (!TextUtils.isEmpty(askId)) {
            return false
        }
        if (livePlayerBean?.status == 3 &&
                !TextUtils.isEmpty(livePlayerBean?.playUrl) &&
                (livePlayerBean?.screen ?: Int.MIN_VALUE) >= 0 &&
                (livePlayerBean?.template ?: Int.MIN_VALUE) >= 0) {
            MediaLivePlayLogger.getInstance().put(null, "canPrePlay", 1)
            return true
        }
        MediaLivePlayLogger.getInstance().put(null, "canPrePlay", 0)
        return false
    }

    private fun needReplay(): Boolean {
        // Returns false only when a pre-play has run for a bean with a URL whose status and roomId
        // both match the loaded room. Any mismatch or missing value means the full play path must
        // run.
        if (!hasPrePlayed) {
            return true
        }

        if (livePlayerBean == null) {
            return true
        }

        if (TextUtils.isEmpty(livePlayerBean?.playUrl)) {
            return true
        }

        if (livePlayerBean?.status != liveBean?.status) {
            return true
        }

        if (livePlayerBean?.roomId != liveBean?.roomId) {
            return true
        }

        return false
    }

    /*
     * scroll进入直播间滑动播放
     * */
    private fun beginScrollPrePlay(roomId: String?) {
        // Creates a player for a scrolled-to room without giving it any URL, then calls prePlay on
        // a LiveBasePlayer. The network and roomId checks come first, so isLive is set even when
        // background or chat then stops the call.
        if (!NetWorkUtils.isNetworkConnected()) {
            return
        }

        if (roomId == null) {
            return
        } else {
            isLive = true
        }

        if (inBackground || isShowChatPlayer) {
            return
        }

        if (TextUtils.isEmpty(roomId)) {
            return
        }

        // The player comes straight from LivePlayerService with no play source, unlike beginPlay,
        // which checks for a pre-created player first.
        val livePlayerService: LivePlayerService? =
                this.manager.getService(LivePlayerService::class.java)
        player = livePlayerService?.createPlayer(roomId, null)

        player?.run {
            if (this is LiveBasePlayer) {
                // Extra info with code 10103 is forwarded to the store: string payloads become
                // SeiImMessage and PlayloadData payloads become OnPlayTipInfo. Returning false
                // leaves the event unconsumed.
                addOnExtraInfoCallback(object : OnExtraInfoCallback {
                    override fun onInfo(what: Int, extra: Int, any: Any?): Boolean {
                        if (what == 10103) {
                            if (any is String) {
                                if (LiveSdkRuntime.isDebug()) {
                                    Log.d("lp_SEIProcessor", "IMsend sei msg... $any")
                                }
                                store?.dispatch(LiveAction.IMAction.SeiImMessage(0, any))
                            } else if (any is PlayloadData) {
                                store?.dispatch(LiveAction.PlayerAction.OnPlayTipInfo(what, 0,
                                        any)
                                )
                            }
                        }
                        return false
                    }
                })
            }
            // Attaches into the container and installs the queuing listener, so events before
            // LayoutChanged wait in prePlayerActionList.
            attachToContainer(this@PrePlayerComponent.view as ViewGroup)
            setPrePlayerCallback()
            setIsInterRoom(true)
            setFullMode(false)
            // A horizontal full-screen state is forced back to portrait, with the status bar shown
            // and ToNormal and Orientation dispatched, since the new player starts in non-full
            // mode.
            val liveState = store?.state
            if (liveState?.screen is Screen.HFull) {
                (this@PrePlayerComponent.context as? Activity)?.run {
                    requestPortrait()
                    StatusBarUtils.setStatusBarVisible(this, true)
                }
                store?.dispatch(LiveAction.PlayerAction.ToNormal)
                store?.dispatch(LiveAction.Orientation(Configuration.ORIENTATION_PORTRAIT))
            }
            var action: LiveAction.PlayerAction = LiveAction.PlayerAction.Created(isLive)
            if (player == null) {
                action = LiveAction.PlayerAction.Error
            }
            // Created is queued rather than dispatched and reaches the store only when
            // LayoutChanged arrives.
            prePlayerActionList.add(action)
            // Scaling mode 0 is chosen for a date live or a bound model whose screen is "0", and
            // mode 2 otherwise.
            if (mCurrentBindingModel != null && mCurrentBindingModel?.isDateLive() == true) {
                player?.setVideoScalingMode(0)
            } else {
                // liveShow根据模板设置播放模式
                if (mCurrentBindingModel?.screen == "0") {
                    setVideoScalingMode(0)
                } else {
                    setVideoScalingMode(2)
                }
            }
            videoState = VideoState.Idl
            if (this is LiveBasePlayer) {
                // Hands the pending launch info for this room to the player's media source, taking
                // it out of the plugin logger.
                mediaSource.launchInfo = MediaLivePluginLogger.getInstance().popLaunchInfo(roomId)
            }
            if (LiveSdkRuntime.isDebug()) {
                Log.d(
                        TAG, "multiRate-beginPrePlay.setvideoInfo" +
                                " beanRates: ${liveBean?.liveStreamBean?.multirateInfo?.multirateList}" +
                                " livePlayerBean:$livePlayerBean"
                )
            }

            LiveUtils.setExtInfoStatistics(this@PrePlayerComponent.context, this)
            if(this is LiveBasePlayer){
                prePlay()
            }
            log("PreCreatePlayerPlugin", "preplay...finsh")
            // Marked as pre-played only when a player existed; BeginVideoFirstFrame below is
            // dispatched either way.
            hasPrePlayed = true
        }
        store?.dispatch(LiveAction.UbcAction.BeginVideoFirstFrame)
    }

    /*
       * upDown进入直播间滑动播放 和 scroll启动在此处播放
       * */
    private fun beginPlay(playSourceInfo: PlaySourceInfo?) {
        // Plays a room from a PlayAction. There is a fast path for an already preloaded
        // LiveBasePlayer when the cloud switch allows it, and a full path that creates or adopts a
        // player, fills its video info and starts it.
        if (!NetWorkUtils.isNetworkConnected()) {
            return
        }
        isLive = true
        if(player is LiveBasePlayer){
            val basePlayer = player as LiveBasePlayer
            // Fast path: the existing preloaded player keeps its media and only its click source
            // and time are refreshed before play, so no new player is built.
            if (basePlayer.isPreload == true && CloudConfigUtils.getSwitchPrePlay()) {
                log("PreCreatePlayerPlugin", "play begin start time")
                val service =  ServiceManager2.getService(PreCreatePlayerPlugin.PreCreatePlayerService::class.java)
                service?.getPreCreatePlayer(livePlayerBean?.roomId, playSourceInfo)
                basePlayer.mediaSource.clickFrom = livePlayerBean?.playSource?.clickFrom
                // A player that is already playing gets a click time of now; otherwise the time
                // comes from the PlayAction's source.
                if (basePlayer.isPlaying()) {
                    basePlayer.mediaSource.clickTime = System.currentTimeMillis()
                } else {
                    basePlayer.mediaSource.clickTime = livePlayerBean?.playSource?.clickTime
                }
                // An empty source, or one with no positive time, is replaced by "pre2play" stamped
                // now. For example, clickFrom "feed" with a null clickTime becomes "pre2play" at
                // the current time.
                val clickFrom = basePlayer.mediaSource.clickFrom
                if (clickFrom == null || clickFrom.isEmpty()) {
                    basePlayer.mediaSource.clickFrom = "pre2play"
                    basePlayer.mediaSource.clickTime = System.currentTimeMillis()
                } else {
                    val clickTime = basePlayer.mediaSource.clickTime
                    if ((clickTime ?: 0L) <= 0L) {
                        basePlayer.mediaSource.clickFrom = "pre2play"
                        basePlayer.mediaSource.clickTime = System.currentTimeMillis()
                    }
                }
                basePlayer.mediaSource.launchInfo = MediaLivePluginLogger.getInstance()
                        .popLaunchInfo(basePlayer.mediaSource.roomId)
                basePlayer.play()
                return
            }

        }

        // Full path: it needs the bean, and urlFormat is recorded before the roomId check, so an
        // empty roomId still leaves urlFormat changed.
        livePlayerBean ?: run {
            return
        }

        val info = LiveFormat()
        info.url = livePlayerBean?.playUrl
        info.format = livePlayerBean?.format
        if (inBackground || isShowChatPlayer) {
            return
        }

        urlFormat = info
        val roomId = livePlayerBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        val livePlayerService: LivePlayerService? =
                this.manager.getService(LivePlayerService::class.java)
        // A player prepared in advance by the pre-create service is preferred and registered with
        // LivePlayerService. Only when none exists is a new one created.
        var preCreatePlayer = ServiceManager2.getService(PreCreatePlayerPlugin.PreCreatePlayerService::class.java)
                ?.getPreCreatePlayer(roomId, playSourceInfo)
        if(preCreatePlayer!=null){
            player = preCreatePlayer
            livePlayerService?.setPreCreatedPlayer(roomId!!, player!!)
            if (LiveSdkRuntime.isDebug()) {
                Log.d("PreCreatePlayerPlugin", "use pre created player, roomId = $roomId")
            }
        }else{
            player = livePlayerService?.createPlayer(roomId!!, playSourceInfo)

        }

        player?.run {
            if (this is LiveBasePlayer) {
                addOnExtraInfoCallback(object : OnExtraInfoCallback {

                    override fun onInfo(what: Int, extra: Int, any: Any?): Boolean {
                        if (what == 10103) {
                            if (any is String) {
                                if (LiveSdkRuntime.isDebug()) {
                                    Log.d("lp_SEIProcessor", "IMsend sei msg... $any")
                                }
                                store?.dispatch(LiveAction.IMAction.SeiImMessage(0, any))
                            } else if (any is PlayloadData) {
                                store?.dispatch(LiveAction.PlayerAction.OnPlayTipInfo(what, 0,
                                        any)
                                )
                            }
                        }
                        return false
                    }
                })
            }
            attachToContainer(this@PrePlayerComponent.view as ViewGroup)
            setPrePlayerCallback()
            setIsInterRoom(true)
            setFullMode(false)
            val liveState = store?.state
            if (liveState?.screen is Screen.HFull) {
                (this@PrePlayerComponent.context as? Activity)?.run {
                    requestPortrait()
                    StatusBarUtils.setStatusBarVisible(this, true)
                }
                store?.dispatch(LiveAction.PlayerAction.ToNormal)
                store?.dispatch(LiveAction.Orientation(Configuration.ORIENTATION_PORTRAIT))
            }
            // Like the scroll path, Created waits in the queue until LayoutChanged.
            var action: LiveAction.PlayerAction = LiveAction.PlayerAction.Created(isLive)
            if (player == null) {
                action = LiveAction.PlayerAction.Error
            }
            prePlayerActionList.add(action)
            // Mode 0 is used for date-live or star-vertical beans and mode 2 otherwise, judged on
            // livePlayerBean and not on the bound model.
            if (livePlayerBean?.isDateLive() == true) {
                setVideoScalingMode(0)
            } else if (livePlayerBean?.isStarVideoVertical() == true) {
                setVideoScalingMode(0)
            } else {
                setVideoScalingMode(2)
            }
            // An invalid URL stops here after playError; the player stays attached with no info
            // set and hasPrePlayed stays false.
            if(!LiveUtils.checkPlayUrl(info.url)){
                playError()
                return
            }
            videoState = VideoState.Idl

            val setting = VideoSetting()
            // The map carries the URL under key 0 and the format under key 114, plus fixed strings
            // under keys 301 and 124.
            val map = setting.videoInfo.apply {
                this[0] = info.url.orEmpty()
                this[114] = info.format.orEmpty()
                this[301] = "live"
                this[124] = "live_landing"
                val liveItemModel = ServiceManager2.getService(LiveItemModelListService::class.java)
                val liveItemModels = liveItemModel?.getLiveItemModels()
                // from becomes "1" only when this room is the first item in the list service's
                // models. With models [B, A] and room A it stays "0". It feeds both buildExtLog
                // and key 10000.
                var from = "0"
                if (liveItemModels != null && liveItemModels.isNotEmpty()) {
                    val first = liveItemModels[0];
                    if (first?.roomId == roomId) {
                        from = "1";
                    }
                }
                this[111] =
                        LiveUtils.buildExtLog(this@PrePlayerComponent.context, roomId, from).orEmpty()
                this[10000] = from
            }
            if (this is LiveBasePlayer) {
                mediaSource.launchInfo = MediaLivePluginLogger.getInstance().popLaunchInfo(roomId)
            }
            if (LiveSdkRuntime.isDebug()) {
                Log.d(
                        TAG, "multiRate-beginPrePlay.setvideoInfo" +
                        " beanRates: ${liveBean?.liveStreamBean?.multirateInfo?.multirateList}" +
                        " livePlayerBean:$livePlayerBean"
                )
            }
            setting.setClarityInfo(liveBean?.liveStreamBean?.multirateInfo)
            setting.setVideoUrls(livePlayerBean?.avcUrl, livePlayerBean?.hevcUrl,
                    livePlayerBean?.rtcUrl)
            setting.setQuic(livePlayerBean?.quic)
            setVideoInfo(map)
            LiveUtils.setExtInfoStatistics(this@PrePlayerComponent.context, this)
            // A LiveBasePlayer uses play(); other players resume if paused and start otherwise.
            if(this is LiveBasePlayer){
                play()
            }else if(player!!.isPause()){
                resume()
            }else{
                start()
            }
            hasPrePlayed = true

        }
        store?.dispatch(LiveAction.UbcAction.BeginVideoFirstFrame)

    }

    /**
     * Sets up replay pre-play. PrePlaybackHelper gets a replay info built from the bean, with
     * screen defaulting to 0, template to 1, and both id and roomId set to the room, plus a
     * callback it uses to obtain a player.
     */
    private fun beginReplayPrePlay(playSourceInfo: PlaySourceInfo?) {
        isLive = false
        store?.dispatch(LiveAction.PlayerAction.HideLivingLayer)
        val bean = LiveReplyVideoInfo()
        bean.screen = livePlayerBean?.screen ?: 0
        bean.template = livePlayerBean?.template ?: 1
        bean.roomId = livePlayerBean?.roomId
        bean.videoUrl = livePlayerBean?.playUrl
        bean.id = livePlayerBean?.roomId
        // The helper asks getPlayer for a player when it needs one, so creation and the Created
        // action depend on the helper's timing.
        prePlaybackHelper = PrePlaybackHelper(
                context,
                livePlayerBean?.isDateLive(), bean,
                object : PrePlaybackHelper.PlayerComponentCallback {
                    // A back player is created only while a bean exists. Either way, whatever
                    // player the component holds is set to non-full mode and reported as Created
                    // or Error through the queue.
                    override fun getPlayer(): LivePlayer? {
                        if (livePlayerBean != null) {
                            val livePlayerService =
                                    this@PrePlayerComponent.manager.getService(
                                            LivePlayerService::class.java
                                    )
                            this@PrePlayerComponent.player =
                                    livePlayerService?.createBackPlayer(
                                            livePlayerBean?.roomId ?: "",
                                            playSourceInfo
                                    )
                            this@PrePlayerComponent.player?.attachToContainer(this@PrePlayerComponent.view as ViewGroup)

                            setPrePlayerCallback()
                            setIsInterRoom(true)
                        }
                        this@PrePlayerComponent.player?.setFullMode(false)
                        val liveState = store?.state
                        if (liveState?.screen is Screen.HFull) {
                            (context as? Activity)?.run {
                                requestPortrait()
                                StatusBarUtils.setStatusBarVisible(this, true)
                            }
                            store?.dispatch(LiveAction.PlayerAction.ToNormal)
                            store?.dispatch(
                                    LiveAction.Orientation(Configuration.ORIENTATION_PORTRAIT)
                            )
                        }
                        var action: LiveAction.PlayerAction = LiveAction.PlayerAction.Created(isLive)
                        if (this@PrePlayerComponent.player == null) {
                            action = LiveAction.PlayerAction.Error
                        }
                        prePlayerActionList.add(action)
                        return this@PrePlayerComponent.player
                    }

                    override fun menuClick() {
                        store?.dispatch(LiveAction.PlayerAction.ClickMenu)
                    }
                }
        )
        // Passes the player held at this moment, and hasPrePlayed is set right away rather than
        // after playback starts.
        prePlaybackHelper?.tryPlayback(player)
        hasPrePlayed = true
    }

    override fun onNewIntent(intent: Intent) {
        // A new intent drops the current player through reset; the next ResSuccess or PlayAction
        // starts playback again.
        super.onNewIntent(intent)
        reset()
    }

    private fun reset() {
        // Releases the player and clears background state and the helpers' current URLs. urlFormat
        // is kept, but setVideoSource also needs a non-null player, so the next play after reset
        // always restarts.
        videoState = VideoState.Idl
        player?.switchToHalf()
        player?.release()
        player = null

        inBackground = false
        playbackHelper?.currPlayUrl = null
        prePlaybackHelper?.currPlayUrl = null
    }

    /*
    * 根据直播间状态播放直播、展示关播或播放回放
    * */
    private var isLive = false
    fun checkLiveStatus(liveBean: LiveBean, playSourceInfo: PlaySourceInfo?) {
        // isLive is true on live paths and false on replay paths. It gates playNext, playError and
        // the play-duration logging, and it is the argument of every Created action.
        isLive = true
        when (liveBean.liveRoomDetailInfo.status) {
            // 0直播中, 2关闭, 3回放
            0 -> {
                // For a live room the play source defaults to one stamped now with "statusLiving"
                // and FIRST_JUMP_YES.
                val rtmpUrl = liveBean.liveStreamBean.defaultStream.rtmpUrl
                val flvUrl = liveBean.liveStreamBean.defaultStream.flvUrl
                val multirateInfo = liveBean.liveStreamBean.multirateInfo
                var playSource = playSourceInfo
                if (playSource == null) {
                    playSource = PlaySourceInfo(
                            System.currentTimeMillis(),
                            "statusLiving",
                            MediaSource.FIRST_JUMP_YES
                    )
                }

                // When the intent carries a scheme, parseClickTime may rewrite it; the scheme is
                // replaced only by a non-empty result.
                val scheme: String? = store?.state?.intent?.scheme
                val parseScheme = if (!scheme.isNullOrEmpty()) parseClickTime(scheme, playSource) else null
                if(!parseScheme.isNullOrEmpty()){
                    store?.state?.intent?.scheme = parseScheme
                }
                // A whitelisted room whose skip-replay answerStatus is 2 plays the replay address,
                // as a format carrying only a URL, instead of the live stream, and tells the store
                // about the question first.
                val skipReplayInfo = liveBean.skipReplayInfo
                val info =
                        if (liveBean.isLiveShopGoodWhiteList && skipReplayInfo != null
                                && skipReplayInfo.answerStatus == 2
                        ) {
                            val replayAddress = skipReplayInfo.replayAddress
                            val startTime = skipReplayInfo.startTime.toInt()
                            store?.dispatch(LiveAction.UpdateQuestionStatus(skipReplayInfo.content, 1))
                            store?.dispatch(LiveAction.LiveAskAnswerPageAction.QuestionReplayClick(replayAddress, startTime))
                            LiveFormat().apply {
                                url = replayAddress
                            }
                        } else {
                            configLiveBean(rtmpUrl, flvUrl, multirateInfo)
                        }
                tryPlayLive(playSource, info)
            }
            // Status 2 (closed) and 20 both create a player, which dispatches Created, and then
            // dispatch LiveEnd; no URL is set.
            2, 20 -> {
                createPlayer(playSourceInfo)
                showLiveEndLayer(liveBean.liveRoomDetailInfo?.joinCount?.toString())
            }

            3 -> {
                isLive = false
                store?.dispatch((LiveAction.PlayerAction.HideLivingLayer))
                // Replay: PlaybackHelper calls back into createPlayer when it needs a player, so
                // the regular listener is installed and Created is dispatched at once.
                playbackHelper = PlaybackHelper(
                        context, liveBean,
                        object : PlaybackHelper.PlayerComponentCallback {
                            override fun getPlayer(): LivePlayer? {
                                return createPlayer(playSourceInfo)
                            }

                            override fun menuClick() {
                                store?.dispatch(LiveAction.PlayerAction.ClickMenu)
                            }
                        }
                )

                playbackHelper?.tryPlayback(player)
                val skipReplayInfo = liveBean.skipReplayInfo
                // When the question condition holds, the section seek happens now and again once
                // the regular listener sees its first onSeekEnd.
                isNeedGotoSectionWhenHitQuestion = liveBean.isLiveShopGoodWhiteList && skipReplayInfo != null && skipReplayInfo.answerStatus == 2
                if (isNeedGotoSectionWhenHitQuestion) {
                    //seekTo问题片段
                    gotoSectionWhenHitQuestion()
                }
                // A jump-to-live target is dispatched only when both its roomId and schema are
                // non-empty.
                if (skipReplayInfo != null) {
                    val jumpToLive = skipReplayInfo.jumpToLive
                    if (jumpToLive != null && !jumpToLive.roomId.isNullOrEmpty() && !jumpToLive.schema.isNullOrEmpty()) {
                        //跳直播逻辑
                        store?.dispatch(LiveAction.LiveAskAnswerPageAction.QuestionJumpToLive(skipReplayInfo.jumpToLive))
                    }
                }

            }
            else -> {
            }
        }
    }

    private fun gotoSectionWhenHitQuestion() {
        // Reads the field liveBean, which ResSuccess set to the same bean passed to
        // checkLiveStatus, and seeks relative to the live start time.
        liveBean?.skipReplayInfo?.apply {
            seekTo(startTime)
        }
    }


    private fun checkPlayerRuntime(start: () -> Unit) {
        // When the core is already loaded, start runs at once. Otherwise start runs only from the
        // install-success callback; install errors drop the request, and with no service nothing
        // runs.
        if (!CyberPlayerManager.isCoreLoaded(1)) {
            livePlayerService()?.initPlayerEvn(object : CyberPlayerManager.InstallListener {
                override fun onInstallSuccess(type: Int, ver: String?) {
                    start()
                }

                override fun onInstallError(type: Int, errorType: Int, detail: String?) {
                }

                override fun onInstallProgress(type: Int, progress: Int) {
                }
            })
        } else {
            start()
        }
    }

    private fun livePlayerService(): LivePlayerService? {
        return this.manager.getService(LivePlayerService::class.java)
    }

    private fun configLiveBean(rtmpUrl: String?, flvUrl: String?, info: LiveMultirateInfo?) =
            LiveFormat().apply {
                init(rtmpUrl, flvUrl, info)
            }

    private fun tryPlayLive(playSourceInfo: PlaySourceInfo?, newLiveBean: LiveFormat? = urlFormat): Boolean {
        // With no room data it reports true without playing. A room marked closed returns false,
        // and any other room goes on to setVideoSource.
        liveBean ?: return true
        liveBean?.run {
            if (isLiveClosed) {
                return false
            }
            setVideoSource(newLiveBean, playSourceInfo)
        }
        return true
    }

    private fun setVideoSource(newUrlFormat: LiveFormat?, playSourceInfo: PlaySourceInfo?) {
        // A null format, background state or a connected chat drops the request.
        newUrlFormat ?: return
        if (inBackground || isShowChatPlayer) {
            return
        }
        if (LiveSdkRuntime.isDebug()) {
            Log.d(
                    TAG,
                    "直播playUrl= ${newUrlFormat.url} " +
                            "multirate: ${newUrlFormat.multirateInfo}"
            )
        }
        // The same format on an existing player only resumes or restarts it. For example, an IM
        // push repeating the current URLs does not rebuild the player.
        if (player != null && urlFormat == newUrlFormat) {
            player?.run {
                if (isPause()) {
                    resume()
                } else if (!isPlaying()) {
                    start()
                }
            }
            return
        }

        // urlFormat is updated before startPlayLive, so it changes even if startPlayLive then
        // returns early.
        urlFormat = newUrlFormat
        startPlayLive(newUrlFormat, playSourceInfo)

    }

    private fun startPlayLive(urlFormat: LiveFormat, playSourceInfo: PlaySourceInfo?) {
        // Starts live playback from the room data. The roomId must come from liveRoomDetailInfo,
        // and an empty one returns without touching the player.
        liveBean ?: return
        val roomId = liveBean?.liveRoomDetailInfo?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        // createPlayer dispatches Created or Error right away, unlike the pre-play paths, and
        // installs the regular callback. A player from an earlier address is released first.
        player?.release()
        // createPlayer installs the regular listener and dispatches Created or Error immediately.
        player = createPlayer(playSourceInfo)
        player?.run {

            // Mode 0 is used for date-live or star-vertical rooms and mode 2 otherwise, judged on
            // liveBean.
            if (liveBean?.isDateLive == true) {
                setVideoScalingMode(0)
            } else if (liveBean?.isStarVideoVertical() == true) {
                setVideoScalingMode(0)
            } else {
                setVideoScalingMode(2)
            }

            // An invalid URL calls playError and returns, leaving the new player attached but
            // without video info.
            if(!LiveUtils.checkPlayUrl(urlFormat.url)){
                playError()
                return
            }
            videoState = VideoState.Idl
            val setting = VideoSetting()
            // The same map layout as beginPlay, built from the room's own roomId and the
            // list-service check for the "0" or "1" from marker.
            val map = setting.videoInfo.apply {
                this[0] = urlFormat.url.orEmpty()
                this[114] = urlFormat.format.orEmpty()
                this[301] = "live"
                this[124] = "live_landing"
                val liveItemModel = ServiceManager2.getService(LiveItemModelListService::class.java)
                val liveItemModels = liveItemModel?.getLiveItemModels()
                var from = "0"
                if (liveItemModels != null && liveItemModels.isNotEmpty()) {
                    val first = liveItemModels[0];
                    if (first?.roomId == roomId) {
                        from = "1";
                    }
                }
                this[111] =
                        LiveUtils.buildExtLog(this@PrePlayerComponent.context, roomId, from).orEmpty()
                this[10000] = from
            }

            //横屏直播首播成功前设置封面
            if (!isFirstPlaySuccess) {
                // Until a first play succeeds, a landscape room also passes cover_100 under key
                // 107, and only when that cover is non-empty.
                if (liveBean?.isVideoLand == true) {
                    if (liveBean?.liveRoomDetailInfo?.cover != null
                            && !TextUtils.isEmpty(liveBean?.liveRoomDetailInfo?.cover?.cover_100)
                    ) {
                        map[107] = liveBean?.liveRoomDetailInfo?.cover?.cover_100.orEmpty()
                    }
                }
            }
            // The launch info is popped for this room, so a later pop for the same room gets
            // whatever the logger holds then.
            if (this is LiveBasePlayer) {
                mediaSource.launchInfo = MediaLivePluginLogger.getInstance().popLaunchInfo(roomId)
            }
            setting.setClarityInfo(liveBean?.liveStreamBean?.multirateInfo)
            setting.setVideoUrls(liveBean?.liveStreamBean?.defaultStream?.avcUrl, liveBean?.liveStreamBean?.defaultStream?.hevcUrl, liveBean?.liveStreamBean?.defaultStream?.rtcUrl)
            setting.setQuic(liveBean?.liveStreamBean?.quic)
            setVideoInfo(map)
            (this as? RecyclePlayer)?.run { //多清晰度
                // The definition-item refresh is posted 200 ms later through the handler, which
                // onDestroy clears.
                if (isClaritySupport()) {
                    //更新下清晰度支持状态
                    liveBean?.liveStreamBean?.isClaritySupport = true
                    handler.postDelayed({ store?.dispatch(LiveAction.PlayerAction.RefreshBarDefinitionItemView) }, 200)
                }
            }

            LiveUtils.setExtInfoStatistics(this@PrePlayerComponent.context, this)
            // A paused player resumes and any other player starts; BeginVideoFirstFrame is then
            // dispatched even if no player was created.
            if (isPause()) {
                resume()
            } else {
                start()
            }
        }
        store?.dispatch(LiveAction.UbcAction.BeginVideoFirstFrame)
    }

    private fun imNotifyEndLive(msgList: List<LiveMessageBean>?) {
        // Only the first message counts, and only type "102" with data. A room already at status 2
        // or 3 is skipped, and setting status to 2 afterwards makes repeated pushes do nothing.
        if (!msgList.isNullOrEmpty()) {
            val bean = msgList[0]
            if (bean.data != null && 102.toString() == bean.type) {
                if (liveBean?.liveRoomDetailInfo != null
                        && liveBean?.liveRoomDetailInfo?.status != 2 && liveBean?.liveRoomDetailInfo?.status != 3
                ) {
                    player?.goBackOrForeground(false)
                    player?.imCloseTimeStatistics()
                    player?.stop()
                    // Clearing the listener after stop keeps later player events from reaching the
                    // store once the end layer is shown.
                    player?.setPlayerListener(null)
                    showLiveEndLayer(bean.data.totalUsers)
                    liveBean?.liveRoomDetailInfo?.status = 2
                }
            }
        }
    }

    private fun showLiveEndLayer(totalUsers: String?) {
        // Only LiveEnd is dispatched; the totalUsers argument is not read here.
        store?.dispatch(LiveAction.PlayerAction.LiveEnd)
    }

    /**
     * 创建player
     */
    private fun createPlayer(playSourceInfo: PlaySourceInfo?): LivePlayer? {
        // Starts the launch-info line for the detail roomId, falling back to the bean roomId. When
        // liveBean is null the block below is skipped and player keeps its current value.
        MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(liveBean?.liveRoomDetailInfo?.roomId ?:liveBean?.roomId,"preCrePlay")
        liveBean?.run {
            val livePlayerService = this@PrePlayerComponent.manager.getService(
                    LivePlayerService::class.java
            )
            // Without detail info the roomId is "", which the orEmpty calls pass on to the
            // service.
            val roomId =
                    if ((liveBean?.liveRoomDetailInfo != null)) liveBean?.liveRoomDetailInfo?.roomId else ""
            // A room in live gets createPlayer, a playback room gets createBackPlayer, and
            // anything else falls back to createPlayer.
            player = if ((this.isInLive) ) {
                livePlayerService?.createPlayer(roomId.orEmpty(), playSourceInfo)
            } else if (this.isPlaybackStatus && this.isStarVideoVertical) {
                livePlayerService?.createBackPlayer(
                        roomId.orEmpty(),
                        playSourceInfo
                )
            } else if (this.isPlaybackStatus) {
                livePlayerService?.createBackPlayer(
                        roomId.orEmpty(),
                        playSourceInfo
                )
            } else {
                livePlayerService?.createPlayer(
                        roomId.orEmpty(),
                        playSourceInfo
                )
            }
            val player = player
            if (player != null) {
                if (player is LiveBasePlayer) {
                    // The same extra-info forwarding for code 10103 as the pre-play paths.
                    player.addOnExtraInfoCallback(object : OnExtraInfoCallback {

                        override fun onInfo(what: Int, extra: Int, any: Any?): Boolean {
                            if (what == 10103) {
                                if (any is String) {
                                    if (LiveSdkRuntime.isDebug()) {
                                        Log.d("lp_SEIProcessor", "IMsend sei msg... $any")
                                    }
                                    store?.dispatch(LiveAction.IMAction.SeiImMessage(0, any))
                                } else if (any is PlayloadData) {
                                    store?.dispatch(LiveAction.PlayerAction.OnPlayTipInfo(what, 0, any))
                                }
                            }
                            return false
                        }
                    })
                }
                player.attachToContainer(this@PrePlayerComponent.view as ViewGroup)
                // The regular listener dispatches every event directly and never uses the pre-play
                // queue.
                setPlayerCallback()
                setIsInterRoom(true)
            }
        }
        // Runs whether or not a new player was made: set non-full mode, force portrait from HFull,
        // then dispatch Created or Error directly.
        player?.setFullMode(false)
        val liveState = store?.state
        if (liveState?.screen is Screen.HFull) {
            (context as? Activity)?.run {
                requestPortrait()
                StatusBarUtils.setStatusBarVisible(this, true)
            }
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

    private fun refreshPlay() {
        // A RecyclePlayer refreshes itself. Any other player is stopped and restarted on its
        // current URL, and nothing happens when that URL is empty.
        if (player != null) {
            if (player is RecyclePlayer) {
                val recyclePlayer = player as RecyclePlayer
                recyclePlayer.refreshPlay()
            } else {
                val urlTemp = player?.getVideoUrl()
                if (!TextUtils.isEmpty(urlTemp)) {
                    player?.stop();
                    player?.setVideoUrl(urlTemp!!)
                    player?.start()
                }
            }
        }
    }

    override fun onPause() {
        // Tells the player it left the foreground and sets inBackground before the early returns,
        // so play requests are dropped until onResume even without room data.
        super.onPause()
        setIsInterRoom(false)
        inBackground = true
        liveBean ?: return

        // A completed or errored player is left untouched.
        if (isLimitedStatus()) return
        //支持floatingMode ->设置前后台回调状态到播放器
        val isFloatingMode =
                this.manager.getService(FloatingPlayService::class.java)?.willToFloatingMode() == true
        val isPlayBgEnable = LocalConfig.isPlayBackgroundEnable
        // A switch to floating mode notifies a LiveBasePlayer instead of pausing. Otherwise the
        // player pauses when background play is disabled and the player is non-null and not
        // paused, or when either runtime flag checked below is set.
        if (isFloatingMode) {
            //livePlayer 进入后台时如果是floatingMode模式，通知生命周期调整
            if (player is LiveBasePlayer) {
                (player as LiveBasePlayer).onModelChanged("floating")
            }
        } else if (!isPlayBgEnable && !(player == null || player?.isPause() == true)) {
            pauseVideo()
        } else if (LiveSdkRuntime.isTieba() || LiveSdkRuntime.isHaokan()) {
            pauseVideo()
        }
    }

    override fun onResume() {
        // Tells the player the room is in the foreground again on every resume. Playback resumes
        // only after a background stay, outside a chat, and for status 0 or 3.
        super.onResume()
        setIsInterRoom(true)
        if (inBackground) {
            inBackground = false
            if (!isShowChatPlayer) {

                if (liveBean != null) {
                    if (liveBean!!.liveRoomDetailInfo?.status == 0 || liveBean!!.liveRoomDetailInfo?.status == 3) {
                        resumePlay()
                    }

                } else
                    return
            }
        }
    }

    private fun resumePlay() {
        // A completed or errored player is not resumed.
        if (isLimitedStatus()) return
        //后台返回前台
        player?.goBackOrForeground(true)
        player?.resume(false)
    }

    /**
     * A floating-mode player keeps playing; any other player is told it is in the background and
     * paused.
     */
    private fun pauseVideo() {
        //进入后台
        //floatingMode 下不暂停
        if (player != null && !player!!.isFloatingMode()) {
            player?.goBackOrForeground(false)
            player?.pause()
        }
    }

    private fun showControls() {
        // Sends a panel-visible event with extra 9 set, except for star-vertical rooms or a
        // landscape configuration.
        liveBean?.run {
            if (!isStarVideoVertical() && !isFullLandScreen) {
                val event = LayerEvent.obtainEvent("layer_event_panel_visible_changed")
                event.putExtra(9, true)
                player?.sendEvent(event)
            }
        }
    }

    /**
     * The listener for players from createPlayer. It dispatches each event straight to the store,
     * and its onSeekEnd performs the pending question-section seek.
     */
    private fun setPlayerCallback() {
        player?.setPlayerListener(object : IVideoPlayerCallback {
            override fun goBackOrForeground(isForeground: Boolean) {}
            override fun onStart() {
                videoState = VideoState.Playing
                log(TAG, "onStart")
                // For live playback, when LiveUbc's current duration type is "unsuccess", the
                // duration is ended and begun again on start.
                if (isLive) {
                    if ("unsuccess" == LiveUbc.getInstance().currPlayDurationType) {
                        store?.dispatch(LiveAction.UbcAction.EndPlayDuration)
                        store?.dispatch(LiveAction.UbcAction.BeginPlayDuration)
                    }
                }
                store?.dispatch(LiveAction.PlayerAction.Start)

            }

            override fun onUpdateProgress(progress: Int, buffer: Int, max: Int) {

            }

            override fun onPause() {
                videoState = VideoState.Pause
                log(TAG, "onPause")
                store?.dispatch(LiveAction.PlayerAction.Pause)
            }

            override fun onResume() {
                videoState = VideoState.Playing
                log(TAG, "onResume")
                store?.dispatch(LiveAction.PlayerAction.Resume)
            }

            override fun onEnd(result: Int) {
                log(TAG, "onEnd")
                // The first end moves to Error and calls playNext. A repeated end without an
                // intervening state change skips playNext but still dispatches OnEnd.
                if (videoState != VideoState.Error) {
                    videoState = VideoState.Error
                    playNext()
                }
                store?.dispatch(LiveAction.PlayerAction.OnEnd)
            }

            // Marks the error and calls playError before dispatching OnError, so
            // isFirstPlaySuccess is already cleared when subscribers react.
            override fun onError(what: Int, extra: Int, info: String?) {
                videoState = VideoState.Error
                playError()
                log(TAG, "onError")
                store?.dispatch(LiveAction.PlayerAction.OnError(what, extra, info))
            }

            override fun onPrepared() {
                // Prepared counts as first play success, which stops startPlayLive from adding the
                // cover on later starts.
                videoState = VideoState.Prepare
                isFirstPlaySuccess = true
            }

            override fun onInfo(what: Int, extra: Int) {
                when (what) {
                    // 904 and 956 both count as first frame: the first-frame log is closed,
                    // FirstDisplay is dispatched, and the container hidden on Attach is shown.
                    904, 956 -> {
                        player?.run {
                            store?.dispatch(LiveAction.UbcAction.EndVideoFirstFrame(player?.serverIpInfo))
                            store?.dispatch(LiveAction.PlayerAction.FirstDisplay)
                            this@PrePlayerComponent.view.visibility = View.VISIBLE
                        }
                    }
                    // 701 and 702 dispatch BufferStart and BufferEnd. The dedicated buffer
                    // callbacks dispatch them too, so a player reporting both ways produces each
                    // action twice.
                    701 -> {
                        store?.dispatch(LiveAction.PlayerAction.BufferStart)
                    }
                    702 -> {
                        store?.dispatch(LiveAction.PlayerAction.BufferEnd)
                    }
                }
            }

            override fun onBufferStart() {
                log(TAG, "onBufferStart")
                // Each buffer start also opens the BeginVideoCarlton log, which onBufferEnd closes
                // with the server IP info.
                store?.dispatch(LiveAction.UbcAction.BeginVideoCarlton)
                store?.dispatch(LiveAction.PlayerAction.BufferStart)
            }

            override fun onBufferEnd() {
                log(TAG, "onBufferEnd")
                store?.dispatch(LiveAction.UbcAction.EndVideoCarlton(player?.serverIpInfo))
                store?.dispatch(LiveAction.PlayerAction.BufferEnd)
            }

            override fun onNetworkSpeedUpdate(speed: Int) {

            }

            override fun onVideoSizeChanged(width: Int, height: Int) {

            }

            override fun onSeekEnd() {
                // Consumes the flag before seeking, so the seek's own onSeekEnd does not trigger
                // another seek.
                if (isNeedGotoSectionWhenHitQuestion) {
                    isNeedGotoSectionWhenHitQuestion = false
                    gotoSectionWhenHitQuestion()
                }
            }
        })
    }

    /**
     * The listener for pre-play players. It matches the regular one except that Start,
     * FirstDisplay and OnError are queued until layoutChanged is true, and onSeekEnd does nothing.
     */
    private fun setPrePlayerCallback() {
        player?.setPlayerListener(object : IVideoPlayerCallback {
            override fun goBackOrForeground(isForeground: Boolean) {
            }

            override fun onStart() {
                videoState = VideoState.Playing
                log(TAG, "onStart")
                if (isLive) {
                    if ("unsuccess" == LiveUbc.getInstance().currPlayDurationType) {
                        store?.dispatch(LiveAction.UbcAction.EndPlayDuration)
                        store?.dispatch(LiveAction.UbcAction.BeginPlayDuration)
                    }
                }
                // Before LayoutChanged, Start joins the queue after the Created action added by
                // the play path, so subscribers see Created first.
                if (layoutChanged) {
                    store?.dispatch(LiveAction.PlayerAction.Start)
                } else {
                    prePlayerActionList.add(LiveAction.PlayerAction.Start)
                }
            }

            override fun onUpdateProgress(progress: Int, buffer: Int, max: Int) {
            }

            override fun onPause() {
                videoState = VideoState.Pause
                log(TAG, "onPause")
                store?.dispatch(LiveAction.PlayerAction.Pause)
            }

            override fun onResume() {
                videoState = VideoState.Playing
                log(TAG, "onResume")
                store?.dispatch(LiveAction.PlayerAction.Resume)

            }

            override fun onEnd(result: Int) {
                log(TAG, "onEnd")

                if (videoState != VideoState.Error) {
                    videoState = VideoState.Error
                    playNext()
                }
                store?.dispatch(LiveAction.PlayerAction.OnEnd)
            }

            override fun onError(what: Int, extra: Int, info: String?) {
                videoState = VideoState.Error
                playError()
                log(TAG, "onError")
                // Like Start, an early error is held until the layout is ready; the local state
                // change and playError happen at once.
                if (layoutChanged) {
                    store?.dispatch(LiveAction.PlayerAction.OnError(what, extra, info))
                } else {
                    prePlayerActionList.add(LiveAction.PlayerAction.OnError(what, extra, info))

                }
            }

            override fun onPrepared() {
                videoState = VideoState.Prepare
                isFirstPlaySuccess = true
            }

            override fun onInfo(what: Int, extra: Int) {
                log(TAG, "onInfo what = $what  extra = $extra")
                when (what) {
                    904, 956 -> {
                        player?.run {
                            // Here the container is shown before the first-frame log is closed,
                            // and FirstDisplay may wait in the queue while the video is already
                            // visible.
                            this@PrePlayerComponent.view.visibility = View.VISIBLE
                            store?.dispatch(LiveAction.UbcAction.EndVideoFirstFrame(player?.serverIpInfo))
                            if (layoutChanged) {
                                store?.dispatch(LiveAction.PlayerAction.FirstDisplay)
                            } else {
                                prePlayerActionList.add(LiveAction.PlayerAction.FirstDisplay)
                            }
                        }
                    }
                    701 -> {
                        store?.dispatch(LiveAction.PlayerAction.BufferStart)
                    }
                    702 -> {
                        store?.dispatch(LiveAction.PlayerAction.BufferEnd)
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

            override fun onNetworkSpeedUpdate(speed: Int) {
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
            }

            override fun onSeekEnd() {
            }
        })
    }

    private fun playNext() {
        // Only live playback reacts to an end, by clearing first-play success; replays ignore it.
        if (isLive) {
            playError()
        }
    }

    private fun playError() {
        // Clearing the flag for live playback makes the next startPlayLive add the landscape cover
        // again.
        if (isLive) {
            isFirstPlaySuccess = false
        }
    }

    private fun isLimitedStatus(): Boolean {
        // True for a completed or errored player; onPause and resumePlay both do nothing then.
        return (player?.isComplete() == true || player?.isError() == true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes first so no action reaches a destroyed component. A floating-mode player
        // survives destroy, and pending handler posts are dropped.
        store?.unsubscribe(this)
        if (player?.isFloatingMode() != true) { //floatingMode 不释放player
            player?.release()
        }
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, "onDestroy")
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Remembers the user's last explicit mute choice, which blocks automatic unmuting.
     */
    private var isVideoMuteByUser = false
    private fun muteVideo(isMute: Boolean, isByUser: Boolean) {
        // A user mute sets the flag and mutes. A later store unmute with isByUser false returns
        // early, so the player stays muted. A user unmute clears the flag, dispatches
        // AudioStopPlay and unmutes.
        if (isByUser) {
            isVideoMuteByUser = isMute
        }
        if (isVideoMuteByUser && !isByUser && !isMute) {
            return
        }
        if (!isMute && isByUser) {
            store?.dispatch(LiveAction.AudioAction.AudioStopPlay)
        }
        player?.mute(isMute)
    }

    private fun setIsInterRoom(isInterRoom: Boolean) {
        // Forwards the foreground state to the player; it does nothing while player is null, so it
        // must follow player creation.
        player?.goBackOrForeground(isInterRoom)
    }

    /**
     * A plain holder of pre-play fields. The checks below read screen 0 as vertical, screen 1 as
     * land and template 1 as full; star-vertical needs both screen 0 and template 1, and date live
     * needs liveType "0" with templateId "7".
     */
    class LivePlayerBean {
        var roomId: String? = null
        var screen: Int? = null
        var template: Int? = null
        var status: Int? = null
        var format: String? = null
        var playUrl: String? = null
        var avcUrl: String? = null
        var hevcUrl: String? = null
        var rtcUrl: String? = null
        var quic: String? = null
        var templateId: String? = null
        var liveType: String? = null
        var cover: String? = null
        var playSource: PlaySourceInfo? = null //来源标记

        fun isVideoVertical(): Boolean {
            return screen != null && screen == 0
        }

        fun isVideoLand(): Boolean {
            return screen != null && screen == 1
        }

        fun isFullTemplate(): Boolean {
            return template != null && template == 1
        }

        fun isStarVideoVertical(): Boolean {
            return isVideoVertical() &&
                    isFullTemplate()
        }

        fun isLiveClosed(): Boolean {
            // Status 3, replay according to the status comment in checkLiveStatus, counts as
            // closed here together with 2.
            return status == 2 || status == 3
        }

        fun isDateLive(): Boolean {
            return liveType == "0" && templateId == "7"
        }

    }

}
