/*
 * Shows a paged, pull-to-refresh feed of world dynamic items from the "dynamic/world" API and
 * plays one inline video at a time as the user scrolls. loadData builds the FollowMoreAdapter,
 * then requestDynamicList sends a request built by buildRequest, which carries the page number and
 * the lastId cursor. The response either replaces the adapter data (page 1) or appends to it, and
 * switches between the list, empty and error layouts. Scroll and child-attach listeners track the
 * visible range and drive checkVideoPlay and autoPlayVideo through the shared playingVideoView,
 * centerY and visibleRect fields. EventBus subscribers patch follow, comment and like state, or
 * remove items, in the adapter's data.
 */
package com.baidu.rap.app.main.magnet

import com.baidu.rap.app.editvideo.helper.MainThreadRunner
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
import com.baidu.hao123.framework.ptr.DefaultPtrHandler
import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout
import com.baidu.hao123.framework.ptr.PtrFrameLayout
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.RefreshState
import com.baidu.rap.app.main.magnet.adapter.FollowMoreAdapter
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.videoplay.view.DynamicVideoView
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingHelper
import com.pridatec.view.DynamicFollowView
import common.message.EventData
import common.message.StatusData
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.ui.widget.PageLoadingView
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * 世界动态列表页
 */
class DynamicWorldFragment : LazyVisibilityFragment() {

    /**
     * Pull-to-refresh container; hidden when page 1 fails, and shown again on a page-1 response.
     */
    private var refreshLayout: PtrClassicFrameLayout? = null
    /**
     * 1 means a first load or refresh: responses then call setData instead of appendData, and
     * failures show the full-page error instead of a footer.
     */
    private var pageNumber = 1
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var emptyIcon: ImageView? = null
    private var emptyDesc: TextView? = null
    private var emptyButton: TextView? = null
    private var loadingView: PageLoadingView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * One-shot flag: the first video child attached with a visible play view starts and clears it,
     * so later attaches never autostart.
     */
    private var canAutoPlay = true
    /**
     * Vertical centre of the first visible video in window coordinates, written by checkVideoPlay
     * and read by autoPlayVideo.
     */
    private var centerY = 0
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0
    private var playingVideoView: DynamicVideoView? = null
    private var visibleRect: Rect? = null
    /**
     * Despite the name, this holds the scroll direction: onScrolled sets it true for a downward
     * scroll (dy > 0) and false otherwise.
     */
    private var hasMore = false
    /**
     * Server-side paging flag, taken from the response's has_more field.
     */
    private var loadMoreEnabled = true
    /**
     * -1 until an idle scroll records the position of currentChildView; after a page-1 load, any
     * value other than 0 or -1 scrolls the list back to the top.
     */
    private var scrollPosition = -1
    private var logProvider: LogProvider? = null

    /**
     * Id of the last parsed item, sent as last_id with the next page request.
     */
    private var lastId: String? = null
    /**
     * The lastId value last written into request parameters; loadMore skips the request while it
     * still equals lastId, so one cursor is never requested twice.
     */
    private var previousLastId: String? = null

    private var adapter: FollowMoreAdapter? = null
    /**
     * Read from the "world" key of the dynamic_banner preference; when 1, the idle-scroll handler
     * treats adapter position 1 instead of 0 as the slot to restart.
     */
    private var worldBannerMode = 0
    private var topicMode = 0

    /**
     * Most recently attached child view, read when scrolling becomes idle.
     */
    private var currentChildView: View? = null

    /**
     * Registers for EventBus here and again in initViews; the isRegistered guard keeps the second
     * call from registering twice, and onDestroyView unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initLogProvider()
        mUseLifeTime = false
    }

    override fun getLayoutId(): Int = R.layout.fragmnet_dynamics_main

    /**
     * The adapter is attached only if the RecyclerView was already found by initViews and the
     * fragment still has a context. The dynamic_banner preference holds JSON, and a value that is
     * not valid JSON makes the JSONObject constructor throw. topicMode falls back to 1 when the
     * preference is unset.
     */
    override fun loadData() {
        val mainModeValue = PreferenceUtils.getString("dynamic_banner")
        if (!TextUtils.isEmpty(mainModeValue)) {
            val json = JSONObject(mainModeValue)
            worldBannerMode = json.optInt("world")
        }
        topicMode = PreferenceUtils.getInt("dynamic_topic", 1)
        context?.let {
            adapter = FollowMoreAdapter(it, logPrepage, worldBannerMode == 1,
                topicMode == 1, 2)
            recyclerView?.adapter = adapter
            // A cache size of 0 keeps no scrolled-off views ready for reuse, so they are rebound
            // from the recycled pool.
            recyclerView?.setItemViewCacheSize(0)
        }

        // Each load restarts at page 1, so the response replaces the adapter data.
        pageNumber = 1
        requestDynamicList()
    }

    override fun initViews(rootView: View) {
        refreshLayout = rootView.findViewById(R.id.ptr_Layout)
        recyclerView = rootView.findViewById(R.id.dynamic_recyclerview)
        emptyLayout = rootView.findViewById(R.id.empty_layout)
        emptyIcon = rootView.findViewById(R.id.stage_empty_icon)
        emptyDesc = rootView.findViewById(R.id.stage_empty_desc)
        emptyButton = rootView.findViewById(R.id.stage_empty_button)
        loadingView = rootView.findViewById(R.id.load_container)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        layoutManager = FixLinearLayoutManager(activity)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        layoutManager?.reverseLayout = false
        recyclerView?.layoutManager = layoutManager

        startPullRefresh()
        showLoadingView()
    }

    override fun setListeners() {
        refreshLayout?.setPtrHandler(object : DefaultPtrHandler() {
            // Clearing both cursors makes buildRequest leave out last_id and resets loadMore's
            // duplicate-cursor check.
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                pageNumber = 1
                lastId = null
                previousLastId = null
                requestDynamicList()
            }
        })

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the direction of the latest scroll delta is kept; a zero dy counts as
                // upward.
                hasMore = dy > 0
                val linearLayoutManager = layoutManager ?: return
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                // The first visible item is checked for being scrolled half out at the top, and
                // the last for being more than half shown at the bottom.
                checkVideoPlay(recyclerView, firstVisiblePosition, linearLayoutManager, true)
                checkVideoPlay(recyclerView, lastVisiblePosition, linearLayoutManager, false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val linearLayoutManager = layoutManager
                    if (linearLayoutManager != null) {
                        val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        // Paging starts only when the last adapter item is fully visible and the
                        // last scroll moved down, so an upward flick to the end does not load
                        // more.
                        if (lastVisibleItem == linearLayoutManager.itemCount - 1 && hasMore) {
                            loadMore()
                        }
                    }

                    if (currentChildView != null) {
                        val position = layoutManager?.getPosition(currentChildView!!)
                        if (position != null) {
                            scrollPosition = position
                        }

                        val holder = recyclerView.getChildViewHolder(currentChildView!!)
                        if (holder is FollowMoreAdapter.VideoViewHolder) {
                            val videoView = holder.playView
                            if (videoView.visibility == View.VISIBLE) {
                                // Only the video at the leading slot is restarted here, at
                                // position 0 without the banner or position 1 with it.
                                if ((worldBannerMode == 0 && position == 0)
                                    || (worldBannerMode == 1 && position == 1)) {
                                    videoView.videoStart()
                                }
                            }
                        }
                    }

                    // Runs after the checks above, so a paused current video can be replaced by
                    // another one in view.
                    autoPlayVideo()
                }
            }
        })

        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // Pausing on detach stops a scrolled-off video from playing out of sight.
            override fun onChildViewDetachedFromWindow(view: View) {
                val holder = recyclerView?.getChildViewHolder(view)
                if (holder is FollowMoreAdapter.VideoViewHolder) {
                    val videoView = holder.playView
                    if (videoView.visibility == View.VISIBLE) {
                        videoView.videoPause(true)
                    }
                }
            }

            // position is computed but not read.
            override fun onChildViewAttachedToWindow(view: View) {
                currentChildView = view
                val position: Int? = layoutManager?.getPosition(view)

                val holder = recyclerView?.getChildViewHolder(view)
                if (holder is FollowMoreAdapter.VideoViewHolder) {
                    val videoView = holder.playView
                    if (videoView.visibility == View.VISIBLE && canAutoPlay) {
                        videoView.videoStart()
                        playingVideoView = videoView
                        canAutoPlay = false
                    }
                }
            }
        })
    }

    /**
     * Measures the visible part of the play view with getGlobalVisibleRect and compares it with
     * half the view height. For the first item it also stores visibleRect and centerY for
     * autoPlayVideo. Example: height 600, visible top 200 and bottom 450 give a centre of 200 +
     * 300 = 500, which is past the bottom, so less than half is shown.
     */
    fun checkVideoPlay(recyclerView: RecyclerView, pos: Int, linearLayoutManager: LinearLayoutManager, isFirst: Boolean) {
        val viewHolder = linearLayoutManager.findViewByPosition(pos)?.let {
            recyclerView.getChildViewHolder(it)
        }
        if (viewHolder is FollowMoreAdapter.VideoViewHolder) {
            val itemView = linearLayoutManager.findViewByPosition(pos)
            val videoView = itemView?.findViewById<DynamicVideoView>(R.id.dynamic_play_view)
            val visibleRect = Rect()
            videoView?.getGlobalVisibleRect(visibleRect)
            val playViewHeight: Int? = videoView?.height

            if (isFirst) {
                this.visibleRect = visibleRect
                val top2Center: Int? = playViewHeight?.div(2)?.plus(visibleRect.top)
                if (top2Center != null) {
                    centerY = top2Center
                }
                // Scrolling down with the centre already off the visible part pauses the video,
                // unless it is already paused.
                if (top2Center != null && 1 <= visibleRect.bottom && top2Center > visibleRect.bottom && hasMore) {
                    if (videoView?.videoIsPause() == false) {
                        videoView.videoPause(true)
                    }
                } else if (1 <= visibleRect.bottom && top2Center != null
                    && top2Center > visibleRect.bottom && !hasMore && videoView?.videoIsPlaying() == false) {
                    if (playingVideoView?.videoIsPlaying()!!) {
                        playingVideoView?.videoPause(true)
                    }
                    videoView.videoStart()
                    playingVideoView = videoView
                }
            } else {
                // Bottom of the visible part minus half the height. Example: height 600 with
                // visible top 1500 and bottom 1900 gives 1600; the top 1500 lies above it, so more
                // than half is shown.
                val bottom2Center: Int? = playViewHeight?.div(2)?.let { visibleRect.bottom.minus(it) }
                // When more than half is shown while scrolling down and the view is on screen,
                // playback moves to this video and the method returns before the pause check
                // below.
                if (bottom2Center != null && visibleRect.top < bottom2Center && hasMore) {
                    val inViewArea = videoView?.getLocalVisibleRect(Rect())!!
                    if (inViewArea) {
                        if (videoView?.videoIsPlaying() == false) {
                            if (playingVideoView?.videoIsPlaying()!!) {
                                playingVideoView?.videoPause(true)
                            }
                            videoView.videoStart()
                            playingVideoView = videoView
                        }
                        return
                    }
                }

                // When less than half is shown while scrolling up, this video is paused.
                if (bottom2Center != null && visibleRect.top > bottom2Center && !hasMore) {
                    if (videoView?.videoIsPause() == false) {
                        videoView.videoPause(true)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless playingVideoView exists and is stopped, so at most one video is resumed.
     * It scans the visible range and starts the first video item it finds.
     */
    fun autoPlayVideo() {
        if (playingVideoView?.videoIsPlaying() == false) {
            var i = firstVisiblePosition
            // The bound is exclusive, so the item at lastVisiblePosition is never tried here.
            while (i < lastVisiblePosition) {
                if (layoutManager == null) break

                val itemViewHolder = layoutManager?.findViewByPosition(i)?.let {
                    recyclerView?.getChildViewHolder(it)
                }
                if (itemViewHolder is FollowMoreAdapter.VideoViewHolder) {
                    val itemView = layoutManager?.findViewByPosition(i)
                    val videoView = itemView?.findViewById<DynamicVideoView>(R.id.dynamic_play_view)

                    // For the first visible item, the video starts only when visibleRect.bottom
                    // lies outside 1 until centerY. Example: centerY 500 and bottom 450 are inside
                    // that range, so the item is skipped; a bottom of 600 starts it.
                    if (i == firstVisiblePosition && centerY > 0) {
                        if (visibleRect?.bottom !in 1 until centerY) {
                            videoView?.videoStart()
                            playingVideoView = videoView
                            return
                        }
                    } else {
                        videoView?.videoStart()
                        playingVideoView = videoView
                        return
                    }
                }
                i++
            }
        }
    }

    /**
     * Restarts a video stopped while the fragment was in the background, if one is in view.
     */
    override fun onResume() {
        super.onResume()

        autoPlayVideo()
    }

    /**
     * The footer shows loading first. If the cursor was already sent it stays in loading, because
     * the response to that request is expected to update it. When the server reported no more
     * pages, the end state replaces it after 300 ms.
     */
    fun loadMore() {
        adapter?.setFooterState(adapter?.getStateLoading()!!, loadMoreEnabled)
        if (loadMoreEnabled) {
            // Example: lastId "a" sent with page 2 sets previousLastId to "a"; a second idle
            // scroll before the reply returns here instead of requesting page 3 with the same
            // cursor.
            if (previousLastId == lastId) {
                return
            }
            pageNumber++
            requestDynamicList()
        } else {
            MainThreadRunner.runOnMainThreadDelayed(object : Runnable {
                override fun run() {
                    adapter?.setFooterState(adapter?.getStateEnd()!!, loadMoreEnabled)
                }
            }, 300)
        }
    }

    /**
     * Sizes the placeholder from the screen height. The product is computed before the division:
     * with a screen height of 1920 px and 15 dp = 45 px, (1920 - 45) * 1638 / 1023 = 3002 px.
     */
    private fun showLoadingView() {
        if (loadingView != null) {
            loadingView!!.startLoading()
            val params = loadingView!!.layoutParams
            params.height = (ScreenUtils2.getScreenHeight(mContext) -
                ScreenUtils2.dpToPx(mContext, 15f)) * 1638 / 1023
            loadingView!!.layoutParams = params
            loadingView!!.setLoadingState(0)
            loadingView!!.setCenterAnimationMarginTop(
                (ScreenUtils2.getScreenWidth(mContext) * 0.35).toInt())
        }
    }

    private fun startPullRefresh() {
        refreshLayout?.setPullToRefreshEnabled(true)
        PtrLoadingHelper.getInstance()
            .setup(context, refreshLayout)
    }

    /**
     * Skipped while a refresh is already running. Otherwise the layout is tagged AUTO_REFRESH and
     * page 1 is reloaded through the pull-to-refresh layout.
     */
    fun autoRefresh() {
        if (refreshLayout != null) {
            if (!refreshLayout!!.isRefreshing) {
                pageNumber = 1
                refreshLayout!!.tag = RefreshState.AUTO_REFRESH
                refreshLayout!!.autoRefresh()
            }
        }
    }

    /**
     * Every call shown here passes (false, true), so the error branch is the one used. The error
     * branch chooses between a no-network look and a server-error look.
     */
    private fun showEmptyOrError(showEmpty: Boolean, showError: Boolean) {
        emptyLayout?.visibility = View.VISIBLE
        if (showEmpty) {
            emptyIcon?.setImageResource(R.drawable.no_data)
            emptyDesc?.text = getString(R.string.no_data)
            emptyButton?.visibility = View.GONE
            emptyLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    pageNumber = 1
                    requestDynamicList()
                }
            })
        }
        if (showError) {
            // Offline, the whole layout and the description retry; with a network, only the button
            // retries.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                emptyIcon?.setImageResource(R.drawable.no_network)
                emptyDesc?.text = getString(R.string.error_click_retry)
                emptyLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        pageNumber = 1
                        requestDynamicList()
                    }
                })
                emptyDesc?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        pageNumber = 1
                        requestDynamicList()
                    }
                })
            } else {
                emptyIcon?.setImageResource(R.drawable.error_data)
                emptyDesc?.text = getString(R.string.reqeust_data_error_label)
                emptyButton?.text = getString(R.string.reqeust_re_refresh)
                emptyButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        pageNumber = 1
                        requestDynamicList()
                    }
                })
            }
        }
    }

    /**
     * Offline, no request is sent: page 1 is replaced by the error layout, and later pages end
     * with the footer. Online, the call runs through MVideoClient with parameters from
     * buildRequest.
     */
    private fun requestDynamicList() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            if (pageNumber == 1) {
                refreshLayout?.refreshComplete()
                showEmptyOrError(false, true)
                refreshLayout?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            } else {
                adapter?.setFooterState(adapter?.getStateEnd()!!, loadMoreEnabled)
            }
            loadingView?.setLoadingState(2)
            loadingView?.visibility = View.GONE
            return
        }

        // Captured so that a late response can be matched with the page that asked for it.
        val requestPage = pageNumber
        val request = buildRequest(pageNumber)
        MVideoClient.getInstance().call(request, object : MVideoCallback {

            override fun onResponse(json: JSONObject?) {
                // Drops responses for a page that is no longer current. Example: a page-3 reply
                // arriving after a refresh set pageNumber back to 1 is ignored.
                if (requestPage != pageNumber) {
                    return
                }
                loadingView?.setLoadingState(2)
                loadingView?.visibility = View.GONE

                if (pageNumber == 1) {
                    refreshLayout?.visibility = View.VISIBLE
                    refreshLayout?.refreshComplete()
                }

                try {
                    val data = json?.optJSONObject("data")
                    // A reply without data is treated like a failure: page 1 shows the error
                    // layout, and later pages end paging through the footer.
                    if (data == null) {
                        if (pageNumber == 1) {
                            emptyLayout?.visibility = View.VISIBLE
                            refreshLayout?.visibility = View.GONE
                            recyclerView?.visibility = View.GONE
                            showEmptyOrError(false, true)
                        } else {
                            adapter?.setFooterState(adapter?.getStateEnd()!!, false)
                        }
                        return
                    }

                    // getInt throws when has_more is missing; the catch below swallows it, so the
                    // rest of this response is not applied.
                    loadMoreEnabled = data.getInt("has_more") > 0

                    val list = data.optJSONArray("list")
                    // An empty first page shows the empty layout. On later pages, an empty list
                    // closes the footer.
                    if (list == null || list.length() <= 0) {
                        if (pageNumber == 1) {
                            emptyLayout?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.GONE
                        } else {
                            adapter?.setFooterState(adapter?.getStateEnd()!!, false)
                        }
                        return
                    }

                    emptyLayout?.visibility = View.GONE
                    refreshLayout?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.VISIBLE
                    val dataList = ArrayList<DynamicItemModel>()
                    for (i in 0 until list.length()) {
                        // Entries that are null or fail to parse are skipped. lastId takes the id
                        // of the last entry that parses.
                        val jsonObject = list.optJSONObject(i) ?: continue
                        val itemModel = DynamicItemModel.parseData(jsonObject) ?: continue
                        if (i == list.length() - 1) {
                            lastId = itemModel.id
                        }
                        dataList.add(itemModel)
                    }
                    // Sets the cursor to the id of the last item added, whatever its index in the
                    // raw list.
                    if (dataList.isNotEmpty()) {
                        lastId = dataList[dataList.size - 1].id
                    }
                    adapter?.setFooterState(adapter?.getStateEnd()!!, loadMoreEnabled)

                    if (pageNumber == 1) {
                        adapter?.setData(dataList)
                    } else {
                        adapter?.appendData(dataList)
                    }

                    // After a refresh, if the user had scrolled away from the top, the list jumps
                    // back to position 0 200 ms later, and only when the adapter holds items.
                    if (pageNumber == 1 && scrollPosition != 0 && scrollPosition != -1) {
                        MainThreadRunner.runOnMainThreadDelayed(object : Runnable {
                            override fun run() {
                                if ((adapter?.itemCount ?: 0) > 0) {
                                    recyclerView?.scrollToPosition(0)
                                }
                            }
                        }, 200)
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }

            // Failures are not checked against requestPage. Page 1 shows the error layout; a later
            // page shows a toast and leaves the list as it is.
            override fun onFailure(exception: Exception) {
                loadingView?.setLoadingState(2)
                loadingView?.visibility = View.GONE
                if (pageNumber == 1) {
                    emptyLayout?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                    refreshLayout?.refreshComplete()
                    showEmptyOrError(false, true)
                } else {
                    ToastUtil2.showLongToast(R.string.http_error_3)
                    // Steps back to the page that failed and clears previousLastId, so loadMore
                    // can send the same cursor again.
                    pageNumber--
                    previousLastId = null
                    adapter?.setFooterState(adapter?.getStateEnd()!!, loadMoreEnabled)
                }
            }
        })
    }

    /**
     * Parameters are built when the client asks for them, so last_id reflects lastId at that
     * moment, not when the request object was created.
     */
    private fun buildRequest(pageIndex: Int): MVideoRequest {

        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String>> {
                val args = ArrayList<Pair<String, String>>()
                val page: Pair<String, String> = Pair.create("pn", pageIndex.toString())
                args.add(page)
                // last_id is sent only when a cursor exists, which is never the case on a refresh,
                // since lastId is cleared there.
                if (!TextUtils.isEmpty(lastId)) {
                    val value2: Pair<String, String> = Pair.create("last_id", lastId)
                    args.add(value2)
                    // Marks this cursor as requested, as a side effect of building the parameter
                    // list.
                    previousLastId = lastId
                }
                return args
            }

            override fun getApiName(): String {
                return "dynamic/world"
            }
        }
    }

    /**
     * Clearing the view cache stops findView from returning views of the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }

    /**
     * Handles StatusData of type 1 with a non-empty id. Every loaded item whose user uk equals the
     * id gets its is_follow set to 1 or 0. Any on-screen item row is refreshed directly, without
     * notifying the adapter.
     */
    @Subscribe
    fun onEventMainThead(followEvent: StatusData) {
        if (followEvent.type == 1 && !TextUtils.isEmpty(followEvent.id)) {
            val currentAdapter = adapter ?: return
            val status = if (followEvent.status) 1 else 0
            val len = currentAdapter.getDatas().size
            for (i in 0 until len) {
                val item = currentAdapter.getDatas()[i]
                if (item != null && followEvent.id == item.user_info?.uk) {
                    item.user_info?.follow_info?.is_follow = status

                    // The adapter position is the data index plus getHeadOffset(); for example,
                    // index 3 with an offset of 1 is position 4.
                    val holder: RecyclerView.ViewHolder? = recyclerView?.findViewHolderForAdapterPosition(currentAdapter.getHeadOffset() + i)
                    if (holder != null && (holder is FollowMoreAdapter.PicViewHolder || holder is FollowMoreAdapter.VideoViewHolder)) {
                        val followView = holder.itemView.findViewById<DynamicFollowView>(R.id.follow_user)
                        followView.setFollowInfo(item.user_info?.follow_info)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on event.type, reading its payload from obj, obj1 and obj2.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        when (event.type) {
            // 关注状态变化
            100018 -> {
                val adapterMore = adapter ?: return
                // obj2 defaults to false when it is missing or not a Boolean, and the value is
                // stored on each matched item.
                val clickFollow = event.obj2 as? Boolean ?: false
                val followed = event.obj
                // A non-Boolean obj makes the event a no-op. The user's uk is in obj1, and matched
                // rows are refreshed in place, as in onEventMainThead.
                if (followed is Boolean) {
                    val status = if (followed) 1 else 0
                    val len = adapterMore.getDatas().size
                    for (i in 0 until len) {
                        val item = adapterMore.getDatas()[i] ?: continue
                        if (event.obj1 == item.user_info?.uk) {
                            item.user_info?.follow_info?.is_follow = status
                            item.isClickFollow = clickFollow

                            val holder: RecyclerView.ViewHolder? = recyclerView?.findViewHolderForAdapterPosition(adapterMore.getHeadOffset() + i)
                            if (holder != null && (holder is FollowMoreAdapter.PicViewHolder || holder is FollowMoreAdapter.VideoViewHolder)) {
                                val followView = holder.itemView.findViewById<DynamicFollowView>(R.id.follow_user)
                                followView.setFollowInfo(item.user_info?.follow_info)
                            }
                        }
                    }
                }
            }
            // Payload: the comment id in obj2, a Boolean in obj and an Int type in obj1, which the
            // adapter applies to its comment count.
            100022 -> {
                val commentId = event.obj2 as String
                val increase = event.obj as Boolean
                val type = event.obj1 as Int
                adapter?.updateCommentCount(commentId, increase, type)
            }
            // Every item whose nid equals obj gets obj1 as its comment info, and the whole adapter
            // is redrawn for each match.
            100027 -> {
                if (adapter != null) {
                    val nid = event.obj
                    if (nid is String) {
                        for (i in 0 until adapter!!.getDatas().size) {
                            if (adapter!!.getDatas()[i].nid == nid) {
                                adapter!!.getDatas()[i].comment_info = event.obj1 as DynamicItemModel.CommentInfoModel
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            // Same as the comment case, but replaces like_info.
            100028 -> {
                if (adapter != null) {
                    val nid = event.obj
                    if (nid is String) {
                        for (i in 0 until adapter!!.getDatas().size) {
                            if (adapter!!.getDatas()[i].nid == nid) {
                                adapter!!.getDatas()[i].like_info = event.obj1 as DynamicItemModel.LikeInfoModel
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            // Removes the item with the nid carried in obj.
            100029 -> {
                val nid = event.obj as String
                adapter?.removeItem(nid)
            }
        }
    }

    /**
     * Each time the page becomes visible, the log provider is rebuilt and a page_show access event
     * is sent.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            initLogProvider()
            reportPageShow()
        }
    }

    fun reportPageShow() {
        AppLog.with(logProvider).asAccess().value("page_show").send("3094")
    }

    /**
     * Sets the inherited page and subpage names; logPrepage is used as it stands, and the subpage
     * name is also passed as the fourth argument.
     */
    private fun initLogProvider() {
        logPage = "mag_field"
        logSubpage = "world"
        logProvider = LogProvider.create(logPage, logSubpage, logPrepage, logSubpage)
    }

    /**
     * Visibility changes are paired with the KPI resume and pause calls.
     */
    override fun notifyVisible() {
        super.notifyVisible()
        kpiResume()
    }

    override fun notifyInvisible() {
        super.notifyInvisible()
        kpiPause()
    }

    /**
     * KPI onResume统计
     */
    fun kpiResume() {
        AppLogUtils.kpiOnResume(this)
    }

    /**
     * KPI onPause统计
     */
    fun kpiPause() {
        AppLogUtils.kpiOnPause(this)
    }

    /**
     * The bundle supplies an adapter position under "position" and an image index under "pos",
     * both defaulting to 0. An image view is returned only when that position is laid out as a
     * picture row; otherwise the result is null.
     */
    fun findDynamicPicView(bundle: Bundle?): View? {
        if (layoutManager != null) {
            val position = bundle?.getInt("position", 0)
            val holder: RecyclerView.ViewHolder? =
                recyclerView?.findViewHolderForAdapterPosition(position!!)
            if (holder is FollowMoreAdapter.PicViewHolder) {
                val pos = bundle?.getInt("pos", 0)
                return holder.picView.getImageViewAt(pos!!)
            }
        }
        return null
    }

    companion object {

        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        fun newInstance(): DynamicWorldFragment {
            val fragment = DynamicWorldFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onFirstVisible() {
    }

    /**
     * Created on first use by findView and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns null before the fragment has a view. A stored null reads back like a miss, so an id
     * not found is looked up again on the next call.
     */
    override fun findView(i: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache?.get(i)
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(i)
            viewCache?.put(i, view)
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
