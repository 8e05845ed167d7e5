/*
 * Shows the live room's chat list and keeps it in step with the LiveState store, driven entirely
 * by the actions that store delivers to subscribe. Room entry runs as a chain: a cast-id refresh
 * asks for slice video meta, that result or error dispatches EnterLive, startLive joins the chat
 * and gift casts, and each JoinRoomStatus starts receiving (plus a first-screen fetch on the chat
 * cast). Incoming chat results go through handleChatMessage and server pushes through
 * handleSystemMessage; both end in updateMessage, which keeps whitelisted types, tags author data,
 * sorts and posts the list to LiveChatView on the UI thread. The same state branches also drive
 * the question banner, query-ask footer, follow-after-login, gift-guide and visibility flows,
 * sharing the mutable fields below. Detach, a live-close push and onDestroy all call release,
 * which leaves the casts unless the player is floating.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import android.util.Log
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Subscription
import com.baidu.live.utils.StringUtils
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.author.getAuthorLevel
import com.baidu.searchbox.live.data.LiveOperatorMsgParams
import com.baidu.searchbox.live.data.QuestionDetailParams
import com.baidu.searchbox.live.data.QuestionRewardParams
import com.baidu.searchbox.live.data.SliceVideoMetaInfoParams
import com.baidu.searchbox.live.data.ala.ALAGroupChatMessage
import com.baidu.searchbox.live.data.ala.TbBBAChatMessage
import com.baidu.searchbox.live.data.bean.LiveIMTaskInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction
import com.baidu.searchbox.live.frame.action.TopRankAction
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.lib.imx.utils.UiThreadUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.service.LiveShowChatService
import com.baidu.searchbox.live.ubc.ImPrefetchLogger
import com.baidu.searchbox.live.utils.LivePermission
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.LiveChatView
import com.baidu.searchbox.live.widget.LiveContainer

import org.json.JSONException
import org.json.JSONObject

/**
 * Subscribes to LiveState in onCreate and cancels in onDestroy; every field below is touched only
 * from subscribe, UI-thread callbacks and lifecycle methods of this component.
 */
class LiveChatComponent : UiComponent(), Subscriber<LiveState> {

    companion object {
        /**
         * Update-type codes passed through updateMessage to LiveChatView.updateListMsgView;
         * TYPE_FETCH_FIRST and TYPE_FETCH_OLD are the only codes forwarded even when the filtered
         * list is empty.
         */
        const val TYPE_FETCH_FIRST: Int = 1
        const val TYPE_FETCH_NEW: Int = 2
        const val TYPE_FETCH_OLD: Int = 3
        const val TYPE_RECEIVE: Int = 4
        const val TYPE_OFFICIAL: Int = 5
        const val TYPE_QUERY_ASK: Int = 6
        const val NORMAL = 0
        const val REPLNORMAL = 1
        const val REPLYROBOT = 2
        /**
         * LOCAL_BUSINESS tags messages built on the device (one-to-one and date-connect lines);
         * LIVE_GOODS_CERTIFICATION tags the locally built certification line.
         */
        const val LOCAL_BUSINESS = 7
        const val LIVE_GOODS_CERTIFICATION = 8
        const val TAG = "LiveChatComponent"
        const val HAVE_DATA: String = "1"
    }

    /**
     * Question text parsed from the scheme query on EnterLive; reused when a login result replays
     * a query-ask click, and reset to empty on Detach.
     */
    private var queryAskString = ""
    /**
     * Last goods info for the subject banner; the banner is only redrawn while this is null or
     * belongs to the current room, and ExitReplyModel clears it.
     */
    private var goodsPopModel: LiveGoodsPopModel? = null
    /**
     * Keeps the query-ask footer to one showing per attach; set only after the footer was added
     * successfully and reset on Detach.
     */
    private var isQueryAskGuideShow = false
    /**
     * Title (or description when the title is empty) of the slice video meta, kept so a later
     * OnGetGoodsInfo can redraw the banner with it.
     */
    private var subjectContent: String? = null
    /**
     * True between Detach and the next Attach; release combines it with its destroy flag to decide
     * on leave logging and ExitLive.
     */
    private var detach = false
    /**
     * Set from outside this class; a LoginAction.Result consumes them, replaying the pending
     * question or follow once the user is logged in, and they are cleared on Detach.
     */
    var isQueryAskGuideClicked = false
    var isFollowGuideClicked = false
    /**
     * Keys "redEnvelopeId_status" of red-envelope messages already shown; created lazily in
     * needShowRedEnvelopeSend and emptied on every release.
     */
    private var redenvelopeSendRecord:MutableSet<String>? = null
    /**
     * Status from the latest 717 message; both the delayed gift guide and SendingGiftInGiftPanel
     * act only while it equals 1.
     */
    private var answerQuestionStatus = 0
    /**
     * Set only when the delayed gift guide fires; SendingGiftInGiftPanel needs it non-empty before
     * requesting a question reward.
     */
    private var aggrId = ""
    /**
     * Handle returned by subscribe in onCreate, cancelled first thing in onDestroy.
     */
    private var unSubscribe: Subscription? = null
    /**
     * Built on first access; createView returns it and injectService wraps the same instance, so
     * the registered service and this component drive one view.
     */
    private val view: LiveChatView by lazy {
        LiveChatView(
            context = context,
            chatItemClickListener = chatItemClickListener,
            componentArchManager = manager
        )
    }

    /**
     * The chat lines' taps, handled for this component by ChatItemClickHandler.
     */
    private val chatItemClickListener by lazy {
        ChatItemClickHandler(ChatItemClickOwner(this))
    }

    /**
     * Lazily looked up LiveState store; may be null when the manager holds none, which is why
     * every use goes through a safe call.
     */
    internal val store by lazy {
        manager.getStore<LiveState>()
    }

    override fun onCreate() {
        super.onCreate()
        // From here on each store state reaches subscribe; the returned handle is kept for
        // cancelling.
        unSubscribe = manager.getStore<LiveState>()?.subscribe(this)
    }

    override fun createView(): LiveChatView {
        return view
    }

    override fun injectService() {
        // Lets other components reach this chat view through the manager by asking for
        // LiveShowChatService.
        manager.registerService(LiveShowChatService::class.java, LiveShowChatService(view))
    }

    /**
     * Each state is handled by the first branch whose action type matches; actions matched by no
     * branch are ignored, and several branches dispatch new actions that come back through this
     * method.
     */
    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.CoreAction.ResSuccess) {
            // Only shop-goods whitelisted rooms use the question banner: cached skipReplayInfo is
            // shown at once, and a fresh QuestionDetail request goes out unless its answerStatus
            // is 1 or 2 (e.g. status 0 or no info with roomId "r1" dispatches
            // QuestionDetailParams("r1"); status 2 sends nothing).
            if ((state.action as LiveAction.CoreAction.ResSuccess).data.isLiveShopGoodWhiteList) {
                val skipReplayInfo =
                    (state.action as LiveAction.CoreAction.ResSuccess).data.skipReplayInfo
                skipReplayInfo?.apply {
                    view.updateQuestionStatus(this.content, this.answerStatus)
                }
                if (skipReplayInfo == null || (skipReplayInfo.answerStatus != 1 && skipReplayInfo.answerStatus != 2)) {
                    val roomId = state.liveBean?.roomId
                    if (!roomId.isNullOrEmpty()) {
                        val store = manager.getStore<LiveState>()
                        if (store != null) {
                            store.dispatch(
                                LiveAction.RequestAction(
                                    QuestionDetailParams(roomId.orEmpty())
                                )
                            )
                        }
                    }
                }
            }
        } else if (state.action is LiveAction.IMAction.RefreshCastId) {
            // Asks for slice video meta for the pushed nid and uid; the Result or Error branch
            // below then dispatches EnterLive, so room entry waits on this request.
            val store = manager.getStore<LiveState>()
            if (store != null) {
                store.dispatch(
                    LiveAction.RequestAction(
                        SliceVideoMetaInfoParams(
                            (state.action as LiveAction.IMAction.RefreshCastId).nid,
                            (state.action as LiveAction.IMAction.RefreshCastId).uid
                        )
                    )
                )
            }
        } else if (state.action is LiveAction.SliceVideoMetaInfoAction.Result) {
            val videoMetaInfoModel =
                (state.action as LiveAction.SliceVideoMetaInfoAction.Result).data.videoMetaInfo
            if (videoMetaInfoModel != null) {
                // The meta's cast id replaces chatMCastId before EnterLive is dispatched, so
                // startLive and the JoinRoomStatus match both use the new cast.
                val videoMetaCastId: Long = videoMetaInfoModel.mCastId
                val liveBean = state.liveBean
                if (liveBean != null) {
                    val liveImBean = liveBean.liveImBean
                    if (liveImBean != null) {
                        val mCastIds = liveImBean.mCastIds
                        if (mCastIds != null) {
                            mCastIds.chatMCastId = videoMetaCastId
                        }
                    }
                }
            }

            // Dispatched even when the meta is null, in which case the existing cast ids are used.
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.EnterLive)

            var title: String? = videoMetaInfoModel?.title
            var desc: String? = videoMetaInfoModel?.description

            // Falls back to the description when the title is null or empty, e.g. title "" and
            // description "intro" gives "intro".
            subjectContent = if (title.isNullOrEmpty()) desc else title

            var popRoomId = state.liveBean?.roomId
            val currentRoomId = goodsPopModel?.roomId ?: ""
            // Skips the redraw only while a goods model for another room is held, e.g. goods
            // roomId "A" in room "B"; with no goods model the subject alone is shown.
            if (goodsPopModel == null || currentRoomId == popRoomId) {
                view.updateSubjectStatus(subjectContent, goodsPopModel)
            }
            // Fills liveItemModel from the "LiveItemModel" entry of state.states when unset, so
            // the jump room id below has a target.
            if (state.liveBean?.liveItemModel == null){
                state.liveBean?.liveItemModel =  state.states.get("LiveItemModel") as LiveContainer.LiveItemModel
            }

            state.liveBean?.liveItemModel?.bindJumpNewLiveRoomId(videoMetaInfoModel?.jumpNewLiveRoomId)
            // Reply mode is flagged as anchor live only when the meta says exactly true; a null
            // meta gives false.
            manager.getStore<LiveState>()?.dispatch(LiveAction.HighLightReplyAction.EnterReplyModel(
                videoMetaInfoModel?.isAnchorLive == true))

        } else if (state.action is LiveAction.SliceVideoMetaInfoAction.Error) {
            // A failed meta request still enters the room with the cast ids already held.
            val store = manager.getStore<LiveState>()
            if (store != null) {
                store.dispatch(LiveAction.IMAction.EnterLive)
            }
        } else if (state.action is LiveAction.IMAction.EnterLive) {
            // startLive dispatches JoinRoom for each cast; message fetching starts only when the
            // matching JoinRoomStatus comes back.
            state.liveBean?.let { startLive(it) }
            val liveBean = state.liveBean
            // Entry lines (warning, notices, anchor title) are added only when the room is not in
            // book status.
            if(liveBean != null && !liveBean.isBookStatus) {
                state.liveBean?.let { addComeInMsg(state, it) }
            }
            // The footer needs ask-answer or consult live, a room that is in live, no query-ask
            // success yet and no footer shown since the last Detach; it reads "question" from the
            // scheme query JSON, and any failure is swallowed with the flag still false, so a
            // later EnterLive tries again.
            if ((state.isAskAnswerOpen() == true || state.liveBean?.isConsultLive == true) && state.liveBean != null && state.liveBean!!.isInLive &&
                    state.isQueryAskSucess() == false && !isQueryAskGuideShow) {
                state.intent?.schemeData?.query?.let { query ->
                    try {
                        queryAskString = JSONObject(query).optString("question")
                        view.addQueryAskFoot(getQueryAskMsg(queryAskString))
                        val askScheme = state.intent?.schemeData?.extParams?.optJSONObject("ext")
                            ?.optString("askScheme")
                        // "ask" when the scheme extras carry a non-empty askScheme, otherwise
                        // "advisory"; the same askScheme later decides between routing and a
                        // Questioning request.
                        val isForwardOrAdvisory: String = if (StringUtils.isNotEmpty(askScheme)) "ask" else "advisory"
                        val source: String = state.intent?.schemeData?.source ?: ""
                        var authorId = state.liveBean?.anchorUserInfo?.uid ?: ""
                        manager.getStore<LiveState>()?.dispatch(LiveAction.QueryAskAction.ShowQueryAskView(queryAskString, isForwardOrAdvisory, source, authorId))
                        isQueryAskGuideShow = true
                    } catch (e: Exception) {
                    }
                }
            }
            // Defaults to false when no liveBean is held.
            val isSwitchUserProtect = state.liveBean?.isSwitchUserProtect ?: false
            view.setSwitchUserProtect(isSwitchUserProtect)

        } else if (state.action is LiveAction.IMAction.IMPushLiveClose) {
            // Called with destroy false; unless a Detach came first, release then sends neither
            // the leave log nor ExitLive, only the view release and LeaveRoom calls.
            release(state, false)
        } else if (state.action is LiveAction.CoreAction.Attach) {
            log("Attach")
            // Clears the detach flag so a later onDestroy counts as destroy without detach.
            detach = false
            view.attach()
        } else if (state.action is LiveAction.CoreAction.Detach) {
            // Per-room guide state is reset and detach set before release, so release logs
            // IMUbcLogChatLeave (detach and not destroy) and skips ExitLive.
            queryAskString = ""
            isQueryAskGuideClicked = false
            isFollowGuideClicked = false
            isQueryAskGuideShow = false
            detach = true
            log("Detach")
            release(state, false)
        } else if (state.action is LiveAction.IMAction.JoinRoomStatus) {
            // Only results of JoinRoom count; the chat cast gets its id set, receiving registered
            // and a first-screen fetch, the gift cast only receiving, and any other cast id is
            // ignored.
            if ((state.action as LiveAction.IMAction.JoinRoomStatus).actionType is LiveAction.IMAction.JoinRoom) {
                if ((state.action as LiveAction.IMAction.JoinRoomStatus).castId == state.liveBean?.liveImBean?.mCastIds?.chatMCastId) {
                    log("进入直播成功，开始拉取消息！" + (state.action as LiveAction.IMAction.JoinRoomStatus).castId)
                    view.setCastId((state.action as LiveAction.IMAction.JoinRoomStatus).castId)
                    registerReceiveMessage((state.action as LiveAction.IMAction.JoinRoomStatus).castId)
                    fetchFirstMessages((state.action as LiveAction.IMAction.JoinRoomStatus).castId)
                } else if ((state.action as LiveAction.IMAction.JoinRoomStatus).castId == state.liveBean?.liveImBean?.mCastIds?.reliableMCastId) {
                    log("进入直播成功，开始拉取礼物消息！" + (state.action as LiveAction.IMAction.JoinRoomStatus).castId)
                    registerReceiveMessage((state.action as LiveAction.IMAction.JoinRoomStatus).castId)
                }
            }
        } else if (state.action is LiveAction.OnGetGoodsInfo) {
            // The model may be null, which redraws the banner without goods content.
            goodsPopModel = (state.action as LiveAction.OnGetGoodsInfo).model
            val popRoomId = state.liveBean?.roomId
            val currentRoomId = goodsPopModel?.roomId ?: ""
            if (goodsPopModel == null || currentRoomId == popRoomId) {
                view.updateSubjectStatus(subjectContent, goodsPopModel)
            }
        } else if (state.action is LiveAction.HighLightReplyAction.ExitReplyModel) {
            // Leaving reply mode drops both the goods model and the subject text from the banner.
            goodsPopModel = null
            view.updateSubjectStatus(null, null)
        } else if (state.action is LiveAction.IMAction.ForceRefresh) {
            view.forceRefresh()
        } else if (state.action is LiveAction.IMAction.Result) {
            // Chat-cast results; handleChatMessage drops messages of other rooms before any
            // update.
            handleChatMessage(state, state.liveBean, state.action as LiveAction.IMAction.Result)
        } else if (state.action is LiveAction.IMAction.IMPushServer) {
            // Server pushes and state pushes share one filter, differing only in the action they
            // came from.
            handleSystemMessage(
                state, (state.action as LiveAction.IMAction.IMPushServer).actionType,
                state.liveBean, (state.action as LiveAction.IMAction.IMPushServer).data
            )
        } else if (state.action is LiveAction.IMAction.IMPushStateMessage) {
            handleSystemMessage(
                state, (state.action as LiveAction.IMAction.IMPushStateMessage).actionType,
                state.liveBean, (state.action as LiveAction.IMAction.IMPushStateMessage).data
            )
        } else if (state.action is LiveAction.LoginAction.Result) {
            // A follow click made while logged out is replayed after login by toggling the current
            // follow status; when the user is still not logged in the click is forgotten.
            if (state.isLogin && isFollowGuideClicked) {
                manager.getStore<LiveState>()?.state?.liveBean?.let {
                    val followId = it.anchorUserInfo.followId.orEmpty()
                    val followUk = it.anchorUserInfo.uk.orEmpty()
                    val followType = it.anchorUserInfo.followType.orEmpty()
                    val followStatus = manager.getStore<LiveState>()?.state?.followStatus
                    manager.getStore<LiveState>()?.dispatch(
                        LiveAction.FollowAction.Follow(
                            followId, followUk, followType,
                            !followStatus!!
                        )
                    )
                }
            }
            else {
                isFollowGuideClicked = false
            }

            // The question is replayed after login; with no network a toast is shown and subscribe
            // returns early, leaving isQueryAskGuideClicked set, so the next login result tries
            // again.
            if (state.isLogin) {
                if (isQueryAskGuideClicked) {
                    if (!NetWorkUtils.isNetworkConnected(context)) {
                        ToastUtils.show(R.string.liveshow_error_network)
                        return
                    }
                    manager.getStore<LiveState>()?.state?.liveBean?.let {
                        val askScheme = manager.getStore<LiveState>()?.state?.intent?.schemeData?.extParams?.optJSONObject(
                            "ext"
                        )?.optString("askScheme")
                        // Without an askScheme the question is posted with source "queryAsk",
                        // which the QuestioningResult branches below match; otherwise the app
                        // routes to askScheme.
                        if (!StringUtils.isNotEmpty(askScheme)) {
                            manager.getStore<LiveState>()?.dispatch(
                                LiveAction.InputAction.Questioning(it.roomId,store?.state?.liveBean?.anchorUserInfo?.uid.toString(),
                                    queryAskString, "queryAsk")
                            )
                        } else {
                            manager.getStore<LiveState>()?.dispatch(LiveAction.RouterAction(askScheme))
                        }
                    }
                    isQueryAskGuideClicked = false
                }
            } else {
                // Still logged out: a pending question click gets a failure toast and is dropped.
                if (isQueryAskGuideClicked) {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_ask_answer_query_ask_failed)
                }
                isQueryAskGuideClicked = false
            }
        } else if (state.action is LiveAction.FollowAction.Result) {
            // Refreshes only for follow results about this room's anchor, so follows of other
            // users leave the list as it is.
            if (state.liveBean?.anchorUserInfo?.followId ==
                (state.action as LiveAction.FollowAction.Result).action.id
            ) {
                view.refreshAdapter()
                view.refreshFollowGuide()
            }
        } else if (state.action is LiveAction.ShareAction.ShareSucceedRefreshChat) {
            val isShare = state.liveBean?.liveShareInfo?.isShare
            // Needs both the room's share flag and the action's own refresh request.
            if (isShare == true && (state.action as LiveAction.ShareAction.ShareSucceedRefreshChat).isRefreshChat) {
                view.refreshAdapter()
            }
        } else if (state.action is LiveAction.InputAction.QuestioningResultSuccess) {
            // Success and error of a "queryAsk" question both close the footer and refresh;
            // questions from other sources are ignored here.
            if (TextUtils.equals((state.action as LiveAction.InputAction.QuestioningResultSuccess).source, "queryAsk")) {
                view.updateQueryAskFoot()
                view.refreshAdapter()
            }
        } else if (state.action is LiveAction.InputAction.QuestioningResultError) {
            if (TextUtils.equals((state.action as LiveAction.InputAction.QuestioningResultError).source, "queryAsk")) {
                view.updateQueryAskFoot()
                view.refreshAdapter()
            }
        } else if (state.action is LiveAction.QueryAskAction.QueryAskMessage) {
            // The footer is replaced by the real message, appended as TYPE_QUERY_ASK on the UI
            // thread.
            val message = (state.action as LiveAction.QueryAskAction.QueryAskMessage).message
            view.hideQueryAskFoot()
            val messages: MutableList<LiveMessageBean> = ArrayList<LiveMessageBean>()
            messages.add(message)
            UiThreadUtil.runOnUiThread { this@LiveChatComponent.updateMessage(state, TYPE_QUERY_ASK, state.liveBean, messages) }
        } else if (state.action is LiveAction.ChatViewLayoutType) {
            view.refreshListLayout((state.action as LiveAction.ChatViewLayoutType).layoutType)
        } else if (state.action is LiveAction.AskAnswerSection.ShowSectionPanelDone) {
            // An open section panel hides the chat; when it closes the chat comes back only if the
            // room's chat service is open. INVISIBLE keeps the list's layout space.
            if ((state.action as LiveAction.AskAnswerSection.ShowSectionPanelDone).isShow) {
                view.setVisibility(View.INVISIBLE)
            } else {
                if(state.liveBean?.isChatRoomServiceOpen == true) {
                    view.setVisibility(View.VISIBLE)
                } else {
                    view.setVisibility(View.INVISIBLE)
                }
            }
        } else if (state.action is LiveAction.IMAction.ShowIMArea) {
            if (state.liveBean?.isChatRoomServiceOpen == true) {
                view.setVisibility(View.VISIBLE)
            } else {
                view.setVisibility(View.INVISIBLE)
            }
        } else if (state.action is LiveAction.IMAction.HideIMArea) {
            view.setVisibility(View.INVISIBLE)
        } else if (state.action is LiveAction.LiveRankAction.SendingGiftInGiftPanel) {
            // After a gift is sent while a status-1 answer and its aggrId are pending in a
            // whitelisted room, a non-follower (followStatus 0) follows the anchor first, then a
            // question reward for aggrId and roomId is requested.
            val liveBean = state.liveBean
            val isLiveShopGoodWhiteList = liveBean?.isLiveShopGoodWhiteList ?: false
            val roomId = liveBean?.roomId
            if (isLiveShopGoodWhiteList && aggrId.isNotEmpty() && !roomId.isNullOrEmpty() && answerQuestionStatus == 1) {
                val anchorUserInfo = liveBean?.anchorUserInfo
                val followStatus = liveBean?.liveRelationInfo?.followStatus
                if (anchorUserInfo != null && followStatus != null && followStatus == 0) {
                    manager.getStore<LiveState>()?.dispatch(
                        LiveAction.FollowAction.Follow(
                            anchorUserInfo.followId ?: "",
                            anchorUserInfo.uk ?: "", anchorUserInfo.followType ?: "",
                            true
                        )
                    )
                }
                manager.getStore<LiveState>()?.dispatch(LiveAction.RequestAction(QuestionRewardParams(aggrId, roomId)))
            }
        } else if (state.action is LiveAction.UpdateQuestionStatus) {
            view.updateQuestionStatus(
                (state.action as LiveAction.UpdateQuestionStatus).question,
                (state.action as LiveAction.UpdateQuestionStatus).status
            )
        } else if (state.action is LiveAction.GoodsCardSection.BackToLive) {
            // Back from a goods card the banner is cleared first, then refilled by a fresh
            // QuestionDetail request in whitelisted rooms.
            view.updateQuestionStatus(null)
            val isLiveShopGoodWhiteList = state.liveBean?.isLiveShopGoodWhiteList ?: false
            val roomId = state.liveBean?.roomId
            if (!roomId.isNullOrEmpty() && isLiveShopGoodWhiteList) {
                manager.getStore<LiveState>()?.dispatch(
                    LiveAction.RequestAction(
                        QuestionDetailParams(roomId.orEmpty())
                    )
                )
            }
        } else if (state.action is LiveAction.QuestionDetailAction.Result) {
            // Details of another room are ignored; for this room status 1 shows the question and
            // any other status clears the banner.
            val questionDetail = (state.action as LiveAction.QuestionDetailAction.Result).
                model.questionDetail
            if (questionDetail != null) {
                val roomId = state.liveBean?.roomId
                if (questionDetail.room_id == roomId) {
                    if (questionDetail.status == 1) {
                        view.updateQuestionStatus(
                            questionDetail.content,
                            questionDetail.status
                        )
                    } else {
                        view.updateQuestionStatus(null)
                    }
                }
            }
        } else if (state.action is LiveAction.IMAction.SendMessageResult) {
            // After a successful send (resCode 0) in a room with the follow-guide IM on, a
            // logged-in user who does not follow the anchor triggers an operator message request
            // tagged "im_three_time_follow_anchor".
            if((state.action as LiveAction.IMAction.SendMessageResult).resCode == 0){
                if(state.liveBean?.isFollowGuideImOpen == true) {
                    val followStatus = manager.getStore<LiveState>()?.state?.followStatus
                    val user = state.liveBean?.loginUserInfo
                    if (followStatus != true && state.isLogin) {
                        if (!TextUtils.isEmpty(state.liveBean?.roomId) && !TextUtils.isEmpty(user?.uid)) {
                            val uid = user?.uid
                            var params: LiveOperatorMsgParams? = null
                            if (uid != null) {
                                params = LiveOperatorMsgParams(
                                    state.liveBean?.roomId!!,
                                    uid,
                                    "im_three_time_follow_anchor"
                                )
                            }
                            params?.apply {
                                store?.dispatch(LiveAction.RequestAction(this))
                            }
                        }
                    }
                }
            }
        } else if (state.action is LiveAction.ConsultOneToOneRecommendAction.AddIMOneToOneMessage) {
            // The one-to-one message is appended as LOCAL_BUSINESS; updateMessage keeps it only if
            // its type is one of the whitelisted one-to-one types.
            val messageBeans: MutableList<LiveMessageBean> = ArrayList<LiveMessageBean>()
            val message = (state.action as LiveAction.ConsultOneToOneRecommendAction.AddIMOneToOneMessage).messageBean
            messageBeans.add(message)
            UiThreadUtil.runOnUiThread { this@LiveChatComponent.updateMessage(state, LOCAL_BUSINESS, state.liveBean, messageBeans) }
        } else if (state.action is LiveAction.ConsultOneToOneRecommendAction.AddIMOneToOneRecommendMessage) {
           state.liveBean?.apply { this@LiveChatComponent.addOneToOneRecommendMsg(state, this) }
        }  else if (state.action is DateAction.IMAction.DateSendChatConnectMsg) {
           val action = (state.action as DateAction.IMAction.DateSendChatConnectMsg)
           // Builds a local date-connect line from the action fields and appends it.
           addDateChatConnectMsg(state, action.beforeText, action.uid, action.name, action.msg, action.isLocal)
        }
        else if(state.action is LiveAction.ScrollIMListToBottom){
           view.scrollListToBottom()
        }
        else if(state.action is TopRankAction.LiveGoodsCertificationIm){
            // Built locally with the type "live_goods_certification", which updateMessage's
            // whitelist lets through; nothing is added while liveBean is null.
            val messages: MutableList<LiveMessageBean> = ArrayList()
            val messageBean = LiveMessageBean().apply {
                type = "live_goods_certification"
                content = context.getString(R.string.liveshow_certification_text)
            }
            messages.add(messageBean)
            state.liveBean?.let {
                updateMessage(state, LIVE_GOODS_CERTIFICATION, it, messages)
            }
        }
    }

    /**
     * Builds the entry lines in display order: the comment warning (type "1"), one type "1" line
     * per notice, then the anchor's room title as a type "0" line, all appended as TYPE_OFFICIAL
     * on the UI thread.
     */
    private fun addComeInMsg(state: LiveState, liveBean: LiveBean) {
        val messages = mutableListOf<LiveMessageBean>()
        liveBean.liveImBean?.commentWarning?.let {
            val liveMessageBean = LiveMessageBean()
            liveMessageBean.type = "1"
            liveMessageBean.content = it
            messages.add(liveMessageBean)
        }
        liveBean.mNoticeBean?.let {
            val size = it.size
            // Index loop over mNoticeBean; an empty notice list adds no lines.
            var i = 0
            while (i < size) {
                val liveMessageBean = LiveMessageBean()
                liveMessageBean.type = "1"
                liveMessageBean.commentNotice = it[i]
                messages.add(liveMessageBean)
                i++
            }
        }
        val liveMessageBean = LiveMessageBean()
        liveMessageBean.type = "0"
        liveMessageBean.portrait = liveBean.anchorUserInfo?.portraitInfo?.image33
        liveMessageBean.uid = liveBean.anchorUserInfo?.uid
        liveMessageBean.name = liveBean.anchorUserInfo?.nickname
        liveMessageBean.message_body = LiveMessageBean.MessageBody()
        liveMessageBean.message_body.txt = LiveMessageBean.Txt()
        liveMessageBean.message_body.txt.word = liveBean.liveRoomDetailInfo?.title
        liveMessageBean.data = LiveMessageBean.Data()
        messages.add(liveMessageBean)

        UiThreadUtil.runOnUiThread {
            updateMessage(
                state,
                TYPE_OFFICIAL, liveBean, messages
            )
        }
    }

    /**
     * Footer bean stamped with the current time as msgId so it sorts after earlier messages in
     * updateMessage.
     */
    private fun getQueryAskMsg(queryAskString: String): LiveMessageBean {
        return LiveMessageBean().apply {
            type = "live_query_ask"
            content = queryAskString
            msgId = System.currentTimeMillis()
        }
    }

    /**
     * Fills uid, nickname, avatar and content of a 710 message from its taskServiceInfo JSON; any
     * exception, such as a missing "userinfo" object, returns false and the message is dropped.
     */
    private fun getRecvQuestionMsg(message: LiveMessageBean): Boolean {
        try {
            val taskServiceInfo = message.data.taskServiceInfo
            val obj = JSONObject(taskServiceInfo)
            val uid = obj.optString("uid")
            val userinfo = obj.optJSONObject("userinfo")
            val nickname = userinfo.optString("nickname")
            val avatar = userinfo.optString("avatar")
            val content = obj.optString("content")
            message.uid = uid
            message.name = nickname
            message.portrait = avatar
            message.content = content
            message.msgId = System.currentTimeMillis()
            return true
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Keeps a 715 reply only when its "uid" is the current user's; for other users it returns
     * false and leaves the message untouched.
     */
    private fun getReplyRecvQuestionMsg(message: LiveMessageBean): Boolean {
        var result = false
        try {
            val taskServiceInfo = message.data.taskServiceInfo
            val obj = JSONObject(taskServiceInfo)
            val uid = obj.optString("uid")
            // Returns early with result still false, so replies to other users never reach the
            // chat.
            if ( !LiveUtils.isSelfByUid(uid) ) return result

            val nickname = obj.optString("reply_title")
            val content = obj.optString("reply_content")
            message.uid = uid
            message.name = nickname
            message.content = content
            message.msgId = System.currentTimeMillis()
            result = true
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Only updates the question banner from a 711 message's status and content; the message itself
     * is not filled, and true comes back unless parsing throws.
     */
    private fun getReplyQuestionAggrStatusMsg(message: LiveMessageBean): Boolean {
        try {
            val taskServiceInfo = message.data.taskServiceInfo
            val obj = JSONObject(taskServiceInfo)
            val status = obj.optInt("status")
            val content = obj.optString("content")
            val aggr_id = obj.optString("aggr_id")
            view.updateQuestionStatus(content, status)
            return true
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Returns (shown, status, aggrId) for a 717 message; shown is true only when the "user_id"
     * array holds the current user's uid as a string, e.g. ["5","9"] with self "9" fills the
     * message and returns (true, status, aggr_id), while a parse failure or missing array gives
     * (false, -1, "").
     */
    private fun getReplyQuestionStatusMsg(message: LiveMessageBean): Triple<Boolean,Int,String>{
        try {
            val taskServiceInfo = message.data.taskServiceInfo
            val obj = JSONObject(taskServiceInfo)
            val reply_title = obj.optString("reply_title")
            val reply_content = obj.optString("reply_content")
            val status = obj.optInt("status")
            val userIds = obj.optJSONArray("user_id")
            val aggr_id = obj.optString("aggr_id")
            val length = userIds.length()
            for (index in 0 until length) {
                // Entries that are not strings, such as numeric ids, are skipped by the safe cast.
                val uid = userIds.get(index) as? String
                if (uid != null && LiveUtils.isSelfByUid(uid)) {
                    message.uid = uid
                    message.name = reply_title
                    message.content = reply_content
                    message.msgId = System.currentTimeMillis()
                    return Triple(true,status,aggr_id)
                }
            }
            // Status and aggrId come back even when the user is not listed, so the caller still
            // updates answerQuestionStatus.
            return Triple(false,status,aggr_id)
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        return Triple(false,-1,"")
    }

    /**
     * Hands the room to LivePermission, then joins each cast that has an id, a stream URL and a
     * pull interval; the interval is in seconds and sent in milliseconds, e.g. 3 becomes 3000.
     */
    private fun startLive(roomData: LiveBean) {
        val chatCastId = roomData.liveImBean?.mCastIds?.chatMCastId
        val chatHlsUrl = roomData.liveImBean?.mCastIds?.chatMsgHlsUrl
        val giftCastId = roomData.liveImBean?.mCastIds?.reliableMCastId
        val giftHlsUrl = roomData.liveImBean?.mCastIds?.reliableMsgHlsUrl
        val interval = roomData.liveImBean?.mCastIds?.msgHlsPullInternalInSecond
        LivePermission.getInstance().setLiveBean(roomData)
        if (chatCastId != null && chatHlsUrl != null && interval != null) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.JoinRoom(chatCastId, chatHlsUrl, interval * 1000))
        }
        if (giftCastId != null && giftHlsUrl != null && interval != null) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.JoinRoom(giftCastId, giftHlsUrl, interval * 1000))
        }
    }

    private fun fetchFirstMessages(castId: Long) {
        manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.FetchFirstMessage(castId, -50))
    }

    private fun registerReceiveMessage(castId: Long) {
        manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.ReceiveMessage(castId))
    }

    /**
     * Keeps only messages of the highlight-replay nid when one exists, otherwise of the current
     * room, then picks the update type from the action that produced the result.
     */
    private fun handleChatMessage(state: LiveState,liveBean: LiveBean?, result: LiveAction.IMAction.Result) {

        val beanList = result.data.filter {
            // Looked up once per message inside the filter, so each element reads the
            // LiveItemModel again.
            val replyCurrentNid = getHLReplayNid(state)
            if(replyCurrentNid.isEmpty()){
                it.roomId == state.liveBean?.roomId
            }else{
                it.roomId == replyCurrentNid
            }
        }
        when (result.actionType) {
            is LiveAction.IMAction.FetchFirstMessage -> {
                log("拉取到首屏消息!-> " + (result.actionType as LiveAction.IMAction.FetchFirstMessage).castId)
                liveBean?.roomId?.let {
                    ImPrefetchLogger.getInstance().flowStartSlot(it,"render_im_messages")
                }
                updateMessage(state, TYPE_FETCH_FIRST, liveBean, beanList, result.hasMore)

            }
            is LiveAction.IMAction.FetchMessage -> {
                log("接收到加载 更多/更新 消息!-> " + (result.actionType as LiveAction.IMAction.FetchMessage).castId)
                // Only older pages (isNew false) are appended; results marked new are dropped
                // here.
                if (!(result.actionType as LiveAction.IMAction.FetchMessage).isNew) {
                    updateMessage(state, TYPE_FETCH_OLD, liveBean, beanList, result.hasMore)
                }
            }
            is LiveAction.IMAction.ReceiveMessage -> {
                log("接收到普通消息!-> " + (result.actionType as LiveAction.IMAction.ReceiveMessage).castId)
                // Received and self-sent messages both append as TYPE_RECEIVE.
                updateMessage(state, TYPE_RECEIVE, liveBean, beanList)
            }
            is LiveAction.IMAction.SendMessage -> {
                log("发送普通消息!-> " + (result.actionType as LiveAction.IMAction.SendMessage).castId)
                updateMessage(state, TYPE_RECEIVE, liveBean, beanList)
            }
            else -> {}
        }
    }
    /**
     * Reads "nid" from the LiveItemModel's hlReplay JSON held in state.states; a missing hlReplay
     * or nid yields "".
     */
    private fun getHLReplayNid(state: LiveState): String {
        val nid =
        (state.states.get("LiveItemModel") as LiveContainer.LiveItemModel).hlReplay?.optString("nid", "")
        return if(nid == null) "" else nid
    }
    /**
     * Works on a mutable copy of the pushed list: each branch fills the message from its payload
     * and sets result, and messages left with result false are removed through the iterator before
     * the rest go to updateMessage as TYPE_RECEIVE.
     */
    private fun handleSystemMessage(
        state: LiveState,
        action: Action,
        liveBean: LiveBean?,
        beanList: List<LiveMessageBean>
    ) {
        // Pushes coming from a first-message fetch are ignored entirely.
        if (action is LiveAction.IMAction.FetchFirstMessage) {
            return
        }
        val messages = beanList.toMutableList()
        val iterator = messages.iterator()
        while (iterator.hasNext()) {
            val liveMessageBean = iterator.next()
            var result = false
            // Task messages (serviceType 10013): content_type picks the label, num falls back to 1
            // when absent or not positive, and a LiveIMTaskInfoBean is attached when both user
            // name and label are non-empty, e.g. "mix_share" from "amy" with num 0 gives ("amy",
            // 1, share label, follow_guide).
            if ("107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 10013) {
                val taskServiceInfo: String? = liveMessageBean.data?.taskServiceInfo
                if (taskServiceInfo != null) {
                    try {
                        val taskJson = JSONObject(taskServiceInfo)
                        val contentJson = taskJson.optJSONObject("content")
                        if (contentJson != null) {
                            var type: String? = null
                            var feedName = taskJson.optString("user_name")
                            when (contentJson.optString("content_type")) {
                                "im_guide_follow_anchor" -> {
                                    // The follow guide gets the whole batch; type stays null, so
                                    // this message is kept only if it already carried a
                                    // LiveIMTaskInfoBean.
                                    this.view.updateFollowGuide(beanList)
                                }
                                "fans_group_join" -> type =
                                    context.resources.getString(R.string.liveshow_chat_msg_join_fans_group)
                                "fans_group_task" -> type = contentJson.optString("task_document")
                                "mix_follow_anchor" -> type =
                                    context.resources.getString(R.string.liveshow_chat_msg_follow)
                                "mix_share" -> type =
                                    context.resources.getString(R.string.liveshow_chat_msg_share)
                                "mix_zan" -> type =
                                    context.resources.getString(R.string.liveshow_chat_msg_like)
                                "connect_pay" -> {
                                    // In non-consult rooms a paid connection becomes a type
                                    // "110014" line, which updateMessage's whitelist also accepts;
                                    // consult rooms leave result false.
                                    if (state != null && state.liveBean?.isConsultLive == false) {
                                        type = context.resources.getString(R.string.liveshow_accelerat_audio_chat_used_im)
                                        feedName = contentJson.optString("nickname")
                                        liveMessageBean.name = feedName
                                        liveMessageBean.content = type
                                        liveMessageBean.type = "110014"
                                        result = true
                                    }
                                }
                            }
                            var num = contentJson.optInt("num", 0)
                            if (num <= 0) {
                                num = 1
                            }
                            val followGuide = contentJson.optInt("follow_guide")
                            if (!TextUtils.isEmpty(feedName) && num >= 1 && !TextUtils.isEmpty(type)) {
                                liveMessageBean.data.taskService = LiveIMTaskInfoBean(feedName, num, type, followGuide)
                                if (TextUtils.isEmpty(liveMessageBean.name)) {
                                    liveMessageBean.name = feedName
                                }
                            }
                            // user_id fills the uid only when the message had none.
                            if (TextUtils.isEmpty(liveMessageBean.uid)) {
                                liveMessageBean.uid = taskJson.optString("user_id")
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }
                // Kept whenever a LiveIMTaskInfoBean is attached, whether set above or already
                // present; a JSON error leaves result as it was.
                if (liveMessageBean.data.taskService is LiveIMTaskInfoBean) {
                    result = true
                }
            } else {
                when {
                    "101" == liveMessageBean.type -> {
                        // Join messages (type "101") take the first last-user name and uid; both
                        // lists must be non-empty, the first name non-empty and the first uid
                        // non-zero.
                        val lastUserNames = liveMessageBean.data?.lastUserNames
                        val lastUserUids = liveMessageBean.data?.lastUserUids
                        if (lastUserNames != null && lastUserUids != null) {
                            if (lastUserNames.isNotEmpty() && lastUserUids.isNotEmpty()
                                && !TextUtils.isEmpty(lastUserNames[0])) {
                                val firstUid = lastUserUids[0]
                                if (firstUid != null && firstUid != 0L) {
                                    liveMessageBean.name = lastUserNames[0]
                                    liveMessageBean.uid = lastUserUids[0].toLong().toString()
                                    result = true
                                }
                            }
                        }
                    }
                    "107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 10024 -> {
                        // Gift messages (10024): extObj is parsed on demand; kept when the sender
                        // is not the logged-in user or the message is local, its msgType is 24 and
                        // its gift info is set to show.
                        if (liveMessageBean.extObj == null) {
                            TbBBAChatMessage.transServiceInfoNew(liveMessageBean)
                        }
                        if (liveMessageBean.extObj != null) {
                            val message = liveMessageBean.extObj as ALAGroupChatMessage
                            val localMsg = liveMessageBean.localMsg
                            if (!localMsg) {
                                liveMessageBean.uid = message.userId.toString()
                            }
                            val loginUid = manager.getStore<LiveState>()?.state?.liveBean?.loginUserInfo?.uid
                            if ((!TextUtils.equals(message.userId.toString(), loginUid) || localMsg)
                                && message.msgType.toShort() == 24.toShort()
                                && message.giftInfo != null && message.giftInfo.isShow) {
                                result = true
                            }
                        }
                    }
                    (liveBean == null || !liveBean.isLiveShopGoodWhiteList) && "107" == liveMessageBean.type &&
                            liveMessageBean.data?.serviceType == 422 -> {
                        if (!TextUtils.isEmpty(liveMessageBean.data?.taskServiceInfo)) {
                            try {
                                val obj = JSONObject(liveMessageBean.data.taskServiceInfo)
                                liveMessageBean.uid = obj.optString("uid")
                                val userinfo = JSONObject(obj.optString("userinfo"))
                                liveMessageBean.name = userinfo.optString("nickname")
                                liveMessageBean.portrait = userinfo.optString("avatar")
                                result = true
                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    "110014" == liveMessageBean.type || "110011" == liveMessageBean.type
                            || "110012" == liveMessageBean.type || "110013" == liveMessageBean.type -> {
                        val roomId = manager.getStore<LiveState>()?.state?.liveBean?.roomId
                        if (TextUtils.equals(liveMessageBean.roomId, roomId)
                            && !TextUtils.isEmpty(liveMessageBean.name)
                            && !TextUtils.isEmpty(liveMessageBean.content)) {
                            result = true
                        }
                    }
                    "107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 430 -> {
                        if (!TextUtils.isEmpty(liveMessageBean.data?.taskServiceInfo)) {
                            try {
                                val obj = JSONObject(liveMessageBean.data.taskServiceInfo)
                                liveMessageBean.uid = obj.optString("uid")
                                liveMessageBean.name = obj.optString("username")
                                obj.optInt("status")
                                result = true
                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    "107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 1007 -> {
                        if (!TextUtils.isEmpty(liveMessageBean.data?.taskServiceInfo)) {
                            try {
                                liveMessageBean.uid = JSONObject(liveMessageBean.data.taskServiceInfo).optString("admin_id")
                                result = true
                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    "107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 1000 -> {
                        if (state.liveBean?.isShowFanBaseChat == true) {
                            result = true
                        }
                    }
                    "107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 205 -> {
                        val serviceInfo = liveMessageBean.data?.serviceInfo
                        if (serviceInfo != null) {
                            try {
                                val obj = JSONObject(serviceInfo)
                                liveMessageBean.uid = obj.optString("uid")
                                liveMessageBean.name = obj.optString("nickname")
                                liveMessageBean.content = obj.optString("content")
                                liveMessageBean.portrait = obj.optString("avatar")
                                result = !TextUtils.isEmpty(liveMessageBean.name)
                                    && !TextUtils.isEmpty(liveMessageBean.portrait)
                                    && !TextUtils.isEmpty(liveMessageBean.uid)
                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    "107" == liveMessageBean.type && state.liveBean?.isLiveShopGoodWhiteList == true -> {
                        val serviceType = liveMessageBean.data?.serviceType ?: 0
                        when (serviceType) {
                            715 -> {
                                result = getReplyRecvQuestionMsg(liveMessageBean)
                                if(result)
                                  // A shown 715 reply also refreshes the ask-answer page's
                                  // question list.
                                  manager.getStore<LiveState>()?.dispatch(LiveAction.LiveAskAnswerPageAction.RefreshQuestionList)
                            }
                            717 -> {
                                // The 717 status is recorded before anything else; with status 1
                                // for this user and giftAfterQuestion >= 0 the gift panel opens
                                // after that many seconds, e.g. 3 gives 3000 ms, provided no later
                                // 717 changed the status meanwhile.
                                val (success,status,aggrId) = getReplyQuestionStatusMsg(liveMessageBean)
                                answerQuestionStatus = status
                                if(success && answerQuestionStatus == 1){
                                    val giftGuide = liveBean?.goodsAskConf?.giftAfterQuestion
                                    if(giftGuide != null &&  giftGuide >= 0) {
                                        view.postDelayed({
                                            if (answerQuestionStatus == 1) {
                                                // aggrId is stored only when the guide actually
                                                // fires, which is what SendingGiftInGiftPanel later
                                                // checks.
                                                this.aggrId = aggrId
                                                val text = context.resources.getString(R.string.gift_guide_question_text)
                                                manager.getStore<LiveState>()?.dispatch(LiveAction.LiveRankAction.ShowGiftPanelWithGuide(text))
                                            }
                                        }, giftGuide * 1000L)
                                    }
                                }
                                if(success && messages.isNotEmpty()){
                                    result = true
                                } else {
                                    result = success
                                }
                                // The question list is refreshed for every 717 message, shown or
                                // not.
                                manager.getStore<LiveState>()?.dispatch(LiveAction.LiveAskAnswerPageAction.RefreshQuestionList)
                            }
                            710 -> {
                                result = getRecvQuestionMsg(liveMessageBean)
                            }
                            711 -> {
                                // Returns from the whole method, so no message of this batch
                                // reaches updateMessage after a 711.
                                getReplyQuestionAggrStatusMsg(liveMessageBean)
                                return
                            }
                        }
                    }
                    "107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 732 -> {
                        // Red-envelope pendant updates (732) reload the pendant with status and
                        // msg_key; result stays false, so the message is never shown in chat.
                        val serviceInfo = liveMessageBean.data.serviceInfo
                        if (!serviceInfo.isNullOrEmpty()) {
                            val obj = JSONObject(serviceInfo)
                            val status = obj.optInt("status")
                            val msgKey = obj.optString("msg_key", "")
                            manager.getStore<LiveState>()?.dispatch(RedEnvelopeAction.RedEnvelopePendantReload(status, msgKey))
                        }
                    }
                    "107" == liveMessageBean.type && liveMessageBean.data?.serviceType == 1021 -> {
                        // Red-envelope send notices (1021) are shown at most once per envelope and
                        // status.
                        result = needShowRedEnvelopeSend(liveMessageBean)
                    }
                    else -> {
                        result = false
                    }
                }
            }
            if (!result) {
                iterator.remove()
            }
        }
        // An empty batch after filtering sends nothing to the view.
        if (messages.isNotEmpty()) {
            this@LiveChatComponent.updateMessage(state, TYPE_RECEIVE, liveBean, messages)
        }
    }

    /**
     * Keeps only whitelisted types, reports chat and gift counts, marks author and level on each
     * kept message, restores ascending order and posts the list to the view on the UI thread; an
     * empty list still reaches the view for TYPE_FETCH_FIRST and TYPE_FETCH_OLD so their hasMore
     * is applied.
     */
    internal fun updateMessage(
        state: LiveState?,
        updateType: Int,
        liveBean: LiveBean?,
        beanList: List<LiveMessageBean>,
        hasMore: LiveAction.IMAction.IMHasMore =
            LiveAction.IMAction.IMHasMore()
    ) {
        // Each 107 clause reads data.serviceType, so whitelisted 107 messages are expected to
        // carry data; a new message kind must be added here or it is dropped even after the
        // earlier handlers accepted it.
        var filterList = beanList.filter {
            it.type == "1" ||
                it.type == "0" && it.message_type == "0" ||
                it.type == "101" && it.data.lastUserNames != null ||
                it.type == "107" && it.data.serviceType == 10013 ||
                it.type == "107" && it.data.serviceType == 10024 ||
                it.type == "107" && it.data.serviceType == 205 ||
                it.type == "107" && it.data.serviceType == 422 ||
                it.type == "107" && it.data.serviceType == 430 ||
                it.type == "107" && it.data.serviceType == 1007 ||
                it.type == "110014" || it.type == "110011" ||
                it.type == "110012" || it.type == "110013" ||
                it.type == "live_query_ask" ||
                it.type == "107" && it.data.serviceType == 710 ||
                it.type == "107" && it.data.serviceType == 715 ||
                it.type == "107" && it.data.serviceType == 717 ||
                it.type == "107" && it.data.serviceType == 1000 ||
                it.type == "0" && it.message_type == "126" ||
                it.type == "live_one_to_one_card" ||
                it.type == "live_one_to_one_zb" ||
                it.type == "live_date_chat_connect" ||
                it.type == "107" && it.data.serviceType == 1021 ||
                it.type == "live_goods_certification"
        }
        // Counts are taken after filtering and dispatched even when zero: chat lines are type "0"
        // with message_type "0" or "126", gifts are 107/10024.
        manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.IMUbcLogChatMsg(filterList.filter { it.type == "0"
            && (it.message_type == "0"
            || it.message_type == "126")}.size))
        manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.IMUbcLogGiftMsg(filterList.filter {
            it.type == "107"
            && it.data.serviceType == 10024}.size))
        if (filterList.isNotEmpty()) {
            for (value in filterList) {
                // A message counts as the author's when its uid equals the anchor uid; every kept
                // message gets the same author level from the state.
                value.isLiveAuthor = value.uid == liveBean?.anchorUserInfo?.uid
                value.authorLevel = state?.getAuthorLevel()
            }
            // Messages arrived newest first: restore ascending msgId order
            if (filterList[0].msgId > filterList.get(filterList.size - 1).msgId) {
                // Only the first and last msgId are compared, e.g. [30, 10, 20] sorts to [10, 20,
                // 30], while [10, 30, 20] stays as it is because 10 < 20.
                filterList = filterList.sortedWith(Comparator { first, second -> first.msgId.compareTo(second.msgId) })
            }

            // Always posted, even when the caller already runs on the UI thread, so the view
            // update lands after the current work.
            UiThreadUtil.runOnUiThread(Runnable {
                view.updateListMsgView(
                    updateType,
                    filterList,
                    hasMore
                )
            })

        } else if (updateType == TYPE_FETCH_FIRST || updateType == TYPE_FETCH_OLD) {
            UiThreadUtil.runOnUiThread(Runnable {
                view.updateListMsgView(
                    updateType,
                    filterList,
                    hasMore
                )
            })
        }
    }

    /**
     * In floating player mode nothing but the red-envelope record is touched, so the chat keeps
     * running; otherwise the view is released, both casts are left, and the flags decide the rest:
     * Detach (detach true, destroy false) logs leave only, onDestroy without Detach logs leave and
     * sends ExitLive, onDestroy after Detach and a live-close push send neither.
     */
    private fun release(state: LiveState?, destroy: Boolean) {
        val service = manager.getService(LivePlayerService::class.java)
        val player = service?.getPlayer()
        val isFloatingMode: Boolean =
            if (null != service && null != player) player.isFloatingMode else false
        if (!isFloatingMode) {
            view.release()
            val chatCastId = state?.liveBean?.liveImBean?.mCastIds?.chatMCastId
            if (chatCastId != null) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.LeaveRoom(chatCastId))
            }
            val giftCastId = state?.liveBean?.liveImBean?.mCastIds?.reliableMCastId
            if (giftCastId != null) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.LeaveRoom(giftCastId))
            }
            if ((detach && !destroy) || (!detach && destroy)) {
                manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.IMUbcLogChatLeave)

            }
            if (destroy && !detach) {
                log("destroy && !detach")
                val roomId = state?.liveBean?.roomId
                roomId?.let { manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.ExitLive(it)) }
            }
        }
        // Cleared on every release, so a re-entered room shows red-envelope notices again.
        redenvelopeSendRecord?.clear()
    }

    /**
     * Writes to logcat only in debug runtime.
     */
    fun log(log: String) {
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, log)
        }
    }

    /**
     * Already following: joins the group at once; otherwise follows the anchor and joins only from
     * the follow callback's success, showing the error toast when anchor info is missing or the
     * follow fails.
     */
    internal fun followAndJoin(store: Store<LiveState>?) {
        if (store != null && store.state != null && store.state!!.followStatus == true) {
            joinGroup(store)
            return
        }

        val anchorUserInfo =
            if (store == null || store.state == null || store.state!!.liveBean == null) null else store.state!!.liveBean!!.anchorUserInfo
        if (anchorUserInfo == null) {
            showFollowToast()
            return
        }

        store?.dispatch(LiveAction.FollowAction.Follow(
            anchorUserInfo.followId ?: "",
            anchorUserInfo.uk ?: "", anchorUserInfo.followType ?: "", true
        ) { follow ->
            if (follow) {
                joinGroup(store)
            } else {
                showFollowToast()
            }
        })
    }

    private fun showFollowToast() {
        ToastUtils.show(R.string.liveshow_join_group_follow_err_tip)
    }

    /**
     * Routes to the group chat's join scheme from the current liveBean.
     */
    private fun joinGroup(store: Store<LiveState>?) {
        val scheme = store?.state?.liveBean?.groupChatInfo?.joinScheme
        store?.dispatch(LiveAction.RouterAction(scheme))
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause so the view listens only while resumed.
        this.view.registerBottomLayoutListener()
    }

    override fun onPause() {
        super.onPause()
        this.view.removeBottomLayoutListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
        // Cancelled before release, so the actions release dispatches are no longer delivered to
        // this component's subscribe.
        unSubscribe?.cancel()
        manager.getStore<LiveState>()?.state?.let {
            // destroy true: ExitLive is sent only when no Detach preceded it.
            release(it, true)
        }
    }

    /**
     * Builds one anchor line of type "live_one_to_one_zb" carrying the consult-end recommendation
     * text and appends it as LOCAL_BUSINESS on the UI thread.
     */
    private fun addOneToOneRecommendMsg(state: LiveState, liveBean: LiveBean) {
        val messages: MutableList<LiveMessageBean> = mutableListOf()

        val liveMessageBean = LiveMessageBean()
        liveMessageBean.type = "live_one_to_one_zb"
        liveMessageBean.portrait = liveBean.anchorUserInfo?.portraitInfo?.image33
        liveMessageBean.uid = liveBean.anchorUserInfo?.uid
        liveMessageBean.name = liveBean.anchorUserInfo?.nickname
        liveMessageBean.message_body = LiveMessageBean.MessageBody()
        liveMessageBean.message_body.txt = LiveMessageBean.Txt()
        liveMessageBean.message_body.txt.word = context.getString(R.string.liveshow_consult_end_recommend)
        messages.add(liveMessageBean)

        UiThreadUtil.runOnUiThread {
            updateMessage(
                state,
                LOCAL_BUSINESS, liveBean, messages
            )
        }
    }

    /**
     * Builds one "live_date_chat_connect" line from the given sender and texts; liveBean is passed
     * as null, so its author flag is set by comparing its uid against null.
     */
    private fun addDateChatConnectMsg(state: LiveState, beforeText: String, uid: String, name: String,
                                      msg: String, isLocal: Boolean) {
        val messages: MutableList<LiveMessageBean> = mutableListOf()

        val liveMessageBean = LiveMessageBean()
        liveMessageBean.uid = uid
        liveMessageBean.type = "live_date_chat_connect"
        liveMessageBean.localMsg = isLocal
        liveMessageBean.dateMessage = LiveMessageBean.DateMessage(beforeText, msg)
        liveMessageBean.name = name
        liveMessageBean.content = msg
        messages.add(liveMessageBean)

        UiThreadUtil.runOnUiThread { updateMessage(state, LOCAL_BUSINESS, null, messages) }
    }

    /**
     * Shows a red-envelope send notice only under LiveSdkRuntime.isMobileBaidu() with a
     * serviceInfo JSON whose nickname, prefix and content are all non-empty, and only once per
     * "redEnvelopeId_status" key, e.g. "r1_2" twice yields true then false, while "r1_3" shows
     * again.
     */
    private fun needShowRedEnvelopeSend(msg: LiveMessageBean): Boolean {
        if (!LiveSdkRuntime.isMobileBaidu()) {
            return false
        }
        if (msg.data == null) {
            return false
        }
        val taskServiceInfo = msg.data.serviceInfo
        if (TextUtils.isEmpty(taskServiceInfo)) {
            return false
        }
        try {
            val obj = JSONObject(taskServiceInfo)
            val red_envelope_id = obj.optString("red_envelope_id")
            val status = obj.optString("status")
            val ids = "${red_envelope_id}_${status}"
            if(redenvelopeSendRecord == null) {
                redenvelopeSendRecord = mutableSetOf<String>()
            }
            redenvelopeSendRecord?.apply{
                if(contains(ids)) return false
            }
            val nickname = obj.optString("nickname")
            var check = TextUtils.isEmpty(nickname)
            val prefix = obj.optString("prefix")
            check = check or TextUtils.isEmpty(prefix)
            val content = obj.optString("content")
            check = check or TextUtils.isEmpty(content)
            if(check) return false
            // The key is recorded only after all checks pass, so a rejected message does not block
            // a later complete one.
            redenvelopeSendRecord?.add(ids)
            msg.uid = obj.optString("user_id")
            msg.name = obj.optString("nickname")
            return true
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
