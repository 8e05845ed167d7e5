/*
 * Binds one FeedMainItemModel to a player card with a danmaku strip, vote, magnet, follow and
 * battle controls, and a landscape full-screen mode. initViewData resets the player and sets its
 * path, then fetches detail JSON whose rap_info model goes through initVideoData and setData. The
 * feed item itself is used when the nid is empty or the request fails. Playback is steered by
 * videoStart, videoPause, reset and the lifecycle callbacks, which all branch on the
 * QuickVideoView's integer currentState. Plugins registered in registerVideoPlayerPlugin report
 * progress, loading, errors, completion and first frame back into shared fields such as
 * isNeedAutoPlay, isLoading, mJumpStartPlayPoint and mPlayJumpType. viewVisibilitys records
 * control visibility when a seek-bar drag starts or full screen is entered, and
 * initSeekBarEndDragView replays it.
 */
package com.baidu.rap.app.videoplay.view

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Animatable
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.minivideo.player.engine.PlayerConfig
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.minivideo.player.foundation.plugin.LoadingViewPlugin
import com.baidu.minivideo.player.foundation.plugin.PlayCompletionPlugin
import com.baidu.minivideo.player.foundation.plugin.RetryPlugin
import com.baidu.minivideo.player.foundation.plugin.VideoProgressPlugin
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewHideListener
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewShowListener
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.ViewIds.Id
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.record.bean.BeatsInfoEntity
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.danmu.DanmuCallback
import com.baidu.rap.app.danmu.DanmuController
import com.baidu.rap.app.danmu.config.BarrageConfig
import com.baidu.rap.app.danmu.loader.DanmuSender
import com.baidu.rap.app.danmu.model.DanmuComment
import com.baidu.rap.app.danmu.plugin.DanmakuControlPlugin
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.danmu.view.DanmakuInputDialog
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.minivideo.player.foundation.plugin.ErrorViewPlugin
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.adapter.FeedAdapter2
import com.baidu.rap.app.main.model.NormalVideoInfo
import com.baidu.rap.app.main.player.PlayerControl
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.main.utils.VideoDownloadHelper
import com.baidu.rap.app.main.widget.FullScreenPlayLayout
import com.baidu.rap.app.mine.MineActivity
import com.baidu.rap.app.mine.feed.CountFormatter
import com.baidu.rap.app.player.PlaybackStatsPlugin
import com.baidu.rap.app.player.PlayerEventDispatcher
import com.baidu.rap.app.record.IDataListener
import com.baidu.rap.app.record.loader.SelectBeatInfoLoaderManager
import com.baidu.rap.app.record.utils.VideoUtils
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.record.view.VideoControlPanel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.model.RoomInfoModel
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.setting.localalbum.config.VideoCropConfig
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity
import com.baidu.rap.app.songedit.SongEditActivity
import com.baidu.rap.app.videoplay.listener.NidFlagCallback
import com.baidu.rap.app.videoplay.listener.NidFlagListener
import com.baidu.rap.app.videoplay.manage.VideoPrivacy
import com.baidu.rap.app.videoplay.manage.VideoTopApi
import com.baidu.rap.app.videoplay.screen.DensityAdapter
import com.baidu.rap.app.videoplay.screen.VideoInfoBuilder
import com.baidu.rap.app.vote.BridgeViewManager
import com.baidu.rap.app.vote.widget.VoteLayout
import com.baidu.rap.app.webview.WebViewActivity
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.rap.infrastructure.utils.TimeUtils
import com.baidu.searchbox.SocialEncodeUtils
import com.baidu.searchbox.ugc.utils.ImmersionUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.google.gson.Gson
import com.im.impush.im.util.AppUtil
import common.log.LogParamBuilder
import common.log.PlayEventLogger
import common.log.UbcHelper
import common.message.EventData
import common.message.StatusData
import common.network.RequestParams
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.ui.widget.PageLoadingView
import common.utils.LogUtils2
import java.io.File
import java.io.Serializable
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Serves as its own touch listener for the activity's viewControl view, as the retry listener of
 * its VideoErrorView, and as a lifecycle observer through the ON_CREATE to ON_DESTROY annotated
 * methods; onDestroy removes it from the activity lifecycle again.
 */
class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>, View.OnTouchListener , LifecycleObserver, VideoErrorView.RetryListener {
    /**
     * Starts at 10 but initView replaces it with the system's scaled touch slop; onTouch hands a
     * gesture to the seek bar only after the horizontal travel exceeds this value.
     */
    private var mTouchSlop: Int = 10
    /**
     * Set on ACTION_UP by the videoPlayControl touch listener when the finger moved more than
     * 10px; the click listener then returns early, so a drag over the video never toggles play and
     * pause.
     */
    private var isTouchMove: Boolean = false
    /**
     * Looked up in the hosting activity's decor view by initView; onTouch forwards every gesture
     * that is not a seek-bar drag to it with a non-null assertion, so touches routed here need the
     * layout to exist.
     */
    private var navigateLayout: View? = null
    /**
     * Maps each view to the visibility it should get back. initViewVisibilitys refills it, the
     * full-screen PlayerControl and the loading plugin overwrite single entries, and
     * initSeekBarEndDragView applies every entry.
     */
    private val viewVisibilitys = HashMap<View, Int>()
    /**
     * Down position of the current gesture in onTouch, used to measure horizontal against vertical
     * travel on each move.
     */
    private var mStartX: Float = 0f
    private var mStartY: Float = 0f
    private var mDanmuController: DanmuController? = null
    /**
     * Created once in initDanmuInputView; its send callback forwards text to requestSendDanmaku
     * together with mTime.
     */
    private var mDanmuInputDialog: DanmakuInputDialog? = null
    var beatEntity: BeatEntity? = null
    /**
     * startX and startY hold the down position for dispatchTouchEvent, while startControlX and
     * startControlY below hold the down position for the videoPlayControl click filter; the two
     * pairs are never mixed.
     */
    private var startX: Int = 0
    private var startY: Int = 0
    private var startControlX: Int = 0
    private var startControlY: Int = 0
    /**
     * Assigned by initVoteLayout, the last step of initView. error, dispatchRecyclerDetached,
     * initVideoData, the 10007 event and the player error callback all use it, so they need
     * initView to have finished first.
     */
    lateinit var bridgeViewManager: BridgeViewManager
    val TAG2: String = "播放性能"
    /**
     * calculationFullScreen shows the full-screen button only when aspect_ratio is at most this
     * value; for example 0.5625 shows it, 1.0 hides it.
     */
    private val VIDEO_FULL_SCREEN_THRESHOLD: Float = 0.75f
    /**
     * Captured in onPause as videoIsPlaying(). Outside MainActivity, onResume restarts playback
     * when it is true and then clears it; viewReSet also clears it.
     */
    private var isPausePlaying = false
    /**
     * Set only when the login started from openDialog succeeds; the next onResume opens the input
     * dialog once and clears the flag.
     */
    private var isOpenDialog = false
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While true, progress ticks
     * do not update the gift window.
     */
    private var isDraging = false
    /**
     * Millisecond timestamp that startup time is measured from. Zero makes onFirstFrame skip the
     * success and start logs; viewResetPlayPoint writes zero and each completion writes the
     * current time.
     */
    var mJumpStartPlayPoint: Long = 0L
    /**
     * Written on MEDIA_INFO_BUFFERING_START and read on MEDIA_INFO_BUFFERING_END to time a stall
     * against BUFFER_THRESHOLD.
     */
    var mBufferStartPoint: Long = 0L
    /**
     * True once onTouch has handed a horizontal move to the seek bar; from then until ACTION_UP or
     * ACTION_CANCEL every event of that gesture goes to the seek bar, even when a later move is
     * mostly vertical.
     */
    private var isChangeSeakBar = false
    private var mPlayCompletionPlugin: PlayCompletionPlugin? = null
    private var mLoadingViewPlugin: LoadingViewPlugin? = null
    /**
     * Playback position in whole seconds, as text, taken when the input dialog opens; for example
     * 12345 ms becomes "12". It is sent as the danmaku time.
     */
    private var mTime: String? = null
    /**
     * Set when a drag ends and cleared when one starts. The loading plugin's onShow consumes it
     * once to swap the seek bar for the loading animation after a user seek.
     */
    private var isLoading = false

    private var mVideoProgressPlugin: VideoProgressPlugin? = null
    /**
     * Copied from data.nid in initViewData and initVideoData; it keys danmaku sending, KPI logs,
     * privacy and top requests, and the 100022 comment-count filter.
     */
    internal var mNid: String? = null
    private var logPreSubpage: String? = null
    private var mErrorPlugin: ErrorViewPlugin? = null
    /**
     * Chooses detail against stage logging, the bottom against the top danmaku entry, and whether
     * the back arrow, pendant and autoplay pause checks apply.
     */
    private var isSecondaryActivity: Boolean = false
    /**
     * Passed as the jump type to every PlayEventLogger call; completion sets it to "second" again.
     */
    var mPlayJumpType = "second"
    private var mDanmaKuControlPlugin: DanmakuControlPlugin? = null
    val TAG: String = "VideoChange"
    /**
     * Buffering that lasts longer than 300 ms is reported through logPlayLoading; a 450 ms stall
     * is logged, a 200 ms stall is not.
     */
    val BUFFER_THRESHOLD: Int = 300
    private val repairHeight: Int = ScreenUtils2.dp2px(20f)
    var mVideoPath: String? = null
    /**
     * False until the first completion, then true; it is passed as the loop flag to every play
     * event log.
     */
    var mIsCircle: Boolean = false
    private var refreshListener: FeedAdapter2.PlayStateProvider? = null
    private var feedPos: Int = 0
    /**
     * Parsed from comment_count in initVideoData and then adjusted by 100022 events; zero or less
     * shows the plain comment label instead of a number.
     */
    private var commnetCount: Int = 0
    /**
     * Extra log parameters built from data.gr_ext, and an empty JSONObject when gr_ext is null, so
     * the KPI and read logs always receive an object once initVideoData has run.
     */
    private var grJsonObj: JSONObject? = null
    /**
     * When true, onPrepared hides the cover, starts the player and clears the flag. videoStart and
     * reset set it; videoPause, onPause and viewReSet clear it so a later prepare does not start
     * playback.
     */
    private var isNeedAutoPlay = false
    // 是否是pk作品，没有 battle_nav,作品页不展示pk导航
    private var isNoBattleNavigation = false
    internal var logPrepage: String? = null
    internal var logProvider: LogProvider? = null
    private var mAttentionBattleChangedListener: NidFlagListener? = null
    private var mAttentionChangedListener: NidFlagCallback? = null
    private var mPlayEndListener: PlayerEventDispatcher? = null
    private var mPlayEndListenerPlugin: PlaybackStatsPlugin? = null
    /**
     * Width, height and bottom margin of the player saved by gotoFullScreen, and written back by
     * gotoScreenNormalPlay; it stays null until full screen has been entered once.
     */
    private var normalVideoInfo: NormalVideoInfo? = null
    /**
     * 重试监听
     */
    private var retryListener: VideoErrorView.RetryListener? = null
    /**
     * Duration as text from play_info, passed to each kpiVideoPlay call; a missing duration
     * becomes the text "null".
     */
    private var videoDuration: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The full-screen button's click is ignored while this provider reports isPlaying() as true.
     */
    fun setRefreshListener(refreshListener: FeedAdapter2.PlayStateProvider?) {
        this.refreshListener = refreshListener
    }

    /**
     * Feed position, sent as the pos value in the KPI and read logs.
     */
    fun setFeedPos(feedPos: Int) {
        this.feedPos = feedPos
    }

    /**
     * Order matters: bindListener attaches the seek bar and player listeners,
     * initBarrageController must come before registerVideoPlayerPlugin because
     * DanmakuControlPlugin wraps mDanmuController, and initVoteLayout runs last, so
     * bridgeViewManager is unset during the earlier steps.
     */
    override fun initView() {
        Logger2.d(TAG2, "initView:" + System.currentTimeMillis())
        // navigateLayout is looked up only when the context is a FragmentActivity; with any other
        // context it stays null.
        if (getContext() is FragmentActivity){
            navigateLayout = (getContext() as FragmentActivity).window.decorView.findViewById<LinearLayout>(R.id.activity_main_navigate_layout)
        }

        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        // The full-screen button stays hidden until calculationFullScreen decides, which happens
        // on start or prepare.
        findViewById<ImageView>(R.id.ivFullScreen)?.visibility = GONE

        // Looping playback means completion and loop callbacks keep firing, which drive mIsCircle,
        // the loop KPI logs and the looping listener registered with the plugins.
        findViewById<QuickVideoView>(R.id.videoView).setLoop(true)
        bindListener()

        initBarrageController()
        registerVideoPlayerPlugin()
        // The cover is requested only when a first-frame URL exists; with none, initCover leaves
        // only the plain background visible.
        val firstFrameUrl = data?.play_info?.first_frame_url
        firstFrameUrl.let {
            initCover(firstFrameUrl)
        }
        initDanmuInputView()
        seekbarPlayAnimation()
        initMagnetView()
        initVoteLayout()

    }

    /**
     * 初始化引流参数
     */
    private fun initMagnetView() {


        val playAnimTrackLayoutParams = findViewById<RelativeLayout>(R.id.playAnimTrackLayout).layoutParams
        if (playAnimTrackLayoutParams is ConstraintLayout.LayoutParams) {
            playAnimTrackLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            playAnimTrackLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            playAnimTrackLayoutParams.bottomMargin = (ScreenUtils2.getScreenHeight() * 0.65).toInt()
            findViewById<RelativeLayout>(R.id.playAnimTrackLayout).layoutParams = playAnimTrackLayoutParams
        }
        val animTrackLayoutParams = findViewById<RelativeLayout>(R.id.animTrackLayout).layoutParams
        if (animTrackLayoutParams is ConstraintLayout.LayoutParams) {
            animTrackLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            animTrackLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            animTrackLayoutParams.bottomMargin = (ScreenUtils2.getScreenHeight() * 0.65).toInt() + ScreenUtils2.dp2px(56f)
            findViewById<RelativeLayout>(R.id.animTrackLayout).layoutParams = animTrackLayoutParams
        }
    }

    /**
     * Sizes the danmaku list to a quarter of the display height, for example 600px on a 2400px
     * display, before handing it to a new DanmuController.
     */
    private fun initBarrageController() {
        val manager = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        manager.defaultDisplay.getMetrics(dm)
        val datanmakuHeight = dm.heightPixels / 4
        val layoutParams = findViewById<AutoScrollRecyclerView>(R.id.danmuContainer).layoutParams
        layoutParams.height = datanmakuHeight
        findViewById<AutoScrollRecyclerView>(R.id.danmuContainer).layoutParams = layoutParams
        mDanmuController = DanmuController(context, findViewById<AutoScrollRecyclerView>(R.id.danmuContainer))
        // The hint text follows the current login state; the 10005 and 10007 events and a login
        // from openDialog later switch it between the two texts.
        if(SapiLoginHelper.isLoggedIn()){
            findViewById<TextView>(R.id.sendDanmu).text = BarrageConfig.defaultText
            findViewById<TextView>(R.id.sendDanmuBottom).text = BarrageConfig.defaultText
        }else{
            findViewById<TextView>(R.id.sendDanmu).text = BarrageConfig.defaultNotLoginText
            findViewById<TextView>(R.id.sendDanmuBottom).text = BarrageConfig.defaultNotLoginText
        }
    }


    private fun initDanmuInputView() {
        // Null content is dropped. mTime was captured by openInputDialog when the dialog opened,
        // so the danmaku is stamped with that position, not the send time.
        mDanmuInputDialog = DanmakuInputDialog.newInstance().setSendClickListener { content, callback ->
            if (content != null) {
                requestSendDanmaku(mTime.toString(), content, callback)
            }
        }
    }

    private fun initVoteLayout() {
        val voteLayout: VoteLayout = findViewById(R.id.voteLayout)
        val sendDanmeLayout: LinearLayout = findViewById(R.id.sendDanmeLayout)
        val sendDanmu: TextView = findViewById(R.id.sendDanmu)
        val danmuContainer: AutoScrollRecyclerView = findViewById(R.id.danmuContainer)

        // The manager receives this view as well as the vote, danmaku entry and danmaku list
        // views, and setupListeners wires it before any vote data arrives.
        bridgeViewManager = BridgeViewManager(voteLayout, sendDanmeLayout, sendDanmu, danmuContainer, this)
        bridgeViewManager.setupListeners()

    }


    /**
     * Sends through DanmuSender with the current mNid. On success it adds the comment locally
     * before calling the caller's callback, then restarts the danmaku flow.
     */
    private fun requestSendDanmaku(time: String, content: String, listener: DanmuCallback) {
        DanmuSender.sendDanmu(mNid, content, time, object : DanmuCallback {
            override fun onSuccess(barrageModel: DanmuComment) {
                mDanmuController?.addBarrage(barrageModel)
                listener.onSuccess(barrageModel)
                mDanmuController?.onStart()
                // 暂停状态下发送弹幕后恢复播放
                if (findViewById<QuickVideoView>(R.id.videoView)?.getCurrentState() == 4) {
                    findViewById<SimpleDraweeView>(R.id.videoCover).visibility = (View.GONE)
                    findViewById<LinearLayout>(R.id.videoPlayBtn).visibility = (View.GONE)
                    findViewById<View>(R.id.videoViewBg).visibility = (View.GONE)
                    findViewById<QuickVideoView>(R.id.videoView).start()
                }
                // Event 100014 carries megnetNum and is posted only when the sent danmaku returned
                // a positive count.
                if (barrageModel.megnetNum > 0) {
                    EventBus.getDefault().post(EventData().setType(100014).setObject(barrageModel.megnetNum))
                }
            }


            // Failures are passed on to the caller's DanmuCallback; nothing is added or
            // resumed.
            override fun onFailure(msg: String) {
                listener.onFailure(msg)
            }
        })
    }



    /**
     * Runs on each bind: it registers for EventBus, binds the head view, resets the player and
     * sets the new path. The remaining views are filled later by getVideoDetailData, whose
     * callback may arrive after this returns.
     */
    override fun initViewData(data: FeedMainItemModel) {
        eventBusRegister()
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).bindView(data)
        findViewById<ImageView>(ViewIds.Id.ivFullScreen)?.visibility = View.GONE
        findViewById<QuickVideoView>(ViewIds.Id.videoView).reset()
        // A missing aspect ratio is passed as 0f.
        adjustCoverSize(data.play_info?.aspect_ratio ?: 0f)
        val videoUrl = data.play_info?.clarity_info?.url ?: ""
        setVideoPath(videoUrl)
        mNid = data.nid
        getVideoDetailData(data.nid, data)
    }

    /**
     * Zero here makes the next onFirstFrame skip the startup-time logs until a new start point is
     * written.
     */
    fun viewResetPlayPoint() {
        mJumpStartPlayPoint = 0
        Logger2.d(TAG2, "viewResetPlayPoint " + data?.title )
    }

    /**
     * Returns the card to its idle look: stops autoplay, shows the first-frame cover sized to the
     * aspect ratio, and restarts the live-room animation when room_info is present.
     */
    fun viewReSet() {
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).reset()
        isPausePlaying = false
        isNeedAutoPlay = false
        data?.let {
            it.play_info?.let {
                // notifyShow(false, false) is called here while videoStart calls notifyShow(true,
                // false), so the stats plugin sees both the idle and the active card.
                mPlayEndListenerPlugin?.notifyShow(false, false)
                adjustCoverSize(it.aspect_ratio)
                val cover = data?.play_info?.first_frame_url
                initCover(cover)
            }
        }


        data?.let {
            it.room_info?.let {
                onLineAnimation(it)
            }
        }

    }

    /**
     * Called when the card becomes the active one. It picks an action from the current player
     * state, wires the activity's viewControl touches to onTouch and sends the play KPI.
     */
    fun videoStart() {
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).videoStart()

        eventBusRegister()
        mPlayEndListenerPlugin?.notifyShow(true, false)

        // States -1, 0 and 6 hide the cover and reset; the other listed states resume playback
        val quick = findViewById<QuickVideoView>(ViewIds.Id.videoView)
        if (quick?.currentState != 4 &&
            quick?.currentState != 2 &&
            quick?.currentState != 3 &&
            quick?.currentState != 7 &&
            quick?.currentState != 8 &&
            quick?.currentState != -1 &&
            quick?.currentState != 0 &&
            quick?.currentState != 6) {
            // For a state outside the eight listed, playback is deferred: onPrepared sees this
            // flag, starts the player and clears it.
            isNeedAutoPlay = true
        } else if (quick?.currentState == -1
            || quick?.currentState == 0
            || quick?.currentState == 6) {
            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
            findViewById<ImageView>(ViewIds.Id.ivFullScreen)?.visibility = View.GONE
            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE
            // reset() reloads the path and sets isNeedAutoPlay again, so playback begins from
            // onPrepared.
            reset()
        } else {

            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE

            val currentState: Int? = findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState
            // States 2, 3, 7 and 8 rewind to zero before starting, while state 4, which
            // videoIsPause treats as paused, resumes where it stopped; for example state 3 causes
            // seekTo(0) and then start().
            if (currentState != 4) {
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progress = 0
                findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(0)
            }
            findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
            val ratio = data?.play_info?.aspect_ratio
            calculationFullScreen(ratio)
        }

        // Checked again after the branch because reset or start may leave the player in state -1
        // or 6, and the overlays must stay hidden then as well.
        if (findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == -1
                || findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == 6) {
            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE

            findViewById<ImageView>(ViewIds.Id.ivFullScreen)?.visibility = View.GONE
        }
        // Routes touches on the activity's viewControl view through onTouch, so horizontal drags
        // there move this card's seek bar.
        if (context is FragmentActivity) {
            if ((context as FragmentActivity).window.decorView.findViewById<View>(ViewIds.Id.viewControl) != null) {
                (context as FragmentActivity).window.decorView.findViewById<View>(ViewIds.Id.viewControl)?.setOnTouchListener(this)
            }
        }

        // Danmaku is shown for every state except paused.
        if (findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState != 4) {
            mDanmuController?.setNeedShow(true)
        }

        // The play KPI is sent only once setLogPrePage has created logProvider.
        logProvider?.let { AppLogUtils.kpiVideoPlay(context, it, mNid, grJsonObj, feedPos.toString(), videoDuration)
        }
    }

    /**
     * Not a plain query: when the full-screen layout is visible it also leaves full screen before
     * returning true; otherwise it only returns false.
     */
    fun isFullScreenPlay() : Boolean {
        if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout)?.visibility == View.VISIBLE) {
            gotoScreenNormalPlay()
           return true
        }
        return false
    }

    fun showLoading() {
        findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility = View.VISIBLE
        findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).startLoading()
        findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).setLoadingState(0)
    }

    /**
     * Places the full-screen button 6dp below the top edge of the letterboxed picture. With a
     * 2000px tall, 1080px wide player and ratio 0.5625 the picture is 607.5px tall, the gap above
     * it is 696.25px, and the margin becomes that gap plus 6dp.
     */
    private fun calculationFullScreen(aspectRatio: Float?) {
        if (aspectRatio != null) {
            if (aspectRatio <= VIDEO_FULL_SCREEN_THRESHOLD) {
                // aspect_ratio is multiplied by the width to give the picture height, so it is
                // read as height over width here.
                val hl = findViewById<QuickVideoView>(ViewIds.Id.videoView).height.toFloat() - findViewById<QuickVideoView>(ViewIds.Id.videoView).width * aspectRatio
                val fl = hl / 2
                val leftViewParams = findViewById<ImageView>(ViewIds.Id.ivFullScreen).layoutParams as ConstraintLayout.LayoutParams
                leftViewParams.topMargin = (fl + ScreenUtils2.dp2px(Application.getApplicationInstance(), 6f)).toInt()
                findViewById<ImageView>(ViewIds.Id.ivFullScreen).layoutParams = leftViewParams
                findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility = View.GONE
        }
    }

    /**
     * Shows the play button only while the player is in state 4, and hides it in every other
     * state.
     */
    fun updatePauseIcon() {
        if (videoIsPause()) {
            if (findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)!= null &&
                    findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)?.visibility == View.GONE) {
                findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)?.visibility = View.GONE
        }
    }

    /**
     * Called when the list detaches this card; it resets the vote animations held by
     * bridgeViewManager.
     */
    fun dispatchRecyclerDetached() {
        bridgeViewManager.resetAnim()
    }

    /**
     * Pauses playback; unless only pausing, also rewinds to the start and restores the default seek bar.
     */
    fun videoPause(isOnlyPause: Boolean) {
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).videoPause()
        // Clearing this stops a pending onPrepared from starting playback after the pause.
        isNeedAutoPlay = false

        if (!isOnlyPause) {
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progress = 0
            findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(0)
            findViewById<AutoScrollRecyclerView>(ViewIds.Id.danmuContainer).visibility = View.INVISIBLE
            findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).visibility = View.INVISIBLE
            // The seek bar takes this card's own visibility, and the seek drawables go back to
            // their default, non-dragging look.
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).visibility = this.visibility
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progressDrawable = context.getDrawable(R.drawable.default_progress_drawable)
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).thumb = context.getDrawable(R.drawable.default_play_custom_thumb)
        }
        // pause() is skipped when the player is already in state 4; the KPI end log below is sent
        // in every case.
        if (!videoIsPause()) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
        }

        AppLogUtils.kpiVideoEnd(context, mNid)
    }


    /**
     * Fills every control from one model, whether that is the detail response or the feed
     * fallback, and ends with setData so later reads of data see this model. A Throwable thrown
     * along the way propagates to the caller.
     */
    private fun initVideoData(data: FeedMainItemModel) {
        try {
            val videoPlayHead = findViewById<VideoPlayHeadView>(R.id.videoPlayHead)
            val imageBack = findViewById<ImageView>(R.id.imageBack)
            val sendDanmu = findViewById<TextView>(R.id.sendDanmu)
            val sendDanmuBottom = findViewById<TextView>(R.id.sendDanmuBottom)
            val danmuContainer = findViewById<AutoScrollRecyclerView>(R.id.danmuContainer)
            val comment = findViewById<TextView>(R.id.comment)
            val videoPlayBtn = findViewById<LinearLayout>(R.id.videoPlayBtn)
            val addMagnetTv = findViewById<TextView>(R.id.addMagnetTv)
            val share = findViewById<TextView>(R.id.share)
            val videoBattleTv = findViewById<TextView>(R.id.videoBattleTv)
            val battleUserLogoView = findViewById<SimpleDraweeView>(R.id.battleUserLogoView)
            val userLabelView = findViewById<SimpleDraweeView>(R.id.userLabelView)
            val fullScreenLayout: FullScreenPlayLayout? = findViewById(R.id.fullScreenLayout)

            // An empty comment_count counts as zero; a non-numeric one makes toInt throw.
            if (TextUtils.isEmpty(data.comment_count)) {
                commnetCount = 0;
            } else {
                commnetCount = data.comment_count!!.toInt()
            }
            // The look-battle entry appears only for battle works shown on pages flagged with
            // isNoBattleNavigation.
            if (data.battle_type != 0 && isNoBattleNavigation) {
                videoPlayHead.lookBattle.visibility = View.VISIBLE
                videoPlayHead.lookBattle.loadData(data)
                videoPlayHead.lookBattle.setLogMsg(logProvider, logPrepage)
            } else {
                videoPlayHead.lookBattle.visibility = View.GONE
            }
            if (isSecondaryActivity && isNoBattleNavigation) {
                imageBack.visibility = View.VISIBLE
            }
            // On a main page the operation pendant shows only when activity_info has a pic_url; on
            // a secondary page it is always made visible.
            if (!isSecondaryActivity) {
                if (!TextUtils.isEmpty(data.activity_info?.pic_url)) {
                    videoPlayHead.viewOperation.visibility = View.VISIBLE
                    videoPlayHead.viewOperation.setImageURI(data.activity_info?.pic_url)
                } else {
                    videoPlayHead.viewOperation.visibility = View.GONE
                }
            } else {
                videoPlayHead.viewOperation.visibility = View.VISIBLE
            }
            // The private icon is shown only when is_private is 1 and follow_info.is_show is 0.
            if (data.is_private == 1) {
                if (data!!.author_info?.follow_info?.is_show == 0) {
                    videoPlayHead.iconPrivate.visibility = View.VISIBLE
                } else {
                    videoPlayHead.iconPrivate.visibility = View.GONE
                }
            } else {
                videoPlayHead.iconPrivate.visibility = View.GONE
            }
            // Secondary pages use the bottom danmaku entry and lift the danmaku list 67dp above
            // the bottom.
            if (isSecondaryActivity) {
                sendDanmu.visibility = View.GONE
                sendDanmuBottom.visibility = View.VISIBLE
                var layoutParamsjg = danmuContainer.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParamsjg.bottomMargin = ScreenUtils2.dpToPx(
                    Application.getApplicationInstance(), 67F
                )
                danmuContainer.setLayoutParams(layoutParamsjg)
            } else {
                sendDanmu.visibility = View.VISIBLE
                sendDanmuBottom.visibility = View.GONE
            }
            if (commnetCount > 0) {
                comment.text = CountFormatter.formatCount(data.comment_count!!.toLong())
            } else {
                comment.text = resources.getString(R.string.comment)
            }
            mNid = data.nid
            // gr_ext is serialized with Gson and parsed back into an org.json object for the log
            // builders.
            if (data.gr_ext != null) {
                grJsonObj = JSONObject(Gson().toJson(data.gr_ext))
            } else {
                grJsonObj = JSONObject()
            }

            videoDuration = data!!.play_info?.duration.toString()
            mDanmuInputDialog?.setSource(mNid)
            // mNid was just set from data.nid, so the assertion holds when nid is non-null; a
            // missing duration resets the controller with 0.
            mDanmuController?.reset(data.play_info?.duration ?: 0, mNid!!)
            videoPlayBtn.visibility = View.GONE


            var magnetModel = data.megnet_info
            // The add-magnet entry appears only when show_megnet is "1"; a total of zero shows the
            // add text, while for example 1234 shows the formatted count.
            if (magnetModel.show_megnet == "1") {//展示“添加磁贴”入口
                if (magnetModel.megnet_total_num == 0) {
                    addMagnetTv.text = resources.getString(R.string.magnet_add)
                } else {
                    addMagnetTv.text =
                        CountFormatter.formatCount(magnetModel.megnet_total_num.toLong())
                }
                addMagnetTv.visibility = View.VISIBLE
            } else {
                addMagnetTv.visibility = View.GONE
            }


            // With show_vote 1 the vote layout is shown, and danmaku is faded out when the
            // manager's vote info has showType 1 or 2; with any other showType, or no vote,
            // danmaku stays fully opaque.
            if (data!!.vote_info?.show_vote == 1) {
                bridgeViewManager.fullScreen = isSecondaryActivity
                bridgeViewManager.setVoteInfo(data.vote_info!!, data.play_info?.nid ?: "")
                bridgeViewManager.updateVisibility(View.VISIBLE)

                val voteInfoModel = bridgeViewManager.voteEventManager?.voteInfo
                if (null != voteInfoModel && 1 == voteInfoModel.showType) {
                    danmuContainer.alpha = 0F
                } else if (null != voteInfoModel && 2 == voteInfoModel.showType) {
                    danmuContainer.alpha = 0F
                } else {
                    danmuContainer.alpha = 1F
                }
            } else {
                bridgeViewManager.fullScreen = isSecondaryActivity
                bridgeViewManager.updateVisibility(View.GONE)
                danmuContainer.alpha = 1F
            }

            // When is_show is 0 the share button shows the more icon with no text; otherwise it
            // shows the share icon and its label.
            if (data.author_info?.follow_info?.is_show == 0) {
                share.setCompoundDrawablesWithIntrinsicBounds(
                    null, resources.getDrawable(R.drawable.icon_more_big), null, null
                )
                share.setText("")
            } else {
                share.setCompoundDrawablesWithIntrinsicBounds(
                    null, resources.getDrawable(R.drawable.icon_home_share), null, null
                )
                share.setText("分享")
            }
            // The top offset is the status bar height plus 20 scaled dp, or 50 for battle works;
            // with scale 1.0 and a 72px bar that gives 92px or 122px.
            var percent = DensityAdapter.getDensityScale()
            val systemBarHeight = ScreenUtils2.getStatusBarHeight()
            var statusBarHeight = (percent * 20F).toInt() + systemBarHeight
            if (!isSecondaryActivity) {
                var layoutParams = videoPlayHead.layoutBack.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = statusBarHeight
                videoPlayHead.layoutBack.layoutParams = layoutParams
            }
            if (data.battle_type != 0) {
                statusBarHeight = (percent * 50F).toInt() + systemBarHeight
                if (!TextUtils.isEmpty(data.topic_info.name)) {
                    videoPlayHead.findViewById<TextView>(R.id.textTopic).visibility = View.VISIBLE
                } else {
                    videoPlayHead.findViewById<TextView>(R.id.textTopic).visibility = View.GONE
                }
                // Without a battle navigation bar the head has no padding and a 17sp title; with
                // one it is padded by the offset and uses a 20sp title.
                if (isNoBattleNavigation) {//作品页没有pk导航
                    videoPlayHead.setPadding(0, 0, 0, 0)
                    videoPlayHead.setTitleTextSize(17.0f)
                } else {
                    videoPlayHead.setPadding(0, statusBarHeight, 0, 0)
                    videoPlayHead.setTitleTextSize(20.0f)
                }
                // The battle button is never shown on the viewer's own work.
                if (isOneself()) {
                    videoBattleTv.visibility = View.GONE
                } else {
                    // btn_type 1 always shows the button, with an icon chosen by btn_status; type
                    // 0 hides it; type 2 hides it when btn_status is 1 and otherwise shows the
                    // respond text. Any other type leaves the visibility as it was.
                    if (data.battle_btn_info.btn_type == 1) {
                        videoBattleTv.visibility = View.VISIBLE
                        videoBattleTv.text = resources.getString(R.string.video_battle_text)
                        if (data.battle_btn_info.btn_status == 0) {
                            videoBattleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                resources.getDrawable(R.drawable.icon_home_battle),
                                null,
                                null
                            )
                        } else {
                            videoBattleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                resources.getDrawable(R.drawable.icon_home_battle_done),
                                null,
                                null
                            )
                        }
                    } else if (data.battle_btn_info.btn_type == 0) {
                        videoBattleTv.visibility = View.GONE
                    } else if (data.battle_btn_info.btn_type == 2) {
                        if (data.battle_btn_info.btn_status == 1) {
                            videoBattleTv.visibility = View.GONE
                        } else {
                            videoBattleTv.visibility = View.VISIBLE
                            videoBattleTv.text =
                                resources.getString(R.string.video_battle_respond_text)
                            videoBattleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                resources.getDrawable(R.drawable.icon_home_battle),
                                null,
                                null
                            )
                        }
                    }
                }
            } else {
                videoPlayHead.setTitleTextSize(17.0f)
                videoBattleTv.visibility = View.GONE
                videoPlayHead.setPadding(0, 0, 0, 0)
            }
            battleUserLogoView.setImageURI(data.author_info.avatar)
            // The identity label is loaded only when present, so a label from an earlier bind
            // stays on the view when the new author has none.
            if (data.author_info.identity_label != null) {
                userLabelView.setImageURI(data.author_info.identity_label)
            }
            // The follow button hides when is_follow is 1 or the work is the viewer's own; a
            // missing follow_info fails the non-null assertion.
            changeFocusOnView(isFocusOnNeedShow(data.author_info?.follow_info?.is_follow!!))
            if (data.room_info != null) {
                onLineAnimation(data.room_info!!)
            }
            // The full-screen layout gets the same model so its own controls match the card.
            setData(data)
            if (fullScreenLayout != null) {
                fullScreenLayout.mFeedMainItemModel = data
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Inside MainActivity on tabs 1, 3 or 4 nothing runs. On other tabs of MainActivity playback
     * is not resumed here, while outside MainActivity a video paused by onPause restarts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (context is MainActivity) {
            val tab = (context as MainActivity).currentTab
            if (tab == 1 || tab == 3 || tab == 4) {
                return
            }
        } else {
            if (isPausePlaying) {
                isPausePlaying = false
                findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
            }
        }

        updatePauseIcon()

        // Completes a danmaku entry that was interrupted by login: the dialog opens only after the
        // activity is back in front.
        if (isOpenDialog){
            openDialog()
            isOpenDialog = false
        }
        // Restarts the full-screen stay timer, which only has an effect while the full-screen
        // layout is visible.
        startFullScreenStayTimePoint()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Recorded for every host, but only non-MainActivity hosts pause the player here; the flag
        // is still read later by onStop and onDestroy.
        isPausePlaying = videoIsPlaying()
        isNeedAutoPlay = false
        if ((context !is MainActivity) && isPausePlaying) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
        }
        AppLogUtils.kpiVideoEnd(context, mNid)
        endFullScreenStayTimePoint()
    }

    /**
     * Pauses again when playback was running at onPause and closes the KPI and full-screen timers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (isPausePlaying) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
        }
        AppLogUtils.kpiVideoEnd(context, mNid)
        endFullScreenStayTimePoint()
    }

    /**
     * Final teardown: unregisters from EventBus, stops playback, detaches from the activity
     * lifecycle and releases the vote manager. The view is not expected to play again after this.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (isPausePlaying) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
        }
        eventBusUnregister()
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).clearAnimation()
        findViewById<QuickVideoView>(ViewIds.Id.videoView).stopPlayback()
        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycle.removeObserver(this)
        }
        if (bridgeViewManager != null) {
            bridgeViewManager.release()
        }
    }

    /**
     * Starts the fullscreen_play page timer only while the full-screen layout is visible;
     * endFullScreenStayTimePoint is its partner and is called from onPause, onStop and
     * gotoScreenNormalPlay.
     */
    fun startFullScreenStayTimePoint() {
        val fullScreenPlayLayout: FullScreenPlayLayout? = findViewById(ViewIds.Id.fullScreenLayout)
        if (fullScreenPlayLayout != null) {
            if (fullScreenPlayLayout.visibility == View.VISIBLE) {
                AppLogUtils.kpiPageStart(context, LogProvider.create("fullscreen_play"), "fullscreen_play")
            }
        }
    }

    fun endFullScreenStayTimePoint() {
        val fullScreenPlayLayout: FullScreenPlayLayout? = findViewById(ViewIds.Id.fullScreenLayout)
        if (fullScreenPlayLayout != null) {
            if (fullScreenPlayLayout.visibility == View.VISIBLE) {
                AppLogUtils.kpiPageEnd(context, LogProvider.create("fullscreen_play"), "fullscreen_play")
            }
        }
    }

    /**
     * Routes the activity's viewControl gestures. In full screen, with no visible error view, the
     * whole gesture goes to the full-screen layout; otherwise downs go to navigateLayout, and
     * horizontal drags go to the seek bar.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val fullScreenPlayLayout: FullScreenPlayLayout? = findViewById(ViewIds.Id.fullScreenLayout)
        if (fullScreenPlayLayout != null) {
            if (fullScreenPlayLayout.visibility == View.VISIBLE) {
                val errorView = findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView)
                if (errorView == null || errorView.visibility != View.VISIBLE) {
                    return findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).onTouch(v, event)
                }
            }
        }
        // Everything except seek-bar drags, including unknown actions, is forwarded to
        // navigateLayout, which must exist for this path.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isChangeSeakBar = false
                mStartX = event.x
                mStartY = event.y
                navigateLayout!!.dispatchTouchEvent(event)
                isTouchMove = false
                return true
            }
            // The gesture ends in whichever target owned it: the seek bar when a drag was taken
            // over, otherwise navigateLayout.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return if (isChangeSeakBar) {
                isChangeSeakBar = false
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
            } else {
                navigateLayout!!.dispatchTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val disY = Math.abs(event.y - mStartY)
                val disX = Math.abs(event.x - mStartX).toInt()

                // 横向滑动超过阈值后交给进度条处理
                return if (Math.abs(disX) > mTouchSlop && disX > disY) {
                    if (!isChangeSeakBar) {
                        isChangeSeakBar = true
                        // The first event handed over is rewritten as ACTION_DOWN so the seek bar
                        // begins tracking from it; later moves are passed through unchanged.
                        event.action = MotionEvent.ACTION_DOWN
                        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
                    } else {
                        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
                    }
                } else {
                    if (isChangeSeakBar) {
                        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar)
                                .onTouchEvent(event)
                    } else {
                        navigateLayout!!.dispatchTouchEvent(event)
                    }
                }

            }
            else -> return navigateLayout!!.dispatchTouchEvent(event)
        }
    }

    /**
     * 视频错误重试
     */
    override fun onRetry(v: View?) {
        // When a playable URL exists, the error plugin retries, the cover comes back and reset
        // reloads the path with autoplay on; otherwise the outside retryListener, if one was set,
        // handles it.
        if (data?.play_info?.clarity_info?.url != null) {
            if (mErrorPlugin != null) {
                mErrorPlugin!!.retry()
            }
            initCover(data?.play_info?.first_frame_url)
            reset()
        } else {
            if (retryListener != null) {
                retryListener!!.onRetry(v)
            }
        }
    }

    /**
     * Decrypts the stored mine_uk preference with the "baiduuid_" prefix and compares it with the
     * author's uk.
     */
    internal fun isOneself(): Boolean {
        val rapUk = PreferenceUtils.getString("mine_uk")
        val uk = SocialEncodeUtils.getSocialDecrypt(rapUk, "baiduuid_")
        return data?.author_info?.uk == uk
    }

    private fun isFocusOnNeedShow(status: Int): Boolean {
        return status == 1 || isOneself()
    }

    /**
     * Writes the follow state back into the model and shows the follow button only when not
     * following, first resetting its image so a finished animation frame is replaced.
     */
    fun changeFocusOnView(isFollow: Boolean) {
        data?.author_info?.follow_info?.is_follow = if (isFollow) 1 else 0
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).setImageResource(R.drawable.icon_follow_green_little)
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).visibility = if (isFollow) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * For a type 1 status with an id, the change goes to the plain attention listener when
     * btn_type is 0 and to the battle listener otherwise, and is then posted again as event 100018
     * with the status and id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        if (followEvent.type == 1 && !TextUtils.isEmpty(followEvent.id)) {
            if (data?.battle_btn_info != null && data?.battle_btn_info?.btn_type == 0){
                mAttentionChangedListener?.onNidFlagChanged(followEvent.status, followEvent.id)
            } else {
                mAttentionBattleChangedListener?.onFlagChanged(followEvent.status, followEvent.id)
            }

            EventBus.getDefault().post(EventData().setType(100018)
                    .setObject(followEvent.status)
                    .setFirstObject(followEvent.id ?: ""))
        }
    }

    /**
     * Has no threadMode, so EventBus uses its default mode and runs it on the posting thread.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        when (event.type) {
            // 10005 switches the hints to the logged-out text and the battle icon to its done
            // image; 10007 restores the logged-in hints, shows the vote if needed and points the
            // vote manager at this nid.
            10005 -> {
                findViewById<TextView>(ViewIds.Id.sendDanmu).text = BarrageConfig.getDefaultNotLoginText()
                findViewById<TextView>(ViewIds.Id.sendDanmuBottom).text = BarrageConfig.getDefaultNotLoginText()
                findViewById<TextView>(ViewIds.Id.videoBattleTv).setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.icon_home_battle_done), null, null)
            }
            10007 -> {
                findViewById<TextView>(ViewIds.Id.sendDanmu).text = BarrageConfig.getDefaultText()
                findViewById<TextView>(ViewIds.Id.sendDanmuBottom).text = BarrageConfig.getDefaultText()

                bridgeViewManager.showVoteIfNeeded()
                mNid?.let { bridgeViewManager.voteEventManager.currentNid = it }
            }
            100022 -> {
                // Only events for this card's nid count. obj true adds one; otherwise obj1 is
                // subtracted, so a count of 5 with obj1 3 becomes 2, and zero or less shows the
                // plain label.
                if (event.obj2 as String == mNid) {
                    if (event.obj as Boolean) {
                        commnetCount++
                    }
                    else {
                        commnetCount -= event.obj1 as Int
                    }
                    if (commnetCount <= 0) {
                        findViewById<TextView>(ViewIds.Id.comment).setText(resources.getText(R.string.comment))
                    } else {
                        findViewById<TextView>(ViewIds.Id.comment).setText(CountFormatter.formatCount(commnetCount.toLong()))
                    }
                }
            }
        }
    }

    /**
     * Reloads the current model: the player is reset, the path set again and isNeedAutoPlay raised
     * so onPrepared starts playback. With null data only the head and play button are reset.
     */
    override fun reset() {
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).reset()
        findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
        data?.let {
            isNeedAutoPlay = true
            findViewById<QuickVideoView>(ViewIds.Id.videoView).reset()
            setVideoPath(it.play_info?.clarity_info?.url ?: "")
            adjustCoverSize(it.play_info?.aspect_ratio ?: 0f)
        }
    }

    /**
     * Used by onRetry when the model has no playable URL.
     */
    fun setOnRetryListener(retryListener: VideoErrorView.RetryListener) {
        this.retryListener = retryListener
    }

    /**
     * Shows the error view and hides the loading, action, author, beat, vote and full-screen
     * controls; the back arrow stays only on secondary pages without battle navigation.
     */
    fun error() {
        findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).visibility = View.VISIBLE
        findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.share).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.comment).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.addMagnetTv).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.videoBattleTv).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.Id.battleUserLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.Id.beatCons).visibility = View.GONE
        if(isSecondaryActivity && isNoBattleNavigation){
            findViewById<ImageView>(ViewIds.Id.imageBack).visibility = View.VISIBLE
        }else {
            findViewById<ImageView>(ViewIds.Id.imageBack).visibility = View.GONE
        }
        bridgeViewManager.hideVote()
        findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility = View.GONE
    }

    fun setIsSecondActivity(isSecondaryActivity: Boolean) {
        this.isSecondaryActivity = isSecondaryActivity
    }

    fun setNoBattleNavigation(noBattle: Boolean) {
        isNoBattleNavigation = noBattle
    }

    /**
     * Guarded because both initViewData and videoStart call it, and EventBus does not allow the
     * same subscriber to register twice.
     */
    private fun eventBusRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun eventBusUnregister() {
        EventBus.getDefault().unregister(this)
    }




    /**
     * The plain background stays until Fresco reports the final image; only then is the cover
     * shown. A failed load keeps the background, since every other callback is empty.
     */
    private fun initCover(path: String?) {
        findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
        findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(path)) {
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(path)
                    .setControllerListener(object : ControllerListener<ImageInfo> {
                        override fun onFailure(id: String?, throwable: Throwable?) {

                        }

                        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                        }

                        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                        }

                        override fun onRelease(id: String?) {
                        }

                        override fun onSubmit(id: String?, callerContext: Any?) {
                        }

                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.VISIBLE
                            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE
                        }
                    })
                    .build()
            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).controller = controller
        }
    }

    /**
     * Wires every control once during initView. These listeners read data, mNid and logProvider
     * when they fire, so they always act on the model bound at that time.
     */
    private fun bindListener() {
        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).setOnFanleSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Seek progress runs from 0 to 100. The label uses duration/100*i, so a 65432 ms video
            // at 50 shows 32700 ms, while the seek on release computes duration*progress/100 and
            // gives 32716 ms.
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, fromUser: Boolean) {
                val duration = findViewById<QuickVideoView>(ViewIds.Id.videoView).duration
                val progress = duration / 100L * i
                findViewById<TextView>(ViewIds.Id.videoPlayTime).text = String.format(resources.getString(R.string.audio_time_labek), TimeUtils.formatMinuteSecond(progress))
            }

            // A drag highlights the bar, hides the loading animation and snapshots and hides the
            // overlays; isDraging stops progress ticks from moving the gift window meanwhile.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).visibility = View.INVISIBLE
                isLoading = false
                isDraging = true
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progressDrawable = context.getDrawable(R.drawable.progress_drawable)
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).thumb = context.getDrawable(R.drawable.play_custom_thumb)
                initSeekBarStartDragView()
            }

            // isLoading is set before seeking so that the loading view shown by the seek swaps in
            // the bar animation. The overlays come back from the snapshot, and the player,
            // progress plugin and gift window all get the new position.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isLoading = true
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progressDrawable = context.getDrawable(R.drawable.default_progress_drawable)
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).thumb = context.getDrawable(R.drawable.default_play_custom_thumb)
                initSeekBarEndDragView()
                val duration = findViewById<QuickVideoView>(ViewIds.Id.videoView).duration
                val progress = duration * seekBar!!.progress / 100
                mVideoProgressPlugin?.updateVideoProgress(progress)
                findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(progress)
                val nid = MagnetGiftManager.nid
                if (!TextUtils.isEmpty(nid) && MagnetGiftManager.playerView != null) {
                    // The gift window takes seconds, so a seek to 32716 ms passes 32.
                    MagnetGiftManager.updateGiftWindow(progress / 1000, context, true)
                }
                isDraging = false
            }
        })

        // Touches anywhere in the seek bar's container are fed to the seek bar itself.
        findViewById<InterceptContraintLayout>(ViewIds.Id.videoSeekbarLayout).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
            }
        })

        // Fills the total-time label, logging but ignoring format errors. When autoplay is pending
        // it starts the player, then pauses it again with the cover restored if the main activity
        // is already paused.
        findViewById<QuickVideoView>(ViewIds.Id.videoView).setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
            override fun onPrepared(player: IMediaPlayer?) {
                try {
                    val totalTime = TimeUtils.formatMinuteSecond(findViewById<QuickVideoView>(ViewIds.Id.videoView).duration.toLong())
                    LogUtils2.debug(TAG, "totalTime " + totalTime)
                    findViewById<TextView>(ViewIds.Id.videoTotalTime).text = "/$totalTime"
                } catch (e: Exception) {
                    LogUtils2.error(TAG, "playTotalFormat format 异常：" + e.toString())
                }

                if (isNeedAutoPlay) {
                    findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
                    findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE
                    findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
                    isNeedAutoPlay = false
                    if (!isSecondaryActivity && context is MainActivity) {
                        val activity = context as MainActivity
                        if (activity.isPaused) {
                            val firstFrameUrl = data?.play_info?.first_frame_url
                            initCover(firstFrameUrl)
                            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
                        }
                    }
                }
                // In full screen the normal-mode button is not recalculated.
                if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout)?.visibility == View.VISIBLE) {
                    return
                }
                calculationFullScreen(data?.play_info?.aspect_ratio)
            }
        })

        // Toggles between playing (state 3) and paused (state 4); other states change nothing. The
        // read log 3098 is sent on every click that is not a drag.
        findViewById<View>(ViewIds.Id.videoPlayControl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isTouchMove) {
                    return
                }
                if (videoIsPlaying()) {
                    findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.VISIBLE
                    findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
                    AppLogUtils.kpiVideoEnd(context, mNid)
                } else if (videoIsPause()) {
                    findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
                    findViewById<QuickVideoView>(ViewIds.Id.videoView).start()

                    if (logProvider != null) {
                        AppLogUtils.kpiVideoPlay(context, logProvider, mNid, grJsonObj, feedPos.toString(), videoDuration)
                    }
                }
                val paramBuilder = LogParamBuilder()
                paramBuilder.withVid(mNid)
                        .withMvId(mNid)
                        .withSid(UbcHelper.getStartTime().toString())
                        .withPageFrom(logPrepage)
                        .withLoc("default")
                        .withGrExt(grJsonObj)
                        .withPos(feedPos.toString())
                if (logProvider != null) {
                    AppLog.with(logProvider).asRead().value("video_read").ext(paramBuilder).send("3098")
                }
            }
        })

        findViewById<View>(ViewIds.Id.videoPlayControl).setOnTouchListener(object : View.OnTouchListener {

            // Returns false so the click listener above still fires after this records the move
            // distance.
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startControlX = event.x.toInt()
                        startControlY = event.y.toInt()
                        isTouchMove = false
                    }
                    MotionEvent.ACTION_UP -> {
                        // A touch that moved more than 10px on either axis is not treated as a click
                        val offsetX: Int = abs(startControlX - event.x).toInt()
                        val offsetY: Int = abs(startControlY - event.y).toInt()
                        if (offsetX > 10 || offsetY > 10) {
                            isTouchMove = true
                        }
                    }
                }
                return false
            }
        })

        findViewById<TextView>(ViewIds.Id.sendDanmu).setOnClickListener { openDialog() }
        findViewById<TextView>(ViewIds.Id.sendDanmuBottom).setOnClickListener { openDialog() }
        findViewById<TextView>(ViewIds.Id.share).setOnClickListener(ShareClickListener(this@VideoPlayView))
        // Posts 100019 with the model and the previous page, and logs the icon click and the panel
        // display.
        findViewById<TextView>(ViewIds.Id.comment).setOnClickListener {
            EventBus.getDefault().post(EventData()
                    .setType(100019)
                    .setObject(data)
                    .setFirstObject(logPrepage))
            val paramBuilder = LogParamBuilder()
            paramBuilder.withVid(mNid)
                    .withSid(UbcHelper.getStartTime().toString())
                    .withPageFrom(logPrepage)
            if (logProvider != null) {
                AppLog.with(logProvider).asClick().value("commenticon_clk").ext(paramBuilder).send("3100")
                AppLog.with(logProvider).asClick().value("commentpanel_show").ext(paramBuilder).send("3099")
            }
        }
        // Posts 100013 with this nid and logs the add-magnet click and display.
        findViewById<TextView>(ViewIds.Id.addMagnetTv).setOnClickListener {
            EventBus.getDefault().post(EventData()
                    .setType(100013)
                    .setObject(mNid))
            val paramBuilder = LogParamBuilder()
            paramBuilder.withVid(mNid)
                    .withSid(UbcHelper.getStartTime().toString())
                    .withPageFrom(logPrepage)
            if (logProvider != null) {
                AppLog.with(logProvider).asClick().value("addmagpanel_clk").ext(paramBuilder).send("3100")
                AppLog.with(logProvider).asDisplay().value("addmagpanel_show").ext(paramBuilder).send("3099")
            }
        }
        findViewById<TextView>(ViewIds.Id.videoBattleTv).setOnClickListener(BattleClickListener(this@VideoPlayView))
        findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).setRetryListener(this)
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // The non-looping loading animation is replayed for as long as the loading view is
            // visible; once it is gone the seek bar returns, except in full screen where the bar
            // stays hidden.
            override fun onAnimationEnd(animation: Animator?) {
                if (findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility == View.VISIBLE) {
                    seekbarPlayAnimation()
                } else {
                    if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).visibility == View.VISIBLE) {
                        return
                    }
                    findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).visibility = View.INVISIBLE
                    findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).visibility = visibility
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        // Dispatches the pendant's scheme command when one exists; any exception from dispatching
        // or logging is swallowed.
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).viewOperation.setOnClickListener {
            try {
                data?.activity_info?.cmd?.let {
                    SchemeBuilder(it).dispatch(context)
                    AppLog.with(logProvider).asClick().value("pendant_clk").send("3100")
                }
            } catch (e: Exception) {
            }
        }

        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).iconPrivate.setOnClickListener {
            setPublic()
        }

        // A live room with status "1" opens the room's command; otherwise the author's page opens
        // with their uk.
        findViewById<SimpleDraweeView>(ViewIds.Id.battleUserLogoView).setOnClickListener {
            var cmd: String? = null
            var userId: String? = null
            val status = data?.room_info?.status
            if (data?.room_info?.status != null && !TextUtils.isEmpty(status) && status == "1") {
                cmd = data?.room_info?.cmd
                SchemeBuilder(cmd).dispatch(context)

            } else {
                val intent = Intent(context, MineActivity::class.java)
                userId = data?.author_info?.uk
                intent.putExtra("uk", userId)
                context.startActivity(intent)
            }
            if (logProvider != null) {
                val paramBuilder = LogParamBuilder()
                paramBuilder.withVid(mNid)
                        .withSid(UbcHelper.getStartTime().toString())
                        .withPageFrom(logPrepage)
                AppLog.with(logProvider).asClick().value("headicon_clk").ext(paramBuilder).send("3100")
            }
        }
        // Ignored while the refresh provider reports playing; otherwise it logs with the stage or
        // detail page and enters full screen.
        findViewById<ImageView>(ViewIds.Id.ivFullScreen).setOnClickListener {
            val isRefresh = refreshListener?.isPlaying()
            if (isRefresh != null && isRefresh) {
                Logger2.debug(TAG, "isRefresh true ")
                return@setOnClickListener
            }
            if (context is FragmentActivity) {
                AppLog.with(LogProvider.create(if (context is MainActivity) "stage" else "detail"))
                        .asClick().value("fullscreen_clk").send("3100")
                gotoFullScreen()
            }
        }
        findViewById<ImageView>(ViewIds.Id.ivBackErrorView).setOnClickListener {
            gotoScreenNormalPlay()
        }
        // This button only ever follows; unfollowing arrives through the full-screen control's
        // changeFollow.
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).setOnClickListener {
            logProvider?.let {
                val paramBuilder = LogParamBuilder()
                paramBuilder.withVid(mNid)
                        .withSid(UbcHelper.getStartTime().toString())
                        .withPageFrom(logPrepage)
                AppLog.with(logProvider).asClick().value("follow_clk").ext(paramBuilder).send("3100")
            }
            followCheckLogin(true)
        }
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Once the follow animation ends, the button hides only if the model now says
            // following.
            override fun onAnimationEnd(animation: Animator?) {
                if (data?.author_info?.follow_info?.is_follow == 1) {
                    findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        // Gives the full-screen layout control of the player. mediaPlay and mediaPause write the
        // play button's wanted visibility into viewVisibilitys instead of the view, and the
        // snapshot applies it when normal mode returns.
        findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).mFullScreenEventInterface = object : PlayerControl {
            override fun mediaPlay() {
                findViewById<QuickVideoView>(ViewIds.Id.videoView)?.start()
                viewVisibilitys[findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)] = View.GONE
            }

            override fun getMediaStatus(): Int {
                return findViewById<QuickVideoView>(ViewIds.Id.videoView).getCurrentState()
            }

            override fun getMediaCurrentPosition(): Int {
                return findViewById<QuickVideoView>(ViewIds.Id.videoView).getCurrentPosition()
            }

            override fun getMediaDuration(): Int {
                return findViewById<QuickVideoView>(ViewIds.Id.videoView).getDuration()
            }

            override fun getMediaBuffer(): Int {
                return findViewById<QuickVideoView>(ViewIds.Id.videoView).getBufferPercentage()
            }

            override fun gotoScreenNormal() {
                gotoScreenNormalPlay()
            }

            override fun changeFollow(isFollow: Boolean) {
                followCheckLogin(isFollow)
            }

            override fun mediaPause() {
                if (findViewById<QuickVideoView>(ViewIds.Id.videoView).canPause()) {
                    findViewById<QuickVideoView>(ViewIds.Id.videoView)?.pause()
                    viewVisibilitys[findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)] = View.VISIBLE
                }
            }

            override fun mediaSeekTo(position: Int) {
                findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(position)
            }
        }
    }


    /**
     * Follows straight away when logged in; otherwise the follow runs only after a successful
     * login, and a cancel does nothing.
     */
    fun followCheckLogin(isFollow: Boolean) {
        if (SapiLoginHelper.isLoggedIn()) {
            follow(isFollow)
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    follow(isFollow)
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Builds the report page URL from the app version, the request cuid, the user's uid and nick,
     * and an extras JSON holding the video id, where a null id becomes an empty string. Only the
     * nick and extras are URI-encoded.
     */
    fun feedback(vid: String?) {
        val jsonInfo = JSONObject()
        jsonInfo.put("id", if (vid == null) "" else vid)
        val feedBack =
            "http://feedback.example/ufosdk/report/YOUR_REPORT_KEY/YOUR_APP_ID?appid=YOUR_APP_ID" +
                    "&appvn=" + AppUtil.getAppVersionName(context) +
                    "&os=android" +
                    "&baiducuid=" + RequestParams.getCuid() +
                    "&pkgname=com.baidu.rap" +
                    "&uid=" + (if (UserEntity.get().uid == null) "" else UserEntity.get().uid) +
                    "&user=" + Uri.encode(if (UserEntity.get().nick == null) "" else UserEntity.get().nick) +
                    "&extras=" + Uri.encode(jsonInfo.toString())
        WebViewActivity.openWebView(context, feedBack, "举报/反馈")
    }

    /**
     * Leaves full screen: clears the window flags, posts the state and returns to portrait, then
     * restores the saved player size. The remaining restores run in post so they happen after the
     * new layout pass.
     */
    fun gotoScreenNormalPlay() {
        findViewById<ImageView>(Id.ivBackErrorView)?.apply {
            visibility = View.GONE
        }
        if (context is FragmentActivity) {
            (context as FragmentActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            StatusBarUtils2.exitFullScreen((context as FragmentActivity).window)
        }
        sendFullScreenPlay(false)
        (context as FragmentActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // With no saved size, because full screen was never entered, the player layout is left
        // unchanged.
        normalVideoInfo?.run {
            findViewById<QuickVideoView>(Id.videoView).let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                findViewById<QuickVideoView>(Id.videoView).layoutParams.width = width
                findViewById<QuickVideoView>(Id.videoView).layoutParams.height = height
                lp.bottomMargin = bottomMargin
            }
        }
        post {
            findViewById<AutoScrollRecyclerView>(Id.danmuContainer).alpha = 1f
            // Replays the snapshot taken by gotoFullScreen, and with it any play button state
            // written by the full-screen controls.
            initSeekBarEndDragView()
            // A load still running brings back the loading animation in place of the seek bar.
            if (findViewById<PageLoadingView>(Id.mVideoLoadingView).visibility == View.VISIBLE) {
                findViewById<OptimizeSeekBar>(Id.videoSeekbar).visibility = View.INVISIBLE
                findViewById<LottieAnimationView>(Id.seekbarAnimation).visibility = View.VISIBLE
                seekbarPlayAnimation()
            }
            adjustCoverSize(data?.play_info?.aspect_ratio ?: 0f)
            calculationFullScreen(data?.play_info?.aspect_ratio ?: 0f)
            findViewById<QuickVideoView>(Id.videoView).setBackgroundResource(R.color.transparent)
        }
        endFullScreenStayTimePoint()
    }

    /**
     * Snapshots the controls' visibility before hiding them, so gotoScreenNormalPlay can restore
     * them, then switches the player to render style 2 at full screen height on a black
     * background.
     */
    fun gotoFullScreen() {
        (context as FragmentActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        sendFullScreenPlay(true)
        if (context is FragmentActivity) {
            ImmersionUtil.applyFullScreen((context as FragmentActivity).window)
            StatusBarUtils2.enterFullScreen((context as FragmentActivity).window)
        }
        initViewVisibilitys(
            navigateLayout,
            findViewById<LinearLayout>(Id.layoutVideoTime),
            findViewById<VideoPlayHeadView>(Id.videoPlayHead),
            findViewById<TextView>(Id.sendDanmu),
            findViewById<ImageView>(Id.more),
            findViewById<TextView>(Id.share),
            findViewById<TextView>(Id.sendDanmuBottom),
            findViewById<VoteLayout>(Id.voteLayout),
            findViewById<ImageView>(Id.ivFullScreen),
            findViewById<RelativeLayout>(Id.battleUserLayout),
            findViewById<TextView>(Id.comment),
            findViewById<TextView>(Id.addMagnetTv),
            findViewById<View>(R.id.video_crop_bottom),
            findViewById<OptimizeSeekBar>(Id.videoSeekbar),
            findViewById<FullScreenPlayLayout>(Id.fullScreenLayout),
            findViewById<TextView>(Id.videoBattleTv),
            findViewById<LinearLayout>(Id.videoPlayBtn)
        )
        navigateLayout?.visibility = View.INVISIBLE
        findViewById<LinearLayout>(Id.layoutVideoTime).visibility = View.INVISIBLE
        findViewById<VideoPlayHeadView>(Id.videoPlayHead).visibility = View.INVISIBLE
        findViewById<TextView>(Id.sendDanmu).visibility = View.INVISIBLE
        findViewById<TextView>(Id.sendDanmuBottom).visibility = View.INVISIBLE
        findViewById<VoteLayout>(Id.voteLayout).visibility = View.INVISIBLE
        findViewById<ImageView>(Id.ivFullScreen).visibility = View.INVISIBLE
        findViewById<ImageView>(Id.more).visibility = View.INVISIBLE
        findViewById<TextView>(Id.videoBattleTv).visibility = View.INVISIBLE
        findViewById<TextView>(Id.share).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(Id.battleUserLayout).visibility = View.INVISIBLE
        findViewById<TextView>(Id.comment).visibility = View.INVISIBLE
        findViewById<TextView>(Id.addMagnetTv).visibility = View.INVISIBLE
        findViewById<View>(R.id.video_crop_bottom).visibility = View.INVISIBLE
        findViewById<OptimizeSeekBar>(Id.videoSeekbar).visibility = View.INVISIBLE
        findViewById<LinearLayout>(Id.videoPlayBtn).visibility = View.INVISIBLE
        findViewById<LottieAnimationView>(Id.seekbarAnimation).visibility = View.INVISIBLE
        findViewById<LottieAnimationView>(Id.seekbarAnimation).cancelAnimation()
        findViewById<FullScreenPlayLayout>(Id.fullScreenLayout).visibility = View.VISIBLE
        // A loading view already on screen carries over into the full-screen layout's own
        // indicator.
        if (findViewById<PageLoadingView>(Id.mVideoLoadingView)?.visibility == View.VISIBLE) {
            findViewById<FullScreenPlayLayout>(Id.fullScreenLayout).showLoading()
        }
        findViewById<AutoScrollRecyclerView>(Id.danmuContainer).alpha = 0f
        findViewById<QuickVideoView>(Id.videoView).let {
            val config = it.playerConfig ?: PlayerConfig()
            config.renderStyle = 2
            findViewById<QuickVideoView>(Id.videoView).injectPlayerConfig(config)
            // The width, height and margin are read before they are overwritten, which is what
            // normalVideoInfo keeps for the way back.
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            // remember the normal-mode size so it can be restored when leaving full screen
            normalVideoInfo = NormalVideoInfo(
                    findViewById<QuickVideoView>(Id.videoView).width,
                    findViewById<QuickVideoView>(Id.videoView).height, lp.bottomMargin)
            findViewById<QuickVideoView>(Id.videoView).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<QuickVideoView>(Id.videoView).layoutParams.height = ScreenUtils2.getScreenHeight(context)
            lp.bottomMargin = 0
            findViewById<QuickVideoView>(Id.videoView).layoutParams = lp
        }
        findViewById<QuickVideoView>(Id.videoView).setBackgroundResource(R.color.black)
        startFullScreenStayTimePoint()
    }

    /**
     * Needs a network. It fetches the beat for this work's beat_id; on success it keeps the beat
     * and, when an audio URL is present, loads that audio into the player. Failures are ignored.
     */
    fun recreate() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil2.showLongText("请检查网络后重试")
            return
        }
        SelectBeatInfoLoaderManager.request(object : IDataListener {
            override fun onSuccess(json: JSONObject?) {
                val beat = BeatsInfoEntity().parseFromJson(json)?.beatInfo?.beatEntity
                if (beat != null) {
                    beatEntity = beat
                    // Null flows become an empty list, so jumpToSongEdit sees size 0 rather
                    // than null.
                    beatEntity?.flows = beat.flows ?: ArrayList(0)
                    if (!beatEntity?.audioUrl.isNullOrEmpty()) {
                        findViewById<QuickVideoView>(Id.videoView).setVideoPath(beatEntity?.audioUrl)
                    }
                }
            }

            override fun onFail() {
            }
        }, data?.beat_id)
    }

    /**
     * AUTO-style works whose beat has at least one flow open SongEditActivity; everything else,
     * including a missing beat, opens the free-style editor. Beat and lyrics are attached only
     * when a beat was loaded by recreate.
     */
    fun jumpToSongEdit() {
        if (data == null) return
        VoiceEditHelper.resetState()
        var intent = Intent()
        if (data?.rap_source == RapStyleType.AUTO.value && (beatEntity?.flows?.size ?: 0) > 0) {
            intent = Intent(context, SongEditActivity::class.java)
        } else {
            intent = Intent(context, FreeStyleSongEditActivity::class.java)
        }
        beatEntity?.also {
            intent.putExtra("extra_beat", beatEntity as Serializable)
            intent.putExtra("extra_lyric", data?.lyrics)
        }
        intent.putExtra("tab", "else")
        // rap_source 2 and 1 set the matching output channel; any other value leaves the helper's
        // previous channel in place.
        if (data?.rap_source == 2) {
            VoiceEditHelper.outputChannel = "2"
        } else if (data?.rap_source == 1) {
            VoiceEditHelper.outputChannel = "1"
        }
        context.startActivity(intent)
    }

    /**
     * The URL is stored as pending before the permission check, and the dialog reads it back from
     * the helper only when storage permission is already granted.
     */
    fun download() {
        val downloadUrl = data?.download_info?.download_url
        VideoDownloadHelper.setPendingUrl(downloadUrl)
        if (VideoDownloadHelper.checkStoragePermission(context)) {
            VideoDownloadHelper.showDownloadDialog(context, VideoDownloadHelper.getPendingUrl())
        }
    }

    private fun sendFullScreenPlay(isFullScreen: Boolean) {
        val eventData = EventData()
        // event type announcing the full-screen play state
        eventData.type = 100034
        eventData.obj = isFullScreen
        EventBus.getDefault().post(eventData)
    }

    /**
     * The message carries true, the battle button info, and "main" or "second" depending on the
     * host activity.
     */
    fun gotoBattle() {
        val sendBattleMessage = {
            val data = EventData()
            data.type = 100017
            data.obj = true
            data.obj1 = this.data?.battle_btn_info
            data.obj2 = if (context is MainActivity) {
                "main"
            } else {
                "second"
            }
            EventBus.getDefault().post(data)
        }

        // When already logged in, the message is posted only for btn_status 0. After a login
        // completes, it is likewise posted only for btn_status 0.
        if (SapiLoginHelper.isLoggedIn()) {
            if (this.data?.battle_btn_info?.btn_status == 0) {
                sendBattleMessage()
            }
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    if (this@VideoPlayView.data?.battle_btn_info?.btn_status == 0) {
                        sendBattleMessage()
                    }
                }

                override fun onCancel() {

                }
            })
        }
    }

    /**
     * When logged in the follow animation starts before the request returns, and a successful
     * follow plays it again; a successful unfollow shows the static icon. Listener routing and the
     * 100018 broadcast match onEvent, and failures change nothing.
     */
    private fun follow(isFollow: Boolean) {
        if (SapiLoginHelper.isLoggedIn()) {
            focusOnPlayAnimation("ani_follow_green_little.json")
        }
        // The request type is 1 to follow and 2 to unfollow.
        FollowManager.requestFollow(if (isFollow) 1 else 2,
                data?.author_info?.uk, object : FollowManager.FollowCallback {
            override fun onSuccess() {
                if (isFollow) {
                    focusOnPlayAnimation("ani_follow_green_little.json")
                } else {
                    findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.setImageResource(R.drawable.icon_follow_green_little)
                    findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.visibility = View.VISIBLE
                }
                if (data?.battle_btn_info?.btn_type == 0) {
                    mAttentionChangedListener?.onNidFlagChanged(isFollow, data?.author_info?.uk ?: "")
                } else {
                    mAttentionBattleChangedListener?.onFlagChanged(isFollow, data?.author_info?.uk ?: "")
                }
                val data = EventData().setType(if (isFollow) {
                    100018
                } else {
                    100018
                }).setObject(isFollow)
                EventBus.getDefault().post(data.setFirstObject(this@VideoPlayView.data?.author_info?.uk ?: ""))
                this@VideoPlayView.data?.author_info?.follow_info?.is_follow = if (isFollow) 1 else 0
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {

            }
        })
    }

    /**
     * Plays the animation once; the listener bound to this view hides it afterwards when the model
     * says following.
     */
    private fun focusOnPlayAnimation(animationName: String) {
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.loop(false)
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.setAnimation(animationName)
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.playAnimation()
    }

    /**
     * Live rooms, status "1", loop the online animation; any other status cancels it if running
     * and hides the view.
     */
    private fun onLineAnimation(roomInfo: RoomInfoModel) {
        if (roomInfo.status == "1") {
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.visibility = View.VISIBLE
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.loop(true)
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.setAnimation("ani_room_online.json")
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.playAnimation()
        } else {
            if (null != findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni) && findViewById<LottieAnimationView>(
                            ViewIds.Id.roomOnlineAni)?.isAnimating == true) {
                findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.cancelAnimation()
            }
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.visibility =
                    View.INVISIBLE
        }
    }

    /**
     * When logged in the dialog opens at once; otherwise only the hints change on login, and the
     * dialog opens on the next onResume. The click is logged either way.
     */
    private fun openDialog() {
        if (SapiLoginHelper.isLoggedIn()) {
            openInputDialog()
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    isOpenDialog = true
                    findViewById<TextView>(ViewIds.Id.sendDanmu).text =
                            BarrageConfig.getDefaultText()
                    findViewById<TextView>(ViewIds.Id.sendDanmuBottom).text =
                            BarrageConfig.getDefaultText()
                }

                override fun onCancel() {

                }
            })
        }
        logProvider?.let {
            AppLog.with(it).asClick().value("msgicon_clk").ext(LogParamBuilder.create().withVid(mNid).withPageFrom(logPrepage)).send("3100")
        }
    }

    /**
     * Runs once per call; the animation end listener in bindListener calls it again while the
     * loading view is visible.
     */
    private fun seekbarPlayAnimation() {
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).clearAnimation()
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).loop(false)
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).setAnimation("ani_play_loading.json")
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).playAnimation()
    }

    // Hides the overlay controls while the seek bar is dragged, remembering their previous visibility
    private fun initSeekBarStartDragView() {
        initViewVisibilitys(
                navigateLayout,
                findViewById<LinearLayout>(ViewIds.Id.layoutVideoTime),
                findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead),
                findViewById<TextView>(ViewIds.Id.sendDanmu),
                findViewById<ImageView>(ViewIds.Id.more),
                findViewById<TextView>(ViewIds.Id.share),
                findViewById<AutoScrollRecyclerView>(ViewIds.Id.danmuContainer),
                findViewById<TextView>(ViewIds.Id.sendDanmuBottom),
                findViewById<VoteLayout>(ViewIds.Id.voteLayout),
                findViewById<ImageView>(ViewIds.Id.ivFullScreen)
        )
        navigateLayout?.visibility = View.INVISIBLE
        // The time row is made visible during a drag, which also pauses progress ticks, because
        // the progress callback only moves the bar while that row is GONE.
        findViewById<LinearLayout>(ViewIds.Id.layoutVideoTime).visibility = View.VISIBLE
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).visibility = View.INVISIBLE
        findViewById<TextView>(ViewIds.Id.sendDanmu).visibility = View.INVISIBLE
        findViewById<TextView>(ViewIds.Id.sendDanmuBottom).visibility = View.INVISIBLE
        findViewById<AutoScrollRecyclerView>(ViewIds.Id.danmuContainer).visibility =
                View.INVISIBLE
        findViewById<VoteLayout>(ViewIds.Id.voteLayout).visibility =
                View.INVISIBLE
        findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility =
                View.INVISIBLE

        // More and share are hidden with GONE, the rest with INVISIBLE; all of them come back from
        // the snapshot.
        findViewById<ImageView>(ViewIds.Id.more).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.share).visibility = View.GONE
    }

    /**
     * Applies every saved entry, including values the plugins and full-screen controls wrote after
     * the snapshot was taken.
     */
    private fun initSeekBarEndDragView() {
        for (view in viewVisibilitys.keys) {
            view.visibility = viewVisibilitys[view] ?: View.GONE
        }
    }

    /**
     * Each call discards the previous snapshot; null views are skipped.
     */
    private fun initViewVisibilitys(vararg viewArray: View?) {
        viewVisibilitys.clear()
        for (view in viewArray) {
            if (null != view) {
                viewVisibilitys.put(view, view.visibility)
            }
        }
    }

    /**
     * Takes the position for mTime first, then flushes pending fragment transactions so isAdded is
     * current and the dialog is not shown twice. Exceptions are printed and swallowed.
     */
    private fun openInputDialog() {
        try {
            if (context is FragmentActivity) {
                mTime = (findViewById<QuickVideoView>(ViewIds.Id.videoView).currentPosition / 1000).toString()
                (context as FragmentActivity).run {
                    supportFragmentManager.executePendingTransactions()
                    mDanmuInputDialog?.let {
                        if (!it.isAdded) {
                            it.setLogProvider(logProvider)
                            it.show(supportFragmentManager, "danmuinputdialog")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * 初始化播放器plugin
     */
    private fun registerVideoPlayerPlugin() {
        // Moves the seek bar and time label only while no drag is in progress, and moves the gift
        // window, in seconds, only when a gift target is active.
        mVideoProgressPlugin = VideoProgressPlugin().apply {
            setNeedVideoProgress(true)
            setVideoProgressListener(object : VideoProgressPlugin.ProgressCallBack<Int> {
                override fun call(progress: Int) {
                    if (findViewById<LinearLayout>(ViewIds.Id.layoutVideoTime).visibility == View.GONE) {
                        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progress = VideoControlPanel.ms2Progress(progress, findViewById<QuickVideoView>(ViewIds.Id.videoView).duration)
                        updatePlayTime(progress.toLong(), findViewById<QuickVideoView>(ViewIds.Id.videoView).duration.toLong())
                        if (!TextUtils.isEmpty(MagnetGiftManager.nid) && MagnetGiftManager.playerView != null && !isDraging) {
                            MagnetGiftManager.updateGiftWindow(progress / 1000, this@VideoPlayView.context, false)
                        }
                    }
                }

            })
        }
        // Showing the error hides the loading view. For a no-network error in full screen, the
        // full-screen controls are dismissed and the back arrow appears.
        mErrorPlugin = ErrorViewPlugin(findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView), object : OnPluginViewShowListener {
            override fun onShow() {
                Logger2.d(TAG2, "ErrorViewPlugin")
                mLoadingViewPlugin?.hideLoadingView()
                if (findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).isNoNetError()) {
                    if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).visibility == View.VISIBLE) {
                        findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout)?.dismissControls()
                        findViewById<ImageView>(ViewIds.Id.ivBackErrorView).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(ViewIds.Id.ivBackErrorView).visibility = View.GONE
                    }
                }
            }
        }, object : OnPluginViewHideListener {
            override fun onHide() {
                findViewById<ImageView>(ViewIds.Id.ivBackErrorView).visibility = View.GONE
            }
        })
        // The loading and error plugins hide each other when shown. In full screen, loading goes
        // to the full-screen layout; otherwise the bar animation replaces the seek bar only right
        // after a user seek.
        mLoadingViewPlugin = LoadingViewPlugin(findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView),
                object : OnPluginViewShowListener {
                    override fun onShow() {
                        mErrorPlugin?.hideErrorView()
                        if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).visibility == View.VISIBLE) {
                            findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout)?.showLoading()
                        } else {
                            if (isLoading) {
                                isLoading = false
                                findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).visibility = visibility
                                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).visibility = View.INVISIBLE
                                seekbarPlayAnimation()
                            }
                        }
                    }
                },
                object : OnPluginViewHideListener {
                    override fun onHide() {
                        if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).visibility == View.VISIBLE) {
                            findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout)?.hideLoading()
                            // Hiding the loading view in full screen writes the normal-mode seek
                            // bar state into the snapshot, so leaving full screen shows the bar
                            // rather than the animation.
                            viewVisibilitys.put(findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation), View.INVISIBLE)
                            viewVisibilitys.put(findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar), View.VISIBLE)
                        }
                    }
                },
                object : LoadingViewPlugin.OnLoadingStateListener {

                    override fun onInfo(state: Int, what: Int, bufferPercent: Boolean) {
                        when (state) {
                            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                                Logger2.d(TAG2, "OnLoadingStateListener:${state}")
                                mBufferStartPoint = System.currentTimeMillis()
                            }
                            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                                Logger2.d(TAG2, "OnLoadingStateListener:${state}")
                                var bufferFinishPoint = System.currentTimeMillis()
                                // A stall from 1000 ms to 1450 ms lasts 450 ms, over the
                                // threshold, so it is logged with progress 0.
                                if ((bufferFinishPoint - mBufferStartPoint) > BUFFER_THRESHOLD) {//buffering超过阈值了

                                    PlayEventLogger.logPlayLoading(logPrepage,
                                            mPlayJumpType,
                                            data?.play_info?.nid,
                                            data?.play_info?.clarity_info?.url,
                                            data?.title,
                                            VideoInfoBuilder.buildVideoInfo(data),
                                            mIsCircle,if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,0,"",false)
                                }
                            }

                        }
                    }
                })
        // Looked up by class name, so retry is only configured when the player already holds a
        // RetryPlugin.
        val retryPlugin = findViewById<QuickVideoView>(ViewIds.Id.videoView)?.getPlugin(RetryPlugin::class.java.name) as? RetryPlugin
        retryPlugin?.setOnMeetingPlayingConditionsCallback(object : RetryPlugin.OnMeetingPlayingConditionsCallback {
            /**
             * 1、播放文件不存在
             * 2、null  ==data
             */
            override fun isMeetingPlayingConditions(): Boolean {
                Logger2.d(TAG2, "retryplugin")
                if ( data == null ) {
                    return false
                }
                if (!File(data?.play_info?.clarity_info?.url ?: return false).exists()) {
                    return false
                }
                return true
            }
        })

        mPlayCompletionPlugin = PlayCompletionPlugin(object : PlayCompletionPlugin.OnPlayCompletion {
            // Logs the finished event with progress 100, then marks later plays as loops and
            // restarts the startup timer, so onLoop measures from this completion.
            override fun onPlayCompletion() {
                Logger2.d(TAG2, "onOnPlayCompletion:${CyberPlayerManager.hasCacheFile(data?.play_info?.clarity_info?.url)}")
                PlayEventLogger.logPlayFinished(logPrepage,
                        mPlayJumpType,
                        data?.play_info?.nid,
                        data?.play_info?.clarity_info?.url,
                        data?.title,
                        VideoInfoBuilder.buildVideoInfo(data),
                        mIsCircle,
                        if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,100,"",false)

                mIsCircle = true
                mJumpStartPlayPoint = System.currentTimeMillis()
                mPlayJumpType = "second"
            }

            // Logs success and start for each loop pass with the last flag true; the start time is
            // the time since the completion set mJumpStartPlayPoint.
            override fun onLoop() {

                PlayEventLogger.logPlaySuccess(logPrepage,
                        mPlayJumpType,
                        data?.play_info?.nid,
                        data?.play_info?.clarity_info?.url,
                        data?.title,
                        VideoInfoBuilder.buildVideoInfo(data),
                        mIsCircle,if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,0,"",true)
                val startPlayPoint = System.currentTimeMillis() - mJumpStartPlayPoint
                Logger2.d(TAG2, "Loop startTime:$startPlayPoint")
                PlayEventLogger.logPlayStart(logPrepage,
                        startPlayPoint.toString(),
                        mPlayJumpType,
                        data?.play_info?.nid,
                        data?.play_info?.clarity_info?.url,
                        data?.title,
                        VideoInfoBuilder.buildVideoInfo(data),
                        mIsCircle,if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,0,"",true)
            }

        })
        mPlayEndListener = object : PlayerEventDispatcher() {
            // The first frame hides the cover. With a start point of 1000 and a current time of
            // 1850 it logs "850" as the startup time; a zero start point skips both logs.
            override fun onFirstFrame(isFromCache: Boolean, extra: Int, playerExt: String) {
                super.onFirstFrame(isFromCache, extra, playerExt)
                findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
                findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE
                if (mJumpStartPlayPoint == 0L) {
                    Logger2.d(TAG2, "异常数据！${mJumpStartPlayPoint}")
                    return
                }
                Logger2.d(TAG2, "开始时间 ${mJumpStartPlayPoint} ,结束时间${System.currentTimeMillis()}，${data?.title}")
                val startPlayPoint = System.currentTimeMillis() - mJumpStartPlayPoint
                Logger2.d(TAG2, "差值时间 ${startPlayPoint} 跳转类型 ：${mPlayJumpType}")
                if(data!=null){
                    PlayEventLogger.logPlaySuccess(logPrepage,
                            mPlayJumpType,
                            data?.play_info?.nid,
                            data?.play_info?.clarity_info?.url,
                            data?.title,
                            VideoInfoBuilder.buildVideoInfo(data),
                            mIsCircle,if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,0,"",isFromCache)

                    PlayEventLogger.logPlayStart(logPrepage,
                            startPlayPoint.toString(),
                            mPlayJumpType,
                            data?.play_info?.nid,
                            data?.play_info?.clarity_info?.url,
                            data?.title,
                            VideoInfoBuilder.buildVideoInfo(data),
                            mIsCircle,if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,0,"",isFromCache)
                }

                Logger2.d(TAG2, "onFirstFrame,isFromCache:$isFromCache ,extra:$extra, playerExt:$playerExt")
            }

            override fun onPlayEnd(playDuration: Long, playTimes: Int) {
                super.onPlayEnd(playDuration, playTimes)
                Logger2.d(TAG2, "onPlayEnd:$playDuration")
            }

            // A playback error hides the vote bar and logs the error with the current position,
            // where a position of zero or less is sent as 0.
            override fun onError(code: Int, what: Int, extra: Int, msg: String, isFromCache: Boolean, duration: Long, playerExt: String) {
                Logger2.d(TAG2, "onError,code:$code ,what" + what)
                super.onError(code, what, extra, msg, isFromCache, duration, playerExt)
                //视频播放异常，应该隐藏投票状态栏
                bridgeViewManager.hideVote()
                PlayEventLogger.logPlayError(logPrepage,
                        mPlayJumpType,
                        data?.play_info?.nid,
                        data?.play_info?.clarity_info?.url,
                        data?.title,
                        VideoInfoBuilder.buildVideoInfo(data),
                        mIsCircle,if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,
                        if (findViewById<QuickVideoView>(ViewIds.Id.videoView).currentPosition <= 0) 0 else findViewById<QuickVideoView>(ViewIds.Id.videoView).currentPosition.toLong(),
                        extra.toString(),isFromCache)
            }
        }
        // The stats plugin gets the dispatcher and the possibly null retry plugin; the plugins are
        // then registered with the player in this order.
        mPlayEndListenerPlugin = PlaybackStatsPlugin(mPlayEndListener, retryPlugin)
        mDanmaKuControlPlugin = DanmakuControlPlugin(mDanmuController)
        findViewById<QuickVideoView>(ViewIds.Id.videoView)?.apply {
            registerPlugin(mVideoProgressPlugin)
            registerPlugin(mPlayEndListenerPlugin)
            registerPlugin(mLoadingViewPlugin)
            registerPlugin(mDanmaKuControlPlugin)
            registerPlugin(mErrorPlugin)
            registerPlugin(mPlayCompletionPlugin)
            // Each loop pass clears the gift loaded flags and closes and reopens the play KPI.
            setOnLoopingListener(IMediaPlayer.OnLoopingListener {
                MagnetGiftManager.clearLoadedFlags()
                AppLogUtils.kpiVideoEnd(this@VideoPlayView.context, mNid)
                if (logProvider != null)
                    AppLogUtils.kpiVideoPlay(this@VideoPlayView.context, logProvider, mNid, grJsonObj, feedPos.toString(), videoDuration)

            })

        }
    }

    val nid: String?
        get() = mNid

    /**
     * Sizes the player against the crop config's ratio threshold.
     */
    private fun adjustCoverSize(videoRatio: Float) {
        VideoUtils.adjustCoverSize(
            videoRatio,
            VideoCropConfig.getVideoRatioThreshold(),
            findViewById<QuickVideoView>(ViewIds.Id.videoView)
        )
    }

    /**
     * Only the current position is shown; totalDuration is accepted but not used.
     */
    private fun updatePlayTime(currentPosition: Long, totalDuration: Long) {
        val timeFormat = resources.getString(R.string.audio_time_labek)
        val time = String.format(timeFormat, TimeUtils.formatMinuteSecond(currentPosition))
        findViewById<TextView>(ViewIds.Id.videoPlayTime).text = time
    }

    /**
     * mVideoPath keeps the requested path even when another is substituted. Deleted or forbidden
     * works, private works with is_show 1, and empty paths load the literal path "video" instead.
     */
    fun setVideoPath(path: String) {
        mVideoPath = path
        if (findViewById<QuickVideoView>(ViewIds.Id.videoView)?.playerConfig == null) {
            PlayerConfig()
        }
        if ("deleted" == data?.audit_info?.audit_status ||
            "forbiden" == data?.audit_info?.audit_status ||
            data?.is_private == 1 && data?.author_info?.follow_info?.is_show == 1
        ) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).setVideoPath("video")
            return
        }

        if (TextUtils.isEmpty(path)) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).setVideoPath("video")
            return
        }
        findViewById<QuickVideoView>(ViewIds.Id.videoView).setVideoPath(path)
    }

    /**
     * return a boolean value video is playing or not
     */
    fun videoIsPlaying(): Boolean {
        // State 3 is read as playing; videoIsPause below reads 4 as paused, and
        // videoIsReadyFirstFrame accepts 7 or 8.
        return findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == 3
    }

    /**
     * return a boolean value video playing ready first frame
     */
    fun videoIsReadyFirstFrame(): Boolean {
        return (findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == 8
                || findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == 7)
    }

    /**
     * return a boolean value video is pause or not
     */
    fun videoIsPause(): Boolean {
        return findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == 4
    }

    /**
     * set attention changed listener
     */
    fun setAttentionChangedListener(attentionChangedListener: NidFlagCallback) {
        mAttentionChangedListener = attentionChangedListener
    }

    /**
     * set battle attention changed listener
     */
    fun setAttentionBattleChangedListener(attentionBattleChangedListener: NidFlagListener) {
        mAttentionBattleChangedListener = attentionBattleChangedListener
    }

    /**
     * add the gift count to the magnet total and update its text
     */
    fun addMagnetCount(giftCount: Int) {
        // Adds to the model's total and refreshes the label; for example 3 plus 2 shows 5, and a
        // total that lands on 0 shows the add text again. Nothing happens when megnet_info is
        // null.
        val megnetInfo = data?.megnet_info
        if (megnetInfo != null) {
            megnetInfo.megnet_total_num += giftCount
            if (megnetInfo.megnet_total_num == 0) {
                findViewById<TextView>(ViewIds.Id.addMagnetTv).text = context.resources.getString(R.string.magnet_add)
            } else {
                findViewById<TextView>(ViewIds.Id.addMagnetTv).text =
                    CountFormatter.formatCount(megnetInfo.megnet_total_num.toLong())
            }
        }
    }

    fun getAnimTrackLayout(): RelativeLayout {
        return findViewById<RelativeLayout>(ViewIds.Id.animTrackLayout)
    }

    fun getPlayAnimTrackLayout(): RelativeLayout {
        return findViewById<RelativeLayout>(ViewIds.Id.playAnimTrackLayout)
    }

    /**
     * get the current play position
     */
    fun getCurrentTime(): Int {
        return findViewById<QuickVideoView>(ViewIds.Id.videoView).currentPosition
    }

    /**
     * get the video duration
     */
    fun getDuration(): Int {
        return findViewById<QuickVideoView>(ViewIds.Id.videoView).duration
    }

    /**
     * prepage must be non-null. The provider page is detail or stage according to
     * isSecondaryActivity, so setIsSecondActivity has to run before this.
     */
    fun setLogPrePage(prepage: String?, preSubPage: String?) {
        logPrepage = prepage
        logPreSubpage = preSubPage
        logProvider = if (isSecondaryActivity)
            LogProvider.create("detail", "", prepage!!, "")
        else
            LogProvider.create("stage", "", prepage!!, "")
        if (isSecondaryActivity)
            findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).setLogParams("detail", logProvider)
        else
            findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).setLogParams("stage", logProvider)
    }

    fun makeRequest(nid: String): MVideoRequest {
        return VideoDetailRequest(nid)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /**
     * In full screen with no visible error view, every event goes to the full-screen layout.
     * Battle works, a null model and secondary pages use default dispatch. Otherwise the parent is
     * kept from intercepting on down and released on move.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).visibility == View.VISIBLE &&
            (findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView) == null || findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).visibility != View.VISIBLE)
        ) {
            parent?.requestDisallowInterceptTouchEvent(false)
            return findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).dispatchTouchEvent(ev)
        }
        if (data?.battle_type != 0 || isSecondaryActivity)
            return super.dispatchTouchEvent(ev)

        val action = ev?.action
        if (ev == null || action == null) {
            return super.dispatchTouchEvent(ev)
        } else if (action == MotionEvent.ACTION_DOWN) {
            startX = ev.x.toInt()
            startY = ev.y.toInt()
            parent?.requestDisallowInterceptTouchEvent(true)
        } else if (action == MotionEvent.ACTION_MOVE) {
            val endDistanceX = ev.x.toInt()
            val endDistanceY = ev.y.toInt()
            val distanceX = Math.abs(endDistanceX - startX)
            val distanceY = Math.abs(endDistanceY - startY)
            // This inner full-screen check passes only when the error view is visible, since
            // otherwise the first branch already returned.
            if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).visibility == View.VISIBLE) {
                if (distanceX > distanceY) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            } else {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * set work private and public
     */
    fun setPublic() {
        PrivateDialog(context, data?.is_private == 1, data?.nid,
            object : VideoPrivacy.PrivacyCallback {
                override fun onSuccess() {
                    if (data?.is_private == 1) {
                        data?.is_private = 0
                        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).iconPrivate.visibility = View.GONE
                        ToastUtil2.showLongToast(R.string.success_public)
                    } else {
                        data?.is_private = 1
                        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).iconPrivate.visibility = View.VISIBLE
                        ToastUtil2.showLongToast(R.string.success_private)
                    }
                }

                override fun onFail() {
                }
            }).show()
    }

    /**
     * set work private, only when it has no battle
     */
    fun setPrivate() {
        if (data?.battle_info?.total != 0) {
            ToastUtil2.showLongText("当前作品不能设置为私密作品")
        } else
            changePrivateStatus(false)
    }

    /**
     * change private status
     */
    fun changePrivateStatus(isPublic: Boolean) {

        VideoPrivacy.requestPrivacy(
            isPublic,
            mNid!!,
            object : VideoPrivacy.PrivacyCallback {
                override fun onSuccess() {
                    if (data?.is_private == 1) {
                        data?.is_private = 0
                        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).iconPrivate.visibility = View.GONE
                        ToastUtil2.showLongToast(R.string.success_public)
                    } else {
                        data?.is_private = 1
                        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).iconPrivate.visibility = View.VISIBLE
                        ToastUtil2.showLongToast(R.string.success_private)
                    }
                }

                override fun onFail() {
                }
            }
        )
    }

    /**
     * change top status
     */
    fun changeTopStatus(isTop: Boolean) {
        VideoTopApi.requestTop(isTop, mNid!!,
            object : VideoTopApi.TopCallback {
                override fun onSuccess(errno: Int, msg: String?) {
                    if (errno == 0 && data?.is_top == 1) {
                        data?.is_top = 0
                    } else if (errno == 0) {
                        data?.is_top = 1
                    }
                    if (!msg.isNullOrEmpty()) {
                        ToastUtil2.showLongText(msg)
                    }
                }

                override fun onFail() {
                    if (isTop) {
                        ToastUtil2.showLongToast(R.string.fail_top)
                    } else {
                        ToastUtil2.showLongToast(R.string.fail_top_cancel)
                    }
                }
            })
    }

    /**
     * delete video
     */
    fun delete() {
        if (data?.author_info?.follow_info?.is_show == 0) {
            var pgSrc = LogProvider.create("detail", source = "yinci")
            if (!isSecondaryActivity)
                pgSrc = LogProvider.create("stage", source = "yinci")
            AppLog.with(pgSrc).asClick().value("deletework_clk").send("3100")
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil2.showLongText("请检查网络后重试")
            return
        }
        if (data?.battle_type != null && data?.battle_type!! > 0 && data?.battle_info?.del_status == 0) {
            ToastUtil2.showLongText("上了battle舞台就干到底")
            return
        }
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        val dialog = NormalDialog(context)
        dialog.setListener(DeleteDialogListener(this))
        dialog.setTitle(context.resources.getString(R.string.dialog_delete))
        dialog.show()
    }

    private fun makeVideoDetailRequest(nid: String): MVideoRequest {
        return VideoDetailRequest(nid)
    }

    /**
     * An empty nid skips the request. On errno 0 a missing data object returns silently and a
     * missing rap_info does nothing. Any other errno shows the error view and loads the path
     * "video", and a transport failure falls back to the feed model.
     */
    private fun getVideoDetailData(nid: String, feedData: FeedMainItemModel) {
        if (TextUtils.isEmpty(nid)) {
            initVideoData(feedData)
            return
        }
        MVideoClient.getInstance().call(makeVideoDetailRequest(nid), object : MVideoCallback {

            override fun onResponse(responseObject: JSONObject?) {
                if (responseObject != null && responseObject.optInt("errno") == 0) {
                    val dataObject = responseObject.optJSONObject("data") ?: return
                    val gson = Gson()
                    val galleryObject = dataObject.optJSONObject("rap_info")
                    if (galleryObject != null) {
                        val data = gson.fromJson(
                            galleryObject.toString(),
                            FeedMainItemModel::class.java
                        )
                        if (data != null) {
                            // The fetched model keeps the feed item's vote showType, so the
                            // danmaku alpha chosen in initVideoData follows the feed's value.
                            if (data.vote_info != null && feedData.vote_info != null) {
                                data.vote_info?.showType = feedData.vote_info?.showType ?: 0
                            }
                            initVideoData(data)
                        }
                    }
                } else {
                    this@VideoPlayView.error()
                    findViewById<QuickVideoView>(ViewIds.Id.videoView).setVideoPath("video")
                }
            }

            override fun onFailure(e: Exception?) {
                if (feedData != null)
                    initVideoData(feedData)
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_play
    }
}
