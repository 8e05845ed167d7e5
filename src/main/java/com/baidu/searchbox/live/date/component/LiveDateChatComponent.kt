/*
 * Runs the viewer side of a paid date video chat from a bottom-bar button in the live room.
 * subscribe receives each LiveState and branches on its action: IM pushes, server responses to
 * DateAction requests, and RTC events from BLPAVChatAction. Two pieces of shared state steer every
 * branch: the bar view's status (apply, wait or stop) and the RTC service's isInChatting flag.
 * applyChat starts the check steps in LiveDateChatManager; checkSuccess moves that sequence
 * forward and applyChatFail resets it. Dialogs are built when first needed and kept in fields, and
 * reset() on detach or destroy dismisses them, drops them and clears the date task timer.
 */
package com.baidu.searchbox.live.date.component

import android.app.Activity
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.view.View
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.stream.core.model.user.BLPAVUser
import com.baidu.live.tdou.TdouService
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveDateChatBean
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.date.DateChatMiddleWare
import com.baidu.searchbox.live.date.chat.LiveDateChatManager
import com.baidu.searchbox.live.date.component.view.BbarDateChatView
import com.baidu.searchbox.live.date.component.view.DateChatReplyDialog
import com.baidu.searchbox.live.date.component.view.LiveDateChatCancelDialog
import com.baidu.searchbox.live.date.component.view.LiveDateChooseGenderDialog
import com.baidu.searchbox.live.date.component.view.LiveDatePayRemindDialog
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.realauth.LiveRealAuthCallback
import com.baidu.searchbox.live.interfaces.service.LiveRealAuthService
import com.baidu.searchbox.live.rtc.BLPAVChatAction
import com.baidu.searchbox.live.rtc.BLPAVDateChatService
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import org.json.JSONObject

/**
 * AvChat组件
 */
class LiveDateChatComponent : BaseBottombarItemComponent() {

    /**
     * The CANCEL_CHATTING_TYPE values are what exitRoomChatting receives for the different exit
     * gestures, and the STATE_* values are the statuses passed to the bar view through
     * changeChatButtonStatus.
     */
    companion object {
        /** 返回键退出 */
        const val CANCEL_CHATTING_TYPE_BACK = 0
        /**
         * Used when the user jumps to another live room (ClickJumpLiveRoom).
         */
        const val CANCEL_CHATTING_TYPE_JUMP = 1
        /** 滑动退出直播间 */
        const val CANCEL_CHATTING_TYPE_SLID = 2
        /**
         * Used when a router extension asks to leave (RouterExt).
         */
        const val CANCEL_CHATTING_TYPE_ROUTER = 3

        /** 权限请求的requestCode */
        const val PERMISSION_REQUEST_CODE = 625

        /** 存入sp中的key */
        const val PREFERENCE_KEY_DO_NOT_REMIND_PAY = "preference_key_do_not_remind_pay"

        /** 初始状态 */
        const val STATE_APPLY_CHAT = 0
        /** 申请后等待对方同意 */
        const val STATE_WAIT_CHAT = 1
        /** 可停止通话的状态 */
        const val STATE_STOP_CHAT = 2

        /** 邀请 */
        const val STATE_INVITE = "{\"action\":\"invite\"}"
        /** 同意通话 */
        const val STATE_AGREE = "{\"action\":\"agree\"}"

        /**
         * 30 * 60 * 1000 = 1,800,000 ms, the total run length of the date task countdown timer
         * built in startDateTaskUp.
         */
        const val DATE_TASK_UP_TIME_MAX = 30 * 60 * 1000L

    }

    private var mYBChangeCallback: TdouService.ValueListener? = null
    /**
     * Replaced with a new instance on each living ResSuccess; payForChat reads the balance from
     * it, and while it is null the balance counts as 0.
     */
    private var mLiveYBManagerService: TdouService? = null

    /**
     * Built on first access, which happens in injectManager when it is registered as
     * ILiveDateChatStatusService.
     */
    private val liveDateChatStatusService by lazy(ChatStatusServiceProvider(this))

    /**
     * Owns the step-by-step apply checks: applyChat starts them, onChecked (via checkSuccess)
     * advances them, and reset (via applyChatFail) abandons them.
     */
    private val dateManager: LiveDateChatManager by lazy(DateChatManagerProvider(this))
    /**
     * The bar item view returned by initRootView; its status is what isApplied reads, so every
     * status change has to go through changeChatButtonStatus.
     */
    internal val mView by lazy(ChatViewProvider(this))

    /**
     * Built once and reused until reset() clears it.
     */
    internal var mChooseGenderDialog: LiveDateChooseGenderDialog? = null
    private var mRealNameDialog: ConfirmDialog? = null
    private var mPayRemindDialog: ConfirmDialog? = null
    private var mChatInviteDialog: DateChatReplyDialog? = null
    private var mExitRoomDialog: ConfirmDialog? = null
    private var mCancelApplyDialog: LiveDateChatCancelDialog? = null
    private var mChatCancelDialog: LiveDateChatCancelDialog? = null

    /**
     * Unlike most dialogs here, this one is rebuilt on every showDateTaskDialog call, so it always
     * carries the latest warning text.
     */
    private var mDateTaskDialog: ConfirmDialog? = null

    /**
     * Set on a living ResSuccess. Together with applyResult.orderId it is required to send
     * CancelApplyAction; if either is null, no cancel request goes out.
     */
    private var roomId: String? = null

    /**
     * Comes from ResSuccess and is updated in place by bubble-text IM pushes. It supplies price,
     * countdowns and apply tips, and while it is null the bar view is never given data.
     */
    private var chatInfo: LiveFuncSwitchInfo.LiveDatingConnect? = null
    /**
     * Filled from ResSuccess and replaced by JudgeUserTypeSuccess. Its sex is updated after the
     * gender choice, and its male, white-list and coupon flags pick the toast and exit text.
     */
    internal var chatUserInfo: LiveDateChatBean.DatingUser? = null

    //用户申请成功时返回的信息
    internal var applyResult: DateChatMiddleWare.ApplyResult? = null

    /**
     * The peer from the last invite or apply. stopChat passes it to leaveRoom, so it must be set
     * before a call can be left through that path.
     */
    internal var mBlpavUser: BLPAVUser? = null
    /**
     * Set by each applyChat call. It picks the pay remind dialog's positive text and is passed to
     * its price display.
     */
    internal var isChatInvite = false
    internal var usedDiscount = 0

    override fun initRootView(): BaseBarItemView = mView

    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_date_chat

    override fun injectManager(manager: ComponentArchManager) {
        super.injectManager(manager)
        // Exposes chat status to other components through the manager; this access also triggers
        // the lazy creation.
        manager.registerService(ILiveDateChatStatusService::class.java, liveDateChatStatusService)
    }

    /**
     * One entry point for all actions. Each branch either updates cached data, changes the button
     * status, shows a dialog or moves the apply flow forward or back.
     */
    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is DateAction.IMAction.DateIMGetCoupon -> {
                // A coupon push is a broadcast; only the logged-in user whose uid matches it sees
                // the toast.
                if (state.liveBean?.loginUserInfo?.uid == action.uid) {
                    val json = action.json
                    ToastUtils.show(json.optString("text"))
                }
            }
            is DateAction.IMAction.DateIMChatConnect -> {
                // Converted into a local chat message. Missing keys turn into empty strings
                // because optString defaults to an empty string.
                val json = action.json
                val uid = json.optString("user_id")
                val name = json.optString("nickname")
                val msg = json.optString("text_after")
                val before = json.optString("text_before")
                store?.dispatch(DateAction.IMAction.DateSendChatConnectMsg(uid, before, name, msg, false))
            }
            is DateAction.IMAction.DateIMHonouredGuestPunishment -> {
                if (state.liveBean?.loginUserInfo?.uid == action.uid) {
                    val json = action.json
                    if (json != null) {
                        // optInt gives 0 for a missing key. For example, type 1 only posts the
                        // text, while type 2 or higher also ends the call.
                        val type = json.optInt("type")
                        val text = json.optString("user_text")
                        store?.dispatch(DateAction.IMAction.DateSendChatConnectMsg("", "", "", text, false))
                        if (type > 1) {
                            stopChat()
                        }
                    }
                }
            }
            is BLPAVChatAction.LiveDateVideoChatDisConnected -> {
                // 0 is STATE_APPLY_CHAT, so a dropped call puts the button back to apply and
                // re-enables list scrolling.
                changeChatButtonStatus(0)
            }
            is DateAction.IMAction.DateIMChatKickDisConnected -> {
                val json = action.json
                if (json != null) {
                    // The kick notice is toasted only to the user named in user_id.
                    if (state.liveBean?.loginUserInfo?.uid == json.optString("user_id")) {
                        ToastUtils.show(json.optString("text"))
                    }
                }
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Chat data is loaded only while the room is live; otherwise the bar item is
                // hidden.
                if (state.isLiving()) {
                    chatInfo = action.data.dateChatInfo
                    chatUserInfo = action.data.dateChatUserInfo
                    // If the response has no date chat info, the view keeps its old data and
                    // status.
                    chatInfo?.let {
                        mView.setData(it, chatUserInfo)
                        mView.changeStatus(STATE_APPLY_CHAT)
                    }
                    initYBManagerService()
                    roomId = state.liveBean?.roomId
                } else {
                    mView.visibility = View.GONE
                }
            }
            is DateAction.Response.JudgeUserTypeSuccess -> {
                // The fresh user type goes straight to checkSuccess to advance the apply flow. If
                // parsing yields null, the flow neither advances nor resets.
                chatUserInfo = LiveDateChatBean.DatingUser.loadFromJson(action.json)
                chatUserInfo?.let { checkSuccess(it) }
            }
            is DateAction.Response.JudgeUserTypeFail -> {
                applyChatFail(4)
            }
            is DateAction.Response.CompleteUserInfoSuccess -> {
                // Stored both locally and in liveBean, so later reads of either copy see the
                // chosen sex.
                chatUserInfo?.sex = action.sex
                state.liveBean?.updateDateChatUserInfo(action.sex)
            }
            is DateAction.ApplyChat -> {
                // Blocks a second apply while one is pending or a call is running.
                if (isApplied() || isChatting()) return
                applyChat(false, null)
            }
            is DateAction.ChatAction.ApplySuccessAction -> {
                changeChatButtonStatus(STATE_WAIT_CHAT)
                applyResult = action.applyResult
                val hostUid = state.liveBean?.loginUserInfo?.uid ?: ""
                val nickName = state.liveBean?.loginUserInfo?.nickname ?: ""
                // A male user who is not on the white list and holds a free coupon gets the free
                // toast with the coupon count, and the view marks a coupon as used. Everyone else
                // gets the plain success toast.
                chatUserInfo?.let { chatUserInfo ->
                    if (chatUserInfo.isMale()
                            && !chatUserInfo.inWhiteList() && chatUserInfo.hasFreeCoupon()) {
                        mView.usedFree()
                        ToastUtils.show(context.getString(R.string.live_date_apply_success_free_text,
                                chatUserInfo.numFreeCoupon))
                    } else {
                        ToastUtils.show(context.getString(R.string.live_date_apply_success_text))
                    }
                }
                // Posts a welcome line built from the logged-in user's uid and nickname. The true
                // flag sets it apart from the IM-originated messages, which pass false.
                store?.dispatch(DateAction.IMAction.DateSendChatConnectMsg(hostUid,
                        "",
                        nickName,
                        context.resources.getString(R.string.live_date_chat_welcome_text),
                        true))
            }
            is DateAction.ChatAction.ApplyFailAction -> {
                // The apply flow is reset first in every case, and then the status picks the
                // follow-up.
                applyChatFail(5)
                when (action.status) {
                    1, 2, 3, 4 -> {
                        ToastUtils.show(action.text)
                    }
                    // Status 5 still moves the button to the waiting state, unlike 1–4.
                    5 -> {
                        changeChatButtonStatus(STATE_WAIT_CHAT)
                        ToastUtils.show(action.text)
                    }
                    // Status 6 also tears down any running call.
                    6 -> {
                        stopChat()
                        ToastUtils.show(action.text)
                    }
                    else -> {
                        ToastUtils.show(context.resources.getString(R.string.liveshow_net_work_error))
                    }
                }
            }
            is DateAction.ChatAction.AcceptInviteSuccessAction -> {
                applyResult = action.applyResult
                val json = JSONObject().apply {
                    // The order id travels to the RTC side inside the accept JSON; if there is no
                    // apply result, an empty id is sent.
                    put("order_id", applyResult?.orderId ?: "")
                }
                // Without a peer user nothing is accepted, even though applyResult is already
                // stored.
                action.blpavUser?.let { blpavUser ->
                    manager.getService(BLPAVDateChatService::class.java)?.acceptInvite(blpavUser, json)
                }
            }
            is DateAction.ChatAction.AcceptInviteFailAction -> {
                applyChatFail(6)
                when (action.status) {
                    1, 2, 3, 4 -> {
                        ToastUtils.show(action.text)
                    }
                    else -> {
                        ToastUtils.show(context.resources.getString(R.string.liveshow_net_work_error))
                    }
                }
            }
            is BLPAVChatAction.LiveDateVideoChatConnected -> {
                // Locks list scrolling for the call and starts the date task polling if that task
                // is open.
                changeChatButtonStatus(STATE_STOP_CHAT)
                state.liveBean?.let { startDateTaskUp(it) }
            }
            is DateAction.ChatAction.CancelApplySuccessAction -> {
                changeChatButtonStatus(STATE_APPLY_CHAT)
            }
            is DateAction.ChatAction.CancelApplyFailAction -> {
                // The button keeps its waiting state; only the apply flow is reset.
                applyChatFail(10)
            }
            is BLPAVChatAction.ReceivedInviteAction -> {
                // Stored before the dialog so that a later stopChat can leave with this peer.
                mBlpavUser = action.blpavUser
                val blpavUser = action.blpavUser
                // optString returns an empty string for a missing key, so any ext without "action"
                // still reaches showAgreeDialog. Only a null ext shows nothing.
                action.ext?.optString("action")?.let { inviteAction ->
                    when (inviteAction) {
                        "invite" -> {
                            showInviteDialog(blpavUser)
                        }
                        "agree" -> {
                            showAgreeDialog(blpavUser, action.ext)
                        }
                        else -> {
                            showAgreeDialog(blpavUser, action.ext)
                        }
                    }
                }
            }
            is DateAction.CancelChatAction.ClickCloseLiveRoom ->
                exitRoomChatting(state.liveBean, CANCEL_CHATTING_TYPE_BACK)
            is DateAction.CancelChatAction.ClickJumpLiveRoom ->
                exitRoomChatting(state.liveBean, CANCEL_CHATTING_TYPE_JUMP)
            is DateAction.CancelChatAction.RouterExt ->  exitRoomChatting(state.liveBean, CANCEL_CHATTING_TYPE_ROUTER)
            is LiveAction.SlidAction.Slid -> exitRoomChatting(state.liveBean, CANCEL_CHATTING_TYPE_SLID)
            is LiveAction.CoreAction.Detach -> reset()
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Live-close pushes cancel a pending apply first; a running call is stopped only
                // if no apply is pending.
                if (isApplied()) {
                    cancelApply()
                } else if (isChatting()) {
                    stopChat()
                }
            }
            is DateAction.IMAction.DateIMBubbleText -> {
                // Applies only to the matching user's bubble; chatInfo is updated in place and the
                // view is redrawn. A missing chatInfo makes it a no-op.
                if (state.liveBean?.loginUserInfo?.uid == action.uid) {
                    val json = action.json
                    json?.let {
                        chatInfo?.let {
                            it.loadFromJson(json)
                            mView.setData(it, chatUserInfo)
                        }
                    }
                }
            }
            is DateAction.Response.DatingTaskUpSuccess -> {
                // isCancel is true when the request came from exitRoomChatting and false when it
                // came from the polling timer.
                LiveDateChatBean.DateTaskUpInfo.loadFromJson(action.json)?.let { dateTaskUpInfo ->
                    if (action.isCancel) {
                        // On an exit attempt, a completed task stops polling and offers the normal
                        // leave dialog, while an unfinished one shows the server warning with a
                        // choice to stay or leave.
                        if (dateTaskUpInfo.isTaskComplete()) {
                            dateTaskTimer?.cancel()
                            showCancelChatDialog()
                        } else {
                            showDateTaskDialog(dateTaskUpInfo.warningText)
                        }
                    } else {
                        // On a timer poll, only completion matters: the user is told once and
                        // polling stops.
                        if (dateTaskUpInfo.isTaskComplete()) {
                            ToastUtils.show(dateTaskUpInfo.warningText)
                            dateTaskTimer?.cancel()
                        }
                    }
                }
            }
            is DateAction.Response.DatingTaskUpFail -> {
                // If the check fails on exit, the leave dialog is still shown so the user is not
                // stuck in the room.
                if (action.isCancel) {
                    showCancelChatDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        reset()
    }

    internal fun applyChat(isInvite: Boolean, blpavUser: BLPAVUser?) {
        // Outside the Mobile Baidu host, applying only shows the apply tips from chatInfo; the
        // manager is never started.
        if (!LiveSdkRuntime.isMobileBaidu()) {
            chatInfo?.let {
                ToastUtils.show(it.applyTips)
            }
            return
        }
        // Recorded before starting the checks so that later steps, such as the pay dialog, see
        // whether this apply answers an invite.
        isChatInvite = isInvite
        mBlpavUser = blpavUser
        dateManager.applyChat()
    }

    fun applyChatFail(code: Int) {
        dateManager.reset()
    }

    internal fun checkSuccess(t: Any?) {
        dateManager.onChecked(t)
    }

    /**
     * 改变底部状态栏ui
     */
    private fun changeChatButtonStatus(status: Int) {
        // Scrolling to another room is locked while waiting or in a call and unlocked when back at
        // apply. Any other status only updates the view.
        when (status) {
            STATE_STOP_CHAT -> {
                store?.dispatch(LiveAction.ChangeLiveListScrollable(false))
            }
            STATE_WAIT_CHAT -> {
                store?.dispatch(LiveAction.ChangeLiveListScrollable(false))
                ubc(type = 0, slot = "hl_wait_icon_show")
            }
            STATE_APPLY_CHAT -> {
                store?.dispatch(LiveAction.ChangeLiveListScrollable(true))
                ubc(type = 0, slot = "hl_apply_linkbar_show")
            }
            else -> {

            }
        }
        mView.changeStatus(status)
    }

    /**
     * Derived from the view's status, not from server state.
     */
    internal fun isApplied() = mView.getChatStatus() == STATE_WAIT_CHAT

    /**
     * False when the RTC service is not registered.
     */
    internal fun isChatting() = manager.getService(BLPAVDateChatService::class.java)?.isInChatting() == true

    private fun doAuthRealName() {
        // An auth result of statusCode 0 with seniorRealNameSuc "1" continues with the user's sex.
        // juniorRealNameSuc "1" starts another auth round. Every other outcome resets the apply
        // flow.
        val service = ServiceManager.getService(LiveRealAuthService.SERVICE_REFERENCE) as LiveRealAuthService?
        service?.doAuth(mutableMapOf<String, Any>(), object : LiveRealAuthCallback {
            override fun onRealAuthResult(statusCode: Int, result: Map<String, Any>?) {
                if (statusCode == 0) {
                    if (result?.get("seniorRealNameSuc") == "1") {
                        // If chatUserInfo is null at this point, the flow neither advances nor
                        // resets.
                        chatUserInfo?.let { checkSuccess(it.sex) }
                        return
                    } else if (result?.get("juniorRealNameSuc") == "1") {
                        doAuthRealName()
                        return
                    }
                }
                applyChatFail(2)
            }
        })
    }

    internal fun payForChat() {
        // The balance is compared in the same units as price * 100.
        mLiveYBManagerService?.requestRefreshScore()
        val currentYuanBao = mLiveYBManagerService?.getRefreshScore() ?: 0L
        // A null price counts as 1, so the required amount is 100. For example, price 5 needs 500:
        // a balance of 499 opens the buy page and resets the flow, while 500 or more passes the
        // check.
        val amountYuanBao = (chatInfo?.price?.toLong() ?: 1) * 100L
        if (currentYuanBao < amountYuanBao) {
            val buyTbeanConfig =
                BuyTBeanActivityConfig(context, 0L, "", true, "date", true)
            store?.dispatch(LiveAction.BuyTBeanAction.startBuy(buyTbeanConfig.intent))
            // Buying does not resume the apply; the user has to apply again after topping up.
            applyChatFail(8)
        } else {
            checkSuccess(null)
        }
    }

    /**
     * 初始化易币Service
     */
    private fun initYBManagerService() {
        // A fresh service is made on each living ResSuccess, and a refresh is requested right away
        // so a balance is ready before any payment check.
        mLiveYBManagerService = TdouService()
        mLiveYBManagerService?.requestRefreshScore()
    }

    internal fun showChooseGenderDialog() {
        if (mChooseGenderDialog == null) {
            mChooseGenderDialog = LiveDateChooseGenderDialog(context)
            mChooseGenderDialog?.setOnClickListener(object : LiveDateChooseGenderDialog.ChooseGenderListener {
                // The choice advances the flow first. It is then saved on the server only when a
                // room id is known.
                override fun onChooseGender(sex: Int) {
                    checkSuccess(sex)
                    store?.state?.liveBean?.roomId?.let { roomId ->
                        store?.dispatch(DateAction.Request.CompleteUserInfoAction(sex, roomId))
                    }
                    mChooseGenderDialog?.dismiss()
                }
            })
        }
        mChooseGenderDialog?.show()
    }

    internal fun showRealNameDialog() {
        // Built once. Confirming starts real-name auth, and cancelling resets the apply flow.
        if (mRealNameDialog == null) {
            mRealNameDialog = ConfirmDialog(context as Activity).apply {
                reset()
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setTitleShowCenter(true)
                setMessageShowCenter(true)
                setTitle(context.resources.getString(R.string.live_date_real_name_dialog_title_text))
                setMessage(context.resources.getString(R.string.live_date_real_name_dialog_message_text))
                setPositiveButton(R.string.live_date_real_name_dialog_positive_text, object :
                        ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        doAuthRealName()
                        mRealNameDialog?.dismiss()
                        ubc(type = 1, slot = "hl_certification_clk")
                    }
                })
                setNegativeButton(R.string.live_date_real_name_dialog_cancel_text, object :
                        ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        mRealNameDialog?.dismiss()
                        applyChatFail(2)
                        ubc(type = 1, slot = "hl_certification_cancel")
                    }
                })
                // create() is called only when setPositiveButtonTextColor returns non-null.
                setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc86))?.create()
            }
        }
        mRealNameDialog?.show()
        // Reported on every show, including reuse of the cached dialog.
        ubc(type = 0, slot = "hl_certification_show")
    }

    internal fun showCancelApplyDialog() {
        if (mCancelApplyDialog == null) {
            // Confirming sends the cancel request only; the button status changes later, in the
            // CancelApplySuccessAction branch. cancelApply, by contrast, changes it at once.
            mCancelApplyDialog = LiveDateChatCancelDialog(context, 0).apply {
                setOnClickListener(object : LiveDateChatCancelDialog.OnClickListener {
                    override fun onPositiveClick() {
                        applyResult?.orderId?.let { orderId ->
                            roomId?.let { roomId ->
                                store?.dispatch(DateAction.ChatAction.CancelApplyAction(roomId, orderId))
                            }
                        }
                        mCancelApplyDialog?.dismiss()
                    }

                    override fun onNegativeClick() {
                        mCancelApplyDialog?.dismiss()
                    }
                })
            }
        }
        mCancelApplyDialog?.show()
    }

    private fun showExitRoomDialog(type: Int) {
        // Shown only when no exit dialog is visible and an apply is pending or a call is running,
        // so repeated exit gestures do not stack dialogs.
        if ((mExitRoomDialog == null || mExitRoomDialog?.isShowing() == false) && (isApplied() || isChatting())) {
            var message = context.resources.getString(R.string.live_date_cancel_chat_exit_room_text)
            // Waiting male users who are not white-listed and have no free coupon get the paid
            // cancel text; other waiting users get the free text; in-call users keep the exit-call
            // text.
            if (isApplied()) {
                chatUserInfo?.let {
                    message = if (it.isMale() && !it.inWhiteList() && !it.hasFreeCoupon()) {
                        context.resources.getString(R.string.live_date_cancel_apply_exit_room_text)
                    } else {
                        context.resources.getString(R.string.live_date_cancel_apply_free_exit_room_text)
                    }
                }
            }
            mExitRoomDialog = ConfirmDialog(context as Activity).apply {
                reset()
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setTitleShowCenter(true)
                setMessageShowCenter(true)
                setTitle(context.resources.getString(R.string.live_date_real_name_dialog_title_text))
                setMessage(message)
                // The button label is fixed when the dialog is built, but the action checks the
                // state again at click time.
                setPositiveButton(if (isChatting()) {
                    R.string.live_date_cancel_chat_exit_room_positive_text
                } else {
                    R.string.live_date_cancel_apply_exit_room_positive_text
                }, object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        when {
                            isChatting() -> stopChat()
                            isApplied() -> cancelApply()
                        }
                        mExitRoomDialog?.dismiss()
                    }
                })
                setNegativeButton(R.string.liveshow_dialog_negative_text_think, object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        mExitRoomDialog?.dismiss()
                    }
                })
                setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc86))?.create()
            }
            mExitRoomDialog?.show()
        }
    }

    private fun showDateTaskDialog(message: String) {
        // Only shown during a call. The positive button keeps the call going, and the negative
        // button ends it.
        if (isChatting()) {
            mDateTaskDialog = ConfirmDialog(context as Activity).apply {
                reset()
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setTitleShowCenter(true)
                setMessageShowCenter(true)
                setTitle(context.resources.getString(R.string.live_date_real_name_dialog_title_text))
                setMessage(message)
                setPositiveButton(R.string.liveshow_date_task_dialog_positive,
                        object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        mDateTaskDialog?.dismiss()
                        ubc(type = 1, slot = "hunlian_cancle")
                    }
                })
                setNegativeButton(R.string.liveshow_date_task_dialog_negative,
                        object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        stopChat()
                        mDateTaskDialog?.dismiss()
                        ubc(type = 1, slot = "hunlian_define")
                    }
                })
                setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc86))?.create()
            }
            mDateTaskDialog?.show()
            ubc(type = 0, slot = "hunlian_disp")
        }
    }

    internal fun showPayRemindDialog() {

        // Rebuilt on each call so the price and invite flag are current.
        val payContentView = LiveDatePayRemindDialog(context)
        payContentView.setPrice(isChatInvite, chatInfo?.price)
        mPayRemindDialog = ConfirmDialog(context as Activity).apply {
            reset()
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(payContentView)
            setPositiveButton(if(isChatInvite){
                R.string.live_date_pay_remind_dialog_positive_text
            } else{
                R.string.live_date_pay_remind_dialog_positive_passive_text
            }, object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog) {
                    // The opt-out is stored per account. For example, uid 123 gives the key
                    // preference_key_do_not_remind_pay_123.
                    if (payContentView.isChecked()) {
                        LiveSdkRuntime.getLiveContext().liveSharedPreference
                                ?.putBoolean(PREFERENCE_KEY_DO_NOT_REMIND_PAY + "_" + AccountManager.getUid(), true)
                    }
                    mPayRemindDialog?.dismiss()
                    // Paying runs the balance check, which either advances the flow or opens the
                    // buy page.
                    payForChat()
                    ubc(type = 1, slot = "hl_apply_icon")
                }
            })
            setNegativeButton(R.string.live_date_real_name_dialog_cancel_text,
                    object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog) {
                    mPayRemindDialog?.dismiss()
                    // Cancelling at the charge step resets the apply flow.
                    applyChatFail(7)
                    ubc(type = 1, slot = "hl_charge_cancel")
                }
            })
            setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc86))?.create()
        }
        mPayRemindDialog?.show()
        ubc(type = 0, slot = "hl_charge_show")
    }

    internal fun showCancelChatDialog() {
        // Built once. Confirming hangs up through stopChat, and cancelling keeps the call.
        if (mChatCancelDialog == null) {
            mChatCancelDialog = LiveDateChatCancelDialog(context, 1).apply {
                setOnClickListener(object : LiveDateChatCancelDialog.OnClickListener {
                    override fun onPositiveClick() {
                        stopChat()
                        mChatCancelDialog?.dismiss()
                        ubc(type = 1, slot = "hl_refuse_down")
                    }

                    override fun onNegativeClick() {
                        mChatCancelDialog?.dismiss()
                        ubc(type = 1, slot = "hl_refuse_cancel")
                    }
                })
            }
        }
        mChatCancelDialog?.show()
        ubc(type = 0, slot = "hl_refuse_show")
    }

    private fun showInviteDialog(blpavUser: BLPAVUser?) {
        val liveBean = store?.state?.liveBean
        // A new invite is ignored while an invite or agree dialog is already on screen.
        if (mChatInviteDialog == null || !(mChatInviteDialog?.isShowing() == true)) {
            mChatInviteDialog = DateChatReplyDialog.showInviteDialog(context,
                    liveBean?.anchorUserInfo?.portraitInfo?.image33,
                    liveBean?.anchorUserInfo?.nickname,
                    chatInfo?.applyCountdown?.toLong(),
                    object: DateChatReplyDialog.ClickListener {

                        override fun clickBtn(userInfo: LiveUserInfo?) {
                            // Accepting goes through the normal apply checks with the invite flag
                            // set and the inviting peer stored.
                            applyChat(true, blpavUser)
                            mChatInviteDialog?.dismiss()
                            ubc(type = 1, slot = "hl_invite_start")
                        }

                        override fun clickBtnBelow(userInfo: LiveUserInfo?) {
                            // Refusing and timing out send the same reject payload, STATE_INVITE.
                            manager.getService(BLPAVDateChatService::class.java)?.rejectInvite(JSONObject(STATE_INVITE))
                            mChatInviteDialog?.dismiss()
                            ubc(type = 1, slot = "hl_invite_refuse")
                        }

                        override fun timeOver(userInfo: LiveUserInfo?) {
                            manager.getService(BLPAVDateChatService::class.java)?.rejectInvite(JSONObject(STATE_INVITE))
                        }
                    })
            ubc(type = 0, slot = "hl_invite_link")
        }
    }

    private fun showAgreeDialog(blpavUser: BLPAVUser?, extJson: JSONObject?) {
        val liveBean = store?.state?.liveBean
        // Shares the mChatInviteDialog slot with the invite dialog, so only one of the two can
        // show at a time.
        if (mChatInviteDialog == null || !(mChatInviteDialog?.isShowing() == true)) {
            mChatInviteDialog = DateChatReplyDialog.showStartDialog(context,
                    liveBean?.anchorUserInfo?.portraitInfo?.image33,
                    chatInfo?.inviteCountdown?.toLong(),
                    object: DateChatReplyDialog.ClickListener {
                        override fun clickBtn(userInfo: LiveUserInfo?) {
                            // The status moves to STATE_STOP_CHAT right away, without waiting for
                            // the connected event.
                            manager.getService(BLPAVDateChatService::class.java)?.acceptInvite(blpavUser, extJson ?: JSONObject())
                            changeChatButtonStatus(STATE_STOP_CHAT)
                            mChatInviteDialog?.dismiss()
                            ubc(type = 1, slot = "hl_start_icon")
                        }

                        override fun clickBtnBelow(userInfo: LiveUserInfo?) {
                            rejectAgree(extJson)
                            ubc(type = 1, slot = "hl_refuse_icon")
                        }

                        override fun timeOver(userInfo: LiveUserInfo?) {
                            // On timeout the reject payload comes from the peer's ext string; a
                            // null or malformed string falls back to an empty JSON object.
                            val json: JSONObject = try {
                                JSONObject(blpavUser?.ext)
                            } catch (e: Exception) {
                                JSONObject()
                            }
                            rejectAgree(json)
                        }
                    })
            ubc(type = 0, slot = "hl_prepare_link")
        }
    }

    /**
     * Rejecting the agree step also withdraws the pending apply.
     */
    private fun rejectAgree(extJson: JSONObject?) {
        manager.getService(BLPAVDateChatService::class.java)?.rejectInvite(extJson ?: JSONObject())
        mChatInviteDialog?.dismiss()
        cancelApply()
    }

    /**
     * 取消申请通话
     */
    private fun cancelApply() {
        // The button returns to apply before the cancel request is sent, and the request is
        // skipped when there is no order id or room id.
        changeChatButtonStatus(STATE_APPLY_CHAT)
        applyResult?.orderId?.let { orderId ->
            roomId?.let { roomId ->
                store?.dispatch(DateAction.ChatAction.CancelApplyAction(roomId, orderId))
            }
        }
    }

    private fun stopChat() {
        // With a null mBlpavUser the leave call still goes out, with a null user; the button
        // resets and polling stops either way.
        manager.getService(BLPAVDateChatService::class.java)?.leaveRoom(mBlpavUser, JSONObject())
        changeChatButtonStatus(STATE_APPLY_CHAT)
        dateTaskTimer?.cancel()
    }

    private fun startDateTaskUp(liveBean: LiveBean) {
        // No polling when the room's date task is closed.
        if (!liveBean.isDateTaskOpen()) return
        // The timer is built once and reused until reset(), so later calls keep the total and
        // interval taken from the first liveBean. pollTime is multiplied by 1000, e.g. pollTime 10 gives a 10,000
        // ms interval.
        if (dateTaskTimer == null) {
            dateTaskTimer = DateTaskUpTimer(this,
                    liveBean,
                    DATE_TASK_UP_TIME_MAX,
                    1000L * liveBean.funPlugin.dateTaskInfo.pollTime)
        }
        // CountDownTimer.start() restarts the countdown from its full total, so each connected
        // event begins a fresh 30-minute run.
        dateTaskTimer?.start()
    }

    /**
     * This stays null until the first connected call with the date task open. reset() cancels
     * and clears it; stopChat() only cancels it.
     */
    private var dateTaskTimer: CountDownTimer? = null

    /**
     * The order matters. A pending apply only offers to cancel the apply. An open date task during
     * a call asks the server first, with isCancel = true, and the reply is handled in the DatingTaskUpSuccess
     * and DatingTaskUpFail branches. Only otherwise is the generic exit dialog shown.
     */
    private fun exitRoomChatting(liveBean: LiveBean?, cancelChattingType: Int) {
        if (isApplied()) {
            showCancelApplyDialog()
        } else if (liveBean != null && liveBean.isDateTaskOpen() && isChatting()) {
            // An empty order id is sent when no apply result is stored.
            store?.dispatch(DateAction.Request.DatingTaskUpAction(liveBean.roomId,
                    liveBean.dateTaskInfo.getTaskStatus,
                    applyResult?.orderId ?: "",
                    liveBean.dateTaskInfo.activityId,
                    true))
        } else {
            showExitRoomDialog(cancelChattingType)
        }
    }

    /**
     * Only dialogs currently on screen are dismissed; the fields are cleared separately by
     * reset().
     */
    private fun dismissDialog() {
        if (mChooseGenderDialog?.isShowing() == true) {
            mChooseGenderDialog?.dismiss()
        }
        if (mRealNameDialog?.isShowing() == true) {
            mRealNameDialog?.dismiss()
        }
        if (mPayRemindDialog?.isShowing() == true) {
            mPayRemindDialog?.dismiss()
        }
        if (mChatInviteDialog?.isShowing() == true) {
            mChatInviteDialog?.dismiss()
        }
        if (mExitRoomDialog?.isShowing() == true) {
            mExitRoomDialog?.dismiss()
        }
        if (mChatCancelDialog?.isShowing() == true) {
            mChatCancelDialog?.dismiss()
        }
        if (mCancelApplyDialog?.isShowing() == true) {
            mCancelApplyDialog?.dismiss()
        }
        if (mDateTaskDialog?.isShowing() == true) {
            mDateTaskDialog?.dismiss()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for other request codes, or an empty result array such as from a cancelled
        // request, are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()) {
            // Every requested permission must be granted to continue; a single denial resets the
            // flow and shows a toast.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                checkSuccess(null)
            } else {
                applyChatFail(9)
                ToastUtils.show(context.resources.getString(R.string.live_date_chat_no_permission_text))
            }
        }
    }

    private fun reset() {
        // The dialogs are dismissed before their fields are nulled, so none is left on screen
        // without a reference. The next show builds a fresh dialog.
        dismissDialog()
        mChooseGenderDialog = null
        mRealNameDialog = null
        mPayRemindDialog = null
        mChatInviteDialog = null
        mExitRoomDialog = null
        mCancelApplyDialog = null
        mChatCancelDialog = null
        mDateTaskDialog = null
        // Cancelled and nulled, so the next connected call builds a new timer from the new
        // liveBean.
        dateTaskTimer?.cancel()
        dateTaskTimer = null
        mView.clear()
    }

    /**
     * ubc统计
     */
    internal fun ubc(type: Int, slot: String) {
        // Type 0 reports a display event and type 1 a click event; any other type reports nothing.
        when(type) {
            0 -> LiveUbc.getInstance().reportCommonEvent("3748", "display", slot,
                    null, store?.state)
            1 -> LiveUbc.getInstance().reportCommonEvent("3750", "click", slot, null, store?.state)
        }
    }

}
