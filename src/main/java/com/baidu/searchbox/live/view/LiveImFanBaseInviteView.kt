/*
 * Shows an invitation banner that slides in from the left, counts down on its join button for
 * about eleven seconds, and then slides back out. show fills in the text and posts the slide-in.
 * The end of the slide-in starts the CountDownTimer, whose onFinish starts the slide-out, and the
 * end of the slide-out hides the root and reports onViewHide. mIsShowing guards the whole cycle,
 * so a second show is ignored until the banner has been hidden. mEnable starts false, so show does
 * nothing until setEnable(true) is called, and dismiss or setEnable(false) can cut the cycle short
 * at any stage.
 */
package com.baidu.searchbox.live.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R

class LiveImFanBaseInviteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The countdown lasts 11000 ms and ticks once per second.
         */
        private const val COUNT_DOWN_TIME_SECOND_UNIT = 1000
        private const val COUNT_DOWN_TIME_MILLIS = 11 * COUNT_DOWN_TIME_SECOND_UNIT
        private const val COUNT_DOWN_INTERVAL_MILLIS = COUNT_DOWN_TIME_SECOND_UNIT
        private const val TIME_ANIM = 300L
    }

    /**
     * The layout is inflated into this view itself, so the whole view is what gets translated, and
     * the inner root starts GONE until show.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.liveshow_fan_base_invite_view, this)
        initView()
        mRootView.visibility = View.GONE
    }

    private fun initView() {
        mRootView = findViewById(R.id.invite_fan_base_container)
        mInviteContentTv = findViewById(R.id.invite_fan_base_content)
        mJoinBtn = findViewById(R.id.invite_fan_base_join_btn)
        mJoinBtn.setOnClickListener {
            mListener?.onClickJoinButton()
        }
        mCountDownTimer = object : CountDownTimer(COUNT_DOWN_TIME_MILLIS.toLong(), COUNT_DOWN_INTERVAL_MILLIS.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4999 ms left shows 4, and anything under 1000 ms
                // gives 0, which shows the plain join label instead of a count.
                val second = millisUntilFinished / COUNT_DOWN_TIME_SECOND_UNIT

                if (second == 0L) {
                    mJoinBtn.text = resources.getString(R.string.liveshow_join_group)
                } else {
                    mJoinBtn.text = resources.getString(R.string.liveshow_join_group_countdown, second)
                }
            }

            override fun onFinish() {
                mJoinBtn.text = resources.getString(R.string.liveshow_join_group)
                // The slide-out starts only when the timer runs out, because clicking join does
                // not hide the view by itself.
                startExit()
            }
        }
    }

    fun show(content: String, listener: FanBaseInviteListener) {
        // The call is ignored while disabled or while a cycle is running, so the text and listener
        // of a showing banner are never replaced.
        if (!mEnable || mIsShowing) {
            return
        }
        mListener = listener
        this.mIsShowing = true
        mInviteContentTv.text = content
        mRootView.visibility = View.VISIBLE
        // This is posted so it runs after layout, because the root was GONE and its width is only
        // known once measured. The slide starts at minus that width, fully off the left edge.
        val enterRunnable = Runnable {
            mEnterAnim = ObjectAnimator.ofFloat(this@LiveImFanBaseInviteView, "translationX", -mRootView.width.toFloat(), 0f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = TIME_ANIM
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // The countdown begins only after the slide-in ends, so all eleven seconds
                        // are counted with the banner in place.
                        mCountDownTimer.start()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                })
            }
            mEnterAnim?.start()
        }
        // The runnable is kept so dismiss can remove it if the post has not run yet.
        mEnterRunnable = enterRunnable
        mRootView.post(enterRunnable)
    }

    private fun startExit() {
        // The slide-out starts from the current translationX rather than 0 and ends at minus the
        // root width, off the left edge.
        mExitAnim = ObjectAnimator.ofFloat(this, "translationX", translationX, -mRootView.width.toFloat()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = TIME_ANIM
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    mRootView.visibility = View.GONE
                    mListener?.onViewHide()
                    // On the normal path mIsShowing is cleared only here, so show stays blocked
                    // until the slide-out completes.
                    mIsShowing = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
        mExitAnim?.start()

    }

    /**
     * Hides at once, with no slide-out. onViewHide is called only when a slide-out was already
     * running. Does nothing when not showing.
     */
    fun dismiss() {
        if(!mIsShowing){
            return
        }
        mRootView.removeCallbacks(mEnterRunnable)
        mCountDownTimer.cancel()
        if (mEnterAnim?.isRunning == true) {
            // The listeners are removed first because cancel also calls onAnimationEnd, which
            // would otherwise start the countdown on a hidden view.
            mEnterAnim?.removeAllListeners()
            mEnterAnim?.cancel()
        }
        if (mExitAnim?.isRunning == true) {
            // The listeners are kept here, so cancel runs the exit onAnimationEnd, which also
            // hides the root and clears mIsShowing.
            mExitAnim?.cancel()
        }
        mRootView.visibility = View.GONE
        mIsShowing = false
    }

    private lateinit var mCountDownTimer: CountDownTimer
    private lateinit var mRootView: LinearLayout
    private lateinit var mInviteContentTv: TextView
    private lateinit var mJoinBtn: Button
    private var mListener: FanBaseInviteListener? = null
    private var mEnterRunnable: Runnable? = null
    private var mEnterAnim: ObjectAnimator? = null
    private var mExitAnim: ObjectAnimator? = null
    private var mIsShowing = false
    private var mEnable = false

    fun setEnable(enable: Boolean){
        mEnable = enable
        // Disabling also ends any banner on screen, while enabling shows nothing by itself.
        if(!enable){
            dismiss()
        }
    }

    interface FanBaseInviteListener {
        fun onClickJoinButton()
        fun onViewHide()
    }
}
