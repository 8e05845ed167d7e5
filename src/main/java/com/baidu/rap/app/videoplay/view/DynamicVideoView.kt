/*
 * A video player card for dynamic posts, built on BaseVideoPlayView with a VideoInfoModel, that
 * wraps a QuickVideoView with a cover image, seekbar, time labels, loading view and error view.
 * initViewData resets the player, loads the clarity URL, keeps the nid, gr_ext and duration for
 * logging, then calls showChange, which uses mShowStyle (0 detail, 1 feed), the template name and
 * the type to size the player and choose which controls are shown. Playback goes through
 * videoStart, videoPause and reset, which read the player's currentState; when the player is not
 * ready yet they set isNeedAutoPlay, and the prepared listener starts playback later. onTouch
 * sends horizontal drags to the seekbar and passes other touches to navigateLayout, while the
 * lifecycle callbacks pause and resume only a video that onPause found playing. The setters and
 * setLogPrePage must run before initViewData and playback, because showChange and every play log
 * read the values they store.
 */
package com.baidu.rap.app.videoplay.view

import android.animation.Animator
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.handler.DimenUtils
import com.baidu.minivideo.player.engine.PlayerConfig
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.minivideo.player.foundation.plugin.LoadingViewPlugin
import com.baidu.minivideo.player.foundation.plugin.RetryPlugin
import com.baidu.minivideo.player.foundation.plugin.VideoProgressPlugin
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewHideListener
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewShowListener
import com.baidu.minivideo.player.foundation.plugin.protocol.OnRetryInfoCallback
import com.baidu.rap.R
import com.baidu.rap.ViewIds.Id.detailBottomContent
import com.baidu.rap.ViewIds.Id.detailTopic
import com.baidu.rap.ViewIds.Id.dynamicContent
import com.baidu.rap.ViewIds.Id.layoutBottom
import com.baidu.rap.ViewIds.Id.layoutSpaceBottom
import com.baidu.rap.ViewIds.Id.layoutVideoTime
import com.baidu.rap.ViewIds.Id.mVideoErrorView
import com.baidu.rap.ViewIds.Id.mVideoLoadingView
import com.baidu.rap.ViewIds.Id.seekbarAnimation
import com.baidu.rap.ViewIds.Id.smallComment
import com.baidu.rap.ViewIds.Id.smallMagnetTv
import com.baidu.rap.ViewIds.Id.smallTime
import com.baidu.rap.ViewIds.Id.videoCover
import com.baidu.rap.ViewIds.Id.videoPlayBtn
import com.baidu.rap.ViewIds.Id.videoPlayControl
import com.baidu.rap.ViewIds.Id.videoPlayTime
import com.baidu.rap.ViewIds.Id.videoRootView
import com.baidu.rap.ViewIds.Id.videoSeekbar
import com.baidu.rap.ViewIds.Id.videoSeekbarLayout
import com.baidu.rap.ViewIds.Id.videoTotalTime
import com.baidu.rap.ViewIds.Id.videoView
import com.baidu.rap.ViewIds.Id.videoViewBg
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.player.PlaybackStatsPlugin
import com.baidu.rap.app.player.PlayerEventDispatcher
import com.baidu.rap.app.dynamic.DynamicDetailActivity
import com.baidu.minivideo.player.foundation.plugin.ErrorViewPlugin
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.record.utils.VideoUtils
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.record.view.VideoControlPanel
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.setting.localalbum.config.VideoCropConfig
import com.baidu.rap.app.videoplay.listener.NidFlagCallback
import com.baidu.rap.app.videoplay.listener.NidFlagListener
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.data.main.VideoInfoModel
import com.baidu.rap.infrastructure.utils.TimeUtils
import com.baidu.ugc.utils.DensityUtils
import com.pridatec.view.FoldableTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.google.gson.Gson
import common.log.LogParamBuilder
import common.log.UbcHelper
import common.ui.widget.PageLoadingView
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

class DynamicVideoView : BaseVideoPlayView<VideoInfoModel>, View.OnTouchListener, LifecycleObserver, VideoErrorView.RetryListener {

    /**
     * Set by onPause only when the video was playing at that moment, so onResume restarts a video
     * that the lifecycle paused and leaves a video the user paused alone.
     */
    private var isPausePlaying = false
    /**
     * Means start as soon as the player is prepared; set by videoStart and reset, and cleared by
     * the prepared listener once it has started playback, or by videoPause and onPause.
     */
    private var isNeedAutoPlay = false
    /**
     * Set by the videoPlayControl touch listener when a gesture moved more than 10 px, so the
     * click listener that follows ignores the tap.
     */
    private var isTouchMove: Boolean = false
    /**
     * Neither branch of showChange matches -1, so no layout style is applied until setShowStyle
     * gives 0 (detail) or 1 (feed).
     */
    private var mShowStyle = -1
    private var mType = TYPE_UPLOAD
    private var mTplName = DYNAMIC_VIDEO_HORIZONTAL
    /**
     * Chooses the page name in setLogPrePage; while it keeps its initial false, the provider is
     * created for "stage".
     */
    private var isSecondaryActivity: Boolean = false
    private var mNid: String? = null
    private var videoDuration: String? = null
    private var retryListener: VideoErrorView.RetryListener? = null
    private var mLoadingViewPlugin: LoadingViewPlugin? = null
    private var mErrorPlugin: ErrorViewPlugin? = null
    private var startX: Int = 0
    private var startY: Int = 0
    /**
     * Position of ACTION_DOWN on videoPlayControl, compared with the ACTION_UP position to tell a
     * tap from a drag.
     */
    private var startControlX: Int = 0
    private var startControlY: Int = 0
    /**
     * True from the first qualifying horizontal move in onTouch until ACTION_UP or ACTION_CANCEL;
     * while true, every event goes to the seekbar instead of navigateLayout.
     */
    private var isChangeSeakBar: Boolean = false
    /**
     * Down position of the current onTouch gesture; MOVE events measure their horizontal and
     * vertical travel from it.
     */
    private var mStartX: Float = 0f
    private var mStartY: Float = 0f
    private var mAtList: ArrayList<DynamicItemModel.AtInfoModel>? = null
    private var mContent: String? = null
    private var mTopicInfo: ArrayList<DynamicItemModel.TopicInfoModel>? = null
    /**
     * Sent as a string position in the play KPI and the video_read log.
     */
    private var feedPos: Int = 0
    /**
     * View that receives touches onTouch does not use for seeking; it is also hidden during a
     * seekbar drag and restored afterwards.
     */
    private var navigateLayout: View? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it stops progress callbacks from
     * updating the magnet gift window during a drag.
     */
    private var isDraging = false
    /**
     * Armed by onStopTrackingTouch so that the next loading view shown after a seek swaps the
     * seekbar for the Lottie animation; the loading plugin clears it after one use.
     */
    private var isLoading = false
    /**
     * Built from gr_ext in initViewData, or an empty JSONObject when gr_ext is absent, and
     * attached to play and read logs.
     */
    private var grJsonObj: JSONObject? = null
    private var mAttentionChangedListener: NidFlagCallback? = null
    private var mAttentionBattleChangedListener: NidFlagListener? = null
    /**
     * Assigned in registerVideoPlayerPlugin, which initView calls, and wrapped by
     * PlaybackStatsPlugin.
     */
    private lateinit var mPlayEndListener: PlayerEventDispatcher
    private var mPlayEndListenerPlugin: PlaybackStatsPlugin? = null
    /**
     * Stays null until setLogPrePage runs; while null, the play KPI and the video_read event are
     * skipped, but kpiVideoEnd is still sent.
     */
    private var logProvider: LogProvider? = null

    private val repairHeight = ScreenUtils2.dp2px(20F)
    private var mVideoProgressPlugin: VideoProgressPlugin? = null
    /**
     * Starts at 10 and is replaced in initView by the system's scaled touch slop, which onTouch
     * uses as the threshold for a horizontal drag.
     */
    private var mTouchSlop = 10
    private var logPrepage: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Layout resource that holds every id this view looks up with findViewById.
     */
    override fun getLayoutId(): Int = R.layout.dynamic_video_view

    /**
     * 0 selects the detail layout and 1 the feed layout in showChange; 1 also mutes playback and
     * skips adjustCoverSize.
     */
    fun setShowStyle(showStyle: Int) {
        mShowStyle = showStyle
    }

    /**
     * Passed by initViewData to showChange, where only the feed style reads it: TYPE_UPLOAD hides
     * the comment and magnet views and TYPE_SYNC shows them.
     */
    fun setType(type: Int) {
        mType = type
    }

    /**
     * Matched in the feed branch of showChange to pick the vertical, horizontal or square size; an
     * unknown name falls back to square.
     */
    fun setTplName(tplName: String) {
        mTplName = tplName
    }

    fun setAtList(atList: ArrayList<DynamicItemModel.AtInfoModel>?) {
        mAtList = atList
    }

    fun setContent(content: String) {
        mContent = content
    }

    fun setTopicInfo(topicInfo: ArrayList<DynamicItemModel.TopicInfoModel>?) {
        mTopicInfo = topicInfo
    }

    fun setFeedPos(feedPos: Int) {
        this.feedPos = feedPos
    }


    /**
     * Stores the view that onTouch forwards gestures to and that a seekbar drag hides and then
     * restores.
     */
    fun setBottomView(view: View) {
        navigateLayout = view
    }

    /**
     * Gives the root and the video view the same fixed dp size: vertical 178x278, horizontal
     * 278x156, square 210x210 (width x height); any other style leaves the sizes as they are but
     * still reassigns the params and updates the render style.
     */
    fun setStyle(style: Int) {
        val params = findViewById<ConstraintLayout>(videoRootView).layoutParams
        val params1 = findViewById<QuickVideoView>(videoView).layoutParams
        when (style) {
            VIDEO_VERTICAL -> { // 输入竖版
                params.height = DensityUtils.dp2px(278f)
                params.width = DensityUtils.dp2px(178f)
                params1.height = DensityUtils.dp2px(278f)
                params1.width = DensityUtils.dp2px(178f)
            }
            VIDEO_HORIZONTAL -> { // 输入横版
                params.height = DensityUtils.dp2px(156f)
                params.width = DensityUtils.dp2px(278f)
                params1.height = DensityUtils.dp2px(156f)
                params1.width = DensityUtils.dp2px(278f)
            }
            VIDEO_SQUARE -> { // 方形
                params.height = DensityUtils.dp2px(210f)
                params.width = DensityUtils.dp2px(210f)
                params1.height = DensityUtils.dp2px(210f)
                params1.width = DensityUtils.dp2px(210f)
            }
        }
        // The params are mutated in place, and assigning them back is what asks both views to lay
        // out again with the new sizes.
        findViewById<ConstraintLayout>(videoRootView).layoutParams = params
        findViewById<QuickVideoView>(videoView).layoutParams = params1
        VideoUtils.updateRenderStyle(0, findViewById<QuickVideoView>(videoView))
    }


    /**
     * 根据类型改变展示
     */
    fun showChange(type: Int, data: VideoInfoModel?) {
        // The type argument is read only in the feed branch; an mShowStyle other than 0 or 1
        // changes nothing.
        when (mShowStyle) {
            0 -> { // 动态详情样式
                findViewById<TextView>(smallTime).visibility = View.GONE
                findViewById<LinearLayout>(smallComment).visibility = View.GONE
                findViewById<LinearLayout>(smallMagnetTv).visibility = View.GONE
                findViewById<LinearLayout>(detailBottomContent).visibility = View.VISIBLE
                // A null topic list leaves detailTopic as it was; an empty list makes it
                // INVISIBLE, so it keeps its space; otherwise only the first topic is shown, and a
                // click dispatches its cmd through SchemeBuilder.
                val topicInfo = mTopicInfo
                topicInfo?.let {
                    if (topicInfo.size > 0) {
                        findViewById<TextView>(detailTopic).visibility = View.VISIBLE
                        findViewById<TextView>(detailTopic).text = topicInfo[0].name
                        val target = topicInfo[0].cmd
                        findViewById<TextView>(detailTopic).setOnClickListener {
                            SchemeBuilder(target).dispatch(context)
                        }
                    } else {
                        findViewById<TextView>(detailTopic).visibility = View.INVISIBLE
                    }
                }

                // The text width is the screen width minus 37 dp: for example, a 1080 px screen at
                // density 3 gives 1080 - 111 = 969 px. A non-empty at list goes through setAtText
                // so its tags become clickable, and a null mContent leaves the text unchanged.
                findViewById<FoldableTextView>(dynamicContent).setMaxLineInShrink(2)
                mContent?.let {
                    if (mAtList.isNullOrEmpty()) {
                        findViewById<FoldableTextView>(dynamicContent).setEmojiText(it, ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(37f))
                    } else {
                        findViewById<FoldableTextView>(dynamicContent).setAtText(it, mAtList, ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(37f))
                    }
                }

                // A tap on the tail toggles the folded state, and a tap on an at tag dispatches
                // the uk string itself as a scheme; a null uk does nothing.
                findViewById<FoldableTextView>(dynamicContent).setOnTextClickListener(object : FoldableTextView.OnTextActionListener {
                    override fun onTailClick(view: View) {
                        findViewById<FoldableTextView>(dynamicContent).toggleState()
                    }

                    override fun onTextClick(view: View) {}

                    override fun onAtTagClick(uk: String?) {
                        uk?.let {
                            SchemeBuilder(it).dispatch(context)
                        }
                    }
                })
            }
            1 -> { // 动态流样式
                // The feed style plays muted; the same mute is applied again around every start
                // below and in the plugins.
                findViewById<QuickVideoView>(videoView).setMute(true)
                findViewById<TextView>(smallTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(detailBottomContent).visibility = View.GONE
                findViewById<InterceptContraintLayout>(videoSeekbarLayout).setPadding(0, ScreenUtils2.dp2px(10F), 0, 0)
                findViewById<InterceptContraintLayout>(videoSeekbarLayout).visibility = View.GONE
                findViewById<View>(layoutBottom).visibility = View.GONE
                findViewById<View>(layoutSpaceBottom).visibility = View.GONE
                findViewById<View>(videoPlayControl).visibility = View.GONE
                // Both the dynamic_video and dynamic_rapvideo templates of one orientation share a
                // size, and setStyle is called here on every feed showChange.
                when (mTplName) {
                    DYNAMIC_VIDEO_HORIZONTAL,
                    DYNAMIC_RAPVIDEO_HORIZONTAL -> setStyle(VIDEO_HORIZONTAL)
                    DYNAMIC_RAPVIDEO_SQUARE,
                    DYNAMIC_VIDEO_SQUARE -> setStyle(VIDEO_SQUARE)
                    DYNAMIC_RAPVIDEO_VERTICAL,
                    DYNAMIC_VIDEO_VERTICAL -> setStyle(VIDEO_VERTICAL)
                    else -> setStyle(VIDEO_SQUARE)
                }
                // A type other than TYPE_UPLOAD or TYPE_SYNC leaves the comment and magnet views
                // as they were.
                when (type) {
                    TYPE_UPLOAD -> { // 第三人称上传 不用显示 消息 和 磁吸
                        findViewById<LinearLayout>(smallComment).visibility = View.GONE
                        findViewById<LinearLayout>(smallMagnetTv).visibility = View.GONE
                    }
                    TYPE_SYNC -> { // 同步视频 需要展示磁吸 和 消息数目
                        findViewById<LinearLayout>(smallComment).visibility = View.VISIBLE
                        findViewById<LinearLayout>(smallMagnetTv).visibility = View.VISIBLE
                    }
                }
                // The duration is converted to Long before it is multiplied by 1000, which keeps
                // the milliseconds in Long: 75 becomes 75000 before formatMinuteSecond. A null
                // data or play_info passes null into the format.
                val time = String.format(resources.getString(R.string.audio_time_labek), data?.play_info?.let { TimeUtils.formatMinuteSecond(it.duration.toLong() * 1000) })
                findViewById<TextView>(smallTime).text = time
                findViewById<ConstraintLayout>(videoRootView)?.let {
                    // Rounds the corners of the root to 6 dp, using a rectangle as large as the
                    // root's layout params; together with clipToOutline below, this clips the
                    // video to the rounded card.
                    it.outlineProvider = object : ViewOutlineProvider() {
                        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                        override fun getOutline(view: View, outline: Outline) {
                            // The outline takes the pixel size that setStyle wrote into the layout
                            // params, so it matches the fixed card size.
                            val params = findViewById<ConstraintLayout>(videoRootView).layoutParams!!
                            val width = params.width
                            val height = params.height
                            outline.setRoundRect(Rect(0, 0, width, height), DimenUtils.dp2px(context, 6F).toFloat())
                        }
                    }
                }
                findViewById<ConstraintLayout>(videoRootView)?.let {
                    it.clipToOutline = true
                }
            }
        }
    }

    /**
     * Reads the touch slop first, because onTouch depends on it, and sets up listeners and plugins
     * before any playback. If data is still null here, initCover only hides the cover and shows
     * the background, and the loading animation starts once.
     */
    override fun initView() {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        // Looping playback fires the onLoop listener set in registerVideoPlayerPlugin, which logs
        // every loop as a new play.
        findViewById<QuickVideoView>(videoView).setLoop(true)
        bindListener()
        registerVideoPlayerPlugin()
        initCover(data?.play_info?.first_frame_url)
        seekbarPlayAnimation()
    }

    /**
     * Clears the pause and autoplay flags, notifies the stats plugin, and reapplies the cover size
     * and image from the current data without touching the player; nothing beyond the flags
     * happens when data or play_info is null.
     */
    fun viewReSet() {
        isPausePlaying = false
        isNeedAutoPlay = false
        data?.let { data ->
            data.play_info?.let {
                mPlayEndListenerPlugin?.notifyShow(false, false)
                adjustCoverSize(it.aspect_ratio)
                initCover(this.data?.play_info?.first_frame_url)
            }
        }
    }

    /**
     * Feed style mutes before any state check, so audio stays off whichever path starts playback.
     */
    fun videoStart() {
        if (mShowStyle == 1) findViewById<QuickVideoView>(videoView).setMute(true)
        mPlayEndListenerPlugin?.notifyShow(true, false)
        // 按播放器当前状态决定直接播放、重新加载或等准备完成后自动播放
        if (findViewById<QuickVideoView>(videoView)?.currentState == 4 ||
                findViewById<QuickVideoView>(videoView)?.currentState == 2 ||
                findViewById<QuickVideoView>(videoView)?.currentState == 3 ||
                findViewById<QuickVideoView>(videoView)?.currentState == 7 ||
                findViewById<QuickVideoView>(videoView)?.currentState == 8) {
            findViewById<SimpleDraweeView>(videoCover).visibility = View.GONE
            findViewById<LinearLayout>(videoPlayBtn).visibility = View.GONE
            findViewById<View>(videoViewBg).visibility = View.GONE
            // State 4 is the state videoIsPause reports as paused, so only a paused video resumes
            // where it stopped; from the other listed states the seekbar and the position go back
            // to 0 first.
            if (findViewById<QuickVideoView>(videoView)?.currentState != 4) {
                findViewById<OptimizeSeekBar>(videoSeekbar).progress = 0
                findViewById<QuickVideoView>(videoView).seekTo(0)
            }
            findViewById<QuickVideoView>(videoView).start()
            if (mShowStyle == 1) findViewById<QuickVideoView>(videoView).setMute(true)
        } else if (findViewById<QuickVideoView>(videoView)?.currentState == -1 ||
                findViewById<QuickVideoView>(videoView)?.currentState == 0 ||
                findViewById<QuickVideoView>(videoView)?.currentState == 6) {
            findViewById<SimpleDraweeView>(videoCover).visibility = View.GONE
            findViewById<LinearLayout>(videoPlayBtn).visibility = View.GONE
            findViewById<View>(videoViewBg).visibility = View.GONE
            // reset reloads the source and sets isNeedAutoPlay, so playback starts in the prepared
            // listener.
            reset()
        } else {
            isNeedAutoPlay = true
        }
        if (findViewById<QuickVideoView>(videoView)?.currentState == -1
                || findViewById<QuickVideoView>(videoView)?.currentState == 6) {
            findViewById<SimpleDraweeView>(videoCover).visibility = View.GONE
            findViewById<LinearLayout>(videoPlayBtn).visibility = View.GONE
            findViewById<View>(videoViewBg).visibility = View.GONE
        }
        // Each call sends a play KPI, but only after setLogPrePage has created the provider.
        logProvider?.let {
            AppLogUtils.kpiVideoPlay(context, it, mNid, grJsonObj, feedPos.toString(), videoDuration)
        }
    }

    /**
     * Makes the loading view visible and starts its animation directly, without going through the
     * loading plugin.
     */
    fun showLoading() {
        findViewById<PageLoadingView>(mVideoLoadingView).visibility = View.VISIBLE
        findViewById<PageLoadingView>(mVideoLoadingView).startLoading()
        findViewById<PageLoadingView>(mVideoLoadingView).setLoadingState(0)
    }

    /**
     * With isOnlyPause false the video also rewinds to 0, the Lottie animation is hidden and the
     * seekbar gets its default drawables back; in both cases pending autoplay is cancelled and an
     * end KPI is sent.
     */
    fun videoPause(isOnlyPause: Boolean) {
        isNeedAutoPlay = false
        if (!isOnlyPause) {
            findViewById<OptimizeSeekBar>(videoSeekbar).progress = 0
            findViewById<QuickVideoView>(videoView).seekTo(0)
            findViewById<LottieAnimationView>(seekbarAnimation).visibility = View.INVISIBLE
            // The seekbar takes this view's own visibility, which makes it visible again whenever
            // the card is visible.
            findViewById<OptimizeSeekBar>(videoSeekbar).visibility = visibility
            findViewById<OptimizeSeekBar>(videoSeekbar).progressDrawable = context.getDrawable(R.drawable.default_progress_drawable)
            findViewById<OptimizeSeekBar>(videoSeekbar).thumb = context.getDrawable(R.drawable.default_play_custom_thumb)
        }
        findViewById<QuickVideoView>(videoView).pause()
        AppLogUtils.kpiVideoEnd(context, mNid)
    }

    /**
     * Resets the player before loading the new URL, then captures the nid, gr_ext and duration
     * that the logs use later, and applies the layout through showChange with the stored mType.
     */
    override fun initViewData(data: VideoInfoModel) {
        findViewById<QuickVideoView>(videoView).reset()
        adjustCoverSize(data.play_info.aspect_ratio)
        setVideoPath(data.play_info.clarity_info.url)

        mNid = data.nid
        // gr_ext is serialised with Gson and parsed back, so the logs always receive a JSONObject;
        // it is empty when gr_ext is null.
        grJsonObj = if (data.gr_ext != null) {
            JSONObject(Gson().toJson(data.gr_ext))
        } else {
            JSONObject()
        }
        videoDuration = data.play_info.duration.toString()
        findViewById<LinearLayout>(videoPlayBtn).visibility = View.GONE

        showChange(mType, data)
    }

    /**
     * Resumes only a video that onPause stopped; when the host is MainActivity with currentTab 1,
     * 3 or 4, it returns before checking that flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (context is MainActivity) {
            when ((context as MainActivity).currentTab) {
                1 -> return
                3 -> return
                4 -> return
            }
        }
        if (isPausePlaying) {
            isPausePlaying = false
            if (mShowStyle == 1) findViewById<QuickVideoView>(videoView).setMute(true)
            findViewById<QuickVideoView>(videoView).start()
            if (mShowStyle == 1) findViewById<QuickVideoView>(videoView).setMute(true)
        }
    }

    /**
     * Records whether the player was in the playing state, so onResume knows whether to restart,
     * and cancels any pending autoplay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isPausePlaying = videoIsPlaying()
        isNeedAutoPlay = false
        if (isPausePlaying) {
            findViewById<QuickVideoView>(videoView).pause()
        }
    }

    /**
     * Pauses again only if onPause recorded playback, and closes the play KPI with kpiVideoEnd on
     * every stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (isPausePlaying) {
            findViewById<QuickVideoView>(videoView).pause()
        }
        AppLogUtils.kpiVideoEnd(context, mNid)
    }

    /**
     * Clears the seekbar animation, stops playback and removes this view from the host's lifecycle
     * observers when the context is a FragmentActivity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (isPausePlaying) {
            findViewById<QuickVideoView>(videoView).pause()
        }
        findViewById<LottieAnimationView>(seekbarAnimation).clearAnimation()
        findViewById<QuickVideoView>(videoView).stopPlayback()
        (context as? FragmentActivity)?.lifecycle?.removeObserver(this)
    }

    /**
     * 主要是滑动seekbar 和 点击滑动区域位置
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event throws at the non-null assertion. Returning true on ACTION_DOWN keeps the
        // rest of the gesture coming here, and the same DOWN is also forwarded to navigateLayout.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                isChangeSeakBar = false
                mStartX = event.x
                mStartY = event.y
                navigateLayout?.dispatchTouchEvent(event)
                isTouchMove = false
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A gesture that became a seek ends on the seekbar, which completes its tracking;
                // any other gesture ends on navigateLayout, and false is returned when there is
                // none.
                return if (isChangeSeakBar) {
                    isChangeSeakBar = false
                    findViewById<OptimizeSeekBar>(videoSeekbar).onTouchEvent(event)
                } else {
                    navigateLayout?.let {
                        it.dispatchTouchEvent(event)
                    } ?: false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // With a slop of 24 px, a move of 30 px across and 10 px down starts a seek; a
                // move of 20 px across, or 30 across and 40 down, does not.
                val disY = Math.abs(event.y - mStartY)
                val disX = Math.abs(event.x - mStartX)
                // disX is already an absolute value. The seek starts only when horizontal travel
                // passes the slop and exceeds the vertical travel.
                if (Math.abs(disX).toInt() > mTouchSlop && disX > disY) {
                    return if (!isChangeSeakBar) {
                        isChangeSeakBar = true
                        // The first qualifying move is rewritten as ACTION_DOWN, which changes the
                        // event object itself, so the seekbar starts tracking at this point
                        // instead of at the original touch-down.
                        event.action = MotionEvent.ACTION_DOWN
                        findViewById<OptimizeSeekBar>(videoSeekbar).onTouchEvent(event)
                    } else {
                        findViewById<OptimizeSeekBar>(videoSeekbar).onTouchEvent(event)
                    }
                }
                // Once seeking has started, every later move goes to the seekbar, even if the
                // finger then travels mostly vertically.
                if (isChangeSeakBar) {
                    return findViewById<OptimizeSeekBar>(videoSeekbar).onTouchEvent(event)
                }
                navigateLayout?.let {
                    return it.dispatchTouchEvent(event)
                }
            }
        }
        // Actions not handled above, such as extra pointers, go to navigateLayout, and false is
        // returned when there is none.
        navigateLayout?.let {
            return it.dispatchTouchEvent(event)
        }
        return false
    }

    /**
     * When the data has no clarity URL, the retry goes to the external listener from
     * setOnRetryListener; otherwise the error plugin retries, the cover is reloaded and reset
     * reloads the source with autoplay.
     */
    override fun onRetry(v: View?) {
        if (data?.play_info?.clarity_info?.url.run { this == null }) {
            retryListener?.onRetry(v)
        } else {
            mErrorPlugin?.retry()
            initCover(data?.play_info?.first_frame_url)
            reset()
        }
    }

    /**
     * Hides the play button and, when data is present, sets isNeedAutoPlay before reloading the
     * source, so the prepared listener starts the new load; when data is null, only the button is
     * hidden.
     */
    override fun reset() {
        findViewById<LinearLayout>(videoPlayBtn).visibility = View.GONE
        data?.let { data ->
            isNeedAutoPlay = true
            findViewById<QuickVideoView>(videoView).reset()
            setVideoPath(data.play_info.clarity_info.url)
            adjustCoverSize(data.play_info.aspect_ratio)
        }
    }

    fun setOnRetryListener(retryListener: VideoErrorView.RetryListener) {
        this.retryListener = retryListener
    }

    /**
     * Shows the error view and hides the loading view directly, without going through the error or
     * loading plugin.
     */
    fun error() {
        findViewById<VideoErrorView>(mVideoErrorView).visibility = View.VISIBLE
        findViewById<PageLoadingView>(mVideoLoadingView).visibility = View.GONE
    }

    /**
     * The cover starts hidden with the plain background shown, and it replaces the background only
     * after Fresco delivers the final image; an empty path or a failed load leaves the background
     * in place.
     */
    private fun initCover(path: String?) {
        findViewById<SimpleDraweeView>(videoCover).visibility = View.GONE
        findViewById<View>(videoViewBg).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(path)) {
            val builder = Fresco.newDraweeControllerBuilder().setUri(path) //设置uri
            builder.setControllerListener(object : ControllerListener<ImageInfo> {
                override fun onSubmit(id: String?, callerContext: Any?) {
                }

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    //将网图设置给它
                    findViewById<SimpleDraweeView>(videoCover).visibility = View.VISIBLE
                    findViewById<View>(videoViewBg).visibility = View.GONE
                }

                override fun onRelease(id: String?) {
                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                }
            })
            // Setting the controller is what starts the Fresco request for the cover URL.
            findViewById<SimpleDraweeView>(videoCover).controller = builder.build()
        }
    }

    private fun bindListener() {
        // Progress is treated as a percentage of the duration: with 95000 ms and progress 40, this
        // gives 95000 / 100 * 40 = 38000 ms. The duration is divided first, so any remainder under
        // 100 ms is dropped.
        findViewById<OptimizeSeekBar>(videoSeekbar).setOnFanleSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val position = findViewById<QuickVideoView>(videoView).duration / 100L * progress
                val time = String.format(resources.getString(R.string.audio_time_labek), TimeUtils.formatMinuteSecond(position))
                findViewById<TextView>(videoPlayTime).text = time
            }

            // A drag hides the loading animation, switches the seekbar to its drag drawables and
            // saves the visibility of the surrounding views before changing it.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                findViewById<LottieAnimationView>(seekbarAnimation).visibility = View.INVISIBLE
                isLoading = false
                isDraging = true
                findViewById<OptimizeSeekBar>(videoSeekbar).progressDrawable = context.getDrawable(R.drawable.progress_drawable)
                findViewById<OptimizeSeekBar>(videoSeekbar).thumb = context.getDrawable(R.drawable.play_custom_thumb)
                initSeekBarStartDragView()
            }

            // Computes the target as duration * progress / 100, for example 95000 * 40 / 100 =
            // 38000 ms, updates the progress plugin and then seeks. isLoading is set so that a
            // loading view shown after the seek plays the seekbar animation.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isLoading = true
                findViewById<OptimizeSeekBar>(videoSeekbar).progressDrawable = context.getDrawable(R.drawable.default_progress_drawable)
                findViewById<OptimizeSeekBar>(videoSeekbar).thumb = context.getDrawable(R.drawable.default_play_custom_thumb)
                initSeekBarEndDragView()
                val duration = findViewById<QuickVideoView>(videoView).duration
                val current = duration * seekBar!!.progress / 100
                mVideoProgressPlugin?.updateVideoProgress(current)
                findViewById<QuickVideoView>(videoView).seekTo(current)
                isDraging = false
            }
        })
        // Touches anywhere on the seekbar layout go straight to the seekbar, which makes the whole
        // strip draggable.
        findViewById<InterceptContraintLayout>(videoSeekbarLayout).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return findViewById<OptimizeSeekBar>(videoSeekbar).onTouchEvent(event)
            }
        })

        // Writes the total time label on every prepare; playback starts only when isNeedAutoPlay
        // was set, and the flag is cleared after the start.
        findViewById<QuickVideoView>(videoView).setOnPreparedListener { _ ->
            val time = String.format(resources.getString(R.string.audio_total_time_labek), TimeUtils.formatMinuteSecond(findViewById<QuickVideoView>(videoView).duration.toLong()))
            findViewById<TextView>(videoTotalTime).text = time
            if (isNeedAutoPlay) {
                findViewById<SimpleDraweeView>(videoCover).visibility = View.GONE
                findViewById<LinearLayout>(videoPlayBtn).visibility = View.GONE
                findViewById<View>(videoViewBg).visibility = View.GONE
                if (mShowStyle == 1) {
                    findViewById<QuickVideoView>(videoView).setMute(true)
                }
                findViewById<QuickVideoView>(videoView).start()
                if (mShowStyle == 1) {
                    findViewById<QuickVideoView>(videoView).setMute(true)
                }
                isNeedAutoPlay = false
                // Inside DynamicDetailActivity, a video prepared while the activity reports
                // isPaused is paused right after it starts.
                if (context is DynamicDetailActivity) {
                    if ((context as DynamicDetailActivity).isPaused) {
                        findViewById<QuickVideoView>(videoView).pause()
                    }
                }
            }
        }

        // A tap that followed a drag is ignored; otherwise a playing video is paused with the play
        // button shown, and a paused video resumes. In any other state nothing changes, but the
        // video_read event is still sent.
        findViewById<View>(videoPlayControl).setOnClickListener {
            if (isTouchMove) {
                return@setOnClickListener
            }
            if (videoIsPlaying()) {
                findViewById<LinearLayout>(videoPlayBtn).visibility = View.VISIBLE
                findViewById<QuickVideoView>(videoView).pause()
                AppLogUtils.kpiVideoEnd(context, mNid)
            } else if (videoIsPause()) {
                findViewById<LinearLayout>(videoPlayBtn).visibility = View.GONE
                findViewById<QuickVideoView>(videoView).start()
                logProvider?.let { provider ->
                    AppLogUtils.kpiVideoPlay(context, provider, mNid, grJsonObj, feedPos.toString(), videoDuration)
                }
            }
            val params = LogParamBuilder()
            params.withVid(mNid)
                    .withMvId(mNid)
                    .withSid(UbcHelper.getStartTime().toString())
                    .withPageFrom(logPrepage)
                    .withLoc("default")
                    .withGrExt(grJsonObj)
                    .withPos(feedPos.toString())

            logProvider?.let {
                AppLog
                        .with(it)
                        .asRead()
                        .value("video_read")
                        .ext(params)
                        .send("3098")
            }
        }

        // Returning false lets the click listener still receive the tap; this listener only
        // records whether the finger moved.
        findViewById<View>(videoPlayControl).setOnTouchListener { _, p1 ->
            when (p1?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startControlX = p1.x.toInt()
                    startControlY = p1.y.toInt()
                    isTouchMove = false
                }
                MotionEvent.ACTION_UP -> {
                    val dx = Math.abs(startControlX - p1.x).toInt()
                    val dy = Math.abs(startControlY - p1.y).toInt()
                    // Either the horizontal or the vertical travel must exceed 10 px for the
                    // gesture to count as a drag.
                    if (dx > 10 || dy > 10) {
                        isTouchMove = true
                    }
                }
            }
            return@setOnTouchListener false
        }

        findViewById<VideoErrorView>(mVideoErrorView).setRetryListener(this)

        // The animation is played without looping, so each run ends here: it replays while the
        // loading view is visible, and otherwise hides itself and shows the seekbar again with
        // this view's visibility.
        findViewById<LottieAnimationView>(seekbarAnimation).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                if (findViewById<PageLoadingView>(mVideoLoadingView).visibility == View.VISIBLE) {
                    seekbarPlayAnimation()
                } else {
                    findViewById<LottieAnimationView>(seekbarAnimation).visibility = View.INVISIBLE
                    findViewById<OptimizeSeekBar>(videoSeekbar).visibility = visibility
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
    }

    /**
     * Clears any running animation, then plays the loading asset once; the end listener in
     * bindListener decides whether it plays again.
     */
    private fun seekbarPlayAnimation() {
        findViewById<LottieAnimationView>(seekbarAnimation).clearAnimation()
        findViewById<LottieAnimationView>(seekbarAnimation).loop(false)
        findViewById<LottieAnimationView>(seekbarAnimation).setAnimation("ani_play_loading.json")
        findViewById<LottieAnimationView>(seekbarAnimation).playAnimation()
    }

    /**
     * Visibility of each view saved at drag start, keyed by view; it is cleared at every new drag,
     * so only the latest drag's state is restored.
     */
    private val viewVisibilitys: HashMap<View, Int> = HashMap()

    /**
     * Saves the current visibility of the navigation layout, the time layout, the small time and
     * the detail content, then shows only the time layout while the seekbar is dragged; a null
     * navigateLayout is skipped.
     */
    private fun initSeekBarStartDragView() {
        initViewVisibilitys(navigateLayout, findViewById(layoutVideoTime), findViewById(smallTime), findViewById(detailBottomContent))
        navigateLayout?.visibility = View.INVISIBLE
        findViewById<LinearLayout>(layoutVideoTime).visibility = View.VISIBLE
        findViewById<TextView>(smallTime).visibility = View.INVISIBLE
        findViewById<LinearLayout>(detailBottomContent).visibility = View.INVISIBLE
    }

    /**
     * Restores each saved view to the visibility it had before the drag.
     */
    private fun initSeekBarEndDragView() {
        viewVisibilitys.keys.forEach {
            it.visibility = viewVisibilitys[it] ?: View.GONE
        }
    }

    private fun initViewVisibilitys(vararg views: View?) {
        viewVisibilitys.clear()
        views.forEach {
            it?.let {
                viewVisibilitys.put(it, it.visibility)
            }
        }
    }

    /**
     * Creates and registers the progress, playback stats, loading and error plugins, and sets the
     * looping listener, so that player events update the seekbar, the covers and the logs.
     */
    private fun registerVideoPlayerPlugin() {
        mVideoProgressPlugin = VideoProgressPlugin()
        mVideoProgressPlugin?.apply {
            setNeedVideoProgress(true)
            setVideoProgressListener(object : VideoProgressPlugin.ProgressCallBack<Int> {
                override fun call(retval: Int?) {
                    // A progress callback at position 0 mutes the feed style again, which covers
                    // the restart of every loop.
                    if (retval != null && retval == 0) {
                        if (mShowStyle == 1) findViewById<QuickVideoView>(videoView)?.setMute(true)
                    }
                    // Progress and time are written only while the time layout is GONE, so
                    // callbacks do not overwrite the position shown during a drag. A null retval
                    // throws here.
                    if (findViewById<LinearLayout>(layoutVideoTime).visibility == View.GONE) {
                        findViewById<OptimizeSeekBar>(videoSeekbar).progress = VideoControlPanel.ms2Progress(retval!!, findViewById<QuickVideoView>(videoView).duration)
                        updatePlayTime(retval.toLong(), findViewById<QuickVideoView>(videoView).duration.toLong())
                        if (!TextUtils.isEmpty(MagnetGiftManager.nid) && MagnetGiftManager.playerView != null && !isDraging) {
                            // The gift window receives whole seconds: 12345 ms becomes 12.
                            var duration: Int = retval / 1000
                            MagnetGiftManager.updateGiftWindow(duration, context, false)
                        }
                    }
                }
            })
        }

        // Showing the error view hides the loading view, and the loading plugin does the reverse,
        // so the two are never shown together by the plugins.
        mErrorPlugin = ErrorViewPlugin(findViewById(mVideoErrorView), object : OnPluginViewShowListener {
            override fun onShow() {
                mLoadingViewPlugin?.hideLoadingView()
            }
        }, object : OnPluginViewHideListener {
            override fun onHide() {
            }
        })

        mLoadingViewPlugin = LoadingViewPlugin((findViewById(mVideoLoadingView)), object : OnPluginViewShowListener {
            override fun onShow() {
                mErrorPlugin?.hideErrorView()
                // Only the first loading view after a seek swaps the seekbar for the Lottie
                // animation, because the flag is cleared here.
                if (isLoading) {
                    isLoading = false
                    findViewById<LottieAnimationView>(seekbarAnimation).visibility = visibility
                    findViewById<OptimizeSeekBar>(videoSeekbar).visibility = View.INVISIBLE
                    seekbarPlayAnimation()
                }
            }
        }, object : OnPluginViewHideListener {
            override fun onHide() {
            }
        })

        // If the player already carries a RetryPlugin, its playing-conditions check is made to
        // return true and it is passed to PlaybackStatsPlugin as the retry-info source; otherwise
        // null is passed.
        val plugin = findViewById<QuickVideoView>(videoView)?.getPlugin(RetryPlugin::class.java.name)
        var onRetryInfoCallback: OnRetryInfoCallback? = null
        if (plugin != null && plugin is RetryPlugin) {
            plugin.setOnMeetingPlayingConditionsCallback(object : RetryPlugin.OnMeetingPlayingConditionsCallback {
                override fun isMeetingPlayingConditions(): Boolean {
                    return true
                }
            })
            onRetryInfoCallback = plugin
        }

        // On prepare the feed style is muted, and the cover and background are hidden only on the
        // first rendered frame, so the cover stays until real video is drawn.
        mPlayEndListener = object : PlayerEventDispatcher() {
            override fun onPrepared() {
                super.onPrepared()
                if (mShowStyle == 1) findViewById<QuickVideoView>(videoView)?.setMute(true)
            }

            override fun onFirstFrame(isFromCache: Boolean, extra: Int, playerExt: String) {
                super.onFirstFrame(isFromCache, extra, playerExt)
                findViewById<SimpleDraweeView>(videoCover).visibility = View.GONE
                findViewById<View>(videoViewBg).visibility = View.GONE
            }
        }

        mPlayEndListenerPlugin = PlaybackStatsPlugin(mPlayEndListener, onRetryInfoCallback)

        findViewById<QuickVideoView>(videoView)?.registerPlugin(mVideoProgressPlugin)
        findViewById<QuickVideoView>(videoView)?.registerPlugin(mPlayEndListenerPlugin)
        findViewById<QuickVideoView>(videoView)?.registerPlugin(mLoadingViewPlugin)
        findViewById<QuickVideoView>(videoView)?.registerPlugin(mErrorPlugin)
        // Each loop clears the magnet loaded flags and closes and reopens the play KPI, so every
        // repetition is logged as a separate play.
        findViewById<QuickVideoView>(videoView)?.setOnLoopingListener(object : IMediaPlayer.OnLoopingListener {
            override fun onLoop() {
                MagnetGiftManager.clearLoadedFlags()
                AppLogUtils.kpiVideoEnd(context, mNid)
                logProvider?.let {
                    AppLogUtils.kpiVideoPlay(context, it, mNid, grJsonObj, feedPos.toString(), videoDuration)
                }
            }
        })
    }

    /**
     * The feed style keeps the fixed size from setStyle, so only the detail style resizes the
     * video view from the aspect ratio and the crop threshold.
     */
    private fun adjustCoverSize(aspectRatio: Float) {
        if (mShowStyle == 1) {
            return
        }
        VideoUtils.adjustCoverSize(aspectRatio, VideoCropConfig.getVideoRatioThreshold(), this@DynamicVideoView.findViewById(videoView))
    }

    /**
     * Only the current time is formatted into videoPlayTime.
     */
    private fun updatePlayTime(currTime: Long, duration: Long) {
        val currTimeStr = String.format(resources.getString(R.string.audio_time_labek), TimeUtils.formatMinuteSecond(currTime))
        findViewById<TextView>(videoPlayTime).text = currTimeStr
    }

    /**
     * A null or empty path is replaced by the literal "video" instead of being passed through.
     */
    fun setVideoPath(path: String?) {
        var config = findViewById<QuickVideoView>(videoView)?.getPlayerConfig()
        if (config == null) {
            config = PlayerConfig()
        }
        if (TextUtils.isEmpty(path)) {
            findViewById<QuickVideoView>(videoView).setVideoPath("video")
        } else {
            findViewById<QuickVideoView>(videoView).setVideoPath(path)
        }
    }

    /**
     * State 3 counts as playing; the click listener and onPause both rely on this check.
     */
    fun videoIsPlaying(): Boolean {
        return findViewById<QuickVideoView>(videoView)?.currentState == 3
    }

    /**
     * True only for states 7 and 8.
     */
    fun videoIsReadyFirstFrame(): Boolean {
        return if (
            findViewById<QuickVideoView>(videoView)?.currentState == 8 ||
            findViewById<QuickVideoView>(videoView)?.currentState == 7) {
            true
        } else {
            false
        }
    }

    /**
     * State 4 counts as paused; the click listener resumes only from this state, and videoStart
     * keeps the position only for it.
     */
    fun videoIsPause(): Boolean {
        return findViewById<QuickVideoView>(videoView)?.currentState == 4
    }

    fun setAttentionChangedListener(attentionChangedListener: NidFlagCallback) {
        mAttentionChangedListener = attentionChangedListener
    }

    fun setAttentionBattleChangedListener(attentionBattleChangedListener: NidFlagListener) {
        mAttentionBattleChangedListener = attentionBattleChangedListener
    }

    fun getCurrentTime(): Int {
        return findViewById<QuickVideoView>(videoView).currentPosition
    }

    fun getDuration(): Int {
        return findViewById<QuickVideoView>(videoView).duration
    }


    /**
     * 设置页面来源
     */
    fun setLogPrePage(logPrepage: String?) {
        // Stores the source page for the video_read event and creates the provider that every play
        // log needs; a null argument throws at the non-null assertion.
        this.logPrepage = logPrepage
        logProvider = if (isSecondaryActivity) {
            LogProvider.create("detail", "", logPrepage!!, "")
        } else {
            LogProvider.create("stage", "", logPrepage!!, "")
        }
    }

    /**
     * TYPE_* values feed setType, SHOW_DETAIL and SHOW_FEED match the 0 and 1 branches of
     * showChange, VIDEO_* select sizes in setStyle, and the template names are mapped to those
     * sizes in showChange.
     */
    companion object {
        const val TYPE_UPLOAD = 3   // 不进行点赞评论等操作
        const val TYPE_SYNC = 4  // 进行点赞评论操作

        const val SHOW_FEED = 1
        const val SHOW_DETAIL = 0

        const val VIDEO_VERTICAL = 1 // 竖版
        const val VIDEO_HORIZONTAL = 2 // 横版
        const val VIDEO_SQUARE = 3 // 方形

        const val DYNAMIC_VIDEO_VERTICAL = "dynamic_video_vertical"
        const val DYNAMIC_VIDEO_HORIZONTAL = "dynamic_video_horizontal"
        const val DYNAMIC_VIDEO_SQUARE = "dynamic_video_square"
        const val DYNAMIC_RAPVIDEO_VERTICAL = "dynamic_rapvideo_vertical"
        const val DYNAMIC_RAPVIDEO_HORIZONTAL = "dynamic_rapvideo_horizontal"
        const val DYNAMIC_RAPVIDEO_SQUARE = "dynamic_rapvideo_square"
    }
}
