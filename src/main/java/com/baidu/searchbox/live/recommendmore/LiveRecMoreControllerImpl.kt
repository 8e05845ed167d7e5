/*
 * Controls a "recommend more" floating panel. It builds a LiveRecommendMoreView and attaches three
 * listener objects to it. Each view event then goes to one of three places: a repository fetch,
 * whose OnDataLoaded callback passes the result back to a view setter; the host's action listener,
 * for navigation; or a LiveUbc stat report tagged with the roomId/nid/source context. init must
 * run before any other member because view and the repositories are lateinit. The ifSearch flag is
 * shared between search requests and the search-result callback.
 */
package com.baidu.searchbox.live.recommendmore

import android.content.Context
import android.view.View

import com.baidu.live.utils.NumberUtils2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.FollowParams
import com.baidu.searchbox.live.data.LiveRecommendMoreRepository
import com.baidu.searchbox.live.data.LiveRelationRepository
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.yy.impl.yynet.getUrlParamsFromUrl
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.data.bean.LiveRecommendStatParams
import com.baidu.searchbox.live.data.bean.SearchResultBean
import com.baidu.searchbox.live.data.bean.SplitWordBean
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.model.LiveRecommendFollowWrapData
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.LiveRecommendMoreView
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreReqParams
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendTabData
import com.baidu.searchbox.live.view.recommendmore.model.LiveSearchHotWordListData

import org.json.JSONObject

/**
 * Lifecycle order in this class is init, then setActionListener and updateInfo, then refresh.
 * release drops the action listener but keeps the view reference.
 */
class LiveRecMoreControllerImpl : ILiveRecMoreController {

    /**
     * Created only in init; any view call before init throws UninitializedPropertyAccessException.
     */
    private lateinit var view: LiveRecommendMoreView
    private lateinit var context: Context
    private lateinit var relationRepository: LiveRelationRepository
    private lateinit var repository: LiveRecommendMoreRepository
    /**
     * Every navigation call goes through ?., so jumps are skipped while this is unset and after
     * release.
     */
    private var listener: LiveRecMoreActionListener? = null

    /**
     * Written by each search fetch and read when a result arrives. If two requests overlap, the
     * callback uses the value set last, not the value its request was made with.
     */
    private var ifSearch: Boolean = false

    /**
     * These three stay null until updateInfo and are passed as they are to the stat reports.
     * onShowFollowRoom alone replaces a null source with "".
     */
    private var roomId: String? = null
    private var nid: String? = null
    private var source: String? = null


    /**
     * Handles item events from the recommend tabs and the follow list. A click both forwards the
     * cmd or scheme with its room type and sends a stat report; a show only reports.
     */
    private val clickListener = object : LiveRecommendMoreView.ItemOnClickListener {
        override fun onRecommendRoomClick(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int) {
            // A null cmd skips the jump, but the click is still reported below.
            itemInfo.cmd?.let { cmd ->
                listener?.onJumpLiveRoom(cmd, getRoomType(cmd))
            }
            // Missing ids become "" and missing stat params become a fresh
            // LiveRecommendStatParams, so the report never receives null for these arguments.
            LiveUbc.getInstance().reportRecommendMoreItemEvent("main_page",
                    "clk",
                    position, itemInfo.roomId ?: "",
                    itemInfo.nid ?: "", null,
                    tabInfo.type?: "",
                    source, YY_SLIDE_CHANGEJING, itemInfo.liveStatus, itemInfo.hostData?.uk
                    ?: "", itemInfo.statParams ?: LiveRecommendStatParams(), itemInfo.grExt ?: "")
        }

        override fun onRecommendRoomShow(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int) {
            LiveUbc.getInstance().reportRecommendMoreItemEvent(
                    "main_page",
                    "display",
                    position, itemInfo.roomId ?: "",
                    itemInfo.nid ?: "", null,
                    tabInfo.type?: "",
                    source, YY_SLIDE_CHANGEJING, itemInfo.liveStatus, itemInfo.hostData?.uk
                    ?: "", itemInfo.statParams ?: LiveRecommendStatParams(), itemInfo.grExt ?: "")
        }

        override fun onClickFollowAnchor(data: LiveRecommendFollowData, position: Int) {
            // The scheme is forwarded without a null check, unlike the recommend-room cmd above.
            listener?.onJumpLiveRoom(data.scheme, getRoomType(data.scheme))

            LiveUbc.getInstance().reportRecommendMoreItemEvent(
                    "follow_page",
                    LiveUbc.UBC_CLICK,
                    position, data.roomId, data.nid, null, "",
                    source, YY_SLIDE_CHANGEJING, data.liveStatus, data.uk
                    ?: "", data.statParams ?: LiveRecommendStatParams(), "")
        }

        override fun onShowFollowRoom(data: LiveRecommendFollowData, position: Int) {
            LiveUbc.getInstance().reportRecommendMoreItemEvent(
                    "follow_page",
                    LiveUbc.UBC_SHOW, position, data.roomId, data.nid, null, "",
                    source ?: "", YY_SLIDE_CHANGEJING, data.liveStatus, data.uk
                    ?: "", data.statParams ?: LiveRecommendStatParams(), "")
        }

        override fun onShowFollowMoreRoom(data: LiveRecommendFollowWrapData.MoreFollowData) {
            LiveUbc.getInstance().reportRecommendMoreAllFollowEvent(LiveUbc.UBC_SHOW, "follow_more", source, YY_SLIDE_CHANGEJING, null)
        }

        override fun onClickDismiss() {
            listener?.onUserClose()
        }

        // Sends two events on the first load: the float show, which carries roomId and nid, and
        // the main page show.
        override fun onFirstLoadSuccess() {
            LiveUbc.getInstance().reportRecommendMoreFloatShowEvent(roomId, nid, source, YY_SLIDE_CHANGEJING, null)
            LiveUbc.getInstance().reportRecommendMoreMainPageShowEvent(source, YY_SLIDE_CHANGEJING, null)
        }

        override fun onFlingLoadMore(tabType: String) {
            LiveUbc.getInstance().reportRecommendMoreFlingLoadMoreEvent(tabType, source, YY_SLIDE_CHANGEJING, null)
        }

        override fun onTabPageShowHide(tabType: String, hide: Boolean) {
            // The report takes the opposite flag to the view: hide=false passes true and hide=true
            // passes false.
            LiveUbc.getInstance().beginOrEndRecommendMoreShowTabPager(tabType, !hide , source, YY_SLIDE_CHANGEJING, null)
        }

        override fun onClickFollowMoreAnchor(data: LiveRecommendFollowWrapData.MoreFollowData) {
            // The report below is sent even when the scheme is null and no navigation happens.
            data.scheme?.let {
                listener?.onGotoPersonCenter(it)
            }
            LiveUbc.getInstance().reportRecommendMoreAllFollowEvent(LiveUbc.UBC_CLICK, "follow_more", source, YY_SLIDE_CHANGEJING, null)
        }

        override fun onFling() {

        }
    }

    companion object {
        /**
         * The tag value passed to every stat report in this class.
         */
        private const val YY_SLIDE_CHANGEJING = "yygd"
    }

    /**
     * Handles events from the search panel: history and paging fetches, follows, result clicks,
     * word splitting and search stat reports.
     */
    private val searchItemOnClickListener: LiveRecommendMoreView.SearchItemOnClickListener = object :
            LiveRecommendMoreView.SearchItemOnClickListener {
        override fun onHistoryClick(keyword: String, pn: String, isSearch: Boolean) {
            // Set before the fetch so that searchResultDataCallback can choose the view method for
            // this result.
            ifSearch = isSearch
            repository.fetchSearchResult(keyword, pn, searchResultDataCallback)
        }

        override fun loadData(keyword: String, pn: String, isSearch: Boolean) {
            ifSearch = isSearch
            repository.fetchSearchResult(keyword, pn, searchResultDataCallback)
        }

        override fun onClick(item: LiveRecommendRoomData?, position: Int) {
            // A null item or a null cmd does nothing.
            if (item != null) {
                item.cmd?.apply {
                    listener?.onJumpLiveRoom(this, getRoomType(this))
                }
            }
        }

        override fun onFollowClick(itemInfo: LiveSearchResultInfo) {
            // The account service is looked up through ServiceManager on each follow click. If it
            // is absent, id is null and an empty string is sent instead.
            val baiduIdService: AccountManagerService? by lazy {
                ServiceManager.getService(
                        AccountManagerService.SERVICE_REFERENCE
                ) as AccountManagerService?
            }
            val id = baiduIdService?.getSocialEncryption(itemInfo.uid, "baiduuid_")

            relationRepository.updateFollowState(
                    FollowParams("", -1, itemInfo.thirdId, id
                            ?: "", itemInfo.type, !itemInfo.hasFollowed, "", ""),
                    object : OnDataLoaded<Result<Boolean>> {
                        override fun onDataLoaded(data: Result<Boolean>) {

                        }
                    }
            )
        }

        override fun onResultClick(itemInfo: LiveSearchResultInfo) {
            // The same cmd goes to the live room when the user is streaming, and to the person
            // center otherwise.
            if (itemInfo.hasLiving) {
                listener?.onJumpLiveRoom(itemInfo.cmd, getRoomType(itemInfo.cmd))
            } else {
                listener?.onGotoPersonCenter(itemInfo.cmd)
            }
        }

        override fun onClickFollowRoom(data: LiveRecommendFollowData) {
            listener?.onJumpLiveRoom(data.scheme, getRoomType(data.scheme))
        }

        override fun jumpToAuthorView(jumpScheme: String) {
            listener?.onGotoPersonCenter(jumpScheme)
        }

        override fun onSplitRequest(text: String) {
            repository.fetchSplitResult(text, splitDataCallback)
        }

        override fun onUbcSearchClick(s: String) {
            // Both edit-text reports use the UBC_SHOW type. This one passes the typed text as the
            // keyword argument; onUbcEditTextClick passes only the suggestion and ignores s.
            LiveUbc.getInstance().reportRecommendMoreEditTextEvent(LiveUbc.UBC_SHOW, "fuceng ", s, "", source, YY_SLIDE_CHANGEJING, null)

        }

        override fun onUbcEditTextClick(s: String, suggesttion: String) {
            LiveUbc.getInstance().reportRecommendMoreEditTextEvent(LiveUbc.UBC_SHOW, "fuceng ", "", suggesttion, source, YY_SLIDE_CHANGEJING, null)
        }

        override fun onUbcEditTextResultShow(id: String, ishowCoding: Boolean) {
            LiveUbc.getInstance().reportRecommendEditTextResultEvent(id, ishowCoding, source, YY_SLIDE_CHANGEJING, null)

        }

        override fun onUbcResultShow(ishowCoding: Boolean, list: ArrayList<LiveRecommendRoomData>, lists: ArrayList<LiveSearchResultInfo>, position: Int) {
            // Coding results are reported without stat params. Other results are reported only
            // when the item at position has statParams, and position must lie within list or the
            // indexing throws.
            if (ishowCoding) {
                LiveUbc.getInstance().reportRecommendSearchResultEventShow(ishowCoding, list, lists, position, null, source, YY_SLIDE_CHANGEJING, null)
            } else {
                val searchParams = list[position]?.statParams
                if (searchParams != null) {
                    LiveUbc.getInstance().reportRecommendSearchResultEventShow(ishowCoding, list, lists, position, searchParams, source, YY_SLIDE_CHANGEJING, null)
                }
            }
        }

        override fun onUbcResultClick(ishowCoding: Boolean, list: ArrayList<LiveRecommendRoomData>, lists: ArrayList<LiveSearchResultInfo>, position: Int) {
            if (ishowCoding) {
                LiveUbc.getInstance().reportRecommendSearchResultEventClick(ishowCoding, list, lists, position, null, source, YY_SLIDE_CHANGEJING, null)
            } else {
                val searchParams = list[position]?.statParams
                if (searchParams !=null){
                    LiveUbc.getInstance().reportRecommendSearchResultEventClick(ishowCoding, list, lists, position, searchParams, source, YY_SLIDE_CHANGEJING, null)
                }
            }
        }
    }
    /**
     * Unpacks the request params into the repository call; recommend results return through
     * loadCallback and hot words through searchDataCallback.
     */
    private val loadDataListener = object : LiveRecommendMoreView.LoadDataListener {
        override fun onLoadRecommendData(reqParams: LiveRecommendMoreReqParams) {
            repository.fetchRecommendMoreData(reqParams.isLoadAll, reqParams.resource,
                reqParams.sessionId, reqParams.refreshType, reqParams.refreshIndex,
                reqParams.tab, reqParams.channelId, reqParams.uploadIds, loadCallback)
        }

        override fun onLoadSearchHotWords() {
            repository.fetchSearchHotWords(searchDataCallback)
        }


    }
    private val loadCallback = object : OnDataLoaded<Result<LiveRecommendMoreData>> {
        override fun onDataLoaded(data: Result<LiveRecommendMoreData>) {
            // An error renders an empty LiveRecommendMoreData, so the view gets a setRecommendData
            // call on either outcome.
            if (data is Result.Success) {
                view.setRecommendData(data.data)
            } else if (data is Result.Error) {
                view.setRecommendData(LiveRecommendMoreData())
            }
        }
    }
    private val searchDataCallback = object : OnDataLoaded<Result<LiveSearchHotWordListData>> {
        override fun onDataLoaded(data: Result<LiveSearchHotWordListData>) {
            if (data is Result.Success) {
                // An error passes an empty list to the view, the same way as loadCallback.
                view.setHotWordSearchList(data.data.hotWordList)
            } else if (data is Result.Error) {
                view.setHotWordSearchList(ArrayList())
            }
        }
    }

    private val searchResultDataCallback = object : OnDataLoaded<Result<SearchResultBean>> {
        override fun onDataLoaded(data: Result<SearchResultBean>) {
            // Only success is handled; an error leaves the view unchanged. With ifSearch false the
            // result goes to setSearchResultList; with true it goes to loadMoreRecommend.
            if (data is Result.Success) {
               if(!ifSearch){
                   view.setSearchResultList(data.data)
               }else{
                   view.loadMoreRecommend(data.data)
               }

            }
        }
    }

    private val splitDataCallback = object : OnDataLoaded<Result<SplitWordBean>> {
        override fun onDataLoaded(data: Result<SplitWordBean>) {
            // Split-word errors are dropped without any view call.
            if (data is Result.Success) {
                view.setSplitResultList(data.data)
            }
        }
    }

    /**
     * Calling init again builds a new view and new repositories, and the earlier view is no longer
     * returned by getView.
     */
    override fun init(context: Context) {
        this.context = context
        view = LiveRecommendMoreView(context).apply {
            this.clickListener = this@LiveRecMoreControllerImpl.clickListener
            loadListener = loadDataListener
            searchClick = searchItemOnClickListener
        }

        relationRepository = LiveRelationRepository()
        repository = LiveRecommendMoreRepository()
    }


    /**
     * Later stat reports use these values; events already reported keep the old ones.
     */
    override fun updateInfo(roomId: String, nid: String, source: String) {
        this.roomId = roomId
        this.nid = nid
        this.source = source

    }


    override fun refresh() {
        // Renders with two empty strings.
        view.render("", "")
    }

    override fun resetView() {
        view.resetView()

    }

    override fun getView(): View {
        return view
    }

    override fun setActionListener(listener: LiveRecMoreActionListener?) {
        this.listener = listener
    }

    override fun onDismiss() {
        LiveUbc.getInstance().reportRecommendMoreFloatCloseEvent(source, YY_SLIDE_CHANGEJING, null)
    }

    override fun release() {
        view.resetView()
        // The view is reset before release. It stays assigned, so getView still returns it
        // afterwards.
        view.release()
        listener = null
    }

    // 3: mixed yy room, 2: yy room, 1: regular live room, 0: other
    private fun getRoomType(cmd: String): Int {
        // Stays 0 when cmd matches none of the paths below. For example, a cmd containing only
        // "/video/" returns 0.
        var roomType = 0
        // "/yylive/" is checked before the other paths, so a cmd containing both "/yylive/" and
        // "/enterRoom" is a yy room (2 or 3), not 1.
        if (cmd.contains("/yylive/")) {
            getUrlParamsFromUrl(cmd)?.let {
                // A query parameter isMix=1 returns 3 at once; any other value, parsed with the
                // given fallback 0, moves on to the JSON check.
                val isMix = NumberUtils2.parseInt(it["isMix"], 0)
                if (isMix == 1) {
                    return 3
                }
                // The "params" value is parsed as JSON. optInt gives 0 when isMix is absent, and a
                // parse failure is caught, so both cases fall through to 2.
                it["params"]?.let {
                    try {
                        if (1 == JSONObject(it).optInt("isMix")) {
                            return 3
                        }
                    } catch (e: Throwable) {
                        //nothing to do
                    }
                }
            }
            // Reached when the URL params are null or neither isMix check returned 3.
            roomType = 2
        } else if (cmd.contains("/enterRoom") || cmd.contains("/enterStreamRoom") || cmd.contains(
                        "/mixlive")
        ) {
            // Any one of "/enterRoom", "/enterStreamRoom" or "/mixlive" marks a regular live room.
            roomType = 1
        }
        return roomType
    }
}
