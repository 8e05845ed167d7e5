/*
 * Shows a frameless, bottom-anchored, full-size dialog fragment for typing an offer amount into a
 * 10-character edit box, and opens the soft keyboard each time it resumes. While the user types,
 * each non-empty text is passed to onInputBack if ScreenUtils2.isNumeric accepts it. Tapping send
 * routes the text to onClickSend or onInputError by the same check. Views are bound in
 * onCreateView and wired in onViewCreated, and the window and click/dismiss listeners are set in
 * onActivityCreated. Back in the edit box, a tap on the placeholder, or dismiss() all hide the
 * keyboard before closing, and onDestroy drops both listeners.
 */
package com.baidu.searchbox.live.auction.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.widget.BDCommentEditText

class LiveSendOfferDialog: DialogFragment() {

    /**
     * Maximum characters the input filter accepts; with "1234567890" already typed, an 11th digit
     * is rejected by the LengthFilter set in onViewCreated.
     */
    private val LIMIT_LENGTH: Int = 10

    private lateinit var mTvSendIcon: TextView

    private lateinit var mEtInputView: BDCommentEditText
    private lateinit var mTvSendBtn: TextView
    private lateinit var mFmPlaceView: FrameLayout

    /**
     * Outside listener called from the dialog's own dismiss callback wired in setDialogListener;
     * cleared in onDestroy.
     */
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Receives the send, validation and keyboard-shown callbacks; it may be null, so every call
     * goes through a safe call.
     */
    private var mListener: ISendOfferDialogListener? = null

    /**
     * Back pressed in the edit box closes the whole dialog through dismiss(), which hides the
     * keyboard first.
     */
    private val mBackListener = object: BDCommentEditText.BDCommitBackListener {
        override fun back(editText: EditText) {
            dismiss()
        }
    }

    private val mEditWatcher = object: TextWatcher{
        override fun beforeTextChanged(s: CharSequence,
            start: Int,
            count: Int,
            after: Int) {

        }

        override fun onTextChanged(s: CharSequence?,
            start: Int,
            before: Int,
            count: Int) {

        }

        // Empty text, as after deleting the last digit, reports nothing, so the listener keeps the
        // last accepted value; text that fails isNumeric is also skipped here and is only reported
        // when send is tapped.
        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isNullOrEmpty()) {
                return
            }
            var text = s.toString();
            if (ScreenUtils2.isNumeric(text)) {
                mListener?.onInputBack(text)
            }
        }
    }

    /**
     * onInputBack fires while typing, while onClickSend and onInputError fire only from the send
     * button.
     */
    interface ISendOfferDialogListener {
        /* 点击发送回调*@param content 文本内容**/
        fun onClickSend(content: String)

        /* 输入内容校验通过回调*@param content 输入内容**/
        fun onInputBack(content: String)

        /*当检测到非法词汇时的文本后处理
        * @param content 非法词汇**/
        fun onInputError(content: String)

        /**点击输入框弹出键盘回调**/
        fun onShowInput()

    }

    interface ISendOfferKeyBoardListener {
        /**当弹出输入框或者隐藏输入框的时候回调出来，此时输入框已计算好高度
         * @param height 键盘的高度
         * @param inputHeight 容纳键盘高度后的整体输入框高度
         * **/
        fun onInputEditHeightChanged(height: Int, inputHeight: Int)

        /***
         * 点击edittext弹出键盘时回调出来
         * @param height 键盘的高度
         * @param inputHeight 容纳键盘高度后的整体输入框高度
         * **/
        fun onInputMethodShow(height: Int, inputHeight: Int)

        /** 点击其他区域隐藏键盘回调**/
        fun onInputMethodHide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style must be set in onCreate, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.liveshow_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootContainer= inflater.inflate(R.layout.liveshow_send_offer_layout, container)
        mTvSendIcon = rootContainer.findViewById(R.id.tv_icon)
        mEtInputView = rootContainer.findViewById(R.id.et_input_box)
        mTvSendBtn = rootContainer.findViewById(R.id.tv_send)
        mFmPlaceView = rootContainer.findViewById(R.id.mPlaceHolder)
        return rootContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEtInputView.setBackListener(mBackListener)
        mEtInputView.addTextChangedListener(mEditWatcher)
        mTvSendIcon.text = getYen()
        // setFilters replaces any filters the edit box already had with this single length filter.
        mEtInputView.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(LIMIT_LENGTH)))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the views are bound, so both the dialog window and the button and placeholder
        // views exist here.
        setupWindow()
        setDialogListener()
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the view is attached before requesting the keyboard; since it runs
        // on every resume, the keyboard also reopens when the screen comes back to the foreground.
        mEtInputView?.post(object : Runnable {
            override fun run() {
                showInput(mEtInputView)
            }
        })
    }

    /**
     * Null or non-FragmentActivity contexts are ignored. executePendingTransactions flushes an
     * earlier queued show so isAdded is current, which keeps quick repeated calls from adding the
     * fragment twice.
     */
    fun show(context: Context?) {
        if (null == context) {
            return
        }
        if (context is  FragmentActivity) {
            val supportFragmentManager = context.supportFragmentManager
            supportFragmentManager.executePendingTransactions()

            if (!this.isAdded) {
                var beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                this.show(beginTransaction, "ft")
            }
        }
    }

    fun getInputText(): String {
        return mEtInputView.text.toString()
    }

    fun sendEnable(enable: Boolean) {
        // A disabled button gets no clicks, so neither onClickSend nor onInputError fires until it
        // is enabled again.
        mTvSendBtn.setEnabled(enable);
    }

    private fun showInput(view: View?) {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Uses the application context's input-method service, not the activity's.
        var imm: InputMethodManager = LiveSdkRuntime.getAppContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            imm.showSoftInput(view, 0)
        }
        // Reported even when view is null and no keyboard was requested.
        mListener?.onShowInput();
    }

    fun setInputDialogListener(listener: ISendOfferDialogListener) {
        this.mListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
      this.mDismissListener = listener
    }

    private fun setDialogListener() {
        var dialog = dialog
        if (dialog != null) {
            // Setting this listener replaces the fragment's own dismiss handling, so after
            // notifying the outside listener it forwards to this fragment's onDismiss.
            dialog.setOnDismissListener(object: DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface?) {
                    mDismissListener?.onDismiss(this@LiveSendOfferDialog.dialog)
                    di?.let { this@LiveSendOfferDialog.onDismiss(it) }
                }
            })
        }
        // The placeholder area acts as tap-to-close.
        mFmPlaceView?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
            }

        })

        mTvSendBtn?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                var inputText = getInputText()
                // Empty input ends silently. "500" goes to onClickSend if isNumeric accepts it,
                // and text it rejects, such as "abc", goes to onInputError.
                if (TextUtils.isEmpty(inputText)) {
                    return
                }
                if (ScreenUtils2.isNumeric(inputText)) {
                    mListener?.onClickSend(getInputText())
                } else {
                    mListener?.onInputError(inputText)
                }
            }
        })
    }

    override fun dismiss() {
        // The keyboard is hidden before the fragment is removed, while the edit box's window token
        // is still valid.
        hideInput(mEtInputView)
        super.dismiss()
    }

    private fun getYen(): String {
        try {
            // Parses an HTML entity into the symbol shown beside the input; if parsing throws, the
            // label is left empty.
            var simbol = Html.fromHtml("&yen")
            return simbol.toString()
        } catch (e: Exception) {
            return ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mListener =null
        this.mDismissListener = null
        mEtInputView?.release()
    }

    fun hideInput(view: View?) {
        val imm = LiveSdkRuntime.getAppContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The hide request is skipped when no input method is active or no view is given.
        if (imm.isActive && view != null) {
            imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
        }
    }

    private fun setupWindow() {
        var window = dialog?.getWindow()
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so bottom-anchored content
        // stays above it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        var params = window?.getAttributes()
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
       // Together with the gravity above, the window fills the screen and is anchored to the
       // bottom.
       params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)
    }
}
