/*
 * Runs the question-input box of a live room as a plugin that listens to the shared LiveState
 * store. A RequestShowQuestionInput action opens a SendQuestionDialog. Pressing publish checks the
 * length and the login, cleans the text and dispatches SendQuestionInput. The plugin receives that
 * action itself and turns it into a Questioning request tagged "normal". QuestioningResultSuccess
 * or QuestioningResultError then resets the sending state and shows a toast; results tagged
 * "queryAsk" only show toasts. The fields sendType, liveMessage, isSending, isSendClicked and
 * needShowAskAnswerPage carry state between these steps, and onCreate must run before any action
 * arrives so that store is set.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.ImageAudioMsg
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.toast.ToastClickListener
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LivePermission
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.SendQuestionDialog

class SendQuestionPlugin : AbsPlugin(), View.OnClickListener, Subscriber<LiveState> {

    /**
     * Assigned in onCreate from the plugin manager; every dispatch is a no-op while it is null.
     */
    var store: Store<LiveState>? = null

    private fun isLiveShopGoodWhiteList(): Boolean {
        return store?.state?.liveBean?.isLiveShopGoodWhiteList() ?: false
    }

    private var inputDialog: SendQuestionDialog? = null

    /**
     * The type and reply target of the dialog that is open; a resend after login and a publish
     * both reuse them.
     */
    private var sendType: Int = 0
    private var liveMessage: LiveMessageBean? = null

    private var liveBean: LiveBean? = null
    private var isSending = false
    /**
     * Set when publish is pressed while logged out, so that the next ResSuccess with a login can
     * resend the pending text once.
     */
    private var isSendClicked = false
    private var mToast: Toast? = null
    // 输入框出现的源
    private var currentSource = ""
    // 输入框公告
    private var noticeText = ""
    // 输入框提示文案
    private var inputHintText = ""
    // 输入框关闭时是否展示问答页面
    private var needShowAskAnswerPage = true

    /**
     * Subscribing here is what routes every later action into subscribe.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * Unsubscribes before destroying the dialog, so no late action can reach a dialog that has
     * been torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        inputDialog?.onDestroy()
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // liveBean changes only when canEnter passes; otherwise the previous bean is kept.
                if(state.canEnter()) {
                    liveBean = (state.action as LiveAction.CoreAction.ResSuccess).data
                }
                if (inputDialog?.isVisible == true) {
                    if (liveBean == null) {
                        return
                    }
                    // The flag is cleared on both branches, so a login that fails or is skipped
                    // never causes a later, unexpected resend.
                    if (state.isLogin && isSendClicked) {
                        isSendClicked = false
                        sendMessage(sendType, liveMessage, null)
                    } else {
                        isSendClicked = false
                    }
                }
            }
            is LiveAction.InputAction.RequestShowQuestionInput -> {
                val action = state.action as LiveAction.InputAction.RequestShowQuestionInput
                currentSource = action.source
                showInputDialog(action.type, state.liveBean?.liveImBean?.commentTips, action.replay)
            }

            is LiveAction.InputAction.UpdateSendQuestionStatus -> {
                val isSending = (state.action as LiveAction.InputAction.UpdateSendQuestionStatus).isSending
                if (isSending) {
                    unableSendStatus()
                }
                setIsSending(isSending)
            }

            is LiveAction.InputAction.SendQuestionInput -> {
                // This action is dispatched by sendMessageContent in this same class, so the text
                // reaching here has already been cleaned once.
                state.action.let {
                    sendMessage(it.inputText, it.type, it.atInfo, it.msg)
                }
            }

            is LiveAction.IMAction.IMPushLiveClose -> {
                needShowAskAnswerPage = false
                dismissDialog()
                inputDialog?.setIsNoticeClosed(false)
            }

            is LiveAction.LiveAskAnswerPageAction.CloseAskAnswer ->  {
                needShowAskAnswerPage = false
                dismissDialog()
            }

            is LiveAction.CoreAction.Detach -> {
                needShowAskAnswerPage = true
                isSendClicked = false
                inputHintText = ""
                noticeText = ""
                clearClipboard()
                inputDialog?.setIsNoticeClosed(false)
            }

            is LiveAction.InputAction.QuestioningResultSuccess -> {
                // "normal" results belong to sends made from this dialog, while "queryAsk" results
                // come from another caller and only produce toasts.
                if (TextUtils.equals(state.action.source, "normal")) {
                    onSendQuestioningResult(true, -1)
                } else if (TextUtils.equals(state.action.source, "queryAsk")) {
                    if (liveBean?.isConsultLive() == true) {
                        ToastUtils.show(R.string.liveshow_ask_answer_consult_ask_success)
                    } else {
                        ToastUtils.showComposeToast(
                            context,
                            "提问成功",
                            "查看",
                            2,
                            object: ToastClickListener {
                                override fun onClick() {
                                    store?.dispatch(LiveAction.LiveAskAnswerPageAction.RequestShowAskAnswerPage(""))
                                }
                            }
                        )
                    }
                }
            }

            is LiveAction.InputAction.QuestioningResultError -> {
                if (TextUtils.equals(state.action.source, "normal")) {
                    onSendQuestioningResult(false, state.action.errorType)
                } else if (TextUtils.equals(state.action.source, "queryAsk")) {
                    // Error types 1, 2 and 3 map to failed, limited and duplicate toasts; any
                    // other type is silent.
                    when (state.action.errorType) {
                        1 -> {
                            ToastUtils.show(R.string.liveshow_ask_answer_ask_failed)
                        }
                        2 -> {
                            ToastUtils.show(R.string.liveshow_ask_answer_ask_limited)
                        }
                        3 -> {
                            ToastUtils.show(R.string.liveshow_ask_answer_ask_duplicate)
                        }
                        else -> {}
                    }
                }
            }

            is LiveAction.InputAction.QuestioningInputTips -> {
                // Clearing inputHintText makes the next dialog fall back to the resource hint
                // while showing the new notice.
                noticeText = state.action.noticeText
                inputHintText = ""
            }
            else -> {}
        }
    }

    /**
     * needShowAskAnswerPage is cleared first so that the dismiss listener does not reopen the
     * ask-answer page, and fromConfig keeps the dialog reference.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        needShowAskAnswerPage = false
        dismissDialog(true)
    }

    /**
     * A new dialog is created only when none exists or when sendType is REPLNORMAL; in that case
     * the old dialog is dismissed first. Otherwise the same instance is reconfigured.
     */
    private fun showInputDialog(sendType: Int, defaultHint: String?, info: LiveMessageBean?) {
        needShowAskAnswerPage = true
        liveMessage = info
        this.sendType = sendType
        if (inputDialog == null || sendType == REPLNORMAL) {
            dismissDialog()
            inputDialog = SendQuestionDialog()
        }
        inputDialog?.isCancelable = false
        inputDialog?.setInputDialogListener(inputDialogListener)
        inputDialog?.isLiveShopGoodWhiteList = isLiveShopGoodWhiteList()
        // This lambda captures the sendType parameter, not the field. The dialog is forgotten on
        // close only for REPLNORMAL or while a send is in flight, so any other dialog is reused on
        // the next open.
        inputDialog?.setDismissListener {
            if (sendType == REPLNORMAL || isSending) {
                inputDialog = null
            }
            if (needShowAskAnswerPage) {
                store?.dispatch(LiveAction.LiveAskAnswerPageAction.RequestShowAskAnswerPage(""))
            }
        }
        inputDialog?.setOnKetBoardStatusChangeListener(keyboardChangeListener)
        // The reply name is the name of the message being answered, or empty for a new question.
        val replayer = if (info != null) info.name else ""
        val defaultHint = context.getString(R.string.liveshow_ask_answer_send_msg_edit_hint)
        // The hint is inputHintText when it is non-empty, else the string resource; noticeText
        // comes from the latest QuestioningInputTips.
        inputDialog?.setInputModel(SendQuestionDialog.InputDialogModel(
            sendType,
            replayer,
            if(!TextUtils.isEmpty(inputHintText)) {inputHintText} else defaultHint,
            noticeText
        ))
        if (context is FragmentActivity) {
            val activity = context as FragmentActivity
            val mFragmentManager = activity.supportFragmentManager
            // Flushing pending transactions first makes isAdded current, so a quick second request
            // cannot show the same fragment twice.
            mFragmentManager.executePendingTransactions()
            inputDialog?.let {
                if (!it.isAdded) {
                    val transaction = mFragmentManager.beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    it.show(transaction, "ft")
                }
            }
        }
    }

    private fun sendMessage(type: Int, atInfo: LiveMessageBean?, msg: ImageAudioMsg?) {
        sendMessageContent(getInputText(), type, atInfo, msg)
    }

    /**
     * Only one of text or media needs to be present. For example, whitespace-only text with a null
     * msg becomes "" and is dropped without a toast.
     */
    private fun sendMessageContent(content: String?, type: Int, atInfo: LiveMessageBean?, msg: ImageAudioMsg?) {
        val inputText = filterEmoji(replaceBlank(content))
        if (TextUtils.isEmpty(inputText) && null == msg) {//空消息筛选掉
            return
        }
        store?.dispatch(LiveAction.InputAction.SendQuestionInput(inputText, type, atInfo, msg))
    }

    /**
     * The button and flag are reset for both outcomes. sendTimeClear runs on every failure, while
     * sendTimeSave ran in sendMessage when the request was dispatched.
     */
    private fun onSendQuestioningResult(success: Boolean, errorType: Int) {
        ableSendStatus()
        setIsSending(false)
        if (!success) {
            if (errorType == 1) {
                ToastUtils.show(R.string.liveshow_ask_answer_ask_failed)
            } else if (errorType == 2) {
                ToastUtils.show(R.string.liveshow_ask_answer_ask_limited)
            }
            LivePermission.getInstance().sendTimeClear()
        } else {
            ToastUtils.show(R.string.liveshow_ask_answer_ask_success_wait)
            hideInput()
            dismissDialog()
        }
    }

    private fun toLogin() {
        store?.dispatch(LiveAction.IMAction.SendLogin)
    }

    //去除首尾空白和换行符
    private fun replaceBlank(str: String?): String {
        var dest = ""
        if (str != null) {
            dest = str.trim().replace("\n", "")
        }

        return dest
    }

    //过滤emoji
    private fun filterEmoji(source: String): String {
        // Drops every char whose type is SURROGATE or OTHER_SYMBOL, so the halves of any
        // supplementary character are removed one by one, and then applies the regex pass.
        if (!TextUtils.isEmpty(source)) {
            val buf = StringBuilder()
            source.forEach {
                if (!isEmojiCharacter(it)) {
                    buf.append(it)
                }
            }
            return buf.toString().filterEmoji("")
        }

        return source
    }

    private fun isEmojiCharacter(codePoint: Char): Boolean {
        return Character.getType(codePoint) == Character.SURROGATE.toInt()
                ||Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt()
    }

    /**
     * Each regex match is replaced with slipStr, which is empty at the only call site, so matches
     * are deleted.
     */
    private fun String.filterEmoji(slipStr: String): String {
        val emojiRegex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"

        return let {
            if (!TextUtils.isEmpty(this)) {
                emojiRegex.toRegex().replace(this, slipStr)
            } else {
                this
            }
        }
    }

    /**
     * Keeps the field, which the dismiss listener reads, in step with the dialog's own sending
     * flag.
     */
    private fun setIsSending(isSending: Boolean) {
        this.isSending = isSending
        inputDialog?.setIsSending(isSending)
    }

    private fun unableSendStatus() {
        inputDialog?.unableSendStatus()
    }

    private fun ableSendStatus() {
        inputDialog?.enableSendStatus()
    }

    private val keyboardChangeListener = object : SendQuestionDialog.OnKeyBoardListener {
        override fun onInputMethodShow(inputMethodHeight: Int) {

        }

        // The source recorded on opening lasts only until the keyboard hides.
        override fun onInputMethodHide() {
            currentSource = ""
        }
    }

    private val inputDialogListener: SendQuestionDialog.InputDialogListener =
        object : SendQuestionDialog.InputDialogListener {
            // The click is reported before validation, so rejected presses are counted too.
            override fun onPublishClicked(view: View) {
                store?.dispatch(LiveAction.LiveAskAnswerPageAction.ClickSendQuestionButton)
                val text = getInputText()
                // Length is checked on the raw text before cleaning, so text that passes here can
                // still be dropped later when it is all spaces or symbols.
                if (TextUtils.isEmpty(text) || text.length < SendQuestionDialog.MIN_NUMBERS) {
                    val min = context.getString(R.string.liveshow_sendmsg_lowlimit_toast, SendQuestionDialog.MIN_NUMBERS.toString())
                    ToastUtils.show(min)
                    return
                } else if (text.length > SendQuestionDialog.MAX_NUMBERS) {
                    val max = context.getString(R.string.liveshow_sendmsg_uplimit_toast, SendQuestionDialog.MAX_NUMBERS.toString())
                    ToastUtils.show(max)
                    return
                }
                // The mute check runs only once a room bean is known; a muted user returns
                // silently and the dialog stays open.
                if (AccountManager.isLogin()) {
                    //禁言判断
                    if (liveBean != null && !LivePermission.getInstance().canSendMessage()) {
                        return
                    }
                    sendMessage(sendType, liveMessage, null)
                } else {
                    // The keyboard is hidden before the login request; the text remains in the
                    // dialog for the resend.
                    hideInput()
                    isSendClicked = true
                    toLogin()
                }
            }

            override fun onShowInput() {
                store?.state?.liveBean?.let {
                    inputDialog?.setPortrait(it)
                }
            }

            // Shortcut phrases skip the length checks and, when logged out, do not set
            // isSendClicked, so they are not resent after login.
            override fun onClickShortCutChat(chatMsg: String, position: Int) {
                store?.dispatch(
                    LiveAction.CommonbarUbcAction.ShortCutChatReportAction(
                        LiveUbc.UBC_CLICK,
                        position,
                        chatMsg
                    )
                )
                if (AccountManager.isLogin()) {
                    //禁言判断
                    if (liveBean != null && !LivePermission.getInstance().canSendMessage()) {
                        return
                    }
                    sendMessageContent(chatMsg, sendType, liveMessage, null)
                } else {
                    hideInput()
                    toLogin()
                }
            }

            override fun onShowShortCutChat(chatMsg: String, idx: Int) {
                store?.dispatch(
                    LiveAction.CommonbarUbcAction.ShortCutChatReportAction(
                        LiveUbc.UBC_SHOW,
                        idx,
                        chatMsg
                    )
                )
            }
        }

    private fun getInputText(): String {
        return inputDialog?.getInputText() ?: ""
    }

    /**
     * Acts only on a visible dialog; a hidden dialog keeps its reference. fromConfig keeps the
     * instance after a configuration change.
     */
    private fun dismissDialog(fromConfig: Boolean = false) {
        if (inputDialog?.isVisible == true) {
            inputDialog?.dismissAllowingStateLoss()
            if (!fromConfig) {
                inputDialog = null
            }
        }
    }

    /**
     * Drops the reference after clearing, so the next show builds a fresh dialog.
     */
    private fun clearClipboard() {
        inputDialog?.let {
            it.clearClipboard()
            inputDialog = null
        }
    }

    /**
     * 隐藏软键盘
     */
    fun hideInput() {
        inputDialog?.hideInput(null)
    }

    /**
     * Cleans the text a second time, then marks sending through the store, so the subscribe branch
     * locks the button. Questioning is dispatched only when the state has a room bean, but the
     * finish notice and sendTimeSave run either way.
     */
    private fun sendMessage(inputText: String?, type: Int, atInfo: LiveMessageBean?, msg: ImageAudioMsg?) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            ToastUtils.show(R.string.liveshow_error_network)
            return
        }
        val content = filterEmoji(replaceBlank(inputText))
        if (TextUtils.isEmpty(content) && null == msg) {//空消息筛选掉
            return
        }
        store?.dispatch(LiveAction.InputAction.UpdateSendQuestionStatus(true))
        store?.state?.liveBean?.let { bean ->
            store?.dispatch(
                LiveAction.InputAction.Questioning(
                    bean.roomId,
                    store?.state?.liveBean?.anchorUserInfo?.uid.toString(),
                    content,
                    "normal"
                )
            )
        }
        store?.dispatch(LiveAction.IMAction.NotifySendMsgFinish)
        LivePermission.getInstance().sendTimeSave()
    }

    override fun onClick(v: View?) {

    }

    interface OnCallBackListener {
        fun onClick()
    }

    companion object {
        /**
         * sendType values; REPLNORMAL is the one that forces a new dialog and clears it on
         * dismiss.
         */
        const val NORMAL = 0
        const val REPLNORMAL = 1
        const val REPLYROBOT = 2
        const val QUESTION = 3
    }
}
