/*
 * Shows a paged feed of dynamic items in a vertical RecyclerView and plays their inline videos as
 * the list scrolls. initViews sets up the list, initData creates the FollowMoreAdapter and asks
 * for page 1 through requestList, which calls the "user/dynamiclist" API with pn and an optional
 * uk; the first page replaces the adapter data, later pages are appended, and pn then moves
 * forward. Scroll callbacks record the visible range and scroll direction, handleVideoVisibility
 * starts or pauses the videos of the edge items, and autoPlayVideo starts videos once the list
 * settles. EventBus events update follow, comment and like state in the loaded rows, and isLoading
 * and hasMore control when loadMore may request another page.
 */
package com.baidu.rap.app.mine

import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.magnet.adapter.FollowMoreAdapter
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.videoplay.view.DynamicVideoView
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.NetworkUtils
import common.message.EventData
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MineDynamicFragment : BaseLogFragment() {

    private var adapter: FollowMoreAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var layoutManager: FixLinearLayoutManager? = null
    /**
     * The video this fragment last started; before another view starts playing, this one is paused
     * so the new one takes over.
     */
    private var currentVideoView: DynamicVideoView? = null
    /**
     * Set by onScrolled on every scroll and read later by autoPlayVideo as the range of items to
     * scan.
     */
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0
    /**
     * True when the last onScrolled delta was positive, that is, the list moved toward later
     * items; this picks between pausing and starting and decides whether an idle stop loads more.
     */
    private var scrollingDown = false
    /**
     * Holds the most recently attached child, which onScrollStateChanged checks when scrolling
     * stops.
     */
    private var attachedView: View? = null
    /**
     * Lets only the first visible video attached after creation start on its own; the shown code
     * sets it to false and never back.
     */
    private var autoPlayPending = true
    /**
     * Next page to request, starting at 1; when it is 1 the response replaces the adapter data
     * instead of being appended.
     */
    private var pn = 1
    /**
     * Read from the arguments; when null, the request leaves out the uk parameter and the adapter
     * is built with type 3 instead of 4.
     */
    private var uk: String? = null
    private var hasMore = true
    private var isLoading = false


    /**
     * Stores uk under the "uk" key, which onCreate reads back into the field.
     */
    companion object {
        fun newInstance(uk: String?): MineDynamicFragment {
            val fragment = MineDynamicFragment()
            val bundle = Bundle()
            bundle.putString("uk", uk)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The guard is needed because initViews registers too, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (arguments != null) {
            this.uk = arguments?.getString("uk")
        }

        // Time logging stays off until setUserVisibleHint(true) calls resumeLifeTime.
        mUseLifeTime = false
    }

    override fun onDestroyView() {
        super.onDestroyView()


        // This pairs with the register call in initViews, so a recreated view registers again
        // there.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_info
    }

    override fun initViews(view: View?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recyclerView = view?.findViewById(R.id.my_recyclerview)
        emptyLayout = view?.findViewById(R.id.empty_layout)

        // The list is vertical and not reversed, so position 0 is the top item, which the scroll
        // logic depends on.
        layoutManager = FixLinearLayoutManager(activity)
        layoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        layoutManager?.setReverseLayout(false)
        recyclerView?.setLayoutManager(layoutManager)
    }

    override fun initData() {
        context?.let {
            // Passes 4 when a uk was given and 3 otherwise, together with the fragment's
            // logPrepage.
            val type = if (null != uk) 4 else 3
            adapter = FollowMoreAdapter(it, logPrepage, false, false, type)
            recyclerView?.setAdapter(adapter)
        }
        // Resetting the page makes the first response replace any existing rows.
        this.pn = 1
        requestList()
    }

    override fun setListeners() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollingDown = dy > 0

                layoutManager?.let {
                    firstVisiblePosition = it.findFirstVisibleItemPosition()
                    lastVisiblePosition = it.findLastVisibleItemPosition()
                    // Only the first and last visible items are checked, because those are the
                    // ones crossing the screen edges.
                    handleVideoVisibility(recyclerView, firstVisiblePosition, it, true)
                    handleVideoVisibility(recyclerView, lastVisiblePosition, it, false)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager?.let {
                        // Loads more only when the last item is fully visible and the last
                        // movement was downward; with 10 items, the last fully visible position
                        // must be 9.
                        if (it.findLastCompletelyVisibleItemPosition() == it.itemCount - 1 && scrollingDown) {
                            loadMore()
                        }
                    }

                    // When scrolling stops, the last attached child's video is restarted only if
                    // it is visible and sits at position 0.
                    attachedView?.let { view ->
                        val position = layoutManager?.getPosition(view)
                        val viewHolder = recyclerView.getChildViewHolder(view)
                        if (viewHolder is FollowMoreAdapter.VideoViewHolder) {
                            if (viewHolder.playView.visibility == View.VISIBLE) {
                                if (null != position && position == 0) {
                                    viewHolder.playView.videoStart()
                                }
                            }
                        }
                    }

                    // After that, autoPlayVideo starts any visible video if the current one is not
                    // playing.
                    autoPlayVideo()

                }
            }
        })

        recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // Videos that leave the window are paused so that off-screen items stop playing.
            override fun onChildViewDetachedFromWindow(view: View) {
                val viewHolder = recyclerView?.getChildViewHolder(view)
                if (viewHolder is FollowMoreAdapter.VideoViewHolder) {
                    if (viewHolder.playView.visibility == View.VISIBLE) {
                        viewHolder.playView.videoPause(true)
                    }
                }
            }

            // The first visible video attached while autoPlayPending is true is reset and started,
            // usually when the first page is laid out.
            override fun onChildViewAttachedToWindow(view: View) {
                attachedView = view
                val index = layoutManager?.getPosition(view)
                val viewHolder = recyclerView?.getChildViewHolder(view)
                if (viewHolder is FollowMoreAdapter.VideoViewHolder) {
                    if (viewHolder.playView.visibility == View.VISIBLE) {
                        if (autoPlayPending) {
                            viewHolder.playView.viewReSet()
                            viewHolder.playView.videoStart()
                            currentVideoView = viewHolder.playView
                            autoPlayPending = false
                        }
                    }
                }
            }
        })

    }

    /**
     * Saved by the first-item branch of handleVideoVisibility and read by autoPlayVideo to skip a
     * top video that is cut off.
     */
    private var visibleRect: Rect? = null
    private var visibleCenterY: Int = 0
    /**
     * For the top item (first = true) it compares the video's center with the visible bottom; for
     * the bottom item it compares the visible top with the visible bottom minus half the height,
     * then pauses or starts playback depending on scrollingDown.
     */
    fun handleVideoVisibility(
        recyclerView: RecyclerView,
        index: Int,
        linearLayoutManager: LinearLayoutManager,
        first: Boolean
    ) {
        // This is null when the position is not laid out, for example NO_POSITION (-1) on an empty
        // list, and then nothing happens.
        val viewHolder = linearLayoutManager.findViewByPosition(index)?.let {
            recyclerView.getChildViewHolder(it)
        }
        if (viewHolder is FollowMoreAdapter.VideoViewHolder) {
            val videoPlayView = linearLayoutManager.findViewByPosition(index)
                ?.findViewById<DynamicVideoView>(R.id.dynamic_play_view)
            val mVisibleRect = Rect()
            // getGlobalVisibleRect fills the on-screen bounds of only the visible part, so
            // clipping shows up as a smaller rectangle.
            videoPlayView?.getGlobalVisibleRect(mVisibleRect)
            //视频高度
            val playViewHeight = videoPlayView?.height
            if (first) {
                visibleRect = mVisibleRect
                // The center is half the full height plus the visible top; a 400px view with a
                // visible top of 0 gives 200.
                val visibleCenterY = playViewHeight?.div(2)?.plus(mVisibleRect.top)
                if (visibleCenterY != null) {
                    this.visibleCenterY = visibleCenterY
                }
                if (visibleCenterY != null) {
                    // With visible bottom 150 and center 200, more than half of the top video has
                    // scrolled off, so scrolling down pauses it.
                    if (1 <= mVisibleRect.bottom && visibleCenterY > mVisibleRect.bottom && scrollingDown) {
                        if (videoPlayView?.let { !it.videoIsPause() } == true) {
                            videoPlayView.videoPause(true)
                        }
                    } else if (1 <= mVisibleRect.bottom && visibleCenterY > mVisibleRect.bottom && !scrollingDown) {
                        if (videoPlayView?.let { !it.videoIsPlaying() } == true) {
                            if (currentVideoView?.let { it.videoIsPlaying() } == true) {
                                currentVideoView?.videoPause(true)
                            }
                            videoPlayView.videoStart()
                            currentVideoView = videoPlayView
                        }
                    }
                }
            } else {
                // A bottom item with visible top 1500, visible bottom 1920 and height 400 gives
                // 1920 - 200 = 1720.
                val bottomCenterY = playViewHeight?.let { mVisibleRect.bottom - it.div(2) }
                if (bottomCenterY != null) {
                    // Here 1500 < 1720, so at least half of the video is visible; while scrolling
                    // down it starts if its local visible rect is not empty.
                    if (mVisibleRect.top < bottomCenterY && scrollingDown) {
                        val mRect = Rect()
                        if (videoPlayView?.getLocalVisibleRect(mRect) == true) {
                            if (videoPlayView.let { !it.videoIsPlaying() }) {
                                if (currentVideoView?.let { it.videoIsPlaying() } == true) {
                                    currentVideoView?.videoPause(true)
                                }
                                videoPlayView.videoStart()
                                currentVideoView = videoPlayView
                            }
                            // Returning here skips the pause check below for a video that has just
                            // started.
                            return
                        }
                    }
                    // While scrolling up, a visible top below that mark means less than half is
                    // showing, so the video is paused.
                    if (mVisibleRect.top > bottomCenterY && !scrollingDown) {
                        if (videoPlayView?.let { !it.videoIsPause() } == true) {
                            videoPlayView.videoPause(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when currentVideoView exists and is not playing; with a null currentVideoView it
     * does nothing.
     */
    fun autoPlayVideo() {
        if (currentVideoView?.let { !it.videoIsPlaying() } == true) {
            var start = firstVisiblePosition
            // The loop stops before lastVisiblePosition, so with first 2 and last 5 it checks
            // positions 2, 3 and 4.
            while (start < lastVisiblePosition) {
                val linearLayoutManager = layoutManager ?: break
                val view = linearLayoutManager.findViewByPosition(start)
                val viewHolder = if (layoutManager != null && view != null && recyclerView != null) {
                    recyclerView?.getChildViewHolder(view)
                } else {
                    null
                }

                if (viewHolder is FollowMoreAdapter.VideoViewHolder) {
                    val view = layoutManager?.findViewByPosition(start)
                    val videoPlayView = view?.findViewById<DynamicVideoView>(R.id.dynamic_play_view)

                    // Skip the first item while its video is cut off above its center
                    if (start == firstVisiblePosition) {
                        // With saved center 200 and visible bottom 150, the top video is skipped;
                        // a bottom of 0 or below is outside the range and is not skipped.
                        if (visibleCenterY > 0 && visibleRect?.bottom in 1 until visibleCenterY) {
                            start++
                            continue
                        }
                    }

                    // Every video holder in the range is started, and currentVideoView ends up as
                    // the last one started.
                    videoPlayView?.videoStart()
                    currentVideoView = videoPlayView
                }
                start++
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is MineActivity) {
            // Clears MineActivity's skipResume flag when this fragment is the one the user sees.
            if (activity.skipResume && userVisibleHint) {
                activity.skipResume = false
            }
        }
        autoPlayVideo()
    }

    /**
     * 加载更多数据
     */
    fun loadMore() {
        // Returns early while a request is in flight, so repeated idle events send no duplicate
        // request.
        if (isLoading) {
            return
        }
        if (null != adapter) {
            // Shows the loading footer first, whether or not a request follows.
            adapter?.setFooterState(adapter!!.stateLoading, hasMore)
        }
        if (hasMore) {
            requestList()
        } else {
            // With no pages left, the end footer replaces the loading one after 300ms.
            MainThreadRunner.runOnMainThreadDelayed({
                if (null != adapter) {
                    adapter?.setFooterState(adapter!!.stateEnd, hasMore)
                }
            }, 300L)
        }
    }

    @Subscribe
    fun onEventMainThread(eventData: EventData) {
        // Removes the row whose id the event carries.
        if (eventData.type == 100029) {
            val id = eventData.obj as String
            if (null != adapter) {
                adapter?.removeItem(id)
            }
        } else if (eventData.type == 100018) { //关注
            if (null != adapter) {
                val isFollow = eventData.obj
                val uk = eventData.obj1
                // Sets is_follow to 1 or 0 on every loaded row whose user uk matches the event's
                // obj1, then redraws the whole list.
                if (isFollow is Boolean && isFollow) {
                    for (item in adapter?.dataList!!) {
                        if (uk == item.user_info?.uk) {
                            item.user_info?.follow_info?.is_follow = 1
                        }
                    }
                } else {
                    for (item in adapter?.dataList!!) {
                        if (uk == item.user_info?.uk) {
                            item.user_info?.follow_info?.is_follow = 0
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        } else if (eventData.type == 100027) { //评论
            if (null != adapter) {
                val id = eventData.obj
                val info = eventData.obj1
                if (id is String) {
                    val size = adapter?.dataList!!.size
                    for (i in 0 until size) {
                        // Replaces comment_info on each row whose nid matches and refreshes the
                        // list for each match.
                        if (adapter?.dataList!![i].nid == id) {
                            adapter?.dataList!![i].comment_info =
                                    info as DynamicItemModel.CommentInfoModel
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        } else if (eventData.type == 100028) { //赞
            if (null != adapter) {
                val id = eventData.obj
                val info = eventData.obj1
                if (id is String) {
                    val size = adapter?.dataList!!.size
                    for (i in 0 until size) {
                        if (adapter?.dataList!![i].nid == id) {
                            // Replaces like_info in the same way, matching rows by nid.
                            adapter?.dataList!![i].like_info = info as DynamicItemModel.LikeInfoModel
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        } else if (eventData.type == 100022) { //评论数
            // The id comes in obj2, the plus flag in obj and the count in obj1; the adapter
            // applies the change.
            val id = eventData.obj2 as String
            val isPlus = eventData.obj as Boolean
            val count = eventData.obj1 as Int
            adapter?.updateCommentCount(id, isPlus, count)
        }
    }

    /**
     * 刷新
     */
    fun refreshList() {
        // Starts again from page 1, so the response replaces the current rows.
        pn = 1
        requestList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The page is logged as "my_other" when viewing another user's uk and as "my" otherwise;
        // the subpage is always "dynamic".
        this.logPage = if (null != uk && uk != UserEntity.get().uk) {
            "my_other"
        } else {
            "my"
        }
        this.logSubpage = "dynamic"
        // Visibility changes start and stop the KPI timing through AppLogUtils.
        if (isVisibleToUser) {
            resumeLifeTime()
        } else {
            pauseLifeTime()
        }
    }

    fun resumeLifeTime() {
        mUseLifeTime = true
        AppLogUtils.kpiOnResume(this)
    }

    fun pauseLifeTime() {
        mUseLifeTime = false
        AppLogUtils.kpiOnPause(this)
    }

    private fun requestList() {
        // When offline it shows the end footer and a toast and sends nothing, so isLoading and pn
        // stay as they were.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            adapter?.setFooterState(adapter!!.stateEnd, hasMore)
            ToastUtil2.showLongToast(R.string.network_error)
            return
        }
        val request = buildRequest()
        // isLoading is set before the call and cleared at the start of both callbacks.
        isLoading = true
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(response: JSONObject?) {
                isLoading = false
                // A null response shows the empty layout on any page.
                if (response == null) {
                    emptyLayout?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                    return
                }
                try {
                    val jData = response.optJSONObject("data")
                    if (jData == null) {
                        // A missing data object empties the screen on the first page; on later
                        // pages it only marks the footer as ended.
                        if (pn == 1) {
                            emptyLayout?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.GONE
                        } else {
                            adapter?.setFooterState(adapter!!.stateEnd, false)
                        }
                        return
                    }
                    // getInt throws when has_more is missing, which lands in the catch below with
                    // pn unchanged.
                    hasMore = jData.getInt("has_more") > 0
                    val jArray = jData.optJSONArray("list")
                    if (jArray != null && jArray.length() > 0) {
                        recyclerView?.visibility = View.VISIBLE
                        emptyLayout?.visibility = View.GONE
                    } else {
                        if (pn == 1) {
                            emptyLayout?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.GONE
                        } else {
                            adapter?.setFooterState(adapter!!.stateEnd, false)
                        }
                        return
                    }

                    // Entries that are not objects or that parseData returns as null are dropped.
                    val list = ArrayList<DynamicItemModel>()
                    val length = jArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jArray.optJSONObject(i)
                        if (jsonObject != null) {
                            val item = DynamicItemModel.parseData(jsonObject)
                            if (item != null) {
                                list.add(item)
                            }
                        }
                    }

                    // The footer shows the end state after each page, passing hasMore along.
                    adapter?.setFooterState(adapter!!.stateEnd, hasMore)
                    if (pn == 1) {
                        adapter?.setData(list)
                    } else {
                        adapter?.appendData(list)
                    }
                    // pn moves forward only after a page has been parsed and handed to the
                    // adapter.
                    pn += 1
                } catch (e: Exception) {
                }
            }

            override fun onFailure(error: Exception?) {
                isLoading = false
                // A failure on page 1 with no rows shows the empty layout; otherwise the existing
                // rows stay and the footer shows the end state.
                if (pn == 1 && adapter?.dataList.isNullOrEmpty()) {
                    emptyLayout?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                } else {
                    adapter?.setFooterState(adapter!!.stateEnd, hasMore)
                }
            }
        })
    }

    /**
     * The parameters read pn and uk when getParameters runs, not when the request object is built.
     */
    private fun buildRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getApiName(): String {
                return "user/dynamiclist"
            }

            override fun getParameters(): List<Pair<String, String>> {
                val params = ArrayList<Pair<String, String>>()
                params.add(Pair.create("pn", pn.toString()))
                uk?.let {
                    params.add(Pair.create("uk", it))
                }
                return params
            }
        }
    }

}
