/*
 * Shows a centered exit-guide dialog with a looping animation, a confirm button, a close button
 * and a "do not remind" checkbox. onCreate sizes and dims the window, then binds views in
 * initViews and colors them in initResources. The checkbox, and taps on the text beside it, report
 * to an optional OnCheckedChangeListener set by the caller, while both buttons only dismiss. show
 * starts a five-second auto-dismiss. Detaching from the window stops the animation, drops pending
 * timers and clears the listener.
 */
package com.baidu.searchbox.live.guide.exit

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.TouchStateListener
import com.baidu.searchbox.live.widget.BdBaseImageView
import com.baidu.searchbox.live.widget.LiveBaseLottieView

open class ExitAlertDialog : Dialog {
    private lateinit var mLiveExitGuideAlertDialog: RelativeLayout
    private lateinit var mLiveExitGuideBottomCloseBt: BdBaseImageView
    private lateinit var mLiveExitGuideButton: TextView
    private lateinit var mLiveExitGuideNotReminder: TextView
    private lateinit var mLiveExitGuideDialogRoot: LinearLayout
    private lateinit var mLiveDialogExitGuideTitle: TextView
    private lateinit var mLiveExitGuideTitlePanel: LinearLayout
    private lateinit var mLiveExitGuideSubTitle: TextView
    private lateinit var mLiveExitGuideLottie: LiveBaseLottieView
    private lateinit var mDialogMessageContent: FrameLayout
    private lateinit var mLiveExitGuideCheckBox: CheckBox
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    private var mHandler: Handler? = null

    /**
     * Uses the guide dialog theme; the other constructors leave the theme or cancel behavior to
     * the caller.
     */
    constructor(context: Context) : super(context, R.style.liveshow_guide_dialog_window) {}

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.liveshow_exit_guide_dialog)
        // The window is full width and wrap height, centered, with a transparent background and no
        // decor padding, so the layout's own background shows; the dim behind it is 0.65 in night
        // mode and 0.5 otherwise.
        if (window != null) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.CENTER)
            window!!.setBackgroundDrawableResource(R.color.sdk_transparent)
            window!!.decorView.setPadding(0, 0, 0, 0)
            if (LiveSdkRuntime.getLiveContext().isNightMode) {
                window!!.setDimAmount(DIALOG_OUTSIDE_BG_ALPHA_NIGHT)
            } else {
                window!!.setDimAmount(DIALOG_OUTSIDE_BG_ALPHA)
            }
        }
        // Outside taps are ignored; the buttons and the timer in show dismiss it.
        setCanceledOnTouchOutside(false)
        // initViews must run first: initResources reads the lateinit fields it assigns and would
        // throw if they were still unset.
        initViews()
        initResources()
    }

    /**
     * Applies skin colors and backgrounds through SkinUtils to the views bound in initViews.
     */
    protected fun initResources() {
        SkinUtils.setBackgroundColor(mLiveExitGuideDialogRoot, R.color.live_exit_guide_transparent)
        SkinUtils.setBackgroundResource(mLiveExitGuideAlertDialog, R.drawable.liveshow_exit_guide_bg)
        SkinUtils.setViewTextColor(mLiveDialogExitGuideTitle, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mLiveExitGuideSubTitle, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mLiveExitGuideButton, R.color.liveshow_alc72)
        SkinUtils.setViewTextColor(mLiveExitGuideNotReminder, R.color.liveshow_alc55)
        SkinUtils.setBackgroundResource(mLiveExitGuideButton, R.drawable.liveshow_exit_guide_button_new_bg)
    }

    protected fun initViews() {
        mLiveDialogExitGuideTitle = findViewById(R.id.live_dialog_exit_guide_title)
        mLiveExitGuideTitlePanel = findViewById<View>(R.id.live_exit_guide_title_panel) as LinearLayout
        mLiveExitGuideLottie = findViewById(R.id.live_exit_guide_lottie)
        mLiveExitGuideSubTitle = findViewById(R.id.live_exit_guide_sub_title)
        mLiveExitGuideButton = findViewById(R.id.live_exit_guide_button)
        mLiveExitGuideNotReminder = findViewById(R.id.live_exit_guide_not_reminder)
        mDialogMessageContent = findViewById(R.id.live_dialog_message_content)
        mLiveExitGuideAlertDialog = findViewById(R.id.live_exit_guide_alert_dialog)
        mLiveExitGuideBottomCloseBt = findViewById(R.id.live_exit_guide_bottom_close_bt)
        mLiveExitGuideDialogRoot = findViewById(R.id.live_exit_guide_dialog_root)
        mLiveExitGuideCheckBox = findViewById(R.id.live_bd_checkbox)
        mLiveExitGuideBottomCloseBt.setOnTouchListener(TouchStateListener(mLiveExitGuideBottomCloseBt))
        mLiveExitGuideButton.setOnTouchListener(TouchStateListener(mLiveExitGuideButton))
        mLiveExitGuideNotReminder.setOnTouchListener(TouchStateListener(mLiveExitGuideNotReminder))
        // The reset happens before the listener below is attached, so it never reaches the
        // caller's listener.
        mLiveExitGuideCheckBox.isChecked = false
        mLiveExitGuideLottie.setAnimationFromUrl("https://assets.example/lottie/android/new_live_exit_guide.json")
        // -1: repeat forever
        mLiveExitGuideLottie.setRepeatCount(-1)
        mLiveExitGuideLottie.playAnimation()

        // Forwards real checkbox changes with the checkbox as buttonView; the caller's listener
        // may be unset, so the call is null-safe.
        mLiveExitGuideCheckBox.setOnCheckedChangeListener(object:CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mOnCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        })

        val drawable = SkinUtils.getDrawable(context.resources, R.drawable.live_show_checkbox_private)
        mLiveExitGuideCheckBox.setButtonDrawable(drawable)
        mLiveExitGuideButton.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }
        })
        mLiveExitGuideBottomCloseBt.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }
        })
        mLiveExitGuideNotReminder.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                // Changing isChecked fires the checkbox listener above, which forwards with the
                // checkbox; the next line forwards again with a null buttonView, so the caller's
                // listener gets two calls per tap with the same value.
                mLiveExitGuideCheckBox.isChecked = !mLiveExitGuideCheckBox.isChecked
                mOnCheckedChangeListener?.onCheckedChanged(null, mLiveExitGuideCheckBox.isChecked)
            }
        })
    }

    /**
     * The listener is cleared on detach, and Dialog.onCreate runs only on the first show, so set
     * it again before each later show if callbacks are needed.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mOnCheckedChangeListener = listener
    }

    override fun show() {
        super.show()
        // Handler() binds to the calling thread's looper, so show must be called on a thread that
        // has one, normally the main thread. The runnable dismisses after 5 * 1000 = 5000 ms, and
        // only if the dialog is still showing.
        mHandler = Handler()
        mHandler!!.postDelayed(object:Runnable{
            override fun run() {
                if (isShowing) {
                    dismiss()
                }
            }
        }, 5 * 1000.toLong())
    }

    /**
     * Runs when the dialog's window goes away, for example after dismiss. It stops the looping
     * animation, removes the pending auto-dismiss and drops the listener reference.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mLiveExitGuideLottie.isAnimating) {
            mLiveExitGuideLottie.cancelAnimation()
        }
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        mHandler = null
        mOnCheckedChangeListener = null
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Callback for the checkbox state; buttonView is null when the change came from tapping the
     * text.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    }

    companion object {
        /**
         * Dim amounts for the area behind the dialog, chosen in onCreate by night mode.
         */
        private val DIALOG_OUTSIDE_BG_ALPHA = 0.5f
        private val DIALOG_OUTSIDE_BG_ALPHA_NIGHT = 0.65f
    }
}
