/*
 * Full-screen video overlay that reflects and drives a player reached through PlayerControl,
 * showing title, author, a follow button, a seek bar with times, and top and bottom control bars
 * that slide in and out. Becoming visible with a model binds the media info, shows the bars,
 * starts a 200 ms progress poll and a 5 s auto-hide; any other visibility change stops both timers
 * and the loading animation. Both timers run on background threads and post their UI work back to
 * the view. Container touches feed a GestureDetector and the parent's onTouch, while seek bar
 * drags pause the poll and seek on release to a percentage of the duration.
 */
package com.baidu.rap.app.main.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.player.PlayerControl
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.utils.TimeUtils
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.searchbox.SocialEncodeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import java.util.Timer
import java.util.TimerTask

class FullScreenPlayLayout : PlayLayout, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Drives the 200 ms progress poll; onGestureEnd creates it and onGestureStart cancels it.
     */
    var updateProgressTimer: Timer? = null
    /**
     * One-shot 5 s auto-hide of the control bars; startDismissTimer creates it and
     * onProgressGestureStart cancels it.
     */
    var dismissControlViewTimer: Timer? = null
    var mProgressTimerTask: TimerTask? = null
    var mDismissControlViewTimerTask: TimerTask? = null
    /**
     * Built in setupPlayer and fed only from onTouch for view_container, so it stays null and is
     * skipped until setupPlayer has run.
     */
    var mGestureDetector: GestureDetector? = null


    /**
     * The show/hide animation currently running, kept so the next animateControls call can cancel
     * it before starting its own.
     */
    var mTopAndBottomSet: AnimatorSet? = null
    /**
     * Player bridge; while it is null the media getters report 0 and play, pause, seek and follow
     * calls do nothing.
     */
    var mFullScreenEventInterface : PlayerControl? = null
    /**
     * Item on screen; setVisibility binds it only when it is non-null.
     */
    var mFeedMainItemModel : FeedMainItemModel ?= null

    // views of R.layout.full_screen_play_layout
    private val tvUserFollow: TextView get() = findViewById(R.id.tvUserFollow)
    /**
     * Each of these getters calls findViewById on every access, so nothing is cached and a missing
     * id fails only when the view is used.
     */
    private val videoSeekBar: SeekBar get() = findViewById(R.id.videoSeekBar)
    private val ivPlayIcon: ImageView get() = findViewById(R.id.ivPlayIcon)
    private val relatBottom: View get() = findViewById(R.id.relatBottom)
    private val relatTop: View get() = findViewById(R.id.relatTop)
    private val mantleView: View get() = findViewById(R.id.mantleView)
    private val layoutVideoTime: View get() = findViewById(R.id.layoutVideoTime)
    private val animationLoadingView: LottieAnimationView get() = findViewById(R.id.animationLoadingView)
    /**
     * Unlike the other views this one is nullable, so every use goes through a safe call.
     */
    private val userInfoView: View? get() = findViewById(R.id.userInfoView)
    private val view_container: View get() = findViewById(R.id.view_container)
    private val videoPlayTime: TextView get() = findViewById(R.id.videoPlayTime)
    private val videoTotalTime: TextView get() = findViewById(R.id.videoTotalTime)
    private val tvMediaDurtaion: TextView get() = findViewById(R.id.tvMediaDurtaion)
    private val tvMediaCurrPosition: TextView get() = findViewById(R.id.tvMediaCurrPosition)
    private val tvUserName: TextView get() = findViewById(R.id.tvUserName)
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val ivBack: ImageView get() = findViewById(R.id.ivBack)
    private val ivUserHead: ImageView get() = findViewById(R.id.ivUserHead)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.full_screen_play_layout
    }

    /**
     * Repeating the current visibility returns early, so timers and animations are not restarted.
     * Visible with a model binds it; hidden, or visible without a model, stops the progress poll,
     * the auto-hide and the loading animation.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == getVisibility()) {
            return
        }
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE && null != mFeedMainItemModel) {
            bindMediaInfo()
        } else {
            onProgressGestureStart()
            onGestureStart()
            hideLoading()
        }
    }

    /**
     * Fills the views from the model, then shows the bars and starts the auto-hide and the
     * progress poll.
     */
    private fun bindMediaInfo() {
        tvTitle.text = mFeedMainItemModel?.title ?: ""
        tvUserName.text = mFeedMainItemModel?.author_info?.name
        // 加载用户头像
        Glide.with(context)
                .load(mFeedMainItemModel?.author_info?.avatar)
                .error(R.drawable.img_avatar_placeholder)
                .placeholder(R.drawable.img_avatar_placeholder)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(ivUserHead)
        // The formatted duration goes to both the small seek-bar label and the large drag-time
        // total.
        val totalTime = String.format(resources.getString(R.string.audio_total_time_labek), TimeUtils.formatMinuteSecond(getMediaDuration()))
        videoTotalTime.text = totalTime
        tvMediaDurtaion.text = totalTime
        val isFollow = isFollow(mFeedMainItemModel?.author_info?.follow_info?.is_follow)

        setFollowState(isFollow)
        animateControls(true)
        // 4: paused
        if (getMediaStatus() == 4) {
            ivPlayIcon.visibility = View.VISIBLE
        } else {
            ivPlayIcon.visibility = View.GONE
        }
        // A logged-in viewer watching their own item gets the author block hidden; the early
        // return repeats the timer starts so both paths leave the same timers running.
        if(SapiLoginHelper.isLoggedIn()) {
            if(TextUtils.equals(mFeedMainItemModel?.author_info?.uk, UserEntity.get().uk)){
                userInfoView?.visibility = View.INVISIBLE
                startDismissTimer()
                onGestureEnd()
                return
            }
        }
        userInfoView?.visibility = View.VISIBLE
        startDismissTimer()
        onGestureEnd()
    }


    /**
     * True only when the flag is exactly 1 or the viewer is the author; for example null or 0 from
     * another user gives false, while 0 on one's own item gives true.
     */
    fun isFollow(isFollow:Int?):Boolean{
        return (isFollow != null && isFollow == 1) ||  isSelfUser()
    }

    private fun isSelfUser(): Boolean {
        val userUk = SocialEncodeUtils.getSocialDecrypt(PreferenceUtils.getString3(
                "mine_uk")
                , "baiduuid_")
        return mFeedMainItemModel?.author_info?.uk == userUk
    }


    /**
     * isSelected doubles as the follow state: onClick reads it to ignore taps once followed and to
     * derive the new value to report.
     */
    private fun setFollowState(isFollow: Boolean) {
        if (isFollow) {
            tvUserFollow.text = context.resources.getString(R.string.followed)
            tvUserFollow.setTextColor(context.resources.getColor(R.color.white))
            tvUserFollow.setBackgroundResource(R.color.transparent)
            tvUserFollow.isSelected = true
        } else {
            tvUserFollow.text = context.resources.getString(R.string.follow)
            tvUserFollow.setTextColor(context.resources.getColor(R.color.app_common_bg_normal))
            tvUserFollow.setBackgroundResource(R.drawable.bg_full_srceen_follow)
            tvUserFollow.isSelected = false
        }
    }

    /**
     * Stops both timers first so neither re-shows nor re-hides the bars later; skips the slide
     * when the bottom bar is already invisible.
     */
    fun dismissControls() {
        onProgressGestureStart()
        onGestureStart()
        if (relatBottom.visibility == View.INVISIBLE) {
            return
        }
        animateControls(false)
    }

    /**
     * Shows and starts the Lottie loading animation; hideLoading hides it and cancels it, and
     * setVisibility calls hideLoading on every change that does not bind the model.
     */
    fun showLoading() {
        animationLoadingView.visibility = View.VISIBLE
        animationLoadingView?.playAnimation()
    }

    fun hideLoading() {
        animationLoadingView.visibility = View.GONE
        animationLoadingView?.cancelAnimation()
    }


    /**
     * Wires every click, seek and touch listener to this view; must run before touches arrive
     * because the gesture detector does not exist until then.
     */
    override fun setupPlayer() {
        ivBack.setOnClickListener(this)
        tvUserFollow.setOnClickListener(this)
        videoSeekBar.setOnSeekBarChangeListener(this@FullScreenPlayLayout)
        view_container.setOnTouchListener(this@FullScreenPlayLayout)
        ivPlayIcon.setOnClickListener(this@FullScreenPlayLayout)
        val applicationContext = context.applicationContext
        mGestureDetector = GestureDetector(applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                togglePlay()
                return super.onDoubleTap(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Single taps are ignored while the parent's position, volume or brightness drag
                // flags are set, so finishing a drag does not also toggle the bars.
                if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                    toggleControls()
                }
                return super.onSingleTapConfirmed(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                onLongPressEvent(e)
            }

        })
    }

    private fun onLongPressEvent(event: MotionEvent) {
    }

    /**
     * Only statuses 3 and 4 are switched; any other status leaves playback and the play icon
     * unchanged.
     */
    private fun togglePlay() {
        // 3: playing, 4: paused
        if (getMediaStatus() == 3) {
            ivPlayIcon.visibility = View.VISIBLE
            pausePlayback()
        }else if(getMediaStatus() == 4){
            ivPlayIcon.visibility = View.GONE
            startPlayback()
        }
    }

    /**
     * Calls onGestureStart first so an older timer is cancelled and two polls never run at once.
     * Each tick posts to the UI thread and computes progress as 100*position/duration, with a zero
     * duration replaced by 1; for example 30000 of 120000 ms gives 25.
     */
    override fun onGestureEnd() {
        onGestureStart()
        updateProgressTimer = Timer()
        mProgressTimerTask = object : TimerTask() {
            override fun run() {
                post(object : Runnable {
                    override fun run() {
                        var position = getMediaCurrentPosition()
                        var duration = getMediaDuration()
                        var progress = (100 * position / if(duration == 0L) 1L else duration).toInt()
                        updateProgress(progress, position, duration)
                        // The buffer value from the bridge is written to secondaryProgress
                        // unchanged.
                        mFullScreenEventInterface?.run {
                            updateSecondaryProgress(getMediaBuffer())
                        }
                    }
                })
            }
        }
        updateProgressTimer?.schedule(mProgressTimerTask, 0, 200)
    }

    private fun updateProgress(progress: Int, position: Long, duration: Long) {
        val durationTime = TimeUtils.formatMinuteSecond(duration)
        val currTime = TimeUtils.formatMinuteSecond(position)
        tvMediaCurrPosition.text = currTime
        tvMediaDurtaion.text = durationTime
        videoSeekBar.progress = progress
    }

    private fun updateSecondaryProgress(progress: Int) {
        videoSeekBar.secondaryProgress = progress
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why onGestureEnd always creates a new one.
     */
    override fun onGestureStart() {
        updateProgressTimer?.cancel()
        mProgressTimerTask?.cancel()
        updateProgressTimer = null
        mProgressTimerTask = null
    }

    /**
     * Only playing or paused media toggles; the bottom bar's visibility decides whether to hide or
     * show both bars.
     */
    private fun toggleControls() {
        if (getMediaStatus() == 3 || getMediaStatus() == 4) {
            if (relatBottom.visibility == View.VISIBLE) {
                animateControls(false)
            } else {
                animateControls(true)
            }
        }
    }

    /**
     * Cancels the previous set so opposite slides never run together; the new top and bottom
     * animators start together and each lasts 80 ms.
     */
    private fun animateControls(show: Boolean) {
        mTopAndBottomSet?.run {
            cancel()
        }
        mTopAndBottomSet = AnimatorSet()
        mTopAndBottomSet?.play(createTopAnimator(show))?.with(createBottomAnimator(show))
        mTopAndBottomSet?.start()
    }

    /**
     * Shows the top bar by sliding it from 94 dp above to 0, or hides it by sliding from 0 to 94
     * dp above. It is made visible at start when showing and invisible at end when hiding; a
     * cancelled hide still ends, so the bar still becomes invisible.
     */
    private fun createTopAnimator(show: Boolean): Animator {
        val translationY = ObjectAnimator.ofFloat(relatTop, "translationY",
                if (show) -ScreenUtils2.dip2px(Application.getApplicationInstance() as Context?, 94F).toFloat() else 0F,
                if (!show) -ScreenUtils2.dip2px(Application.getApplicationInstance() as Context?, 94F).toFloat() else 0F)
        translationY.interpolator = LinearInterpolator()
        translationY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!show) {
                    relatTop.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                if (show) {
                    relatTop.visibility = View.VISIBLE
                }
            }

        })
        translationY.duration = 80
        return translationY
    }

    /**
     * Mirrors the top animator for the bottom bar, sliding 90 dp downward to hide it and back to 0
     * to show it.
     */
    private fun createBottomAnimator(show: Boolean): Animator {
        val translationY = ObjectAnimator.ofFloat(relatBottom, "translationY",
                if (show) ScreenUtils2.dip2px(Application.getApplicationInstance() as Context?, 90F).toFloat() else 0F,
                if (!show) ScreenUtils2.dip2px(Application.getApplicationInstance() as Context?, 90F).toFloat() else 0F)
        translationY.interpolator = LinearInterpolator()
        translationY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!show) {
                    relatBottom.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                if (show) {
                    relatBottom.visibility = View.VISIBLE
                }
            }

        })
        translationY.duration = 80
        return translationY
    }

    override fun onVolumeGestureEnd() {

    }
    /**
     * Preview during the parent's drag-seek: progress is position*100/duration, or 0 when duration
     * is 0 or less, so 45000 of 180000 ms gives 25. A hidden bottom bar slides in alone, outside
     * mTopAndBottomSet, so animateControls cannot cancel it.
     */
    override fun showSeekInfo(fraction: Float, seekTime: String, position: Long, totalTime: String, duration: Long) {
        var progress: Int
        if(duration <= 0) {
            progress = 0
        }else{
            progress = (position * 100 / duration).toInt()
        }
        updateProgress(progress, position, duration)
        layoutVideoTime.visibility = View.VISIBLE
        mantleView.visibility = View.VISIBLE
        videoPlayTime.text = String.format(resources.getString(R.string.audio_time_labek), TimeUtils.formatMinuteSecond(position) )
        videoSeekBar.thumb = context.resources.getDrawable(R.drawable.bg_full_screen_thumb)
        if (relatBottom.visibility != View.VISIBLE) {
            createBottomAnimator(true).start()
        }

    }
    /**
     * Ends the drag preview by hiding the time overlay and dimming layer and restoring the normal
     * thumb.
     */
    override fun onSeekGestureEnd() {
        layoutVideoTime.visibility = View.GONE
        mantleView.visibility = View.GONE
        videoSeekBar.thumb = context.resources.getDrawable(R.drawable.bg_full_screen_thumb_normal)
    }

    override fun onBrightnessGestureEnd() {

    }

    /**
     * Cancels any pending hide, then schedules a single run after 5000 ms that posts
     * animateControls(false) to the UI thread.
     */
    fun startDismissTimer() {
        onProgressGestureStart()
        dismissControlViewTimer = Timer()
        mDismissControlViewTimerTask = object : TimerTask() {
            override fun run() {
                post(object : Runnable {
                    override fun run() {
                        animateControls(false)
                    }
                })
            }

        }
        dismissControlViewTimer?.schedule(mDismissControlViewTimerTask, 5000)
    }

    /**
     * Cancels the pending auto-hide; called wherever the bars must stay up or a fresh dismiss
     * timer is about to be scheduled.
     */
    override fun onProgressGestureStart() {
        dismissControlViewTimer?.cancel()
        mDismissControlViewTimerTask?.cancel()
        mDismissControlViewTimerTask = null
        mProgressTimerTask = null
    }

    fun startPlayback() {
        mFullScreenEventInterface?.mediaPlay()
    }

    fun pausePlayback() {
        mFullScreenEventInterface?.mediaPause()
    }

    /**
     * Widens the bridge's Int position to Long, returning 0 when there is no bridge.
     */
    override fun getMediaCurrentPosition(): Long {
        if (null != mFullScreenEventInterface) {
            return mFullScreenEventInterface!!.getMediaCurrentPosition().toLong()
        }
        return 0L
    }

    override fun getMediaDuration(): Long {
        if (null != mFullScreenEventInterface) {
            return mFullScreenEventInterface!!.getMediaDuration().toLong()
        }
        return 0
    }

    override fun getMediaStatus(): Int {
        if (null != mFullScreenEventInterface) {
            return mFullScreenEventInterface!!.getMediaStatus()
        }
        return 0
    }

    /**
     * Narrowed to Int for the bridge's seek call.
     */
    fun seekTo(currentPosition: Long) {
        mFullScreenEventInterface?.mediaSeekTo(currentPosition.toInt())
    }

    /**
     * On ACTION_UP the auto-hide restarts and, if the parent flagged a position drag, playback
     * seeks to the bar's percentage of the duration, e.g. progress 40 of 200000 ms seeks to 80000.
     * The event then reaches the gesture detector, and the parent's result is returned.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        Logger2.debug("devtag","onTouch")
        if(v.id == R.id.view_container) {
            Logger2.debug("devtag","onTouch1111 "+ event.action)
            when(event.action) {
                MotionEvent.ACTION_UP -> {
                    startDismissTimer()
                    if(mChangePosition) {
                        seekTo(videoSeekBar.progress * getMediaDuration() / 100)
                    }
                }

            }
            mGestureDetector?.onTouchEvent(event)
        }
        return super.onTouch(v, event)

    }

    /**
     * Divides before multiplying, so the remainder is lost: duration 12345 ms at progress 50 gives
     * 123*50 = 6150 ms. It also fires on the poll's programmatic updates, refreshing the label
     * each tick.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val currentTime = getMediaDuration() / 100 * progress
        videoPlayTime.text = String.format(resources.getString(R.string.audio_time_labek), TimeUtils.formatMinuteSecond(currentTime) )
    }

    /**
     * Pauses both the poll and the auto-hide so the poll does not move the bar back under the
     * user's finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        videoSeekBar.thumb = context.resources.getDrawable(R.drawable.bg_full_screen_thumb)
        layoutVideoTime.visibility = View.VISIBLE
        mantleView.visibility = View.VISIBLE
        onGestureStart()
        onProgressGestureStart()
    }

    /**
     * Restarts the poll and the auto-hide, then seeks to progress*duration/100; the seek bar
     * argument is assumed non-null.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        videoSeekBar.thumb = context.resources.getDrawable(R.drawable.bg_full_screen_thumb_normal)
        layoutVideoTime.visibility = View.GONE
        mantleView.visibility = View.GONE
        onGestureEnd()
        startDismissTimer()
        seekTo(seekBar!!.progress * getMediaDuration() / 100)
    }

    /**
     * Follow taps do nothing once followed, so unfollowing is not possible here. A logged-in tap
     * flips the state and reports the new value; otherwise login starts, and on success the
     * author's own viewer gets the info hidden with nothing sent.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ivBack -> mFullScreenEventInterface?.gotoScreenNormal()
            R.id.tvUserFollow -> {
                if(tvUserFollow.isSelected) {
                    return
                }
                if (SapiLoginHelper.isLoggedIn()) {
                    setFollowState(tvUserFollow.isSelected.not())
                    mFullScreenEventInterface?.changeFollow(tvUserFollow.isSelected)
                }else{
                    LoginFlow.startLogin(context, object : LoginCallback2 {

                        override fun onSuccess() {
                            if(TextUtils.equals(mFeedMainItemModel?.author_info?.uk, UserEntity.get().uk)){
                                userInfoView?.visibility = View.INVISIBLE
                                return
                            }
                            setFollowState(tvUserFollow.isSelected.not())
                            mFullScreenEventInterface?.changeFollow(tvUserFollow.isSelected)
                        }

                        override fun onCancel() {

                        }

                    })
                }
            }
            // The centre icon only resumes paused media (status 4); in any other status the tap
            // does nothing.
            R.id.ivPlayIcon -> {
                if (getMediaStatus() == 4) {
                    ivPlayIcon.visibility = View.GONE
                    startPlayback()
                }
            }
        }
    }
}
