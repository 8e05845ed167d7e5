/*
 * Runs the live-room comment input. It listens to store state, opens a SendMessageDialog on
 * request, checks and builds outgoing messages, and dispatches them through the store. Control
 * starts in subscribe, which reacts to show requests, send inputs, send results, and consult or
 * color-barrage results that toggle dialog widgets. The dialog calls back through
 * inputDialogListener and keyboardChangeListener. A send goes from publish click to a SendInput
 * dispatch, back into subscribe, and then to the four-argument sendMessage. The fields liveBean,
 * sendType, liveMessage, mResp and the shortcut-chat pair carry state between these steps.
 * onCreate must subscribe before anything arrives.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.utils.CollectionUtils
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.api.imx.mode.ImageAudioMsg
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.api.imx.mode.LiveSendMessage
import com.baidu.searchbox.live.collegeentranceexamination.model.CollegeEntranceExaminationAction
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListParams
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.LivePermission
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.SendMessageDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SendMessagePlugin : AbsPlugin(), View.OnClickListener, Subscriber<LiveState> {
    /**
     * Stays null until onCreate, so every dispatch before then does nothing because each call goes
     * through ?. on this field.
     */
    var store: Store<LiveState>? = null

    /**
     * Reused across openings except for sendType 1. It is set to null by dismissDialog, onDestroy
     * and, in some cases, the dismiss listener.
     */
    private var inputDialog: SendMessageDialog? = null
    /**
     * Reply target from the last show request. It travels as atInfo into the message's
     * liveMessageBean and expand data.
     */
    private var liveMessage: LiveMessageBean? = null
    /**
     * 0 sends plain text and 1 attaches liveMessage as a reply target; see the four-argument
     * sendMessage.
     */
    private var sendType: Int = 0
    /**
     * Mirrors UpdateSendStatus. The dismiss listener reads it to decide whether to drop the dialog
     * reference.
     */
    private var isSending: Boolean = false
    private var liveBean: LiveBean? = null

    /**
     * Latest consult list requested with source "message_dialog". Whether it is null and which
     * list is filled decide the consult entry's visibility and the panel onClickConsult opens. It
     * is cleared on Detach and in dismissDialog.
     */
    private var mResp: LiveConsultListResp? = null

    /**
     * Only positive versus non-positive matters for the switch. It drops by one per successful
     * consume result.
     */
    private var colorBarrageCount: Int = 0

    /**
     * Limits the ShowQuestionConsultGuide report to once per plugin instance, because nothing in
     * this class sets it back to false.
     */
    private var isQuestionConsultShowReport = false

    /**
     * Source of the show request that opened the dialog. It is echoed into keyboard actions and
     * cleared when the keyboard hides.
     */
    private var currentSource: String = ""

    /**
     * Marks a shortcut tap waiting for login. After login, the next ResSuccess with isLogin sends
     * shortCutChatText.
     */
    private var isShortCutChatClick = false
    private var shortCutChatText = ""

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        inputDialog?.dismiss()
        inputDialog = null
        store?.unsubscribe(this)
    }

    /**
     * Single entry point for store actions. Each branch either updates shared fields or forwards
     * to a private helper, and action types not listed are ignored.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // liveBean is replaced only when the room can be entered. Otherwise the earlier
                // bean, if any, stays in use.
                if (state.canEnter()) {
                    liveBean = action.data
                    LivePermission.getInstance().setLiveBean(liveBean)
                }
                val permission = LivePermission.getInstance()
                // Returns before the shortcut flag is reset, so a pending shortcut tap survives a
                // state in which sending is not permitted.
                if (liveBean != null && (!permission.canSendMessage(false))) {
                    return
                }

                // Completes a shortcut tap that had to wait for login: the flag is cleared first
                // and the stored text is sent with the current sendType and reply target.
                if (state.isLogin && isShortCutChatClick && !TextUtils.isEmpty(shortCutChatText)) {
                    isShortCutChatClick = false
                    sendMessageContent(shortCutChatText, sendType, liveMessage, null)
                } else {
                    // 重置是否点击过快聊文案设置数据
                    isShortCutChatClick = false
                }
            }
            is LiveAction.IMAction.SendMessageResult -> {
                onSendMessageResult(action.resCode)
            }
            is LiveAction.InputAction.RequestShowSoftInput -> {
                // Only status 0 opens the dialog. Statuses 1, 2 and 3 each show a different ban
                // toast, and any other value does nothing.
                when (state.getBanWordsStatus()) {
                    0 -> {
                        currentSource = action.source
                        val type = action.type
                        val reply = action.replay
                        val hint = state.liveBean?.liveImBean?.commentTips
                        showInputDialog(type, hint, reply)
                    }
                    1 -> {
                        ToastUtils.show(R.string.liveshow_user_ban_words_room)
                    }
                    2 -> {
                        ToastUtils.show(R.string.liveshow_user_ban_words_week)
                    }
                    3 -> {
                        ToastUtils.show(R.string.liveshow_user_ban_words_permanent)
                    }
                }
            }
            is LiveAction.InputAction.UpdateSendStatus -> {
                val isSending = action.isSending
                if (isSending) {
                    // The send button is disabled before the flag is recorded. Re-enabling happens
                    // in onSendMessageResult or when sendMessage fails to dispatch.
                    unableSendStatus()
                }
                setIsSending(isSending)
            }
            is LiveAction.InputAction.SendInput -> {// 点击发送
                // sendMessageContent in this class dispatches SendInput, so the plugin handles its
                // own action here and the real send checks run in the four-argument sendMessage.
                sendMessage(action.inputText, action.type, action.atInfo, action.msg)
            }
            is LiveAction.IMAction.IMPushLiveClose -> dismissDialog()
            is LiveAction.CoreAction.Detach -> {
                isShortCutChatClick = false
                shortCutChatText = ""
                mResp = null
            }
            is ConsultAction.ConsultListResultSuccess -> {
                // Only lists requested by requestList from showInputDialog are handled. Lists
                // fetched for other sources leave the dialog untouched.
                if ("message_dialog" == action.source) {
                    mResp = action.liveConsultListResp
                    mResp?.let {
                        // The ask list wins over the chat list. For example, a response with both
                        // lists filled takes the first branch, though both branches show the same
                        // entry and report once.
                        when {
                            !CollectionUtils.isEmpty(it.confAskList) -> {
                                inputDialog?.setWordsConsultVisible(true)
                                if (!isQuestionConsultShowReport) {
                                    store?.dispatch(LiveUbcExtAction.ShowQuestionConsultGuide("consult"))
                                    isQuestionConsultShowReport = true
                                }
                            }
                            !CollectionUtils.isEmpty(it.confChatList) -> {
                                inputDialog?.setWordsConsultVisible(true)
                                if (!isQuestionConsultShowReport) {
                                    store?.dispatch(LiveUbcExtAction.ShowQuestionConsultGuide("consult"))
                                    isQuestionConsultShowReport = true
                                }
                            }
                            else -> inputDialog?.setWordsConsultVisible(false)
                        }
                        // Leaves the lambda and subscribe, so the hide call below runs only when
                        // the response is null.
                        return
                    }

                    inputDialog?.setWordsConsultVisible(false)
                }
            }
            is ConsultAction.ConsultListResultError -> {
                // Touches the consult entry only when the dialog is currently attached to a
                // fragment manager.
                if (inputDialog != null && inputDialog!!.isAdded) {
                    inputDialog?.setWordsConsultVisible(false)
                }
            }
            is CollegeEntranceExaminationAction.QueryColorBarrageResultAction -> {
                colorBarrageCount = action.count
                if (colorBarrageCount > 0) {
                    inputDialog?.let {
                        // The display report fires only on a hidden-to-visible change. Repeated
                        // positive counts while the switch is already visible do not report again.
                        if (!it.getColorBarrageSwitchVisible()) {
                            it.setColorBarrageSwitchVisible(true)
                            store?.dispatch(LiveUbcExtAction.ConsultCommonUbcDisplay("bullet"))
                        }
                    }
                } else {
                    inputDialog?.let {
                        if (it.getColorBarrageSwitchVisible()) {
                            it.setColorBarrageSwitchVisible(false)
                        }
                    }
                }
            }
            is CollegeEntranceExaminationAction.ConsumeColorBarrageResultAction -> {
                // Only a successful consume lowers the local count. A later query result
                // overwrites it anyway.
                if (action.res) {
                    colorBarrageCount--
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The dialog is closed on rotation or other configuration changes and rebuilt on the next
        // show request.
        dismissDialog()
    }

    private val keyboardChangeListener: SendMessageDialog.OnKeyBoardListener = object : SendMessageDialog.OnKeyBoardListener {
        override fun onInputMethodShow(height: Int, inputHeight: Int) {
            var padding = 0
            // The quick-chat row adds 38dp of padding, converted to pixels, to the height reported
            // to other plugins so they can leave room for it.
            if (inputDialog != null && inputDialog!!.isQuickChatVisible()) {
                padding = LiveUIUtils.dp2px(38f)
            }
            store?.dispatch(LiveAction.InputAction.OnInputMethodShow(height, currentSource, inputHeight, padding))
        }

        override fun onInputEditHeightChanged(height: Int, inputHeight: Int) {
            var padding = 0
            if (inputDialog != null && inputDialog!!.isQuickChatVisible()) {
                padding = LiveUIUtils.dp2px(38f)
            }
            store?.dispatch(LiveAction.InputAction.OnInputEditHeightChanged(height, currentSource, inputHeight, padding))
        }

        override fun onInputMethodHide() {
            // Clearing the source here means a later keyboard event without a new show request
            // reports an empty source.
            currentSource = ""
            store?.dispatch(LiveAction.InputAction.OnInputMethodHide)
        }
    }

    private fun showInputDialog(sendType: Int, defaultHint: String?, msgBean: LiveMessageBean?) {
        liveMessage = msgBean
        this.sendType = sendType

        // Reply dialogs are always rebuilt so the new model starts from a fresh dialog. Plain
        // openings reuse an existing instance.
        if (inputDialog == null || sendType == 1) {
            dismissDialog()
            inputDialog = SendMessageDialog(liveBean)
        }

        inputDialog?.setCancelable(false)
        inputDialog?.setInputDialogListener(inputDialogListener)
        inputDialog?.setDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialogInterface: DialogInterface) {
                // Reply dialogs, and any dialog dismissed while a send is in flight, lose their
                // reference. Other dismissals keep the instance for reuse by the next opening.
                if (sendType == 1 || isSending) {
                    inputDialog = null
                }
            }
        })
        inputDialog?.setOnKetBoardStatusChangeListener(keyboardChangeListener)
        // The hint label uses the reply target's name, or "" for a plain message.
        inputDialog?.setInputModel(SendMessageDialog.InputDialogModel(sendType, if (msgBean != null) msgBean.name else "", defaultHint))

        // The consult list is fetched only in consult rooms that are currently live. Its answer
        // returns through ConsultListResultSuccess with source "message_dialog".
        if (store?.state?.liveBean?.isConsultLive == true) {
            if (store?.state?.liveBean?.isInLive == true) {
                requestList("message_dialog")
            }
        }

        if (context is FragmentActivity) {
            val activity = context as FragmentActivity?
            val fragmentManager = activity!!.supportFragmentManager
            // Pending transactions are flushed first so isAdded reflects earlier show and dismiss
            // calls. This keeps the same fragment from being added twice.
            fragmentManager.executePendingTransactions()
            val dialog = inputDialog
            if (dialog != null && !dialog.isAdded) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                dialog.show(fragmentTransaction, "ft")
            }
        }
        // The color-barrage count is queried only in rooms flagged isGaoKaoLiveRoom and only when
        // the login user has a non-empty uid.
        if (liveBean?.isGaoKaoLiveRoom == true && !TextUtils.isEmpty(liveBean?.loginUserInfo?.uid) && liveBean?.loginUserInfo?.uid != null) {
            store?.dispatch(CollegeEntranceExaminationAction.QueryColorBarrageAction)
        }
    }

    private fun requestList(source: String) {
        store?.state?.liveBean?.let {
            val params = LiveConsultListParams.ConsultListParams(it.roomId, source, 0)
            store?.dispatch(LiveAction.RequestAction(params))
        }
    }

    private val inputDialogListener: SendMessageDialog.InputDialogListener = object : SendMessageDialog.InputDialogListener {
        override fun onPublishClicked(view: View) {
            // The click report is dispatched before any check, so empty or over-long text is still
            // reported.
            if (liveBean?.isAudioLive == true) {
                store?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickSend("msgsend_clk"))
            } else {
                store?.dispatch(LiveAction.CommonbarUbcAction.SendMsgClick)
            }
            val inputText = inputText
            if (TextUtils.isEmpty(inputText)) {
                return
            }
            val gaokaoNumber = sendMessageMaxNumber
            // Length is checked on the raw dialog text. With the limit at 200, a 201-character
            // text shows the limit toast with "200" and sends nothing.
            if (inputText.length > gaokaoNumber) {
                val contentText = context.getString(R.string.liveshow_sendmsg_uplimit_toast, gaokaoNumber.toString())
                ToastUtils.show(contentText)
                return
            }
            if (AccountManager.isLogin()) {
                if (liveBean != null && !LivePermission.getInstance().canSendMessage()) {
                    return
                }
                // Only a reply target receives the switch value here. For plain messages
                // liveMessage is null, and the four-argument sendMessage reads colorBarrageSwitch
                // through its elvis fallback instead.
                liveMessage?.isColorBarrage = colorBarrageSwitch
                sendMessage(sendType, liveMessage, null)
            } else {
                // The keyboard is hidden before login starts.
                hideInput()
                toLogin()
            }
        }

        override fun onShowInput() {
            // When the chat-script service is off, this returns before the consult logic, so the
            // consult entry's visibility is left unchanged.
            if (liveBean?.isChatScriptServiceOpen != true) {
                return
            }
            inputDialog?.showShortCutChat(liveBean?.liveImBean?.imChatScript, store?.state?.liveBean)

            if (mResp != null) {
                when {
                    !CollectionUtils.isEmpty(mResp!!.confAskList) -> {
                        inputDialog?.setWordsConsultVisible(true)
                        if (!isQuestionConsultShowReport) {
                            // ubc上报
                            store?.dispatch(LiveUbcExtAction.ShowQuestionConsultGuide("consult"))
                            isQuestionConsultShowReport = true
                        }
                    }
                    !CollectionUtils.isEmpty(mResp!!.confChatList) -> {
                        inputDialog?.setWordsConsultVisible(true)
                        if (!isQuestionConsultShowReport) {
                            // ubc上报
                            store?.dispatch(LiveUbcExtAction.ShowQuestionConsultGuide("consult"))
                            isQuestionConsultShowReport = true
                        }
                    }
                    else -> inputDialog?.setWordsConsultVisible(false)
                }
                return
            }
            inputDialog?.setWordsConsultVisible(false)
        }

        override fun onClickShortCutChat(text: String, position: Int) {
            store?.dispatch(LiveAction.CommonbarUbcAction.ShortCutChatReportAction(LiveUbc.UBC_CLICK, position, text))
            // The tap is recorded before the login check. If login is needed, subscribe sends the
            // text after ResSuccess. If logged in but not permitted, the flag stays set.
            isShortCutChatClick = true
            shortCutChatText = text
            if (AccountManager.isLogin()) {
                if (liveBean != null && (!LivePermission.getInstance().canSendMessage())) {
                    return
                }
                isShortCutChatClick = false
                sendMessageContent(text, sendType, liveMessage, null)
            } else {
                hideInput()
                toLogin()
            }
        }

        override fun onShowShortCutChat(text: String, position: Int) {
            store?.dispatch(LiveAction.CommonbarUbcAction.ShortCutChatReportAction(LiveUbc.UBC_SHOW, position, text))
        }

        override fun onClickConsult() {
            // Taps within 500 ms of the previous one are ignored.
            if (FastDoubleClickUtils.isFastDoubleClick(500L)) {
                return
            }
            if (!AccountManager.isLogin()) {
                val screen = store?.state?.screen
                // Full horizontal screens are switched to portrait before the login request.
                if (screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                store?.dispatch(object : LiveAction.Login {})
                return
            }
            mResp?.let {
                when {
                    !CollectionUtils.isEmpty(it.confAskList) -> {
                        (it.confAskList[0] as LiveConsultListConfInfo).askContent = inputText
                        dismissDialog()
                        store?.dispatch(ConsultAction.ShowConsultAskPanel(it.confAskList[0] as LiveConsultListConfInfo, "message_dialog"))
                        store?.dispatch(LiveUbcExtAction.ClickQuestionConsultGuide("word"))
                    }
                    !CollectionUtils.isEmpty(it.confChatList) -> {
                        // Voice consult needs the permission that PermissionUtils checks. Without
                        // it, a request is made with code 100 only when the context is an
                        // Activity.
                        val voiceEnabled = PermissionUtils.hasPermission(LiveSdkRuntime.getAppContext())
                        if (voiceEnabled) {
                            dismissDialog()
                            store?.dispatch(ConsultAction.ShowConsultChatChoiceAction(it.confChatList))
                            // 点击语音咨询引导卡片
                            store?.dispatch(LiveUbcExtAction.ClickQuestionConsultGuide("voice"))
                        } else if (context is Activity) {
                            PermissionUtils.requestPermission((context as Activity), 100)
                        }
                    }
                }
                // Makes the let block evaluate to Unit whichever when branch runs.
                Unit
            }
        }

        override fun onColorBarrageSwitchOpen() {
            store?.dispatch(LiveUbcExtAction.ConsultCommonUbcClick("bullet"))
        }

        override fun onClickEmoji() {
            store?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickEmoji("memeicon_clk"))
        }

    }

    /**
     * Reads the current dialog text; with no dialog this is "".
     */
    private fun sendMessage(type: Int, atInfo: LiveMessageBean?, imageAudioMsg: ImageAudioMsg?) {
        sendMessageContent(inputText, type, atInfo, imageAudioMsg)
    }

    private fun sendMessageContent(content: String, type: Int, atInfo: LiveMessageBean?, imageAudioMsg: ImageAudioMsg?) {
        // The text is normalised first. Empty text is allowed only when an image or audio message
        // is attached.
        val inputText = replaceBlank(content)
        if (TextUtils.isEmpty(inputText) && imageAudioMsg == null) {
            return
        }
        // The medal list is written first and mark info is merged into that result, so both keys
        // end up in expand.
        jointSendUserMedal(atInfo)
        jointPenetrateMarkInfoData(atInfo)
        // Starts the round trip: subscribe receives this SendInput and runs the network, role and
        // routing checks.
        store?.dispatch(LiveAction.InputAction.SendInput(inputText, type, atInfo, imageAudioMsg))
    }

    private fun jointPenetrateMarkInfoData(msgBean: LiveMessageBean?) {
        // Expand that is missing or not valid JSON starts a fresh object, which drops its previous
        // contents.
        var userJsonObject = try {
            JSONObject(msgBean?.expand ?: "")
        } catch (e: JSONException) {
            JSONObject()
        }

        val userInfoMark = store?.state?.liveBean?.loginUserInfo?.markInfo
        // expand is rewritten only when the login user has mark info.
        userInfoMark?.let {
            userJsonObject.put("mark_info", it)
            msgBean?.expand = userJsonObject.toString()
            if (LiveSdkRuntime.isDebug()) {
                Log.d(">>>>>>", " msgBean?.expand:${msgBean?.expand}")
            }
        }
    }

    /**
     * 将登录用户身上的勋章数据拼接到消息的 expand 中
     */
    private fun jointSendUserMedal(msgBean: LiveMessageBean?) {
        val userJsonObject = try {
            JSONObject(msgBean?.expand ?: "")
        } catch (e: JSONException) {
            JSONObject()
        }
        // "medal_list" is always written, as an empty array when the login user has no medals.
        val userJsonMedal = JSONArray()
        val userMedalList = store?.state?.liveBean?.loginUserInfo?.medalList
        userMedalList?.let {
            for (data in userMedalList) {
                userJsonMedal.put(data.toJsonObj())
            }
        }
        userJsonObject.put("medal_list", userJsonMedal)

        msgBean?.expand = userJsonObject.toString()
    }

    private val inputText: String
        get() = if (inputDialog != null) {
            inputDialog!!.getInputText()
        } else ""

    /**
     * 200 is the limit used only when no dialog exists.
     */
    private val sendMessageMaxNumber: Int
        get() = if (inputDialog != null) {
            inputDialog!!.getSendMessageMaxNumber()
        } else 200

    private val colorBarrageSwitch: Boolean
        get() = if (inputDialog != null) {
            inputDialog!!.getColorBarrageSwitch()
        } else false

    fun hideInput() {
        inputDialog?.hideInput(null)
    }

    private fun onSendMessageResult(resCode: Int) {
        ableSendStatus()
        setIsSending(false)
        // resCode 0 closes the input. Any other code keeps the dialog open, shows a failure toast
        // and clears LivePermission's send time saved at the end of sendMessage.
        if (resCode == 0) {
            hideInput()
            dismissDialog()
        } else {
            ToastUtils.show(R.string.liveshow_send_fail)
            LivePermission.getInstance().sendTimeClear()
        }
    }


    private fun toLogin() {
        store?.dispatch(LiveAction.IMAction.SendLogin)
    }

    private fun sendMessage(inputText: String, type: Int, atInfo: LiveMessageBean?, imageAudioMsg: ImageAudioMsg?) {
        // check network
        if (!NetWorkUtils.isNetworkConnected(context)) {
            ToastUtils.show(R.string.liveshow_error_network)
            return
        }
        val liveUserInfo: LiveUserInfo = liveBean?.loginUserInfo ?: return
        val role = liveUserInfo.role
        // A missing or "0" role ends the send silently, again before the button is disabled.
        if (TextUtils.isEmpty(role) || "0" == role) {
            return
        }
        val inputTrim = replaceBlank(inputText)
        if (TextUtils.isEmpty(inputTrim) && imageAudioMsg == null) {
            return
        }
        val message = LiveSendMessage()
        message.expand = atInfo?.expand
        // The reply target's flag wins. Plain messages take the dialog switch, which is false when
        // no dialog exists.
        message.isColorBarrage = atInfo?.isColorBarrage ?: colorBarrageSwitch
        if (type == 0) {
            message.msg = inputTrim
            message.iaMsg = imageAudioMsg
        } else if (type == 1) {
            message.liveMessageBean = atInfo
            message.msg = inputTrim
            message.iaMsg = imageAudioMsg
        }
        // A type-1 image or audio message is sent with an empty msg.
        if (imageAudioMsg?.type == 1) {
            // 类型为 1 的消息不带文本
            message.msg = ""
        }

        // A non-numeric role stays -1 and ends the send. For example, "1000" parses to 1000 and
        // continues.
        var loginRole = -1
        try {
            loginRole = liveBean?.loginUserInfo?.role?.toInt() ?: -1
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        if (loginRole <= 0) {
            return
        }

        // The button is now disabled through the store. Every path below must either dispatch the
        // message, whose result re-enables it, or re-enable it directly.
        store?.dispatch(LiveAction.InputAction.UpdateSendStatus(true))
        var isDispatched = false
        // Both branches dispatch only when the chat room service is open and a chat mCastId
        // exists.
        when (loginRole) {
            1000, 1001, 1002 -> {
                if (liveBean != null && liveBean!!.isChatRoomServiceOpen) {
                    liveBean!!.liveImBean?.mCastIds?.chatMCastId?.let { mCastId ->
                        store?.dispatch(LiveAction.IMAction.SendMessage(mCastId, message))
                        isDispatched = true
                        consumeColorBarrage(message)
                    }
                }
            }
            else -> {
                if (liveBean != null && liveBean!!.isChatRoomServiceOpen) {
                    liveBean!!.liveImBean?.mCastIds?.chatMCastId?.let { mCastId ->
                        store?.dispatch(LiveAction.IMAction.SendMessage(mCastId, message))
                        isDispatched = true
                        consumeColorBarrage(message)
                    }
                }
            }
        }
        // Nothing was sent, so the button is restored here because no SendMessageResult will
        // arrive.
        if (!isDispatched) {
            ableSendStatus()
            setIsSending(false)
            return
        }
        store?.dispatch(LiveAction.IMAction.NotifySendMsgFinish)
        if (liveBean?.isAudioLive == true) {
            store?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickSendSuccess("msg_send"))
        } else {
            store?.dispatch(LiveAction.WelfareTaskAction.CommentSuccess)
        }
        // The send time is saved after a successful dispatch. onSendMessageResult clears it if the
        // send later fails.
        LivePermission.getInstance().sendTimeSave()
    }

    private fun consumeColorBarrage(sendMessage: LiveSendMessage) {
        // A consume is requested only for messages flagged as color barrage. The count drops when
        // ConsumeColorBarrageResultAction returns true.
        if (sendMessage.isColorBarrage) {
            store?.dispatch(CollegeEntranceExaminationAction.ConsumeColorBarrageAction)
        }
    }

    private fun replaceBlank(str: String?): String {
        // Trims the ends, then removes every "\n". For example, "  hi\nthere " becomes "hithere";
        // null becomes "".
        return str?.trim()?.replace("\n", "") ?: ""
    }

    private fun setIsSending(isSending: Boolean) {
        // Keeps the field and the dialog's own sending state in step.
        this.isSending = isSending
        inputDialog?.setIsSending(isSending)
    }

    private fun unableSendStatus() {
        inputDialog?.unableSendStatus()
    }

    private fun ableSendStatus() {
        inputDialog?.enableSendStatus()
    }

    private fun dismissDialog() {
        // Acts only on a visible dialog. A hidden instance keeps both its reference and mResp.
        // Dismissing while allowing state loss lets this run after the activity has saved its
        // state.
        if (inputDialog != null && inputDialog!!.isVisible) {
            inputDialog!!.dismissAllowingStateLoss()
            inputDialog = null
            mResp = null
        }
    }
}
