/*
 * Shows one recommendation tab's live rooms in a two-column staggered grid inside a
 * pull-to-refresh layout. It never fetches anything itself: every request goes out as
 * LiveRecommendMoreReqParams through RoomListFragmentListener.loadData, and the owner must hand
 * the result back through onDataLoaded. createInstance can seed the tab and a preloaded feed,
 * onResume shows that feed or requests the first page, pull-to-refresh asks for page 1, and
 * reaching the bottom asks for the next refreshIndex in the same session. The adapter's
 * footerStatus gates paging: 1 allows a load, 2 is set while one is pending and 3 while the
 * no-more footer shows.
 */
package com.baidu.searchbox.live.view.recommendmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.recommendmore.adapter.LiveRecommendMoreRoomListAdapter
import com.baidu.searchbox.live.view.recommendmore.item.LiveRecommendMoreItemDecoration
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendFeedWrapData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreReqParams
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendTabData
import com.baidu.searchbox.live.view.refresh.BdSwipeRefreshLayout
import com.baidu.searchbox.live.view.refresh.TbListViewPullView
import com.baidu.searchbox.live.widget.LoadRecyclerView

class LiveRecommendRoomListFragment : Fragment() {

    private lateinit var mSwipeRefreshLayout: BdSwipeRefreshLayout

    private lateinit var mPullView: TbListViewPullView

    private lateinit var recyclerView: LoadRecyclerView

    private var refreshIndex = 1

    /**
     * The list currently shown; load-more pages are appended to this same object, which starts as
     * the feedList reference of the preloaded feed.
     */
    private var roomListInfo: MutableList<LiveRecommendRoomData>? = null

    /**
     * Set when a later page comes back with a null list; any non-null response clears it again.
     */
    private var noMoreData = false

    /**
     * Last accepted response; its sessionId and refreshIndex feed the next load-more request.
     */
    private var feedData: LiveRecommendFeedWrapData? = null

    private var tabInfo: LiveRecommendTabData? = null

    private var roomListLayoutManager: StaggeredGridLayoutManager? = null

    private var roomListAdapter: LiveRecommendMoreRoomListAdapter? = null

    private var curRoomId: String? = null

    private var actionListener: RoomListFragmentListener? = null

    companion object {

        /**
         * Fields are assigned directly; a non-null feedList here is shown on first resume without
         * any request.
         */
        fun createInstance(tab: LiveRecommendTabData, feedWrapData: LiveRecommendFeedWrapData?, roomId: String?): LiveRecommendRoomListFragment {
            val roomListFragment = LiveRecommendRoomListFragment()
            roomListFragment.curRoomId = roomId
            roomListFragment.tabInfo = tab
            roomListFragment.feedData = feedWrapData
            roomListFragment.roomListInfo = feedWrapData?.feedList
            return roomListFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.liveshow_cmp_recommend_room_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /**
     * initData runs on every resume, so an empty list triggers a fresh request each time the page
     * returns, and a non-empty one is bound to the adapter again.
     */
    override fun onResume() {
        super.onResume()
        initData()
        actionListener?.onTabPageShowHide(tabInfo?.type ?: "")
    }

    override fun onPause() {
        super.onPause()
        actionListener?.onTabPageShowHide(tabInfo?.type ?: "", true)
    }

    /**
     * Builds the hierarchy in code: the swipe layout wraps the list and is added to the inflated
     * root, which the cast requires to be a FrameLayout.
     */
    private fun initView(view: View) {
        mSwipeRefreshLayout = BdSwipeRefreshLayout(context)
        mPullView = TbListViewPullView(context)
        mSwipeRefreshLayout.setProgressView(mPullView)
        recyclerView = LoadRecyclerView(context!!)
        var horizontalMargin = LiveUIUtils.dp2px(12F)
        recyclerView.setPadding(horizontalMargin, 0, horizontalMargin, 0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mSwipeRefreshLayout.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (view as FrameLayout).addView(
            mSwipeRefreshLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        roomListAdapter = LiveRecommendMoreRoomListAdapter(recyclerView.context)
        recyclerView.adapter = roomListAdapter
        roomListLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = roomListLayoutManager
        var space = LiveUIUtils.dp2px(8F)
        recyclerView.addItemDecoration(LiveRecommendMoreItemDecoration(space))

        mSwipeRefreshLayout.setOnRefreshListener(object : BdSwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // loadData with defaults sends refreshType 0, refreshIndex 1 and no session, which
                // onDataLoaded treats as a refresh.
                mSwipeRefreshLayout.isRefreshing = true
                loadData()
            }
        })

        recyclerView.setOnLoadListener(object : LoadRecyclerView.OnLoadListener {
            override fun onLoadBottom(isSmoothScrolling: Boolean) {
                // Bottom callbacks can repeat; only status 1 may start a load, so calls during a
                // pending request (2) or the no-more footer (3) are dropped.
                if (roomListAdapter?.footerStatus != 1) {
                    return
                }

                // 如果是无更多，显示无更多，不用再请求数据
                if (noMoreData) {
                    showNoMoreView()
                    return
                }

                // Marked before requesting so later callbacks are ignored until onDataLoaded or
                // showNoMoreView sets the status back to 1.
                roomListAdapter?.footerStatus = 2

                loadMoreData()
                actionListener?.onFlingLoadMore(tabInfo?.type ?: "")
            }

            override fun onLoadTop(isSmoothScrolling: Boolean) {}
        }
        )

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set on any real movement and consumed at idle, so onFling fires once per scroll that
            // moved the list.
            var scrolled = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                    scrolled = false
                    actionListener?.onFling()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx != 0 || dy != 0) {
                    scrolled = true
                }
            }
        })

        roomListAdapter?.listener = object : LiveRecommendMoreRoomListAdapter.OnItemClickListener {
            override fun onItemClick(itemInfo: LiveRecommendRoomData, position: Int) {
                actionListener?.onItemClick(itemInfo, tabInfo!!, position)
            }

            override fun onItemShow(itemInfo: LiveRecommendRoomData, position: Int) {
                actionListener?.onItemShow(itemInfo, tabInfo!!, position)
            }
        }
        
    }

    private fun initData() {
        // The adapter is told the current room before any data is bound.
        roomListAdapter?.setCurrentRoom(curRoomId)

        if (roomListInfo.isNullOrEmpty()) {
            loadData()
        } else {
            roomListAdapter?.setData(roomListInfo)
        }
    }

    /**
     * Defaults are read from tabInfo at call time; without a tab nothing is sent, and the reply
     * only arrives if the owner calls onDataLoaded.
     */
    fun loadData(sessionId: String? = null, refreshType: Int = 0, refreshIndex: Int = 1,
                 tab: String? = tabInfo?.type, channelId: String? = tabInfo?.channelId, uploadIds: String? = null) {
        if (tabInfo == null) {
            return
        }
        actionListener?.loadData(LiveRecommendMoreReqParams(false, "feed", sessionId,
            refreshType, refreshIndex, tab, channelId, uploadIds))
    }

    /**
     * Example: if the last page had refreshIndex 3, this asks for index 4 with refreshType 1 and
     * the same sessionId; with no feedData it asks for index 1.
     */
    private fun loadMoreData() {
        loadData(feedData?.sessionId, 1, (feedData?.refreshIndex ?: 0) + 1,
            tabInfo?.type, tabInfo?.channelId)
    }

    /**
     * The branch is chosen by the response's refreshIndex; reqRefreshType is only used when the
     * response is null, to decide which indicator to stop.
     */
    fun onDataLoaded(reqRefreshType: Int, feedWrapData: LiveRecommendFeedWrapData?) {
        // Fail
        if (feedWrapData == null) {
            // A failed refresh only stops the spinner; a failed load-more resets the footer to 1
            // so the next bottom callback retries.
            if (reqRefreshType == 0) {
                mSwipeRefreshLayout.isRefreshing = false
                return
            }
            roomListAdapter?.footerStatus = 1
            recyclerView.loadBottomFinish()
            return
        }
        noMoreData = false
        val newData = feedWrapData.feedList
        val newRefreshIndex = feedWrapData.refreshIndex

        // Page 1 replaces the whole list. The footer is reset in case a load-more was pending, and
        // a null feedList stops the spinner but keeps the old list and feedData.
        if (newRefreshIndex == 1) {
            if (roomListAdapter?.footerStatus != 1) {
                roomListAdapter?.footerStatus = 1
                recyclerView.loadBottomFinish()
            }
            mSwipeRefreshLayout.isRefreshing = false

            newData?.let {
                refreshIndex = newRefreshIndex
                this.feedData = feedWrapData

                roomListInfo = newData
                roomListAdapter?.setData(roomListInfo)
            }
            return
        }

        // No More Data
        if (newData == null) {
            // For later pages a null list means the end. The footer moves from 2 to 3 here, and
            // further bottom callbacks only show it again.
            showNoMoreView()
            noMoreData = true
            return
        }

        roomListAdapter?.footerStatus = 1
        recyclerView.loadBottomFinish()
        refreshIndex = newRefreshIndex
        this.feedData = feedWrapData
        // Items whose nid is already listed are dropped. Example: shown A,B and page B,C appends
        // only C.
        var noDuplicateNewData = mutableListOf<LiveRecommendRoomData>()
        for (it in newData) {
            var oldItem = roomListInfo?.find {
                oldItem -> it.nid == oldItem.nid
            }
            if (oldItem == null) {
                noDuplicateNewData.add(it)
            }
        }
        roomListInfo?.addAll(noDuplicateNewData)
        roomListAdapter?.addNew(noDuplicateNewData.toMutableList())
    }

    /**
     * The no-more footer stays for 1000 ms, then status returns to 1 so the bottom callback can
     * fire again.
     */
    private fun showNoMoreView() {
        roomListAdapter?.footerStatus = 3
        recyclerView.postDelayed(object : Runnable {
            override fun run() {
                roomListAdapter?.footerStatus = 1
                recyclerView.loadBottomFinish()
            }
        }, 1000)
    }

    /**
     * Detaches every callback so a late reply or scroll cannot reach the owner. The listener must
     * be set again if the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        actionListener = null
        recyclerView.setOnLoadListener(null)
        mSwipeRefreshLayout.setOnRefreshListener(null)
        mSwipeRefreshLayout.isRefreshing = false
    }

    interface RoomListFragmentListener {
        fun loadData(reqParams: LiveRecommendMoreReqParams)
        fun onFlingLoadMore(tabType: String)
        fun onFling()
        /**
         * Called with isHide true from onPause and with the default false from onResume.
         */
        fun onTabPageShowHide(tabType: String, isHide: Boolean = false)
        fun onItemClick(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int)
        fun onItemShow(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int)
    }

    fun setRoomListFragmentListener(listener: RoomListFragmentListener?) {
        actionListener = listener
    }

    /**
     * Same first-page request as a pull gesture, but it scrolls to the top first so the spinner is
     * visible.
     */
    fun performPullRefresh() {
        recyclerView.scrollToPosition(0)
        mSwipeRefreshLayout.isRefreshing = true
        loadData()
    }
}
