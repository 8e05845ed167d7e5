/*
 * Shows a modal dialog that the user cannot cancel by touch or the back key, with an avatar, two
 * text lines and two buttons, a looping pulse on the avatar, a Lottie background and a countdown
 * on the main button. The companion factories fill a ShowData, pass it to setData, attach the
 * listener, convert the countdown from seconds to milliseconds and call show(). show() starts the
 * timer, so countDownTime must be set before it. Both button taps and the timer's end call
 * dismiss() first, which stops the animations and the timer, and then notify the ClickListener
 * with mUserInfo.
 */
package com.baidu.searchbox.live.date.component.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Countdown length in milliseconds (15 s), used when a factory gets a null duration.
 */
const val DEFAULT_COUNT_DOWN_TIME = 15000L
class DateChatReplyDialog(context: Context): Dialog(context){

    private var mUserImg: SimpleDraweeView? = null

    private var mFirstLine: TextView? = null

    private var mSecondLine: TextView? = null

    private var mBtn: TextView? = null

    private var mBtnBelow: TextView? = null

    private var mContext: Context? = null

    /**
     * Last data accepted by setData; each countdown tick rebuilds the button label from its
     * btnText.
     */
    var mData: ShowData? = null

    private var mListener: ClickListener? = null

    private var mUserInfo: LiveUserInfo? = null

    private var root: View? = null

    private var mAnimView: LottieAnimationView? = null

    /**
     * A new timer is created on each show() and cancelled in dismiss().
     */
    var countDownTimer:CountDownTimer? = null

    private val animationSet: AnimatorSet = AnimatorSet()

    /**
     * Milliseconds, read only when show() builds the timer.
     */
    var countDownTime: Long = DEFAULT_COUNT_DOWN_TIME

    init {
        init(context)
    }

    /**
     * requestWindowFeature must run before content is set, so initWindow comes before initView,
     * which calls setContentView.
     */
    private fun init(context: Context) {
        mContext = context
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initWindow()
        initView()
    }

    private fun initWindow() {
        val win: Window? = window
        win?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.sdk_dialog_windowanim)
            // The attributes are reassigned to the window so that the WRAP_CONTENT size is
            // applied.
            win.attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                win.attributes = this
            }
        }
    }

    private fun initView() {
        setContentView(R.layout.liveshow_date_chat_reply_dialog)
        // The inflated layout's top view is the first child of android.R.id.content;
        // initBackground gives it the skinned background.
        root = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        mAnimView = findViewById(R.id.liveshow_replay_lottie)
        mUserImg = findViewById(R.id.liveshow_replay_avator)
        mFirstLine = findViewById(R.id.liveshow_replay_first_line)
        mSecondLine = findViewById(R.id.liveshow_replay_second_line)
        mBtn = findViewById(R.id.liveshow_replay_btn_text)
        mBtnBelow = findViewById(R.id.liveshow_replay_btn_text_below)
        initBackground()
        startBGAnim()
        initEvent()
    }

    private fun initBackground() {
        SkinUtils.setBackgroundResource(root, R.drawable.liveshow_date_chat_replay_dialog_bg)
        SkinUtils.setViewTextColor(mFirstLine, R.color.liveshow_alc53)
        SkinUtils.setViewTextColor(mSecondLine, R.color.liveshow_alc52)
        SkinUtils.setViewTextColor(mBtn, R.color.liveshow_btn_alc72_selector_color)
        SkinUtils.setViewTextColor(mBtnBelow, R.color.liveshow_btn_alc82_selector_color)
        SkinUtils.setBackgroundResource(mBtn, R.drawable.liveshow_date_chat_replay_btn_bg)
    }

    private fun initEvent() {
        // Dismissing before the callback means the timer and animations are already stopped when
        // the listener runs.
        mBtn!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
                mListener?.clickBtn(mUserInfo)
            }
        })
        mBtnBelow!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
                mListener?.clickBtnBelow(mUserInfo)
            }
        })
    }

    private fun startBGAnim() {
        if (LiveSdkRuntime.getLiveContext().isNightMode) {
            mAnimView?.setAnimationFromUrl("https://static.example/lottie/android/liveshow_date_audio_chat_tip_night.json")
        } else {
            mAnimView?.setAnimationFromUrl("https://static.example/lottie/android/liveshow_date_audio_chat_tip.json")
        }
        mAnimView?.playAnimation()
        // There are 18 keyframes over 2000 ms, so each of the 17 steps lasts about 118 ms. The
        // shrink to 0.9 and back takes the first two steps (about 235 ms), and the scale holds at
        // 1.0 for the remaining ~1765 ms. A repeatCount of -1 loops it forever.
        val animatorX = ObjectAnimator.ofFloat(mUserImg , "scaleX",
            1.0f , 0.9f , 1.0f , 1.0f , 1.0f , 1.0f , 1.0f , 1.0f
            , 1.0f , 1.0f , 1.0f ,1.0f , 1.0f , 1.0f ,1.0f ,1.0f
            , 1.0f , 1.0f)
        animatorX.duration = 2000
        animatorX.repeatCount = -1
        val animatorY = ObjectAnimator.ofFloat(mUserImg , "scaleY",
            1.0f , 0.9f , 1.0f , 1.0f , 1.0f , 1.0f , 1.0f , 1.0f
            , 1.0f , 1.0f , 1.0f ,1.0f , 1.0f , 1.0f ,1.0f ,1.0f
            , 1.0f , 1.0f)
        animatorY.duration = 2000
        animatorY.repeatCount = -1
        // X and Y are played together so the avatar scales evenly.
        animationSet.play(animatorX).with(animatorY)
        animationSet.start()
    }

    /**
     * Null data leaves the dialog untouched. An empty text field hides its view with GONE, while
     * an empty imgUrl keeps the current image.
     */
    fun setData(data: ShowData?) {
        data?.let {
            if (!TextUtils.isEmpty(it.imgUrl)) {
                mUserImg!!.setImageURI(it.imgUrl)
            }
            if (!TextUtils.isEmpty(it.firstLineText)) {
                mFirstLine!!.text = it.firstLineText
            } else {
                mFirstLine!!.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.secondLineText)) {
                mSecondLine!!.text = it.secondLineText
            } else {
                mSecondLine!!.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.btnText)) {
                // With showCountDownTimer set, which is the default, a seconds suffix is shown
                // before the first tick; ticks then overwrite the label.
                val showText = if (it.showCountDownTimer) "${it.btnText}(15s)" else it.btnText
                mBtn?.setText(showText)
            } else {
                mBtn?.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.btnBelowText)) {
                mBtnBelow!!.text = it.btnBelowText
            } else {
                mBtnBelow!!.visibility = View.GONE
            }
            mData = it
        }
    }

    fun setClickListener(listener: ClickListener?) {
        mListener = listener
    }

    /**
     * Ticks come every 1000 ms. onTick gets the remaining milliseconds and divides them down to
     * whole seconds by integer division, so 15000 gives "15" and 14200 gives "14".
     */
    private fun startTimer() {
        countDownTimer = object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(p0: Long) {
                updateOptLimitTime((p0 / 1000).toString())
            }

            // When time runs out, the dialog closes and the listener hears timeOver instead of a
            // button callback.
            override fun onFinish() {
                dismiss()
                mListener?.timeOver(mUserInfo)
            }
        }
        countDownTimer?.start()
    }

    private fun updateOptLimitTime(sec: String?) {
        // The label is rebuilt on every tick whatever the value of showCountDownTimer.
        val showText = "${mData?.btnText}(${sec}s)"
        mBtn?.setText(showText)
    }

    /**
     * The timer starts only after the window is shown. Each call replaces the countDownTimer
     * field.
     */
    override fun show() {
        super.show()
        startTimer()
    }

    /**
     * The Lottie view reference is set to null, so a repeated dismiss skips that step. The
     * animator set is ended only if it is running, and the timer is cancelled in every case.
     */
    override fun dismiss() {
        super.dismiss()
        if (null != mAnimView) {
            mAnimView!!.clearAnimation()
            mAnimView = null
        }
        if (animationSet.isRunning){
            animationSet.end()
        }
        countDownTimer?.cancel()
    }


    /**
     * Holds the texts and image for setData; a null or empty text hides the matching view.
     */
    class ShowData {
        var imgUrl: String? = null
        var firstLineText: String? = null
        var secondLineText: String? = null
        var btnText: String? = null
        var btnBelowText: String? = null
        var showCountDownTimer: Boolean = true
    }

    /**
     * Each callback is made after the dialog is dismissed and receives mUserInfo.
     */
    interface ClickListener {
        fun clickBtn(info: LiveUserInfo?)

        fun clickBtnBelow(info: LiveUserInfo?)

        fun timeOver(info: LiveUserInfo?)
    }

    companion object {
        private const val DELAY = 60
        private const val INTERVAL: Int = 1000
        const val STYLE_CHAT_PREPARE = 1
        const val STYLE_CHAT_INVITE = 1


        /**
         * countDownTime is in seconds, so 10 becomes 10000 ms and null becomes 15000 ms. The
         * returned dialog is already showing with its timer running.
         */
        fun showStartDialog(context: Context, authorImg: String?,countDownTime:Long?,listener: ClickListener?): DateChatReplyDialog {
            val replyDialog = DateChatReplyDialog(context)
            val data = ShowData()
            data.imgUrl = authorImg
            data.firstLineText = context.getString(R.string.liveshow_date_chat_replay_ready)
            data.secondLineText = context.getString(R.string.liveshow_date_chat_replay_agree)
            data.btnText = context.getString(R.string.liveshow_date_chat_replay_start)
            data.btnBelowText = context.getString(R.string.liveshow_date_chat_replay_refuse)
            replyDialog.setData(data)
            replyDialog.setClickListener(listener)
            replyDialog.countDownTime = if (countDownTime != null) (countDownTime * 1000) else DEFAULT_COUNT_DOWN_TIME
            replyDialog.show()
            return replyDialog
        }

        /**
         * Works like showStartDialog, except the first line is nickName; a null or empty nickName
         * hides that line.
         */
        fun showInviteDialog(context: Context, authorImg: String?, nickName:String?,countDownTime:Long?,listener: ClickListener?): DateChatReplyDialog {
            val replyDialog = DateChatReplyDialog(context)
            val data = ShowData()
            data.imgUrl = authorImg
            data.firstLineText = nickName
            data.secondLineText = context.getString(R.string.liveshow_date_chat_replay_invite)
            data.btnText = context.getString(R.string.liveshow_date_chat_replay_go)
            data.btnBelowText = context.getString(R.string.liveshow_date_chat_replay_refuse)
            replyDialog.setData(data)
            replyDialog.setClickListener(listener)
            replyDialog.countDownTime = if (countDownTime != null) (countDownTime * 1000) else DEFAULT_COUNT_DOWN_TIME
            replyDialog.show()
            return replyDialog
        }
    }
}
