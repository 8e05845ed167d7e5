/*
 * A bottom-anchored, full-window dialog fragment for typing a question in a live room, with an
 * emotion panel, a length counter and a publish button whose activated state follows the length
 * rules. The host sets the model, the listeners and isLiveShopGoodWhiteList before the view is
 * created, because onViewCreated reads them once to pick the hint, the limits and the normal or
 * whitelist style. Each text change goes through the watcher into changeWordLimitText and then
 * into enableSendStatus or unableSendStatus. Publish clicks go to InputDialogListener, which can
 * read getInputText and call setIsSending. Keyboard and panel visibility live in two flags that
 * decide what OnKeyBoardListener hears, and every dismiss path hides the keyboard before notifying
 * mDismissListener.
 */
package com.baidu.searchbox.live.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.spswitch.utils.BDEmotionPanelManager
import com.baidu.spswitch.utils.Emotion
import com.baidu.spswitch.utils.SPSwitchConflictUtil
import com.baidu.spswitch.utils.SoftInputUtil
import com.baidu.spswitch.view.SPSwitchPanelLinearLayout
import com.baidu.spswitch.view.SPSwitchRootLinearLayout
import com.facebook.drawee.view.SimpleDraweeView


class SendQuestionDialog : DialogFragment() {
    /**
     * Notice and portrait views are looked up once in onCreateView, so using them before the view
     * is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var mNoticeLayout: ViewGroup
    private lateinit var mNoticeClose: ImageView
    private lateinit var mNoticeText : TextView
    private lateinit var mUserPortrait: SimpleDraweeView
    private lateinit var mAnchorPortrait: SimpleDraweeView
    private lateinit var mQuestionTag: ImageView

    // The layout's views, by their ids; null once the view is gone, as the `?.` calls expect
    // (Class.cast keeps the platform type the code uses them with)
    private val mDialogLayout get() = SPSwitchRootLinearLayout::class.java.cast(view?.findViewById<View>(R.id.mDialogLayout))
    private val mPlaceHolder get() = View::class.java.cast(view?.findViewById<View>(R.id.mPlaceHolder))
    private val mInputLayout get() = View::class.java.cast(view?.findViewById<View>(R.id.mInputLayout))
    private val mBottomLine get() = View::class.java.cast(view?.findViewById<View>(R.id.mBottomLine))
    private val mEtInputBox get() = BDCommentEditText::class.java.cast(view?.findViewById<View>(R.id.mEtInputBox))
    private val mIvSwitcher get() = ImageView::class.java.cast(view?.findViewById<View>(R.id.mIvSwitcher))
    private val mTvMinLengthText get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mTvMinLengthText))
    private val mBtnPublish get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mBtnPublish))
    private val mBtnPublishEc get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mBtnPublishEc))
    private val mQuestionTips get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mQuestionTips))
    private val mEcQuestionTag get() = View::class.java.cast(view?.findViewById<View>(R.id.mEcQuestionTag))
    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var mListener: InputDialogListener? = null
    private var mKeyboardListener: OnKeyBoardListener? = null
    /**
     * Returned by SoftInputUtil.attach and kept so onDestroy can detach it.
     */
    private var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var mModel: InputDialogModel? = null
    /**
     * Set from the soft-input callback, and cleared in releaseBeforeDismiss.
     */
    private var isSoftKeyShowing: Boolean = false
    /**
     * True while the emotion panel stands in for the keyboard; it stops a keyboard-hide event from
     * being reported to mKeyboardListener.
     */
    private var mEmotionShowing: Boolean = false
    /**
     * Only the text watcher reads this, and only to hold back re-enabling the publish buttons.
     */
    private var mIsSending: Boolean = false
    /**
     * Once true, adjustLandScapeInput no longer shows the notice bar for this dialog.
     */
    private var mIsNoticeClosed: Boolean = false
    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown.
     */
    var isLiveShopGoodWhiteList = false;

    /**
     * A back key from the edit box goes through dismiss(), so the keyboard is hidden and the
     * dismiss listener is called.
     */
    private val mBackListener = object : BDCommentEditText.BDCommitBackListener {
        override fun back(editText: EditText) {
            dismiss()
        }
    }

    private val mInputWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // String.length counts UTF-16 units, so a character outside the BMP counts as two
            // toward both limits.
            val nowLength: Int = s.toString().length
            changeWordLimitText(nowLength)
            // The checks run in this order with defaults 10 and 100: 101 characters or 0
            // characters disable sending; 12 spaces disable it because the trimmed text is empty;
            // 7 real characters disable it because they are below the minimum; 12 real characters
            // enable it.
            if (nowLength > MAX_NUMBERS) {
                unableSendStatus()
            }else if(nowLength == 0)
            {
                unableSendStatus()
            }
            else
            {
                val inputContent : String = s.toString()
                if(TextUtils.isEmpty(inputContent.trim()))
                {
                    unableSendStatus()

                }else if(nowLength < MIN_NUMBERS)
                {
                    unableSendStatus()
                }
                else
                {
                    // While a send is in flight, valid text leaves the buttons inactive; they turn
                    // active again only on the next text change after setIsSending(false).
                    if(!mIsSending) {
                        enableSendStatus()
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {

        }

    }

    interface OnKeyBoardListener {
        /**
         * The height passed is SoftInputUtil's soft-input height, also sent when the emotion panel
         * opens without the keyboard.
         */
        fun onInputMethodShow(height: Int)

        fun onInputMethodHide()
    }

    /**
     * With sendType 1 and a non-empty name, the hint becomes the liveshow_send_ate_text string
     * followed by the name and a colon. noticeText fills the portrait notice bar.
     */
    data class InputDialogModel(val sendType: Int, var name: String?, var defaultHint: String?, var noticeText: String?)

    interface InputDialogListener {
        /**
         * Gets whichever publish button was clicked: the normal one or the whitelist one.
         */
        fun onPublishClicked(mBtnPublish: View)

        fun onShowInput()

        fun onClickShortCutChat(text: String, sendRequestType: Int)

        fun onShowShortCutChat(text: String, sendRequestType: Int)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style; size, gravity and resize mode are set later in setupWindow, once the
        // dialog window exists.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.liveshow_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        val v = inflater.inflate(R.layout.liveshow_send_question_dialog_layout, container, false)
        mNoticeLayout = v.findViewById(R.id.mNoticeLayout)
        mNoticeClose = v.findViewById(R.id.mNoticeClose)
        mNoticeText = v.findViewById(R.id.mNoticeText)

        mNoticeClose.setOnClickListener {
            // The flag is set before the fade starts, so a keyboard show during the 200 ms fade
            // will not bring the bar back.
            setIsNoticeClosed(true)
            val animator = ObjectAnimator.ofFloat(mNoticeLayout, "alpha", 1f, 0f)
            animator!!.duration = 200
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The view becomes GONE only after the fade ends, so the layout does not jump
                    // while the bar is still visible.
                    mNoticeLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
            animator.start()
        }

        mUserPortrait = v.findViewById(R.id.mUserPortrait)
        mAnchorPortrait = v.findViewById(R.id.mAnchorPortrait)
        mQuestionTag = v.findViewById(R.id.mQuestionTag)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the limits below are set, so the first text change already
        // sees the right MIN_NUMBERS and MAX_NUMBERS.
        setPlaceHolderListener()
        setSendListener()
        mEtInputBox.addTextChangedListener(mInputWatcher)
        mEtInputBox.setBackListener(mBackListener)
        setInputListener()
        // initEmotionPanel needs the dialog's window; DialogFragment creates the dialog before the
        // view, so it is normally present here.
        initEmotionPanel()
        // handlerUiStyle reads mModel, so setInputModel has to be called before this point.
        handlerUiStyle()
        updateUI()
        // Both buttons start inactive because the box starts empty.
        mBtnPublish.isActivated = false
        mBtnPublishEc.isActivated = false
        mTvMinLengthText?.setActivated(true)

        if (isLiveShopGoodWhiteList) {
            // These limits live in the companion object, so they are shared by every instance.
            // Setting them here changes the checks in the text watcher and the counter text for
            // this dialog; a normal dialog sets them back to the defaults.
            MIN_NUMBERS = 5
            MAX_NUMBERS = 40

            var hint = resources.getString(R.string.liveshow_ask_answer_send_msg_edit_hint2)
            // With the whitelist limits this formats the hint with 5 and 40.
            var hint2 = String.format(hint, MIN_NUMBERS, MAX_NUMBERS)
            mEtInputBox.hint = hint2
            setEcWhitelistQuestionStyle()
        }
        else
        {
            MIN_NUMBERS = 10
            MAX_NUMBERS = 100
            setNormalQuestionStyle()
        }

    }

    /**
     * Sets an image only when image33 is non-empty; otherwise the view keeps what it had. It needs
     * onCreateView to have run, because the portrait views are lateinit.
     */
    fun setPortrait(bean: LiveBean) {
        var anchorInfo = bean.anchorUserInfo
        if (anchorInfo != null && anchorInfo!!.portraitInfo != null && !TextUtils.isEmpty(anchorInfo!!.portraitInfo!!.image33)) {
            mAnchorPortrait!!.setImageURI(anchorInfo!!.portraitInfo!!.image33)
        }
        var userInfo = bean.loginUserInfo
        if (userInfo != null && userInfo!!.portraitInfo != null && !TextUtils.isEmpty(userInfo!!.portraitInfo!!.image33)) {
            mUserPortrait!!.setImageURI(userInfo!!.portraitInfo!!.image33)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here because the dialog window and its cancel listener are set up after the view.
        setupWindow()
        setDialogListener()
    }

    override fun onResume() {
        super.onResume()
        if (mEtInputBox != null) {
            // Posted so that focus and the keyboard request run after the box is attached and laid
            // out; the keyboard reopens on each resume.
            mEtInputBox.post {
                showInput(mEtInputBox)
            }
        }
    }

    override fun dismiss() {
        releaseBeforeDismiss()
        super.dismiss()
        // The listener receives the dialog instance; the cancel path in setDialogListener calls
        // the same listener.
        mDismissListener?.onDismiss(dialog)
    }

    override fun dismissAllowingStateLoss() {
        releaseBeforeDismiss()
        super.dismissAllowingStateLoss()
        mDismissListener?.onDismiss(dialog)
    }

    /**
     * Shared by both dismiss variants; it always reports a hide to mKeyboardListener, even if the
     * keyboard was never shown.
     */
    private fun releaseBeforeDismiss() {
        hideInput(mEtInputBox)
        isSoftKeyShowing = false
        mEmotionShowing = false
        mKeyboardListener?.onInputMethodHide()
    }

    private fun initEmotionPanel() {

        if (dialog != null && dialog!!.window != null) {
            val contentView = dialog!!.window!!.decorView.findViewById(android.R.id.content) as ViewGroup
            val softInputListener = object : SoftInputUtil.OnSoftInputShowingListener {
                // Each time the keyboard appears, its height is reported and the orientation
                // layout is applied again, which also replays the notice animation in portrait.
                override fun onSoftInputShowing(showing: Boolean) {
                    if (showing) {
                        isSoftKeyShowing = true
                        mKeyboardListener?.onInputMethodShow(SoftInputUtil.getSoftInputHeight(context))
                        adjustLandScapeInput()
                    } else {
                        isSoftKeyShowing = false
                        // When the keyboard hides because the emotion panel took its place, no
                        // hide is reported, so the host keeps its offset.
                        if (!mEmotionShowing) {
                            mKeyboardListener?.onInputMethodHide()
                        }
                    }
                }
            }
            var switchView: SPSwitchPanelLinearLayout = Emotion.setEmotionPanelAndInit(mDialogLayout as SPSwitchRootLinearLayout, activity, mIvSwitcher, mEtInputBox, LiveSdkRuntime.liveContext.isDebug, LiveSdkRuntime.liveContext.isNightMode, null, object : SPSwitchConflictUtil.SwitchClickListener {
                override fun onClickSwitch(v: View, switchToPanel: Boolean) {
                    if (switchToPanel) {
                        mEmotionShowing = true
                        SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_keyboard_icon)
                        // Opening the panel without the keyboard reports the keyboard height, so
                        // the host moves the same amount either way.
                        if (!isSoftKeyShowing) {
                            mKeyboardListener?.onInputMethodShow(SoftInputUtil.getSoftInputHeight(context))
                        }
                    } else {
                        mEmotionShowing = false
                        SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_emoji_switcher)
                    }
                }
            }, null)

            // This attach happens only when a dialog window exists; without it
            // mGlobalLayoutListener stays null.
            mGlobalLayoutListener = SoftInputUtil.attach(activity, contentView, switchView, softInputListener)
        }


        // In Tieba the emoji switcher is hidden, so the panel can't be opened from this button.
        if(LiveSdkRuntime.isTieba()) {
            mIvSwitcher?.run {
                visibility = View.GONE
            }
        }
    }
    /**
     * Landscape: one line, a 36 dp box inside a 110 dp row with 60 dp side padding, and no notice.
     * Portrait: multi-line text from the top, a 46 dp box inside a 120 dp row with 16 dp side
     * padding, and the notice if allowed.
     */
    private fun adjustLandScapeInput()
    {
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            mInputLayout.setPadding(LiveUIUtils.dp2px(60f),0,LiveUIUtils.dp2px(60f),0)
            mNoticeLayout.setVisibility(View.GONE)
            mEtInputBox.isSingleLine = true
            mEtInputBox.gravity =  Gravity.CENTER_VERTICAL
            val etLayScape = mEtInputBox.getLayoutParams()
            etLayScape.height = LiveUIUtils.dp2px(36f)
            mEtInputBox.layoutParams = etLayScape
            val lpScape = mInputLayout.getLayoutParams()
            lpScape.height = LiveUIUtils.dp2px(110f)
            mInputLayout.layoutParams = lpScape;
        }
        else
        {
            mEtInputBox.isSingleLine = false
            mEtInputBox.gravity = Gravity.TOP
            mInputLayout!!.setPadding(LiveUIUtils.dp2px(16f),0,LiveUIUtils.dp2px(16f),0)
            val etLayPort = mEtInputBox.getLayoutParams()
            etLayPort.height = LiveUIUtils.dp2px(46f)
            mEtInputBox.layoutParams = etLayPort;
            val lpPort = mInputLayout.getLayoutParams()
            lpPort.height = LiveUIUtils.dp2px(120f)
            mInputLayout.layoutParams = lpPort;
            val model = mModel
            if (!mIsNoticeClosed && model != null && !TextUtils.isEmpty(model.noticeText)) {

                mNoticeLayout.setVisibility(View.VISIBLE)

                var noticeText = model.noticeText
                noticeText?.let {

                  // At 50 or more characters the text is cut to 50 and "..." is added: 50
                  // characters become 53, 80 become 53, and 49 stay as they are.
                  if (it.length >= 50) {
                      noticeText = it.substring(0,50)+"...";//截取前50个字符，再拼接。
                    }
                    mNoticeText.text = noticeText

                    startNoticeShowAnim(mNoticeLayout);
                }
            }
            else
            {
                mNoticeLayout.setVisibility(View.GONE)
            }

        }
    }

    private fun startNoticeShowAnim(noticeLayout: View) {
        // Slides up from 250 dp below to 20 dp above the resting place, fading in at the same
        // time, then settles from -20 dp to 0 once the fade ends.
        val animatorSlide = ObjectAnimator.ofFloat(noticeLayout, "translationY", LiveUIUtils.dp2px(250F).toFloat(), (-LiveUIUtils.dp2px(20F)).toFloat())
        animatorSlide.setDuration(300)

        val animatorAlpha = ObjectAnimator.ofFloat(noticeLayout, "alpha", 0f, 1f)
        animatorAlpha.setDuration(300)

        val animatorOffset = ObjectAnimator.ofFloat(noticeLayout, "translationY", (-LiveUIUtils.dp2px(20F)).toFloat(), 0f)
        animatorOffset.setDuration(200)

        val set = AnimatorSet()
        set.play(animatorSlide)?.with(animatorAlpha)
        set.play(animatorOffset)?.after(animatorAlpha)
        // AnimatorSet.setDuration overrides every child, so the slide and the fade each take 500
        // ms and the settle takes another 500 ms, about 1 s in all.
        set.duration = 500
        set.start()
    }

    private fun setupWindow() {
        val window = dialog?.window
        // ADJUST_RESIZE shrinks the full-window dialog above the keyboard, so the bottom-anchored
        // input stays visible.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params

    }


    fun hideInput(v: View?) {
        val imm = LiveSdkRuntime.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when the input method is not active or no view is given.
        if (imm.isActive && v != null) {
            imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
        }
    }

    /**
     * onShowInput is called even when v is null and no keyboard was requested.
     */
    private fun showInput(v: View?) {
        v?.isFocusableInTouchMode = true
        v?.requestFocus()
        val imm = LiveSdkRuntime.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        v?.let {
            imm.showSoftInput(v, 0)
        }
        mListener?.onShowInput()
    }

    /**
     * With defaults 10 and 100: length 0 keeps the counter's space but hides it, 4 shows the
     * minimum hint formatted with 10, 57 shows "57/100", and 103 shows the over-length text with 3
     * and is the only case that clears activated.
     */
    fun changeWordLimitText(nowLength: Int) {
        mTvMinLengthText.visibility = View.VISIBLE;
        if (nowLength < MIN_NUMBERS) {
            var limitText =  resources.getString(R.string.liveshow_question_send_minlength_hint2)
            var limitText2 = String.format(limitText, MIN_NUMBERS)
            mTvMinLengthText.text =  limitText2
            mTvMinLengthText?.setActivated(true)
            if (nowLength == 0) {
                mTvMinLengthText.visibility = View.INVISIBLE;
            } else {
                mTvMinLengthText.visibility = View.VISIBLE;
            }

        } else if(nowLength <= MAX_NUMBERS) {
            mTvMinLengthText?.setText(""+nowLength +"/"+MAX_NUMBERS)
            mTvMinLengthText?.setActivated(true)
        } else {
            mTvMinLengthText.text = context?.resources?.getString(R.string.liveshow_question_send_over_length, nowLength -MAX_NUMBERS)
            mTvMinLengthText?.setActivated(false)
        }
    }

    /**
     * Both buttons change together whichever one is visible, so the style can change without
     * resyncing.
     */
    fun unableSendStatus() {
        mBtnPublish?.setActivated(false)
        mBtnPublishEc.isActivated = false
    }

    fun enableSendStatus() {
        mBtnPublish?.setActivated(true);
        mBtnPublishEc.isActivated = true
    }

    fun setInputDialogListener(listener: InputDialogListener) {
        mListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        mDismissListener = listener
    }

    /**
     * Stored only; the soft-input and panel callbacks in initEmotionPanel are what call it.
     */
    fun setOnKetBoardStatusChangeListener(listener: OnKeyBoardListener) {
        mKeyboardListener = listener
    }

    private fun setEditHint(hint: String) {
        mEtInputBox.setHint(hint)
        // The hint color comes from the skin, so it follows the current skin mode.
        mEtInputBox.setHintTextColor(SkinUtils.getColor(resources, R.color.liveshow_alc55))
    }

    fun getInputText(): String {
        return mEtInputBox?.getText().toString()
    }

    fun setIsSending(isSending: Boolean) {
        mIsSending = isSending
    }
    /**
     * Also set internally when the notice close button is tapped.
     */
    fun setIsNoticeClosed(isNoticeClosed: Boolean) {
        mIsNoticeClosed = isNoticeClosed
    }

    /**
     * mModel is read again on every portrait keyboard show, so a later call changes the notice
     * text but not the hint already set.
     */
    fun setInputModel(model: InputDialogModel) {
        mModel = model
    }

    fun updateUI() {
        // Returns without effect before the dialog exists or after the layout is gone.
        if (dialog == null) return
        if (mDialogLayout != null) {
            SkinUtils.setBackgroundResource(mInputLayout, R.drawable.liveshow_send_question_bg)
            SkinUtils.setViewTextColor(mEtInputBox, R.color.liveshow_alc51)
            SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_emoji_switcher)
            SkinUtils.setViewTextColor(mQuestionTips, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor( mBtnPublish,R.color.liveshow_send_msg_btn_txt_color)
            SkinUtils.setBackgroundColor( mBottomLine,R.color.liveshow_alc56)
            SkinUtils.setViewTextColor( mTvMinLengthText,R.color.liveshow_send_msg_lengthhint_txt_color)
        }

    }

    /**
     * The normal publish button's click listener is set in setSendListener; this only switches
     * visibility.
     */
    fun setNormalQuestionStyle() {
        mBtnPublish?.visibility = View.VISIBLE
        mQuestionTips.visibility = View.VISIBLE
        mBtnPublishEc.visibility = View.GONE
        mQuestionTag.visibility = View.VISIBLE
        mEcQuestionTag.visibility = View.GONE
    }

    fun setEcWhitelistQuestionStyle()
    {
        mBtnPublish?.visibility = View.GONE
        mQuestionTips.visibility = View.GONE
        mBtnPublishEc.visibility = View.VISIBLE;
        mQuestionTag.visibility = View.GONE
        mEcQuestionTag.visibility = View.VISIBLE

        // Only the whitelist style wires the Ec button, so in normal mode it has no click handler.
        mBtnPublishEc.setOnClickListener(  View.OnClickListener {
                    mListener?.onPublishClicked(mBtnPublishEc)
                    })
    }

    private fun setPlaceHolderListener() {
        // Tapping the area above the input closes the dialog, even after state has been saved.
        mPlaceHolder.setOnClickListener { v -> dismissAllowingStateLoss() }
    }

    private fun setDialogListener() {
        dialog?.let {
            // Forwards to the fragment's own onCancel and then tells mDismissListener, so a cancel
            // and a dismiss look the same to the host.
            it.setOnCancelListener { d ->
                this@SendQuestionDialog.onCancel(d)
                mDismissListener?.onDismiss(d)
            }
        }
    }

    private fun setSendListener() {
        mBtnPublish.setOnClickListener { v -> mListener?.onPublishClicked(mBtnPublish) }
    }

    private fun setInputListener() {
        mEtInputBox.setOnClickListener {
            mEtInputBox.setCursorVisible(true)
            // When the panel is showing, a tap on the box switches back to the keyboard after 80
            // ms and restores the emoji icon.
            if (mEmotionShowing) {
                mEmotionShowing = false
                SoftInputUtil.showSoftInputDelay(mEtInputBox, 80)
                SkinUtils.setImageResource(mIvSwitcher, R.drawable.liveshow_emoji_switcher)
            }
        }
    }

    private fun handlerUiStyle() {
        var hint: String? = null
        mModel?.let {
            val defaultHint: String?
            if (it.sendType == 1 && !TextUtils.isEmpty(it.name)) {
                defaultHint = resources.getString(R.string.liveshow_send_ate_text) + it.name + ":"
            } else {
                defaultHint = it.defaultHint
            }
            hint = defaultHint
        }
        if (TextUtils.isEmpty(hint)) {
            hint = resources.getString(R.string.liveshow_ask_answer_send_msg_edit_hint)
        }
        setEditHint(hint ?: "")
    }

    override fun onDestroyView() {
        // Releases the edit box while its view still exists.
        mEtInputBox?.release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        val activity = activity
        activity?.let {
            // Detaches before super.onDestroy while the activity is still reachable; a null
            // listener is passed through if attach never ran.
            SoftInputUtil.detach(it, mGlobalLayoutListener)
        }
        super.onDestroy()
        // Closes the shared emotion panel and drops the host callbacks so none of them fire after
        // destruction.
        BDEmotionPanelManager.getInstance().dismiss()
        mListener = null
        mKeyboardListener = null
        mDismissListener = null
        mEtInputBox?.release()
    }

    fun clearClipboard() {
        mEtInputBox?.clearClipboard()
    }

    companion object {
        /**
         * Shared across instances; onViewCreated resets them to 10 and 100, or to 5 and 40 for
         * whitelist dialogs.
         */
        var MIN_NUMBERS = 10
        var MAX_NUMBERS = 100
    }

}
