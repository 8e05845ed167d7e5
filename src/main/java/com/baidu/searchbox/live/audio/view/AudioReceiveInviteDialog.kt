/*
 * Shows a centered, title-less invite dialog with the inviter's avatar and name, accept and reject
 * buttons, and a per-second countdown printed on the reject button. A caller fills it with
 * updateInfo, opens it with showDialog (which also starts a Lottie background and a looping avatar
 * pulse), and may then call startCountdown. A button tap or the countdown reaching zero closes the
 * dialog and calls one InviteListener method. onDismiss then stops the pulse and, when a button
 * set isCancelCountdown, the timer.
 */
package com.baidu.searchbox.live.audio.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.baidu.live.thor.model.ThorUser
import com.baidu.searchbox.live.audio.utils.CustomOnTouchListener
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.ref.WeakReference

class AudioReceiveInviteDialog (context: Context)   : Dialog(context!!), DialogInterface.OnDismissListener, View.OnClickListener {
    private var view: View? = null
    private var lottieAnimationView:LiveBaseLottieView? = null
    private var userAvatar: SimpleDraweeView? = null
    private var tvInviteInfo: TextView? = null
    private val animationSet = AnimatorSet()
    private var NO_DIM_AMOUNT = 0f
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Set only by a button tap so that onDismiss stops the timer; showDialog clears it. Any other
     * dismissal, such as touching outside, leaves the timer ticking.
     */
    private var isCancelCountdown: Boolean = false
    private var tvAccept: TextView? = null
    private var tvReject: TextView? = null
    protected var mWeakRefContext: WeakReference<Context>? = null
    private var listener: InviteListener? = null
    /**
     * Whole seconds still to show; drops by one per tick and ends at -1 after the timeout fires.
     */
    private var countdownTime = 0

    init {
        mWeakRefContext = WeakReference<Context>(context)
        setCanceledOnTouchOutside(true)
        // Has to precede any content view, which is why the inflated layout is attached later in
        // showDialog rather than here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        view = LayoutInflater.from(mWeakRefContext?.get()).inflate(R.layout.liveaudio_layout_dialog_receive_invite, null)
        view?.let {
            initView()
            initListener()
        }

    }


    private fun initView() {
        lottieAnimationView = view?.findViewById(R.id.speak_lottieAnimationView)
        userAvatar = view?.findViewById(R.id.user_avatar)
        tvInviteInfo = view?.findViewById(R.id.tv_invite_info)
        tvAccept = view?.findViewById(R.id.tv_accept)
        tvReject = view?.findViewById(R.id.tv_reject)
    }

    private fun initListener() {
        setOnDismissListener(this)
        tvAccept?.setOnClickListener(this)
        tvAccept?.setOnTouchListener(CustomOnTouchListener())
        tvReject?.setOnClickListener(this)
        tvReject?.setOnTouchListener(CustomOnTouchListener())
    }


    fun showDialog() {
        isCancelCountdown = false
        window?.setContentView(view)
        // If the dialog is already on screen it is cancelled first, so a repeated showDialog
        // dismisses and reopens it.
        close()
        show()
        startBGAnim()
    }

    fun close() {
        if (isShowing) {
            cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onClick(v: View?) {
        when (v) {
            tvAccept -> {
                isCancelCountdown = true
                close()
                listener?.onAccept()
            }
            tvReject -> {
                isCancelCountdown = true
                close()
                listener?.onRefuse()
            }
        }
    }

    fun updateInfo(user: ThorUser?) {
        // An empty avatar leaves whatever image the view already shows.
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            userAvatar?.setImageURI(user.avatar)
        }
        tvInviteInfo?.text = "${user?.nickName}\n邀请你语音聊天"

    }

    fun startCountdown(showTime: Int) {
        // The text update is posted, so the runnable reads countdownTime after the assignment
        // below when called on the main thread.
        setCountdownText()
        // Integer division: 5000 ms gives 5, 1500 ms gives 1, and anything under 1000 gives 0,
        // which times out on the first tick.
        countdownTime = (showTime / 1000)
        mCountDownTimer =
                object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        try {
                            // Guards ticks that still arrive after the timeout has driven the
                            // count to -1.
                            if (countdownTime < 0) {
                                return
                            }
                            setCountdownText()
                            // The dialog is dismissed and the timer is cancelled, so no later
                            // tick runs.
                            if (countdownTime == 0) {
                                // With showTime 5000 the ticks show 5, 4, 3, 2, 1 and 0, so this
                                // runs about five seconds after start. It runs before the
                                // decrement, so the button last shows 0.
                                close()
                                listener?.onTimeOut()
                                cancelCountdown()
                            }
                            countdownTime--
                        } catch (e: Exception) {

                        }
                    }

                    override fun onFinish() {
                    }
                }
        mCountDownTimer?.start()
    }

    private fun setCountdownText() {
        // Posting runs the update on the button's UI thread, so onTick may call this safely from
        // the timer callback. The formatted value is whatever countdownTime holds when the
        // runnable runs.
        tvReject?.post {
            var countdownInfo = "算了(%1ds)"
            countdownInfo = String.format(countdownInfo, countdownTime)
            tvReject?.text = countdownInfo
        }
    }

    private fun cancelCountdown() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null

    }

     fun setListener(listener:InviteListener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (isCancelCountdown) {
            cancelCountdown()
        }
        // Stops the avatar pulse once the window is gone; without it the infinite animators keep
        // running.
        if (!isShowing) {
            animationSet.cancel()
        }
    }


    interface InviteListener {
        fun onAccept()
        fun onRefuse()
        fun onTimeOut()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startBGAnim() {
        // Night mode picks the dark variant of the background animation.
        if (LiveSdkRuntime.liveContext.isNightMode) {

            lottieAnimationView?.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_audio_chat_tip_night.json")
        } else {
            lottieAnimationView?.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_audio_chat_tip.json")
        }
        lottieAnimationView?.playAnimation()

        // Eighteen keyframes spread evenly over 2000 ms leave about 118 ms between them. The
        // avatar shrinks to 90% and is back to full size within about 235 ms, then holds still for
        // the rest of each cycle.
        val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(
                userAvatar, "scaleX", 1f, 0.9f,
                1f, 1f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f)
        animatorX.setDuration(2000)
        animatorX.setRepeatCount(ValueAnimator.INFINITE)
        val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(
                userAvatar, "scaleY", 1f, 0.9f,
                1f, 1f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f)
        animatorY.setDuration(2000)
        animatorY.setRepeatCount(ValueAnimator.INFINITE)

        // The set is filled only on the first call. Later calls restart those first animators, and
        // the pair built above is discarded.
        if (animationSet.childAnimations.isEmpty()) {
            animationSet.play(animatorX).with(animatorY)
        }
        animationSet.start()

    }

}
