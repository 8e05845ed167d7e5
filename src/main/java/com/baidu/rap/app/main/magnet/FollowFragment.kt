/*
 * Shows a paged, pull-to-refresh list of dynamic items from the dynamic/follow API and controls
 * inline video playback inside that list. Requests go out through requestData, and the
 * MVideoClient callback feeds results into FollowMoreAdapter. The fields pageIndex, lastId and
 * hasMore are shared between refresh, loadMore and the response handlers. Scroll callbacks measure
 * how much of the first and last visible video is on screen, start or pause each DynamicVideoView,
 * and remember the last started one in playingVideoView. EventBus events patch like, comment,
 * follow and removal state in the adapter's items, and an activity result can insert a freshly
 * fetched item at the top.
 */
package com.baidu.rap.app.main.magnet

import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.ptr.DefaultPtrHandler
import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout
import com.baidu.hao123.framework.ptr.PtrFrameLayout
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.RefreshState
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.magnet.adapter.FollowMoreAdapter
import com.baidu.rap.app.main.utils.FollowUnreadApi
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.videoplay.view.DynamicVideoView
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingHelper
import common.message.EventData
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.ui.widget.PageLoadingView
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * 音磁
 */
class FollowFragment : LazyVisibilityFragment() {

    /**
     * Read from the "follow" key of the stored dynamic_banner JSON in loadData. When it is 1, the
     * adapter gets its flag set and the first video is looked for at position or child 1 instead
     * of 0.
     */
    private var followState = 0

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: PtrClassicFrameLayout? = null
    private var loadingView: PageLoadingView? = null
    private var adapter: FollowMoreAdapter? = null
    private var layoutManager: FixLinearLayoutManager? = null
    /**
     * Page number sent as pn. It is reset to 1 on refresh and retry, incremented by loadMore, and
     * stepped back when a later page fails.
     */
    private var pageIndex = 1
    /**
     * Taken from has_more in the last response. When false, loadMore shows the end footer instead
     * of sending a request.
     */
    private var hasMore = true
    private var emptyLayout: LinearLayout? = null
    /**
     * Updated on every scroll. autoPlayVisibleVideo walks from firstVisiblePos up to, but not
     * including, lastVisiblePos.
     */
    private var firstVisiblePos = 0
    private var lastVisiblePos = 0
    /**
     * True when the last onScrolled delta was positive. It chooses between start and pause in
     * handleVideoPlayback and gates loadMore.
     */
    private var scrollDown = false
    private var emptyIcon: ImageView? = null
    private var emptyDesc: TextView? = null
    private var emptyButton: TextView? = null
    private var logProvider: LogProvider? = null
    /**
     * Id of the last parsed item of the previous page, sent as last_id when non-empty. It is
     * cleared on pull-to-refresh.
     */
    private var lastId: String? = null
    /**
     * Adapter position of the most recently attached child when scrolling last went idle, or -1
     * until then. A first-page response scrolls back to the top when it is neither -1 nor 0.
     */
    private var selectedPosition = -1
    private var savedExtras: Bundle? = null
    /**
     * Lets onChildViewAttachedToWindow auto-start a video only once. Nothing in this class sets it
     * back to true.
     */
    private var pendingAutoPlay = true
    /**
     * The child most recently attached to the window, read when scrolling goes idle.
     */
    private var attachedView: View? = null
    /**
     * Screen Y of the first visible video's middle: the top of its visible rect plus half its
     * height. It comes from the last onScrolled whose first visible item was a video holder.
     */
    private var scrollMidY = 0
    /**
     * The global visible rect from that same onScrolled, used by autoPlayVisibleVideo to decide
     * whether to skip the first item.
     */
    private var visibleRect: Rect? = null
    /**
     * Last video view this class started. autoPlayVisibleVideo acts only while this is set and not
     * playing, and starting another video pauses it first.
     */
    private var playingVideoView: DynamicVideoView? = null
    /**
     * When true, the next pull-to-refresh marks follow updates read with the current time.
     * disableFirstRefresh clears it for one refresh, and that refresh sets it back.
     */
    private var firstRefresh = true
    private var loginButton: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragmnet_follow_main
    }

    override fun onFirstVisible() {}

    override fun initViews(rootView: View) {
        refreshLayout = rootView.findViewById(R.id.ptr_Layout)
        recyclerView = rootView.findViewById(R.id.follow_recyclerview)
        emptyLayout = rootView.findViewById(R.id.empty_layout)
        emptyIcon = rootView.findViewById(R.id.empty_icon)
        emptyDesc = rootView.findViewById(R.id.empty_desc)
        emptyButton = rootView.findViewById(R.id.stage_empty_button)
        loginButton = rootView.findViewById(R.id.login_button)
        loadingView = rootView.findViewById(R.id.load_container)
        // A vertical, non-reversed list puts position 0 at the top, which the scroll-to-top and
        // first-item checks rely on.
        layoutManager = FixLinearLayoutManager(activity)
        layoutManager?.setOrientation(RecyclerView.VERTICAL)
        layoutManager?.setReverseLayout(false)
        recyclerView?.setLayoutManager(layoutManager)
        setupRefresh()
        setupLoadingView()
    }

    override fun setListeners() {
        loginButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LoginFlow.startLogin(context, object : LoginCallback2 {
                    override fun onSuccess() {
                        // After a successful login, the uid is bound before the refresh starts.
                        // The empty view then switches to the logged-in hint and hides its login
                        // button.
                        bindLoginUid()
                        autoRefresh()
                        emptyDesc?.text = resources.getString(R.string.follow_empty_hint1)
                        loginButton?.visibility = View.GONE
                    }

                    override fun onCancel() {
                    }
                })
            }
        })
        refreshLayout?.setPtrHandler(object : DefaultPtrHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // A pull restarts paging at page 1 with no last_id, so the response replaces the
                // adapter data instead of appending to it.
                pageIndex = 1
                lastId = null
                requestData()
                if (firstRefresh) {
                    FollowUnreadApi.markRead(System.currentTimeMillis(), null)
                } else {
                    firstRefresh = true
                }
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the sign of dy is kept. A zero delta counts as not scrolling down.
                scrollDown = dy > 0
                val lm = layoutManager ?: return
                firstVisiblePos = lm.findFirstVisibleItemPosition()
                lastVisiblePos = lm.findLastVisibleItemPosition()
                // The first visible item is checked for losing or regaining its upper half; the
                // last one for showing more or less than half of its video.
                handleVideoPlayback(recyclerView, firstVisiblePos, lm, true)
                handleVideoPlayback(recyclerView, lastVisiblePos, lm, false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager?.let { lm ->
                        val lastCompletelyVisible = lm.findLastCompletelyVisibleItemPosition()
                        // Loads the next page only when the final adapter item is fully shown and
                        // the last movement was downward.
                        if (lastCompletelyVisible == lm.itemCount - 1 && scrollDown) {
                            loadMore()
                        }
                    }

                    // attachedView is the last child attached during the scroll, and its position
                    // becomes selectedPosition.
                    attachedView?.let { view ->
                        val position = layoutManager?.getPosition(view)
                        if (position != null) {
                            selectedPosition = position
                        }
                        val holder = recyclerView.getChildViewHolder(view)
                        if (holder is FollowMoreAdapter.VideoViewHolder) {
                            val playView = holder.playView
                            if (playView.visibility == View.VISIBLE) {
                                // Only position 0, or position 1 when followState is 1, is started
                                // here. Other positions are left to autoPlayVisibleVideo below.
                                if (followState == 0 && position == 0 || followState == 1 && position == 1) {
                                    playView.videoStart()
                                }
                            }
                        }
                    }

                    // Runs after the checks above, so the first suitable visible video starts only
                    // if the remembered one is still stopped.
                    autoPlayVisibleVideo()
                }
            }
        })
        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // Any visible video leaving the window is paused, so detached items do not keep
            // playing.
            override fun onChildViewDetachedFromWindow(view: View) {
                val holder = recyclerView?.getChildViewHolder(view)
                if (holder is FollowMoreAdapter.VideoViewHolder) {
                    val playView = holder.playView
                    if (playView.visibility == View.VISIBLE) {
                        playView.videoPause(true)
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                attachedView = view
                layoutManager?.getPosition(view)
                val holder = recyclerView?.getChildViewHolder(view)
                if (holder is FollowMoreAdapter.VideoViewHolder) {
                    val playView = holder.playView
                    // The first visible video to attach is reset, started and remembered.
                    // pendingAutoPlay then blocks this path for the rest of the fragment's life.
                    if (playView.visibility == View.VISIBLE && pendingAutoPlay) {
                        playView.viewReSet()
                        playView.videoStart()
                        playingVideoView = playView
                        pendingAutoPlay = false
                    }
                }
            }
        })
    }

    /**
     * Starts or pauses the video at [position] depending on how much of it is on screen
     * and on the scroll direction.
     */
    fun handleVideoPlayback(recyclerView: RecyclerView, position: Int, layoutManager: LinearLayoutManager, isFirst: Boolean) {
        // The view is looked up twice: once for the holder type check and once for the
        // DynamicVideoView inside it. A position with no laid-out view yields no holder, and the
        // method does nothing.
        val holder = layoutManager.findViewByPosition(position)?.let { recyclerView.getChildViewHolder(it) }
        if (holder is FollowMoreAdapter.VideoViewHolder) {
            val view: DynamicVideoView? = layoutManager.findViewByPosition(position)?.findViewById(R.id.dynamic_play_view)
            val rect = Rect()
            // The global visible rect is the on-screen part of the video, clipped by its parents.
            // For a partly scrolled-off item, its height is less than view.height.
            view?.getGlobalVisibleRect(rect)
            val height = view?.height
            val halfHeight = height?.div(2)

            if (isFirst) {
                visibleRect = rect
                // Example: height 600 and visible rect 200..400 give midY = 200 + 300 = 500. That
                // is below bottom 400 on screen, so less than half the video is visible.
                val midY = halfHeight?.plus(rect.top)
                if (midY != null) {
                    scrollMidY = midY
                }
                if (midY != null) {
                    // The range check holds whenever rect.bottom is at least 1. With less than
                    // half showing, scrolling down pauses the video, and scrolling up starts it
                    // after pausing the remembered one.
                    if (1 in 1..rect.bottom && midY > rect.bottom && scrollDown) {
                        if (view != null && !view.videoIsPause()) {
                            view.videoPause(true)
                        }
                    } else if (1 in 1..rect.bottom && midY > rect.bottom && !scrollDown) {
                        if (view != null && !view.videoIsPlaying()) {
                            if (playingVideoView?.videoIsPlaying()!!) {
                                playingVideoView?.videoPause(true)
                            }
                            view.videoStart()
                            playingVideoView = view
                        }
                    }
                }
            } else {
                // limitTop is the bottom minus half the height, and a top above it means more than
                // half is visible. Example: height 600 and rect 1500..1920 give limitTop 1620; top
                // 1500 < 1620, so 420 of 600 px are shown.
                val limitTop = halfHeight?.let { rect.bottom - it }
                if (limitTop == null) {
                    return
                }
                // Scrolling down with more than half showing starts the video if its local visible
                // rect is non-empty, pausing the remembered one first. It then returns, so the
                // pause check below is skipped.
                if (rect.top < limitTop && scrollDown) {
                    val localRect = Rect()
                    val localVisible = view?.getLocalVisibleRect(localRect)
                    if (localVisible!!) {
                        if (view != null && !view.videoIsPlaying()) {
                            if (playingVideoView?.videoIsPlaying()!!) {
                                playingVideoView?.videoPause(true)
                            }
                            view.videoStart()
                            playingVideoView = view
                        }
                        return
                    }
                }
                // Scrolling up with less than half of the last item showing pauses it.
                if (rect.top > limitTop && !scrollDown) {
                    if (view != null && !view.videoIsPause()) {
                        view.videoPause(true)
                    }
                }
            }
        }
    }

    fun autoPlayVisibleVideo() {
        val current = playingVideoView
        if (current != null && !current.videoIsPlaying()) {
            // Acts only when a video was started earlier and has since stopped. The loop stops
            // before lastVisiblePos itself.
            for (i in firstVisiblePos until lastVisiblePos) {
                val lm = layoutManager ?: return
                val holder = lm.findViewByPosition(i)?.let { recyclerView?.getChildViewHolder(it) }
                if (holder is FollowMoreAdapter.VideoViewHolder) {
                    val view: DynamicVideoView? = lm.findViewByPosition(i)?.findViewById(R.id.dynamic_play_view)
                    // Skip the first item while less than half of its video is visible
                    if (i == firstVisiblePos && scrollMidY > 0) {
                        val bottom = visibleRect?.bottom
                        // Example: visible bottom 400 with scrollMidY 500 skips the first item,
                        // and the loop moves on to the next position.
                        if (bottom != null && bottom in 1 until scrollMidY) {
                            continue
                        }
                    }
                    // The first video holder reached here is started and becomes playingVideoView.
                    if (view != null) {
                        view.videoStart()
                        playingVideoView = view
                        return
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume, the first suitable visible video is restarted if the remembered one has
        // stopped, using positions from the last scroll.
        autoPlayVisibleVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with onStart's check and onStop's unregister, events arrive from creation until
        // the first stop, and afterwards only while the fragment is started.
        EventBus.getDefault().register(this)
        // Creating the provider here means logs sent before the fragment becomes visible already
        // carry page mag_field and subpage follow.
        initLogProvider()
        mUseLifeTime = false
    }

    override fun loadData() {
        // An empty or missing dynamic_banner value leaves followState at 0. A missing follow key
        // also yields 0.
        val bannerData = PreferenceUtils.getString("dynamic_banner")
        if (!TextUtils.isEmpty(bannerData)) {
            val json = JSONObject(bannerData!!)
            followState = json.optInt("follow")
        }
        context?.let {
            // The lambda ignores its receiver, so the third argument is just whether followState
            // is 1. Each loadData builds a new adapter, dropping earlier items.
            adapter = FollowMoreAdapter(it, logPrepage, 1.let { followState == 1 }, false, 1)
            recyclerView?.adapter = adapter
        }
        pageIndex = 1
        // The first page is requested only after the adapter is attached, so the response has a
        // target.
        requestData()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The provider is rebuilt each time the fragment becomes visible, picking up the
            // current logPrepage before the page_show log is sent.
            initLogProvider()
            logPageShow()
        }
    }

    fun logPageShow() {
        AppLog.with(logProvider).asAccess().value("page_show").send("3094")
    }

    private fun initLogProvider() {
        // Page and subpage are fixed. The subpage is passed to LogProvider.create in both the
        // second and fourth position.
        logPage = "mag_field"
        logSubpage = "follow"
        logProvider = LogProvider.create(logPage, logSubpage, logPrepage, logSubpage)
    }

    override fun notifyVisible() {
        super.notifyVisible()
        logResume()
    }

    override fun notifyInvisible() {
        super.notifyInvisible()
        logPause()
    }

    fun logResume() {
        AppLogUtils.kpiOnResume(this)
    }

    fun logPause() {
        AppLogUtils.kpiOnPause(this)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Payload fields obj, obj1 and obj2 are cast by event type. In the casting branches, a payload
     * of another type throws a ClassCastException.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        when (event.type) {
            // nid comes from obj2, a Boolean flag from obj, and the count from obj1; all three are
            // handed to the adapter.
            100022 -> {
                val nid = event.obj2 as String
                val flag = event.obj as Boolean
                val count = event.obj1 as Int
                adapter?.updateCommentCount(nid, flag, count)
            }
            // Replaces like_info on every item whose nid matches obj, refreshing the whole list
            // once per match. A non-String nid ends the branch without changes.
            100028 -> {
                adapter?.let { adpt ->
                    val nid = event.obj
                    val likeInfo = event.obj1
                    if (nid !is String) {
                        return@let
                    }
                    for (i in 0 until adpt.getDatas().size) {
                        val item = adpt.getDatas()[i]
                        if (item.nid == nid) {
                            item.like_info = likeInfo as DynamicItemModel.LikeInfoModel
                            adpt.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Same as the like branch, but replaces comment_info on every item whose nid matches
            // obj.
            100027 -> {
                adapter?.let { adpt ->
                    val nid = event.obj
                    val commentInfo = event.obj1
                    if (nid !is String) {
                        return@let
                    }
                    for (i in 0 until adpt.getDatas().size) {
                        val item = adpt.getDatas()[i]
                        if (item.nid == nid) {
                            item.comment_info = commentInfo as DynamicItemModel.CommentInfoModel
                            adpt.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Every item whose author uk equals obj1 gets is_follow 1 when obj is Boolean true,
            // and 0 otherwise, including for a non-Boolean flag. The list is refreshed once after
            // the loop.
            100018 -> {
                adapter?.let { adpt ->
                    val flag = event.obj
                    val uk = event.obj1
                    if (flag is Boolean && flag) {
                        for (item in adpt.getDatas()) {
                            if (uk == item.user_info?.uk) {
                                item.user_info?.follow_info?.is_follow = 1
                            }
                        }
                    } else {
                        for (item in adpt.getDatas()) {
                            if (uk == item.user_info?.uk) {
                                item.user_info?.follow_info?.is_follow = 0
                            }
                        }
                    }
                    adpt.notifyDataSetChanged()
                }
            }
            // Removes the item whose nid is passed in obj.
            100029 -> {
                val nid = event.obj as String
                adapter?.removeItem(nid)
            }
        }
    }

    fun loadMore() {
        // The loading footer is shown first. With no more pages, it switches to the end state
        // after 300 ms, unless the adapter is null by then.
        adapter?.setFooterState(adapter!!.getStateLoading(), hasMore)

        if (hasMore) {
            // The page number is advanced before the request, and onFailure steps it back so a
            // retry asks for the same page.
            pageIndex++
            requestData()
        } else {
            MainThreadRunner.runOnMainThreadDelayed(Runnable {
                val adpt = adapter ?: return@Runnable
                adpt.setFooterState(adpt.getStateEnd(), hasMore)
            }, 300)
        }
    }

    private fun bindLoginUid() {
        // Binds the current user's uid in the repository manager.
        RapRepositoryManager.getInstanceHolder().bindLoginUid(UserEntity.get().uid)
    }

    private fun setupLoadingView() {
        loadingView?.let {
            it.startLoading()
            val layoutParams = it.layoutParams
            layoutParams.height =
                (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dp2px(mContext, 15f)) * 1638 / 1023
            it.layoutParams = layoutParams
            it.setLoadingState(0)
            // The loading animation sits 35 percent down the screen, for example 819 px on a 2340
            // px tall screen.
            it.setCenterAnimationMarginTop((ScreenUtils2.getScreenHeight(mContext) * 0.35).toInt())
        }
    }

    private fun setupRefresh() {
        refreshLayout?.setPullEnabled(true)
        PtrLoadingHelper.getInstance().setup(context, refreshLayout)
    }

    fun disableFirstRefresh() {
        // Makes the next pull-to-refresh skip markRead. That refresh restores the flag.
        firstRefresh = false
    }

    fun autoRefresh() {
        if (refreshLayout != null) {
            // Skipped while a refresh is running. Otherwise the frame is tagged
            // RefreshState.AUTO_REFRESH before the refresh is triggered.
            if (refreshLayout?.isRefreshing() == false) {
                pageIndex = 1
                refreshLayout?.setTag(RefreshState.AUTO_REFRESH)
                refreshLayout?.autoRefresh()
            }
        }
    }

    /**
     * Hides the list and shows the empty layout, then picks its content. No network shows the
     * error view without the login button; logged-in users get the first hint; everyone else gets
     * the other hint plus the login button.
     */
    public override fun showEmptyState() {
        emptyLayout?.setVisibility(View.VISIBLE)
        refreshLayout?.setVisibility(View.GONE)
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showEmptyOrError(false, true)
            loginButton?.setVisibility(View.GONE)
        } else if (SapiLoginHelper.isLoggedIn()) {
            emptyDesc?.text = resources.getString(R.string.follow_empty_hint1)
            loginButton?.setVisibility(View.GONE)
        } else {
            emptyDesc?.text = resources.getString(R.string.follow_empty_hint)
            loginButton?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * When error is set and there is no network, both the layout and the description retry page 1
     * on click. With a network, the request-error text and a retry button are shown instead.
     */
    private fun showEmptyOrError(empty: Boolean, error: Boolean) {
        emptyLayout?.setVisibility(View.VISIBLE)
        if (empty) {
            emptyIcon?.setImageResource(R.drawable.no_data)
            emptyDesc?.text = getString(R.string.no_data)
            emptyButton?.setVisibility(View.GONE)
            emptyLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    pageIndex = 1
                    requestData()
                }
            })
        }
        if (error) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                emptyIcon?.setImageResource(R.drawable.no_network)
                emptyDesc?.text = getString(R.string.error_click_retry)
                emptyLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pageIndex = 1
                        requestData()
                    }
                })
                emptyDesc?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pageIndex = 1
                        requestData()
                    }
                })
            } else {
                emptyIcon?.setImageResource(R.drawable.error_data)
                emptyDesc?.text = getString(R.string.reqeust_data_error_label)
                emptyButton?.text = getString(R.string.reqeust_re_refresh)
                emptyButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pageIndex = 1
                        requestData()
                    }
                })
            }
        }
    }

    private fun requestData() {
        // Checked before every request. Offline page 1 shows the error view, and offline later
        // pages only end the footer. In both cases the loading view is hidden and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            if (pageIndex == 1) {
                refreshLayout?.refreshComplete()
                refreshLayout?.visibility = View.GONE
                showEmptyOrError(false, true)
                loginButton?.setVisibility(View.GONE)
            } else {
                adapter?.setFooterState(adapter!!.getStateEnd(), hasMore)
            }
            loadingView?.setLoadingState(2)
            loadingView?.visibility = View.GONE
            return
        }
        val request = createFollowRequest(pageIndex)
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                loadingView?.setLoadingState(2)
                loadingView?.visibility = View.GONE
                // Only page 1 completes the refresh header.
                if (pageIndex == 1) {
                    refreshLayout?.refreshComplete()
                }
                try {
                    val data = json?.optJSONObject("data")
                    // A missing data object shows the empty state on page 1 and ends the footer
                    // with no more pages on later pages.
                    if (data == null) {
                        if (pageIndex == 1) {
                            showEmptyState()
                        } else {
                            adapter?.setFooterState(adapter!!.getStateEnd(), false)
                        }
                        return
                    }
                    // getInt throws when has_more is absent. The exception is swallowed by the
                    // catch at the end, leaving the list unchanged.
                    hasMore = data.getInt("has_more") > 0
                    val list = data.optJSONArray("list")
                    if (list == null || list.length() <= 0) {
                        if (pageIndex == 1) {
                            showEmptyState()
                        } else {
                            adapter?.setFooterState(adapter!!.getStateEnd(), false)
                        }
                        return
                    }
                    refreshLayout?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                    val array = ArrayList<DynamicItemModel>()
                    // Items that are not objects or fail to parse are skipped. lastId is set only
                    // when the item at the last index parses; otherwise it keeps the previous
                    // page's value.
                    for (i in 0 until list.length()) {
                        val item = list.optJSONObject(i)
                        if (item != null) {
                            val model = DynamicItemModel.parseData(item)
                            if (model != null) {
                                if (i == list.length() - 1) {
                                    lastId = model.id
                                }
                                array.add(model)
                            }
                        }
                    }
                    adapter?.setFooterState(adapter!!.getStateEnd(), hasMore)
                    // Page 1 replaces the adapter's data, and later pages append to it.
                    if (pageIndex == 1) {
                        adapter?.setData(array)
                    } else {
                        adapter?.appendData(array)
                    }
                    // After a first-page load, if the user had settled on an item other than the
                    // top, the list scrolls to position 0 200 ms later, provided the adapter has
                    // items.
                    if (pageIndex == 1 && selectedPosition != 0 && selectedPosition != -1) {
                        MainThreadRunner.runOnMainThreadDelayed(Runnable {
                            val adpt = adapter
                            if (adpt != null && adpt.getItemCount() > 0) {
                                recyclerView?.scrollToPosition(0)
                            }
                        }, 200L)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(error: Exception?) {
                loadingView?.setLoadingState(2)
                loadingView?.visibility = View.GONE
                // A failed later page leaves the list as it is, ends the footer and steps the page
                // counter back.
                if (pageIndex == 1) {
                    // A first-page failure completes the header and shows the empty or error
                    // state.
                    refreshLayout?.refreshComplete()
                    showEmptyState()
                } else {
                    pageIndex--
                    adapter?.setFooterState(adapter!!.getStateEnd(), hasMore)
                }
            }
        })
    }

    private fun createFollowRequest(pn: Int): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String?>> {
                val list = ArrayList<Pair<String, String?>>()
                list.add(Pair.create("pn", pn.toString()))
                // pn is always sent, and last_id only once a previous page set lastId. lastId is
                // read when getParameters runs, not when the request object is built.
                if (!TextUtils.isEmpty(lastId)) {
                    list.add(Pair.create("last_id", lastId))
                }
                return list
            }

            override fun getApiName(): String {
                return "dynamic/follow"
            }
        }
    }

    private fun refreshDynamicItem(nid: String?) {
        // Fetches one item by nid. Failures are ignored.
        val request = createDetailRequest(nid)
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                if (json == null) {
                    return
                }
                try {
                    // getJSONObject throws when data is absent, and the catch below handles it. A
                    // missing dynamic_info simply returns.
                    val data = json.getJSONObject("data") ?: return
                    val dynamicInfo = data.optJSONObject("dynamic_info") ?: return
                    // This item is parsed with Gson, whereas the feed uses
                    // DynamicItemModel.parseData.
                    val model = Gson().fromJson(dynamicInfo.toString(), DynamicItemModel::class.java)
                    if (model == null) {
                        return
                    }
                    refreshLayout?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                    // The item is inserted at the top, and after 200 ms the list scrolls to 0. For
                    // types 3 and 4, another 200 ms later, the child at index 1 (if followState is
                    // 1) or 0 gets its video bound and started, if it is a video holder.
                    adapter?.addItemAtTop(model)
                    MainThreadRunner.runOnMainThreadDelayed(Runnable {
                        val adpt = adapter
                        if (adpt != null && adpt.getItemCount() > 0) {
                            recyclerView?.scrollToPosition(0)
                            if (model.type == 3 || model.type == 4) {
                                MainThreadRunner.runOnMainThreadDelayed(Runnable {
                                    val pos = recyclerView?.getChildAt(if (followState == 1) 1 else 0)
                                    val holder = pos?.let { recyclerView?.getChildViewHolder(it) }
                                    if (holder is FollowMoreAdapter.VideoViewHolder) {
                                        val playView = holder.playView
                                        playView.setShowStyle(1)
                                        playView.setType(model.type)
                                        playView.setTplName(model.tpl_name!!)
                                        val videoInfo = model.video_info
                                        if (videoInfo != null) {
                                            playView.bindView(videoInfo)
                                            playView.videoStart()
                                        }
                                    }
                                }, 200L)
                            }
                        }
                    }, 200L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: Exception?) {
            }
        })
    }

    private fun createDetailRequest(nid: String?): MVideoRequest {
        return DynamicDetailRequest(nid)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 101 with result 222, the nid extra names an item to fetch and insert at the
        // top.
        if (requestCode == 101 && resultCode == 222) {
            val nid = data?.getStringExtra("nid")
            data?.getStringExtra("type")
            refreshDynamicItem(nid)
        }
        if (requestCode == 0) {
            // For request 0 with RESULT_OK and from_type 1, a copy of the result extras is kept in
            // savedExtras.
            if (resultCode == Activity.RESULT_OK) {
                val fromType = data?.getIntExtra("from_type", 0)
                if (fromType == 1) {
                    savedExtras = Bundle(data?.extras)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so the cache is cleared before a
        // new view is created.
        clearViewCache()
    }

    companion object {
        fun newInstance(): FollowFragment {
            return FollowFragment().apply {
                // Starts the fragment with an empty arguments bundle.
                arguments = Bundle()
            }
        }
    }

    /**
     * Uses "position" as the holder's adapter position and, for a picture holder, "pos" as the
     * image index within it. Returns null when there is no layout manager or the holder is not a
     * PicViewHolder.
     */
    fun findPicViewAt(bundle: Bundle?): View? {
        layoutManager ?: return null
        var pos: Int? = bundle?.getInt("position", 0)
        val holder = recyclerView?.findViewHolderForAdapterPosition(pos!!)
        if (holder is FollowMoreAdapter.PicViewHolder) {
            bundle?.getInt("pos", 0)?.let { pos = it }
            return holder.picView.getImageViewAt(pos!!)
        }
        return null
    }

    /**
     * Id-to-view cache for findView, created lazily and cleared in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun findView(v: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var iv = viewCache!![v]
        // Only non-null entries short-circuit, so a lookup that found nothing is stored as null
        // and searched again next time. Without a root view, nothing is cached.
        if (iv == null) {
            val rootView = view ?: return null
            iv = rootView.findViewById<View>(v)
            viewCache!![v] = iv
        }
        return iv
    }

}
