/*
 * Drives a side panel of recommended, followed and searched live rooms that slides in from the
 * right edge, and turns its user events into store actions. onCreate subscribes to the
 * LiveListState store, hides the panel, hooks a right-drag gesture and registers a
 * RightSlidInService. View callbacks dispatch request, routing and logging actions, and the result
 * actions that come back through subscribe are pushed into the view. A drag or a top-bar click
 * opens the panel, and resetView is the shared close path. Each room switch dispatches either a
 * router action or ClickJumpNewLiveRoom, logs it, and then closes the panel with animation.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.view.View
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.component.goback.LiveGoBackAction
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.data.bean.LiveRecommendStatParams
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.action.RecommendUbcAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreAction
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreParams
import com.baidu.searchbox.live.gesture.GestureService
import com.baidu.searchbox.live.gesture.OnGestureListener
import com.baidu.searchbox.live.gesture.RightSlidInService
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.model.LiveRecommendFollowWrapData
import com.baidu.searchbox.live.service.LiveBridgeService
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.LiveRecommendMoreView
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreReqParams
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendTabData
import com.baidu.searchbox.player.ubc.PlayerSpeedTracker

/**
 * Implements Subscriber so that every LiveListState change reaches subscribe. The panel's open or
 * closed state is announced to the rest of the store through
 * LiveRecommendMoreAction.ShowRecommendMoreView.
 */
class LiveRecommendMoreComponent : UiComponent(), Subscriber<LiveListState> {

    /**
     * Stays null until onCreate runs. Every dispatch uses a safe call, so any callback that fires
     * before then, or without a store, does nothing.
     */
    var store: Store<LiveListState>? = null
    /**
     * This must stay lazy because the three listener properties are declared further down the
     * class. An eager initializer would run before them and hand the view null listeners.
     */
    private val view by lazy {
        LiveRecommendMoreView(context).apply {
            loadListener = loadDataListener
            clickListener = itemOnClickListener
            searchClick = searchItemOnClickListener
        }
    }

    /**
     * This is the closed, parked offset, computed once when the component is constructed. For
     * example, a display 1080 px wide gives 885.6f. Drag offsets are added to this value, and
     * every close returns the view to it.
     */
    private val initTranslationX = LiveUtils.getDisplayWidth() * 0.82f

    /**
     * Cleared by endAction when playback ends or the end panel shows, and set again on
     * CoreAction.Attach. Only the drag path and RightSlidInService.canSlidIn check it; the top-bar
     * click path does not.
     */
    private var canSupport = true
    // 是否屏幕垂直
    private var isScreenV: Boolean = true

    /**
     * Records the isSearch flag of the most recent search request. When fetchSearchResultSuccess
     * arrives it picks between replacing the result list and appending to it. Overlapping requests
     * share this one flag.
     */
    private var ifSearch: Boolean = false

    /**
     * The store is subscribed first, so the resetView call can dispatch the initial hidden state.
     * The panel therefore starts GONE at the parked offset.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        resetView(false)

        val liveGestureService = manager.getService(GestureService::class.java)
        liveGestureService?.let {
            liveGestureService.addGestureListener(object : OnGestureListener.SimpleOnGestureListener() {
                // The drag offset is usually negative while pulling left. It is added to the
                // parked position, so an offset of -300 moves the panel from 885.6 to 585.6. Drags
                // are ignored while slide-in is disabled or the screen is not portrait.
                override fun onRightMove(delX: Int, currentRightViewOffset: Int) {
                    if (canRecSlidIn() && isScreenV) {
                        val offset = currentRightViewOffset + initTranslationX
                        view.translationX = offset
                        // Both sides are compared as Ints. When the drag returns the panel to the
                        // parked spot (885 == 885), it is closed fully rather than left visible at
                        // the edge.
                        if (view.translationX.toInt() == initTranslationX.toInt()) {
                            resetView(false)
                        } else {
                            // Rendering happens only while the view is still GONE, meaning once
                            // per reveal. Later move events in the same drag only change
                            // translationX. The current room and the chosen tab come from
                            // LiveBridgeService.
                            if (view.visibility == View.GONE) {
                                view.setCurrentRoom(manager.getService(LiveBridgeService::class.java)?.getRoomId())
                                view.render(
                                    manager.getService(LiveBridgeService::class.java)?.getRecommendMoreChosenTabType(),
                                    manager.getService(LiveBridgeService::class.java)?.getRecommendMoreChosenTabChannelId()
                                )
                            }
                            view.visibility = View.VISIBLE
                            store?.dispatch(LiveRecommendMoreAction.ShowRecommendMoreView(true))
                        }
                    }
                }
            })
        }
        // Lets other components ask whether the panel is slid in and whether sliding in is allowed
        // now. Both answers come from this component's view and flags.
        manager.registerService(RightSlidInService::class.java, object : RightSlidInService {
            override fun hasSlidIn(): Boolean {
                return view.hasSlidIn()
            }

            override fun canSlidIn(): Boolean {
                return canRecSlidIn()
            }
        })
    }

    private fun canRecSlidIn(): Boolean {
        // Sliding in needs the end-of-play flag to be clear and the bridge service to want the
        // recommend panel.
        return canSupport && needShowRecommendMore()
    }

    private fun needShowRecommendMore(): Boolean {
        // Returns false when no LiveBridgeService is registered, so the panel never opens in that
        // case.
        return manager.getService(LiveBridgeService::class.java)?.needShowRecommend() ?: false
    }

    /**
     * The view asks for data through this listener, which wraps each request in
     * LiveAction.RequestAction. subscribe handles the RecommendMore and SearchHotWords success and
     * error actions and feeds the results back into the view.
     */
    private val loadDataListener = object : LiveRecommendMoreView.LoadDataListener {

        override fun onLoadRecommendData(reqParams: LiveRecommendMoreReqParams) {
            store?.dispatch(LiveAction.RequestAction(
                LiveRecommendMoreParams.FetchRecommendMoreData(reqParams)))
        }

        override fun onLoadSearchHotWords() {
            store?.dispatch(LiveAction.RequestAction(LiveRecommendMoreParams.FetchSearchHotWordsParams))
        }
    }


    /**
     * The two click handlers check IAudioBeanService.shouldShowDialog first. When it is true, the
     * click is only re-dispatched as an AudioRoomMoreLiveAction, and the switch happens only if a
     * SwitchMore action later reaches subscribe. Otherwise a go-back entry is added before
     * switching.
     */
    private val itemOnClickListener = object : LiveRecommendMoreView.ItemOnClickListener {
        override fun onRecommendRoomClick(itemInfo: LiveRecommendRoomData,
                                          tabInfo: LiveRecommendTabData,
                                          position: Int,) {
            if (ServiceManager2.getService(IAudioBeanService::class.java)?.shouldShowDialog() == true) {
                store?.dispatch(LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveItem(itemInfo, position))
            } else {
                store?.dispatch(LiveGoBackAction.LiveAddGoBackAction())
                switchLiveRoom(itemInfo, tabInfo, position)
            }

        }

        override fun onClickFollowAnchor(data: LiveRecommendFollowData, position: Int) {
            if (ServiceManager2.getService(IAudioBeanService::class.java)?.shouldShowDialog() == true) {
                store?.dispatch(LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveFollowItem(data, position))
            } else {
                store?.dispatch(LiveGoBackAction.LiveAddGoBackAction())
                switchFollowLiveRoom(data, position)
            }
        }

        // Exposure log for a followed room. A missing uk becomes an empty string and missing
        // statParams become a default LiveRecommendStatParams, so the event always has values.
        override fun onShowFollowRoom(data: LiveRecommendFollowData, position: Int) {
            store?.let {
                it.dispatch(RecommendUbcAction.RecommendMoreItemEvent(
                    "follow_page",
                    LiveUbc.UBC_SHOW,
                    position,
                    data.roomId,
                    data.nid,
                    "",
                    data.liveStatus,
                    data.uk ?: "",
                    data.statParams ?: LiveRecommendStatParams(),
                    ""))
            }
        }

        // Exposure log for a recommended room. Null room, nid, tab type, host and grExt values are
        // replaced with empty strings.
        override fun onRecommendRoomShow(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int) {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreItemEvent(
                            "main_page",
                            "display",
                            position,
                            itemInfo.roomId ?: "",
                            itemInfo.nid ?: "",
                            tabInfo.type ?: "",
                            itemInfo.liveStatus,
                            itemInfo.hostData?.uk ?: "",
                            itemInfo.statParams ?: LiveRecommendStatParams(),
                            itemInfo.grExt ?: ""))
            }
        }
        // The close button takes the animated close path first, then logs the float-close event.
        override fun onClickDismiss() {
            resetView(true)
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreFloatCloseEvent
                )
            }

        }

        override fun onFirstLoadSuccess() {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreFloatShowEvent
                )
            }
        }

        override fun onFling() {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreFlingEvent
                )
            }
        }

        override fun onFlingLoadMore(tabType: String) {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreFlingLoadMoreEvent(tabType)
                )
            }
        }

        // The view reports hide, but the event takes the inverse, so a tab becoming visible is
        // logged as true.
        override fun onTabPageShowHide(tabType: String, hide: Boolean) {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreShowTabPagerEvent(tabType, !hide)
                )
            }
        }

        override fun onShowFollowMoreRoom(data: LiveRecommendFollowWrapData.MoreFollowData) {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreAllFollowEvent(
                            LiveUbc.UBC_SHOW,
                            "follow_more"))
            }
        }

        // Routes to the "more follows" scheme and closes the panel with animation before logging
        // the click.
        override fun onClickFollowMoreAnchor(data: LiveRecommendFollowWrapData.MoreFollowData) {
            store?.run {
                dispatch(
                    LiveAction.RouterAction(
                        data.scheme,
                    )
                )
            }
            resetView(true)
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreAllFollowEvent(
                            LiveUbc.UBC_CLICK,
                            "follow_more"))
            }

        }
    }

    private val searchItemOnClickListener = object : LiveRecommendMoreView.SearchItemOnClickListener {
        override fun onClickFollowRoom(data: LiveRecommendFollowData) {
        }

        // A null item is ignored. A non-null one adds a go-back entry and then switches through
        // switchRecommendRoom.
        override fun onClick(itemInfo: LiveRecommendRoomData?, position: Int) {
            if (itemInfo != null) {
                store?.dispatch(LiveGoBackAction.LiveAddGoBackAction())
                switchRecommendRoom(itemInfo)
            }
        }

        // Sends the same request as loadData. isSearch is stored so the matching success action
        // appends the results (isSearch true) or replaces them (false).
        override fun onHistoryClick(s: String, pn: String, isSearch: Boolean) {
            ifSearch = isSearch
            store?.dispatch(LiveAction.RequestAction(
                LiveRecommendMoreParams.fetchSearchResultInfo(s, pn)))
        }

        override fun onResultClick(itemInfo: LiveSearchResultInfo) {
            store?.dispatch(LiveGoBackAction.LiveAddGoBackAction())
            switchSearchRoom(itemInfo)
        }

        override fun onFollowClick(itemInfo: LiveSearchResultInfo) {
            // The account service is looked up only when it is first used here. If the lookup
            // gives null, encryption is null and an empty string is sent. The last argument is the
            // inverse of hasFollowed.
            val account by lazy {
                ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?
            }
            val encryption = account?.getSocialEncryption(itemInfo.uid, "baiduuid_")
            store?.dispatch(LiveAction.FollowAction.Follow(itemInfo.thirdId, encryption ?: "",
                itemInfo.type, !itemInfo.hasFollowed))
        }

        override fun loadData(
            s: String,
            pn: String,
            isSearch: Boolean,
        ) {
            ifSearch = isSearch
            store?.dispatch(LiveAction.RequestAction(
                LiveRecommendMoreParams.fetchSearchResultInfo(s, pn)))
        }

        // Requests split-word data for the query. The result comes back as fetchSplitResultSuccess
        // and goes into setSplitResultList.
        override fun onSplitRequest(s: String) {
            store?.dispatch(LiveAction.RequestAction(
                LiveRecommendMoreParams.fetchSplitWordInfo(s)))
        }

        // Logs a search click with no suggestion. The source literal is kept exactly as the other
        // edit-text events use it.
        override fun onUbcSearchClick(query: String) {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreEditTextEvent(
                            LiveUbc.UBC_CLICK,
                            "fuceng ",
                            query,
                            ""
                        )
                )
            }

        }
        override fun onUbcEditTextClick(query: String, sugg: String) {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendMoreEditTextEvent(
                            LiveUbc.UBC_CLICK,
                            "fuceng ",
                            query,
                            sugg
                        )
                )
            }

        }

        override fun onUbcEditTextResultShow(type: String, resultType: Boolean) {
            store?.run {
                dispatch(
                    RecommendUbcAction
                        .RecommendSearchResultEvent(
                            type,
                            resultType
                        )
                )
            }
        }

        // When resultType is true the event is logged without stat params. Otherwise the item at
        // position is read for its statParams, and nothing is logged if they are null. position
        // must be a valid index into lists on that path.
        override fun onUbcResultShow(
            resultType: Boolean,
            lists: ArrayList<LiveRecommendRoomData>,
            resultList: ArrayList<LiveSearchResultInfo>,
            position: Int,
        ) {
            if (resultType) {
                store?.run {
                    dispatch(
                        RecommendUbcAction
                            .RecommendSearchResultEventShow(resultType,lists, resultList,
                                position, null)
                    )
                }
            } else {
                lists[position]?.statParams?.let {
                    store?.run {
                        dispatch(
                            RecommendUbcAction
                                .RecommendSearchResultEventShow(resultType,lists, resultList,
                                    position, it)
                        )
                    }
                }
            }
        }

        // Mirrors onUbcResultShow for clicks, with the same statParams lookup and the same skip
        // when they are null.
        override fun onUbcResultClick(
            resultType: Boolean,
            lists: ArrayList<LiveRecommendRoomData>,
            resultList: ArrayList<LiveSearchResultInfo>,
            position: Int,
        ) {
            if (resultType) {
                store?.run {
                    dispatch(
                        RecommendUbcAction
                            .RecommendSearchResultEventClick(resultType, lists, resultList, position, null)
                    )
                }
            } else {
                lists[position]?.statParams?.let {
                    store?.run {
                        dispatch(
                            RecommendUbcAction
                                .RecommendSearchResultEventClick(resultType, lists, resultList, position, it)
                        )
                    }
                }
            }
        }

        // Opens an author's page by dispatching the given scheme as a PersonalDetail forward
        // action.
        override fun jumpToAuthorView(jumpScheme: String) {
            store?.run {
                dispatch(
                    LiveAction.
                    ForwardAction.
                    PersonalDetail(jumpScheme)
                )
            }
        }

    }

    /**
     * Returns the same lazily built instance that onCreate and the gesture listener already use.
     */
    override fun createView(): LiveRecommendMoreView {
        return view
    }

    override fun subscribe(state: LiveListState) {
        val action = state.action
        when (action) {
            is LiveAction.TopbarLiveInfoAction.MoreLiveClicked -> {
                // The whole click is ignored when the bridge does not want the panel, even a hide
                // request. canSupport and the orientation are not checked on this path.
                if (!needShowRecommendMore()) {
                    return
                }
                if (action.isShow) {
                    view.visibility = View.VISIBLE
                    store?.dispatch(LiveRecommendMoreAction.ShowRecommendMoreView(true))
                    view.setCurrentRoom(manager.getService(LiveBridgeService::class.java)?.getRoomId())
                    // The panel is made visible first, then slid from the parked offset to 0 over
                    // 200 ms while its content renders.
                    view.animate()
                            .setDuration(200)
                            .translationX(0f).start()
                    view.render(
                        manager.getService(LiveBridgeService::class.java)?.getRecommendMoreChosenTabType(),
                        manager.getService(LiveBridgeService::class.java)?.getRecommendMoreChosenTabChannelId()
                    )
                    // The panel opening is logged as an edit-text show event with an empty query
                    // and an empty suggestion.
                    store?.run {
                        dispatch(
                            RecommendUbcAction
                                .RecommendMoreEditTextEvent(
                                    LiveUbc.UBC_SHOW,
                                    "fuceng ",
                                    "",
                                "",

                                )
                        )
                    }

                } else {
                    resetView(false)
                }
            }
            is LiveRecommendMoreAction.RecommendMoreResultSuccess -> {
                view.setRecommendData(action.recommendMoreData)
            }
            is LiveRecommendMoreAction.RecommendMoreRoomListResultError -> {
                // On error, an empty LiveRecommendMoreData object replaces the list instead of
                // leaving stale data.
                view.setRecommendData(LiveRecommendMoreData())
            }
            is LiveRecommendMoreAction.SearchHotWordsResultSuccess -> {
                view.setHotWordSearchList(action.recommendMoreListData?.hotWordList)
            }
            is LiveRecommendMoreAction.SearchHotWordsResultError -> {
                // On error, an empty list replaces any hot words shown earlier.
                view.setHotWordSearchList(ArrayList())
            }
            is LiveRecommendMoreAction.fetchSearchResultSuccess -> {
                // ifSearch was set by the last onHistoryClick or loadData call. False replaces the
                // list and true appends through loadMoreRecommend.
                if (!ifSearch) {
                    view.setSearchResultList(action.searchResultInfoData)
                } else {
                    view.loadMoreRecommend(action.searchResultInfoData)
                }
            }
            is LiveRecommendMoreAction.fetchSplitResultSuccess -> {
                view.setSplitResultList(action.splitInfoData)
            }
            is LiveAction.CoreAction.Attach -> {
                // Re-enables slide-in, which endAction had disabled.
                canSupport = true
            }
            is LiveAction.PlayerAction.OnEnd -> {
                // Playback ending and the end panel showing both disable slide-in and close the
                // panel.
                endAction()
            }
            is LiveAction.PanelVisibleAction.OnEndShow -> {
                endAction()
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach closes the panel but leaves canSupport unchanged.
                resetView(false)
            }
            is LiveAction.AudioRoomMoreLiveAction.SwitchMoreLiveItem -> {
                // No tab is known on this path, so the click log records an empty tab type.
                switchLiveRoom(action.itemInfo, null, action.position)
            }
            is LiveAction.AudioRoomMoreLiveAction.SwitchMoreFollowItem -> {
                switchFollowLiveRoom(action.data, action.position)
            }
        }
    }

    private fun endAction() {
        // Blocks any further drag reveal until an Attach action arrives. resetView then closes a
        // panel that is already open.
        canSupport = false
        resetView(false)
    }

    /**
     * Every close goes through here. The view ends at the parked offset, either at once or through
     * a 200 ms animation. Visibility is set to GONE right after the animation starts, the hidden
     * state is dispatched, and the view clears its own state.
     */
    private fun resetView(needAni: Boolean) {
        if (needAni) {
            view.animate()
                .setDuration(200)
                .translationX(initTranslationX).start()
        } else {
            view.translationX = initTranslationX
        }
        view.visibility = View.GONE
        store?.dispatch(LiveRecommendMoreAction.ShowRecommendMoreView(false))
        view.resetView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Portrait sets isScreenV, which gates drag reveals. Any configuration change, even one
        // that keeps the orientation, closes the panel.
        isScreenV = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        resetView(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops state callbacks after destroy. The gesture listener and the
        // registered service are not removed here.
        store?.unsubscribe(this)
    }

    private fun switchFollowLiveRoom(data: LiveRecommendFollowData, position: Int) {

        // Launch tracking is keyed by room id and tagged with this source. It starts before the
        // jump is dispatched.
        val source = "rec_follow"
        MediaLivePluginLogger.instance.createLaunchInfo(data.roomId)
        MediaLivePluginLogger.instance.startLaunchInfoSigleLine(data.roomId,
            "rec_follow")
        // A scheme containing this path goes through the router as a jump. Any other scheme opens
        // the room directly, with the avatar as the cover and the current time as the click
        // timestamp.
        if(data.scheme.contains("//live/yylive/joinlive")) {
            store?.dispatch(LiveAction.RouterAction(
                data.scheme,
                isJumpRouter = true,
            ))
        } else {
            store?.dispatch(LiveAction.ClickJumpNewLiveRoom(
                data.roomId, data.avatar,
                data.scheme, "recommend_follow", System.currentTimeMillis(), source))
        }

        // The click log reuses the follow_page fields from onShowFollowRoom, with the same null
        // defaults.
        store?.run {
            dispatch(
                RecommendUbcAction
                    .RecommendMoreItemEvent(
                        "follow_page",
                        LiveUbc.UBC_CLICK,
                        position,
                        data.roomId,
                        data.nid,
                        "",
                        data.liveStatus,
                        data.uk ?: "",
                        data.statParams ?: LiveRecommendStatParams(),
                        ""))
        }
        // The panel closes with animation after the jump and the log have been dispatched.
        resetView(true)
    }

    /**
     * itemInfo can be null when a SwitchMoreLiveItem action supplies it. Every field then falls
     * back to an empty string, or 0 for liveStatus, so the jump and the log still dispatch.
     */
    private fun switchLiveRoom(itemInfo: LiveRecommendRoomData?, tabInfo: LiveRecommendTabData?, position: Int) {
        MediaLivePluginLogger.instance.createLaunchInfo(itemInfo?.roomId)
        MediaLivePluginLogger.instance.startLaunchInfoSigleLine(itemInfo?.roomId,
            "rec_click")
        val source = "rec_click"
        // A null cmd makes the check false, so that case takes the ClickJumpNewLiveRoom path with
        // an empty cmd.
        if (itemInfo?.cmd?.contains("//live/yylive/joinlive") == true) {
            store?.dispatch(LiveAction.RouterAction(
                itemInfo.cmd,
                isJumpRouter = true,
            ))
        } else {
            store?.dispatch(LiveAction.ClickJumpNewLiveRoom(
                itemInfo?.roomId ?: "", itemInfo?.cover ?: "",
                itemInfo?.cmd ?: "", "recommend", System.currentTimeMillis(), source))
        }

        store?.run {
            dispatch(
                RecommendUbcAction
                    .RecommendMoreItemEvent(
                        "main_page",
                        "clk",
                        position,
                        itemInfo?.roomId ?: "",
                        itemInfo?.nid ?: "",
                        tabInfo?.type ?: "",
                        itemInfo?.liveStatus ?: 0,
                        itemInfo?.hostData?.uk ?: "",
                        itemInfo?.statParams ?: LiveRecommendStatParams(),
                        itemInfo?.grExt ?: ""))
        }
        resetView(true)
        val roomId = itemInfo?.roomId ?: ""
        // Player speed tracking starts only for a real room id. A null item or a null roomId gives
        // "" and is skipped.
        if (roomId.isNotEmpty()) PlayerSpeedTracker.beginTrack(roomId)
    }

    /**
     * Search results use the avatar as the cover and the recommend_search tag. No item click log
     * is dispatched here, unlike the recommend and follow switches.
     */
    private fun switchSearchRoom(itemInfo: LiveSearchResultInfo) {
        MediaLivePluginLogger.instance.createLaunchInfo(itemInfo.roomId)
        MediaLivePluginLogger.instance.startLaunchInfoSigleLine(itemInfo.roomId,
            "rec_click")
        val source = "rec_click"
        if (itemInfo.cmd?.contains("//live/yylive/joinlive") == true) {
            store?.dispatch(LiveAction.RouterAction(
                itemInfo.cmd,
                isJumpRouter = true,
            ))
        } else {
            store?.dispatch(LiveAction.ClickJumpNewLiveRoom(
                itemInfo.roomId ?: "", itemInfo.avatar ?: "",
                itemInfo.cmd ?: "", "recommend_search", System.currentTimeMillis(), source))
        }
        resetView(true)
        val roomId = itemInfo.roomId ?: ""
        if (roomId.isNotEmpty()) PlayerSpeedTracker.beginTrack(roomId)
    }

    /**
     * Same flow as switchSearchRoom, but for recommendation items: it takes the cover field and
     * also uses the recommend_search tag.
     */
    private fun switchRecommendRoom(itemInfo: LiveRecommendRoomData) {
        MediaLivePluginLogger.instance.createLaunchInfo(itemInfo.roomId)
        MediaLivePluginLogger.instance.startLaunchInfoSigleLine(itemInfo.roomId,
            "rec_click")
        val source = "rec_click"
        if (itemInfo.cmd?.contains("//live/yylive/joinlive") == true) {
            store?.dispatch(LiveAction.RouterAction(
                itemInfo.cmd,
                isJumpRouter = true,
            ))
        } else {
            store?.dispatch(LiveAction.ClickJumpNewLiveRoom(
                itemInfo.roomId ?: "", itemInfo.cover ?: "",
                itemInfo.cmd ?: "", "recommend_search", System.currentTimeMillis(), source))
        }
        // Closing happens before tracking starts. The tracker receives the id only when roomId is
        // non-empty.
        resetView(true)
        val roomId = itemInfo.roomId ?: ""
        if (roomId.isNotEmpty()) PlayerSpeedTracker.beginTrack(roomId)
    }
}
