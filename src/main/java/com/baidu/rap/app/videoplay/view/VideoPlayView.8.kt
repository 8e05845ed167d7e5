package com.baidu.rap.app.videoplay.view

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.minivideo.player.foundation.plugin.LoadingViewPlugin
import com.baidu.minivideo.player.foundation.plugin.PlayCompletionPlugin
import com.baidu.minivideo.player.foundation.plugin.RetryPlugin
import com.baidu.minivideo.player.foundation.plugin.VideoProgressPlugin
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewHideListener
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewShowListener
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.danmu.DanmuController
import com.baidu.rap.app.danmu.plugin.DanmakuControlPlugin
import com.baidu.rap.app.editvideo.plugin.ErrorPlugin
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.main.widget.FullScreenPlayLayout
import com.baidu.rap.app.player.PlaybackStatsPlugin
import com.baidu.rap.app.player.PlayerEventDispatcher
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.record.view.VideoControlPanel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.screen.VideoInfoBuilder
import com.baidu.rap.ViewIds
import com.facebook.drawee.view.SimpleDraweeView
import common.log.PlayEventLogger
import common.ui.widget.PageLoadingView
import java.io.File
import java.util.HashMap
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>(), View.OnTouchListener,
        LifecycleObserver, VideoErrorView.RetryListener {

    private var grJsonObj:JSONObject? = null
    private var feedPos:Int = 0
    private var videoDuration : String? = null

    internal var logProvider: LogProvider? = null

    /**
     * saved visibility of views
     */
    private val viewVisibilitys = HashMap<View, Int>()

    private var mVideoProgressPlugin: VideoProgressPlugin? = null
    private var mErrorPlugin: ErrorPlugin? = null
    private var mLoadingViewPlugin: LoadingViewPlugin? = null
    private var mPlayCompletionPlugin: PlayCompletionPlugin? = null
    private var mPlayEndListener: PlayerEventDispatcher? = null
    private var mPlayEndListenerPlugin: PlaybackStatsPlugin? = null
    private var mDanmaKuControlPlugin: DanmakuControlPlugin? = null
    private var mDanmuController: DanmuController? = null

    /**
     * 初始化播放器plugin
     */
    private fun registerVideoPlayerPlugin() {
        mVideoProgressPlugin = VideoProgressPlugin().apply {
            setNeedVideoProgress(true)
            setVideoProgressListener(object : VideoProgressPlugin.ProgressCallBack<Int> {
                override fun call(progress: Int) {
                    // Progress ticks move the seekbar and time only while the time layout is GONE,
                    // so they never overwrite the display the user is looking at.
                    if (findViewById<LinearLayout>(ViewIds.id.layoutVideoTime).visibility == View.GONE) {
                        findViewById<OptimizeSeekBar>(ViewIds.id.videoSeekbar).progress = VideoControlPanel.ms2Progress(progress, findViewById<QuickVideoView>(ViewIds.id.videoView).duration)
                        updatePlayTime(progress.toLong(), findViewById<QuickVideoView>(ViewIds.id.videoView).duration.toLong())
                        if (!TextUtils.isEmpty(MagnetGiftManager.nid) && MagnetGiftManager.playerView != null && !isDraging) {
                            // The position arrives in milliseconds and the gift window takes whole
                            // seconds, so 12500 ms becomes 12. It runs only with a nid set, a
                            // player view present and no drag in progress.
                            MagnetGiftManager.updateGiftWindow(progress / 1000, this@VideoPlayView.context, false)
                        }
                    }
                }

            })
        }
        mErrorPlugin = ErrorPlugin(findViewById<VideoErrorView>(ViewIds.id.mVideoErrorView), object : OnPluginViewShowListener {
            override fun onShow() {
                Logger2.d(TAG2, "ErrorViewPlugin")
                // Error and loading views exclude each other: showing the error hides the loading
                // view, and showing the loading view hides the error view.
                mLoadingViewPlugin?.hideLoadingView()
                // The back button on the error view appears only for a no-network error while full
                // screen is visible, and the full-screen controls are dismissed first so they do
                // not cover it.
                if (findViewById<VideoErrorView>(ViewIds.id.mVideoErrorView).isNoNetError()) {
                    if (findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout).visibility == View.VISIBLE) {
                        findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout)?.dismissControls()
                        findViewById<ImageView>(ViewIds.id.ivBackErrorView).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(ViewIds.id.ivBackErrorView).visibility = View.GONE
                    }
                }
            }
        }, object : OnPluginViewHideListener {
            override fun onHide() {
                // Hiding the error view always hides its back button too, so it never outlives the
                // error.
                findViewById<ImageView>(ViewIds.id.ivBackErrorView).visibility = View.GONE
            }
        })
        mLoadingViewPlugin = LoadingViewPlugin(findViewById<PageLoadingView>(ViewIds.id.mVideoLoadingView),
                object : OnPluginViewShowListener {
                    override fun onShow() {
                        mErrorPlugin?.hideErrorView()
                        if (findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout).visibility == View.VISIBLE) {
                            findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout)?.showLoading()
                        } else {
                            // isLoading is cleared on first use, so the seekbar animation plays
                            // once per time the flag is set, not on every loading show.
                            if (isLoading) {
                                isLoading = false
                                findViewById<LottieAnimationView>(ViewIds.id.seekbarAnimation).visibility = visibility
                                findViewById<OptimizeSeekBar>(ViewIds.id.videoSeekbar).visibility = View.INVISIBLE
                                seekbarPlayAnimation()
                            }
                        }
                    }
                },
                object : OnPluginViewHideListener {
                    override fun onHide() {
                        if (findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout) != null && findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout).visibility == View.VISIBLE) {
                            findViewById<FullScreenPlayLayout>(ViewIds.id.fullScreenLayout)?.hideLoading()
                            // In full screen the inline seekbar views are not touched directly;
                            // these saved entries make the seekbar visible and the animation
                            // hidden when visibilities are restored.
                            viewVisibilitys.put(findViewById<LottieAnimationView>(ViewIds.id.seekbarAnimation), View.INVISIBLE)
                            viewVisibilitys.put(findViewById<OptimizeSeekBar>(ViewIds.id.videoSeekbar), View.VISIBLE)
                        }
                    }
                },
                object : LoadingViewPlugin.OnLoadingStateListener {

                    override fun onInfo(state: Int, what: Int, bufferPercent: Boolean) {
                        when (state) {
                            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                                Logger2.d(TAG2, "OnLoadingStateListener:${state}")
                                // Only the start time is recorded here; the duration is judged
                                // when buffering ends.
                                mBufferStartPoint = System.currentTimeMillis()
                            }
                            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                                Logger2.d(TAG2, "OnLoadingStateListener:${state}")
                                var bufferFinishPoint = System.currentTimeMillis()
                                // A stall is logged only if it lasted longer than
                                // BUFFER_THRESHOLD. Shorter stalls leave no event.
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
        val retryPlugin = findViewById<QuickVideoView>(ViewIds.id.videoView)?.getPlugin(RetryPlugin::class.java.name) as? RetryPlugin
        retryPlugin?.setOnMeetingPlayingConditionsCallback(object : RetryPlugin.OnMeetingPlayingConditionsCallback {
            /**
             * 1、播放文件不存在
             * 2、null  ==data
             */
            override fun canPlay(): Boolean {
                Logger2.d(TAG2, "retryplugin")
                if ( data == null ) {
                    return false
                }
                if (!File(data?.play_info?.clarity_info?.url).exists()) {
                    return false
                }
                return true
            }
        })

        mPlayCompletionPlugin = PlayCompletionPlugin(object : PlayCompletionPlugin.OnPlayCompletion {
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

                // After the first completion, later plays of the same item are logged as loops
                // ("second", mIsCircle true). The start-up time is measured from this moment.
                mIsCircle = true
                mJumpStartPlayPoint = System.currentTimeMillis()
                mPlayJumpType = "second"
            }

            override fun onLoop() {

                PlayEventLogger.logPlaySuccess(logPrepage,
                        mPlayJumpType,
                        data?.play_info?.nid,
                        data?.play_info?.clarity_info?.url,
                        data?.title,
                        VideoInfoBuilder.buildVideoInfo(data),
                        mIsCircle,if(TextUtils.isEmpty(logPreSubpage))logPrepage else logPreSubpage,0,"",true)
                // This measures the gap from the last completion to the loop. For example, a
                // completion at 10000 ms and a loop at 10120 ms give 120.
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
            override fun onFirstFrame(isFromCache: Boolean, extra: Int, playerExt: String) {
                super.onFirstFrame(isFromCache, extra, playerExt)
                // The cover and background are hidden before the timing check, so the first frame
                // always shows even when no start event is logged.
                findViewById<SimpleDraweeView>(ViewIds.id.videoCover).visibility = View.GONE
                findViewById<View>(ViewIds.id.videoViewBg).visibility = View.GONE
                // Zero means no start point was recorded. Subtracting it would report the whole
                // current clock as start-up time, so logging is skipped.
                if (mJumpStartPlayPoint == 0L) {
                    Logger2.d(TAG2, "异常数据！${mJumpStartPlayPoint}")
                    return
                }
                Logger2.d(TAG2, "开始时间 ${mJumpStartPlayPoint} ,结束时间${System.currentTimeMillis()}，${data?.title}")
                val startPlayPoint = System.currentTimeMillis() - mJumpStartPlayPoint
                Logger2.d(TAG2, "差值时间 ${startPlayPoint} 跳转类型 ：${mPlayJumpType}")
                // Success and start events carry isFromCache, so cached and network plays can be
                // told apart.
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
                        if (findViewById<QuickVideoView>(ViewIds.id.videoView).currentPosition <= 0) 0 else findViewById<QuickVideoView>(ViewIds.id.videoView).currentPosition.toLong(),
                        extra.toString(),isFromCache)
            }
        }
        // The stats plugin gets the same retry plugin instance whose canPlay check was set above.
        mPlayEndListenerPlugin = PlaybackStatsPlugin(mPlayEndListener, retryPlugin)
        mDanmaKuControlPlugin = DanmakuControlPlugin(mDanmuController)
        findViewById<QuickVideoView>(ViewIds.id.videoView)?.apply {
            registerPlugin(mVideoProgressPlugin)
            registerPlugin(mPlayEndListenerPlugin)
            registerPlugin(mLoadingViewPlugin)
            registerPlugin(mDanmaKuControlPlugin)
            registerPlugin(mErrorPlugin)
            registerPlugin(mPlayCompletionPlugin)
            // On each loop the gift flags are cleared so gifts can show again. The previous KPI
            // play is then ended, and a new one starts only when a logProvider is set.
            setOnLoopingListener(IMediaPlayer.OnLoopingListener {
                MagnetGiftManager.clearLoadedFlags()
                AppLogUtils.kpiVideoEnd(this@VideoPlayView.context, mNid)
                if (logProvider != null)
                    // The feed position and grJsonObj go into the new KPI play unchanged. feedPos
                    // defaults to 0 when never set.
                    AppLogUtils.kpiVideoPlay(this@VideoPlayView.context, logProvider, mNid, grJsonObj, feedPos.toString(), videoDuration)

            })

        }
    }

    private var logPreSubpage: String? = null
    internal var logPrepage: String? = null
    var mPlayJumpType: String? = null
    /**
     * When true, the next loading show runs the seekbar animation once and then clears the flag.
     */
    private var isLoading = false
    internal var mNid: String? = null
    /**
     * While true, progress ticks do not update the gift window.
     */
    private var isDraging = false
}
