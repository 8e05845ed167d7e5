/*
 * Turns taps and long presses on chat list rows into actions on the room's LiveState store, acting
 * as the chat adapter's click listener. Most handlers read room state and dispatch one or more
 * actions instead of touching views, reaching the store through owner.component.manager.getStore
 * or, in the comment-notice and red-envelope handlers, through owner.component.store. The avatar,
 * nickname and long-press handlers share one gate: when the loaded liveBean reports
 * isSwitchUserProtect, rows from anyone but the current user stop with a toast. Avatar and
 * nickname taps also turn away anonymous senders before dispatching FollowAction.Clicked, and a
 * few handlers set guide flags on the component.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils

import com.baidu.live.utils.StringUtils
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.data.ala.ChatMessage
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.ConsultRoomAction
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils

import org.json.JSONObject

/**
 * Keeps no state of its own; every read and write goes through owner.component, its manager, its
 * store or its context.
 */
class ChatItemClickHandler(private val owner: ChatItemClickOwner) :
    LiveChatListAdapter.LiveChatItemClickListener {

    /**
     * Checks run in order and the first match ends the call with a toast: user protection for
     * others, the anonymity name suffix, the anonymity flag in taskServiceInfo, then the flag
     * nested in serviceInfo. Only a message that passes all four and has a non-empty uid and name
     * dispatches FollowAction.Clicked, with false as the third argument and the whole message as
     * the last.
     */
    override fun onAvatarClick(message: LiveMessageBean) {
        val yyLiveBean =
            owner.component.manager.getStore<LiveState>()?.state?.liveBean
        // A null store, state or liveBean makes this comparison false, so protection applies only
        // when a liveBean is loaded and reports it.
        if (yyLiveBean?.isSwitchUserProtect() == true) {
            if (!LiveUtils.isSelfByUid(message.uid)) {
                ToastUtils.show(R.string.liveshow_user_info_has_protected)
                return
            }
        }
        // The suffix is read from a string resource through the context, so the match follows the
        // resource value for the current configuration.
        if (message.name.endsWith(owner.component.context.getString(R.string.liveshow_audio_chat_anonymity_suffix))) {
            ToastUtils.show(R.string.liveshow_audio_chat_anonymity_click_user)
            return
        } else {
            // A null or non-JSON taskServiceInfo makes JSONObject throw; the empty catch treats
            // that as not anonymous and goes on to the serviceInfo check.
            try {
                val taskServiceInfo = message.data.taskServiceInfo
                val jsonObject = JSONObject(taskServiceInfo)
                // optInt gives 0 when the key is absent, so a payload without "anonymity" counts
                // as a visible sender.
                val anonymity = jsonObject.optInt("anonymity")
                if (anonymity == 1) { //1开启匿名 0关闭
                    ToastUtils.show(R.string.liveshow_audio_chat_anonymity_click_user)
                    return
                }
            } catch (e: Exception) {
            }
            // Here the flag sits one level deeper, inside a content field that is itself a JSON
            // string: serviceInfo {"content":"{\"anonymity\":1}"} is parsed twice, yields 1 and
            // blocks the click.
            try {
                val serviceInfo = message.data.serviceInfo
                val jsonObject = JSONObject(serviceInfo)
                val content = jsonObject.optString("content")
                // optString gives an empty string when content is absent, so the inner parse is
                // skipped rather than failing.
                if (!TextUtils.isEmpty(content)) {
                    val contentJsonObject = JSONObject(content)
                    val anonymity = contentJsonObject.optInt("anonymity")
                    if (anonymity == 1) { //1开启匿名 0关闭
                        ToastUtils.show(R.string.liveshow_audio_chat_anonymity_click_user)
                        return
                    }
                }
            } catch (e: Exception) {
                // A parse failure is printed only in debug builds; in every build the method then
                // falls through to the dispatch below.
                if (LiveSdkRuntime.isDebug()) {
                    e.printStackTrace()
                }
            }
        }
        // An empty uid or name ends the tap silently, with no toast.
        if (!TextUtils.isEmpty(message.uid) && !TextUtils.isEmpty(message.name)) {
            owner.component.manager.getStore<LiveState>()?.dispatch(
                LiveAction.FollowAction.Clicked(
                    message.uid,
                    message.name,
                    false,
                    message
                )
            )
        }
    }

    /**
     * Runs the same protection and anonymity checks as onAvatarClick, then picks the target: a
     * gift row opens the gift's beneficiary instead of the sender, still passing the original
     * message along.
     */
    override fun onNickNameClick(
        message: LiveMessageBean,
        giftInfo: ChatMessage.GiftInfo?
    ) {
        val yyLiveBean =
            owner.component.manager.getStore<LiveState>()?.state?.liveBean
        if (yyLiveBean?.isSwitchUserProtect() == true) {
            if (!LiveUtils.isSelfByUid(message.uid)) {
                ToastUtils.show(R.string.liveshow_user_info_has_protected)
                return
            }
        }
        if (message.name.endsWith(owner.component.context.getString(R.string.liveshow_audio_chat_anonymity_suffix))) {
            ToastUtils.show(R.string.liveshow_audio_chat_anonymity_click_user)
            return
        } else {
            try {
                val taskServiceInfo = message.data.taskServiceInfo
                val jsonObject = JSONObject(taskServiceInfo)
                val anonymity = jsonObject.optInt("anonymity")
                if (anonymity == 1) { //1开启匿名 0关闭
                    ToastUtils.show(R.string.liveshow_audio_chat_anonymity_click_user)
                    return
                }
            } catch (e: Exception) {
            }
            try {
                val serviceInfo = message.data.serviceInfo
                val jsonObject = JSONObject(serviceInfo)
                val content = jsonObject.optString("content")
                if (!TextUtils.isEmpty(content)) {
                    val contentJsonObject = JSONObject(content)
                    val anonymity = contentJsonObject.optInt("anonymity")
                    if (anonymity == 1) { //1开启匿名 0关闭
                        ToastUtils.show(R.string.liveshow_audio_chat_anonymity_click_user)
                        return
                    }
                }
            } catch (e: Exception) {
                if (LiveSdkRuntime.isDebug()) {
                    e.printStackTrace()
                }
            }
        }
        // With giftInfo present, both benefitUserid and benefitUsername must be non-empty; there
        // is no fallback to the sender when they are empty.
        if (giftInfo != null) {
            if (!TextUtils.isEmpty(giftInfo.benefitUserid) && !TextUtils.isEmpty(giftInfo.benefitUsername)) {
                owner.component.manager.getStore<LiveState>()?.dispatch(
                    LiveAction.FollowAction.Clicked(
                        giftInfo.benefitUserid,
                        giftInfo.benefitUsername,
                        false,
                        message
                    )
                )
            }
        } else {
            if (!TextUtils.isEmpty(message.uid) && !TextUtils.isEmpty(message.name)) {
                owner.component.manager.getStore<LiveState>()?.dispatch(
                    LiveAction.FollowAction.Clicked(
                        message.uid,
                        message.name,
                        false,
                        message
                    )
                )
            }
        }
    }

    /**
     * Dispatches nothing; the returned Boolean is its only effect, false for another user's row in
     * a protected room and true in every other case.
     */
    override fun onNickNameLongClick(message: LiveMessageBean): Boolean {
        val yyLiveBean =
            owner.component.manager.getStore<LiveState>()?.state?.liveBean
        if (yyLiveBean?.isSwitchUserProtect() == true) {
            if (!LiveUtils.isSelfByUid(message.uid)) {
                ToastUtils.show(R.string.liveshow_user_info_has_protected)
                return false
            }
        }
        return true
    }

    /**
     * Only messages whose type string equals "107" react here; within those, serviceType 422 and
     * 710 select different ask-and-answer actions and any other value does nothing.
     */
    override fun onItemClick(message: LiveMessageBean) {
        if (TextUtils.equals(
                107.toString(),
                message.type
            )
        ) {
            if (message.data.serviceType == 422) {
                // These defaults, an empty id and source 0, survive a failed parse, so the
                // branches below still run with them.
                var ask_id = ""
                var ask_source = 0
                try {
                    val taskInfo = JSONObject(message.data.taskServiceInfo)
                    ask_id = taskInfo.optString("ask_id")
                    ask_source = taskInfo.optInt("ask_source")
                } catch (e: Exception) {
                    if (LiveSdkRuntime.isDebug()) {
                        e.printStackTrace()
                    }
                }
                // In a consult room any ask_source other than 1, the default 0 included, opens the
                // consult list panel; outside consult rooms ask_id is sent to the ask-answer page
                // request even when it is empty.
                if (owner.component.manager.getStore<LiveState>()?.state?.liveBean?.isConsultLive() == true) {
                    if (ask_source == 1) {
                    } else {
                        owner.component.manager.getStore<LiveState>()
                            ?.dispatch(LiveAction.ConsultAction.OpenConsultListPanel)
                    }
                } else {
                    val askAnswerArgs = ask_id
                    owner.component.manager.getStore<LiveState>()?.dispatch(
                        LiveAction.LiveAskAnswerPageAction.RequestShowAskAnswerPage(askAnswerArgs)
                    )
                }
            } else if (message.data.serviceType == 710) {
                // aggr_id falls back to 0 when absent, while a parse failure skips the dispatch,
                // because the dispatch sits inside the try.
                try {
                    val taskInfo = JSONObject(message.data.taskServiceInfo)
                    val aggrId = taskInfo.optInt("aggr_id")
                    owner.component.manager.getStore<LiveState>()
                        ?.dispatch(LiveAction.LiveAskAnswerPageAction.ChatClickOpenQuestionPage(aggrId))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * After the same protection check, requests the soft input with the long-click source string,
     * the value 1 and the pressed message, then reports true.
     */
    override fun onItemLongClick(message: LiveMessageBean): Boolean {
        val yyLiveBean =
            owner.component.manager.getStore<LiveState>()?.state?.liveBean
        if (yyLiveBean?.isSwitchUserProtect() == true) {
            if (!LiveUtils.isSelfByUid(message.uid)) {
                ToastUtils.show(R.string.liveshow_user_info_has_protected)
                return false
            }
        }
        owner.component.manager.getStore<LiveState>()?.dispatch(
            LiveAction.InputAction.RequestShowSoftInput(
                owner.component.context.getString(R.string.liveshow_chatlist_longclick_source),
                1,
                message
            )
        )
        return true
    }

    /**
     * Toggles the anchor follow state: followStatus is read once, its negation goes to
     * FollowAction.Follow, and a missing followId, uk or followType is sent as an empty string.
     * Without a store or liveBean nothing happens and the guide flag stays unset.
     */
    override fun onItemFollowGuideClick() {
        owner.component.manager.getStore<LiveState>()?.let { store ->
            val liveBean = store.state?.liveBean
            liveBean?.let {
                val followId = liveBean.anchorUserInfo.followId ?: ""
                val uk = liveBean.anchorUserInfo.uk ?: ""
                val followTypeService = liveBean.anchorUserInfo.followType ?: ""
                val isFollow = owner.component.manager.getStore<LiveState>()?.state?.followStatus
                owner.component.manager.getStore<LiveState>()?.dispatch(
                    LiveAction.FollowAction.Follow(
                        followId,
                        uk,
                        followTypeService,
                        !isFollow!!
                    )
                )
                // isFollow was captured before the Follow dispatch, so the report carries the
                // state at the moment of the tap, for example false when the user was not yet
                // following, together with the constant 5.
                owner.component.manager.getStore<LiveState>()?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnClick(
                        owner.component.manager.getStore<LiveState>()
                            ?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                        isFollow!!,
                        5
                    )
                )
                // Set only after both dispatches; onItemFollowLeadClick performs the same toggle
                // but leaves this flag alone.
                owner.component.isFollowGuideClicked = true
            }
        }
    }

    /**
     * Same follow toggle and report as onItemFollowGuideClick, constant 5 included, but
     * isFollowGuideClicked is not changed.
     */
    override fun onItemFollowLeadClick() {
        owner.component.manager.getStore<LiveState>()?.let { store ->
            val liveBean = store.state?.liveBean
            liveBean?.let {
                val followId = liveBean.anchorUserInfo.followId ?: ""
                val uk = liveBean.anchorUserInfo.uk ?: ""
                val followTypeService = liveBean.anchorUserInfo.followType ?: ""
                val isFollow = owner.component.manager.getStore<LiveState>()?.state?.followStatus
                owner.component.manager.getStore<LiveState>()?.dispatch(
                    LiveAction.FollowAction.Follow(
                        followId,
                        uk,
                        followTypeService,
                        !isFollow!!
                    )
                )
                owner.component.manager.getStore<LiveState>()?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnClick(
                        owner.component.manager.getStore<LiveState>()
                            ?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                        isFollow!!,
                        5
                    )
                )
            }
        }
    }

    /**
     * The scheme goes through unchanged, null included, with false as the second argument of
     * openNewCommonWebAction.
     */
    override fun onItemEmotionAssessmentClick(scheme: String?) {
        owner.component.manager.getStore<LiveState>()?.dispatch(RouterAction.openNewCommonWebAction(scheme, false))
    }

    /**
     * While the user is in an audio chat or a paid audio chat, the share guide leaves the queue or
     * stops the chat instead of sharing.
     */
    override fun onItemShareGuideClick() {
        val liveAudioChatService =
            owner.component.manager?.getService(LiveAudioChatService::class.java)
        if (liveAudioChatService != null && (liveAudioChatService.isInAudioChat() || liveAudioChatService.isPayAudioChat())) {
            // A paid chat still waiting quits the queue, otherwise an active chat is stopped; a
            // paid chat that is neither waiting nor active gets no action.
            if (liveAudioChatService.isPayAudioChat() && liveAudioChatService.isWaitAudioChat()) {
                owner.component.manager.getStore<LiveState>()
                    ?.dispatch(LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue)
            } else if (liveAudioChatService.isInAudioChat()) {
                owner.component.manager.getStore<LiveState>()
                    ?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat())
            }
        } else {
            // The share action is dispatched first, followed by the share-button report carrying
            // 1.
            owner.component.manager.getStore<LiveState>()?.dispatch(LiveAction.ShareAction.Share)
            owner.component.manager.getStore<LiveState>()?.dispatch(LiveAction.ShareBtnUbcAction.ShareBtnClick(1))
        }
    }

    /**
     * The guide flag is set before any check, so it stays set even when the tap ends on the
     * network toast. A non-empty askScheme in the intent's ext params switches both the flow and
     * the report label, from "ask" to "advisory".
     */
    override fun onItemQueryAskClick(message: LiveMessageBean) {
        owner.component.isQueryAskGuideClicked = true
        val askScheme =
            owner.component.manager.getStore<LiveState>()?.state?.intent?.schemeData?.extParams?.optJSONObject(
                "ext"
            )?.optString("askScheme")
        var msgType = "ask"
        if (!StringUtils.isEmpty(askScheme)) {
            msgType = "advisory"
        }
        val source =
            owner.component.manager.getStore<LiveState>()?.state?.intent?.schemeData?.source
                ?: ""
        val leaderId =
            owner.component.manager.getStore<LiveState>()?.state?.liveBean?.anchorUserInfo?.uid
                ?: ""
        // Logged-in users without network get a toast and return before the report at the end;
        // logged-out users get ChatQueryAskLogin and still reach that report.
        if (owner.component.manager.getStore<LiveState>()?.state?.isLogin == true) {
            if (!NetWorkUtils.isNetworkConnected(owner.component.context)) {
                ToastUtils.show(R.string.liveshow_error_network)
                return
            }
            val liveBean = owner.component.manager.getStore<LiveState>()?.state?.liveBean
            if (liveBean != null) {
                // With no askScheme the message content is sent as a question to the room's anchor
                // under the "queryAsk" tag; with one, the app routes to that scheme instead.
                if (StringUtils.isEmpty(askScheme)) {
                    owner.component.manager.getStore<LiveState>()?.dispatch(
                        LiveAction.InputAction.Questioning(
                            liveBean.roomId, owner.component.manager.getStore<LiveState>()
                                ?.state?.liveBean?.anchorUserInfo?.uid.toString(),
                            message.content, "queryAsk"
                        )
                    )
                } else {
                    owner.component.manager.getStore<LiveState>()
                        ?.dispatch(LiveAction.RouterAction(askScheme))
                }
            }
        } else {
            owner.component.manager.getStore<LiveState>()
                ?.dispatch(ChatQueryAskLogin())
        }
        // Reached for logged-out users and for logged-in users with network, a null liveBean
        // included, sending the content, label, intent source and anchor uid, with empty strings
        // for missing values.
        owner.component.manager.getStore<LiveState>()?.dispatch(
            LiveAction.QueryAskAction.ClickQueryAskView(
                message.content,
                msgType,
                source,
                leaderId
            )
        )
    }

    /**
     * A null bean is ignored; otherwise the whole message is handed to QueryAskMessage.
     */
    override fun onItemQueryAskExit(bean: LiveMessageBean?) {
        if (bean != null) {
            owner.component.manager.getStore<LiveState>()?.dispatch(LiveAction.QueryAskAction.QueryAskMessage(bean))
        }
    }

    /**
     * Routes to the liveBean's gaoKaoHomepage and reports a "pray" consult click only when that
     * homepage is non-empty; otherwise the tap has no effect.
     */
    override fun onItemPrayGuideClick(url: String) {
        val gaoKaoHomepage =
            owner.component.manager.getStore<LiveState>()?.state?.liveBean?.gaoKaoHomepage
        if (!StringUtils.isEmpty(gaoKaoHomepage)) {
            owner.component.manager.getStore<LiveState>()?.dispatch(
                LiveAction.RouterAction(
                    owner.component.manager.getStore<LiveState>()
                        ?.state?.liveBean?.gaoKaoHomepage
                )
            )
            owner.component.manager.getStore<LiveState>()?.dispatch(ConsultRoomAction.ConsultCommonUbcClick("pray"))
        }
    }

    /**
     * The JoinFanBaseImClick report goes out on every tap with a store; logged-in users are then
     * passed to followAndJoin with the store, while everyone else gets ChatJoinGroupLogin.
     */
    override fun onItemJoinGroupClick() {
        val store = owner.component.manager.getStore<LiveState>()
        store?.dispatch(LiveAction.FanBaseInviteCardAction.JoinFanBaseImClick)
        if (store != null && store.state?.isLogin == true) {
            owner.component.followAndJoin(store)
        } else {
            store?.dispatch(ChatJoinGroupLogin())
        }
    }

    /**
     * Opens the privilege popup, then reports a "fans_join_clk" click under event id "3750"
     * together with the current state, null when there is no store.
     */
    override fun onItemJoinFansGroup() {
        owner.component.manager.getStore<LiveState>()
            ?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
        LiveUbc.getInstance().reportCommonEvent(
            "3750",
            "click",
            "fans_join_clk",
            null,
            owner.component.manager.getStore<LiveState>()?.state
        )
    }

    override fun onItemOneToOneBuy(url: String) {
        owner.component.manager.getStore<LiveState>()
            ?.dispatch(
                LiveAction.ConsultOneToOneRecommendAction.OneToOneMessageBuyClick(
                    url
                )
            )
    }

    /**
     * A missing commentNotice or type counts as type 0, which opens btnUrl in a common web page
     * when present. Type 1 selects by subType: 1 starts a login-gated payment, 2 shows the gift
     * panel, 3 opens a login-gated red envelope send panel. Other types and subTypes do nothing.
     */
    override fun onItemCommentNoticeClick(message: LiveMessageBean) {
        val commentNotice = message.commentNotice
        val type = commentNotice?.type ?: 0
        if (type == 0) {
            commentNotice?.btnUrl?.let { url ->
                owner.component.store
                    ?.dispatch(LiveAction.CommonWebAction("", 1, url, true))
            }
        } else if (type == 1) {
            when (commentNotice?.subType) {
                1 -> {
                    // Login is read from AccountManager here, not from the store's isLogin; each
                    // gated subType dispatches its own login action, ChatCommentNoticeLoginOne or
                    // ChatCommentNoticeLoginTwo.
                    val isLogin = AccountManager.isLogin()
                    if (!isLogin) {
                        owner.component.store
                            ?.dispatch(ChatCommentNoticeLoginOne())
                        return
                    }
                    // Portrait is forced only from Screen.HFull and is dispatched before StartPay,
                    // which gets null and 0L.
                    val isHFullSrn =
                        owner.component.store?.state?.screen is Screen.HFull
                    if (isHFullSrn) {
                        owner.component.store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                    }
                    owner.component.store?.dispatch(LiveAction.YYPayAction.StartPay(null, 0L))

                }
                2 -> {
                    owner.component.store?.dispatch(LiveAction.LiveRankAction.ShowGiftPanel)
                }
                3 -> {
                    val isLogin = AccountManager.isLogin()
                    if (!isLogin) {
                        owner.component.store
                            ?.dispatch(ChatCommentNoticeLoginTwo())
                        return
                    }
                    owner.component.store
                        ?.dispatch(RedEnvelopeAction.RedEnvelopeSendPanel)
                }
                else -> {}
            }
        }
    }

    /**
     * The tap carries no row data; RedEnvelopeFetchList is dispatched without arguments.
     */
    override fun onItemRedEnvelopeGrab() {
        owner.component.store
            ?.dispatch(RedEnvelopeAction.RedEnvelopeFetchList)
    }

    override fun onContentClick(message: LiveMessageBean) {
    }
}
