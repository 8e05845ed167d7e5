/*
 * Shows a red-envelope pendant: a floating badge with an amount, a state line and a count.
 * initPendantData fills the views from a LiveRedEnvelopeInfo. When a countdown remains, it
 * registers tickListener with LiveTimerManager under the envelope id, so each tick rewrites the
 * state text as mm:ss. When the countdown ends, or none is given, the state shows taskDesc or
 * switches to the grab look with an endless shake. startAnim plays a pop-in, cancelAnim and
 * onDestroy stop the animations and the timer, and the IPriorityPendant methods let a pendant host
 * place the view.
 */
package com.baidu.searchbox.live.redenvelope.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.redenvelope.timer.LiveTickListener
import com.baidu.searchbox.live.redenvelope.timer.LiveTimerManager
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.view.IPriorityPendant

import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.roundToInt

class LiveRedEnvelopeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, IPriorityPendant {
    /**
     * The endless rotation started by the grab state; null when no shake is running, and cleared
     * by cancelAnim.
     */
    private var mShakeAnim: ObjectAnimator? = null
    /**
     * The pop-in from startAnim, kept so a new call or cancelAnim(true) can stop the one in
     * flight.
     */
    private var mShowAnim: AnimatorSet? = null

    /**
     * Pixel sizes read from dimension resources in init; used to place the pivot for scaling and
     * rotation instead of the measured size.
     */
    private val pendantWidth: Int
    private val pendantHeight: Int

    private var rootContainer: View? = null
    private var pendantContainer: View? = null
    private var tvCashIcon: TextView? = null
    private var tvMoneyNum: TextView? = null
    private var tvYCoinIcon: TextView? = null
    private var tvState: TextView? = null
    private var tvCount: TextView? = null
    /**
     * The info last bound by initPendantData; unregisterTimer reads its id, so it must still hold
     * the old info when a new one is bound.
     */
    var currentInfo: LiveRedEnvelopeInfo? = null
        private set
    /**
     * Formats a millisecond count as minutes and seconds; the UTC zone keeps any local offset out
     * of the result, e.g. 65000 becomes 01:05.
     */
    @SuppressLint("SimpleDateFormat")
    val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    var clickListener: (() -> Unit)? = null

    var progressBar: FrameLayout? = null

    /**
     * Receives updates from LiveTimerManager for the envelope id registered in initPendantData.
     */
    private val tickListener = object : LiveTickListener {
        override fun onTick(leftTime: Long) {
            // Rounds to the nearest whole second before formatting: 59400 ms gives 59 and shows
            // 00:59, while 59600 ms gives 60 and shows 01:00.
            setState(formatter.format((leftTime.toDouble() / 1000).roundToInt() * 1000))
        }

        // Reaches the same end state as bound info with no countdown: the task text if present,
        // otherwise the grab look.
        override fun onFinish() {
            if (!currentInfo?.taskDesc.isNullOrEmpty()) {
                setState(currentInfo?.taskDesc)
            } else {
                showStartGrabState()
            }
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_red_envelope_pendant_layout, this)

        rootContainer = view.findViewById(R.id.root_container)
        pendantContainer = view.findViewById(R.id.pendant_container)
        tvCashIcon = view.findViewById(R.id.tv_cash_icon)
        tvMoneyNum = view.findViewById(R.id.tv_money_num)
        tvYCoinIcon = view.findViewById(R.id.tv_ycoin_icon)
        tvState = view.findViewById(R.id.tv_state)
        tvCount = view.findViewById(R.id.tv_count)
        progressBar = view.findViewById(R.id.refresh_progress)
        rootContainer?.setOnClickListener(this)
        // Starts hidden, so needShow reports false until something makes the view visible.
        visibility = View.GONE

        pendantWidth = resources.getDimensionPixelOffset(R.dimen.liveshow_redenvelope_pendant_width)
        pendantHeight = resources.getDimensionPixelOffset(R.dimen.liveshow_redenvelope_pendant_height)
    }

    fun startAnim() {
        mShowAnim?.cancel()
        // Puts the pivot at bottom center so the pop-in grows upward from the bottom edge.
        pivotX = pendantWidth * 0.5f
        pivotY = pendantHeight.toFloat()
        val scale1 = 1.04f
        // First 160 ms: fades in while scaling from 0 to slightly over full size.
        val alphaDown = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 0f, scale1),
                PropertyValuesHolder.ofFloat("scaleY", 0f, scale1))
                .setDuration(160L)
        alphaDown.interpolator = LinearInterpolator()

        // Then 120 ms settling from 1.04 back to 1, for 280 ms in total.
        val scaleUp = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", scale1, 1f),
                PropertyValuesHolder.ofFloat("scaleY", scale1, 1f))
                .setDuration(120L)
        scaleUp.interpolator = LinearInterpolator()

        mShowAnim = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Moves the pivot back to the middle so a later shake rotates about the
                    // center; this runs on end only, not on cancel.
                    setPivotToCenter()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            play(alphaDown).before(scaleUp)
            start()
        }
    }

    @SuppressLint("SetTextI18n")
    fun initPendantData(data: LiveRedEnvelopeInfo) {
        // Stops the shake but leaves a running pop-in alone.
        cancelAnim(false)
        // Must run before currentInfo is replaced, since it looks up the previous envelope's id.
        unregisterTimer()
        tvState?.visibility = View.VISIBLE
        // Restores the normal background in case the grab look was set for an earlier envelope.
        pendantContainer?.setBackgroundResource(R.drawable.icon_red_envelope_pendant)
        // Type 0 shows the cash icon; every other type shows the coin icon.
        when (data.type) {
            0 -> {
                tvCashIcon?.visibility = View.VISIBLE
                tvYCoinIcon?.visibility = View.GONE
            }
            else -> {
                tvCashIcon?.visibility = View.GONE
                tvYCoinIcon?.visibility = View.VISIBLE
            }
        }

        // An amount that is null or not an integer leaves the previous amount text unchanged.
        val amountStr = data.amount?.toIntOrNull()
        amountStr?.let {
            val moneyString = when (data.type) {
                0 -> formatMoneyString(it)
                else -> formatYcoinString(it)
            }
            // Shrinks the font as the text gets longer: 15.5 has four characters and gets 13dp,
            // 15.55 gets 12dp, and 123.45 gets 11dp; three or fewer, or seven or more, characters
            // use 16dp.
            when (moneyString.length) {
                4 -> {
                    tvMoneyNum?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                }
                5 -> {
                    tvMoneyNum?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                }
                6 -> {
                    tvMoneyNum?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                }
                else -> {
                    tvMoneyNum?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
            }
            tvMoneyNum?.text = moneyString
        }

        val countDown = data.countdown
        if (countDown > 0L) {
            // Formats the raw countdown without the rounding that onTick applies.
            setState(formatter.format(countDown))
            data.redEnvelopeId?.let {
                if (it.isNotEmpty()) {
                    // The timer is keyed by the envelope id; with a null or empty id no timer runs
                    // and the state text stays at this first value.
                    LiveTimerManager.instance.registerTimer(it, countDown, listener = tickListener)
                    LiveTimerManager.instance.startTimer(it)
                }
            }
        } else {
            if (!TextUtils.isEmpty(data.taskDesc)) {
                setState(data.taskDesc)
            } else {
                showStartGrabState()
            }
        }

        // The count badge appears only for two or more envelopes.
        if (data.redEnvelopeCount > 1) {
            tvCount?.visibility = View.VISIBLE
            tvCount?.text = data.redEnvelopeCount.toString()
        } else {
            tvCount?.visibility = View.GONE
        }
        currentInfo = data
    }

    /**
     * num is in hundredths: 1500 gives 15, 1550 gives 15.5, and 1555 gives 15.55.
     */
    private fun formatMoneyString(num: Int): String {
        return when {
            num % 100 == 0 -> {
                (num / 100).toString()
            }
            num % 10 == 0 -> {
                String.format("%.1f", (num / 100.0f))
            }
            else -> {
                String.format("%.2f", (num / 100.0f))
            }
        }
    }

    /**
     * num is in tenths and always keeps one decimal: 120 gives 12.0, and 125 gives 12.5.
     */
    private fun formatYcoinString(num: Int): String {
        return String.format("%.1f", (num / 10.0f))
    }

    @SuppressLint("SetTextI18n")
    fun setState(text: String?) {
        tvState?.text = text
    }

    /**
     * Hides the state text but keeps its space, swaps to the grab background and starts the
     * endless shake.
     */
    private fun showStartGrabState() {
        tvState?.visibility = View.INVISIBLE
        pendantContainer?.setBackgroundResource(R.drawable.icon_rob_red_envelope_pendant)
        startShake(this)
    }

    override fun onClick(v: View) {
        // Ignores clicks while hidden, and repeats caught by FastClickHelper.
        if (visibility != View.VISIBLE) {
            return
        }
        if (FastClickHelper.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.root_container -> {
                clickListener?.invoke()
            }
        }
    }

    private fun startShake(view: View) {
        setPivotToCenter()
        // Keyframe fractions are times out of 1760 ms: -10 degrees at 80 ms, +10 at 200, -5 at 360
        // and back to 0 at 520, then still for the rest of each cycle.
        mShakeAnim = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f * 80 / 1760, -10f),
                Keyframe.ofFloat(1f * 200 / 1760, 10f),
                Keyframe.ofFloat(1f * 360 / 1760, -5f),
                Keyframe.ofFloat(1f * 520 / 1760, 0f),
                Keyframe.ofFloat(1f * 1760 / 1760, 0f)))
        mShakeAnim?.apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = 1760
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    // Rotation is reset on end and on cancel so the pendant does not stay tilted
                    // after the shake stops.
                    view.rotation = 0f
                }

                override fun onAnimationCancel(animation: Animator?) {
                    view.rotation = 0f
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            start()
        }
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    override fun needShow(state: LiveState): Boolean {
        // Ties display to the view's own visibility, whatever the live state.
        return visibility == View.VISIBLE
    }

    override fun needCarousel(state: LiveState): Boolean {
        return true
    }

    override fun getPosition(): IPriorityPendant.PendantPosition {
        return IPriorityPendant.PendantPosition.FIRST
    }

    override fun getPriority(): Int {
        return 99
    }

    private fun unregisterTimer() {
        currentInfo?.redEnvelopeId?.let {
            if (it.isNotEmpty()) {
                LiveTimerManager.instance.unregisterTimer(it, tickListener)
            }
        }
    }

    fun onDestroy() {
        // Unregisters before clearing currentInfo, since unregisterTimer needs its id.
        unregisterTimer()
        cancelAnim(true)
        this.currentInfo = null
    }

    fun cancelAnim(cancelShow: Boolean) {
        // With cancelShow false only the shake stops; with true the pop-in stops as well.
        mShakeAnim?.cancel()
        mShakeAnim = null
        if (cancelShow) {
            mShowAnim?.cancel()
            mShowAnim = null
        }
    }

    private fun setPivotToCenter() {
        pivotX = pendantWidth * 0.5f
        pivotY = pendantHeight * 0.5f
    }
}
