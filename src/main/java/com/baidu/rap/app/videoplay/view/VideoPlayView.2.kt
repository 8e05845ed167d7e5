package com.baidu.rap.app.videoplay.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.Application
import com.baidu.rap.ViewIds
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.danmu.DanmuController
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.main.widget.FullScreenPlayLayout
import com.baidu.rap.app.player.PlaybackStatsPlugin
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.vote.BridgeViewManager
import com.baidu.rap.infrastructure.utils.ScreenUtils
import com.facebook.drawee.view.SimpleDraweeView
import common.ui.widget.PageLoadingView
import org.json.JSONObject

class VideoPlayView : BaseVideoPlayView<FeedMainItemModel> , View.OnTouchListener , LifecycleObserver , VideoErrorView.RetryListener {

    private val TAG2: String?
    private var mPlayEndListenerPlugin: PlaybackStatsPlugin? = null
    private var isPausePlaying = false
    private val VIDEO_FULL_SCREEN_THRESHOLD: Float
    private var mDanmuController: DanmuController? = null
    private var isNeedAutoPlay: Boolean = false

    private var mJumpStartPlayPoint: Long = 0

    private var videoDuration: String? = null

    private var grJsonObj: JSONObject? = null

    private var  feedPos: Int = 0

    internal var logProvider: LogProvider? = null

    internal var mNid: String? = null

    /**
     * Runs on every bind; the player is reset before the new path is set. A missing aspect ratio
     * is passed on as 0f.
     */
    override fun initViewData(data: FeedMainItemModel) {
        eventBusRegister()
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).bindView(data)
        findViewById<ImageView>(ViewIds.Id.ivFullScreen)?.visibility = View.GONE
        findViewById<QuickVideoView>(ViewIds.Id.videoView).reset()
        adjustCoverSize(data.play_info?.aspect_ratio ?: 0f)
        val videoUrl = data.play_info?.clarity_info?.url ?: ""
        setVideoPath(videoUrl)
        mNid = data.nid
        getVideoDetailData(data.nid, data)
    }

    fun viewResetPlayPoint() {
        mJumpStartPlayPoint = 0
        Logger2.d(TAG2, "viewResetPlayPoint " + data?.title )
    }

    /**
     * Clears both playback flags. The cover is restored only when play_info exists, and the online
     * animation runs only when room_info exists.
     */
    fun viewReSet() {
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).reset()
        isPausePlaying = false
        isNeedAutoPlay = false
        data?.let {
            it.play_info?.let {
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

    fun videoStart() {
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).videoStart()

        eventBusRegister()
        mPlayEndListenerPlugin?.notifyShow(true, false)

        // States -1, 0 and 6 hide the cover and reset; the other listed states resume playback
        val quick = findViewById<QuickVideoView>(ViewIds.Id.videoView)
        // Any state outside the eight listed ones starts nothing here; it only sets
        // isNeedAutoPlay.
        if (quick?.currentState != 4 &&
            quick?.currentState != 2 &&
            quick?.currentState != 3 &&
            quick?.currentState != 7 &&
            quick?.currentState != 8 &&
            quick?.currentState != -1 &&
            quick?.currentState != 0 &&
            quick?.currentState != 6) {
            isNeedAutoPlay = true
        } else if (quick?.currentState == -1
            || quick?.currentState == 0
            || quick?.currentState == 6) {
            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
            findViewById<ImageView>(ViewIds.Id.ivFullScreen)?.visibility = View.GONE
            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE
            reset()
        } else {

            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE

            val currentState: Int? = findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState
            // State 4 resumes from its current position; states 2, 3, 7 and 8 are rewound to zero
            // before start().
            if (currentState != 4) {
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progress = 0
                findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(0)
            }
            findViewById<QuickVideoView>(ViewIds.Id.videoView).start()
            val ratio = data?.play_info?.aspect_ratio
            calculationFullScreen(ratio)
        }

        // The state is read again after reset() or start(), so it can differ from the value
        // checked above.
        if (findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == -1
                || findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState == 6) {
            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE

            findViewById<ImageView>(ViewIds.Id.ivFullScreen)?.visibility = View.GONE
        }
        if (context is FragmentActivity) {
            // viewControl is looked up in the whole activity window, not in this view. The
            // listener is attached only when the context is a FragmentActivity and that view
            // exists.
            if ((context as FragmentActivity).window.decorView.findViewById<View>(ViewIds.Id.viewControl) != null) {
                (context as FragmentActivity).window.decorView.findViewById<View>(ViewIds.Id.viewControl)?.setOnTouchListener(this)
            }
        }

        // Danmu is enabled for every state except 4.
        if (findViewById<QuickVideoView>(ViewIds.Id.videoView)?.currentState != 4) {
            mDanmuController?.setNeedShow(true)
        }

        // The play KPI is sent only when a logProvider has been assigned.
        logProvider?.let { AppLogUtils.kpiVideoPlay(context, it, mNid, grJsonObj, feedPos.toString(), videoDuration)
        }
    }

    /**
     * This is not a pure query: when the full-screen layout is visible, it first leaves full
     * screen and then returns true.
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
     * The icon sits 6dp below the top edge of the video, assuming the video is centred vertically.
     * Example: a 1080x1920 view with ratio 0.5625 has content 607.5 tall, so the gap is 1312.5,
     * half is 656.25, and the margin is 656.25 + 6dp.
     */
    private fun calculationFullScreen(aspectRatio: Float?) {
        if (aspectRatio != null) {
            // Ratios above the threshold, and a null ratio, hide the icon.
            if (aspectRatio <= VIDEO_FULL_SCREEN_THRESHOLD) {
                val hl = findViewById<QuickVideoView>(ViewIds.Id.videoView).height.toFloat() - findViewById<QuickVideoView>(ViewIds.Id.videoView).width * aspectRatio
                val fl = hl / 2
                val leftViewParams = findViewById<ImageView>(ViewIds.Id.ivFullScreen).layoutParams as ConstraintLayout.LayoutParams
                leftViewParams.topMargin = (fl + ScreenUtils.dp2px(Application.getApplicationInstance(), 6f)).toInt()
                findViewById<ImageView>(ViewIds.Id.ivFullScreen).layoutParams = leftViewParams
                findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility = View.GONE
        }
    }

    fun updatePauseIcon() {
        if (videoIsPause()) {
            // Only a GONE button is made visible; an INVISIBLE one stays as it is.
            if (findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)!= null &&
                    findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)?.visibility == View.GONE) {
                findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)?.visibility = View.GONE
        }
    }

    /**
     * Calling dispatchRecyclerDetached before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeViewManager: BridgeViewManager

    fun dispatchRecyclerDetached() {
        bridgeViewManager.resetAnim()
    }

    /**
     * Pauses playback; unless only pausing, also rewinds to the start and restores the default seek bar.
     */
    fun videoPause(isOnlyPause: Boolean) {
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).videoPause()
        isNeedAutoPlay = false

        if (!isOnlyPause) {
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progress = 0
            // The seek to zero happens before pause(), so the next start begins from the
            // beginning.
            findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(0)
            findViewById<AutoScrollRecyclerView>(ViewIds.Id.danmuContainer).visibility = View.INVISIBLE
            findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).visibility = View.INVISIBLE
            // The seek bar copies this view's own visibility.
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).visibility = this.visibility
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progressDrawable = context.getDrawable(R.drawable.default_progress_drawable)
            findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).thumb = context.getDrawable(R.drawable.default_play_custom_thumb)
        }
        // pause() is skipped when the video is already paused.
        if (!videoIsPause()) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
        }

        // The end KPI is sent on every call, including calls that only pause.
        AppLogUtils.kpiVideoEnd(context, mNid)
    }

}
