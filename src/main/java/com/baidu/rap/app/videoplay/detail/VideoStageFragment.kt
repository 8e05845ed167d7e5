/*
 * Runs a vertical feed of videos that snaps one item per page, plays the snapped item and sends
 * "video_read" and "video_show" logs for it. The list comes from one of three sources. In cache
 * mode it comes from FeedMainCache. In url mode it comes from an intent url with postData
 * parameters, and in choiceNess mode from "recommend/mainfeed"; in both, RapDetailManager fetches
 * the requested nid first. parseArguments must run before loadData because it sets the mode and
 * the page numbers. The scroll listeners then decide playback and call loadFeed near the end of
 * the list or on overscroll; parseFeedResponse drops repeated nids and sets or appends the items.
 * Gift state lives in the MagnetGiftManager singleton, is copied out on pause and is put back on
 * resume. EventBus events drive gift animations, dialogs and follow or want flags.
 */
package com.baidu.rap.app.videoplay.detail

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.drama.app.mine.data.UserInfoEntity
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.adapter.FeedVideoAdapter
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.main.widget.BattleItemLayout
import com.baidu.rap.app.main.widget.OverScrollLayout
import com.baidu.rap.app.mine.feed.FeedMainCache
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.repository.model.FeedMainModel
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.videoplay.data.GiftAnimationInfo
import com.baidu.rap.app.videoplay.data.RapDetailManager
import com.baidu.rap.app.videoplay.listener.FlagListener
import com.baidu.rap.app.videoplay.report.ReportApi
import com.baidu.rap.app.videoplay.view.GetMagentView
import com.baidu.rap.app.videoplay.view.MagnetAddDialog
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.baidu.rap.data.main.MagnetItemModel
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.pridatec.adapter.CommentListAdapter
import com.pridatec.data.CommentConfig
import com.pridatec.dialog.CommentDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.log.LogParamBuilder
import common.log.LogJsonBuilder
import common.log.UbcHelper
import common.message.EventData
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.LogUtils2
import common.utils.json.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

class VideoStageFragment : BaseLogFragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: FeedVideoAdapter? = null
    private var layoutManager: FixLinearLayoutManager? = null
    private var snapHelper: PagerSnapHelper? = null
    private var rootLayout: RelativeLayout? = null
    private var overScrollLayout: OverScrollLayout? = null
    private var loadMoreText: TextView? = null
    private var emptyLayout: LinearLayout? = null
    private var emptyIcon: ImageView? = null
    private var emptyDesc: TextView? = null
    private var emptyButton: TextView? = null
    private var magnetView: GetMagentView? = null
    /**
     * Toggled by event 100013 and handed to MagnetGiftManager.startGiftAnimation, so the gift
     * animation can refer to the panel.
     */
    var magnetAddDialog: MagnetAddDialog? = null
    /**
     * Last page parsed from the network. loadFeed and onOverScroll read its has_more and list to
     * decide whether another request is worth making; it stays null until the first response
     * arrives.
     */
    private var feedResult: FeedMainModel? = null
    /**
     * Cached feed shown in cache mode only; its next_pn seeds nextPn.
     */
    private var feedModel: FeedMainModel? = null
    /**
     * Position carried by the last gift event. If a gift view is still showing and a gift arrives
     * from another position, the old views are removed before the new animation.
     */
    private var lastGiftPosition = 0
    var commentDialog: CommentDialog? = null

    /**
     * Guards against overlapping page requests. Callers set it before loadFeed, and it is cleared
     * on failure, on an early return or after a response has been parsed.
     */
    private var loading = false
    private var url: String? = null
    private var logProvider: LogProvider? = null

    /**
     * Page number sent as "pn" on the request being made; buildFeedRequest reads it when the
     * request is built.
     */
    private var pageNumber = 1
    /**
     * First page requested in url mode, taken from postData's "pn" (1 by default). The requested
     * nid is looked for only on this page.
     */
    private var startPn = 1
    private var postData: String? = null
    /**
     * Key/value pairs from postData. Each is resent on every url-mode request except "pn", which
     * is replaced by pageNumber.
     */
    private var postParams = ArrayList<Pair<String, String>>()
    private var fromUrl = false
    private var choiceNess = false
    private val pageStage = "page_stage"
    /**
     * Set when the requested nid appears on the start page; cleared once the list has scrolled to
     * it.
     */
    private var nidFound = false
    private var nid: String? = null
    /**
     * Detail item fetched for nid. It is inserted at the top of the start page when that page does
     * not contain the nid.
     */
    private var pendingItem: FeedMainItemModel? = null
    /**
     * Index to scroll to once items are loaded. It starts as the intent's "position" and is later
     * overwritten by the matching nid's index in the raw page list, or by 0 when pendingItem is
     * inserted.
     */
    private var targetPosition: Int? = 0
    private val logTag = "ViewStageFragment"
    /**
     * Page to request next. Scroll and overscroll loads copy it into pageNumber, and each parsed
     * response increments it.
     */
    private var nextPn = 1
    /**
     * True between onPause and the end of onResume. It blocks the first automatic play and event
     * 100034 while the fragment is in the background.
     */
    private var paused = false

    /**
     * True while a drag or fling shows a snapped position above 0; reset when scrolling goes idle.
     */
    var userScrolling = false

    /**
     * This list, magnetFlags, rangeList and savedPosition form the snapshot of MagnetGiftManager
     * taken in saveState and handed back in restoreState.
     */
    private var magnetItems = ArrayList<MagnetItemModel>()
    private var magnetFlags = ArrayList<Boolean>()
    private var rangeList = ArrayList<IntArray>()
    /**
     * Makes one overscroll gesture request at most one page. onOverScroll sets it and onRelease or
     * a failed request clears it.
     */
    private var noMore = false

    /**
     * Previously played position. playAndReport compares it with the new position to log loc as
     * "default", "up" or "down".
     */
    private var lastPosition = -1

    /**
     * Lets the first attached child start playback and report it as a "first" jump. It is re-armed
     * whenever a page-1 response replaces the whole list.
     */
    private var needFirstReport = true

    /**
     * Position most recently passed to jumpToPosition or playAndReport; -1 until something plays.
     */
    private var currentPosition = -1
    /**
     * Creation time, used as the jump start time of the first play so that the report covers the
     * time from opening to playback.
     */
    private var createTime = 0L

    /**
     * nids already added to the adapter, used to drop repeats across pages; cleared whenever page
     * 1 is requested.
     */
    private var shownNids = ArrayList<String>()

    private var savedPosition = 0
    /**
     * Told whether the overlay of event 100034 is shown.
     */
    var playListener: FlagListener? = null

    companion object {
        fun createFragment(): VideoStageFragment {
            return VideoStageFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister call in onDestroy; without it the @Subscribe
        // handler receives nothing.
        EventBus.getDefault().register(this)
        createTime = System.currentTimeMillis()
    }

    /**
     * Reads the launch intent of the host activity and picks the mode. A non-empty "url" selects
     * url mode. Otherwise, a "sub_tab" of "choiceNess" selects choiceNess mode, and anything else
     * leaves cache mode.
     */
    override fun parseArguments() {
        super.parseArguments()
        url = activity?.intent?.getStringExtra("url")
        targetPosition = activity?.intent?.getIntExtra("position", 0)
        logPrepage = activity?.intent?.getStringExtra("tab")
        logPresubpage = activity?.intent?.getStringExtra("sub_tab")
        if (TextUtils.isEmpty(logPrepage))
            logPrepage = "detail"
        logPage = "detail"

        // Logger for the detail page, built after logPrepage has got its default.
        logProvider = LogProvider.create("detail", "", logPrepage, "")

        LogUtils2.log(logTag, "logPrepage:$logPrepage")
        LogUtils2.log(logTag, "logPresubpage:$logPresubpage")

        if (!TextUtils.isEmpty(url)) {
            fromUrl = true
            postData = activity?.intent?.getStringExtra("postData")
            nid = activity?.intent?.getStringExtra("nid")
            // postData must be a flat JSON object of string values. For example,
            // {"pn":"3","tag":"x"} sets startPn, pageNumber and nextPn to 3 and stores both pairs.
            // A "pn" that is not numeric makes Integer.parseInt throw NumberFormatException.
            val type = object : TypeToken<Map<String, String>>() {
            }.type
            val postMap = JsonParser.getInstance().fromJson<Map<String, String>>(postData, type)
            for (entry in postMap.entries) {
                postParams.add(Pair.create(entry.key, entry.value))
                if (entry.key == "pn") {
                    startPn = Integer.parseInt(entry.value)
                    pageNumber = startPn
                    nextPn = pageNumber
                }
            }
        } else if (TextUtils.equals(logPresubpage, "choiceNess")) {
            choiceNess = true
            nid = activity?.intent?.getStringExtra("nid")
        }
    }

    override fun initViews(view: View?) {
        // Every view is optional here; later code reaches them through safe calls, so a missing id
        // only disables that feature.
        rootLayout = view?.findViewById(R.id.stage_root_layout) as RelativeLayout?
        emptyLayout = view?.findViewById(R.id.stage_empty_layout) as LinearLayout?
        emptyIcon = view?.findViewById(R.id.stage_empty_icon) as ImageView?
        emptyDesc = view?.findViewById(R.id.stage_empty_desc) as TextView?
        emptyButton = view?.findViewById(R.id.stage_empty_button) as TextView?
        overScrollLayout = view?.findViewById(R.id.stage_overscroll_layout) as OverScrollLayout?
        loadMoreText = view?.findViewById(R.id.stage_load_more_text) as TextView?
        commentDialog = view?.findViewById(R.id.comment_dialog) as CommentDialog?
        magnetAddDialog = view?.findViewById(R.id.magnetPanel) as MagnetAddDialog?

        recyclerView = view?.findViewById(R.id.stage_recyclerview) as RecyclerView?
        layoutManager = FixLinearLayoutManager(activity)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        layoutManager?.reverseLayout = false
        recyclerView?.layoutManager = layoutManager
        // Keeps up to three off-screen item views cached, so that paging back briefly does not
        // rebind the players.
        recyclerView?.setItemViewCacheSize(3)

        // Makes each fling settle on exactly one item. findSnapView on this helper is how the
        // fragment finds the current item everywhere else.
        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(recyclerView)

        // Defaults are applied again because the adapter below is built with these names, and
        // logPresubpage may still be empty in cache mode.
        if (TextUtils.isEmpty(logPresubpage))
            logPresubpage = "h5Vertical"
        if (TextUtils.isEmpty(logPrepage))
            logPrepage = "detail"

        // The adapter is created only when a context exists; without one the list stays empty and
        // every adapter?.let block is skipped.
        context?.let { adapter = FeedVideoAdapter(it, logPrepage, logPresubpage) }
        adapter?.let { recyclerView?.adapter = it }
        MagnetGiftManager.logContent = logPrepage
    }

    /**
     * Cache mode fills the adapter synchronously from FeedMainCache. The other modes first fetch
     * the nid's detail and then start paging through resetAndLoad; a null nid loads nothing.
     */
    override fun loadData() {
        if (!fromUrl && !choiceNess) {
            if (FeedMainCache.getCacheKey() == "user/rapvideolist") {
                feedModel = FeedMainCache.getUserCache()
            } else {
                feedModel = FeedMainCache.getDefaultCache()
            }
            val listData = feedModel?.list
            // When the first cached item has follow_info.is_show equal to 0, drafts are queried
            // before the list is shown. If any draft exists, the target is shifted up by one. For
            // example, position 5 becomes 4, and position 0 becomes -1, which is not scrolled to.
            if (listData != null && listData.size > 0 &&
                    listData[0]?.author_info?.follow_info?.is_show == 0) {
                RapRepositoryManager.getInstanceHolder().getAllData(RapStoreType.DRAFT,
                        object : IRepositoryService.IGetRapStoreCallback {
                            override fun onRapSoreLoaded(rapStoreEntityList: List<RapStoreEntity>) {
                                feedModel?.list?.let { adapter?.setItems(it) }
                                feedModel?.let { nextPn = it.next_pn }
                                if (rapStoreEntityList.isNotEmpty() && targetPosition != null) {
                                    targetPosition?.minus(1)?.let {
                                        if (it >= 0) {
                                            recyclerView?.scrollToPosition(it)
                                        }
                                    }
                                } else {
                                    targetPosition?.let { recyclerView?.scrollToPosition(it) }
                                }
                            }
                        })
            } else {
                // No draft check is needed here, so the items and scroll target are applied at
                // once.
                feedModel?.list?.let { adapter?.setItems(it) }
                feedModel?.let { nextPn = it.next_pn }
                targetPosition?.let { recyclerView?.scrollToPosition(it) }
            }
        } else {
            LogUtils2.log(logTag, "mNid:$nid")
            nid?.let {
                RapDetailManager.getDetail(it, object : RapDetailManager.RapDetailListener {
                    override fun success(item: FeedMainItemModel) {
                        pendingItem = item
                        // Paging starts only after the detail arrives, so pendingItem is ready
                        // when the start page is parsed.
                        resetAndLoad()
                    }
                })
            }
        }
    }

    override fun initListeners() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                adapter?.let {
                    // -1 when nothing is snapped, so none of the checks below fire.
                    val pos = findSnapPosition()

                    if (pos > 0) {
                        userScrolling = true
                    }

                    /* 滑动到倒数第三个的时候开始加载下一页 */
                    if (pos != 0 && pos == it.itemCount - 3 && !loading && dy > 0) {
                        loading = true
                        pageNumber = nextPn
                        loadFeed()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Playback changes only once scrolling stops. The newly snapped item gets a
                    // "second" jump stamped with the current time and is then played.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        userScrolling = false
                        adapter?.let {
                            loadMoreText?.apply {
                                if (visibility == View.VISIBLE) {
                                    visibility = View.GONE
                                }
                            }

                            /* 滑动停止之后再播放 */
                            val targetPos = findSnapPosition()
                            if (currentPosition != targetPos) {
                                jumpToPosition(System.currentTimeMillis(), "second", targetPos)
                                playAndReport(targetPos, false)
                            }
                        }
                    }
                }
            }
        })
        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // The leaving item is paused, detached and has its play point reset, so a recycled
            // view does not keep playing or resume from an old offset.
            override fun onChildViewDetachedFromWindow(view: View) {
                val position = layoutManager?.getPosition(view)
                if (position != null) {
                    notifyItem(position)
                    unbindPosition(position)
                    refreshItem(position)
                }
            }

            // Each attached item rebuilds the gift intervals from its duration, and getDurationAt
            // must not be null here or the !! throws. Only the first attach after creation, or
            // after a page-1 reload, starts playback. It is skipped while paused, so onResume can
            // handle it instead.
            override fun onChildViewAttachedToWindow(view: View) {
                val position = layoutManager?.getPosition(view)
                if (view is VideoPlayView)
                    view.setLogPrePage(logPrepage, logPresubpage)
                if (position != null) {
                    // Clears the previous video's gift schedule before building the new one,
                    // multiplying the duration by 1000.
                    MagnetGiftManager.reset()
                    adapter?.let {
                        MagnetGiftManager.buildIntervals(it.getDurationAt(position)!! * 1000)
                    }
                    scrollToPos(position)
                    if (needFirstReport && !paused) {
                        needFirstReport = false
                        adapter?.resetPlayingPosition()
                        jumpToPosition(createTime, "first", position)
                        playAndReport(position, false)
                    }
                }
            }
        })

        // Pulling past the end loads one more page, but only after a network page exists, since
        // feedResult must have a list. A pure cache session therefore needs a scroll-triggered
        // load first.
        overScrollLayout?.setScrollListener(object: OverScrollLayout.ScrollListener {
            override fun onRelease() {
                // Releasing the pull allows the next overscroll to request again.
                noMore = false
                loadMoreText?.visibility = View.GONE
            }

            override fun onOverScroll(dy: Int) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtil2.showToast(R.string.no_network_label)
                    return
                }
                if (!loading) {
                    if (feedResult?.list != null && !noMore) {
                        noMore = true
                        loading = true
                        pageNumber = nextPn
                        loadFeed()
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stage_video
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a pause: if the snapped video has its first frame, it is played again
        // as a restore; if it is paused, the gift state saved in onPause is put back instead.
        if (paused) {
            getSnapVideoView()?.let {
                when {
                    it.videoIsReadyFirstFrame() -> playAndReport(findSnapPosition(), true)
                    it.videoIsPause() -> restoreState()
                }
            }
        }
        // Cleared after the checks above, because they depend on knowing that this resume follows
        // a pause.
        if (paused)
            paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Copies MagnetGiftManager's lists while they still describe the video that was playing.
        saveState()
    }

    override fun onStop() {
        super.onStop()
        // No activity of the app is visible any more: report the current video
        if (Application.getApplicationInstance().mActivityCounter == 0) {
            adapter?.let {
                if (currentPosition != -1) {
                    ReportApi.reportVideo(it.getNidAt(currentPosition), "")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the shared gift singleton, so the next screen starts without this screen's
        // schedule.
        MagnetGiftManager.reset()
    }

    private fun restoreState() {
        // Repopulates MagnetGiftManager only when all three of its lists are empty, so state it
        // already holds is not overwritten. It then re-targets the snapped player and shows the
        // gift at the saved index.
        if (MagnetGiftManager.loadedFlags.size == 0 &&
                MagnetGiftManager.giftList.size == 0 &&
                MagnetGiftManager.intervalList.size == 0) {
            MagnetGiftManager.nid = adapter?.getNidAt(currentPosition)
            MagnetGiftManager.playerView = getSnapVideoView()
            MagnetGiftManager.loadedFlags = magnetFlags
            MagnetGiftManager.intervalList = rangeList
            MagnetGiftManager.giftList = magnetItems
            MagnetGiftManager.currentIndex = savedPosition
            activity?.let { MagnetGiftManager.showGiftAt(savedPosition, it) }
        }
    }

    private fun saveState() {
        // Fresh lists are allocated and filled, so the snapshot holds the contents present at
        // pause time.
        magnetItems = ArrayList()
        magnetFlags = ArrayList()
        rangeList = ArrayList()
        magnetItems.addAll(MagnetGiftManager.giftList)
        magnetFlags.addAll(MagnetGiftManager.loadedFlags)
        rangeList.addAll(MagnetGiftManager.intervalList)
        savedPosition = MagnetGiftManager.currentIndex
    }

    private fun getSnapVideoView(): VideoPlayView? {
        // A snapped view is either a VideoPlayView itself or a BattleItemLayout wrapping one in
        // currentView. Any other item type yields null, and callers then skip the player-specific
        // steps.
        when (val view = snapHelper?.findSnapView(layoutManager)) {
            is VideoPlayView -> return view
            is BattleItemLayout -> return view.currentView
        }
        return null
    }

    private fun findSnapPosition(): Int {
        val view = snapHelper?.findSnapView(layoutManager)
        return if (null != view) {
            // The layout manager must exist whenever a snap view does, or the !! throws.
            layoutManager?.getPosition(view)!!
        } else -1
    }

    /**
     * Stamps the snapped player with when and how playback was reached, and records pos as
     * current. It returns early on a negative position or an empty adapter.
     */
    private fun jumpToPosition(time: Long, jumpType: String, pos: Int) {
        adapter?.let {
            if (pos < 0 || pos > it.itemCount || it.itemCount == 0) {
                return
            }
            currentPosition = pos
            getSnapVideoView()?.run {
                mJumpStartPlayPoint = time
                mPlayJumpType = jumpType
            }
        }
    }

    /**
     * Makes pos the current item, points MagnetGiftManager at the snapped player and asks the
     * adapter to play. It then sends a read log (3098) and a show log (3097) for the same item.
     * fromRestore is passed through to the adapter.
     */
    private fun playAndReport(pos: Int, fromRestore: Boolean) {
        adapter?.let {
            if (pos < 0 || pos > it.itemCount || it.itemCount == 0) {
                return
            }
            currentPosition = pos
            getSnapVideoView()?.let {
                MagnetGiftManager.nid = it.nid
                MagnetGiftManager.playerView = getSnapVideoView()
            }
            it.playVideoAt(recyclerView, pos, fromRestore)

            var nid: String? = null
            var ext: JSONObject? = null
            var item: FeedMainItemModel? = null
            // The item lookup has its own stricter bound, so a pos equal to itemCount still plays
            // but logs a null nid and ext.
            if (it.getDatas() != null && pos >= 0 && pos < it.getDatas().size) {
                item = it.getDatas()[pos]
                nid = item.nid
                // gr_ext is serialized with Gson and reparsed, so the log builders receive a
                // JSONObject; a missing gr_ext gives an empty object.
                ext = if (item.gr_ext != null) {
                    JSONObject(Gson().toJson(item.gr_ext))
                } else {
                    JSONObject()
                }
            }
            // For example, lastPosition 2 gives "up" for pos 3 and "down" for pos 1. Replaying the
            // same position leaves loc null.
            var loc: String? = null
            if (lastPosition == -1) {
                loc = "default"
            } else if (lastPosition < pos) {
                loc = "up"
            } else if (lastPosition > pos) {
                loc = "down"
            }

            // OriginId: 3098 播放
            val read = LogParamBuilder.create()
            read.withVid(nid)
                    .withMvId(nid)
                    .withSid(UbcHelper.getStartTime().toString())
                    .withPageFrom(logPrepage)
                    .withLoc(loc)
                    .withGrExt(ext)
                    .withPos(pos.toString())
            AppLog.with(logProvider).
                    asRead()
                    .value("video_read")
                    .ext(read)
                    .send("3098")

            // OriginId: 3097 展示
            var location: String? = null
            // battle_type 0 logs "normal_video" and 1 logs "main_video". Any other value,
            // including a null item, logs "respond_video".
            when (item?.battle_type) {
                0 -> location = "normal_video"
                1 -> location = "main_video"
                else -> location = "respond_video"
            }
            val showJson = LogJsonBuilder()
            showJson.setPosition(pos)
                    .setPageFrom(logPrepage)
                    .setLocation(location)
                    .setVid(nid)
                    .setExt(ext)
                    .setMvId(nid)
            // The show log takes an array of items; here it holds one entry for the played item.
            val jsonArr = JSONArray()
            jsonArr.put(showJson.json)
            val show = LogParamBuilder.create()
                    .withSid(UbcHelper.getStartTime().toString())
                    .withItem(jsonArr)
            AppLog.with(logProvider).asShow()
                    .value("video_show")
                    .ext(show)
                    .send("3097")
            // Updated after both logs, so the next call measures its direction from this play.
            lastPosition = pos
        }
    }

    private fun scrollToPos(pos: Int) {
        adapter?.let {
            if (pos < 0 || pos > it.itemCount) {
                return
            }
            // Called on attach, so a view that is recycled onto pos is reset before it can play.
            it.resetVideoAt(recyclerView, pos)
        }
    }

    private fun refreshItem(pos: Int) {
        adapter?.let {
            if (pos < 0 || pos > it.itemCount) {
                return
            }
            it.resetPlayPointAt(recyclerView, pos)
        }
    }

    /**
     * pause and shouldDelete default to false; the page-1 reload passes pause=true for the item
     * being replaced.
     */
    private fun notifyItem(pos: Int, pause: Boolean = false, shouldDelete: Boolean = false) {
        adapter?.let {
            if (pos < 0) {
                return
            }
            if (pos > it.itemCount) {
                return
            }
            it.pauseVideoAt(recyclerView, pos, pause, shouldDelete)
        }
    }

    private fun unbindPosition(pos: Int) {
        adapter?.let {
            if (pos < 0) {
                return
            }
            if (pos > it.itemCount) {
                return
            }
            it.detachVideoAt(recyclerView, pos)
        }
    }

    /**
     * Requests page pageNumber unless the network is down or the previous response said there is
     * nothing more. The response is handled in parseFeedResponse.
     */
    private fun loadFeed() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            loadMoreText?.visibility = View.GONE
            loading = false
            noMore = false
            // Without a network, a first-page load clears the list and shows the error state;
            // later pages just stop.
            if (pageNumber == 1) {
                adapter?.clearItems()
                showEmptyState(false, true)
            }
            return
        }

        if (pageNumber == 1)
            shownNids.clear()
        // The last page said there is nothing more: step back instead of requesting
        if (pageNumber > 1 && feedResult != null && (feedResult?.has_more == 0 || feedResult?.list == null)) {
            pageNumber--
            if (pageNumber < 1)
                pageNumber = 1
            if (pageNumber == 1) {
                if (feedResult?.list == null) {
                    showEmptyState(true, false)
                }
            }
            loading = false
            return
        }

        MVideoClient.getInstance().call(buildFeedRequest(), object : MVideoCallback {
            override fun onResponse(data: JSONObject?) {
                // The response object is passed on as its string form and parsed again there.
                parseFeedResponse(data.toString())
            }

            override fun onFailure(e: Exception) {
                loading = false
                noMore = false
                loadMoreText?.visibility = View.GONE
                // Only a failed first page replaces the list with the error state; a failed later
                // page keeps what is shown.
                if (pageNumber <= 1) {
                    showEmptyState(false, true)
                }
            }
        })
    }

    private fun buildFeedRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getApiName(): String {
                return when {
                    // In url mode the intent's url is used as the API name itself. Cache mode
                    // reuses the cache's key, so more pages come from the same endpoint as the
                    // cached list.
                    fromUrl -> url.toString()
                    choiceNess -> "recommend/mainfeed"
                    else -> FeedMainCache.getCacheKey()
                }
            }

            override fun getParameters(): List<Pair<String, String>> {
                val params = ArrayList<Pair<String, String>>()
                // "pn" is added first from pageNumber; postParams' own "pn" is skipped below, so
                // the value is not sent twice.
                params.add(Pair.create("pn", pageNumber.toString()))
                if (choiceNess) {
                    params.add(Pair.create("nid", nid ?: ""))
                    params.add(Pair.create("rn", "10"))
                } else if (fromUrl) {
                    for (p in postParams) {
                        if (p.first == "pn")
                            continue
                        params.add(Pair(p.first, p.second))
                    }
                } else {
                    params.add(Pair.create("rn", "10"))
                    params.add(Pair.create("with_subtitles", "1"))
                    // The user's uk is sent only when UserInfoEntity holds a non-empty one.
                    if (!TextUtils.isEmpty(UserInfoEntity.uk)) {
                        params.add(Pair.create("uk", UserInfoEntity.uk))
                    }
                }
                LogUtils2.log(logTag, "makePostParams:$params")
                return params
            }
        }
    }

    private fun resetAndLoad() {
        // In url and choiceNess modes paging restarts at startPn. loadFeed clears shownNids only
        // when this is 1.
        pageNumber = if (fromUrl || choiceNess) startPn else 1
        loadFeed()
    }

    private fun parseFeedResponse(response: String) {
        if (TextUtils.isEmpty(response))
            return
        var value = JSONObject(response).optJSONObject("data")
        value?.let {
            // For these topic endpoints the page sits one object deeper. If that object is
            // missing, the method returns without touching loading.
            if (url == "topic/detail") {
                value = it.optJSONObject("video_list") ?: return
            } else if (url == "topic/dynamicdetail") {
                value = it.optJSONObject("dynamic_list") ?: return
            }
            feedResult = JsonParser.getInstance().fromJson(value.toString(), FeedMainModel::class.java)
            feedResult?.let {
                // nextPn advances on every parsed page, even an empty one. For example, url mode
                // starting at pn 3 requests 3 first and 4 next.
                nextPn++
                if (activity == null || !isAdded) {
                    return
                }
                // A missing list marks the end: the load-more text shows the no-more message, and
                // page 1 shows the empty state.
                if (it.list == null) {
                    noMore = false
                    loadMoreText?.text = resources.getString(R.string.feed_no_more_data)
                    if (pageNumber == 1) {
                        showEmptyState(true, false)
                    }
                } else {
                    if (pageNumber == 1 && it.list.size == 0) {
                        showEmptyState(true, false)
                        loading = false
                        loadMoreText?.visibility = View.GONE
                        return
                    }
                    emptyLayout?.visibility = View.GONE
                    val cleanList = ArrayList<FeedMainItemModel>()
                    for (i in it.list.indices) {
                        val item = it.list[i]
                        // Items without a play_info nid share the key "", so only the first such
                        // item survives across the session's pages.
                        val nid: String = item?.play_info?.nid ?: ""

                        if (!shownNids.contains(nid)) {
                            cleanList.add(it.list[i])
                            shownNids.add(nid)
                        }

                        // The requested nid is looked up only on the start page. i is its index in
                        // the raw page before duplicates are dropped.
                        if (nid == this.nid && (fromUrl || choiceNess)
                                && pageNumber == startPn) {
                            nidFound = true
                            targetPosition = i
                        }
                    }

                    // If the nid is not on the start page, the fetched detail item is put first,
                    // so the requested video is at position 0.
                    if (!nidFound && (fromUrl || choiceNess) && pageNumber == startPn) {
                        pendingItem?.let {
                            cleanList.add(0, it)
                            targetPosition = 0
                        }
                    }

                    // A first page replaces the list. The old current item is paused with
                    // pause=true, and needFirstReport is re-armed so the next attached child plays
                    // and reports as "first".
                    if (pageNumber == 1) {
                        if (cleanList.size == 0) {
                            showEmptyState(true, false)
                            loading = false
                            loadMoreText?.visibility = View.GONE
                            return
                        }
                        needFirstReport = true
                        adapter?.apply {
                            if (currentPosition < itemCount) {
                                notifyItem(currentPosition, true)
                            }
                            resetPlayingPosition()
                            clearItems()
                            setItems(cleanList)
                        }

                        // If the user was past the top, the list is scrolled to 0 after 200 ms and
                        // item 0 is played 200 ms after that, as a restore.
                        if (currentPosition != 0 && currentPosition != -1) {
                            MainThreadRunner.runOnMainThreadDelayed(Runnable {
                                adapter?.let {
                                    if (it.itemCount > 0) {
                                        recyclerView?.scrollToPosition(0)
                                        MainThreadRunner.runOnMainThreadDelayed(Runnable {
                                            playAndReport(0, true)
                                        }, 200)
                                    }
                                }
                            }, 200)
                        }
                        loadMoreText?.visibility = View.GONE
                    } else {
                        if (cleanList.size > 0)
                            adapter?.appendItems(cleanList)
                    }
                    cleanList.clear()
                    if (nidFound && (fromUrl || choiceNess)
                            && pageNumber == startPn) {
                        targetPosition?.let { recyclerView?.scrollToPosition(it) }
                        nidFound = false
                    }
                }
                loading = false
            }
        }
    }

    /**
     * hasData=true gives the no-data look and hides the button; hasError=true picks the offline or
     * request-error look. Each caller here passes exactly one of them. Every variant retries
     * through resetAndLoad on click.
     */
    private fun showEmptyState(hasData: Boolean, hasError: Boolean) {
        emptyLayout?.visibility = View.VISIBLE
        if (hasData) {
            emptyIcon?.setImageResource(R.drawable.no_data)
            emptyDesc?.text = getString(com.baidu.rap.R.string.no_data)
            emptyButton?.visibility = View.GONE
            emptyLayout?.setOnClickListener {
                resetAndLoad()
            }
        }
        if (hasError) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                emptyIcon?.setImageResource(R.drawable.no_network)
                emptyDesc?.text = getString(com.baidu.rap.R.string.error_click_retry)
                emptyLayout?.setOnClickListener {
                    resetAndLoad()
                }
                emptyDesc?.setOnClickListener {
                    resetAndLoad()
                }
            } else {
                emptyIcon?.setImageResource(R.drawable.error_data)
                emptyDesc?.text = getString(com.baidu.rap.R.string.reqeust_data_error_label)
                emptyButton?.text = getString(com.baidu.rap.R.string.reqeust_re_refresh)
                emptyButton?.setOnClickListener {
                    resetAndLoad()
                }
            }
        }
    }

    @Subscribe
    fun onEventMainThread(event: EventData) {
        when (event.type) {
            100012 -> {
                // Most branches act only when this fragment's activity is the app's top activity,
                // so other registered instances ignore the event.
                if (Application.getApplicationInstance().mTopActivity != activity) {
                    return
                }
                // event.obj must be a GiftAnimationInfo, or the cast throws ClassCastException.
                val giftInfo = event.obj as GiftAnimationInfo

                if (activity == null || rootLayout == null) {
                    return
                }
                MagnetGiftManager.currentGift = giftInfo.giftBean
                MagnetGiftManager.giftNum = giftInfo.clickCount
                MagnetGiftManager.playerView?.let {
                    // Stores the player's getCurrentTime divided by 1000 as the gift's play point.
                    MagnetGiftManager.playAt = it.getCurrentTime().toLong() / 1000
                }
                // A gift view is any SimpleDraweeView child of rootLayout. A gift from another
                // position clears the old views first.
                if (hasGiftView() && lastGiftPosition != -1
                        && lastGiftPosition != giftInfo.position) {
                    MagnetGiftManager.cancelDismiss()
                    MagnetGiftManager.removeViewsAsync()
                }

                // A gift view that is still present only has its count updated and its dismiss
                // timer restarted; otherwise a new animation starts from the event's coordinates.
                if (hasGiftView()) {
                    MagnetGiftManager.cancelDismiss()
                    MagnetGiftManager.updateGiftNum(giftInfo.clickCount)
                    MagnetGiftManager.scheduleDismiss()
                } else {
                    MagnetGiftManager.startGiftAnimation(activity!!, rootLayout!!,
                            giftInfo.xStart, giftInfo.yStart, giftInfo.widthPic,
                            giftInfo.heightPanel, ScreenUtils2.dp2px(46f),
                            giftInfo.clickCount, giftInfo.giftBean?.url, magnetAddDialog)
                }
                lastGiftPosition = giftInfo.position
            }
            100013 -> {
                // The optional string in event.obj is handed to the panel only when it opens and
                // only when it is not empty.
                val lastMagVid = if (event.obj != null) {
                    event.obj as String
                } else {
                    null
                }
                if (Application.getApplicationInstance().mTopActivity != activity) {
                    return
                }
                MagnetGiftManager.clickSource = "detail"
                MagnetGiftManager.logContent = logPrepage
                // Toggles the magnet panel: a visible panel is hidden, and a hidden one is set up
                // for this page and shown.
                if (magnetAddDialog != null && magnetAddDialog!!.visibility == View.VISIBLE) {
                    magnetAddDialog?.removeAnimation()
                    magnetAddDialog?.visibility = View.GONE
                } else {
                    magnetAddDialog?.setPage(logPrepage, "detail")
                    magnetAddDialog?.addAnimation()
                    magnetAddDialog?.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(lastMagVid)) {
                        magnetAddDialog?.setMegnetInfo(lastMagVid!!)
                    }
                }
            }
            100014 -> {
                if (Application.getApplicationInstance().mTopActivity != activity) {
                    return
                }
                // Adds a GetMagentView to the root showing the success string and the text from
                // event.obj.
                magnetView = GetMagentView(mContext)
                magnetView?.setData(mContext.resources.getString(R.string.send_danmu_sucess), event.obj.toString())
                rootLayout?.addView(magnetView)
            }
            // This branch has no top-activity check, so every registered instance updates
            // is_follow for all items of the author with that uk.
            100018 -> {
                adapter?.let {
                    val followed = event.obj
                    val uk = event.obj1
                    if (followed is Boolean && followed) {
                        for (model in it.getDatas()) {
                            if (uk == model.author_info.uk) {
                                model.author_info.follow_info.is_follow = 1
                            }
                        }
                    } else {
                        for (model in it.getDatas()) {
                            if (uk == model.author_info.uk) {
                                model.author_info.follow_info.is_follow = 0
                            }
                        }
                    }
                }
            }
            100024 -> {
                if (Application.getApplicationInstance().mTopActivity != activity) {
                    return
                }
                magnetView = GetMagentView(mContext)
                magnetView?.setData(mContext.resources.getString(R.string.comment_add_success), event.obj.toString())
                rootLayout?.addView(magnetView)
            }
            100025 -> {
                if (Application.getApplicationInstance().mTopActivity != activity) {
                    return
                }
                adapter?.let {
                    val wanted = event.obj
                    val targetNid = event.obj1
                    // Only a true flag is applied; false leaves is_want as it is.
                    if (wanted is Boolean && wanted) {
                        for (model in it.getDatas()) {
                            if (targetNid == model.play_info?.nid) {
                                model.beat_info.is_want = 1
                            }
                        }
                    }
                }
            }
            100019 -> {
                if (Application.getApplicationInstance().mTopActivity != activity) {
                    return
                }
                commentDialog?.let {
                    // Toggles the comment panel. Opening it builds the header config from the
                    // FeedMainItemModel in event.obj. identity_label and follow_info must be
                    // present, or the !! throws.
                    if (it.visibility == View.GONE) {
                        it.slideIn()
                        it.visibility = View.VISIBLE
                        var bid: String? = null
                        if (event.obj1 != null) {
                            bid = event.obj1 as String
                        }
                        var info: FeedMainItemModel? = null
                        if (event.obj != null) {
                            info = (event.obj as FeedMainItemModel)
                        }
                        val config = CommentConfig()
                        config.setAvatarUrl(info?.author_info?.avatar)
                        config.setCanFollow(info?.author_info?.identity_label!!.length != 0)
                        config.setTplName(info?.author_info?.identity_label)
                        config.setInviterNick(info?.author_info?.cmd)
                        config.setSignature(info?.description)
                        config.setVerified(info?.author_info?.follow_info!!.is_follow == 1)
                        config.setBlocked(info?.author_info?.follow_info!!.is_fans == 1)
                        config.setUserName(info?.author_info?.name)
                        config.setIdentityLabel(info?.author_info?.uk)
                        config.setOwner(info?.author_info?.uk == UserEntity.get().uk)
                        it.show(info?.nid, bid, logPage, config, CommentModelStub())
                    } else {
                        it.slideOut()
                        it.visibility = View.GONE
                    }
                }
            }
            // While not paused, the list cannot scroll as long as the shown flag is true, and
            // playListener hears each change.
            100034 -> if (!paused) {
                val shown = event.obj
                if (shown is Boolean) {
                    layoutManager?.setScrollEnabled(!shown)
                    playListener?.onToggled(shown)
                }
            }
        }
    }

    /**
     * False when there is no adapter or nothing has played; otherwise the adapter decides from the
     * item at currentPosition.
     */
    fun isCurrentPlayable(): Boolean {
        adapter?.let {
            if (currentPosition < 0) return false
            if (currentPosition > it.itemCount) return false
            return it.isFullScreenAt(recyclerView, currentPosition)
        }
        return false
    }

    /**
     * Updates the follow flag on every item by this author and refreshes any holder that is
     * currently bound. It then updates the author header in the comment panel, if adapter position
     * 0 of that list is an AuthorHolder.
     */
    fun updateFollowState(followed: Boolean, uk: String) {
        adapter?.let { ad ->
            for (i in ad.getDatas().indices) {
                val model = ad.getDatas()[i]
                if (uk == model.author_info.uk) {
                    if (followed) {
                        model.author_info.follow_info.is_follow = 1
                    } else {
                        model.author_info.follow_info.is_follow = 0
                    }
                    // recyclerView must exist when a matching author is found, or the !! throws.
                    val holder = ad.findViewHolderAt(recyclerView!!, i)
                    if (holder is FeedVideoAdapter.VideoViewHolder)
                        holder.getVideoPlayView()?.changeFocusOnView(followed)
                }
            }
        }
        if (activity == null)
            return
        val viewHolder =
                commentDialog?.getmCommentList()?.findViewHolderForAdapterPosition(0)
        if (viewHolder is CommentListAdapter.AuthorHolder) {
            val authorInfo = commentDialog?.getmListAdapter()?.getAuthorInfo()
            if (authorInfo != null) {
                if (authorInfo is CommentConfig) {
                    authorInfo.setVerified(followed)
                }
                // Status 2 is used for followed and blocked, 1 for followed only, and 0 for not
                // followed; isBlocked comes from is_fans when the panel was opened.
                if (followed) {
                    if (authorInfo.isBlocked) {
                        viewHolder.mFollowView.setStatus(2)
                    } else {
                        viewHolder.mFollowView.setStatus(1)
                    }
                } else {
                    viewHolder.mFollowView.setStatus(0)
                }
            }
        }
    }

    /**
     * Looks for a SimpleDraweeView among the direct children of rootLayout, which must not be null
     * at this point.
     */
    private fun hasGiftView(): Boolean {
        for (i in 0 until rootLayout?.childCount!!) {
            if (rootLayout?.getChildAt(i) is SimpleDraweeView) {
                return true
            }
        }
        return false
    }

}
