/*
 * Turns live-room state changes into analytics reports. The plugin subscribes to the shared Store
 * in onCreate, and each LiveState that reaches subscribe is matched on its action and forwarded to
 * the LiveUbc singleton with the event id, show or click type and values that action carries. Room
 * lifecycle actions also drive timers: Loading opens a play duration, EnterLive caches the
 * LiveBean and starts stay timing plus a minute-by-minute stay report on a main-thread Handler,
 * and LeaveRoom closes them. onStart and onStop pause and resume timing only while a room is
 * entered, and onDestroy unsubscribes, settles the play duration and stops the minute report.
 */
package com.baidu.searchbox.live.component

import android.os.Handler
import android.os.Looper
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.ConsultCouponUbcAction
import com.baidu.searchbox.live.data.pojo.LiveAdPlace
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.ActivityGiftAction
import com.baidu.searchbox.live.frame.action.ConsultRoomAction
import com.baidu.searchbox.live.frame.action.RecommendUbcAction
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction
import com.baidu.searchbox.live.service.PagerInfoService
import com.baidu.searchbox.live.ubc.MediaLivePlayLogger
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveUbc
import org.json.JSONObject

/**
 * Both a plugin and a Subscriber of LiveState. AbsPlugin supplies the lifecycle callbacks, and
 * implementing Subscriber lets it register itself with store.subscribe(this) and receive states
 * through subscribe. Its fields carry room data across calls: liveData from EnterLive is attached
 * to later reports, and isRecordingDuration gates the timing done in onStart and onStop.
 */
open class LiveUbcPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Built lazily on first use and bound to the main looper, so the per-minute stay runnable
     * posted to it always runs on the main thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Holds the runnable last created by ubcLiveStayPerMin(true), so a later call can remove it
     * from handler before posting a new one or closing the stay window. It is not set back to null
     * after removal; calling removeCallbacks again for a runnable that is no longer queued simply
     * does nothing.
     */
    private var ubcLiveStayRunnable: Runnable? = null
    /**
     * Set in onCreate from the plugin manager and null before that. Until then, store?.dispatch in
     * subscribe does nothing and the stay reports receive a null state. It is public and mutable,
     * and onDestroy unsubscribes from whatever store it holds at that time.
     */
    var store: Store<LiveState>? = null
    /**
     * True from EnterLive until LeaveRoom. onStart and onStop read it so that plugin start and
     * stop only resume or end timing while the viewer is inside a room.
     */
    private var isRecordingDuration = false
    /**
     * The LiveBean captured at EnterLive and passed to most room-level reports. LeaveRoom does not
     * clear it, so it keeps pointing at the last entered room until the next EnterLive replaces
     * it. It is null for any action handled before the first EnterLive.
     */
    private var liveData: LiveBean? = null

    /**
     * Fetches the shared store from the plugin manager and registers this plugin on it. Without
     * this call subscribe never runs, so it must come before any tracked action can be reported.
     * onDestroy undoes the registration.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * The body runs inside with(state), so every bare this passed to the LiveUbc report calls
     * below is the LiveState, not the plugin. Those reports therefore receive the whole state and
     * not only the action. The action is bound once to stateAction so that later branches can use
     * Kotlin's smart cast. Branches that instead cast state.action again reach the same object
     * that the branch matched, so each cast fits the branch type. Actions with no branch are
     * ignored.
     */
    override fun subscribe(state: LiveState): Unit = with(state) {
        when (val stateAction = state.action) {
            is LiveAction.CoreAction.Loading -> {
                // Loading is handled before EnterLive for a room: network status is reported, and
                // a play duration is opened with the label "unsuccess" under the intent's id. When
                // the state carries no intent, no duration is begun here.
                LiveUbc.getInstance().reportNetworkStatus()
                state.intent?.let { intent ->
                    LiveUbc.getInstance()
                        .beginPlayDuration("unsuccess", intent.id)
                }
            }
            is LiveAction.IMAction.EnterLive -> {
                // The room bean is cached first because setStartLiveData, the swipe report and the
                // slide update below all read liveData rather than state.liveBean.
                liveData = state.liveBean
                state.intent?.let { intent ->
                    LiveUbc.getInstance()
                        .setStartLiveData(
                            liveData,
                            intent.id,
                            intent.source,
                            intent.scheme,
                            intent.model.extLog
                        )
                    // This is dispatched back into the same store only when an intent exists, and
                    // only after the start data has been handed to LiveUbc. The numeric argument
                    // is passed through as given.
                    store?.dispatch(LiveAction.InvestReport(82))
                }
                // The flag must be set before timing begins so that a later onStop ends this
                // timing and onStart resumes it.
                isRecordingDuration = true
                LiveUbc.getInstance().beginTiming()
                // Starts the one-minute stay reporter. Because ubcLiveStayPerMin first removes any
                // previous runnable, a second EnterLive without a LeaveRoom replaces the timer
                // instead of running two.
                ubcLiveStayPerMin(true)
                // -1: no pager info, 1: entered by sliding, 0: entered from forward
                var clickType = -1
                // When the manager has no PagerInfoService, clickType stays -1 and no swipe report
                // is sent. Example: entering by swiping up gives isFromForward false and
                // isUpSliding true, so reportSwipeLiveRoom receives true and clickType becomes 1.
                manager.getService(PagerInfoService::class.java)?.let {
                    if (!it.isFromForward()) {
                        LiveUbc.getInstance().reportSwipeLiveRoom(liveData, it.isUpSliding())
                        clickType = 1
                    } else {
                        clickType = 0
                    }
                }
                // The result is written onto the cached bean as slide; if liveData is null the
                // value is dropped. onStop recomputes and writes the same value before it ends
                // timing.
                liveData?.let {
                    it.slide = clickType
                }
            }
            is LiveAction.IMAction.LeaveRoom -> {
                // The flag is cleared first so that onStart and onStop no longer touch timing for
                // a room that has been left. endTiming then closes the timing opened at EnterLive,
                // using the cached bean.
                isRecordingDuration = false
                LiveUbc.getInstance().endTiming(liveData)
                // Every LeaveRoom is logged with the fixed reason "pageChange", whatever caused
                // the leave.
                MediaLivePluginLogger.getInstance().logLiveRoomLeave(
                    "pageChange"
                )
                // Removes the pending minute runnable and closes the current stay window. Nothing
                // more is reported for this room until the next EnterLive.
                ubcLiveStayPerMin(false)
            }
            is LiveAction.UbcAction.BeginPlayDuration -> {
                LiveUbc.getInstance().endPlayDuration()
            }
            is LiveAction.UbcAction.EndPlayDuration -> {
                LiveUbc.getInstance().beginPlayDuration(
                    "success", liveData?.roomId ?: ""
                )
            }
            is LiveAction.UbcAction.BeginVideoCarlton -> {
                // Begin and End pairs such as this one split one measurement across two actions.
                // The begin action starts the clock inside LiveUbc, and the matching End branch
                // reports it with liveData and the action's remoteServerIp.
                LiveUbc.getInstance().beginVideoCarlton()
            }
            is LiveAction.UbcAction.EndVideoCarlton -> {
                LiveUbc.getInstance()
                    .endVideoCarlton(
                        liveData,
                        (state.action as LiveAction.UbcAction.EndVideoCarlton).remoteServerIp
                    )
            }
            is LiveAction.UbcAction.BeginVideoFirstFrame -> {
                LiveUbc.getInstance().beginVideoFirstFrame()
            }
            is LiveAction.UbcAction.EndVideoFirstFrame -> {
                // The first frame is logged to both the plugin logger and the play logger. LiveUbc
                // then ends its own first-frame measurement, started by BeginVideoFirstFrame,
                // using the server ip from the action.
                MediaLivePluginLogger.getInstance().logLiveRoomFirstFrame()
                MediaLivePlayLogger.getInstance().logLiveRoomFirstFrame()
                LiveUbc.getInstance()
                    .endVideoFirstFrame(
                        liveData,
                        (state.action as LiveAction.UbcAction.EndVideoFirstFrame).remoteServerIp
                    )
            }
            is LiveAction.UbcAction.EndUIDraw -> {
                // Only the plugin logger records that UI drawing has finished; no LiveUbc call is
                // made for this action.
                MediaLivePluginLogger.getInstance().logLiveRoomDrawUIFinish()
            }
            is LiveAction.UbcAction.ReportClick -> {
                // Click and generic action reports pass the action's own fields plus liveData,
                // which is null if no EnterLive has been seen yet.
                LiveUbc.getInstance()
                    .reportClick(
                        (state.action as LiveAction.UbcAction.ReportClick).value,
                        liveData
                    )
            }
            is LiveAction.UbcAction.ReportAction -> {
                LiveUbc.getInstance()
                    .reportAction(
                        (state.action as LiveAction.UbcAction.ReportAction).type,
                        (state.action as LiveAction.UbcAction.ReportAction).value,
                        liveData
                    )
            }
            is LiveAction.CommonbarUbcAction.TopBarLiveInfoTitleShow -> {
                // Commonbar reports take an event id string, an event type, a value naming the
                // element, and the state. The title and text box entries use the literals "show"
                // and "click", while later entries use LiveUbc.UBC_SHOW and UBC_CLICK. A change to
                // those constants reaches only the branches that use them.
                LiveUbc.getInstance().reportCommonbarEvent(
                    "699",
                    "show",
                    "title",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.TopBarLiveInfoTitleClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "699",
                    "click",
                    "title",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.InputBoxShow -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "699",
                    "show",
                    "text_box",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.InputBoxClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "699",
                    "click",
                    "text_box",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.AudioChatBarShow -> {
                // The audio chat and paid audio chat entries share one id and differ only in the
                // value string: "link_icon", "paylink_icon" or "paylink_guide".
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1795",
                    LiveUbc.UBC_SHOW,
                    "link_icon",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.PayAudioChatBarShow -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1795",
                    LiveUbc.UBC_SHOW,
                    "paylink_icon",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.PayAudioChatGuideShow -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1795",
                    LiveUbc.UBC_SHOW,
                    "paylink_guide",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.AudioChatBarClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1795",
                    LiveUbc.UBC_CLICK,
                    "link_icon",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.PayAudioChatBarClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1795",
                    LiveUbc.UBC_CLICK,
                    "paylink_icon",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.PayAudioChatGuideClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1795",
                    LiveUbc.UBC_CLICK,
                    "paylink_guide",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.GiftBarShow -> {
                // The gift bar show and click use different ids and different value strings, so
                // each branch keeps its own pair.
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1394",
                    LiveUbc.UBC_SHOW,
                    "gifticon_show",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.GiftBarClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1396",
                    LiveUbc.UBC_CLICK,
                    "gifticon_clk",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.StarIconShow -> {
                // The value is chosen from the action: isStar true gives "cancel" and false gives
                // "collect". A show with isStar true is therefore reported with the value
                // "cancel".
                val starText = if ((state.action as LiveAction.CommonbarUbcAction.StarIconShow).isStar) {
                    "cancel"
                } else {
                    "collect"
                }
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1706",
                    "show",
                    starText,
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.ShopCarShow -> {
                // The shop car and question-answer pairs below reuse one id for show and click,
                // and tell the two apart only by the literal type.
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1436",
                    "show",
                    "shopcar",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.ShopCarClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1436",
                    "click",
                    "shopcar",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.AskAnswerBarShow -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1721",
                    "show",
                    "QA",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.AskAnswerBarClick -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "1721",
                    "click",
                    "QA",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.ShortCutChatReportAction -> {
                // Shortcut chat reports pass the action's type, position and text straight to
                // LiveUbc together with the state; the plugin adds no values of its own.
                LiveUbc.getInstance().reportShortCutChatEvent(
                    (state.action as LiveAction.CommonbarUbcAction.ShortCutChatReportAction).type,
                    (state.action as LiveAction.CommonbarUbcAction.ShortCutChatReportAction).pos,
                    (state.action as LiveAction.CommonbarUbcAction.ShortCutChatReportAction).text,
                    this
                )
            }
            is LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick -> {
                // Note the argument order here: the state goes second, between type and the banner
                // data. In most other calls it is last.
                LiveUbc.getInstance().reportActiveBannerEvent(
                    (state.action as LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick).type,
                    this,
                    (state.action as LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick).data,
                    (state.action as LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick).id,
                    (state.action as LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick).value
                )
            }
            is LiveAction.ActiveBannerUbcAction.ActiveBannerClickClose -> {
                // Closing the banner sends only the state; no field of the action is read.
                LiveUbc.getInstance().reportActiveBannerCloseEvent(this)
            }
            is LiveAction.WelfareWidgetUbcAction.WelfareWidgetShowClick -> {
                // One branch covers the welfare widget event, and the action's type and url are
                // passed through unchanged.
                LiveUbc.getInstance().reportWelfareWidgetEvent(
                    (state.action as LiveAction.WelfareWidgetUbcAction.WelfareWidgetShowClick).type,
                    this,
                    (state.action as LiveAction.WelfareWidgetUbcAction.WelfareWidgetShowClick).url
                )
            }
            is RecommendUbcAction.RecommendMoreEvent -> {
                // The recommend-more reports below forward the action's fields positionally and
                // put the state where each LiveUbc method expects it.
                LiveUbc.getInstance().reportRecommendMoreEvent(
                    (state.action as RecommendUbcAction.RecommendMoreEvent).type,
                    this
                )
            }
            is RecommendUbcAction.RecommendMoreFloatShowEvent -> {
                // A single float show action produces two reports, the float show first and then
                // the main page show.
                LiveUbc.getInstance().reportRecommendMoreFloatShowEvent(this)
                LiveUbc.getInstance().reportRecommendMoreMainPageShowEvent(this)
            }
            is RecommendUbcAction.RecommendMoreFloatCloseEvent -> {
                LiveUbc.getInstance().reportRecommendMoreFloatCloseEvent(this)
            }
            is RecommendUbcAction.RecommendMoreItemEvent -> {
                // Item reports pass ten values from the action, with the state inserted sixth,
                // right after nid. Adding a field to the action means matching this positional
                // order in LiveUbc.
                LiveUbc.getInstance().reportRecommendMoreItemEvent(
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).page,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).type,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).pos,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).roomId,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).nid,
                    this,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).value,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).liveStatus,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).anchorUk,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).statParams,
                    (state.action as RecommendUbcAction.RecommendMoreItemEvent).grExt
                )
            }
            is RecommendUbcAction.RecommendMoreAllFollowEvent -> {
                LiveUbc.getInstance().reportRecommendMoreAllFollowEvent(
                    (state.action as RecommendUbcAction.RecommendMoreAllFollowEvent).type,
                    (state.action as RecommendUbcAction.RecommendMoreAllFollowEvent).value,
                    this
                )
            }
            is RecommendUbcAction.RecommendMoreFlingEvent -> {
                LiveUbc.getInstance().reportRecommendMoreFlingEvent(this)
            }
            is RecommendUbcAction.RecommendMoreFlingLoadMoreEvent -> {
                LiveUbc.getInstance().reportRecommendMoreFlingLoadMoreEvent(
                    (state.action as RecommendUbcAction.RecommendMoreFlingLoadMoreEvent).tabType,
                    this
                )
            }
            is RecommendUbcAction.RecommendMoreShowTabPagerEvent -> {
                // Tab pager timing uses one action for both ends: isBegin tells LiveUbc whether to
                // start or end the timing for tabType.
                LiveUbc.getInstance().beginOrEndRecommendMoreShowTabPager(
                    (state.action as RecommendUbcAction.RecommendMoreShowTabPagerEvent).tabType,
                    (state.action as RecommendUbcAction.RecommendMoreShowTabPagerEvent).isBegin,
                    this
                )
            }
            is RecommendUbcAction.RecommendMoreEditTextEvent -> {
                // Edit text events forward type, value, query and sugg exactly as the action holds
                // them.
                LiveUbc.getInstance().reportRecommendMoreEditTextEvent(
                    (state.action as RecommendUbcAction.RecommendMoreEditTextEvent).type,
                    (state.action as RecommendUbcAction.RecommendMoreEditTextEvent).value,
                    (state.action as RecommendUbcAction.RecommendMoreEditTextEvent).query,
                    (state.action as RecommendUbcAction.RecommendMoreEditTextEvent).sugg,
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.SendMsgClick -> {
                // The send message click carries nothing but the state.
                LiveUbc.getInstance().reportSendMsgClickEvent(this)
            }
            is RecommendUbcAction.RecommendSearchResultEvent -> {
                LiveUbc.getInstance().reportRecommendEditTextResultEvent(
                    (state.action as RecommendUbcAction.RecommendSearchResultEvent).type,
                    (state.action as RecommendUbcAction.RecommendSearchResultEvent).resultType,
                    this
                )
            }
            is RecommendUbcAction.RecommendSearchResultEventShow -> {
                // Search result show and click pass the same five fields in the same order; only
                // the LiveUbc method differs.
                LiveUbc.getInstance().reportRecommendSearchResultEventShow(
                    (state.action as RecommendUbcAction.RecommendSearchResultEventShow).resultType,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventShow).lists,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventShow).resultList,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventShow).position,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventShow).statParams,
                    this
                )
            }
            is RecommendUbcAction.RecommendSearchResultEventClick -> {
                LiveUbc.getInstance().reportRecommendSearchResultEventClick(
                    (state.action as RecommendUbcAction.RecommendSearchResultEventClick).resultType,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventClick).lists,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventClick).resultList,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventClick).position,
                    (state.action as RecommendUbcAction.RecommendSearchResultEventClick).statParams,
                    this
                )
            }
            is LiveAction.PersonCardUbcAction.PersonCardShow -> {
                // Person card events pass the state first, then the type, a fixed value ("fuceng",
                // "reply" or "close"), then the uid from the action. A dismiss is reported as a
                // click on "close".
                LiveUbc.getInstance().reportPersonCardEvent(
                    this,
                    LiveUbc.UBC_SHOW,
                    "fuceng",
                    (state.action as LiveAction.PersonCardUbcAction.PersonCardShow).uid
                )
            }
            is LiveAction.PersonCardUbcAction.PersonCardAteClick -> {
                LiveUbc.getInstance().reportPersonCardEvent(
                    this,
                    LiveUbc.UBC_CLICK,
                    "reply",
                    (state.action as LiveAction.PersonCardUbcAction.PersonCardAteClick).uid
                )
            }
            is LiveAction.PersonCardUbcAction.PersonCardDismiss -> {
                LiveUbc.getInstance().reportPersonCardEvent(
                    this,
                    LiveUbc.UBC_CLICK,
                    "close",
                    (state.action as LiveAction.PersonCardUbcAction.PersonCardDismiss).uid
                )
            }
            is LiveAction.FollowBtnUbcAction.FollowBtnShow -> {
                // The follow button show and click share one call shape. hasFollowed, uid and pos
                // come from the action, and only the event type differs.
                LiveUbc.getInstance().reportFollowBtnEvent(
                    this,
                    LiveUbc.UBC_SHOW,
                    (state.action as LiveAction.FollowBtnUbcAction.FollowBtnShow).hasFollowed,
                    (state.action as LiveAction.FollowBtnUbcAction.FollowBtnShow).uid,
                    (state.action as LiveAction.FollowBtnUbcAction.FollowBtnShow).pos
                )
            }
            is LiveAction.FollowBtnUbcAction.FollowBtnClick -> {
                LiveUbc.getInstance().reportFollowBtnEvent(
                    this,
                    LiveUbc.UBC_CLICK,
                    (state.action as LiveAction.FollowBtnUbcAction.FollowBtnClick).hasFollowed,
                    (state.action as LiveAction.FollowBtnUbcAction.FollowBtnClick).uid,
                    (state.action as LiveAction.FollowBtnUbcAction.FollowBtnClick).pos
                )
            }
            is LiveAction.LiveRankAction.ShowUserRankEntrance -> {
                // reportCommonEvent takes an id, a type, a value, an optional JSON ext, and the
                // state. The rank entrance sends no ext.
                LiveUbc.getInstance().reportCommonEvent(
                    "1825",
                    LiveUbc.UBC_SHOW,
                    "rank_icon",
                    null,
                    this
                )
            }
            is LiveAction.LiveRankAction.ClickUserRankEntrance -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "1825",
                    LiveUbc.UBC_CLICK,
                    "rank_icon",
                    null,
                    this
                )
            }
            is LiveAction.QueryAskAction.ShowQueryAskView -> {
                // Query ask show and click forward content, value, source and uid from the action;
                // the event type is the only thing chosen here.
                LiveUbc.getInstance().reportQueryAskEvent(
                    LiveUbc.UBC_SHOW,
                    (state.action as LiveAction.QueryAskAction.ShowQueryAskView).content,
                    (state.action as LiveAction.QueryAskAction.ShowQueryAskView).value,
                    (state.action as LiveAction.QueryAskAction.ShowQueryAskView).source,
                    (state.action as LiveAction.QueryAskAction.ShowQueryAskView).uid,
                    this
                )
            }
            is LiveAction.QueryAskAction.ClickQueryAskView -> {
                LiveUbc.getInstance().reportQueryAskEvent(
                    LiveUbc.UBC_CLICK,
                    (state.action as LiveAction.QueryAskAction.ClickQueryAskView).content,
                    (state.action as LiveAction.QueryAskAction.ClickQueryAskView).value,
                    (state.action as LiveAction.QueryAskAction.ClickQueryAskView).source,
                    (state.action as LiveAction.QueryAskAction.ClickQueryAskView).uid,
                    this
                )
            }
            is LiveAction.ViolationReportAction.Ubc.EntranceShow -> {
                // The violation report entries wrap their action fields into a JSON ext with
                // toJSONObject, so every value reaches LiveUbc as a string. Example: a type of 2
                // is sent as {"type":"2"}.
                LiveUbc.getInstance().reportCommonEvent(
                    "1968",
                    LiveUbc.UBC_SHOW,
                    "icon",
                    toJSONObject(mapOf("type" to (state.action as LiveAction.ViolationReportAction.Ubc.EntranceShow).type)),
                    this
                )
            }
            is LiveAction.ViolationReportAction.Ubc.EntranceClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "1968",
                    LiveUbc.UBC_CLICK,
                    "icon",
                    toJSONObject(mapOf("type" to (state.action as LiveAction.ViolationReportAction.Ubc.EntranceClick).type)),
                    this
                )
            }
            is LiveAction.ViolationReportAction.Ubc.ReportButtonShow -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "1968",
                    LiveUbc.UBC_SHOW,
                    "button",
                    toJSONObject(mapOf("type" to (state.action as LiveAction.ViolationReportAction.Ubc.ReportButtonShow).type)),
                    this
                )
            }
            is LiveAction.ViolationReportAction.Ubc.ReportButtonClick -> {
                // The button click adds reason next to type. If reason is null it is sent as the
                // string "null", because toJSONObject calls toString on each value.
                LiveUbc.getInstance().reportCommonEvent(
                    "1968",
                    LiveUbc.UBC_CLICK,
                    "button",
                    toJSONObject(mapOf(
                        "type" to (state.action as LiveAction.ViolationReportAction.Ubc.ReportButtonClick).type,
                        "reason" to (state.action as LiveAction.ViolationReportAction.Ubc.ReportButtonClick).reason
                    )),
                    this
                )
            }

            is LiveAction.ExitGuideAction.Ubc.ShowExitGuide -> {
                // The exit guide show passes null as its value, so only the id, the literal "show"
                // and the state carry information.
                LiveUbc.getInstance().reportCommonbarEvent(
                    "2534",
                    "show",
                    null,
                    this
                )
            }

            is LiveAction.LiveBookAction.UBCBookBtnShow -> {
                // Book button events forward hasBooked, so whether the room was already booked
                // travels with both the show and the click.
                LiveUbc.getInstance().reportBookBtnEvent(
                    this,
                    LiveUbc.UBC_SHOW,
                    (state.action as LiveAction.LiveBookAction.UBCBookBtnShow).hasBooked
                )
            }
            is LiveAction.LiveBookAction.UBCBookBtnClick -> {
                LiveUbc.getInstance().reportBookBtnEvent(
                    this,
                    LiveUbc.UBC_CLICK,
                    (state.action as LiveAction.LiveBookAction.UBCBookBtnClick).hasBooked
                )
            }
            is LiveAction.LiveBookAction.UBCBookShareBtnShow -> {
                // The book share button sends only the event type and the state.
                LiveUbc.getInstance().reportBookShareBtnEvent(
                    this,
                    LiveUbc.UBC_SHOW
                )
            }
            is LiveAction.LiveBookAction.UBCBookShareBtnClick -> {
                LiveUbc.getInstance().reportBookShareBtnEvent(
                    this,
                    LiveUbc.UBC_CLICK
                )
            }
            is LiveAction.FristChargeUbcAction.FristChargeActiveShow -> {
                // The first-charge float and gift panel entries share one id and are told apart by
                // value and type.
                LiveUbc.getInstance().reportCommonEvent(
                    "2574",
                    LiveUbc.UBC_SHOW,
                    "room_float",
                    null,
                    this
                )
            }
            is LiveAction.FristChargeUbcAction.FristChargeActiveClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "2574",
                    LiveUbc.UBC_CLICK,
                    "room_float",
                    null,
                    this
                )
            }
            is LiveAction.FristChargeUbcAction.FristChargeGiftPanelEntranceClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "2574",
                    LiveUbc.UBC_CLICK,
                    "gift_float ",
                    null,
                    this
                )
            }
            is LiveAction.FristChargeUbcAction.FristChargeGiftPanelEntranceShow -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "2574",
                    LiveUbc.UBC_SHOW,
                    "gift_float ",
                    null,
                    this
                )
            }
            is LiveAction.ShareBtnUbcAction.ShareBtnShow -> {
                // Share button show and click forward pos from the action.
                LiveUbc.getInstance().reportShareBtnEvent(
                    this,
                    LiveUbc.UBC_SHOW,
                    (state.action as LiveAction.ShareBtnUbcAction.ShareBtnShow).pos
                )
            }
            is LiveAction.ShareBtnUbcAction.ShareBtnClick -> {
                LiveUbc.getInstance().reportShareBtnEvent(
                    this,
                    LiveUbc.UBC_CLICK,
                    (state.action as LiveAction.ShareBtnUbcAction.ShareBtnClick).pos
                )
            }
            is ConsultAction.UBCReportConsultListShow -> {
                // Consult entries take both value and ext from the action. The list, ask, pay
                // panel and comment panel each use a single id for their show and click.
                LiveUbc.getInstance().reportCommonEvent(
                    "3085",
                    LiveUbc.UBC_SHOW,
                    (state.action as ConsultAction.UBCReportConsultListShow).value,
                    (state.action as ConsultAction.UBCReportConsultListShow).ext,
                    this
                )
            }
            is ConsultAction.UBCReportConsultListClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3085",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultAction.UBCReportConsultListClick).value,
                    (state.action as ConsultAction.UBCReportConsultListClick).ext,
                    this
                )
            }
            is ConsultAction.UBCReportConsultAskShow -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3092",
                    LiveUbc.UBC_SHOW,
                    (state.action as ConsultAction.UBCReportConsultAskShow).value,
                    (state.action as ConsultAction.UBCReportConsultAskShow).ext,
                    this
                )
            }
            is ConsultAction.UBCReportConsultAskClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3092",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultAction.UBCReportConsultAskClick).value,
                    (state.action as ConsultAction.UBCReportConsultAskClick).ext,
                    this
                )
            }
            is ConsultAction.UBCReportLinkChooseShow -> {
                // The link choose show sends a fixed value, while its click takes the value from
                // the action; neither sends ext.
                LiveUbc.getInstance().reportCommonEvent(
                    "3093",
                    LiveUbc.UBC_SHOW,
                    "linksChoose_float",
                    null,
                    this
                )
            }
            is ConsultAction.UBCReportLinkChooseClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3093",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultAction.UBCReportLinkChooseClick).value,
                    null,
                    this
                )
            }
            is ConsultAction.UBCReportPayPanelShow -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3087",
                    LiveUbc.UBC_SHOW,
                    (state.action as ConsultAction.UBCReportPayPanelShow).value,
                    (state.action as ConsultAction.UBCReportPayPanelShow).ext,
                    this
                )
            }
            is ConsultAction.UBCReportPayPanelClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3087",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultAction.UBCReportPayPanelClick).value,
                    (state.action as ConsultAction.UBCReportPayPanelClick).ext,
                    this
                )
            }

            is ConsultAction.UBCReportBookPayBtnShow -> {
                // Unlike the other consult pairs, the book pay button uses one id for show and a
                // different id for click.
                LiveUbc.getInstance().reportCommonEvent(
                    "3748",
                    LiveUbc.UBC_SHOW,
                    (state.action as ConsultAction.UBCReportBookPayBtnShow).value,
                    (state.action as ConsultAction.UBCReportBookPayBtnShow).ext,
                    this
                )
            }
            is ConsultAction.UBCReportBookPayBtnClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3750",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultAction.UBCReportBookPayBtnClick).value,
                    (state.action as ConsultAction.UBCReportBookPayBtnClick).ext,
                    this
                )
            }

            is ConsultAction.UBCReportCommentPanelShow -> {
                // The comment panel pair uses the fixed values "evaluate_float" and "Submit_btn"
                // but still forwards ext from the action.
                LiveUbc.getInstance().reportCommonEvent(
                    "3088",
                    LiveUbc.UBC_SHOW,
                    "evaluate_float",
                    (state.action as ConsultAction.UBCReportCommentPanelShow).ext,
                    this
                )
            }
            is ConsultAction.UBCReportCommentPanelClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3088",
                    LiveUbc.UBC_CLICK,
                    "Submit_btn",
                    (state.action as ConsultAction.UBCReportCommentPanelClick).ext,
                    this
                )
            }
            is LiveAction.ShowInfoCardItem -> {
                // Info card events go through reportInfoCardEvent, which also receives liveData.
                // Only the click passes a template; the show passes null.
                LiveUbc.getInstance().reportInfoCardEvent(
                    "3042",
                    LiveUbc.UBC_SHOW,
                    "introduction",
                    null,
                    liveData,
                    this
                )
            }
            is LiveAction.ClickInfoCardItem -> {
                LiveUbc.getInstance().reportInfoCardEvent(
                    "3042",
                    LiveUbc.UBC_CLICK,
                    "introduction",
                    (state.action as LiveAction.ClickInfoCardItem).template,
                    liveData,
                    this
                )
            }
            is ConsultAction.UBCReportConsultList1V1Click -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3192",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultAction.UBCReportConsultList1V1Click).value,
                    (state.action as ConsultAction.UBCReportConsultList1V1Click).ext,
                    this
                )
            }
            is ConsultCouponUbcAction.ConsultCouponPendantShow -> {
                // Each coupon pendant and dialog event has its own id, four in all, and sends the
                // value with no ext.
                LiveUbc.getInstance().reportCommonEvent(
                    "3311",
                    LiveUbc.UBC_SHOW,
                    (state.action as ConsultCouponUbcAction.ConsultCouponPendantShow).value,
                    null,
                    this
                )
            }
            is ConsultCouponUbcAction.ConsultCouponPendantClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3312",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultCouponUbcAction.ConsultCouponPendantClick).value,
                    null,
                    this
                )
            }
            is ConsultCouponUbcAction.ConsultCouponDialogShow -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3313",
                    LiveUbc.UBC_SHOW,
                    (state.action as ConsultCouponUbcAction.ConsultCouponDialogShow).value,
                    null,
                    this
                )
            }
            is ConsultCouponUbcAction.ConsultCouponDialogClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3314",
                    LiveUbc.UBC_CLICK,
                    (state.action as ConsultCouponUbcAction.ConsultCouponDialogClick).value,
                    null,
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.ClickConsultLiveHealthEnter -> {
                // The health entry click and show use separate ids. The car service entries below
                // reuse these same two ids.
                LiveUbc.getInstance().reportCommonbarEvent(
                    "3711",
                    LiveUbc.UBC_CLICK,
                    "health",
                    this
                )
            }
            is LiveAction.CommonbarUbcAction.ShowConsultLiveHealthEnter -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "3710",
                    LiveUbc.UBC_SHOW,
                    "health",
                    this
                )
            }
            is ConsultRoomAction.ConsultBottomCarServiceShow -> {
                // Car service entries pair with the health ids, show with show and click with
                // click, and add dealerId from the action.
                LiveUbc.getInstance().reportCommonbarCarServiceEvent(
                    "3710",
                    LiveUbc.UBC_SHOW,
                    "youjia_service",
                    this,
                    (state.action as ConsultRoomAction.ConsultBottomCarServiceShow).dealerId
                )
            }
            is ConsultRoomAction.ConsultBottomCarServiceClick -> {
                LiveUbc.getInstance().reportCommonbarCarServiceEvent(
                    "3711",
                    LiveUbc.UBC_CLICK,
                    "youjia_service",
                    this,
                    (state.action as ConsultRoomAction.ConsultBottomCarServiceClick).dealerId
                )
            }
            is ConsultRoomAction.ConsultPendantCarServiceShowClick -> {
                // This branch builds a fresh LiveAdPlace to carry the action's url as adScheme,
                // with screen set to 1, because reportCarServiceBannerEvent takes a place rather
                // than a url. After the cast on the next line, stateAction is smart-cast, so type
                // and dealerId are read from it without another cast. The type is passed through
                // unchanged, while the id and value are fixed here.
                val place = LiveAdPlace()
                place.adScheme = (stateAction as ConsultRoomAction.ConsultPendantCarServiceShowClick).url
                place.screen = 1
                LiveUbc.getInstance().reportCarServiceBannerEvent((stateAction).type, this, place, "1705",
                        "youjia_float", stateAction.dealerId)
            }
            is LiveAction.CommonbarUbcAction.ConsultLiveHealthTab -> {
                // isShow picks the id and the type together: true sends "3712" as a show, false
                // sends "3713" as a click, each with the action's value.
                if (stateAction.isShow) {
                    LiveUbc.getInstance().reportCommonbarEvent(
                        "3712",
                        LiveUbc.UBC_SHOW,
                        stateAction.value,
                        this
                    )
                } else {
                    LiveUbc.getInstance().reportCommonbarEvent(
                        "3713",
                        LiveUbc.UBC_CLICK,
                        stateAction.value,
                        this
                    )
                }
            }
            is RedEnvelopeAction.RedEnvelopeClkShowEvent -> {
                // isClick true sends "3830" as a click and false sends "3829" as a show; the id
                // and type always change together.
                if (stateAction.isClick) {
                    LiveUbc.getInstance().reportRedEnvelopeClkShowEvent(
                        "3830",
                        LiveUbc.UBC_CLICK,
                        stateAction.value,
                        this
                    )
                } else {
                    LiveUbc.getInstance().reportRedEnvelopeClkShowEvent(
                        "3829",
                        LiveUbc.UBC_SHOW,
                        stateAction.value,
                        this
                    )
                }
            }
            is RedEnvelopeAction.RedEnvelopeStatisticEvent -> {
                // Red envelope statistics carry their own id, type, value and ext, so this branch
                // chooses nothing itself.
                LiveUbc.getInstance().reportRedEnvelopeEvent(
                    stateAction.id, stateAction.type, stateAction.value, stateAction.ext, this
                )
            }
            is ActivityGiftAction.GiftConfigUBCAction -> {
                // Gift config events forward type, hasJumpUrl and item from the action together
                // with the state.
                LiveUbc.getInstance().reportGiftConfigEvent(
                    stateAction.type, stateAction.hasJumpUrl, stateAction.item, this
                )
            }
            is LiveAction.AuidoCommonUbcAction.BtnClick -> {
                // Audio room common actions use reportCommonbarEvent. PageShow and PageDisplay
                // share one id and differ only by type; "display" is a literal, not a LiveUbc
                // constant.
                LiveUbc.getInstance().reportCommonbarEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, this
                )
            }
            is LiveAction.AuidoCommonUbcAction.PageShow -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "3878", LiveUbc.UBC_SHOW, stateAction.value, this
                )
            }
            is LiveAction.AuidoCommonUbcAction.PageDisplay -> {
                LiveUbc.getInstance().reportCommonbarEvent(
                    "3878", "display", stateAction.value, this
                )
            }
            is LiveAction.EnterAudioRoomUbcAction -> {
                // Entering an audio room sends the type "read" with an empty value.
                LiveUbc.getInstance().reportCommonbarEvent(
                    "3875", "read", "", this
                )
            }
            is LiveAction.AudioRoomVoteSuccessUbcAction -> {
                // A successful vote is reported as a click with the fixed value "vote_succ".
                LiveUbc.getInstance().reportCommonbarEvent(
                    "3879", LiveUbc.UBC_CLICK, "vote_succ", this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioClickWheatAvatar -> {
                // Audio seat person card actions all call reportCommonEvent with the action's
                // value. The avatar click, apply chat and cancel apply chat also forward ext; the
                // rest send null. Most use "3880", but like, invite receive and follow use "3879",
                // and apply show uses "3878" with a show type. Merging branches must keep each
                // branch's id.
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, stateAction.ext, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioLike -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3879", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioApplyChat -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, stateAction.ext, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioCancelApplyChat -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, stateAction.ext, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioClickTipsAvatar -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioClickTipsAgree -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioClickApplyAvatar -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioClickApplyAgree -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioApplyShow -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3878", LiveUbc.UBC_SHOW, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioReceiveApply -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioInviteClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioInviteReceiveClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3879", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioInviteRefuseClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioReport -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioTalkForbid -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioPersonCardAvatar -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioSetNormal -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioBackNormal -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioSetHost -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioAtClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioHomePage -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioFollowClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioFollow -> {
                // AudioFollowClick above and AudioFollow here are separate actions, reported under
                // "3880" and "3879" respectively.
                LiveUbc.getInstance().reportCommonEvent(
                    "3879", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioGetClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioMyAvatarClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioMicPhoneClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioWheatPersonCardAction.AudioApplyBtnClick -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }

            is LiveAction.AudioBottomMoreAction.AudioClickInputMessage -> {
                // Bottom bar actions follow the same pattern with no ext. Send success and share
                // use "3879"; the others use "3880".
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickMore -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickEmoji -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickSend -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickSendSuccess -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3879", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickVoteBtn -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickShareScreenBtn -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickForbidMessageBtn -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickBulletBtn -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickReportBtn -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3880", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
            is LiveAction.AudioBottomMoreAction.AudioClickShareBtn -> {
                LiveUbc.getInstance().reportCommonEvent(
                    "3879", LiveUbc.UBC_CLICK, stateAction.value, null, this
                )
            }
        }
    }

    /**
     * start true opens a stay window and schedules a tick every 60000 ms. start false closes the
     * current window without opening another.
     */
    private fun ubcLiveStayPerMin(start: Boolean) {
        // Removing any previously posted runnable first means at most one stay tick is pending on
        // handler, whatever order start and stop calls arrive in.
        ubcLiveStayRunnable?.let {
            handler.removeCallbacks(it)
        }
        if (start) {
            // The first window is opened immediately so the first tick, a minute later, has a
            // window to close.
            LiveUbc.getInstance().beginStayPerMin()
            // Reports the stay time every minute while in the room
            ubcLiveStayRunnable = object : Runnable {
                // Each tick closes the current window with the cached bean and the store's current
                // state, opens the next window and reposts itself. Example: entering at 0 s gives
                // ticks at 60 s and 120 s. Leaving at 150 s removes the pending tick, and the stop
                // branch closes the window opened at 120 s.
                override fun run() {
                    LiveUbc.getInstance().endStayPerMin(liveData, store?.state)
                    LiveUbc.getInstance().beginStayPerMin()
                    // Reposting this same object keeps the instance in ubcLiveStayRunnable the one
                    // on the queue, so a later removeCallbacks still finds it.
                    handler.postDelayed(this, 60000L)
                }
            }
            ubcLiveStayRunnable?.let {
                handler.postDelayed(it, 60000L)
            }
        } else {
            // Stopping closes the window with liveData and store?.state as they are at this
            // moment, and schedules nothing new.
            LiveUbc.getInstance().endStayPerMin(liveData, store?.state)
        }
    }

    /**
     * Builds a flat JSONObject whose values are all strings. Each value is converted with Kotlin's
     * toString, which turns null into "null" and the number 3 into "3". Keys are copied as given,
     * and since the input is a Map, no key appears twice.
     */
    private fun toJSONObject(map: Map<String, Any?>): JSONObject {
        return JSONObject().apply {
            for ((key, value) in map) {
                put(key, value.toString())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Timing resumes only between EnterLive and LeaveRoom, so restarting after leaving a room
        // does not start new timing for that old room.
        if (isRecordingDuration) {
            LiveUbc.getInstance().beginTiming()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isRecordingDuration) {
            // Recomputes the entry type exactly as EnterLive does: 1 when not from forward, 0 when
            // from forward, and -1 with no PagerInfoService. It sends no second swipe report and
            // stores the value on liveData before passing the bean to endTiming.
            val clickType = manager.getService(PagerInfoService::class.java)?.let {
                if (!it.isFromForward()) {
                    1
                } else {
                    0
                }
            } ?: -1
            liveData?.let {
                it.slide = clickType
            }
            LiveUbc.getInstance().endTiming(liveData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first means no further state reaches subscribe while teardown runs.
        store?.unsubscribe(this)
        // The play duration is ended only when a bean exists, its status is 0 and
        // isVideoServiceOpen is true; every other case cancels it, including when no EnterLive was
        // ever seen. Example: status 0 with the video service closed cancels.
        liveData?.let {
            if (it.status == 0) {
                if (it.isVideoServiceOpen) {
                    LiveUbc.getInstance().endPlayDuration()
                } else {
                    LiveUbc.getInstance().cancelPlayDuration()
                }
            } else {
                LiveUbc.getInstance().cancelPlayDuration()
            }
        } ?: run {
            LiveUbc.getInstance().cancelPlayDuration()
        }
        LiveUbc.release()
        // Removes any pending minute runnable, so the main-thread handler no longer holds this
        // plugin's tick after destruction, then closes the stay window.
        ubcLiveStayPerMin(false)
    }
}
