package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.minivideo.player.foundation.plugin.LoadingViewPlugin
import com.baidu.minivideo.player.foundation.plugin.PlayCompletionPlugin
import com.baidu.minivideo.player.foundation.plugin.VideoProgressPlugin
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.R
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.danmu.DanmuCallback
import com.baidu.rap.app.danmu.DanmuController
import com.baidu.rap.app.danmu.config.BarrageConfig
import com.baidu.rap.app.danmu.loader.DanmuSender
import com.baidu.rap.app.danmu.model.DanmuComment
import com.baidu.rap.app.danmu.plugin.DanmakuControlPlugin
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.danmu.view.DanmakuInputDialog
import com.baidu.rap.app.editvideo.plugin.ErrorPlugin
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.adapter.FeedAdapter2
import com.baidu.rap.app.main.model.NormalVideoInfo
import com.baidu.rap.app.playend.PlayEndListener
import com.baidu.rap.app.playend.PlayEndListenerPlugin
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.listener.AttentionBattleChangedListener
import com.baidu.rap.app.videoplay.listener.AttentionChangedListener
import com.baidu.rap.app.vote.BridgeViewManager
import com.baidu.rap.app.vote.widget.VoteLayout
import com.facebook.drawee.view.SimpleDraweeView

import common.message.EventData

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Feed video item view: it handles touch, lifecycle and error-retry callbacks itself and builds
 * its danmaku, vote and layout helpers in initView.
 */
class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>, View.OnTouchListener , LifecycleObserver, VideoErrorView.RetryListener {
    private var mTouchSlop: Int = 10
    private var isTouchMove: Boolean = false
    private var navigateLayout: View? = null
    private val viewVisibilitys = HashMap<View, Int>()
    private var mStartX: Float = 0f
    private var mStartY: Float = 0f
    private var mDanmuController: DanmuController? = null
    private var mDanmuInputDialog: DanmakuInputDialog? = null
    private var beatEntity: BeatEntity?=null
    private var startX: Int = 0
    private var startY: Int = 0
    private var startControlX: Int = 0
    private var startControlY: Int = 0
    /**
     * Assigned only in initVoteLayout, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeViewManager: BridgeViewManager
    val TAG2: String = "播放性能"
    private val VIDEO_FULL_SCREEN_THRESHOLD: Float = 0.75f
    private var isPausePlaying = false
    private var isOpenDialog = false
    private var isDraging = false
    var mJumpStartPlayPoint: Long = 0L
    var mBufferStartPoint: Long = 0L
    private var isChangeSeakBar = false
    private var mPlayCompletionPlugin: PlayCompletionPlugin? = null
    private var mLoadingViewPlugin: LoadingViewPlugin? = null
    private var mTime: String? = null
    private var isLoading = false

    private var mVideoProgressPlugin: VideoProgressPlugin? = null
    private var mNid: String? = null
    private var logPreSubpage: String? = null
    private var mErrorPlugin: ErrorPlugin? = null
    private var isSecondaryActivity: Boolean = false
    var mPlayJumpType = "second"
    private var mDanmaKuControlPlugin: DanmakuControlPlugin? = null
    val TAG: String = "VideoChange"
    val BUFFER_THRESHOLD: Int = 300
    private val repairHeight: Int = ScreenUtils2.dp2px(20f)
    var mVideoPath: String? = null
    var mIsCircle: Boolean = false
    var refreshListener: FeedAdapter2.RefreshListener? = null
    private var feedPos: Int = 0
    private var commnetCount: Int = 0
    private var grJsonObj: JSONObject? = null
    private var isNeedAutoPlay = false
    private var isNoBattleNavigation = false
    private var logPrepage: String? = null
    private var logProvider: LogProvider? = null
    private var mAttentionBattleChangedListener: AttentionBattleChangedListener? = null
    private var mAttentionChangedListener: AttentionChangedListener? = null
    private var mPlayEndListener: PlayEndListener? = null
    private var mPlayEndListenerPlugin: PlayEndListenerPlugin? = null
    private var normalVideoInfo: NormalVideoInfo? = null
    private var retryListener: VideoErrorView.RetryListener? = null
    private var videoDuration: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setFeedPos(feedPos: Int) {
        this.feedPos = feedPos
    }

    override fun initView() {
        // Timestamps view setup under TAG2 so playback start-up cost can be measured.
        Logger2.d(TAG2, "initView:" + System.currentTimeMillis())
        // Only an activity host exposes the main navigation bar; in any other context
        // navigateLayout stays null.
        if (getContext() is FragmentActivity){
            navigateLayout = (getContext() as FragmentActivity).window.decorView.findViewById<LinearLayout>(R.id.activity_main_navigate_layout)
        }

        val configuration = ViewConfiguration.get(getContext())
        // Replaces the 10 px fallback with the device's density-scaled slop.
        mTouchSlop = configuration.scaledTouchSlop
        findViewById<ImageView>(R.id.ivFullScreen)?.visibility = GONE

        findViewById<QuickVideoView>(R.id.videoView).setLoop(true)
        bindListener()

        // The danmaku controller and container must exist before initVoteLayout, which hands the
        // same container to BridgeViewManager.
        initBarrageController()
        registerVideoPlayerPlugin()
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
        // Margins are changed only when the parent is a ConstraintLayout; any other parent keeps
        // the XML layout.
        if (playAnimTrackLayoutParams is ConstraintLayout.LayoutParams) {
            playAnimTrackLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            playAnimTrackLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            // Lifts the track 65% of the screen height above the bottom, e.g. a 2000 px screen
            // gives 1300 px.
            playAnimTrackLayoutParams.bottomMargin = (ScreenUtils2.getScreenHeight() * 0.65).toInt()
            findViewById<RelativeLayout>(R.id.playAnimTrackLayout).layoutParams = playAnimTrackLayoutParams
        }
        val animTrackLayoutParams = findViewById<RelativeLayout>(R.id.animTrackLayout).layoutParams
        if (animTrackLayoutParams is ConstraintLayout.LayoutParams) {
            animTrackLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            animTrackLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            // Stacks this layout 56dp above playAnimTrackLayout; at density 3 that is 1300 + 168 =
            // 1468 px.
            animTrackLayoutParams.bottomMargin = (ScreenUtils2.getScreenHeight() * 0.65).toInt() + ScreenUtils2.dp2px(56f)
            findViewById<RelativeLayout>(R.id.animTrackLayout).layoutParams = animTrackLayoutParams
        }
    }

    private fun initBarrageController() {
        val manager = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        manager.defaultDisplay.getMetrics(dm)
        // The danmaku strip takes a quarter of the real display height, e.g. 2400 px gives 600 px.
        val datanmakuHeight = dm.heightPixels / 4
        val layoutParams = findViewById<AutoScrollRecyclerView>(R.id.danmuContainer).layoutParams
        layoutParams.height = datanmakuHeight
        findViewById<AutoScrollRecyclerView>(R.id.danmuContainer).layoutParams = layoutParams
        // The controller is built after the container height is set, so it starts with the final
        // size.
        mDanmuController = DanmuController(context, findViewById<AutoScrollRecyclerView>(R.id.danmuContainer))
        // The hint text is picked once here from the login state; logging in later does not change
        // it in this view.
        if(SapiLoginHelper.isLoggedIn()){
            findViewById<TextView>(R.id.sendDanmu).text = BarrageConfig.defaultText
            findViewById<TextView>(R.id.sendDanmuBottom).text = BarrageConfig.defaultText
        }else{
            findViewById<TextView>(R.id.sendDanmu).text = BarrageConfig.defaultNotLoginText
            findViewById<TextView>(R.id.sendDanmuBottom).text = BarrageConfig.defaultNotLoginText
        }
    }


    private fun initDanmuInputView() {
        mDanmuInputDialog = DanmakuInputDialog.newInstance().setSendClickListener { content, callback ->
            if (content != null) {
                // Empty-but-non-null content is still sent; only null is skipped. mTime.toString()
                // yields the text "null" while mTime is unset.
                requestSendDanmaku(mTime.toString(), content, callback)
            }
        }
    }

    private fun initVoteLayout() {
        val voteLayout: VoteLayout = findViewById(R.id.voteLayout)
        val sendDanmeLayout: LinearLayout = findViewById(R.id.sendDanmeLayout)
        val sendDanmu: TextView = findViewById(R.id.sendDanmu)
        val danmuContainer: AutoScrollRecyclerView = findViewById(R.id.danmuContainer)

        bridgeViewManager = BridgeViewManager(voteLayout, sendDanmeLayout, sendDanmu, danmuContainer, this)
        bridgeViewManager.setupListeners()

    }


    private fun requestSendDanmaku(time: String, content: String, listener: DanmuCallback) {
        // mNid goes out as is, even when null.
        DanmuSender.sendDanmu(mNid, content, time, object : DanmuCallback {
            override fun onSuccess(barrageModel: DanmuComment) {
                // The comment is shown locally from the server's returned model before the dialog
                // callback runs, so the dialog sees it already on screen.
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
                // The event is posted only for a positive megnetNum; zero or negative counts send
                // nothing.
                if (barrageModel.megnetNum > 0) {
                    EventBus.getDefault().post(EventData().setType(100014).setObject(barrageModel.megnetNum))
                }
            }


            // Failures are dropped: the caller's DanmuCallback is not notified, and nothing is
            // added or resumed.
            override fun onFailure(msg: String) {
            }
        })
    }

}
