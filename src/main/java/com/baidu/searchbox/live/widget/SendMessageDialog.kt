/*
 * Runs a bottom-sheet chat input dialog for a live room: an edit box with a length counter and
 * publish button, an emoji panel switcher, a shortcut-phrase row and, for some rooms, a
 * colour-barrage switch. Text edits flow through one watcher that updates the counter, the publish
 * state and the reported input height; a soft-input listener and the emoji switch keep two flags
 * in step, and the dialog closes when the keyboard hides while the emoji panel is off. Hosts must
 * call setInputModel before the dialog is shown, because view setup and every text change read the
 * model with `!!`. User actions go out through InputDialogListener, and keyboard and height
 * changes go out through OnKeyBoardListener.
 */
package com.baidu.searchbox.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.ColorBarrageSwitch
import com.baidu.searchbox.live.view.LiveShortcutChatView
import com.baidu.spswitch.utils.BDEmotionPanelManager
import com.baidu.spswitch.utils.Emotion
import com.baidu.spswitch.utils.SPSwitchConflictUtil
import com.baidu.spswitch.utils.SoftInputUtil
import com.baidu.spswitch.view.SPSwitchRootLinearLayout
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView


import java.util.ArrayList

import kotlin.math.min

class SendMessageDialog(liveBean: LiveBean?) : DialogFragment() {

    companion object {
        const val MAX_NUMBERS = 200 //对话字数限制
        /**
         * Input box heights in pixels, reported to OnKeyBoardListener: the minimum for one or two
         * lines and the maximum for three or more.
         */
        var INPUT_EDIT_MIN_HEIGHT = LiveUIUtils.dp2px(67f)
        var INPUT_EDIT_MAX_HEIGHT = LiveUIUtils.dp2px(80f)
        /**
         * Marks mPreInputHeight as not yet measured, so the first height computed after a show or
         * reset raises no height-change callback.
         */
        const val FIRST_INPUT_INIT = -1
        const val NORMAL = 0
        /**
         * The send types used by InputDialogModel. Only REPLNORMAL has special handling here: the
         * text then starts with a prefix, the name and ":", which is kept in place and left out of
         * every length.
         */
        const val REPLNORMAL = 1
        const val REPLYROBOT = 2
        /**
         * The character limit while the colour-barrage switch is on; sendMaxNumber swaps between
         * this and MAX_NUMBERS.
         */
        const val MAX_COLOR_BARRAGE_NUMBERS = 20
    }


    /**
     * Lets the host move its own layout with the input. Heights are in pixels, and keyboardHeight
     * comes from SoftInputUtil.getSoftInputHeight.
     */
    interface OnKeyBoardListener {

        fun onInputMethodShow(keyboardHeight: Int, inputEditHeight: Int)

        fun onInputMethodHide()

        fun onInputEditHeightChanged(keyboardHeight: Int, inputEditHeight: Int)

    }

    interface InputDialogListener {
        fun onPublishClicked(emojiButton: View)

        fun onClickEmoji()

        fun onClickConsult()

        fun onShowShortCutChat(url: String, start: Int)

        fun onClickShortCutChat(url: String, start: Int)

        fun onShowInput()

        fun onColorBarrageSwitchOpen()
    }

    /**
     * sendType is one of the companion's type constants; name is the reply target, and defaultHint
     * is used unless a reply prefix is written into the box.
     */
    data class InputDialogModel(val sendType: Int, var name: String?, var defaultHint: String?)


    private var mLiveBean: LiveBean? = liveBean
    private var isCollegeEntranceExaminationRoom = liveBean?.isGaoKaoLiveRoom()
    private var user = liveBean?.loginUserInfo
    //是否显示 自定义键盘
    private var mEmotionShowing = false
    //键盘被打开
    private var isSoftKeyShowing = false
    /**
     * True until showShortCutChat gets a non-empty list. While it stays true, adjustLandScapeInput
     * keeps the shortcut row hidden.
     */
    private var isShortcutDataEmpty = true
    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var mListener: InputDialogListener? = null
    private var mKeyboardListener: OnKeyBoardListener? = null
    /**
     * While this is true, the text watcher may disable the publish button but never enables it.
     */
    private var mIsSending = false
    /**
     * The limit used for the counter and for the publish state; the colour-barrage switch sets it
     * to 20 or 200.
     */
    private var sendMaxNumber = MAX_NUMBERS
    private var mModel: InputDialogModel? = null
    private var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var shortcutChatView: LiveShortcutChatView? = null
    private var shortcutChatLayout: LinearLayout? = null
    private var colorBarrageLayout: LinearLayout? = null
    private var colorBarrageSwitch: ColorBarrageSwitch? = null //彩色弹幕开关
    private var colorBarrageImageView: SimpleDraweeView? = null  //彩色弹幕用户头像
    private var colorBarrageTextView: TextView? = null      //彩色弹幕内容
    /**
     * Makes onColorBarrageSwitchOpen fire only on the first switch-on per showing; an animated
     * dismiss resets it.
     */
    private var isOpenColorBarrageSwitch: Boolean = false    //彩色弹幕开关是否打开过


    /**
     * The last input height passed through dispatchTextLineChanged, or FIRST_INPUT_INIT after a
     * reset.
     */
    private var mPreInputHeight = -1

    // The layout's views, by their ids; null once the view is gone, as the `?.` calls expect
    // (Class.cast keeps the platform type the code uses them with)
    private val mDialogLayout get() = SPSwitchRootLinearLayout::class.java.cast(view?.findViewById<View>(R.id.mDialogLayout))
    private val mPlaceHolder get() = View::class.java.cast(view?.findViewById<View>(R.id.mPlaceHolder))
    private val mInputLayout get() = View::class.java.cast(view?.findViewById<View>(R.id.mInputLayout))
    private val mTopLine get() = View::class.java.cast(view?.findViewById<View>(R.id.mTopLine))
    private val mBottomLine get() = View::class.java.cast(view?.findViewById<View>(R.id.mBottomLine))
    private val mEtInputBox get() = BDCommentEditText::class.java.cast(view?.findViewById<View>(R.id.mEtInputBox))
    private val mIvSwitcher get() = ImageView::class.java.cast(view?.findViewById<View>(R.id.mIvSwitcher))
    private val mTvLengthHint get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mTvLengthHint))
    private val mBtnPublish get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mBtnPublish))
    private val mWordsConsult get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mWordsConsult))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.liveshow_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.liveshow_sendmsg_dialog_layout, container, false)
        shortcutChatView = view.findViewById(R.id.liveshow_shortcut_chat)
        shortcutChatLayout = view.findViewById(R.id.liveshow_shortcut_chat_ll)
        shortcutChatView?.chatListener = (object : LiveShortcutChatView.OnItemClickListener {
            override fun onItemShow(text: String, position: Int) {
                mListener?.onShowShortCutChat(text, position)
            }

            override fun onItemClick(text: String, position: Int) {
                mListener?.onClickShortCutChat(text, position)
            }
        })
        // The colour-barrage views are only set up for a logged-in user in the room type checked
        // here; otherwise every colorBarrage field stays null and the switch getters return false.
        if (user != null && isCollegeEntranceExaminationRoom == true) {
            initColorBarrage(view)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPlaceHolderListener()
        setSendListener()
        setConsultListener()
        // The watcher is attached before handlerUiStyle, so writing the reply prefix there already
        // runs it; mModel must therefore be set by this point.
        mEtInputBox.addTextChangedListener(mInputWatcher)
        mEtInputBox.setBackListener(mBackListener)
        setInputListener()
        initEmotionPanel()
        handlerUiStyle()
        updateUI()
        // The publish button starts disabled; only the text watcher turns it on.
        mBtnPublish.isActivated = false
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the window becomes full-size, bottom-aligned and resizing
        // only once the views are wired.
        setupWindow()
        setDialogListener()
    }


    override fun onResume() {
        super.onResume()
        // Posted so the focus and keyboard request runs after the view has been laid out on
        // resume.
        mEtInputBox?.post {
            showInput(mEtInputBox)
        }

    }

    override fun dismiss() {
        dismiss(true)
    }

    /**
     * With anim false the fragment closes at once and skips the reset in releaseBeforeDismiss.
     * With anim true the state is reset first and the real close waits for the slide-out. If
     * either layout view is missing, nothing is closed.
     */
    fun dismiss(anim: Boolean) {
        try {
            if (!anim) {
                super.dismiss()
            } else {
                releaseBeforeDismiss()
                isOpenColorBarrageSwitch = false
                if (mDialogLayout != null && mInputLayout != null) {
                    // Slides the dialog down by the input layout's height while fading it over 400
                    // ms. It only really dismisses, allowing state loss, once the animation
                    // ends.
                    mDialogLayout.doHideAnimate(mInputLayout.height) {
                        // This calls DialogFragment's version directly, not the override below, so
                        // releaseBeforeDismiss does not run a second time.
                        super.dismissAllowingStateLoss()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The view ends `height` pixels lower and fully transparent. The callback, if any, runs only
     * when the animation completes.
     */
    private fun View.doHideAnimate(height: Int, complete: (() -> Unit)?) {
        animate().setDuration(400)
                .setInterpolator(LinearInterpolator())
                .translationY(height.toFloat())
                .alpha(0f)
                .withEndAction(complete?.let { Runnable { it() } })
                .start()
    }

    /**
     * A non-animated close path that still resets the keyboard and emoji state before closing.
     */
    override fun dismissAllowingStateLoss() {
        releaseBeforeDismiss()
        super.dismissAllowingStateLoss()
    }

    /**
     * reset while dismiss
     */
    private fun releaseBeforeDismiss() {
        hideInput(mEtInputBox)
        isSoftKeyShowing = false
        mEmotionShowing = false
        isShortcutDataEmpty = true
        mPreInputHeight = FIRST_INPUT_INIT
        // Tells the host the input is gone, so it can restore its layout whether or not the
        // keyboard was up.
        mKeyboardListener?.onInputMethodHide()
    }

    /**
     * 初始化emotionPanel
     */
    private fun initEmotionPanel() {
        // Connects the edit box and switcher icon to the emoji panel and tracks the soft keyboard
        // through a global layout listener on the content view. The returned listener is kept so
        // onDestroy can detach it.
        if (dialog != null) {
            dialog!!.window?.let {
                val contentView = it.decorView.findViewById(android.R.id.content) as ViewGroup
                val listener = object : SoftInputUtil.OnSoftInputShowingListener {
                    override fun onSoftInputShowing(isShowing: Boolean) {
                        if (isShowing) {
                            isSoftKeyShowing = true
                            mKeyboardListener?.onInputMethodShow(SoftInputUtil.getSoftInputHeight(context),INPUT_EDIT_MIN_HEIGHT)
                            adjustLandScapeInput()
                        } else {
                            isSoftKeyShowing = false
                            if (!mEmotionShowing) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
                val emotionPanelRelate = Emotion.setEmotionPanelAndInit(mDialogLayout, activity, mIvSwitcher,
                        mEtInputBox, LiveSdkRuntime.liveContext.isDebug,
                        LiveSdkRuntime.liveContext.isNightMode,
                        null, object : SPSwitchConflictUtil.SwitchClickListener {
                    override fun onClickSwitch(v: View, show: Boolean) {
                        if (show) {
                            // Set here before the keyboard goes down, so the hide event above sees
                            // the panel as showing and keeps the dialog open.
                            mEmotionShowing = true
                            SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_keyboard_icon)
                            // With no keyboard up, the host gets no show event from the soft-input
                            // listener, so the panel opening is reported with the stored keyboard
                            // height instead.
                            if (!isSoftKeyShowing) {
                                mKeyboardListener?.onInputMethodShow(SoftInputUtil.getSoftInputHeight(context), INPUT_EDIT_MIN_HEIGHT)
                            }
                            if (mLiveBean?.isAudioLive == true && mListener != null) {
                                mListener?.onClickEmoji()
                            }
                        } else {
                            mEmotionShowing = false
                            SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_emoji_switcher)
                        }
                    }
                }, null)
                mGlobalLayoutListener = SoftInputUtil.attach(activity, contentView, emotionPanelRelate, listener)
            }
        }
        //贴吧没有表情面板
        if (mIvSwitcher != null && LiveSdkRuntime.isTieba) {
            mIvSwitcher.visibility = View.GONE
        }
    }

    private fun adjustLandScapeInput() {
        // In landscape the shortcut row needs room: it shows only when data exists and the visible
        // window height, minus the status bar when immersion is on, is at least 81dp. For example,
        // at density 2 that is 162 px, so a bottom of 200 with a 40 px bar (160) hides the row.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val outRect = Rect()
            dialog!!.window!!.decorView.getGlobalVisibleRect(outRect)
            val statusBarHeight = if (ImmersionUtils.canUseImmersion()) {
                ImmersionUtils.getStatusBarHeight()
            } else 0
            if (outRect.bottom - statusBarHeight >= LiveUIUtils.dp2px(81f) && !isShortcutDataEmpty) {
                shortcutChatLayout?.visibility = View.VISIBLE
            } else {
                shortcutChatLayout?.visibility = View.GONE
            }
        } else {
            if (!isShortcutDataEmpty) {
                shortcutChatLayout?.visibility = View.VISIBLE
            } else {
                shortcutChatLayout?.visibility = View.GONE
            }
        }
    }


    private fun setupWindow() {
        val window = dialog?.window
        //窗体效果设置
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val params = window?.attributes
        //位置设置
        params?.gravity = Gravity.BOTTOM
        //长宽设置
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    /**
     * 强制关闭软键盘
     */
    fun hideInput(input: View?) {
        // Does nothing if the input method manager is inactive or no view is given.
        val imm = (LiveSdkRuntime.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        if (imm.isActive && input != null) {
            imm.hideSoftInputFromWindow(input.applicationWindowToken, 0)
        }
    }

    /**
     * 打开软键盘
     */
    private fun showInput(input: View?) {
        // Focus must be granted before showSoftInput, or the keyboard request has no target. The
        // host is told even when input is null.
        input?.isFocusableInTouchMode = true
        input?.requestFocus()
        val imm = (LiveSdkRuntime.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        if (input != null) {
            imm.showSoftInput(input, 0)
        }
        mListener?.onShowInput()
    }


    fun setWordsConsultVisible(isVisible: Boolean) {
        mWordsConsult?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty list hides the row and records it as empty, which adjustLandScapeInput then
     * also respects.
     */
    fun showShortCutChat(chatData: ArrayList<String>?, liveBean: LiveBean?) {
        isShortcutDataEmpty = chatData?.isEmpty() ?: true
        if (isShortcutDataEmpty) {
            shortcutChatLayout?.visibility = View.GONE
        } else {
            shortcutChatLayout?.visibility = View.VISIBLE
            shortcutChatView?.setData(chatData, liveBean)
        }
    }


    /**
     * Does nothing until the keyboard is up. The line count is the number of "\n"-separated
     * pieces, capped at 3, so "a\nb" gives the minimum height and "a\nb\nc\nd" gives the maximum.
     * The host is told only when the height changes after the first measurement.
     */
    private fun dispatchTextLineChanged(s: CharSequence?) {
        if (!isSoftKeyShowing) {
            return
        }
        val lineCount = min(s?.toString()?.split("\n")?.size ?: 1, 3)  //最大只支持3行
        val editHeight = when (lineCount) {
            1, 2 -> INPUT_EDIT_MIN_HEIGHT
            3 -> INPUT_EDIT_MAX_HEIGHT
            else -> INPUT_EDIT_MAX_HEIGHT
        }
        //初始mPreInputHeight没有赋值
        if (mPreInputHeight != editHeight && mPreInputHeight != FIRST_INPUT_INIT) {
            mKeyboardListener?.onInputEditHeightChanged(SoftInputUtil.getSoftInputHeight(context), editHeight)
        }
        mPreInputHeight = editHeight
    }


    /**
     * Within the limit it shows "current/max" and activates the hint; beyond it, it shows how many
     * characters are over. For example, 205 against 200 shows an overflow of 5 and deactivates the
     * hint.
     */
    fun changeLengthHint(nowLength: Int) {
        mTvLengthHint?.visibility = View.VISIBLE
        val maxNumber = getSendMessageMaxNumber()
        if (nowLength <= maxNumber) {
            mTvLengthHint?.text = "$nowLength/$maxNumber"
            mTvLengthHint?.isActivated = true
        } else {
            mTvLengthHint?.text = "超${nowLength - maxNumber}字"
            mTvLengthHint?.isActivated = false
        }
    }

    fun unableSendStatus() {
        mBtnPublish?.isActivated = false
    }

    fun enableSendStatus() {
        mBtnPublish?.isActivated = true
    }

    fun isQuickChatVisible(): Boolean {
        return shortcutChatLayout != null && shortcutChatLayout!!.visibility == View.VISIBLE
    }

    fun setInputDialogListener(listener: InputDialogListener) {
        mListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        mDismissListener = listener
    }

    fun setOnKetBoardStatusChangeListener(listener: OnKeyBoardListener) {
        mKeyboardListener = listener
    }

    /**
     * The hint colour is re-applied from the skin each time, so it follows the current theme.
     */
    private fun setEditHint(publishHint: String) {
        mEtInputBox.hint = publishHint
        mEtInputBox.setHintTextColor(SkinUtils.getColor(resources, R.color.liveshow_alc52))
    }

    /**
     * In reply mode this strips the leading prefix, name and ":", so only the typed text is
     * returned. The afterTextChanged guard keeps the box from getting shorter than that prefix,
     * which this substring relies on.
     */
    fun getInputText(): String {
        var inputString = mEtInputBox?.text.toString()
        if (mModel!!.sendType == REPLNORMAL) {
            if (!TextUtils.isEmpty(mModel!!.name)) {
                inputString = inputString.substring("@".length + (mModel!!.name as String).length + ":".length)
            }
        }
        return inputString
    }


    fun setIsSending(sending: Boolean) {
        mIsSending = sending
    }

    fun setInputModel(model: InputDialogModel) {
        mModel = model
    }

    /**
     * Re-applies skin colours and drawables to the input views. It does nothing without a dialog
     * and a layout.
     */
    fun updateUI() {
        if (null == dialog) {
            return
        }
        if (dialog != null && mDialogLayout != null) {
            //change resources res
            SkinUtils.setBackgroundColor(mInputLayout, R.color.liveshow_alc50)
            SkinUtils.setBackgroundResource(mEtInputBox, R.drawable.liveshow_send_msg_edit_bg)
            SkinUtils.setViewTextColor(mEtInputBox, R.color.liveshow_alc51)
            SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_emoji_switcher)
            SkinUtils.setViewTextColor(mBtnPublish, R.color.liveshow_send_msg_btn_txt_color)
            SkinUtils.setBackgroundColor(mBottomLine, R.color.liveshow_alc56)
            SkinUtils.setBackgroundColor(mTopLine, R.color.liveshow_alc56)
            SkinUtils.setViewTextColor(mTvLengthHint, R.color.liveshow_send_msg_lengthhint_txt_color)

        }

    }

    /**
     * The placeholder fills the area above the input, so a tap outside the box slides the dialog
     * away.
     */
    private fun setPlaceHolderListener() {
        mPlaceHolder.setOnClickListener {
            dismiss(true)
        }
    }

    private fun setDialogListener() {
        // Registered on the Dialog itself, so the host hears about every close path, including
        // those that bypass dismiss().
        dialog?.setOnDismissListener { mDismissListener?.onDismiss(dialog) }
    }

    private fun setSendListener() {
        mBtnPublish.setOnClickListener {
            if (mListener != null) {
                mListener!!.onPublishClicked(mBtnPublish)
            }
        }
    }

    private fun setConsultListener() {
        mWordsConsult.setOnClickListener {
            if (mListener != null) {
                mListener!!.onClickConsult()
            }
        }
    }


    /**
     * Tapping the box while the emoji panel is up switches back to the keyboard after an 80 ms
     * delay and restores the emoji icon.
     */
    private fun setInputListener() {
        mEtInputBox.setOnClickListener {
            mEtInputBox!!.isCursorVisible = true
            if (mEmotionShowing) {
                mEmotionShowing = false
                SoftInputUtil.showSoftInputDelay(mEtInputBox, 80)
                SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_emoji_switcher)
            }
        }
    }

    /**
     * Back pressed inside the edit box closes with the slide-out animation.
     */
    private val mBackListener = object : BDCommentEditText.BDCommitBackListener {
        override fun back(editText: EditText) {
            dismiss()
        }
    }

    private val mInputWatcher = object : TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (null == context) {
                return
            }
            // In reply mode the name and two more characters, for the prefix and ":", are
            // subtracted. For example, name "abc" and text "@abc:hi" (7 chars) give 7 - 3 - 2 = 2.
            var curLength = s.toString().length
            if (mModel!!.sendType == REPLNORMAL) {
                if (!TextUtils.isEmpty(mModel?.name)) {
                    curLength = curLength - (mModel?.name?.length!!) - 2
                }
            }
            changeLengthHint(curLength)

            // The line count is taken over the prefix plus the name and text, so with no model
            // name the literal text "null" is counted as well.
            val curText = resources.getString(R.string.liveshow_send_ate_text) + mModel?.name + ":" + s
            dispatchTextLineChanged(curText)
            if (curLength > sendMaxNumber) {
                unableSendStatus()
            } else if (curLength == 0) {
                unableSendStatus()
            } else {
                // Drops the prefix and checks whether what remains is only whitespace, so a reply
                // of just spaces cannot be published.
                if (TextUtils.isEmpty(s.toString().drop(s.length - curLength).trim())) {
                    unableSendStatus()
                } else if (!mIsSending) {
                    enableSendStatus()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (mModel!!.sendType == REPLNORMAL) {
                if (!TextUtils.isEmpty(mModel?.name)) {
                    // If a deletion cut into the reply prefix, the full prefix is written back and
                    // the cursor is put after it. For name "abc", any text shorter than 5 is
                    // restored to the prefix. The offset counts the prefix as a single character,
                    // the length of "@".
                    if (s.toString().length < "@".length + (mModel?.name?.length!!) + ":".length) {
                        mEtInputBox!!.setText(resources.getString(R.string.liveshow_send_ate_text) + mModel?.name + ":")
                        mEtInputBox!!.setSelection("@".length + (mModel?.name?.length!!) + ":".length)
                    }
                }
            }
        }
    }

    /**
     * A reply with a name pre-fills the box with the prefix; every other case uses the model's
     * hint, falling back to the default string resource when it is empty.
     */
    private fun handlerUiStyle() {
        var hint: String? = null
        mModel?.let {
            if (it.sendType == REPLNORMAL) {
                if (!TextUtils.isEmpty(it.name)) {
                    mEtInputBox.setText(resources.getString(R.string.liveshow_send_ate_text) + it.name + ":")
                    mEtInputBox.setSelection("@".length + (it.name!!.length) + ":".length)
                } else {
                    hint = it.defaultHint
                }
            } else {
                hint = it.defaultHint
            }
        }

        if (TextUtils.isEmpty(hint)) {
            hint = resources.getString(R.string.liveshow_send_msg_edit_hint)
        }
        setEditHint(hint ?: "")
    }

    override fun onDestroyView() {
        // Releases the edit box before the view hierarchy is torn down.
        mEtInputBox?.release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The layout listener must be detached from the activity, as it was attached there, not to
        // this dialog's views.
        activity?.let { SoftInputUtil.detach(it, mGlobalLayoutListener) }
        super.onDestroy()
        BDEmotionPanelManager.getInstance().dismiss()
        mListener = null
        mKeyboardListener = null
        mDismissListener = null
    }


    /**
     * Wires the colour-barrage switch and fills its preview row with the user's avatar and a
     * formatted line whose nickname is coloured.
     */
    private fun initColorBarrage(view: View) {
        colorBarrageLayout = view.findViewById(R.id.liveshow_color_barrage_ll)
        colorBarrageSwitch = view.findViewById(R.id.liveshow_color_barrage_switch)
        colorBarrageImageView = view.findViewById(R.id.liveshow_color_barrage_author_iv)
        colorBarrageTextView = view.findViewById(R.id.liveshow_color_barrage_content_tv)


        colorBarrageSwitch?.setOnCheckedChangeListener(object : ColorBarrageSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean) {
                // On: the preview replaces the shortcut phrases and the limit drops to
                // MAX_COLOR_BARRAGE_NUMBERS. Off: both are restored and the limit returns to
                // MAX_NUMBERS.
                if (isChecked) {
                    colorBarrageLayout?.visibility = View.VISIBLE
                    shortcutChatView?.visibility = View.GONE
                    sendMaxNumber = MAX_COLOR_BARRAGE_NUMBERS
                    if (!isOpenColorBarrageSwitch) {
                        isOpenColorBarrageSwitch = true
                        mListener?.onColorBarrageSwitchOpen()
                    }
                } else {

                    colorBarrageLayout?.visibility = View.GONE
                    shortcutChatView?.visibility = View.VISIBLE
                    sendMaxNumber = MAX_NUMBERS
                }
                // Refreshes the counter against the new limit at once. For example, 30 typed
                // characters shows "30/200" when off and the overflow text when on.
                changeLengthHint(getInputText().length)
            }
        })

        AvatarViewUtils.applyAvatarStyle(colorBarrageImageView, false)
        colorBarrageImageView?.hierarchy?.roundingParams = RoundingParams.asCircle()
        // The host's own image library has a global (night mode) colour filter; this one has none.
        colorBarrageImageView?.drawable?.colorFilter = null
        colorBarrageImageView?.setImageURI(user?.portraitInfo?.image33);

        val tempStr = context?.getString(R.string.liveshow_color_barrage_content_text)
        val content = tempStr?.let { String.format(it, user?.nickname) }

        val builder = SpannableStringBuilder(content)
        var splitPosition = 0
        val nickname = user?.nickname
        if (nickname != null) {
            val span = context?.resources?.getColor(R.color.liveshow_color_barrage_content_color)?.let { ForegroundColorSpan(it) }
            // The colour covers the first nickname.length characters, so it only lines up with the
            // nickname when the format string puts the name at the start.
            builder.setSpan(span, splitPosition, splitPosition + nickname.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        colorBarrageTextView?.setText(builder)


    }


    fun setColorBarrageSwitchVisible(isVisible: Boolean) {
        colorBarrageSwitch?.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            colorBarrageSwitch?.setThumb()
        }
    }

    fun getColorBarrageSwitchVisible(): Boolean {
        return colorBarrageSwitch != null && colorBarrageSwitch?.visibility == View.VISIBLE
    }

    /**
     * False when the colour-barrage views were never set up.
     */
    fun getColorBarrageSwitch(): Boolean {
        return colorBarrageSwitch?.checked ?: false
    }

    fun getSendMessageMaxNumber(): Int {
        return sendMaxNumber
    }

}
