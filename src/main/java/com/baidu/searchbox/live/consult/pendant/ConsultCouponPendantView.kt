/*
 * Shows a floating coupon pendant in a live room and switches it among four display states. The
 * state depends on whether the coupon was already taken and how many seconds remain before it can
 * be grabbed. setData is the entry point: it stores the coupon data and config, makes the view
 * visible, derives a state through getStatus, applies the matching layout method and reports a
 * show event to the listener. For countdown states a CountDownTimer rewrites the label every
 * second and moves to the grabbing state when it finishes. The IPriorityPendant overrides tell a
 * pendant host when, where and at what priority to show this view.
 */
package com.baidu.searchbox.live.consult.pendant

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.CouponConf
import com.baidu.searchbox.live.consult.CouponInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.roundToInt

class ConsultCouponPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPriorityPendant {

    /**
     * Set only by setData, and only when both arguments are non-null and the config is enabled;
     * getStatus and the timer callbacks read these two fields.
     */
    private var mCouponInfo: CouponInfo? = null
    private var mCouponConf: CouponConf? = null
    private lateinit var mPendantImage: SimpleDraweeView
    private lateinit var mPendantLottie: LiveBaseLottieView
    private lateinit var mPendantDiscountName: TextView
    private lateinit var mPendantDiscountLayout: LinearLayout
    private lateinit var mPendantCountDownLottie: LiveBaseLottieView
    private lateinit var mPendantCountDown: TextView
    private lateinit var mPendantRootLayout: FrameLayout
    /**
     * At most one timer is kept: onStartCountDown cancels the previous one before creating a new
     * one, and cancelTimer is the only place it is cleared.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * Written by getStatus, the timer callbacks and setPendantStatus; it stays null until the
     * first setData that gets past its early returns.
     */
    private var mPendantStatus: PendantStatus? = null
    var listener: OnPageEventListener? = null

    init {
        initView()
    }

    /**
     * Inflating with attachToRoot true makes root this view. Both Lottie animations loop without
     * end (repeat count -1), and the view starts hidden until setData succeeds.
     */
    private fun initView() {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.liveshow_consult_coupon_pendant_view, this, true)
        mPendantImage = root.findViewById(R.id.live_consult_coupon_pendant_image)
        mPendantLottie = root.findViewById(R.id.live_consult_coupon_pendant_lottie)
        mPendantDiscountName = root.findViewById(R.id.live_consult_coupon_pendant_discount_name)
        mPendantDiscountLayout = root.findViewById(R.id.live_consult_coupon_pendant_discount_layout)
        mPendantCountDownLottie = root.findViewById(R.id.live_consult_coupon_pendant_count_down_lottie)
        mPendantCountDown = root.findViewById(R.id.live_consult_coupon_pendant_count_down)
        mPendantRootLayout = root.findViewById(R.id.live_consult_coupon_pendant_root_layout)
        mPendantLottie.setAnimationFromUrl("https://cdn.example/lottie/android/new_live_coupon_pendant_bg.json")
        mPendantLottie.setRepeatCount(-1)
        mPendantCountDownLottie.setAnimationFromUrl("https://cdn.example/lottie/android/new_live_coupon_pendant_btn.json")
        mPendantCountDownLottie.setRepeatCount(-1)
        visibility = GONE
        mPendantRootLayout.visibility = GONE
    }


    /**
     * A null argument or a disabled config returns before anything changes, so the view keeps its
     * previous visibility. The click listener captures this call's arguments, so each later
     * setData replaces it.
     */
    fun setData(couponInfo: CouponInfo?, couponConf: CouponConf?) {
        if (LiveSdkRuntime.isDebug) {
            Log.i("ConsultCouponPendant", "setdata")
        }
        couponInfo ?: return
        couponConf ?: return
        if (!couponConf.enable) return
        mCouponInfo = couponInfo
        mCouponConf = couponConf
        visibility = VISIBLE
        mPendantRootLayout.visibility = VISIBLE
        mPendantRootLayout.setOnClickListener {
            listener?.onClickOpen(couponInfo, couponConf)
        }
        when (getStatus()) {
            PendantStatus.SCRAMBLEING_STATUS -> {
                scrambleStatus()
                listener?.UbcShow(PendantStatus.SCRAMBLEING_STATUS)
            }
            PendantStatus.RECEIVED_STATUS -> {
                receivedStatus()
                listener?.UbcShow(PendantStatus.RECEIVED_STATUS)
            }
            // Inside the countdown window the label is left for the timer ticks to write.
            PendantStatus.COUNTDOWN_STATUS_IN_60S -> {
                countDownStatus()
                onStartCountDown()
                listener?.UbcShow(PendantStatus.COUNTDOWN_STATUS_IN_60S)
            }
            // out60sStatus starts the timer itself, and the label keeps its fixed text until the
            // remaining time falls to max_countdown seconds.
            PendantStatus.COUNTDOWN_STATUS_OUT_60S -> {
                out60sStatus()
                listener?.UbcShow(PendantStatus.COUNTDOWN_STATUS_OUT_60S)
            }
            else -> {
                scrambleStatus()
                listener?.UbcShow(PendantStatus.SCRAMBLEING_STATUS)
            }
        }
    }

    /**
     * Same layout as scrambleStatus, except the label text is not set here because onTick writes
     * the seconds.
     */
    private fun countDownStatus() {
        mPendantDiscountLayout.visibility = GONE
        mPendantCountDownLottie.visibility = VISIBLE
        mPendantCountDown.visibility = VISIBLE
        if (!mPendantCountDownLottie.isAnimating) {
            mPendantCountDownLottie.playAnimation()
        }
        mPendantLottie.visibility = VISIBLE
        if (!mPendantLottie.isAnimating) {
            mPendantLottie.playAnimation()
        }
    }

    fun scrambleStatus() {
        mPendantDiscountLayout.visibility = GONE
        mPendantCountDownLottie.visibility = VISIBLE
        mPendantCountDown.visibility = VISIBLE
        if (!mPendantCountDownLottie.isAnimating) {
            mPendantCountDownLottie.playAnimation()
        }
        mPendantLottie.visibility = VISIBLE
        if (!mPendantLottie.isAnimating) {
            mPendantLottie.playAnimation()
        }
        mPendantCountDown.text = "限时抢券中"
    }

    fun out60sStatus() {
        mPendantDiscountLayout.visibility = GONE
        mPendantCountDownLottie.visibility = VISIBLE
        mPendantCountDown.visibility = VISIBLE
        if (!mPendantCountDownLottie.isAnimating) {
            mPendantCountDownLottie.playAnimation()
        }
        mPendantLottie.visibility = VISIBLE
        if (!mPendantLottie.isAnimating) {
            mPendantLottie.playAnimation()
        }
        mPendantCountDown.text = "限时抢券中"
        onStartCountDown()
    }


    /**
     * The only state that shows the discount layout; it hides and stops the countdown Lottie but
     * keeps the background animation running.
     */
    fun receivedStatus() {
        mPendantDiscountLayout.visibility = VISIBLE
        mPendantCountDownLottie.visibility = GONE
        mPendantCountDown.visibility = GONE
        if (mPendantCountDownLottie.isAnimating) {
            mPendantCountDownLottie.cancelAnimation()
        }
        mPendantLottie.visibility = VISIBLE
        if (!mPendantLottie.isAnimating) {
            mPendantLottie.playAnimation()
        }
    }

    // Derives the pendant state from the remaining time until the coupon can be taken
    private fun  getStatus(): PendantStatus? {
        // Example: duration_to_take_coupon 90 and max_countdown 60 give 90 - 60 = 30 > 0, so
        // OUT_60S. A duration of 30 gives IN_60S, and 0 or a negative duration gives SCRAMBLEING.
        // Null durations count as 0, so with no max_countdown any positive duration counts as
        // OUT_60S.
        var status: PendantStatus? = null
        if (mCouponInfo == null || mCouponConf == null) {
            return status
        }
        if (mCouponInfo?.has_take_coupon == true) {
            mPendantStatus = PendantStatus.RECEIVED_STATUS
        } else if ((this.mCouponInfo?.duration_to_take_coupon
                ?: 0) - (mCouponConf?.max_countdown ?: 0) > 0
        ) {
            mPendantStatus = PendantStatus.COUNTDOWN_STATUS_OUT_60S
        } else if ((this.mCouponInfo?.duration_to_take_coupon
                ?: 0) > 0
        ) {
            mPendantStatus = PendantStatus.COUNTDOWN_STATUS_IN_60S
        } else {
            mPendantStatus = PendantStatus.SCRAMBLEING_STATUS
        }
        status = mPendantStatus
        return status
    }

    fun getPendantStatus(): PendantStatus? {
        return mPendantStatus
    }

    fun setPendantStatus(status: PendantStatus) {
        mPendantStatus = status
    }

    /**
     * The timer length is duration_to_take_coupon seconds converted to milliseconds, with a tick
     * every 1000 ms.
     */
    private fun onStartCountDown() {
        cancelTimer()
        mTimer = object : CountDownTimer(1000L * (mCouponInfo?.duration_to_take_coupon
                ?: 0), 1000) {
            // The countdown reached zero, so the state is forced to grabbing and the fixed label
            // is restored.
            override fun onFinish() {
                listener?.onCountDownFinish()
                mPendantStatus = PendantStatus.SCRAMBLEING_STATUS
                scrambleStatus()
            }

            override fun onTick(millisUntilFinished: Long) {
                // 倒计时文字变化
                if (millisUntilFinished <= (mCouponConf?.max_countdown ?: 0) * 1000) {
                    // The layout switch runs only when the remaining time equals max_countdown
                    // seconds exactly; other ticks inside the window update only the state and the
                    // label.
                    if (millisUntilFinished == (mCouponConf?.max_countdown ?: 0) * 1000L) {
                        countDownStatus()
                    }
                    mPendantStatus = PendantStatus.COUNTDOWN_STATUS_IN_60S
                    // Rounds to whole seconds, for example 59500 ms to 60 and 59400 ms to 59; the
                    // listener and the label get the same number.
                    listener?.onCountDown((millisUntilFinished / 1000.0).roundToInt())
                    mPendantCountDown.text = "${(millisUntilFinished / 1000.0).roundToInt()}后开抢"
                } else {
                    mPendantStatus = PendantStatus.COUNTDOWN_STATUS_OUT_60S
                }
            }
        }
        mTimer?.start()
    }

    /**
     * Safe to call repeatedly, because it does nothing once mTimer is null.
     */
    fun cancelTimer() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    /**
     * Reads the live bean in the given state instead of the fields stored by setData. It needs
     * coupon info, toast config and coupon config all present, and the coupon config enabled.
     */
    override fun needShow(state: LiveState): Boolean {
        if (state.liveBean?.loginUserInfo?.consultCouponInfo != null && state.liveBean?.consultToastConf != null && state.liveBean?.consultCouponConf != null) {
            if (state.liveBean?.consultCouponConf?.enable == true) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true for every state.
     */
    override fun needCarousel(state: LiveState): Boolean {
        return true
    }

    override fun getPosition(): IPriorityPendant.PendantPosition {
        return IPriorityPendant.PendantPosition.FIRST
    }

    /**
     * A constant priority, paired with the FIRST position returned above.
     */
    override fun getPriority(): Int {
        return 80
    }

    /**
     * UbcShow fires once per successful setData with the state that was applied. onCountDown
     * receives the rounded seconds shown in the label.
     */
    interface OnPageEventListener {
        fun onClickOpen(couponInfo: CouponInfo, couponConf: CouponConf)
        fun onCountDownFinish()
        fun onCountDown(duration: Int)
        fun UbcShow(status: PendantStatus)
    }

    /**
     * The two COUNTDOWN values mark whether the remaining time is above or within max_countdown
     * seconds. The other two values cover a coupon that can be grabbed now and one already taken.
     */
    enum class PendantStatus {
        COUNTDOWN_STATUS_IN_60S,
        COUNTDOWN_STATUS_OUT_60S,
        SCRAMBLEING_STATUS,
        RECEIVED_STATUS
    }

    /**
     * Stops only animations that are running and leaves the timer alone, so cancelTimer must be
     * called separately to stop the label updates.
     */
    fun cancelAnimation() {
        if (mPendantLottie.isAnimating) {
            mPendantLottie.cancelAnimation()
        }
        if (mPendantCountDownLottie.isAnimating) {
            mPendantCountDownLottie.cancelAnimation()
        }
    }
}
