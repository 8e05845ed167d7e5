package com.baidu.searchbox.live.view.recommendmore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.holder.LiveRecommendFollowMoreHolder
import com.baidu.searchbox.live.holder.LiveRecommendFollowRoomDetailHolder
import com.baidu.searchbox.live.holder.LiveRecommendFollowRoomSimpleHolder
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.model.LiveRecommendFollowWrapData
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.LiveRecommendMoreErrorView
import com.baidu.searchbox.live.view.LiveSpaceDivider
import com.baidu.searchbox.live.view.recommendmore.adapter.LiveRecommendRoomListPagerAdapter
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendFeedWrapData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreReqParams
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendTabData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendTabWrapData
import com.baidu.searchbox.live.view.tabindicator.BdTabClickListener
import com.baidu.searchbox.live.view.tabindicator.BdTabLayout
import com.baidu.searchbox.live.view.tabindicator.BdTabSelectedListener
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import kotlin.math.abs

class LiveRecommendMoreResultView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var activity: FragmentActivity
    private lateinit var searchPanel: LiveSearchPanel
    private lateinit var followRoomRv: RecyclerView
    private lateinit var tabIndicator: BdTabLayout
    private lateinit var tabBottomLine: View
    private lateinit var viewPager: ViewPager
    private lateinit var errorView: LiveRecommendMoreErrorView
    private lateinit var followRoomAdapter: LiveRecyclerAdapter

    private var viewPagerAdapter: LiveRecommendRoomListPagerAdapter? = null
    private var searchHotWordList: List<String>?  = null
    private var firstScreenLoadSuccess: Boolean = false
    private val translationAllow = LiveUIUtils.dp2px(10f)
    private val followRoomDetailModeSpacer: LiveSpaceDivider by lazy {
        LiveSpaceDivider.horizontal(DeviceUtil.ScreenInfo.dp2px(context, 8f))
    }
    private val followRoomSimpleModeSpacer: LiveSpaceDivider by lazy {
        LiveSpaceDivider.horizontal(DeviceUtil.ScreenInfo.dp2px(context, 12f))
    }
    private val followMoreModeSpacer: LiveSpaceDivider by lazy {
        LiveSpaceDivider.horizontal(DeviceUtil.ScreenInfo.dp2px(context, 12f))
    }

    @Suppress("MemberVisibilityCanBePrivate")
    var actionListener: ActionListener? = null
    @Suppress("MemberVisibilityCanBePrivate")
    var loadDataListener: LoadDataListener? = null

    /**
     * 当前房间id
     */
    private var curRoomId: String? = null
    /**
     * 选中的tab类型，用于定位默认tab
     */
    private var selectedTabType: String? = null
    /**
     * 选中tab的频道id，请求时携带
     **/
    private var selectedTabChannelId: String? = null
    /**
     * 当前选中tab的索引
     */
    private var currentPos: Int = 0
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var rawDownX: Int = 0
    private var rawDownY: Int = 0

    /**
     * Views are inflated only when the context is a FragmentActivity. Otherwise every lateinit
     * view stays unset, and any later method that touches one throws
     * UninitializedPropertyAccessException.
     */
    init {
        if (context is FragmentActivity) {
            activity = context
            initView()
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_recommend_more_result, this, true)
        searchPanel = this.findViewById(R.id.liveshow_recommend_more_result_search_panel)
        followRoomRv = this.findViewById(R.id.liveshow_recommend_follow_list)
        tabIndicator = this.findViewById(R.id.liveshow_recommend_room_list_tab)
        tabBottomLine = this.findViewById(R.id.liveshow_recommend_tab_bottom_line)
        viewPager = this.findViewById(R.id.liveshow_recommend_room_list_viewpager)
        errorView = this.findViewById(R.id.liveshow_recommend_more_errorview)

        // init search panel
        searchPanel.setEditable(false)
        searchPanel.setOnClickListener {
            actionListener?.onClickSearchPanel(searchPanel.getCurrentQueryHint())
        }

        // init follow room
        val followListener = object: LiveRecommendFollowRoomSimpleHolder.OnItemListener {
            override fun onItemClick(itemInfo: LiveRecommendFollowData, position: Int) {
                if (itemInfo != null) {
                    actionListener?.onClickFollowAnchor(itemInfo, position)
                }
            }

            override fun onItemShow(itemInfo: LiveRecommendFollowData, position: Int) {
                if (itemInfo != null) {
                    actionListener?.onShowFollowRoom(itemInfo, position)
                }

            }

        }
        val followMoreListener = object : LiveRecommendFollowMoreHolder.OnItemListener {
            override fun onFollowMoreShow(itemInfo: LiveRecommendFollowWrapData.MoreFollowData, position: Int) {

                actionListener?.onShowFollowMoreRoom(itemInfo)
            }

            override fun onFollowMoreClick(itemInfo: LiveRecommendFollowWrapData.MoreFollowData, position: Int) {

                actionListener?.onClickFollowMoreAnchor(itemInfo)
            }

        }
        val layoutManager = LinearLayoutManager(followRoomRv.context, LinearLayoutManager.HORIZONTAL, false)
        followRoomRv.layoutManager = layoutManager
        followRoomAdapter = LiveRecyclerAdapter()
            .registerHolderType(LiveRecommendFollowRoomSimpleHolder::class, LiveRecommendFollowRoomSimpleHolder.factory(followListener) , LiveRecommendFollowData.comparator())
            .registerHolderType(LiveRecommendFollowRoomDetailHolder::class, LiveRecommendFollowRoomDetailHolder.factory(followListener) ,LiveRecommendFollowData.comparator())
            .registerHolderType(LiveRecommendFollowMoreHolder::class, LiveRecommendFollowMoreHolder.factory(followMoreListener)
            )
        followRoomRv.adapter = followRoomAdapter

        tabIndicator.setTabSelectedListener(object : BdTabSelectedListener {
            override fun onPreTabSelected(preTab: View?, prePosition: Int) {

            }
            // currentPos is updated only here and in resetView. isShowFirstTabPage and
            // getCurrentFragment depend on it.
            override fun onTabSelected(currentTab: View?, position: Int) {
                currentPos = position
            }
        })
        tabIndicator.setTabClickListener(object : BdTabClickListener {
            override fun onTabClick(currentTab: View?, position: Int) {
                // Tapping the tab that is already selected pull-refreshes its page. This does
                // nothing before the tabs exist, because the adapter is null.
                if (currentPos == position) {
                    getCurrentFragment()?.performPullRefresh()
                }
            }
        })

        // init error view
        errorView.retryClickListener = object : LiveRecommendMoreErrorView.OnRetryClickListener {
            // Retrying repeats the last load-all request with the same tab type and channel id.
            override fun onRetryClick() {
                render(selectedTabType, selectedTabChannelId)
            }
        }
        // init ui
        updateUI()
    }

    /**
     * @param selectedTabType 优先选中对应类型的tab
     * @param selectedTabChannelId 请求时携带的频道id
     * */
    fun render(selectedTabType: String?, selectedTabChannelId: String?) {
        this.selectedTabType = selectedTabType
        this.selectedTabChannelId = selectedTabChannelId
        val reqParams = LiveRecommendMoreReqParams()
        reqParams.loadAll = true
        reqParams.tab = selectedTabType
        reqParams.channelId = selectedTabChannelId
        loadRecommendRoomData(reqParams)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun loadRecommendRoomData(reqParams: LiveRecommendMoreReqParams) {
        loadDataListener?.onLoadRecommendData(reqParams)
    }

    private fun setFollowData(followWrapData: LiveRecommendFollowWrapData?) {
        // A null or empty list only hides the row. The adapter's previous items and spacers are
        // left as they were.
        if (followWrapData == null || followWrapData.liveRecommendFollowList.isNullOrEmpty()) {
            followRoomRv.visibility = View.GONE
            return
        }
        val liveRecommendFollowList = followWrapData.liveRecommendFollowList
        val moreFollowData = followWrapData.moreFollowData
        val batch = followRoomAdapter
            .batch()
            .clear()

        // All three spacers are removed before new ones are added, so repeated calls do not stack
        // spacing. This works because the lazy spacers are the same instances each time.
        followRoomRv.removeItemDecoration(followRoomDetailModeSpacer)
        followRoomRv.removeItemDecoration(followRoomSimpleModeSpacer)
        followRoomRv.removeItemDecoration(followMoreModeSpacer)
        if (liveRecommendFollowList.isNullOrEmpty()) {
            followRoomRv.visibility = View.GONE
        } else if (liveRecommendFollowList.size <= 3) {
            followRoomRv.visibility = View.VISIBLE
            batch.adds(LiveRecommendFollowRoomDetailHolder::class, liveRecommendFollowList)
            followRoomRv.addItemDecoration(followRoomDetailModeSpacer)
        } else {
            followRoomRv.visibility = View.VISIBLE
            batch.adds(LiveRecommendFollowRoomSimpleHolder::class, liveRecommendFollowList)
            followRoomRv.addItemDecoration(followRoomSimpleModeSpacer)
        }
        if (liveRecommendFollowList != null && liveRecommendFollowList.size > 0 && moreFollowData != null) {
            batch.adds(LiveRecommendFollowMoreHolder::class, moreFollowData)
            followRoomRv.addItemDecoration(followMoreModeSpacer)
        }
        batch.commit()
    }

    /**
     * onFirstLoadSuccess fires once, until resetView clears the flag.
     */
    fun setRecommendData(recommendData: LiveRecommendMoreData) {
        if (!firstScreenLoadSuccess) {
            firstScreenLoadSuccess = true
            actionListener?.onFirstLoadSuccess()
        }
        // A load-all response replaces both the follow row and the feed, or shows error type 2
        // when it is empty. Any other response only updates the feed.
        if (recommendData.isReqLoadAll) {
            if (recommendData.isEmpty()) {
               showErrorView(2)
            } else {
                hideErrorView()
                setFollowData(recommendData.followWrapData)
                setFeedData(recommendData, curRoomId, selectedTabType)
            }
        } else {
            setFeedData(recommendData, curRoomId, selectedTabType)
        }
    }

    private var isFirstLoad: Boolean = true
    /**
     * On the first load this builds the tabs. If tabWrapData is null or has no tabs, it returns
     * with isFirstLoad still true, so the next response tries again. Later responses go only to
     * the fragment for reqTabType, and are dropped if no fragment matches.
     */
    private fun setFeedData(recommendData: LiveRecommendMoreData, curRoomId: String?, selectedTabType: String?) {
        // first recommend room load
        if (isFirstLoad) {
            recommendData.tabWrapData ?: return
            // A non-empty list here is what makes the tabList!! in initTabs hold.
            if (recommendData.tabWrapData!!.tabList.isNullOrEmpty()) return
            initTabs(recommendData.tabWrapData!!, recommendData.feedWrapData, curRoomId, selectedTabType)
            tabBottomLine.visibility = View.VISIBLE
        } else {
            // load more recommend room
            viewPagerAdapter?.getFragmentByTab(recommendData.reqTabType)?.onDataLoaded(recommendData.reqRefreshType, recommendData.feedWrapData)
        }
    }

    /**
     * Order matters: the pager gets its adapter before the indicator attaches, and the data is set
     * before the default tab is chosen. isFirstLoad is cleared only after all of this.
     */
    private fun initTabs(tabWrapData: LiveRecommendTabWrapData, feedWrapData: LiveRecommendFeedWrapData?, curRoomId: String?, selectedTabType: String?) {
        // init viewpager
        initViewPager()
        tabIndicator.attachToViewPager(viewPager, tabWrapData.tabValueList)
        // set data
        viewPagerAdapter?.setData(tabWrapData.tabList!!, feedWrapData, curRoomId)
        // set default selected tab
        val defaultTab = initDefaultSelectedTab(tabWrapData, selectedTabType)
        tabIndicator.setCurrentTab(defaultTab)
        isFirstLoad = false
    }

    private fun initViewPager() {
        // Keeps the ViewPager from saving and restoring its own state, so each build starts from
        // the tab chosen in initTabs.
        viewPager.setSaveEnabled(false)
        // Fragments live in the activity's manager rather than a child manager, so resetView has
        // to remove them itself.
        val fragmentManager = activity.supportFragmentManager
        viewPagerAdapter = LiveRecommendRoomListPagerAdapter(fragmentManager)
        viewPagerAdapter!!.fragmentListener = object : LiveRecommendRoomListFragment.RoomListFragmentListener {
            override fun loadData(reqParams: LiveRecommendMoreReqParams) {
                loadDataListener?.onLoadRecommendData(reqParams)
            }

            override fun onTabPageShowHide(tabType: String, hide: Boolean) {

                actionListener?.onTabPageShowHide(tabType, hide)
            }

            override fun onItemShow(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int) {

                actionListener?.onRecommendRoomShow(itemInfo, tabInfo, position)
            }

            override fun onItemClick(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int) {

                actionListener?.onRecommendRoomClick(itemInfo, tabInfo, position)
            }

            override fun onFling() {

                actionListener?.onFling()

            }

            override fun onFlingLoadMore(tabType: String) {

                actionListener?.onFlingLoadMore(tabType)
            }

        }
        viewPager.adapter = viewPagerAdapter
    }

    /**
     * 定位到 type匹配 tab
     */
    private fun initDefaultSelectedTab(tabWrapData: LiveRecommendTabWrapData, selectedTabType: String?): Int {
        // Falls back to 0 when tabList is null or no type matches. For types [a, b, c], "b" gives
        // 1, while null or "x" gives 0.
        val index = tabWrapData.tabList
                ?.indexOfFirst {
                    it.type == selectedTabType
                }
        return if (index == null || index < 0) 0 else index
    }

    private fun getCurrentFragment() : LiveRecommendRoomListFragment? {
        return viewPagerAdapter?.getFragment(currentPos)
    }

    fun setCurrentRoom(roomId: String?) {
        this.curRoomId = roomId
    }

    fun hasSlidIn() : Boolean {
        // Counts as slid in while translationX is under 10dp, for example under 30px at density 3.
        return this.translationX < translationAllow
    }

    /**
     * A null list is ignored, so the previous hot words stay in use.
     */
    fun setHotWordSearchList(hotWordList: List<String>?) {
        if (null == hotWordList) {
            return
        }
        this.searchHotWordList = hotWordList
        searchPanel.setQueryHintList(null, searchHotWordList)
    }

    fun getHotWordSearchList() : List<String>? {
        return searchHotWordList
    }

    fun onShow(curShowHint: String) {
        searchPanel.setQueryHintList(curShowHint, searchHotWordList)
    }

    fun onHide() {
        searchPanel.resetView()
    }



    fun release() {

    }

    /**
     * With no network, type 0 overrides whatever type was requested.
     */
    private fun showErrorView(type : Int) {
        if (!NetWorkUtils.isNetworkConnected()) {
            // 无网络
            errorView.setType(0)
        } else {
            errorView.setType(type)
        }
        errorView.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        errorView.visibility = View.GONE
    }

    // ================================= ui =========================== //

    private fun updateUI() {

    }

    /**
     * 重置ui
     */
    fun resetView() {
        firstScreenLoadSuccess = false
        // follow data
        followRoomAdapter.clear()
        // tab and vp
        tabBottomLine.visibility = View.GONE
        // The current tab goes back to 0 before the tabs are cleared. The fragment listener is
        // detached so pages being torn down stop calling back into this view.
        tabIndicator.setCurrentTab(0)
        tabIndicator.clear()
        viewPagerAdapter?.fragmentListener = null
        val fragmentManager = activity.supportFragmentManager
        // 移除缓存
        val transaction = fragmentManager.beginTransaction()
        for (fragment in fragmentManager.fragments) {
            if (fragment is LiveRecommendRoomListFragment) {
                transaction.remove(fragment)
            }
        }
        // Committed synchronously, even after state is saved, so the old pages are gone before the
        // adapter is dropped and tabs are rebuilt.
        transaction.commitNowAllowingStateLoss()
        viewPager.adapter = null
        // With isFirstLoad set back to true, the next feed response rebuilds the tabs and pager
        // from scratch.
        isFirstLoad = true
        currentPos = 0
    }

    /**
     * 是否显示第一个tab
     */
    fun isShowFirstTabPage() : Boolean {
        return currentPos == 0
    }

    /**
     * Decides whether the parent may take over a gesture. Raw screen coordinates from ACTION_DOWN
     * are used for hit-testing the tab strip and pager, while view-local coordinates give the drag
     * delta.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action){
            MotionEvent.ACTION_DOWN -> {
                rawDownX = ev.rawX.toInt()
                rawDownY = ev.rawY.toInt()
                downX = ev.x
                downY = ev.y
                // While the error view shows, the parent is free to intercept from the first
                // event. Otherwise it is blocked until a rightward drag below hands control back.
                if (errorView.visibility == View.VISIBLE) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x - downX
                val moveY: Float = ev.y - downY
                // Only a mostly horizontal, rightward drag releases the parent. For example, moveX
                // 30 and moveY 10 qualifies, but moveX -30 leaves the parent blocked.
                if (abs(moveX) > abs(moveY)) {
                    if (moveX > 0) {
                        // 右滑时，tab栏已在最左侧或当前为第一页，交给父容器拦截
                        if (LiveUIUtils.isTouchPointInView(tabIndicator, rawDownX.toFloat(), rawDownY.toFloat()) && isFirstTabIndicatorVisible()) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else if (LiveUIUtils.isTouchPointInView(viewPager, rawDownX.toFloat(), rawDownY.toFloat()) && isShowFirstTabPage()) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * True when the tab strip cannot scroll further left, meaning its first tab is at the left
     * edge.
     */
    private fun isFirstTabIndicatorVisible(): Boolean {
        return !tabIndicator.canScrollHorizontally(-1)
    }

    interface LoadDataListener {
        fun onLoadRecommendData(reqParams: LiveRecommendMoreReqParams)
    }

    interface ActionListener {
        fun onRecommendRoomClick(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int)
        fun onRecommendRoomShow(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int)
        fun onTabPageShowHide(tabType: String, hide: Boolean)
        fun onFirstLoadSuccess()
        fun onClickSearchPanel(curQueryHint: String)
        fun onShowFollowMoreRoom(data: LiveRecommendFollowWrapData.MoreFollowData)
        fun onShowFollowRoom(data: LiveRecommendFollowData, position: Int)
        fun onClickFollowAnchor(data: LiveRecommendFollowData, position: Int)
        fun onClickFollowMoreAnchor(data: LiveRecommendFollowWrapData.MoreFollowData)
        fun onFling()
        fun onFlingLoadMore(tabType: String)
    }
}
