/*
 * Drives the author card popup of a live room. It subscribes to the LiveState store, reacts to
 * follow, medal, mute, unmute and close actions, and then re-renders the AuthorPopWindow with each
 * state it handles. Clicks inside the window go through one listener that branches on view id and
 * dispatches follow, chat, mute, report, profile and level-badge actions back to the store, or
 * opens H5 sheets. The message a card was opened from (msg) and the card's uid are kept between
 * calls so later clicks and report events can use them. Dismissing the window or the red-packet
 * sheet clears msg and shows the panel again. onCreate wires the store and the dismiss listener,
 * so it has to run before any state arrives.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.author.AuthorLevelAction
import com.baidu.searchbox.live.data.UnSilentParams
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.AuthorPopView
import com.baidu.searchbox.live.view.AuthorPopWindow
import kotlin.math.roundToInt

/**
 * LiveShow bottom sheet of author
 *
 */

class AuthorPopPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Chat message the card was opened from, set on FollowAction.Clicked and cleared when either
     * popup is dismissed; its presence and type pick the report path and the report-entrance
     * event.
     */
    private var msg: LiveMessageBean? = null
    /**
     * Uid of the user whose card was last opened; used in card show, dismiss and follow-click
     * tracking, and compared with the anchor uid to decide on the red-packet sheet.
     */
    private var uid: String? = null
    /**
     * Join scheme taken from the latest MedalAction.UserInfoUpdate bean.
     */
    private var groupScheme: String? = null
    /**
     * Set in onCreate; until then every `store?.` call here is skipped.
     */
    private var store: Store<LiveState>? = null
    /**
     * Sheet opened from the date-live detail click; only the latest one is held, and it is closed
     * on live close, detach or rank-window close, not by dismissContainer.
     */
    private var web: LiveSchemeWebView? = null
    // 空一屏展示webview弹层
    private var liveWebViewDialog: LiveSchemeWebView? = null

    /**
     * Lazy, so it is built on first use in onCreate, after the constructor has initialised
     * reportListener, which is declared further down the class.
     */
    private val popWindow: AuthorPopWindow by lazy {
        AuthorPopWindow(context, createClickListener(), reportListener)
    }

    /**
     * Subscribes, then installs the dismiss handler that clears msg, shows the panel again and
     * reports the card dismiss with the current uid.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        popWindow.setOnDismissListener {
            msg = null
            store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
            store?.dispatch(LiveAction.PersonCardUbcAction.PersonCardDismiss(uid = uid ?: ""))
        }
        // Hands the window the same store instance the plugin dispatches to.
        popWindow.store = store
    }

    /**
     * Closes the author popup and the red-packet sheet together; used by clicks, new intents,
     * HidePersonCard and reporting.
     */
    fun dismissContainer() {
        popWindow.dismiss()
        liveWebViewDialog?.dismiss()
    }

    /**
     * A new intent closes any open card and red-packet sheet.
     */
    override fun onNewIntent(intent: Intent) {
        dismissContainer()
    }

    /**
     * After unsubscribing, the store no longer calls subscribe, so the window stops being
     * rendered.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * Called for each state: handles the action, then renders the window with the current msg and
     * state; only HidePersonCard returns before rendering.
     */
    override fun subscribe(state: LiveState) {

        // Inside `with`, `this` is the action, so `this.msg` is the action's field and the
        // plugin's field needs `this@AuthorPopPlugin`.
        with(state.action) {
            when (this) {
                is LiveAction.FollowAction.Clicked -> {
                    // The message and uid from the click are kept until a dismiss clears msg; uid
                    // is never cleared.
                    this@AuthorPopPlugin.msg = this.msg
                    uid = this.id
                    store?.dispatch(LiveAction.PersonCardUbcAction.PersonCardShow(uid = uid ?: ""))
                    // The date-chat service is fetched again on each card open, before the
                    // red-packet check.
                    popWindow.dateChatService =
                        manager.getService(ILiveDateChatStatusService::class.java)
                    // 判断开启空一屏的红包玩法 是否要展示
                    handleAuthorWebViewShow()
                }
                is LiveAction.ExtAction.HidePersonCard -> {
                    // Returning here skips setFromLiveChatMsg and render at the end of subscribe.
                    dismissContainer()
                    return
                }

                is LiveAction.FollowAction.ShowAuthor -> {
                    // Reports the follow button as shown, with the user's followed flag and the
                    // constant 2 as the last argument.
                    state.userBean?.let {
                        store?.dispatch(
                            LiveAction.FollowBtnUbcAction.FollowBtnShow(
                                it.uid ?: "", it.hasFollowed, 2)
                        )
                    }
                    // When the shown user is the logged-in user, their medal list is copied onto
                    // loginUserInfo; an empty uid is skipped so it cannot match.
                    val updateUserInfo = this.bean
                    if(!TextUtils.isEmpty(updateUserInfo.uid)){
                        if(updateUserInfo.uid ==  state.liveBean?.loginUserInfo?.uid){
                            state.liveBean?.loginUserInfo?.medalList = this.bean.medalList
                        }
                    }
                }
                is LiveAction.MedalAction.UserInfoUpdate -> {
                    groupScheme = this.bean.joinScheme
                }
                is LiveAction.FollowAction.ShowGroupChat -> {
                    // Routes using the join scheme read from the current state's userBean.
                    LiveAction.RouterAction(store?.state?.userBean?.joinScheme).also {
                        store?.dispatch(it)
                    }
                }
                is LiveAction.RoomManagerAction.UnSilentUserSuccess -> {
                    // Debug-only logging of the server response.
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(">>>>>>", "2 UnSilentUserSuccess:${this.resp.toString()}")
                    }
                    val resp = this.resp
                    // On success, operationType 0 and hasBaned false make the next mute-text click
                    // open the silence selector instead of the unban dialog; the window gets
                    // status 1. On failure, the server's errmsg is shown.
                    if (resp.resultOk()) {
                        state.userBean?.operationType = 0
                        state.userBean?.hasBaned = false
                        popWindow.updateRoomManagerStatus(1,
                            screen = state.screen)
                    } else {
                        // 解除禁言失败 需要toast一下
                        ToastUtils.show(resp.errmsg, 0)
                    }
                }
                is LiveAction.RoomManagerAction.UnSilentUserError -> {
                    // 解除禁言失败 需要toast一下
                    ToastUtils.show("解除禁言失败", 0)
                    // Debug-only log for the failed unban request.
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(">>>>>>", "2 UnSilentUserError:")
                    }
                }
                is LiveAction.RoomManagerAction.SilentUserSuccess -> {
                    // Debug-only logging of the silence response.
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(">>>>>>", "1 SilentUserSuccess resp:${this.resp.toString()}")
                    }
                    val resp = this.resp
                    if (resp.resultOk()) {
                        // The response's operationType is kept on the bean because
                        // handleUnBanRequest sends it back later; the window gets status 2.
                        state.userBean?.operationType = resp.operationType
                        state.userBean?.hasBaned = true
                        popWindow.updateRoomManagerStatus(2, screen = state.screen)
                    } else {
                        // 禁言失败 需要toast一下
                        ToastUtils.show(resp.errmsg, 0)
                    }
                }
                is LiveAction.RoomManagerAction.SilentUserError -> {
                    // 禁言操作失败 需要toast一下
                    ToastUtils.show("禁言失败", 0)
                    // Debug-only log for the failed silence request.
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(">>>>>>", "1 SilentUserError:")
                    }
                }
                is LiveAction.IMAction.IMPushLiveClose -> {
                    // When the live closes, the date-live sheet and any dialog held by the
                    // window's web callback are closed; Detach and CloseRankWindow below do the
                    // same.
                    web?.dismiss()
                    popWindow.webCommonCallback?.dismissDialog()
                }
                is LiveAction.CoreAction.Detach -> {
                    web?.dismiss()
                    popWindow.webCommonCallback?.dismissDialog()
                }
                is LiveAction.LiveRankAction.CloseRankWindow ->{
                    web?.dismiss()
                    popWindow.webCommonCallback?.dismissDialog()
                }

            }
            // Ending the block with Unit turns the `when` into a statement, so its `is` branches
            // need no else branch.
            Unit
        }

        // Each handled state re-renders the window, passing msg, which is null after a dismiss.
        popWindow.setFromLiveChatMsg(msg)
        popWindow.render(state)
    }

    /**
     * Shows the red-packet sheet only when the card belongs to the anchor, the negative-one-screen
     * flag is on and the room is not date live; a null liveBean yields false for the flag and
     * skips it. Example: anchor uid A, clicked uid A, flag true, isDateLive false → shown.
     */
    private fun handleAuthorWebViewShow() {
        val negativeRoomId = store?.state?.liveBean?.anchorUserInfo?.uid
        val isRedPacketActivity =
            store?.state?.liveBean?.isNegativeOneScreenOpen() ?: false
        if (TextUtils.equals(negativeRoomId,
                uid) && isRedPacketActivity
            && store?.state?.liveBean?.isDateLive() == false
        ) {
            // The height is 70% of the display height, rounded; for example, 2000 px gives 1400.
            // The cast needs the plugin's context to be an Activity.
            liveWebViewDialog = LiveSchemeWebView
                .Builder()
                .setActivityContext(context as Activity)
                .isShowTitle(false)
                .setH5Url("")
                .setHeight((DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7).roundToInt())
                .build()

            // The same cleanup as the popup's dismiss handler, so closing either one restores the
            // panel and reports the dismiss.
            liveWebViewDialog?.setOnDismissListener {
                msg = null
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                store?.dispatch(LiveAction.PersonCardUbcAction.PersonCardDismiss(uid = uid ?: ""))
            }

            // Appends the query with '?': a jumpUrl J, room 9 and anchor uk K give
            // J?room_id=9&anchor_id=K&source=1, with K taken from the anchor uid.
            val url = "${store?.state?.liveBean?.liveNegativeOneScreenData?.jumpUrl ?: ""}" +
                    "?room_id=${store?.state?.liveBean?.roomId ?: ""}" +
                    "&anchor_id=${AccountManager.getUk(negativeRoomId ?: "")}&source=1"
            liveWebViewDialog?.setNewH5Url(url)
            liveWebViewDialog?.show()
        }
    }

    /**
     * One listener serves every view of the window and branches on the view id; ids not listed do
     * nothing.
     */
    private fun createClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(it: View) {
                when (it.id) {
                    // In fan-base chat rooms an unfollowed user gets followed, while an already
                    // followed one opens the group chat instead. In other rooms the follow state
                    // is toggled.
                    R.id.account_follow_view -> {
                        if (store?.state?.liveBean?.isShowFanBaseChat() == true) {
                            if (store?.state?.userBean?.hasFollowed == false) {
                                store?.state?.userBean?.let { bean ->
                                    val followId = bean.followId ?: ""
                                    val uk = bean.uk ?: ""
                                    val flag = bean.hasFollowed
                                    // Follow gets the inverted flag, while the click event gets
                                    // the old one; for example, hasFollowed false gives
                                    // Follow(..., true) and FollowBtnClick(..., false, 2).
                                    store?.dispatch(
                                        LiveAction.FollowAction.Follow(followId,
                                            uk, bean.followType ?: "", !flag))
                                    store?.dispatch(
                                        LiveAction.FollowBtnUbcAction.FollowBtnClick(
                                            uid ?: "",
                                            flag, 2)
                                    )
                                }
                                return
                            }
                            // 作者卡片上已关注按钮进群component
                            store?.dispatch(
                                LiveAction.FollowAction.ShowGroupChat(store?.state?.userBean?.joinScheme))
                            return
                        }

                        // Toggles the follow state outside fan-base chat rooms; a null userBean
                        // does nothing.
                        store?.state?.userBean?.let {
                            val followId = it.followId ?: ""
                            val uk = it.uk ?: ""
                            val flag = it.hasFollowed
                            store?.dispatch(
                                LiveAction.FollowAction.Follow(followId,
                                    uk, it.followType ?: "", !flag))
                            store?.dispatch(
                                LiveAction.FollowBtnUbcAction.FollowBtnClick(
                                    uid ?: "",
                                    flag, 2)
                            )
                        }
                    }
                    // The @ button: if the state allows IM and the chat-room service is open, it
                    // closes the rank window, opens the keyboard with an @ message for the user,
                    // closes the card and returns. Otherwise a cannot-comment toast is shown.
                    R.id.account_chat_view -> {
                        store?.dispatch(
                            LiveAction.PersonCardUbcAction.PersonCardAteClick(
                                uid = uid ?: ""))
                        val chatRoomServiceOpen =
                            store?.state?.liveBean?.isChatRoomServiceOpen()
                        store?.state?.let{
                            // With a null userBean this branch still returns, so no toast is
                            // shown.
                            if (it.canJoinIM() && chatRoomServiceOpen == true) {
                                store?.state?.userBean?.let { user ->
                                    store?.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
                                    store?.dispatch(LiveAction.InputAction.RequestShowSoftInput(
                                        context.getString(R.string.liveshow_userlayer_ate_source),
                                        1,
                                        LiveMessageBean().let { message ->
                                            message.name = user.displayName
                                            // The message carries the target user's name and uid
                                            // with empty original text.
                                            message.uid = user.uid
                                            message.originMsgStr = ""
                                            message
                                        }))
                                    dismissContainer()
                                }
                                // Returning here skips the cannot-comment toast below.
                                return
                            }
                        }
                        // Reached when IM or the chat-room service is unavailable, or the state is
                        // null.
                        ToastUtils.show(R.string.liveshow_ate_cannot_comment)
                    }
                    // The mute text opens the unban confirmation for a banned user and the
                    // silence-type selector otherwise; a null bean does nothing.
                    R.id.account_mute_text -> {
                        val bean = store?.state?.userBean
                        if (bean != null) {
                            if (LiveSdkRuntime.isDebug()) {
                                Log.d(">>>>>>",
                                    "click  bean.hasBaned:${bean.hasBaned} operationType:${bean.operationType}")
                            }
                            // 禁言的文本点击操作
                            if (bean.hasBaned) {
                                // 显示解除禁言的二级弹层
                                showUnSilentConfirmDialog(bean)
                            } else {
                                // 跳转禁言的二级弹层
                                store?.dispatch(
                                    LiveAction.RoomManagerAction.SilentTypeSelectorShow(
                                        bean.uid ?: "",
                                        bean.roomId ?: "",
                                        bean.displayName ?: ""
                                    )
                                )
                            }
                        }
                    }

                    // Opens the reporting flow in reportLiveOrUser.
                    R.id.account_report_zones -> {
                        // 点击举报
                        reportLiveOrUser()
                    }

                    // For avatar, name and homepage views: a logged-in pay-chat user who is
                    // waiting for audio chat in a room that supports it leaves the queue instead.
                    // Otherwise date-live rooms may open chat or H5 sheets, and all other cases
                    // open the personal page. The card is closed in every case.
                    R.id.account_user_img,
                    R.id.account_user_img_parent,
                    R.id.account_user_name,
                    R.id.account_user_name_zones,
                    R.id.account_homepage_view,
                    R.id.live_date_go_to_detail,
                    R.id.account_my_homepage -> {

                        //点击头像跳转到个人中心页
                        val chatPay = store?.state?.liveBean?.loginUserInfo?.isChatPay() ?: false
                        val isSupportPayLiveChat = store?.state?.liveBean?.isSupportPayLiveChat() ?: false

                        // The audio-chat service is looked up on each click; a null service skips
                        // the queue-quit branch.
                        val audioService = manager?.getService(LiveAudioChatService::class.java)
                        if (isSupportPayLiveChat && chatPay && audioService != null && audioService.isWaitAudioChat()) {
                            store?.dispatch(LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue)
                        } else {
                            //脱单直播间，且个人脱单直播间展示可点击
                            if (store?.state?.liveBean?.isDateLive() == true
                                && store?.state?.userBean != null) {
                                // Date live with card info: the homepage view with date chat open
                                // and a non-empty chatScheme routes to private chat. The detail
                                // view opens an H5 sheet, the user's own URL for themself and the
                                // card URL for others. Anything else opens the personal page.
                                val userInfoBean = store?.state?.userBean!!
                                if (userInfoBean.mUserCardInfo != null) {
                                    //判断是否已开启私聊
                                    if (it.id == R.id.account_homepage_view
                                        && store?.state?.liveBean?.isDateChatOpen() == true
                                        && !TextUtils.isEmpty(userInfoBean.mUserCardInfo?.chatScheme)) {
                                        store?.dispatch(LiveAction.RouterAction(
                                            userInfoBean.mUserCardInfo?.chatScheme))
                                        LiveUbc.getInstance()
                                            .reportCommonEvent("3750", "click", "hl_ personal_letter", null,
                                                store?.state)
                                    } else if (it.id == R.id.live_date_go_to_detail) { //下拉弹层
                                        if (LiveUtils.isSelfByUid(
                                                userInfoBean.uid)) {
                                            // Reassigning web replaces the reference to any
                                            // earlier sheet; the close actions in subscribe only
                                            // reach the latest one.
                                            web = LiveSchemeWebView
                                                .Builder()
                                                .setActivityContext(context as Activity)
                                                .isShowTitle(false)
                                                .setHeight((DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7).roundToInt())
                                                .setH5Url(store?.state?.liveBean?.showMySelfUrl)
                                                .build()
                                            web?.show()
                                            LiveUbc.getInstance()
                                                .reportCommonEvent("3750", "click", "hl_self_entry_clk", null,
                                                    store?.state)
                                        } else {
                                            // For other users, the sheet loads the H5 card URL
                                            // from mUserCardInfo.
                                            web = LiveSchemeWebView
                                                .Builder()
                                                .setActivityContext(context as Activity)
                                                .isShowTitle(false)
                                                .setHeight((DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7).roundToInt())
                                                .setH5Url(userInfoBean.mUserCardInfo?.h5UserCardUrl)
                                                .build()
                                            web?.show()
                                            LiveUbc.getInstance().reportCommonEvent("3750", "click", "hl_know_clk", null,store?.state)
                                        }
                                    } else { //跳转到个人主页
                                        // Personal page for date rooms whose click matched neither
                                        // the chat nor the detail case.
                                        store?.state?.userBean?.let { userBean ->
                                            store?.dispatch(
                                                LiveAction.ForwardAction.PersonalDetail(
                                                    userBean.personalPageScheme))
                                        }
                                    }
                                } else {
                                    //跳转到个人主页
                                    store?.state?.userBean?.let { userBean ->
                                        store?.dispatch(
                                            LiveAction.ForwardAction.PersonalDetail(userBean.personalPageScheme))
                                    }
                                }
                            } else {//非脱单直播间或非个人直播间
                                store?.state?.userBean?.let { userBean ->
                                    store?.dispatch(
                                        LiveAction.ForwardAction.PersonalDetail(userBean.personalPageScheme))
                                }
                            }
                        }
                        //默认都需要收起弹层
                        dismissContainer()
                    }

                    // Tapping the background closes the card.
                    R.id.liveshow_author_pop_view_bg -> {
                        dismissContainer()
                    }

                    // 等级勋章点击事件
                    R.id.liveshow_author_level_badge -> {
                        // Dispatches only when the bean and its uid are present.
                        val bean = store?.state?.userBean
                        bean?.uid?.let {
                            store?.dispatch(AuthorLevelAction.ShowAuthorLevelCard(it))
                        }
                    }

                }
            }
        }
    }

    /**
     * Asks for confirmation before lifting a ban: confirm sends the unban request and closes the
     * dialog, cancel only closes it. The title is formatted with the user's display name, and the
     * context must be an Activity.
     */
    private fun showUnSilentConfirmDialog(bean: UserInfoBean) {
        val formatStr =
            context.resources.getString(R.string.liveshow_silent_ban_revoke)
        val title = java.lang.String.format(formatStr, bean.displayName)
        val activity = context as Activity
        val mConfirmDialog = ConfirmDialog(activity)
        mConfirmDialog.setMessage(title)
        mConfirmDialog.setMessageTextColor(
            Color.parseColor("#1F1F1F")
        )
        mConfirmDialog.setPositiveButton(
            context.getString(R.string.sdk_confirm),
            object : ConfirmDialog.OnClickListener {
                override fun onClick(confirmDialog: ConfirmDialog) {
                    handleUnBanRequest(bean)
                    confirmDialog.dismiss()
                }
            }
        )
        mConfirmDialog.setPositiveButtonTextColor(
            Color.parseColor("#4E6EF2")
        )
        mConfirmDialog.setNegativeButton(
            context.getString(R.string.sdk_cancel),
            object : ConfirmDialog.OnClickListener {
                override fun onClick(confirmDialog: ConfirmDialog) {
                    confirmDialog.dismiss()
                }
            }
        )
        mConfirmDialog.setNagetiveButtonTextColor(
            Color.parseColor("#1F1F1F")
        )
        // create is called before show.
        mConfirmDialog.create()
        mConfirmDialog.show()
    }

    /**
     * Sends the room, the anchor uid, the target uid, the logged-in uid and the operationType
     * recorded by SilentUserSuccess; subscribe handles UnSilentUserSuccess and UnSilentUserError,
     * which update the bean.
     */
    private fun handleUnBanRequest(bean: UserInfoBean) {
        val liveBean = store?.state?.liveBean
        val params = UnSilentParams(
            liveBean?.roomId,
            liveBean?.anchorUserInfo?.uid,
            bean.uid,
            liveBean?.loginUserInfo?.uid,
            bean.operationType)
        if (LiveSdkRuntime.isDebug()) {
            Log.d(">>>>>>", "4 handleUnBanRequest params:$params")
        }
        store?.dispatch(LiveAction.RequestAction(params))
    }

    /**
     * On a configuration change, a showing popup is dismissed and the rank window closed; the
     * red-packet sheet is dismissed whether or not the popup was showing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (popWindow.isShowing) {
            popWindow.dismiss()
            store?.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
        }
        liveWebViewDialog?.dismiss()
    }

    /**
     * Not logged in: only a Login action is dispatched. Logged in: a null userBean stops here. A
     * chat message of type "0" with message_type "0" or "126" is reported as a user violation with
     * its text. Otherwise a host gets a room report and anyone else a user report with empty
     * content. The chat check comes first, so a host's chat message is reported as a message.
     */
    private fun reportLiveOrUser() {
        // 是否登陆
        if (!AccountManager.isLogin()) {
            store?.dispatch(object : LiveAction.Login {})
        }else{
            // The reporter's uid, or empty when the account has none.
            val uid = AccountManager.getUid() ?: ""
            // Holds the logged-in account's display name, passed as the reporter's name.
            val reportUserUid = AccountManager.getAccount()?.getDisplayname() ?: ""
            val state = store?.state
            val userBean = state?.userBean?: return
            when {
                // 点击举报聊天，上报聊天消息接口
                msg?.type == "0" && (msg?.message_type == "0" || msg?.message_type == "126") -> {
                    var content = ""
                    // Chat text comes from content, falling back to message_body.txt.text, and
                    // becomes empty if both are missing.
                    content = if (TextUtils.isEmpty(msg?.content)) {
                        msg?.message_body?.txt?.text ?: ""
                    } else {
                        msg?.content ?: ""
                    }
                    // The card is closed before the report is dispatched, as in the other two
                    // branches.
                    dismissContainer()
                    store?.dispatch(LiveAction.ViolationReportAction.Ubc.EntranceClick(2))

                    // The message's time and id are passed as strings, and the last two arguments
                    // identify the reporter.
                    store?.dispatch(LiveAction.ViolationReportAction.RequestReportUserViolation(
                        userBean.roomId ?: "",
                        userBean.uid ?: "",
                        userBean.displayName ?: "",
                        content,
                        msg?.time?.toString() ?: "",
                        msg?.msgId?.toString() ?: "",
                        reportUserUid,
                        uid
                    ))

                }

                // 主播，举报房间
                userBean.isHost -> {
                    // Room report: the logged-in user is the audience side and the card's user the
                    // anchor.
                    dismissContainer()
                    store?.dispatch(LiveAction.ViolationReportAction.Ubc.EntranceClick(1))
                    store?.dispatch(LiveAction.ViolationReportAction.RequestReportRoomViolation(
                        audience_uid = uid,
                        audience_uname = reportUserUid,
                        anchor_uid = userBean.uid ?: "",
                        anchor_uname = userBean.displayName ?: "",
                        room_id = userBean.roomId ?: ""
                    ))
                }

                // 点击举报头像，上报
                else -> {
                    // Avatar-level report: no message text, and msg's time and id become empty
                    // strings when msg is null.
                    dismissContainer()
                    store?.dispatch(LiveAction.ViolationReportAction.Ubc.EntranceClick(2))

                    store?.dispatch(LiveAction.ViolationReportAction.RequestReportUserViolation(
                        userBean.roomId ?: "",
                        userBean.uid ?: "",
                        userBean.displayName ?: "",
                        "",
                        msg?.time?.toString() ?: "",
                        msg?.msgId?.toString() ?: "",
                        reportUserUid,
                        uid
                    ))
                }
            }
        }
    }

    /**
     * When the report entry is shown, it logs entrance 2 if the card came from any message, or 1
     * for a host, and nothing otherwise; unlike reportLiveOrUser, it does not look at the message
     * type.
     */
    private val reportListener = object : AuthorPopView.OnReportOperatorListener{
        override fun onReportShow(userBean: UserInfoBean) {
            when {
                msg != null -> {
                    store?.dispatch(LiveAction.ViolationReportAction.Ubc.EntranceClick(2))
                }
                userBean.isHost -> store?.dispatch(LiveAction.ViolationReportAction.Ubc.EntranceClick(1))
            }
        }

    }
}
