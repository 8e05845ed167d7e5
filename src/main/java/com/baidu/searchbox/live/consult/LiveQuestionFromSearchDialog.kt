/*
 * A question dialog that opens prefilled with a suggested question and sends the edited text for
 * the room's anchor to answer. Tapping the input switches from a bottom bar to an edit panel,
 * shows the keyboard and turns on a live length counter, and the panel's size and background
 * follow screen orientation, both when the window is set up and when the keyboard hides. Either
 * publish button runs one send routine that checks network, length and login, then dispatches a
 * request into a private LiveStore. A store subscription turns the question result into a toast
 * and clears the in-flight flag, and dismisses on success. Callers register the dismiss, keyboard,
 * input-click and login listeners through setters.
 */
package com.baidu.searchbox.live.consult

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment

import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Subscription
import com.baidu.live.chat.action.AskAction
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.api.imx.listener.KeyboardChangeListener
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams
import com.baidu.searchbox.live.qa.model.LiveAskAnswerMiddleware
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.BDCommentEditText
import com.facebook.drawee.view.SimpleDraweeView

/**
 * question fills the input box, anchorAvatar and the account portrait fill the two avatar views,
 * and roomId goes into every request. The class is its own KeyboardChangeListener callback through
 * onKeyboardChange.
 */
class LiveQuestionFromSearchDialog(
    private val question: String,
    private val anchorAvatar: String?,
    private val roomId: String,
) :
    DialogFragment(), KeyboardChangeListener.KeyBoardListener {
    companion object {
        /**
         * MIN_NUMBERS and MAX_NUMBERS are both inclusive bounds, shared by the send check and the
         * counter text.
         */
        const val MAX_NUMBERS: Int = 40
        const val MIN_NUMBERS: Int = 5

    }

    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var mKeyboardListener: OnKeyBoardListener? = null

    private var mOnInputClickListener: OnInputClickListener? = null
    private var keyboardChangeListener: KeyboardChangeListener? = null
    /**
     * Only showInput sets this to true, and nothing resets it. Until then changeWordLimitText
     * returns at once, so the counter stays hidden.
     */
    private var isEditState: Boolean = false

    /**
     * Kept so onDestroy can cancel the store subscription.
     */
    private var unSubscribe: Subscription? = null

    private val selfAvatar: String? by lazy {
        AccountManager.getAccount()?.protrait
    }

    /**
     * Built on first use, which is the subscribe call in onViewCreated. Each dialog gets its own
     * store with the ask/answer middleware, and the login flag is taken once when the store is
     * built.
     */
    private val store by lazy {
        val initialState = LiveState(
            "",
            isLogin = AccountManager.isLogin(),
            emptyMap()
        )
        val store = LiveStore(
            state = initialState
        )
        store.addMiddleware(LiveAskAnswerMiddleware())
        store
    }

    private var mGoLoginListener: GoLoginListener? = null
    private var isSending: Boolean = false

    private val mBackListener = object : BDCommentEditText.BDCommitBackListener {
        // Back from inside the edit text closes the whole dialog rather than only the keyboard.
        override fun back(editText: EditText) {
            dismiss()
        }
    }
    private val mInputWatcher = object : TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Counts UTF-16 chars, the same measure the send check uses on the text.
            val nowLength: Int = text.toString().length
            changeWordLimitText(nowLength)
        }

        override fun afterTextChanged(
            s: Editable,
        ) {
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.liveshow_dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.liveshow_send_question_dialog_layout_from_search,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watcher is attached before setText at the end of this method, so the prefill fires
        // it, but isEditState is still false and no counter shows.
        requireView().findViewById<BDCommentEditText>(R.id.mEtInputBox).addTextChangedListener(mInputWatcher)
        requireView().findViewById<BDCommentEditText>(R.id.mEtInputBox).setBackListener(mBackListener)
        // The first tap moves from the bottom state to the input state. In landscape the panel
        // widens to full width with the portrait background, and in portrait it becomes 132dp
        // tall. The cast holds because setupWindow has already given mInputLayout RelativeLayout
        // params.
        requireView().findViewById<BDCommentEditText>(R.id.mEtInputBox).setOnClickListener { v ->
            requireView().findViewById<Group>(R.id.group_bottom_state).visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_input_state).visibility = View.VISIBLE
            //处理横竖屏的UI变化
            val isLandscape =
                ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
            val inputLayoutParams = requireView().findViewById<ConstraintLayout>(R.id.mInputLayout).layoutParams as RelativeLayout.LayoutParams
            if (isLandscape) {
                inputLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                requireView().findViewById<ConstraintLayout>(R.id.mInputLayout)
                    .setBackgroundResource(R.drawable.liveshow_send_question_bg)
            } else {
                inputLayoutParams.height = LiveUIUtils.dp2px(132F)
            }
            requireView().findViewById<ConstraintLayout>(R.id.mInputLayout).layoutParams = inputLayoutParams
            showInput(v)
            // Listeners are told after the keyboard is requested.
            mOnInputClickListener?.onClick()
        }
        requireView().findViewById<BDCommentEditText>(R.id.mEtInputBox).setText(question)

        requireView().findViewById<SimpleDraweeView>(R.id.mUserPortrait).setImageURI(
            selfAvatar
        )
        requireView().findViewById<SimpleDraweeView>(R.id.mAnchorPortrait)
            .setImageURI(anchorAvatar)
        // A tap on the root area outside the panel dismisses the dialog.
        requireView().findViewById<RelativeLayout>(R.id.mInputRoot).setOnClickListener {
            dismiss()
        }
        // One routine for both publish buttons. The checks run in order: in-flight flag, network,
        // length, then login. A check that fails returns without sending.
        val send = {
            if (!isSending) {
                // context is null once the fragment is detached, which is handled the same as
                // having no network.
                if (context == null || !NetWorkUtils.isNetworkConnected(context)) {
                    ToastUtils.show(R.string.liveshow_error_network)
                } else {
                    // This shadows the constructor's question, so the current edited text is sent
                    // and not the prefill.
                    val question = requireView().findViewById<BDCommentEditText>(R.id.mEtInputBox).text.toString()
                    val params = LiveAskAnswerParams.QuestioningParams(
                        roomId = roomId,
                        authorId = store.state?.liveBean?.anchorUserInfo?.uid.toString(),
                        content = question,
                        source = "queryAsk",
                    )
                    val action = LiveAction.RequestAction(
                        params
                    )
                    // Lengths outside MIN_NUMBERS..MAX_NUMBERS are not sent. When logged in,
                    // isSending is set before dispatch and is cleared by a question result or an
                    // answer-show action. While it is true, send() does nothing.
                    if (question.length !in MIN_NUMBERS..MAX_NUMBERS) {
                    } else if (AccountManager.isLogin()) {
                        isSending = true
                        store.dispatch(action)
                    } else {
                        // isSending stays false here, so the user can send again after logging in.
                        mGoLoginListener?.goLogin()
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.mBtnPublish).setOnClickListener {
            send()
        }
        requireView().findViewById<TextView>(R.id.mBtnPublishBottom).setOnClickListener {
            send()
        }

        // Each state the store emits carries its last action, and only the three action types
        // below are handled.
        unSubscribe = store.subscribe(object : Subscriber<LiveState> {
            override fun subscribe(state: LiveState) {

                val action = state.action
                if (action is LiveAction.InputAction.QuestioningResultSuccess) {
                    isSending = false
                    ToastUtils.show(R.string.liveshow_ask_answer_ask_success_wait)
                    dismiss()
                } else if (action is LiveAction.InputAction.QuestioningResultError) {
                    isSending = false
                    // errorType 1 shows the generic failure and 2 the limit message. Any other
                    // value only clears isSending, with no toast.
                    when (action.errorType) {
                        1 -> {
                            ToastUtils.show(R.string.liveshow_ask_answer_ask_failed)
                        }

                        2 -> {
                            ToastUtils.show(R.string.liveshow_ask_answer_ask_limited)
                        }

                    }

                } else if (action is AskAction.AskAnswerShow) {
                    isSending = false
                }
            }

        })

    }

    /**
     * Runs after onViewCreated, and setupWindow needs both the dialog window and requireView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWindow()
        setDialogListener()
        //软键盘列表变化监听,键盘显示或者隐藏时获取高度
        initSoftInputShowingListener()
    }

    override fun dismiss() {
        // Hides the keyboard while the view still exists, then dismisses, then notifies the
        // dismiss listener.
        releaseBeforeDismiss()
        super.dismiss()
        mDismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        //移除对其的引用，以免持有导致内存泄露
        view?.findViewById<BDCommentEditText>(R.id.mEtInputBox)?.release()
        super.onDestroyView()
    }

    /**
     * Cancelling the subscription stops later store states from reaching this fragment, and
     * destroy detaches the keyboard listener from the content view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mKeyboardListener = null
        mDismissListener = null

        unSubscribe?.cancel()
        unSubscribe = null
        keyboardChangeListener?.destroy()
    }

    /**
     * The window covers the whole screen with adjustResize, and only mInputLayout shows the panel.
     * Landscape gives a 360dp-wide panel aligned to the end, and portrait a full-width 175dp panel
     * aligned to the bottom.
     */
    private fun setupWindow() {
        var mWindowParams: WindowManager.LayoutParams?
        val window = dialog?.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mWindowParams = window?.attributes

        val width360dp = DeviceUtil.ScreenInfo.dp2px(context, 360F)
        val isLandscape =
            ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            mWindowParams?.gravity = Gravity.END
            val inputParams = RelativeLayout.LayoutParams(width360dp, ViewGroup.LayoutParams.MATCH_PARENT)
            inputParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            requireView().findViewById<ConstraintLayout>(R.id.mInputLayout).layoutParams = inputParams
            requireView().findViewById<ConstraintLayout>(R.id.mInputLayout)
                .setBackgroundResource(R.drawable.liveshow_send_question_landscape_bg)
        } else {
            val height292dp = DeviceUtil.ScreenInfo.dp2px(context, 175F)
            mWindowParams?.gravity = Gravity.BOTTOM
            val inputParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height292dp)
            inputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            requireView().findViewById<ConstraintLayout>(R.id.mInputLayout).layoutParams = inputParams
            requireView().findViewById<ConstraintLayout>(R.id.mInputLayout)
                .setBackgroundResource(R.drawable.liveshow_send_question_bg)
        }

        mWindowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindowParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        window?.attributes = mWindowParams
        window?.setWindowAnimations(R.style.liveshow_dialog_anim)
    }

    /**
     * 监听软键盘的显隐
     */
    private fun initSoftInputShowingListener() {
        // Without a window or activity no keyboard listener is made, and keyboardChangeListener
        // stays null.
        if (dialog == null || dialog?.window == null || activity == null) {
            return
        }

        // Watches the dialog's content view, since this is the view adjustResize changes when the
        // keyboard opens.
        val contentView = dialog?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content) as ViewGroup
        keyboardChangeListener = KeyboardChangeListener(contentView)
        keyboardChangeListener?.setKeyBoardListener(this)
    }

    /**
     * 键盘变化回调：键盘收起后在横屏下重新设置布局和背景.
     *
     * @param isShow         是否显示
     * @param keyboardHeight 键盘高度
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        // A shown keyboard only forwards its height. A hidden one in landscape puts back the 360dp
        // end-aligned panel and its landscape background, undoing the full width set on the input
        // tap. Portrait layout is left as the tap set it.
        if (isShow) {
            mKeyboardListener?.onInputMethodShow(keyboardHeight)
        } else {
            val isLandscape =
                ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) {
                //键盘收起后重设横屏布局与背景
                val width360dp = DeviceUtil.ScreenInfo.dp2px(context, 360F)
                val inputParams = RelativeLayout.LayoutParams(width360dp, ViewGroup.LayoutParams.MATCH_PARENT)
                inputParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                requireView().findViewById<ConstraintLayout>(R.id.mInputLayout).layoutParams = inputParams
                requireView().findViewById<ConstraintLayout>(R.id.mInputLayout)
                    .setBackgroundResource(R.drawable.liveshow_send_question_landscape_bg)

            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    fun hideInput(view: View?) {
        val imm = LiveSdkRuntime.appContext?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Uses the view's window token, so any view in the dialog's window works.
        if (imm.isActive && view != null) {
            imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
        }
    }

    /**
     * 输入框被点中
     *
     * @param view 点击列的view
     */
    private fun showInput(view: View?) {
        // Focus is taken before showSoftInput, because the keyboard attaches to the focused view.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        val imm = LiveSdkRuntime.appContext?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        if (view != null) {
            // This turns on the counter, which first appears on the next text change.
            isEditState = true
            imm.showSoftInput(view, 0)
        }
    }

    private fun setDialogListener() {
        // Covers dismissals that skip the overridden dismiss(), such as the system cancelling the
        // dialog.
        dialog?.setOnDismissListener {
            mDismissListener?.onDismiss(dialog)
        }
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        mDismissListener = listener
    }

    /**
     * The stored listener gets keyboard heights from onKeyboardChange and a hide call from
     * releaseBeforeDismiss.
     */
    fun setOnKetBoardStatusChangeListener(listener: OnKeyBoardListener) {
        mKeyboardListener = listener
    }

    fun setOnInputClickListener(listener: OnInputClickListener) {
        mOnInputClickListener = listener
    }

    fun setGoLoginListener(listener: GoLoginListener){
        mGoLoginListener = listener
    }

    /**
     * Keeps the publish button's activated state and the counter in step with the length. At 3
     * chars the button is inactive and the hint is formatted with 5. At 12 it is active and shows
     * "12/40". At 45 it is inactive and the over-length text gets 5.
     */
    private fun changeWordLimitText(nowLength: Int) {
        if (!isEditState) {
            return
        }
        requireView().findViewById<TextView>(R.id.mTvMinLengthText).visibility = View.VISIBLE
        if (nowLength < MIN_NUMBERS) {
            requireView().findViewById<TextView>(R.id.mBtnPublish).setActivated(false)
            val format: String = resources
                .getString(R.string.liveshow_question_send_minlength_hint2)
            val hint: String = String.format(format, MIN_NUMBERS)
            requireView().findViewById<TextView>(R.id.mTvMinLengthText).text = hint
        } else if (nowLength <= MAX_NUMBERS) {
            requireView().findViewById<TextView>(R.id.mBtnPublish).setActivated(true)
            requireView().findViewById<TextView>(R.id.mTvMinLengthText)?.text = "$nowLength/$MAX_NUMBERS"
        } else {
            requireView().findViewById<TextView>(R.id.mBtnPublish).setActivated(false)
            requireView().findViewById<TextView>(R.id.mTvMinLengthText).text = context?.resources
                ?.getString(R.string.liveshow_question_send_over_length, nowLength - MAX_NUMBERS)
        }
    }

    private fun releaseBeforeDismiss() {
        // Called from dismiss() and needs the view to still be attached.
        hideInput(requireView().findViewById<BDCommentEditText>(R.id.mEtInputBox))
        mKeyboardListener?.onInputMethodHide()
    }

    /**
     * onInputMethodShow gets the height from KeyboardChangeListener. onInputMethodHide fires on
     * dismiss, not when the keyboard hides.
     */
    interface OnKeyBoardListener {
        fun onInputMethodHide();
        fun onInputMethodShow(height: Int);
    }

    interface OnInputClickListener {
        fun onClick()
    }

    /**
     * Called by send when the user is not logged in, and the dialog stays open.
     */
    interface GoLoginListener {
        fun goLogin()
    }

}
