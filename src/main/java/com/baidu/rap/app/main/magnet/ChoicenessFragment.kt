/*
 * Shows a two-column staggered feed read from ChoicenessModel, with pull-to-refresh, automatic
 * loading of more items at the bottom, and reporting of shown cards. The first fetch runs in
 * onFirstVisible. Pull-to-refresh, the empty view and the error view all go through requestData,
 * and reaching the end goes through loadMoreIfAtBottom. Both paths share one refreshCallback,
 * which hands the model's list to the adapter and switches the loading container between states.
 * When scrolling stops, or shortly after a full reload, visible cards are collected and each new
 * nid is logged and sent in one batch. An EventBus subscription, registered in onCreate and
 * removed in onDestroy, keeps follow flags on recommended-user cards in step with follow events.
 */
package com.baidu.rap.app.main.magnet

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.hao123.framework.ptr.DefaultPtrHandler
import com.baidu.hao123.framework.ptr.PtrFrameLayout
import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.clubhouse.model.BaseModel
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.view.adapter.FeedAdapter
import com.baidu.rap.app.feed.framework.RefreshState
import com.baidu.rap.app.login.ActionReporter
import com.baidu.rap.app.main.utils.FeedLayoutHelper
import com.baidu.rap.app.main.model.ChoicenessModel
import com.baidu.rap.app.main.model.DoubleFeedVideoItemEntity
import com.baidu.rap.app.main.model.FeedType
import com.baidu.rap.app.main.widget.StaggeredSpacingDecoration
import com.baidu.rap.app.news.data2.LoadCallback
import com.baidu.rap.app.repository.model.GrExtModel
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingHelper
import common.log.LogParamBuilder
import common.message.StatusData
import common.ui.widget.ErrorView
import common.utils.LogUtils2
import common.utils.MainThreadUtils
import common.utils.ResourceHelper
import common.utils.json.JsonParser
import common.ui.widget.PageLoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * loadData is left empty; fetching starts from onFirstVisible, and the lateinit fields set in
 * initViews must exist before any load or scroll handler runs.
 */
class ChoicenessFragment : LazyVisibilityFragment() {
    /**
     * Source of the feed list; on each success the adapter is given this model's dataList itself.
     */
    private lateinit var dataModel: ChoicenessModel
    private lateinit var refreshCallback: LoadCallback
    private var feedAdapter: FeedAdapter? = null
    /**
     * Set by autoRefresh and cleared by the next success, which then scrolls back to the first
     * item.
     */
    private var autoRefreshPending = false
    /**
     * Nids already sent as shown; nothing here clears it, so each nid is reported at most once per
     * fragment instance.
     */
    private val reportedNids = HashSet<String>()
    /**
     * Nid to (1-based position, gr_ext) for cards seen in the current pass; a null nid is keyed as
     * the empty string and the map is emptied after every pass.
     */
    private val pendingCardShows = HashMap<String, Pair<Int, GrExtModel?>>()

    /**
     * Rebuilt here and every time the fragment becomes visible to the user, so later logs carry
     * the current logPrepage.
     */
    private lateinit var logProvider: LogProvider

    // views of R.layout.fragmnet_choiceness; null once the view is gone, as the `?.` calls expect
    // (Class.cast keeps the platform type the code uses them with)
    private val loadContainer get() = PageLoadingView::class.java.cast(view?.findViewById<View>(R.id.loadContainer))
    private val ptrLayout get() = PtrFrameLayout::class.java.cast(view?.findViewById<View>(R.id.ptrLayout))
    private val recyclerview get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.recyclerview))

    override fun getLayoutId(): Int {
        return R.layout.fragmnet_choiceness
    }

    companion object {
        fun newInstance() = ChoicenessFragment()
    }

    /**
     * Registers for EventBus here; onDestroy unregisters, so the two calls stay paired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logPage = "stage"
        logSubpage = "select"
        logProvider = LogProvider.create("stage", logSubpage, logPrepage, "")
        mUseLifeTime = false
        EventBus.getDefault().register(this)
    }
    override fun initViews(view: View) {
        // The cast throws if createModel returns another model type for this key.
        dataModel = BaseModel.createModel("choiceness") as ChoicenessModel
        refreshCallback = createRefreshCallback()

        // The adapter starts empty and is switched to dataModel.dataList on the first successful
        // load.
        val list: MutableList<BaseEntity> = ArrayList()
        feedAdapter = FeedAdapter(mContext, list)
        val recyclerView = recyclerview
        //设置瀑布流布局
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The decoration gets the same column count, 2, as the layout manager.
        recyclerView.addItemDecoration( StaggeredSpacingDecoration(recyclerView.context,2));
        recyclerView.adapter = feedAdapter

        val loadingView = loadContainer
        loadingView?.setEmptyContent(getResources().getText(R.string.no_data) as String, R.drawable.no_data)

        val loadingView2 = loadContainer
        // Offset is half the screen width minus 100dp, e.g. a 1080px-wide screen where 100dp is
        // 300px gives 240.
        loadingView2?.setEmptyViewToTop(ScreenUtils2.getScreenWidth(mContext) / 2 - ScreenUtils2.dpToPx(mContext, 100f))

        val loadingView3 = loadContainer
        loadingView3?.errorView?.setShowSettingButton(false)
        // Retry from the error view goes through onRefreshFinished, which resets the loading state
        // before fetching again.
        loadingView3?.errorView?.setActionCallback(object : ErrorView.RefreshListener {
            override fun onRefreshClicked(view: View?) {
                onRefreshFinished()
            }
        })

        adjustLoadingHeight()
        // Centre animation sits 35% of the screen width down, e.g. 378px on a 1080px-wide screen.
        loadContainer?.setCenterAnimationMarginTop((ScreenUtils2.getScreenWidth(mContext) * 0.35).toInt())


        ptrLayout?.setPtrEnabled(true)
        PtrLoadingHelper.getInstance().setup(mContext.applicationContext, ptrLayout)

    }

    /**
     * Delivered on the main thread, where adapter notifications have to run; only type 1 events
     * with a non-empty id are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        if (followEvent.type == 1 && !TextUtils.isEmpty(followEvent.id)) {
            updateFollowStatus(followEvent)

            LogUtils2.log("ChoicenessFragmentTAG", "关注,uk：" + followEvent.id + "，status：" + followEvent.status)
        }
    }

    /**
     * Scans every adapter item and updates each RECOMMEND_USER double-feed card whose author uk
     * equals the event id, setting is_follow to 1 or 0 and rebinding just that position; several
     * matching cards are all updated.
     */
    private fun updateFollowStatus(followEvent: StatusData) {
        feedAdapter?.dataList?.let {
            val size = it.size
            for (position in 0 until size) {
                if (it[position] is DoubleFeedVideoItemEntity) {
                    val doubleData = it[position] as DoubleFeedVideoItemEntity

                    if (TextUtils.equals(doubleData?.feed_type, FeedType.RECOMMEND_USER.type)) {
                        if(TextUtils.equals(doubleData?.author_info?.uk,followEvent.id)){
                            if (followEvent.status) {
                                doubleData?.author_info?.follow_info?.is_follow = 1
                            } else {
                                doubleData?.author_info?.follow_info?.is_follow = 0
                            }

                            feedAdapter?.notifyItemChanged(position)
                        }
                    }
                }

            }
        }
    }

    override fun loadData() {
    }

    /**
     * First visibility makes the pull-to-refresh layout visible and starts the initial fetch.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        LogUtils2.log("ChoicenessFragmentTAG", "onVisibleFirst")

        ptrLayout?.visibility = View.VISIBLE
        requestData()
    }


    override fun setListeners() {
        // Tapping the empty view only toasts when offline; otherwise it sets loading state 0 and
        // fetches.
        loadContainer?.emptyView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val application = mContext.applicationContext
                if (!NetworkUtils.isNetworkAvailable(application)) {
                    ToastUtil2.showToast(R.string.no_network)
                    return
                }
                loadContainer.setLoadingState(0)
                requestData()
            }
        })
        // When offline the header is completed at once so it does not stay pulled down; otherwise
        // state 2 is set and a fetch starts.
        ptrLayout?.setPtrHandler(object : DefaultPtrHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                val application = mContext.applicationContext
                if (!NetworkUtils.isNetworkAvailable(application)) {
                    ptrLayout.refreshComplete()
                    ToastUtil2.showToastText(ResourceHelper.getString(R.string.text_net_fail))
                    return
                }
                loadContainer.setLoadingState(2)
                requestData()
            }
        })
        // Each time scrolling comes to rest, the end of the list is checked for more data and the
        // visible cards are queued for reporting.
        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when(newState){
                    RecyclerView.SCROLL_STATE_IDLE->{
                        loadMoreIfAtBottom()

                        dispatchInvisibleToChildren()
                    }
                }

            }
        })

    }

    /**
     * Reads the visible position range from FeedLayoutHelper, skips positions outside
     * dataModel.dataList, queues each double-feed card with its position plus one (index 2 becomes
     * 3), then sends a display log per nid not yet reported and one batch of those nids.
     */
    private fun dispatchInvisibleToChildren() {
        if(view == null){
            return
        }

        val visiblePositions = FeedLayoutHelper.getVisiblePositions(recyclerview)
        for (index in visiblePositions[0]..visiblePositions[1]) {
            if (index <= dataModel.dataList.size - 1 && index >= 0) {
                if (dataModel.dataList[index] is DoubleFeedVideoItemEntity) {
                    val doubleData: DoubleFeedVideoItemEntity? =
                        dataModel.dataList[index] as? DoubleFeedVideoItemEntity
                    if (doubleData != null) {
                        LogUtils2.log("ChoicenessFragmentTAG", "doubleData.gr_ext:" +doubleData.gr_ext)

                        // A nid seen twice in a pass keeps only its latest position and gr_ext.
                        pendingCardShows[doubleData.nid ?: ""] = Pair(index + 1, doubleData.gr_ext)
                    }
                }
            }
        }

        // each card is reported only once; the nids reported now are sent together
        var sb:StringBuffer = StringBuffer()
        pendingCardShows.entries.forEach {
            val key = it.key
            val pos = it.value.first
            val grExt = it.value.second

            // return@forEach skips only this entry, so an already reported nid is neither logged
            // nor added to the batch.
            if (reportedNids.contains(key)) {
                return@forEach
            }

            // Builds a comma-terminated list, e.g. "a,b," for two new nids.
            sb.append(key+",")

            reportedNids.add(key)

            reportCardShow(key, pos, grExt)
        }
        pendingCardShows.clear()

        // No new nids in this pass means no batch report is sent.
        if(TextUtils.isEmpty(sb.toString())){
            return
        }

        LogUtils2.log("ChoicenessFragmentTAG", "nid:" +sb)
        ActionReporter.sendReport("card_click", sb.toString(), "1", null)
    }

    /**
     * A null gr_ext gives an empty JSON object; any exception while converting or sending is
     * logged and swallowed, so only this one card's log is lost.
     */
    private fun reportCardShow(nid: String?, pos: Int, grExt: GrExtModel?) {
        try {
            var grExtJson =  JSONObject()
            grExt?.let {
                grExtJson= JSONObject(JsonParser.getInstance().toJson(it))
            }
            val params = LogParamBuilder()
            params.withVid(nid?:"")
            params.withPositionId(pos.toString())
            params.withGrExt(grExtJson)

            AppLog.with(logProvider).asDisplay().value("selected_cover_show").ext(params).send("3099")
        } catch (e: Exception) {
            LogUtils2.log("ChoicenessFragmentTAG", "异常：" +e)
        }
    }

    /**
     * Always sets state 0 first, then state 2 if items are already loaded, then fetches.
     */
    private fun onRefreshFinished() {
        loadContainer?.setLoadingState(0)
        if (dataModel.dataList.size > 0) {
            loadContainer.setLoadingState(2)
        }
        requestData()
    }

    private fun requestData() {
        val application = Application.getApplicationInstance()
        // Update type 3 marks a full refresh; load-more passes 4, and the callback branches on
        // these values.
        dataModel.refreshData(application, refreshCallback, 3)
    }

    /**
     * One callback serves both full refreshes and load-more, so it checks the model's state rather
     * than which call started it.
     */
    private fun createRefreshCallback(): LoadCallback {
        return object : LoadCallback {
            override fun success(updateType: Int) {

                LogUtils2.log("ChoicenessFragmentTAG", "数据，success,oldCount：" +feedAdapter?.dataList?.size)

                if (ptrLayout?.isRefreshing == true) {
                    ptrLayout?.refreshComplete()
                }
                // After an automatic refresh the list is put back at its first item.
                if (autoRefreshPending) {
                    //scrollTo 回原点
                    recyclerview?.scrollToPosition(0)
                    autoRefreshPending = false
                }
                LogUtils2.log("ChoicenessFragmentTAG", "数据，更新类型：" + updateType)

                // An empty result hides the list and shows the container in state 1.
                if (dataModel.dataList.isEmpty()) {
                    showLoadingState()
                } else {
                    loadContainer?.setLoadingState(2)
                    recyclerview?.visibility = View.VISIBLE
                    // Types other than 3 and 6, such as load-more's 4, notify a range starting at
                    // the old last item, e.g. 20 old and 30 new items give positionStart 19 and
                    // itemCount 30; an absent adapter counts as 1 old item, giving 0.
                    if (updateType != 6 && updateType != 3) {
                        val oldCount = feedAdapter?.dataList?.size ?: 1
                        feedAdapter?.dataList = dataModel.dataList
                        val newCount = dataModel.dataList.size
                        var positionStart = oldCount - 1
                        if (positionStart < 0) {
                            positionStart = 0
                        }
                        LogUtils2.log("ChoicenessFragmentTAG", "数据，positionStart：" + positionStart + "，itemCount:" + newCount)
                        feedAdapter?.notifyItemRangeChanged(positionStart, newCount)

                        LogUtils2.log("ChoicenessFragmentTAG", "数据大小：" + feedAdapter?.dataList?.size)

                        // Type 2 repeats the bottom check after 100 ms posted on ptrLayout, while
                        // other types check at once, so a page that does not fill the screen keeps
                        // loading until it does or hasMore is false.
                        if(updateType == 2) {
                            ptrLayout.postDelayed({
                                loadMoreIfAtBottom()
                            }, 100)
                        }else{
                            loadMoreIfAtBottom()
                        }
                    } else {
                        // Types 3 and 6 rebind the whole list; 500 ms later the visible cards are
                        // reported, since no scroll-idle event follows a reload.
                        feedAdapter?.dataList = dataModel.dataList
                        feedAdapter?.notifyDataSetChanged()

                        MainThreadUtils.postDelayed({
                            dispatchInvisibleToChildren()
                        }, 500)
                    }
                }
            }

            /**
             * A failure keeps existing items (state 2); only with no items does the container show
             * state -1.
             */
            override fun fail(podtData: String, error: Int, msg: String) {
                feedAdapter?.notifyDataSetChanged()
                if (ptrLayout?.isRefreshing == true) {
                    ptrLayout?.refreshComplete()
                }
                if (dataModel.dataList != null && dataModel.dataList.size > 0) {
                    loadContainer?.setLoadingState(2)
                } else {
                    loadContainer?.visibility = View.VISIBLE
                    loadContainer?.setLoadingState(-1)
                }
            }
        }
    }


    /**
     * Starts the loading animation and sizes the container to (screen height minus 15dp) * 1638 /
     * 1023 in integer math, e.g. 2000px tall with 15dp as 45px gives 1955 * 1638 / 1023 = 3130.
     */
    private fun adjustLoadingHeight() {
        loadContainer?.startLoading()
        loadContainer?.let {view ->
            val emptyParams = view.getLayoutParams()
            if (emptyParams != null) {
                emptyParams.height= (com.baidu.rap.infrastructure.utils.ScreenUtils2.getScreenHeight(mContext) - com.baidu.rap.infrastructure.utils.ScreenUtils2.dpToPx(mContext, 15f)) * 1638 / 1023
                loadContainer?.setLayoutParams(emptyParams)
                loadContainer?.setLoadingState(0)
            }
        }
    }



    /**
     * Used when a load succeeds with no items: the container takes over the screen and the list is
     * hidden.
     */
    private fun showLoadingState() {
        feedAdapter?.notifyDataSetChanged()
        loadContainer?.visibility = View.VISIBLE
        loadContainer?.setLoadingState(1)
        recyclerview?.visibility = View.GONE
    }

    /**
     * Starts an automatic refresh only when the view exists and no refresh is running; the tag is
     * set before autoRefresh is called.
     */
    fun autoRefresh() {
        if (view != null && !ptrLayout.isRefreshing) {
            ptrLayout?.tag = RefreshState.AUTO_REFRESH
            ptrLayout?.autoRefresh()
            autoRefreshPending = true
        }
    }

    /**
     * Asks the model for more (update type 4) only when the last laid-out child is the adapter's
     * last item, its bottom is within the list's bottom padding edge, the model is not refreshing,
     * hasMore is true and the network is up.
     */
    private fun loadMoreIfAtBottom() {
        if (view == null) {
            return
        }
        if(dataModel == null){
            return
        }

        val layoutManager = recyclerview.layoutManager ?: return
        val scrollChild =
            layoutManager.getChildAt(layoutManager.childCount - 1)
                ?: return
        val lastChildBottom = scrollChild.bottom
        val recyclerBottom: Int =
            recyclerview.bottom - recyclerview.paddingBottom
        var pos = 0
        pos = recyclerview.layoutManager?.getPosition(scrollChild) ?: return
        // E.g. with 30 items, a last child at position 29 whose bottom is 1800 on a list ending at
        // 1900 triggers loading.
        if (lastChildBottom <= recyclerBottom && pos == (recyclerview.layoutManager?.itemCount ?: 0) - 1) {
            if (!dataModel.isRefreshing) {
                if (dataModel.hasMore) {
                    val application = mContext.applicationContext
                    if (NetworkUtils.isNetworkAvailable(application)) {
                        val ctxt = mContext.applicationContext
                        dataModel.refreshData(ctxt, refreshCallback, 4)
                    } else {
                        ToastUtil2.showToastText(resources.getString(R.string.text_net_fail))
                    }
                }
            }
        }
    }


    /**
     * Every time the fragment becomes visible to the user, the log provider is rebuilt and a
     * page-show access log is sent.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            logPage = "stage"
            logSubpage = "select"
            logProvider = LogProvider.create("stage", logSubpage, logPrepage, "")
            AppLog.with(logProvider).asAccess().value("page_show").send("3094")
        }
    }

    /**
     * Becoming visible calls dispatchInvisible, which calls AppLogUtils.kpiOnResume.
     */
    override fun notifyVisible() {
        super.notifyVisible()
        dispatchInvisible()
    }

    /**
     * Becoming invisible calls dispatchVisibleToChildren, which calls AppLogUtils.kpiOnPause.
     */
    override fun notifyInvisible() {
        super.notifyInvisible()
        dispatchVisibleToChildren()
    }


    fun dispatchInvisible() {
        AppLogUtils.kpiOnResume(this)
    }

    fun dispatchVisibleToChildren() {
        AppLogUtils.kpiOnPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

}
