package com.baidu.rap.app.videoplay.view

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.minivideo.player.foundation.plugin.VideoProgressPlugin
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.main.CountFormatter
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.adapter.FeedAdapter2
import com.baidu.rap.app.main.player.PlayerControl
import com.baidu.rap.app.main.widget.FullScreenPlayLayout
import com.baidu.rap.app.mine.MineActivity
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.infrastructure.utils.TimeUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import common.log.LogParamBuilder
import common.log.UbcHelper
import common.message.EventData
import common.ui.widget.PageLoadingView
import common.utils.LogUtils2
import java.util.HashMap
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Feed video cell that binds a FeedMainItemModel to the player, seek bar, overlay buttons and
 * logging. It also serves as the retry listener for its own error view.
 */
class VideoPlayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseVideoPlayView<FeedMainItemModel>(context, attrs, defStyleAttr), View.OnTouchListener,
        LifecycleObserver, VideoErrorView.RetryListener {

    /**
     * Set by the touch listener on ACTION_UP and read by the click listener on the same control,
     * which fires after it. While true, the play/pause toggle and the read log are skipped.
     */
    private var isTouchMove = false
    private var startControlX = 0
    private var startControlY = 0
    internal var mNid: String? = null
    internal var logPrepage: String? = null
    private var isSecondaryActivity = false
    internal var logProvider: LogProvider? = null
    private var grJsonObj: JSONObject? = null
    private var feedPos: Int = 0
    private var videoDuration: String? = null
    /**
     * Intended visibility of views, keyed by view. The full-screen callbacks record GONE or
     * VISIBLE for the play button here instead of changing the view directly.
     */
    private val viewVisibilitys = HashMap<View, Int>()
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private var isDraging = false
    private var isLoading = false
    /**
     * Consumed once in onPrepared and reset to false right after start().
     */
    private var isNeedAutoPlay = false
    private var mVideoProgressPlugin: VideoProgressPlugin? = null
    var refreshListener: FeedAdapter2.RefreshListener? = null

    /**
     * The background shows until Fresco delivers the final image. A null or empty path, or a
     * failed load, leaves the cover hidden and the background visible.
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

                        // This is the only callback that swaps the background for the cover.
                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).visibility = View.VISIBLE
                            findViewById<View>(ViewIds.Id.videoViewBg).visibility = View.GONE
                        }
                    })
                    .build()
            findViewById<SimpleDraweeView>(ViewIds.Id.videoCover).controller = controller
        }
    }

    private fun bindListener() {
        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).setOnFanleSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, fromUser: Boolean) {
                val duration = findViewById<QuickVideoView>(ViewIds.Id.videoView).duration
                // Only updates the time label while dragging; no seek happens until release.
                // Example: duration 65,432 ms and i = 50 give 65,432 / 100 = 654 (Long), and 654 ×
                // 50 = 32,700 ms.
                val progress = duration / 100L * i
                findViewById<TextView>(ViewIds.Id.videoPlayTime).text = String.format(resources.getString(R.string.audio_time_labek), TimeUtils.formatMinuteSecond(progress))
            }

            // Switches to the drag drawables and hides the loading animation. onStopTrackingTouch
            // restores the default drawables.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).visibility = View.INVISIBLE
                isLoading = false
                isDraging = true
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progressDrawable = context.getDrawable(R.drawable.progress_drawable)
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).thumb = context.getDrawable(R.drawable.play_custom_thumb)
                initSeekBarStartDragView()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isLoading = true
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).progressDrawable = context.getDrawable(R.drawable.default_progress_drawable)
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).thumb = context.getDrawable(R.drawable.default_play_custom_thumb)
                initSeekBarEndDragView()
                val duration = findViewById<QuickVideoView>(ViewIds.Id.videoView).duration
                // Treats progress as a percentage of duration. Example: 65,432 × 50 / 100 = 32,716
                // ms. The progress plugin is updated before seekTo, and the gift window receives
                // whole seconds (32).
                val progress = duration * seekBar!!.progress / 100
                mVideoProgressPlugin?.updateVideoProgress(progress)
                findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(progress)
                val nid = CountFormatter.MagnetGiftManager.getNid()
                // The gift window is only refreshed when a nid is set and a player view is
                // registered.
                if (!TextUtils.isEmpty(nid) && CountFormatter.MagnetGiftManager.getPlayerView() != null) {
                    CountFormatter.MagnetGiftManager.updateGiftWindow(progress / 1000, context, true)
                }
                // Cleared last, after the seek has been issued.
                isDraging = false
            }
        })

        // Every touch on the wider layout is forwarded to the seek bar, so the whole strip drags
        // it.
        findViewById<InterceptContraintLayout>(ViewIds.Id.videoSeekbarLayout).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
            }
        })

        findViewById<QuickVideoView>(ViewIds.Id.videoView).setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
            override fun onPrepared(player: IMediaPlayer?) {
                // A formatting failure is only logged, so the auto-start below still runs.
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
                    // If MainActivity is paused when preparation finishes, the video just started
                    // is paused at once and the first frame is shown as the cover.
                    if (!isSecondaryActivity && context is MainActivity) {
                        val activity = context as MainActivity
                        if (activity.isPaused) {
                            val firstFrameUrl = data?.play_info?.first_frame_url
                            initCover(firstFrameUrl)
                            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
                        }
                    }
                }
                // While the full-screen layout is visible, the full-screen size calculation is
                // skipped.
                if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout)?.visibility == View.VISIBLE) {
                    return
                }
                calculationFullScreen(data?.play_info?.aspect_ratio)
            }
        })

        // Toggles only between playing and paused; in other states only the read log is sent. Log
        // 3098 goes out on every click that is not a move.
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

                    // The play KPI needs a logProvider, while the pause KPI is sent regardless.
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

        // Returns false so the click listener still receives the gesture. ACTION_DOWN resets the
        // move flag for each new touch.
        findViewById<View>(ViewIds.Id.videoPlayControl).setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startControlX = event.x.toInt()
                        startControlY = event.y.toInt()
                        isTouchMove = false
                    }
                    MotionEvent.ACTION_UP -> {
                        // A touch that moved more than 10px on both axes is not treated as a click
                        val offsetX: Int = abs(startControlX - event.x).toInt()
                        val offsetY: Int = abs(startControlY - event.y).toInt()
                        if (offsetX > 10 && offsetY > 10) {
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
        findViewById<TextView>(ViewIds.Id.videoBattleTv).setOnClickListener(VideoBattleClickListener(this@VideoPlayView))
        findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).setRetryListener(this)
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // While the loading view is visible the animation is replayed. Otherwise it hides and
            // the seek bar comes back, unless the full-screen layout is showing.
            override fun onAnimationEnd(animation: Animator?) {
                if (findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility == View.VISIBLE) {
                    seekbarPlayAnimation()
                } else {
                    if (findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).visibility == View.VISIBLE) {
                        return
                    }
                    findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).visibility = View.INVISIBLE
                    // `visibility` here is this VideoPlayView's own visibility, so the seek bar
                    // follows the cell.
                    findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).visibility = visibility
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).viewOperation.setOnClickListener {
            // Exceptions from dispatching the command are swallowed. The pendant log is sent only
            // when cmd is non-null and dispatch did not throw.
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

        findViewById<SimpleDraweeView>(ViewIds.Id.battleUserLogoView).setOnClickListener {
            var cmd: String? = null
            var userId: String? = null
            val status = data?.room_info?.status
            // Status "1" opens the room via its scheme command. Any other status, including null,
            // opens the author's profile with the uk extra, which may itself be null.
            if (data?.room_info?.status != null && !TextUtils.isEmpty(status) && status == "1") {
                cmd = data?.room_info?.cmd
                SchemeBuilder(cmd).dispatch(context)

            } else {
                val intent = Intent(context, MineActivity::class.java)
                userId = data?.author_info?.uk
                intent.putExtra("uk", userId)
                context.startActivity(intent)
            }
            // The head-icon log is sent after navigation has started, and only when logProvider is
            // set.
            if (logProvider != null) {
                val paramBuilder = LogParamBuilder()
                paramBuilder.withVid(mNid)
                        .withSid(UbcHelper.getStartTime().toString())
                        .withPageFrom(logPrepage)
                AppLog.with(logProvider).asClick().value("headicon_clk").ext(paramBuilder).send("3100")
            }
        }
        findViewById<ImageView>(ViewIds.Id.ivFullScreen).setOnClickListener {
            // The full-screen button is ignored while refreshListener reports isPlaying. A null
            // listener counts as not playing.
            val isRefresh = refreshListener?.isPlaying()
            if (isRefresh != null && isRefresh) {
                Logger2.debug(TAG, "isRefresh true ")
                return@setOnClickListener
            }
            // Contexts that are not a FragmentActivity do nothing. The log page is "stage" inside
            // MainActivity and "detail" elsewhere.
            if (context is FragmentActivity) {
                AppLog.with(LogProvider.create(if (context is MainActivity) "stage" else "detail"))
                        .asClick().value("fullscreen_clk").send("3100")
                gotoFullScreen()
            }
        }
        findViewById<ImageView>(ViewIds.Id.ivBackErrorView).setOnClickListener {
            gotoScreenNormalPlay()
        }
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).setOnClickListener {
            // The follow log requires logProvider, but followCheckLogin(true) runs either way.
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

            override fun onAnimationEnd(animation: Animator?) {
                // After the follow animation ends, the button is hidden only if the model already
                // marks the author as followed (is_follow == 1).
                if (data?.author_info?.follow_info?.is_follow == 1) {
                    findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        // Lets the full-screen layout drive the same QuickVideoView and sync the play-button state
        // through viewVisibilitys.
        findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).setMFullScreenEventInterface(object : PlayerControl {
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
                // When the player cannot pause, nothing is paused and the recorded play-button
                // visibility is left unchanged.
                if (findViewById<QuickVideoView>(ViewIds.Id.videoView).canPause()) {
                    findViewById<QuickVideoView>(ViewIds.Id.videoView)?.pause()
                    viewVisibilitys[findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn)] = View.VISIBLE
                }
            }

            override fun mediaSeekTo(position: Int) {
                findViewById<QuickVideoView>(ViewIds.Id.videoView).seekTo(position)
            }
        })
    }

}
