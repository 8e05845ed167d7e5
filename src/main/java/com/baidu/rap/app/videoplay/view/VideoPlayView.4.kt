package com.baidu.rap.app.videoplay.view

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.danmu.DanmuConfig
import com.baidu.rap.app.editvideo.plugin.ErrorPlugin
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.widget.FullScreenPlayLayout
import com.baidu.rap.app.mine.feed.CountFormatter
import com.baidu.rap.app.record.view.OptimizeSeekBar
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.listener.NidFlagCallback
import com.baidu.rap.app.videoplay.listener.NidFlagListener
import com.baidu.rap.app.vote.BridgeViewManager
import com.baidu.searchbox.SocialEncodeUtils
import common.message.EventData
import common.message.StatusData
import common.ui.widget.PageLoadingView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>(), View.OnTouchListener, LifecycleObserver,
        VideoErrorView.RetryListener {
    /**
     * In MainActivity, tabs 1, 3 and 4 return early, so the pause icon, the pending dialog and the
     * full-screen stay timer are all skipped for them. Outside MainActivity, playback resumes only
     * if it was playing when paused.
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

        if (isOpenDialog){
            openDialog()
            isOpenDialog = false
        }
        startFullScreenStayTimePoint()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Records whether the video was playing, so resume can restart it and stop or destroy can
        // pause it. In MainActivity the video is not paused here.
        isPausePlaying = videoIsPlaying()
        isNeedAutoPlay = false
        if ((context !is MainActivity) && isPausePlaying) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
        }
        AppLogUtils.kpiVideoEnd(context, mNid)
        endFullScreenStayTimePoint()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (isPausePlaying) {
            findViewById<QuickVideoView>(ViewIds.Id.videoView).pause()
        }
        AppLogUtils.kpiVideoEnd(context, mNid)
        endFullScreenStayTimePoint()
    }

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
     * Logs only while the full-screen layout is visible. The end call checks the same condition,
     * so a start and end pair up only if visibility does not change in between.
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
     * 重试监听
     */
    private var retryListener: VideoErrorView.RetryListener? = null
    private var isNoBattleNavigation = false

    private var isNeedAutoPlay = false
    private var isPausePlaying = false
    var mNid: String? = null

    private var isSecondaryActivity = false
    private var mErrorPlugin: ErrorPlugin? = null
    private var isOpenDialog = false
    private var commnetCount:Int = 0

    /**
     * touch事件所需参数
     */
    private var mStartX = 0f
    private var mStartY = 0f
    private var mTouchSlop = 0
    private var isChangeSeakBar = false
    private var isTouchMove = false
    private var navigateLayout: View? = null

    private var mAttentionChangedListener: NidFlagCallback? = null
    private var mAttentionBattleChangedListener: NidFlagListener? = null

    lateinit var bridgeViewManager: BridgeViewManager

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While full screen is visible and no error view is showing, every touch goes to the
        // full-screen layout, and the seek and navigation handling below is skipped.
        val fullScreenPlayLayout: FullScreenPlayLayout? = findViewById(ViewIds.Id.fullScreenLayout)
        if (fullScreenPlayLayout != null) {
            if (fullScreenPlayLayout.visibility == View.VISIBLE) {
                val errorView = findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView)
                if (errorView == null || errorView.visibility != View.VISIBLE) {
                    return findViewById<FullScreenPlayLayout>(ViewIds.Id.fullScreenLayout).onTouch(v, event)
                }
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isChangeSeakBar = false
                mStartX = event.x
                mStartY = event.y
                // navigateLayout must be set before any touch arrives, or this throws.
                navigateLayout!!.dispatchTouchEvent(event)
                isTouchMove = false
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return if (isChangeSeakBar) {
                isChangeSeakBar = false
                findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
            } else {
                navigateLayout!!.dispatchTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val disY = Math.abs(event.y - mStartY)
                // The distance is truncated to Int before the slop check. With a slop of 8, a move
                // of 8.9 px becomes 8 and does not hand the gesture over.
                val disX = Math.abs(event.x - mStartX).toInt()

                // 横向滑动超过阈值后交给进度条处理
                return if (Math.abs(disX) > mTouchSlop) {
                    if (!isChangeSeakBar) {
                        isChangeSeakBar = true
                        // The seek bar never saw the real DOWN, so the first handover rewrites
                        // this MOVE as a DOWN to start its gesture there.
                        event.action = MotionEvent.ACTION_DOWN
                        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
                    } else {
                        findViewById<OptimizeSeekBar>(ViewIds.Id.videoSeekbar).onTouchEvent(event)
                    }
                } else {
                    // Once the seek bar owns the gesture, it keeps it until UP or CANCEL, even if
                    // the finger comes back within the slop.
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
        // With a playable URL, the clip is retried in place. Without one, retrying is left to the
        // outside listener.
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

    internal fun isOneself(): Boolean {
        val rapUk = PreferenceUtils.getString("mine_uk")
        val uk = SocialEncodeUtils.getSocialDecrypt(rapUk, "baiduuid_")
        return data?.author_info?.uk == uk
    }

    /**
     * Shown when the status is 1 or the author is the current user.
     */
    private fun isFocusOnNeedShow(status: Int): Boolean {
        return status == 1 || isOneself()
    }

    fun changeFocusOnView(isFollow: Boolean) {
        // The model's follow flag is updated with the view, so a later rebind shows the same
        // state.
        data?.author_info?.follow_info?.set_follow(if (isFollow) 1 else 0)
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).setImageResource(R.drawable.icon_follow_green_little)
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn).visibility = if (isFollow) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        if (followEvent.type == 1 && !TextUtils.isEmpty(followEvent.id)) {
            // A btn_type of 0 goes to the nid listener. Any other value, or no battle_btn_info at
            // all, goes to the battle listener.
            if (data?.battle_btn_info != null && data?.battle_btn_info?.btn_type == 0){
                mAttentionChangedListener?.onNidFlagChanged(followEvent.status, followEvent.id)
            } else {
                mAttentionBattleChangedListener?.onFlagChanged(followEvent.status, followEvent.id)
            }

            // Passed on as EventData type 100018 with the status and id. This class has no branch
            // for 100018, so the post does not come back here.
            EventBus.getDefault().post(EventData().setType(100018)
                    .setObject(followEvent.status)
                    .setFirstObject(followEvent.id ?: ""))
        }
    }

    @Subscribe
    fun onEventMainThread(event: EventData) {
        when (event.type) {
            10005 -> {
                findViewById<TextView>(ViewIds.Id.sendDanmu).text = DanmuConfig.getDefaultNotLoginText()
                findViewById<TextView>(ViewIds.Id.sendDanmuBottom).text = DanmuConfig.getDefaultNotLoginText()
                findViewById<TextView>(ViewIds.Id.videoBattleTv).setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.icon_home_battle_done), null, null)
            }
            10007 -> {
                findViewById<TextView>(ViewIds.Id.sendDanmu).text = DanmuConfig.getDefaultText()
                findViewById<TextView>(ViewIds.Id.sendDanmuBottom).text = DanmuConfig.getDefaultText()

                bridgeViewManager.showVoteIfNeeded()
                mNid?.let { bridgeViewManager.voteEventManager.setNid(it) }
            }
            100022 -> {
                // obj2 is the nid the count belongs to. obj true adds one comment, and false
                // subtracts obj1.
                if (event.obj2 as String == mNid) {
                    if (event.obj as Boolean) {
                        commnetCount++
                    }
                    else {
                        commnetCount -= event.obj1 as Int
                    }
                    // Zero or below shows the plain label. The count is not clamped, so 3 minus 5
                    // leaves -2, and one later add gives -1, which still shows the label.
                    if (commnetCount <= 0) {
                        findViewById<TextView>(ViewIds.Id.comment).setText(resources.getText(R.string.comment))
                    } else {
                        findViewById<TextView>(ViewIds.Id.comment).setText(CountFormatter.formatCount(commnetCount))
                    }
                }
            }
        }
    }

    override fun reset() {
        // The header reset and hiding the play button always happen. The player is reloaded only
        // when data is present.
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).reset()
        findViewById<LinearLayout>(ViewIds.Id.videoPlayBtn).visibility = View.GONE
        data?.let {
            isNeedAutoPlay = true
            findViewById<QuickVideoView>(ViewIds.Id.videoView).reset()
            // A missing URL becomes an empty path, and a missing aspect ratio becomes 0f.
            setVideoPath(it.play_info?.clarity_info?.url ?: "")
            adjustCoverSize(it.play_info?.aspect_ratio ?: 0f)
        }
    }

    fun setOnRetryListener(retryListener: VideoErrorView.RetryListener) {
        this.retryListener = retryListener
    }

    fun error() {
        findViewById<VideoErrorView>(ViewIds.Id.mVideoErrorView).visibility = View.VISIBLE
        findViewById<PageLoadingView>(ViewIds.Id.mVideoLoadingView).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.share).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.comment).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.addMagnetTv).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.videoBattleTv).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.Id.battleUserLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.Id.beatCons).visibility = View.GONE
        // The back button stays visible on error only in a secondary activity with no battle
        // navigation.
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

    private fun eventBusRegister() {
        // EventBus throws if the same subscriber registers twice, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun eventBusUnregister() {
        EventBus.getDefault().unregister(this)
    }


}
