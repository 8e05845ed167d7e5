/*
 * Shows a vertical, page-snapping feed of videos and battle items, where one item plays at a time.
 * Pages come from the "recommend/mainfeed" API and are keyed by the "pn" parameter. Each response
 * is deduplicated by nid and handed to FeedAdapter2, either as a replacement on page 1 or as an
 * append. Scroll, attach and overscroll listeners decide when to load more and which snapped
 * position plays. seekToPoint stores a jump time on the snapped view before playVideoAt starts it
 * and sends play, show and battle-icon logs. Lifecycle and visibility callbacks pause the current
 * video and record whether it should resume, and they save and restore a snapshot of
 * MagnetGiftManager state. EventBus events drive refreshes, gift animations, the magnet dialog,
 * follow, vote and want flags, and the battle scroll lock.
 */
package com.baidu.rap.app.main.home

import com.baidu.rap.infrastructure.utils.ScreenUtils2
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout
import com.baidu.hao123.framework.ptr.PtrFrameLayout
import com.baidu.hao123.framework.ptr.PtrHandler
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.RefreshState
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.FeedAdapter2
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.main.utils.FeedRefreshHelper
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.main.utils.ViewStack
import com.baidu.rap.app.main.widget.BattleItemLayout
import com.baidu.rap.app.main.widget.OverScrollLayout
import com.baidu.rap.app.main.widget.VideoLoadingHeader
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.BattleBtnInfoModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.repository.model.FeedMainModel
import com.baidu.rap.app.repository.model.PlayInfoModel
import com.baidu.rap.app.repository.model.VoteInfoModel
import com.baidu.rap.app.videoplay.data.GiftAnimationInfo
import com.baidu.rap.app.videoplay.report.ReportApi
import com.baidu.rap.app.videoplay.view.GetMagentView
import com.baidu.rap.app.videoplay.view.MagnetAddDialog
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.baidu.rap.app.vote.widget.VoteLayout
import com.baidu.rap.data.main.MagnetItemModel
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.pridatec.adapter.CommentListAdapter
import com.pridatec.data.CommentConfig
import com.facebook.drawee.view.SimpleDraweeView
import common.message.EventData
import common.log.LogJsonBuilder
import common.log.LogParamBuilder
import common.log.UbcHelper
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.json.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * The hooks it overrides (getLayoutId, initViews, setListeners, onFirstVisible, notifyVisible,
 * findView) come from LazyVisibilityFragment. Fields it reads without declaring, such as
 * isVisibleNotified, mContext and the log page names, come from the base class as well.
 */
class StageFragment : LazyVisibilityFragment() {

    private var mRootLayout: RelativeLayout? = null
    private var mEmptyLayout: LinearLayout? = null
    private var mEmptyIcon: ImageView? = null
    private var mEmptyDesc: TextView? = null
    private var mEmptyButton: TextView? = null
    private var mOverScrollLayout: OverScrollLayout? = null
    private var mLoadMoreText: TextView? = null
    private var mRefreshLayout: PtrClassicFrameLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: FeedAdapter2? = null
    private var mLayoutManager: FixLinearLayoutManager? = null
    private var mFeedMainModel: FeedMainModel? = null

    private var mPagerSnapHelper: PagerSnapHelper? = null

    /**
     * Index of the item treated as current, or -1 before any is chosen. seekToPoint and
     * playVideoAt set it. The pause, resume, report and visibility paths act on this index rather
     * than recomputing the snapped one.
     */
    private var mCurrentPosition = -1
    /**
     * Previous position passed to playVideoAt, used only to derive the "loc" log value. For
     * example, a last value of 3 and a new position of 4 give "up", a new position of 2 gives
     * "down", and -1 gives "default".
     */
    private var mLastPlayPosition = -1

    private var isPaused: Boolean = false
    private var mWantPlay: Boolean = false   // 暂停前的播放状态
    /**
     * Set by playVideoAt when it is called while hidden or not yet visible. onVisibilityChanged
     * and onHiddenChanged consume it and clear it once the page shows again.
     */
    private var mDelayPlay = false          // 页面不可见时，视频需要延迟播放

    // 状态
    private var isLoading = false
    /**
     * Latches a single page load per overscroll gesture. onRelease clears it, and so do a failed
     * request, a missing network and a response without a list.
     */
    private var mCanLoadMore: Boolean = false
    /**
     * Together with the three lists below, this is the copy of MagnetGiftManager state taken in
     * onPause. restoreMagnetState pushes it back into the manager.
     */
    private var mMagnetIdex: Int = 0
    private var mGiftList = ArrayList<MagnetItemModel>()
    private var mLoadedFlag = ArrayList<Boolean>()
    private var mIntervalList = ArrayList<IntArray>()

    /**
     * Added to the activity content view and removed again by event 100013. It is also passed to
     * startGiftAnimation when a gift animation begins.
     */
    private var mMagetDialog: MagnetAddDialog? = null
    private var mMagnet: GetMagentView? = null

    // 动画
    private var mLastGiftPosition = 0   // 上次展示动画的位置

    // 下拉刷新中
    private var mIsRefresh = false
    /**
     * Id-to-view cache behind findView, cleared in onDestroyView.
     */
    private var mViewCache: HashMap<Int, View?>? = null

    private val TAG_PAGE_STAGE = "page_stage"
    private val mTag = "StageFragment"
    /**
     * Page number sent as "pn". Page 1 means a replacement load. Load-more paths copy mNextPN into
     * it first.
     */
    private var mPageNumber = 1
    /**
     * Page to request next, taken from next_pn of each parsed response.
     */
    private var mNextPN = 2
    /**
     * Time handed to seekToPoint as the jump start point for the first video after a load.
     * onFirstVisible sets it, and so does a pull-refresh response.
     */
    private var mLastLoadTime: Long = 0
    /**
     * Set in onScrolled when the snapped position is above 0 and cleared when scrolling goes idle.
     * isBusy reads it.
     */
    private var mIsScrolling = false
    /**
     * Stays true until the first attached child actually starts playing. parseFeedResponse sets it
     * back to true after every page-1 load.
     */
    private var mIsFirstPlay = true // 首次加载视频
    /**
     * nids already in the list for this refresh cycle. Used to drop repeats across pages, and
     * cleared whenever page 1 is requested.
     */
    private val mLoadedNids = ArrayList<String>()
    private var mLogProvider: LogProvider? = null

    companion object {
        /**
         * Held in the companion, so the value is shared by every StageFragment instance. Event
         * 100013 toggles it to choose between adding and removing the magnet dialog, and
         * setMagnetShow lets other code set it directly.
         */
        private var mIsMagnetShow = false
        fun setMagnetShow(isShow: Boolean) {
            mIsMagnetShow = isShow
        }

        fun instance(): StageFragment {
            return StageFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy. Together they bound when
        // onEventMainThread can receive events.
        EventBus.getDefault().register(this)
        logPrepage = "stage"
        logPresubpage = "stage"
        logPage = "stage"
        logSubpage = "recommend"
        // Log provider for the "stage" page and "recommend" subpage. setUserVisibleHint rebuilds
        // it each time the page becomes visible.
        mLogProvider = LogProvider.create("stage", logSubpage, logPrepage, "")
        mUseLifeTime = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stage
    }

    override fun initViews(view: View?) {
        mRootLayout = view?.findViewById(R.id.stage_root_layout)
        mEmptyLayout = view?.findViewById(R.id.stage_empty_layout)
        mEmptyIcon = view?.findViewById(R.id.stage_empty_icon)
        mEmptyDesc = view?.findViewById(R.id.stage_empty_desc)
        mEmptyButton = view?.findViewById(R.id.stage_empty_button)

        mOverScrollLayout = view?.findViewById(R.id.stage_overscroll_layout)
        mLoadMoreText = view?.findViewById(R.id.stage_load_more_text)
        mRefreshLayout = view?.findViewById(R.id.stage_ptrframentLayout)
        // Runs after mRefreshLayout has been looked up, because every setting inside goes through
        // that reference.
        setupRefreshLayout()

        mRecyclerView = view?.findViewById(R.id.stage_recyclerview)

        // Vertical, non-reversed layout. The same manager is asked for positions everywhere and is
        // toggled by setScrollEnabled on event 100034.
        mLayoutManager = FixLinearLayoutManager(activity)
        mLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        mLayoutManager?.reverseLayout = false
        mRecyclerView?.layoutManager = mLayoutManager

        // 按页吸附滑动
        mPagerSnapHelper = PagerSnapHelper()
        // Makes every fling settle on a single item. findSnapView on this helper is how
        // getCurrentPosition and getCurrentVideoView find the current item.
        mPagerSnapHelper?.attachToRecyclerView(mRecyclerView)
        context?.let {
            // The adapter is created only while a context exists. If none exists, the RecyclerView
            // gets no adapter, and each guarded mAdapter call does nothing.
            mAdapter = FeedAdapter2(it, logPrepage, logPresubpage, object : FeedAdapter2.PlayStateProvider {
                override fun isPlaying(): Boolean {
                    // The adapter's play-state query is answered with whether the pull-to-refresh
                    // header is currently refreshing.
                    return mRefreshLayout?.isRefreshing() ?: false
                }
            })
        }
        mAdapter?.let {
            mRecyclerView?.adapter = it
        }
    }

    override fun setListeners() {
        mRefreshLayout?.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(frameLayout: PtrFrameLayout, view: View, iptrView: View): Boolean {
                // Pull-to-refresh is allowed only while the first item is snapped. A missing snap
                // view gives -1, so the refresh is refused.
                if (getCurrentPosition() == 0) {
                    return true
                } else {
                    return false
                }
            }

            override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout) {
                // With no network and items already shown, the refresh ends at once with a toast
                // and the current list stays. With an empty list, it carries on into loadPage,
                // which then shows the no-network state.
                if (mAdapter != null && !NetworkUtils.isNetworkAvailable(mContext) && mAdapter!!.itemCount > 0) {
                    mRefreshLayout?.refreshComplete()
                    ToastUtil2.showToast(R.string.no_network_label)
                    return
                }
                // Marks a pull refresh. The child-attach listener then seeks with "second", and
                // parseFeedResponse stamps a new mLastLoadTime.
                mIsRefresh = true
                mPageNumber = 1
                loadPage()
            }
        })

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mAdapter?.let {
                    // Position 0 never counts as scrolling here, so isBusy stays false while the
                    // top item is snapped.
                    if (getCurrentPosition() > 0) {
                        mIsScrolling = true
                    }
                    if (getCurrentPosition() != 0) {
                        // Preloads while scrolling down onto the third item from the end. For
                        // example, with 10 items, reaching position 7 with dy > 0 requests page
                        // mNextPN. isLoading stops repeated triggers until the response is parsed.
                        if (getCurrentPosition() == (it.itemCount - 3) && !isLoading) {
                            if (dy > 0) {
                                isLoading = true
                                mPageNumber = mNextPN
                                loadPage()
                            }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsScrolling = false
                    mAdapter?.let {
                        // Any leftover overscroll hint is hidden once scrolling stops.
                        if (mLoadMoreText?.visibility == View.VISIBLE) {
                            mLoadMoreText?.visibility = View.GONE
                        }
                        val position = getCurrentPosition()
                        // Only a real change of snapped item restarts playback. seekToPoint runs
                        // first so the snapped view carries the jump time and type before
                        // playVideoAt starts it.
                        if (mCurrentPosition != position) {
                            seekToPoint(System.currentTimeMillis(), "second", position)
                            playVideoAt(position, false)
                        }
                    }
                }
            }
        })

        // item出入监听
        mRecyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                val pos = mLayoutManager?.getPosition(view)
                // A leaving video view has its stored jump point cleared before the adapter pauses
                // it and handles the detach.
                if (view is VideoPlayView) {
                    view.viewResetPlayPoint()
                }
                pos?.let {
                    // getPosition may yield a negative value for a view that is no longer bound,
                    // and both helpers return early in that case.
                    pauseVideoAt(it, false)
                    detachItem(it)
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                val pos = mLayoutManager?.getPosition(view)
                if (view is VideoPlayView) {
                    view.setLogPrePage(logPrepage, logPresubpage)
                    view.viewResetPlayPoint()
                }
                pos?.let {
                    // 磁铁
                    MagnetGiftManager.reset()
                    // Magnet gift intervals are rebuilt for every attached item from its duration
                    // times 1000; for example, a duration of 30 gives 30000.
                    if (mAdapter != null) {
                        val duration = mAdapter?.getDurationAt(it)
                        MagnetGiftManager.buildIntervals(duration!! * 1000)
                    }

                    resetVideoView(it)
                    // mIsFirstPlay is passed as the isScrollIdle flag for battle items.
                    updateBattleItem(it, mIsFirstPlay)

                    // Auto-play happens only for the first attach after a load. If the fragment is
                    // hidden or paused at that moment, mIsFirstPlay stays true so onResume can
                    // start it later.
                    if (!mIsFirstPlay || isHidden || isPaused) {
                        return@let
                    }
                    mIsFirstPlay = false
                    mAdapter?.resetCurrentPosition()
                    // After a pull refresh, the first video is tagged "second" and the refresh
                    // flag is consumed. On the initial load it is tagged "first". Both use
                    // mLastLoadTime.
                    if (mIsRefresh) {
                        seekToPoint(mLastLoadTime, "second", it)
                        mIsRefresh = false
                    } else {
                        seekToPoint(mLastLoadTime, "first", it)
                    }
                    playVideoAt(it, false)
                }
            }
        })

        mOverScrollLayout?.setScrollListener(object : OverScrollLayout.ScrollListener {
            override fun onOverScroll(deltaY: Int) {
                // With no network, the overscroll only shows a toast. No load starts and the hint
                // text stays unchanged.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtil2.showToast(R.string.no_network_label)
                    return
                }
                // Bottom overscroll loads the next page once per gesture, and only if the last
                // response had a list and nothing is loading.
                if (!isLoading && mFeedMainModel?.list != null && !mCanLoadMore) {
                    mCanLoadMore = true
                    isLoading = true
                    mPageNumber = mNextPN
                    loadPage()
                }

                // Past 90 dp of pull, a hint is laid out by hand below the list. Its text depends
                // on whether the last response had a list.
                if (Math.abs(deltaY) > ScreenUtils2.dp2px(90f)) {
                    if (mLoadMoreText != null) {
                        if (mFeedMainModel?.list != null) {
                            mLoadMoreText?.text = mContext.resources.getString(R.string.work_loading_label)
                        } else {
                            mLoadMoreText?.text = mContext.resources.getString(R.string.feed_no_more_data)
                        }
                        val l = mLoadMoreText!!.left
                        // Top edge is screen height plus deltaY, and the bottom is 40 dp lower.
                        // For example, with a 2000 px screen and deltaY of -300, the top is 1700
                        // px.
                        val t = ScreenUtils2.getScreenHeight() + deltaY
                        val r = mLoadMoreText!!.right
                        val b = t + ScreenUtils2.dp2px(40f)
                        mLoadMoreText?.layout(l, t, r, b)
                        mLoadMoreText?.visibility = View.VISIBLE
                    }
                } else {
                    mLoadMoreText?.visibility = View.GONE
                }
            }

            override fun onRelease() {
                // Ends the gesture latch so the next overscroll may load again.
                mCanLoadMore = false
                mLoadMoreText?.visibility = View.GONE
            }
        })
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Stamped before the first load so the first video's jump start point is the moment the
        // page first became visible.
        mLastLoadTime = System.currentTimeMillis()
        // The first page loads only when FeedRefreshHelper.shouldRefresh reports false. When it
        // reports true, refreshIfNeeded calls refresh instead.
        loadFirstPageIfNeeded() // 首次进入，加载第一页
    }

    override fun onResume() {
        super.onResume()
        // Resume logic runs only when returning from onPause while shown. A video whose first
        // frame is ready plays. A paused one gets its magnet state back and plays only if it was
        // playing before the pause. A view whose first play never happened is started now.
        if (isPaused && !isHidden && isVisibleNotified) {
            val videoView = getCurrentVideoView()
            videoView?.let {
                if (it.videoIsReadyFirstFrame()) {
                    playVideoAt(getCurrentPosition(), true)
                } else if (it.videoIsPause()) {
                    restoreMagnetState()
                    if (mWantPlay) {
                        playVideoAt(getCurrentPosition(), true)
                    }
                } else if (mIsFirstPlay) {
                    mIsFirstPlay = false
                    playVideoAt(getCurrentPosition(), true)
                }
            }
        }

        // Cleared after the branch above, which must still see the paused state.
        if (isPaused) {
            isPaused = false
        }

        // 确保非隐藏且可见时再刷新
        if (!isHidden && isVisibleNotified) {
            refreshIfNeeded()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        getCurrentVideoView()?.let {
            // Whether the video was playing is recorded before pausing it, so onResume and the
            // visibility handlers know whether to resume.
            mWantPlay = it.videoIsPlaying()
            pauseVideoAt(mCurrentPosition, true)
        }

        // Records a refresh under the same tag that refreshIfNeeded and loadFirstPageIfNeeded
        // check with shouldRefresh.
        FeedRefreshHelper.markRefreshed(TAG_PAGE_STAGE)

        // Copies MagnetGiftManager state into this fragment, because other pages may reset or
        // replace the manager's shared state while this one is away.
        captureMagnetState()
    }

    override fun onStop() {
        super.onStop()

        // The current nid is reported only when this page is not hidden and the application's
        // activity counter reads 0.
        if (!isHidden && Application.getApplicationInstance().mActivityCounter == 0) {
            if (mAdapter != null && mCurrentPosition != -1) {
                ReportApi.reportVideo(mAdapter!!.getNidAt(mCurrentPosition), "")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The shared magnet manager is reset so no interval or gift state outlives this fragment.
        MagnetGiftManager.reset()
    }

    fun logKpiResume() {
        AppLogUtils.kpiOnResume(this@StageFragment)
    }

    fun logKpiPause() {
        AppLogUtils.kpiOnPause(this@StageFragment)
    }

    override fun notifyVisible() {
        super.notifyVisible()
        logKpiResume()
    }

    override fun notifyInvisible() {
        super.notifyInvisible()
        logKpiPause()
    }

    /**
     * 处理可见性变化
     * @param isHidden true表示不可见，false表示可见
     */
    fun onVisibilityChanged(isHidden: Boolean) {
        (context as? MainActivity)?.setPushDialogShow(isHidden)

        if (isHidden) {
            FeedRefreshHelper.markRefreshed(TAG_PAGE_STAGE)
            getCurrentVideoView()?.let {
                mWantPlay = it.videoIsPlaying()
                pauseVideoAt(mCurrentPosition, true)
            }
        } else {
            // Returns to the item that was current when the page was hidden.
            mRecyclerView?.scrollToPosition(mCurrentPosition)
            // Either a remembered playing state or a deferred play starts mCurrentPosition. A
            // video with a ready first frame is also started, and any other video only refreshes
            // its pause icon.
            if (mWantPlay || mDelayPlay) {
                playVideoAt(mCurrentPosition, true)
                mDelayPlay = false
            }
            getCurrentVideoView()?.let {
                if (it.videoIsReadyFirstFrame()) {
                    playVideoAt(mCurrentPosition, true)
                } else {
                    it.updatePauseIcon()
                }
            }
            restoreMagnetState()
            refreshIfNeeded()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visible flag is inverted because onVisibilityChanged takes a hidden flag.
        onVisibilityChanged(!isVisibleToUser)
        if (isVisibleToUser) {
            logPage = "stage"
            logSubpage = "recommend"
            mLogProvider = LogProvider.create("stage", logSubpage, logPrepage, "")
            // Each time the page becomes visible, a page_show access log is sent with a freshly
            // built provider.
            AppLog.with(mLogProvider).asAccess().value("page_show").send("3094")
        }
    }

    /**
     * Same pause, resume and refresh steps as onVisibilityChanged, with KPI pause and resume
     * logging added.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        (context as? MainActivity)?.setPushDialogShow(hidden)

        if (hidden) {
            FeedRefreshHelper.markRefreshed(TAG_PAGE_STAGE)
            getCurrentVideoView()?.let {
                mWantPlay = it.videoIsPlaying()
                pauseVideoAt(mCurrentPosition, true)
            }
            AppLogUtils.kpiOnPause(this@StageFragment)
        } else {
            AppLogUtils.kpiOnResume(this@StageFragment)
            mRecyclerView?.scrollToPosition(mCurrentPosition)
            if (mWantPlay || mDelayPlay) {
                playVideoAt(mCurrentPosition, true)
                mDelayPlay = false
            }
            getCurrentVideoView()?.let {
                if (it.videoIsReadyFirstFrame()) {
                    playVideoAt(mCurrentPosition, true)
                } else {
                    it.updatePauseIcon()
                }
            }
            restoreMagnetState()
            refreshIfNeeded()
        }
    }

    private fun restoreMagnetState() {
        // The snapshot is restored only when the manager's gift, flag and interval lists are all
        // empty, which is the state reset() leaves them in. Otherwise the manager's current state
        // is kept.
        if (MagnetGiftManager.loadedFlags.size == 0 &&
			MagnetGiftManager.giftList.size == 0 &&
			MagnetGiftManager.intervalList.size == 0) {
            MagnetGiftManager.nid = mAdapter?.getNidAt(mCurrentPosition)
            MagnetGiftManager.playerView = getCurrentVideoView()
            // The fragment's own lists are handed over as they are. captureMagnetState later
            // replaces them with new lists rather than clearing them.
            MagnetGiftManager.loadedFlags = mLoadedFlag
            MagnetGiftManager.intervalList = mIntervalList
            MagnetGiftManager.giftList = mGiftList
            MagnetGiftManager.currentIndex = mMagnetIdex
            if (activity != null) {
                // Gift display resumes at the saved index only while the fragment is attached to
                // an activity.
                MagnetGiftManager.showGiftAt(mMagnetIdex, requireActivity())
            }
        }
    }

    private fun captureMagnetState() {
        // Fresh lists are created before copying, so the lists given to the manager by an earlier
        // restore are not changed here.
        mGiftList = ArrayList()
        mLoadedFlag = ArrayList()
        mIntervalList = ArrayList()
        mGiftList.addAll(MagnetGiftManager.giftList)
        mLoadedFlag.addAll(MagnetGiftManager.loadedFlags)
        mIntervalList.addAll(MagnetGiftManager.intervalList)
        mMagnetIdex = MagnetGiftManager.currentIndex
    }

    /**
     * The snapped item may be a plain VideoPlayView or a BattleItemLayout. For a BattleItemLayout,
     * its currentView is returned, and any other view gives null.
     */
    private fun getCurrentVideoView(): VideoPlayView? {
        val view: View? = mPagerSnapHelper?.findSnapView(mLayoutManager)
        if (view is VideoPlayView) {
            return view
        } else if (view is BattleItemLayout) {
            return view.currentView
        } else {
            return null
        }
    }

    /**
     * Adapter position of the snapped view, or -1 when nothing is snapped (for example, an empty
     * list).
     */
    private fun getCurrentPosition(): Int {
        val view: View? = mPagerSnapHelper?.findSnapView(mLayoutManager)
        if (view != null) {
            return mLayoutManager!!.getPosition(view)
        } else {
            return -1
        }
    }

    private fun setupRefreshLayout() {
        val loadingHeader: VideoLoadingHeader = VideoLoadingHeader(activity)
        mRefreshLayout?.setPinContent(true)
        mRefreshLayout?.disableWhenHorizontalMove(true)
        // The header stays at least 500 ms and closes over 200 or 400 ms. The pull is capped at
        // 170 dp.
        mRefreshLayout?.setLoadingMinTime(500)
        mRefreshLayout?.setResistance(1.0f)
        mRefreshLayout?.setRatioOfHeaderHeightToRefresh(1.0f)
        mRefreshLayout?.setDurationToClose(200)
        mRefreshLayout?.setDurationToCloseHeader(400)
        mRefreshLayout?.setKeepHeaderWhenRefresh(true)
        mRefreshLayout?.addPtrUIHandler(loadingHeader)
        mRefreshLayout?.setHeaderView(loadingHeader)
        mRefreshLayout?.setPullToRefresh(true)
        mRefreshLayout?.disableWhenHorizontalMove(true)
        mRefreshLayout?.setReleaseToPullRefresh(true)
        mRefreshLayout?.setScrollMaxHeight(ScreenUtils2.dp2px(170f))
        val HEADER_HIDE_TIME: Long = 1500
        mRefreshLayout?.let {
            // After 1500 ms, CommonUtils.warnIfNotWifi runs, but only if the fragment is then
            // visible to the user.
            it.postDelayed(object : Runnable {
                override fun run() {
                    if (userVisibleHint) {
                        CommonUtils.warnIfNotWifi(context?.applicationContext)
                    }
                }
            }, HEADER_HIDE_TIME)
        }
    }

    private fun updateVoteState(adapter: FeedAdapter2?, position: Int) {
        val item = adapter?.getItemAt(position)
        val fullScreenView: View? = mPagerSnapHelper?.findSnapView(mLayoutManager)
        // 投票
        if (item?.vote_info?.show_vote == 1 && fullScreenView is VideoPlayView) {
            // 登录
            if (SapiLoginHelper.isLoggedIn()) {
                val voteInfo = item?.vote_info
                // For a logged-in user, showType is mapped to a layout type. Null, 0, 1 or 2 give
                // 1, and any other value gives 3; for example, 3 stays 3 and 4 becomes 3.
                if (item == null || voteInfo == null || voteInfo.showType != 1) {
                    when (item?.vote_info?.showType ?: 0) {
                        0 -> fullScreenView.findViewById<VoteLayout>(ViewIds.Id.voteLayout).setShowType(1)
                        else -> {
                            val showType = when (item?.vote_info?.showType) {
                                2 -> 1
                                else -> 3
                            }
                            fullScreenView.findViewById<VoteLayout>(ViewIds.Id.voteLayout).setShowType(showType)
                        }
                    }
                } else {
                    fullScreenView.findViewById<VoteLayout>(ViewIds.Id.voteLayout).setShowType(1)
                }
                // voting
                fullScreenView.bridgeViewManager.setVoteInfo(item!!.vote_info, item.nid)
            } else {
                // For a logged-out user, showType 3 leaves the layout unchanged, and any other
                // value sets type 2.
                when (item?.vote_info?.showType) {
                    3 -> return
                    else -> fullScreenView.findViewById<VoteLayout>(ViewIds.Id.voteLayout).setShowType(2)
                }
            }
        }
    }

    private fun seekToPoint(time: Long, type: String?, position: Int) {
        mAdapter?.let {
            // Returns for negative positions, positions above itemCount and an empty adapter.
            // Otherwise it records the position as current and stores the time and non-null type
            // on the snapped view.
            if (position < 0 || position > it.itemCount) {
                return
            }
            if (it.itemCount == 0) {
                return
            }
            mCurrentPosition = position
            val videoView = getCurrentVideoView()
            videoView?.let {
                it.mJumpStartPlayPoint = time
                it.mPlayJumpType = type!!
            }
        }
    }

    private fun playVideoAt(position: Int, isScrollIdle: Boolean) {
        // Play requests that arrive while the page is hidden or not yet shown are remembered in
        // mDelayPlay and replayed when it becomes visible.
        if (isHidden || !isVisibleNotified) {
            mDelayPlay = true
            return
        }

        mAdapter?.let {
            if (position < 0) {
                return
            }
            if (position > it.itemCount) {
                return
            }
            if (it.itemCount == 0) {
                return
            }

            // The magnet manager is pointed at the snapped view's nid and player before the
            // adapter starts playback.
            mCurrentPosition = position
            val videoView = getCurrentVideoView()
            videoView?.let {
                MagnetGiftManager.nid = videoView.nid
                MagnetGiftManager.playerView = getCurrentVideoView()
            }
            updateVoteState(mAdapter, position)
            mAdapter?.playVideoAt(mRecyclerView, position, isScrollIdle)
            var nid: String? = null
            var loc: String? = null
            when (mLastPlayPosition) {
                -1 -> loc = "default"
                else -> if (mLastPlayPosition < position) {
                    loc = "up"
                } else if (mLastPlayPosition > position) {
                    loc = "down"
                }
            }
            var grExt: JSONObject? = null
            var item: FeedMainItemModel? = null
            val data: List<FeedMainItemModel>? = it.getData()
            // nid, item and grExt stay null for a position outside the data list, and the logs
            // below are still sent with those nulls.
            data?.let {
                if (position >= 0 && position < it.size) {
                    item = it.get(position)
                    nid = item?.nid
                    if (item?.gr_ext != null) {
                        // gr_ext is serialized with JsonParser and parsed back into a JSONObject.
                        // A missing gr_ext gives an empty object.
                        grExt = JSONObject(JsonParser.getInstance().toJson(item?.gr_ext))
                    } else {
                        grExt = JSONObject()
                    }
                }
            }
            // 播放count
            val logParamBuilder: LogParamBuilder? = LogParamBuilder()
            logParamBuilder?.withVid(nid)
                    ?.withMvId(nid)
                    ?.withSid(UbcHelper.getStartTime().toString())
                    ?.withPageFrom(logPrepage)
                    ?.withLoc(loc)
                    ?.withGrExt(grExt)
                    ?.withPos(position.toString())
            AppLog.with(mLogProvider).asRead().value("video_read")
                    .ext(logParamBuilder!!).send("3098")
            // 视频展现
            val type: String = when (item?.battle_type) {
                0 -> "normal_video"
                1 -> "main_video"
                else -> "respond_video"
            }
            val itemBuilder = LogJsonBuilder()
            itemBuilder.setPosition(position)
                    .setPageFrom(logPrepage)
                    .setLocation(type)
                    .setVid(nid)
                    .setExt(grExt)
                    .setMvId(nid)
            var itemBuilders: JSONArray? = JSONArray()
            itemBuilders?.put(itemBuilder.json)
            var itemBuilderParam: LogParamBuilder? = LogParamBuilder()
            itemBuilderParam?.withSid(UbcHelper.getStartTime().toString())?.withItem(itemBuilders!!)
            AppLog.with(mLogProvider).asShow().value("video_show")
                    .ext(itemBuilderParam!!).send("3097")
            // battle按钮展现
            val battleBtnInfo: BattleBtnInfoModel? = item?.battle_btn_info
            // The battle icon is logged as shown for btn_type 1, or for btn_type 2 with btn_status
            // 0.
            if (battleBtnInfo?.btn_type == 1 ||
                    (battleBtnInfo?.btn_type == 2 && battleBtnInfo?.btn_status == 0)) {
                val battleLogParam: LogParamBuilder? = LogParamBuilder()
                battleLogParam?.withVid(nid)?.withSid(UbcHelper.getStartTime().toString())?.withPageFrom(logPrepage)
                AppLog.with(mLogProvider).asDisplay().value("battleicon_show")
                        .ext(battleLogParam!!).send("3099")
            }
            // 上报播放
            ReportApi.reportVideo(mAdapter!!.getNidAt(position), "")
            // Recorded last so the next call can compare directions for "loc".
            mLastPlayPosition = position
        }
    }

    private fun updateBattleItem(position: Int, isScrollIdle: Boolean) {
        mAdapter?.let {
            // Same bounds rule as seekToPoint. The adapter updates the battle list at that
            // position.
            if (position < 0 || position > it.itemCount) {
                return
            }
            it.updateBattleList(mRecyclerView, position, isScrollIdle)
        }
    }

    private fun resetVideoView(position: Int) {
        mAdapter?.let {
            if (position < 0 || position > it.itemCount) {
                return
            }
            it.resetVideoView(mRecyclerView, position)
        }
    }

    /**
     * fromStop is true from lifecycle and visibility paths and false from child detach. The
     * adapter receives it unchanged.
     */
    private fun pauseVideoAt(position: Int, fromStop: Boolean) {
        mAdapter?.let {
            if (position < 0) {
                return
            }
            if (position > it.itemCount) {
                return
            }
            it.pauseVideoAt(mRecyclerView, position, fromStop)
        }
    }

    private fun detachItem(position: Int) {
        mAdapter?.let {
            if (position < 0) {
                return
            }
            if (position > it.itemCount) {
                return
            }
            it.onViewDetached(mRecyclerView, position)
        }
    }

    private fun refreshIfNeeded() {
        // Refreshes only when FeedRefreshHelper reports that the stage tag is due.
        if (FeedRefreshHelper.shouldRefresh(TAG_PAGE_STAGE)) {
            refresh()
        }
    }

    private fun loadPage() {

        // Without a network, all load flags reset. A page-1 request also clears the list, ends the
        // refresh header and shows the no-network or error state.
        if (!NetworkUtils.isNetworkAvailable(mContext)) { // 无网络
            mLoadMoreText?.visibility = View.GONE
            isLoading = false
            mCanLoadMore = false
            if (mPageNumber == 1) {
                mAdapter?.clearData()
                mRefreshLayout?.refreshComplete()
                mIsRefresh = false
                updateEmptyState(false, true)
            }
        } else { // 网络可用
            if (mPageNumber == 1) {
                // A page-1 request starts a new dedup cycle.
                mLoadedNids.clear()
            }
            val feedMainModel = mFeedMainModel
            // Paging stops when the last response had has_more == 0 or no list. The page number
            // steps back instead, e.g. 3 becomes 2. If it falls to 1 with nothing shown, the empty
            // state is shown.
            if (mPageNumber > 1 && feedMainModel != null &&
                    (feedMainModel.has_more == 0 || feedMainModel.list == null)) {
                mPageNumber -= 1
                if (mPageNumber < 1) {
                    mPageNumber = 1
                }
                if (mPageNumber == 1 && (mAdapter?.itemCount ?: 0) == 0) {
                    updateEmptyState(true, false)
                }
                isLoading = false
                mIsRefresh = false
                return
            }
            // Success goes to parseFeedResponse, which clears isLoading. Failure clears the flags
            // itself and, on page 1, shows the error state.
            MVideoClient.getInstance().call(buildMainFeedRequest(), object : MVideoCallback {
                override fun onResponse(response: JSONObject?) {
                    parseFeedResponse(response.toString())
                }

                override fun onFailure(exception: Exception?) {
                    isLoading = false
                    mCanLoadMore = false
                    mLoadMoreText?.visibility = View.GONE
                    if (mPageNumber == 1) {
                        mRefreshLayout?.refreshComplete()
                        mIsRefresh = false
                        updateEmptyState(false, true)
                    }
                }
            })
        }
    }

    private fun buildMainFeedRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getApiName(): String {
                return "recommend/mainfeed"
            }

            /**
             * mPageNumber is read when the client asks for parameters, not when the request object
             * is built.
             */
            override fun getParameters(): MutableList<Pair<String, String>> {
                val params = ArrayList<Pair<String, String>>()
                params.add(Pair.create<String, String>("pn", mPageNumber.toString()))
                return params
            }
        }
    }

    /**
     * 首次加载第一页
     */
    private fun loadFirstPageIfNeeded() {
        if (!FeedRefreshHelper.shouldRefresh(TAG_PAGE_STAGE)) {
            mPageNumber = 1
            loadPage()
        }
    }

    /**
     * A null "data" object only clears loading. Otherwise the response becomes mFeedMainModel,
     * which loadPage checks before the next load-more.
     */
    private fun parseFeedResponse(response: String) {
        if (TextUtils.isEmpty(response)) {
            return
        }
        val jo = JSONObject(response)
        val jsonObject = jo.optJSONObject("data")
        if (jsonObject == null) {
            isLoading = false
            if (mPageNumber == 1) {
                mRefreshLayout?.refreshComplete()
                mIsRefresh = false
            }
            return
        }
        val data = jsonObject.toString()
        mFeedMainModel = JsonParser.getInstance().fromJson(data, FeedMainModel::class.java)
        val feedMainModel = mFeedMainModel
        if (feedMainModel != null) {
            // next_pn is taken from every response, including ones without a list.
            mNextPN = feedMainModel.next_pn
            if (feedMainModel.list == null) {
                mCanLoadMore = false
                mLoadMoreText?.text = resources.getString(R.string.feed_no_more_data)
                if (mPageNumber == 1) {
                    mIsRefresh = false
                    updateEmptyState(true, false)
                }
            } else {
                // An empty first page shows the empty state and stops, and the existing list is
                // cleared by updateEmptyState.
                if (mPageNumber == 1 && feedMainModel.list.size == 0) { // 空数据
                    updateEmptyState(true, false)
                    mRefreshLayout?.refreshComplete()
                    isLoading = false
                    mIsRefresh = false
                    mLoadMoreText?.visibility = View.GONE
                    return
                }
                mEmptyLayout?.visibility = View.GONE
                val dataList = ArrayList<FeedMainItemModel>()
                val count = feedMainModel.list.size
                // Items are deduplicated by play_info.nid across the cycle, and a missing nid
                // counts as "". For example, page 1 with nids a, b, a keeps a and b, and a later
                // page with b, c keeps only c.
                for (i in 0 until count) {
                    val nid = feedMainModel.list[i]?.play_info?.nid ?: ""
                    if (!mLoadedNids.contains(nid)) {
                        dataList.add(feedMainModel.list[i])
                        mLoadedNids.add(nid)
                    }
                }

                if (mPageNumber == 1) { // 刷新数据
                    mRefreshLayout?.refreshComplete()
                    // A refresh whose items were all seen already shows the empty state instead of
                    // an empty list.
                    if (dataList.size == 0) { // 去重后没有新数据
                        updateEmptyState(true, false)
                        isLoading = false
                        mIsRefresh = false
                        mLoadMoreText?.visibility = View.GONE
                        return
                    }
                    val adapter = mAdapter
                    adapter?.let {
                        // The previous current video is paused before the data is replaced, but
                        // only if its index is still inside the old list.
                        if (mCurrentPosition < it.itemCount) {
                            pauseVideoAt(mCurrentPosition, true)
                        }
                    }
                    // A list scrolled away from the top is sent back to position 0 so the new
                    // first item is snapped.
                    if (mCurrentPosition != 0 && mCurrentPosition != -1) {
                        mRecyclerView?.scrollToPosition(0)
                    }
                    if (mIsRefresh) {
                        mLastLoadTime = System.currentTimeMillis()
                    }
                    mAdapter?.resetCurrentPosition()
                    mAdapter?.setData(dataList)
                    // 首次加载视频
                    mIsFirstPlay = true
                    FeedRefreshHelper.markRefreshed(TAG_PAGE_STAGE)
                    mLoadMoreText?.visibility = View.GONE
                } else { // 加载更多数据
                    // A load-more adds only the items that survived dedup. An all-duplicate page
                    // adds nothing, but still updates mNextPN.
                    if (dataList.size > 0) {
                        mAdapter?.appendData(dataList)
                    }
                }
                dataList.clear()
            }
            isLoading = false
        }
    }

    private fun updateEmptyState(isEmpty: Boolean, isError: Boolean) {
        // Does nothing once the fragment is detached. Otherwise it pauses, clears the adapter and
        // shows the empty layout.
        if (activity == null || !isAdded) {
            return
        }
        pauseVideoAt(mCurrentPosition, true)
        mAdapter?.resetCurrentPosition()
        mAdapter?.clearData()
        mEmptyLayout?.visibility = View.VISIBLE
        // With no data, the empty layout itself becomes a retry target for page 1, and the button
        // is hidden.
        if (isEmpty) {
            mEmptyIcon?.setImageResource(R.drawable.no_data)
            mEmptyDesc?.text = getString(R.string.no_data)
            mEmptyButton?.visibility = View.GONE
            //mPageNumber设置为1，要不然列表就不更新了。。
            mEmptyLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mPageNumber = 1
                    loadPage()
                }
            })
        }

        if (isError) {
            // On error, the network is checked again. With no network, both the layout and its
            // text retry page 1. With a network, a generic error is shown with a retry button.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                mEmptyIcon?.setImageResource(R.drawable.no_network)
                mEmptyDesc?.text = getString(R.string.error_click_retry)
                mEmptyLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mPageNumber = 1
                        loadPage()
                    }
                })

                mEmptyDesc?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mPageNumber = 1
                        loadPage()
                    }
                })
            } else {
                mEmptyIcon?.setImageResource(R.drawable.error_data)
                mEmptyDesc?.text = getString(R.string.reqeust_data_error_label)
                mEmptyButton?.text = getString(R.string.reqeust_re_refresh)
                mEmptyButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mPageNumber = 1
                        loadPage()
                    }
                })
            }
        }
    }

    @Subscribe
    fun onEventMainThread(event: EventData) {
        if (event.type == 10005) {
            refresh()
        } else if (event.type == 100012) {
            // 送礼物消息
            if (Application.getApplicationInstance().mTopActivity != activity) {
                return
            }
            val giftInfo = event.obj as GiftAnimationInfo
            if (activity == null || mRootLayout == null) {
                return
            }

            // 数据
            MagnetGiftManager.currentGift = giftInfo.giftBean
            MagnetGiftManager.giftNum = giftInfo.clickCount
            val playerView = MagnetGiftManager.playerView
            if (playerView != null) {
                // The player's current time divided by 1000; for example, 12345 becomes 12.
                MagnetGiftManager.playAt = playerView.getCurrentTime().toLong() / 1000
            }

            // cancel动画
            if (hasDraweeChild() && mLastGiftPosition != -1 && mLastGiftPosition != giftInfo.position) {
                MagnetGiftManager.cancelDismiss()
                MagnetGiftManager.removeViewsAsync()
            }

            // An existing SimpleDraweeView child means an animation is on screen, so only the
            // count changes and the dismiss timer restarts. Otherwise a new animation starts at
            // the gift's coordinates.
            if (hasDraweeChild()) { // 更新数字
                MagnetGiftManager.cancelDismiss()
                MagnetGiftManager.updateGiftNum(giftInfo.clickCount)
                MagnetGiftManager.scheduleDismiss()
            } else {    // 创建动画
                MagnetGiftManager.startGiftAnimation(requireActivity(), mRootLayout!!,
                        giftInfo.xStart, giftInfo.yStart, giftInfo.widthPic, giftInfo.heightPanel,
                        ScreenUtils2.dp2px(46f), giftInfo.clickCount, giftInfo.giftBean?.url, mMagetDialog)
            }
            mLastGiftPosition = giftInfo.position
        } else if (event.type == 100013) {
            if (Application.getApplicationInstance().mTopActivity != activity) {
                return
            }
            MagnetGiftManager.clickSource = "stage"
            MagnetGiftManager.logContent = logPrepage
            // The shared mIsMagnetShow flag toggles the dialog: when false, the dialog is created,
            // added to the content view and pushed onto ViewStack; when true, it is removed and
            // popped.
            if (!mIsMagnetShow) {
                var nid = if (event.obj != null) event.obj as String else null
                mMagetDialog = MagnetAddDialog(context)
                mMagetDialog!!.setPage(logPrepage, "stage")
                mMagetDialog!!.addAnimation()
                val viewGroup = (context as FragmentActivity).window.findViewById<ViewGroup>(android.R.id.content)
                viewGroup.addView(mMagetDialog)
                ViewStack.getStack().push(mMagetDialog)
                // The event's nid only fills the dialog. After that, the manager's nid is taken
                // from the current adapter position.
                if (!TextUtils.isEmpty(nid)) {
                    mMagetDialog?.setMegnetInfo(nid!!)
                }
                MagnetGiftManager.playerView = getCurrentVideoView()
                nid = mAdapter?.getNidAt(mCurrentPosition)
                MagnetGiftManager.nid = nid
                mIsMagnetShow = true
            } else {
                mMagetDialog?.removeAnimation()
                val viewGroup = (context as FragmentActivity).window.findViewById<ViewGroup>(android.R.id.content)
                viewGroup.removeView(mMagetDialog)
                if (!ViewStack.getStack().empty()) {
                    ViewStack.getStack().pop()
                }
                mIsMagnetShow = false
            }
        } else if (event.type == 100014) {
            if (Application.getApplicationInstance().mTopActivity != activity) {
                return
            }
            // Shows a GetMagentView with the danmu-success text and the event payload, added to
            // the root layout.
            mMagnet = GetMagentView(mContext)
            mMagnet!!.setData(mContext.resources.getString(R.string.send_danmu_sucess), event.obj.toString())
            mRootLayout?.addView(mMagnet)

        } else if (event.type == 100018) {
            // obj carries the new follow state and obj1 the author's uk. Every adapter item by
            // that author has is_follow set to 1 or 0.
            val isFollow = event.obj as Boolean
            if (mAdapter != null) {
                val uk = event.obj1 // 关注状态变化的作者uk
                for (i in 0 until mAdapter!!.getData().size) {
                    val feedMainItemModel = mAdapter!!.getData()[i]
                    // 主视频item关注
                    if (uk == feedMainItemModel?.author_info?.uk) {
                        if (isFollow) {
                            feedMainItemModel.author_info.follow_info.is_follow = 1
                        } else {
                            feedMainItemModel.author_info.follow_info.is_follow = 0
                        }
                        // Only items with a bound holder update their views. A battle holder also
                        // updates nested items by the same author, and this is checked only inside
                        // matching outer items.
                        val holder = mAdapter!!.findViewHolder(mRecyclerView!!, i)
                        if (holder != null) {
                            // 作者主视频item改动
                            if (holder is FeedAdapter2.VideoViewHolder) {
                                holder.videoView?.changeFocusOnView(isFollow)
                                // 弹中item是否进行改动
                            } else if (holder is FeedAdapter2.BattleViewHolder) {
                                val battleLayout = holder.battleLayout
                                if (battleLayout != null) {
                                    val adapter = battleLayout.getAdapter()
                                    if (adapter != null) {
                                        for (j in 0 until adapter.getDatas().size) {
                                            val model = adapter.getDatas()[j]
                                            if (model != null && model.author_info.uk == uk) {
                                                if (isFollow) {
                                                    model.author_info.follow_info.is_follow = 1
                                                } else {
                                                    model.author_info.follow_info.is_follow = 0
                                                }
                                                val battleHolder = adapter.findHolder(battleLayout.getRecyclerView()!!, j)
                                                if (battleHolder != null && battleHolder is BattleAdapter.BattleViewHolder) {
                                                    battleHolder.videoView?.changeFocusOnView(isFollow)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 评论作者关注更新
            if (activity == null) {
                return
            }
            var authorHolder: CommentListAdapter.AuthorHolder? = null
            val dialog = (activity as MainActivity).commentDialog

            if (dialog != null && dialog.getmCommentList() != null) {
                // The comment dialog's first row is used only if it is an AuthorHolder. Otherwise
                // the handler stops here.
                authorHolder = dialog.getmCommentList()!!.findViewHolderForAdapterPosition(0) as? CommentListAdapter.AuthorHolder
            }
            if (authorHolder == null) {
                return
            }
            val commentDialog = (activity as MainActivity).commentDialog ?: return
            val adapter = commentDialog.getmListAdapter() ?: return

            val author: CommentConfig? = adapter.getAuthorInfo()
            if (author != null) {
                author.setVerified(isFollow)
                // The author header shows 2 when followed and blocked, 1 when followed, and 0 when
                // not followed.
                if (isFollow) {
                    if (author.isBlocked()) {
                        authorHolder.mFollowView.setStatus(2)
                    } else {
                        authorHolder.mFollowView.setStatus(1)
                    }
                } else {
                    authorHolder.mFollowView.setStatus(0)
                }
            }


        } else if (event.type == 100024) {
            if (Application.getApplicationInstance().mTopActivity != activity) {
                return
            }
            // Same as event 100014, but with the comment-success text.
            mMagnet = GetMagentView(mContext)
            mMagnet!!.setData(mContext.resources.getString(R.string.comment_add_success), event.obj.toString())
            mRootLayout?.addView(mMagnet)
        } else if (event.type == 100025) {
            if (Application.getApplicationInstance().mTopActivity != activity) {
                return
            }
            if (mAdapter == null) {
                return
            }
            val data: List<FeedMainItemModel> = mAdapter!!.getData()
            val isChange = event.obj
            val uk = event.obj1
            // When obj is true, is_want is set to 1 on every item whose play_info nid equals obj1.
            // No path here sets it back.
            if (isChange is Boolean && isChange) {
                for (model in data) {
                    val vid = if (model.play_info == null) "" else (model.play_info as PlayInfoModel).nid ?: ""
                    if (uk == vid) {
                        model.beat_info.is_want = 1
                    }
                }
            }
        } else if (event.type == 100031) {
            if (mAdapter == null) {
                return
            }
            val data: List<FeedMainItemModel> = mAdapter!!.getData()
            val voteInfo = event.obj
            val vid = event.obj1
            // The new showType is copied onto the first item whose nid matches, so the next
            // updateVoteState uses it.
            if (voteInfo is VoteInfoModel && vid is String) {
                data.firstOrNull { it.nid == vid }?.vote_info?.apply { this.showType = voteInfo.showType }
            }
        } else if (event.type == 100034) {
            // Ignored while paused. Otherwise a Boolean obj locks or unlocks vertical scrolling,
            // updates the battle state at mCurrentPosition and passes the same value to the
            // parent's tab bar.
            if (isPaused) {
                return
            }
            val hide = event.obj
            if (hide is Boolean) {
                mLayoutManager?.setScrollEnabled(!hide)
                setBattleStatus(mCurrentPosition, hide)
                val fragment = parentFragment
                if (fragment is HomePageFragment) {
                    fragment.setTabBarVisible(hide)
                }
            }
        }
    }

    private fun setBattleStatus(position: Int, isScroll: Boolean) {
        mAdapter?.let {
            // Same bounds rule as pauseVideoAt. isScroll receives the event's hide value.
            if (position < 0) {
                return
            }
            if (position > it.itemCount) {
                return
            }
            it.setBattleStatus(mRecyclerView, position, isScroll)
        }
    }

    /**
     * HomePageFragment asks the current page whether it is shown.
     */
    fun shouldDispatchVisible(): Boolean = isVisibleNotified

    /**
     * A child page hears no onHiddenChanged when HomePageFragment is hidden, so the parent hands it on.
     */
    fun notifyHiddenChanged(hidden: Boolean) = onVisibilityChanged(hidden)

    /**
     * False while a battle holds the list still (event 100034).
     */
    fun isScrollable(): Boolean = mLayoutManager?.canScrollVertically() ?: false

    /**
     * A tap on the tab already shown refreshes the feed.
     */
    fun dispatchVisibleToChildren() = refresh()

    fun refresh() {
        if (mRefreshLayout == null) return
        // A refresh already in progress absorbs the call. Otherwise page 1 is selected and the
        // header is tagged AUTO_REFRESH before the auto refresh starts.
        if (mRefreshLayout!!.isRefreshing()) {
            return
        }
        mPageNumber = 1
        mRefreshLayout?.setTag(RefreshState.AUTO_REFRESH)
        mRefreshLayout?.autoRefresh()
    }

    /**
     * 根布局中是否有礼物动画
     *
     * @return
     */
    private fun hasDraweeChild(): Boolean {
        var found = false
        // Any SimpleDraweeView directly under the root layout counts as a gift animation. Callers
        // check mRootLayout for null first.
        val childCount = mRootLayout!!.childCount
        for (i in 0 until childCount) {
            if (mRootLayout?.getChildAt(i) is SimpleDraweeView) {
                found = true
                break
            }
        }
        return found
    }

    fun isBusy(): Boolean {
        // Busy while a non-top item scroll is in progress or the header is refreshing.
        return mIsScrolling || mRefreshLayout?.isRefreshing() == true
    }

    fun isCurrentFullScreen(): Boolean {
        val it = mAdapter ?: return false
        // Out-of-range or unset current positions count as not full screen. Otherwise the adapter
        // decides for that position.
        if (mCurrentPosition < 0) return false
        if (mCurrentPosition > it.itemCount) return false
        return it.isFullScreenAt(mRecyclerView, mCurrentPosition)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view tree, so the cache is emptied.
        clearViewCache()
    }

    /**
     * region 通过Id获取View的缓存
     */
    override fun clearViewCache() {
        mViewCache?.clear()
    }

    override fun findView(id: Int): View? {
        if (mViewCache == null) {
            mViewCache = HashMap()
        }
        // A lookup that found nothing is stored as null and, being treated as a miss, is looked up
        // again next time. Without a fragment view, the result is null and nothing is cached.
        var view = mViewCache!![id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            mViewCache!![id] = view
        }
        return view
    }
    // 通过Id获取View的缓存 endregion
}
