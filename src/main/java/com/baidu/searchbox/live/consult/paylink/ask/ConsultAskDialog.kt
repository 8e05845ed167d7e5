/*
 * A dialog fragment where a viewer types a paid consultation question, sees its price and submits
 * it. A caller passes the live and price data through setData before showing; onViewCreated then
 * runs updateUI, which fills the price texts, the button title and the two portraits. Every edit
 * goes through the text watcher to changeWordLimitText, which turns the submit button's activated
 * state on only for lengths from MIN_NUMBERS to MAX_NUMBERS, and a click on an activated button
 * reports a stat event and hands the price config to InputDialogListener.onPublishClicked. While
 * the publish request runs, the caller swaps the button for a spinner with
 * setProgressBarVisibility. Dismissing hides the keyboard and notifies the keyboard and dismiss
 * listeners, and onDestroy drops all listeners and data.
 */
package com.baidu.searchbox.live.consult.paylink.ask

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.baidu.live.plugin.PluginQueue
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.data.AskCouponInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.audio.utils.AlaLiveStringUtil
import com.baidu.searchbox.live.widget.BDCommentEditText
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class ConsultAskDialog : DialogFragment() {

    /**
     * Shows the price actually charged; mFeeText beside it shows the struck-out original price.
     */
    private lateinit var mFeeSPText: TextView
    /**
     * Button title saved at the end of updateUI, so setProgressBarVisibility can put it back after
     * the spinner has replaced it.
     */
    private var mSubmitBtnTitle: String = ""

    private var mKeyboardListener: OnKeyBoardListener? = null

    private var mDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Value sent as "sales" in every stat event: 0 by default, 1 for a special-price ask with a
     * non-zero fee, 2 for a special-price ask whose fee is zero.
     */
    private var mAskStatus = 0

    /**
     * Toggled by both the icon and the tip text, and reported as "anonymous" when the question is
     * submitted.
     */
    var isAnonymity = false
    private var mLiveBean: LiveBean? = null

    /**
     * Only onTextChanged does work here; it passes the new length so the counter text and the
     * button state follow every edit, including the prefilled title set in updateUI.
     */
    private val mInputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val length = s.toString().length
            changeWordLimitText(length)
        }

        override fun afterTextChanged(s: Editable) {

        }
    }
    private lateinit var mUserPortrait: SimpleDraweeView
    private lateinit var mAnchorPortrait: SimpleDraweeView
    private lateinit var mAnoymousIcon: ImageView
    private lateinit var mAnonymousTip: TextView
    private lateinit var mSubmitBtnParent: FrameLayout
    private lateinit var mSubmitBtn: Button
    private lateinit var mBtnPublishProgressBar: ProgressBar
    private lateinit var mPlaceHolder: RelativeLayout
    private var mListener: InputDialogListener? = null
    private lateinit var mEdittext: BDCommentEditText
    private lateinit var mNumTip: TextView
    private lateinit var mCloseBtn: ImageView
    private lateinit var mFeeText: TextView

    /**
     * Called by BDCommentEditText when back is pressed in the input box, so back closes the whole
     * dialog.
     */
    private val mBackListener: BDCommentEditText.BDCommitBackListener = object : BDCommentEditText.BDCommitBackListener {
        override fun back(editText: EditText) {
            dismiss()
        }
    }
    private var mData: LiveConsultListConfInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.liveshow_dialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only binds views here; listeners and data are applied in onViewCreated, once every
        // lateinit field is set.
        val view = inflater.inflate(R.layout.liveshow_consult_ask_input_panel_layout, container, false)
        mUserPortrait = view.findViewById(R.id.mUserPortrait)
        mAnchorPortrait = view.findViewById(R.id.mAnchorPortrait)
        mAnoymousIcon = view.findViewById(R.id.anoynous_icon)
        mAnonymousTip = view.findViewById(R.id.anoynous_tip)
        mFeeText = view.findViewById(R.id.mAskFee)
        mFeeSPText = view.findViewById(R.id.mAskSpFee)
        mEdittext = view.findViewById(R.id.mEtInputBox)
        mNumTip = view.findViewById(R.id.mTvMinLengthText)
        mCloseBtn = view.findViewById(R.id.mCloseBtn)
        mSubmitBtnParent = view.findViewById(R.id.ask_publish_button_ff)
        mSubmitBtn = view.findViewById(R.id.mBtnPublish)
        mSubmitBtn.visibility = View.VISIBLE
        mBtnPublishProgressBar = view.findViewById(R.id.mBtnPublishProgressBar)
        mPlaceHolder = view.findViewById(R.id.mPlaceHolder)
        val paint = mFeeText.paint
        // mFeeText shows the original price struck out next to the price actually charged.
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPlaceHolderListener()
        setSendListener()

        // This listener and the tip's listener do the same thing, so tapping either the icon or
        // the text flips the anonymity flag and swaps the checkbox image.
        mAnoymousIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isAnonymity = !isAnonymity
                if (isAnonymity) {
                    mAnoymousIcon.setImageResource(R.drawable.liveshow_audio_chat_anonymity_checked)
                } else {
                    mAnoymousIcon.setImageResource(R.drawable.liveshow_consult_ask_input_unchecked)
                }
            }
        })
        mAnonymousTip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isAnonymity = !isAnonymity
                if (isAnonymity) {
                    mAnoymousIcon.setImageResource(R.drawable.liveshow_audio_chat_anonymity_checked)
                } else {
                    mAnoymousIcon.setImageResource(R.drawable.liveshow_consult_ask_input_unchecked)
                }
            }
        })
        // The watcher is attached before updateUI, so the setText of the title inside updateUI
        // already runs changeWordLimitText.
        mEdittext.addTextChangedListener(mInputWatcher)
        mEdittext.setBackListener(mBackListener)
        // The submit button starts inactive; changeWordLimitText activates it once the text length
        // is within range.
        mSubmitBtnParent.isActivated = false
        mSubmitBtn.isActivated = false
        mSubmitBtn.visibility = View.VISIBLE
        mNumTip.isActivated = true
        // Works only with data from an earlier setData call; if setData was never called, both
        // values are null and nothing is filled in.
        updateUI(mLiveBean, mData)
        // TextView filters apply when text is set, so the emoji filter, installed after the title
        // was filled, applies to later input only.
        mEdittext.setFilters(arrayOf<InputFilter>(AlaLiveStringUtil.getEmojiInput()))
        val extJo =
            JSONObject().put("sales", mAskStatus)
        // Reports that the input panel was shown, tagged with the sales status that updateUI has
        // just computed.
        mListener?.onUbc(ConsultAction.UBCReportConsultAskShow("wordsInput_float", extJo))
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog's window exists by this point, so the window mode and layout can be set here.
        setupWindow()
        setDialogListener()

    }

    override fun onResume() {
        super.onResume()
        // posted so the keyboard opens once the input box is attached
        mEdittext.post {
            showInput(mEdittext)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Registers this dialog with PluginQueue under a fixed tag each time it is shown through a
        // FragmentManager.
        PluginQueue.add("LIVE_CONSULT_ASK_INPUT_DIALOG")
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
        PluginQueue.add("LIVE_CONSULT_ASK_INPUT_DIALOG")
    }

    override fun dismiss() {
        // The keyboard is hidden first, while the input box is still attached and its window token
        // can still be reached.
        releaseBeforeDismiss()
        super.dismiss()
        if (mDismissListener != null) {
            mDismissListener?.onDismiss(dialog)
        }
    }

    override fun dismissAllowingStateLoss() {
        releaseBeforeDismiss()
        super.dismissAllowingStateLoss()
        if (mDismissListener != null) {
            mDismissListener?.onDismiss(dialog)
        }
    }

    /**
     * Shared by both dismiss paths, so the keyboard listener hears about the hidden keyboard
     * however the dialog closes.
     */
    private fun releaseBeforeDismiss() {
        hideInput(mEdittext)
        if (mKeyboardListener != null) {
            mKeyboardListener?.onInputMethodHide()
        }
    }

    private fun setupWindow() {
        val window = dialog?.window
        // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the panel at the
        // bottom visible above it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        var params: WindowManager.LayoutParams? = window?.attributes
        //设置宽度和显示位置
        params?.gravity = Gravity.BOTTOM //展现在底部
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The window fills the screen, and the placeholder view covering the space above the panel
        // closes the dialog when tapped.
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    /**
     * Uses the app-level InputMethodManager and does nothing when no input method is active or no
     * view is given.
     */
    fun hideInput(currentFocus: View?) {
        val imm: InputMethodManager = LiveSdkRuntime.getAppContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.applicationWindowToken, 0)
        }
    }

    private fun showInput(view: View?) {

        // The view is made focusable and focused first, because showSoftInput works only for the
        // view that holds the focus.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        val imm: InputMethodManager = LiveSdkRuntime.getAppContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            imm.showSoftInput(view, 0)
        }
    }

    /**
     * With MIN_NUMBERS 10 and MAX_NUMBERS 100: a length of 5 shows the minimum-length hint with
     * the button inactive; 40 shows 60 characters remaining with the button active; 120 shows 20
     * over the limit, with both the button and the tip inactive.
     */
    fun changeWordLimitText(nowLength: Int) {
        mNumTip.visibility = View.VISIBLE
        if (nowLength < MIN_NUMBERS) {
            mSubmitBtnParent.isActivated = false
            mSubmitBtn.isActivated = false
            mNumTip.setText(R.string.liveshow_question_send_minlength_hint)
            mNumTip.isActivated = true
        } else if (nowLength <= MAX_NUMBERS) {
            mSubmitBtn.isActivated = true
            mSubmitBtnParent.isActivated = true
            val s = context?.resources?.getString(
                R.string.liveshow_question_send_remained_length,
                MAX_NUMBERS - nowLength
            )
            mNumTip.setText(s)
            mNumTip.isActivated = true
        } else {
            mSubmitBtn.isActivated = false
            mSubmitBtnParent.isActivated = false
            val s = context?.resources?.getString(
                R.string.liveshow_question_send_over_length,
                nowLength - MAX_NUMBERS
            )
            mNumTip.setText(s)
            mNumTip.isActivated = false
        }
    }

    fun setInputDialogListener(listener: InputDialogListener) {
        mListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        mDismissListener = listener
    }

    /**
     * Only onInputMethodHide is called by this dialog, from releaseBeforeDismiss.
     */
    fun setOnKetBoardStatusChangeListener(listener: OnKeyBoardListener) {
        mKeyboardListener = listener
    }

    fun getInputText(): String {
        return mEdittext.text.toString()
    }

    private fun setPlaceHolderListener() {
        // A tap outside the panel closes the dialog without a stat event; the close button reports
        // "close_btn" first.
        mPlaceHolder.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mCloseBtn.setOnClickListener {
            val extJo =
                JSONObject().put("sales", mAskStatus)
            mListener?.onUbc(ConsultAction.UBCReportConsultAskClick("close_btn", extJo))
            dismissAllowingStateLoss()
        }
    }

    private fun setDialogListener() {
        // This replaces the dialog's dismiss listener, so the call to the fragment's own onDismiss
        // keeps the DialogFragment's own dismissal handling running.
        dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                if (mDismissListener != null) {
                    mDismissListener?.onDismiss(dialog)
                }
                di?.let { this@ConsultAskDialog.onDismiss(it) }
            }
        })
    }

    private fun setSendListener() {
        mSubmitBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val info = mData
                if (info != null) {
                    // The activated state set by changeWordLimitText is the gate: the button stays
                    // clickable, but a click outside the length range, or with no data, does
                    // nothing.
                    if (mSubmitBtn.isActivated == true) {
                        val extJo =
                            JSONObject().put("sales", mAskStatus)
                        extJo.put("anonymous", isAnonymity)
                        mListener?.onUbc(ConsultAction.UBCReportConsultAskClick("Submit_btn", extJo))
                        mListener?.onPublishClicked(info)
                    }
                }
            }
        })
    }

    /**
     * GONE brings the button back with its saved title; any other value hides the button as
     * INVISIBLE, so it keeps its space while the spinner shows.
     */
    fun setProgressBarVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            mSubmitBtn.visibility = View.VISIBLE
            mSubmitBtn.text = mSubmitBtnTitle
        } else {
            mSubmitBtn.visibility = View.INVISIBLE
        }
        mBtnPublishProgressBar.visibility = visibility
    }

    /**
     * Implemented by the caller: onPublishClicked gets the same config passed to setData, and
     * onUbc receives every stat event raised here.
     */
    interface InputDialogListener {
        fun onPublishClicked(data: LiveConsultListConfInfo)
        fun onUbc(action: ConsultAction)
    }

    interface OnKeyBoardListener {
        fun onInputMethodShow(height: Int)

        fun onInputMethodHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        mListener = null
        mKeyboardListener = null
        mDismissListener = null
        mEdittext.release()
        // Data and listeners are cleared so the destroyed fragment keeps no references to the live
        // data or its caller.
        mData = null
        mBtnPublishProgressBar.visibility = View.GONE
        mLiveBean = null
    }

    fun clearClipboard() {
        mEdittext.clearClipboard()
    }

    /**
     * Has to be called before the view is created, because updateUI reads these values only in
     * onViewCreated.
     */
    fun setData(liveBean: LiveBean, data: LiveConsultListConfInfo) {
        mData = data
        mLiveBean = liveBean
    }

    /**
     * Fees are integers divided by 100 and formatted to two decimals in the default locale, for
     * example an android_fee of 990 becomes "9.90".
     */
    private fun updateUI(livebean: LiveBean?, info: LiveConsultListConfInfo?) {
        info?.let {
            mAskStatus = 0
            var spPriceStr = String.format("%.2f", it.android_sp_fee / 100.0f)
            var priceStr: String = String.format("%.2f", it.android_fee / 100.0f)
            mSubmitBtn.visibility = View.VISIBLE
            mFeeText.setTextColor(resources.getColor(R.color.liveshow_alc55))
            // In landscape both fee texts are hidden and the price goes into the button title
            // instead, with no coupon discount applied.
            if (ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                mFeeSPText.setVisibility(View.GONE)
                mFeeText.setVisibility(View.GONE)
                var landcap: String = resources.getString(R.string.liveshow_consult_ask_panel_submit_landscape)
                // A coupon for which isGaoKaoCoupon is true makes the ask free, so the button
                // shows the free-send text instead of a price.
                if (it.askCouponInfo?.isGaoKaoCoupon() == true) {
                    mSubmitBtn.setText(
                        resources.getString(
                            R.string.liveshow_consult_free_send_text
                        )
                    )
                } else if (it.is_sp == 1) {
                    mSubmitBtn.text = String.format(landcap, spPriceStr)
                } else {
                    mSubmitBtn.setText(String.format(landcap, priceStr))
                }
            } else {
                var oneQuestionString: String =
                    resources.getString(R.string.liveshow_consultlist_bottom_one_time)
                var spOneQuestionString: String =
                    resources.getString(R.string.liveshow_consultlist_bottom_one_sp_time_unit)
                var coupon: AskCouponInfo? = it.askCouponInfo

                // In portrait, the free coupon still shows the full price in mFeeText, in a
                // different color, with the special-price text hidden.
                if (it.askCouponInfo?.isGaoKaoCoupon() == true) {
                    mSubmitBtn.setText(
                        resources.getString(
                            R.string.liveshow_consult_free_send_text
                        )
                    )
                    mFeeText.setText(String.format(spOneQuestionString, priceStr))
                    mFeeText.setTextColor(resources.getColor(R.color.liveshow_alc86))
                    mFeeText.visibility = View.VISIBLE
                    mFeeSPText.visibility = View.GONE
                } else {
                    // For a special-price ask the coupon amount is taken off the special fee: an
                    // android_sp_fee of 990 and a coupon fee of 300 give (990 - 300) / 100 =
                    // "6.90", shown beside the struck-out full price.
                    if (it.is_sp == 1) {
                        mFeeSPText.visibility = View.VISIBLE
                        mFeeText.visibility = View.VISIBLE
                        if (coupon != null) {
                            // The coupon value comes from getPriceFee with the live bean's
                            // isUseYYCoin flag; a null or non-positive result leaves the price
                            // unchanged.
                            if ((coupon?.getPriceFee(livebean?.isUseYYCoin) ?: 0) > 0) {
                                spPriceStr = String.format(
                                    "%.2f",
                                    (it.android_sp_fee - coupon.getPriceFee(livebean?.isUseYYCoin)!!) / 100.0f
                                )
                            }
                        }
                        mFeeSPText.setText(String.format(oneQuestionString, spPriceStr))
                        mFeeText.setText(String.format(spOneQuestionString, priceStr))
                    } else {
                        // For a regular ask, a positive coupon shows the discounted fee next to
                        // the struck-out original price; without one, only mFeeSPText shows the
                        // full price.
                        if (coupon != null) {
                            if ((coupon?.getPriceFee(livebean?.isUseYYCoin) ?: 0) > 0) {
                                mFeeSPText.visibility = View.VISIBLE
                                mFeeText.visibility = View.VISIBLE
                                val discountPriceStr = String.format(
                                    "%.2f",
                                    (it.android_fee - coupon.getPriceFee(livebean?.isUseYYCoin)!!) / 100.0f
                                )
                                mFeeSPText.setText(String.format(oneQuestionString, discountPriceStr))
                                mFeeText.setText(String.format(spOneQuestionString, priceStr))
                            } else {
                                mFeeSPText.visibility = View.VISIBLE
                                mFeeText.visibility = View.GONE
                                mFeeSPText.setText(String.format(spOneQuestionString, priceStr))
                            }
                        } else {
                            mFeeSPText.visibility = View.VISIBLE
                            mFeeText.visibility = View.GONE
                            mFeeSPText.setText(String.format(spOneQuestionString, priceStr))
                        }
                    }
                    mSubmitBtn.setText(
                        resources.getString(
                            R.string.liveshow_consult_ask_panel_submit
                        )
                    )
                    // The sales status is set only in this portrait, non-free branch; every other
                    // case keeps the 0 set at the start.
                    if (it.is_sp == 1) {
                        mAskStatus = if (it.android_sp_fee == 0) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
            // Read after every branch has set the button text, so the saved title matches the
            // price or free text now on the button.
            mSubmitBtnTitle = mSubmitBtn.text?.toString() ?: ""
            /**
             * 输入框初始化
             */
            mEdittext.setText(it.title)
            // Puts the cursor after the prefilled title, so typing continues from the end.
            mEdittext.setSelection(it.title.length)
        }

        livebean?.let {
            var anchorUserInfo: LiveUserInfo? = it.anchorUserInfo
            anchorUserInfo?.let {
                // A portrait is loaded only when its image33 URL is non-empty, so an empty URL
                // leaves the view's default image in place.
                if (it.portraitInfo?.image33?.isNullOrEmpty() == false) {
                    mAnchorPortrait.setImageURI(it.portraitInfo?.image33)
                }
            }
            var userInfo: LiveUserInfo? = it.loginUserInfo
            userInfo?.let {
                if (it.portraitInfo?.image33.isNullOrEmpty() == false) {
                    mUserPortrait.setImageURI(it.portraitInfo?.image33)
                }
            }
        }
    }

    companion object {
        /**
         * changeWordLimitText reads both limits on every edit, so a new value takes effect from
         * the next keystroke.
         */
        var MIN_NUMBERS = 10
            private set
        var MAX_NUMBERS = 100
    }
}
