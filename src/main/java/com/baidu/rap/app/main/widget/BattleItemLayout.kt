/*
 * Binds one battle into a header inflated from stage_battle_layout and turns pager scrolling into
 * changes to the header, the strip and the challenger list. The bind methods put the main video
 * first through setSingleItem and append the challenger videos after it. They then rebuild
 * groupIndexes and groupMap, which every later highlight and strip scroll reads. During a drag,
 * onScrolled turns dx into alpha and progress values for the header transition. At idle,
 * onPageSelected selects the snapped page, starts and logs its video, and the strip and challenger
 * list are aligned to its group.
 */
package com.baidu.rap.app.main.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.ViewIds.Id
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.BattleItemSelectListener
import com.baidu.rap.app.main.adapter.FeedAdapter2
import com.baidu.rap.app.main.adapter.StripAdapter
import com.baidu.rap.app.main.model.StripModel
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.repository.model.BattleListModel
import com.baidu.rap.app.repository.model.BattleRespondModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.VideoPlayActivity
import com.baidu.rap.app.videoplay.adapter.ChallengeAdapter
import com.baidu.rap.app.videoplay.report.ReportApi
import com.baidu.rap.app.videoplay.screen.DensityAdapter
import com.baidu.rap.app.videoplay.view.BattleLogoView
import com.baidu.rap.app.videoplay.view.ChallengeOverView
import com.baidu.rap.app.videoplay.view.RoundChangeView
import com.baidu.rap.app.videoplay.view.RoundRectView
import com.baidu.rap.app.videoplay.view.ScrollAlphaView
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.baidu.rap.infrastructure.utils.ListUtils
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.ugc.utils.DensityUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import common.message.EventData
import common.log.LogJsonBuilder
import common.log.LogParamBuilder
import common.log.UbcHelper
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Feed item for a battle: a horizontal, page-snapping list of battle videos, plus a strip row with
 * one marker per video coloured by group. The same view is rebound for each feed item. The three
 * constructors mirror the standard View constructors, so the layout can be created from code, from
 * XML, or from XML with a default style attribute.
 */
class BattleItemLayout : RelativeLayout, RecyclerView2.OnScrollLeftListener {

    /**
     * 列表滑动监听器
     */
    fun interface ItemSelectListener {
        /**
         * 滑动状态改变的监听器
         *
         * @param position 当前位置
         */
        fun onItemSelected(position: Int)
    }

    private var selectedIndex = 0
    private var stripOffset = 0
    private var isScrolling = false
    private var scrollDistance = 0
    private var battleId: String? = null
    private var contentLayout: ConstraintLayout? = null
    private var scrollAlphaView: ScrollAlphaView? = null
    private var battleRecyclerView: RecyclerView2? = null
    private var stripRecyclerView: RecyclerView? = null
    private var battleAdapter: BattleAdapter? = null
    private var challengeAdapter: ChallengeAdapter? = null
    private var dragStartX = 0
    private var pageOffset = 0
    private var roundChangeView: RoundChangeView? = null
    private var scrollCount = 0
    private var isDragging = false
    private var battleLogoView: BattleLogoView? = null
    private var battleLayoutManager: FixLinearLayoutManager? = null
    private var dragEndX = 0
    private var isFirstLoad = false
    private var flingVelocity = 0
    private var coverImageView: ImageView? = null
    /**
     * The last parsed battle/battlelist response. Each response replaces it, so it describes only
     * the latest page.
     */
    private var battleListModel: BattleListModel? = null
    private var itemWidth = 0
    /**
     * True from the moment a battle-list request is sent until either of its callbacks runs. The
     * load-more check in onScrolled skips while it is set, so repeated scroll frames on the
     * trigger page do not send duplicate requests.
     */
    private var isLoading = false
    private var containerView: View? = null
    private var isStripScrolling = false
    private var challengeRecyclerView: RecyclerView? = null
    private var targetPosition = 0
    private var backgroundDraweeView: SimpleDraweeView? = null
    private var scrollListener: ItemSelectListener? = null
    private var feedItem: FeedMainItemModel? = null
    private var itemCount = 0
    private var feedAdapter: FeedAdapter2? = null
    private var isAutoScroll = false
    private var challengeLayoutManager: LinearLayoutManager? = null
    private var bottomLayout: LinearLayout? = null
    private var isDetached = false
    private var isChallengeScrolling = false
    private var stripScrollX = 0
    private var isRequesting = false
    private var stripAdapter: StripAdapter? = null
    private var groupId: String? = null
    private var pageSource: String? = null
    private var isSwitching = false
    private var challengeIndex = 0
    private var isPageChanged = false
    private var totalScrollX = 0
    private var screenWidth = 0
    private var screenHeight = 0
    private var isLastPage = false
    private var lastScrollX = 0
    private var isFirstPage = false
    private var titleView: TextView? = null
    private var roundIndex = 0
    private var isVisibleToUser = false
    private var snapHelper: PagerSnapHelper? = null
    private var startTime = 0L
    /**
     * The backing value for currentPlayPosition. It stays -1 until a page has been selected, which
     * makes the first idle state run onPageSelected.
     */
    private var currentIndex = -1
    private var pageIndex = 1
    private var hasMore = true
    private var groupPositions = ArrayList<Int>()
    private var groupIndexMap = HashMap<Int, Int>()
    private var lastPosition = -1
    private var battleRound = 1
    private var battleList = ArrayList<BattleListItemModel>()
    private var scrollRatio = 0.69
    private var isFirstShow = true
    private var lastSelectedIndex = -1
    private var lastChallengeIndex = -1
    /**
     * Scale factor from DensityAdapter. It multiplies dp values such as the 80 of the nav bar
     * height and the tip margins.
     */
    private var density: Int = 0
    private var headerView: View? = null
    private var avatarView: SimpleDraweeView? = null
    private var loadingText: TextView? = null
    private var backButton: ImageView? = null
    private var pagerSnapHelper: PagerSnapHelper? = null
    private var recyclerView: RecyclerView2? = null
    private var challengeRecycler: RecyclerView? = null
    private var logoView: BattleLogoView? = null
    private var fixLayoutManager: FixLinearLayoutManager? = null
    /**
     * The entry index passed by the bind methods. onScrollLeft() shows the loading text only when
     * it is 1.
     */
    private var battleIndex2: Int = 1
    /**
     * Position of this item in the outer feed. It is sent as the pos log field and passed to
     * itemSelectListener with every selected page.
     */
    private var mainIndex: Int = 0
    /**
     * Set when a bind starts a battle-list load. onScrollLeft() clears it the first time it shows
     * the loading text, so the text is shown at most once per such bind.
     */
    private var bound: Boolean = false
    /**
     * While false, setChallengeUsers only stores the list in battleItems and leaves the views
     * alone. resetChallengeViews and the main-feed bindBattle set it back to true.
     */
    private var enabled: Boolean = true
    /**
     * True for the main-feed bind and false for detail binds. currentView uses it to pick the
     * stage or detail log mode and to apply the MainActivity pause checks. Touches and clicks on
     * the challenger list also overwrite it.
     */
    private var dragging: Boolean = false
    private var challengeButton: LinearLayout? = null
    /**
     * The nid of the bound main video. Load-more requests ask for the next page of this battle.
     */
    private var currentBattleId: String? = null
    /**
     * Set by resetGroups: true when the logged-in user is the author of the main video. After a
     * login, the battle event is posted only while it is false.
     */
    private var completed: Boolean = false
    /**
     * The fraction of the screen width that updateLayoutMargins gives to the round view.
     */
    private var threshold = 0.69
    private var lastIndex2: Int = -1
    /**
     * The screen width, set in initView. onScrolled divides scroll distances by it, so an alpha of
     * 1 means one full page of travel.
     */
    private var leftOffset: Int = 0
    /**
     * The battle-list page being loaded. Each bind resets it to 1. parseBattleList rebuilds the
     * groups only while it is 1 and appends to them after that.
     */
    private var pageNumber: Int = 1
    /**
     * The jump start point that seekToPoint hands to the first attached video.
     */
    private var lastUpdateTime: Long = 0
    /**
     * The start page of each group, in pager order. After any rebuild, entry 0 is the main video
     * at page 0 with one page, and each challenger starts on the page after the previous group's
     * end. For example, two challengers with 2 and 3 videos give [0, 1, 3].
     */
    private val groupIndexes = arrayListOf<Int>()
    /**
     * The page count of the group that starts at each key from groupIndexes; for the example above
     * it is {0: 1, 1: 2, 3: 3}. It is rebuilt together with groupIndexes, and the scroll handlers
     * read it through pageHeights.
     */
    private val groupMap = hashMapOf<Int, Int>()
    private var navLayout: ConstraintLayout? = null
    /**
     * Challenger entries in group order: battleItems[i - 1] belongs to group i of groupIndexes.
     * The challenger name is picked this way after a group change.
     */
    private val battleItems: ArrayList<BattleListItemModel> = arrayListOf()
    /**
     * Set by the respond-model bindBattle after it jumps to a page. The next drag clears it
     * together with topMargin, so the attaches caused by that jump do not count toward the drag.
     */
    private var autoScroll = false
    private var zoom: Int = 0
    /**
     * Signed horizontal scroll added up since the last reset; it is positive when moving toward
     * later pages. Divided by leftOffset, it gives the transition alpha.
     */
    private var lastPage: Int = 0
    /**
     * The page the pager last settled on. It is set at each idle state and by a challenger click,
     * and the group checks compare the incoming page against it.
     */
    private var itemHeight: Int = 0
    private var title: String? = null
    private var bottomOffset: Int = 0
    /**
     * How far, in pixels, the challenger list has been scrolled along with a page drag. It returns
     * to 0 once the list is snapped to a group. A non-zero value at a second drag triggers that
     * snap.
     */
    private var bottomMargin: Int = 0
    /**
     * Set to 0 when a drag starts and raised at the next idle state, so the strip-alignment block
     * runs once per drag.
     */
    private var scrollOffset: Int = 0
    private var isPlayed: Boolean = false
    /**
     * The snapped page at the start of the current drag. Strip scroll distances are measured from
     * its group.
     */
    private var targetIndex: Int = 0
    private var micAnimationEnabled: Boolean = false
    /**
     * One less than the first non-zero page attached since topMargin was last reset. For example,
     * it is 2 when page 3 attaches. The idle and drag handlers compare scrollPosition with it.
     */
    private var tickCount: Int = 0
    private var isLooping: Boolean = false
    private var isSelected: Boolean = false
    /**
     * The number of drags started since the last idle state. The frame-by-frame header transition
     * runs only while this is at most 1.
     */
    private var scrollIndex: Int = 0
    private var removeFlag: Boolean = false
    private var animating: Boolean = false
    /**
     * Counts attaches of pages other than page 0 since the last reset. The frame-by-frame
     * transition and the author highlight run only while it is at most 1, that is, while a single
     * new page has come in.
     */
    private var topMargin: Int = 0
    private var isBlocked: Boolean = false
    private var isMainHighlighted: Boolean = false
    /**
     * Adapter position of the child attached most recently. During a drag, this is the page coming
     * into view.
     */
    private var scrollPosition: Int = 0
    /**
     * Sent as the pn parameter of battle/battlelist, and each bind resets it to 0. The first load
     * of a bind therefore asks for pn 0 with pageNumber 1, and the first load-more asks for pn 1
     * with pageNumber 2.
     */
    private var playbackRate: Int = 0
    /**
     * How far the challenger list has scrolled since it was last restored. The countdown's
     * onFinish scrolls back by this amount, returning the list to its earlier position.
     */
    private var switching3: Int = 0
    private var scrolling: Boolean = false
    private var logPrePage: Int = 0
    private var isTouching: Boolean = false
    /**
     * Only ever set to false, at the first child attach. The "first" seek and the initial
     * onPageSelected therefore run once per instance, not once per bind.
     */
    private var isFirstAttach: Boolean = true
    /**
     * The page for which the strip was last highlighted during a drag. Keeping it means
     * highlightGroup runs once per newly attached page rather than on every scroll frame.
     */
    private var pendingPage: Int = -1
    private var logPageType: Int = 1
    /**
     * The page selected before the current one, or -1 until the first selection. onPageSelected
     * compares against it to log left or right.
     */
    private var lastIndex: Int = -1
    private var battleIndex: Int = 0
    private var isAnimationDisabled = false
    /**
     * The has_more value of the latest battle list. Only a value of 1 lets onScrolled request
     * another page.
     */
    private var hasMorePages = 0
    /**
     * A map from view id to view, created on first use and filled by findChildView.
     */
    private var cache: HashMap<Int, View?>? = null
    /**
     * The outer feed adapter set by the main-feed bindBattle. It is told about every page
     * selection, together with mainIndex.
     */
    private var itemSelectListener: BattleItemSelectListener? = null
    private var battleTag: String? = null
    private var battleSource: String? = null
    /**
     * Built by the currentView getter from dragging and battleTag. onPageSelected reads
     * currentView before logging, so the logs use a provider that matches the current mode.
     */
    private var logProvider: LogProvider? = null

    /**
     * Touch state of the challenge preview list: the x of the last press, whether the press paused
     * the countdown, whether the user drags the list, whether a tap re-enabled the pager and
     * whether the countdown may hide the gradient; selectedIndexTo is the page a drag started from.
     */
    private var switching2 = 0
    private var paused = false
    private var userDragging = false
    private var scrollEnabled = true
    private var touching3 = false
    private var selectedIndexTo = 0

    /**
     * The challenge list (challengeUserMoreRv), read under this name by the scroll handlers.
     */
    private val previewRecyclerView: RecyclerView?
        get() = challengeRecycler

    /**
     * Video count of each group keyed by its start page, read under this name by the scroll
     * handlers.
     */
    private val pageHeights: HashMap<Int, Int>
        get() = groupMap

    // 2.5 秒倒计时，每秒回调一次
    private val countdownTimer = GradientCountDownTimer(2500L, 1000L)

    /**
     * 获取或设置列表滑动监听器
     */
    var onScrollListener: ItemSelectListener?
        get() = scrollListener
        set(value) {
            scrollListener = value
        }

    /**
     * 获取当前播放位置
     */
    var currentPlayPosition: Int
        get() = currentIndex
        set(value) {
            currentIndex = value
        }

    /**
     * Adapter position of the snapped page, or -1 when no page is snapped.
     */
    private val currentPage: Int
        get() {
            val snapView = pagerSnapHelper?.findSnapView(fixLayoutManager)
            if (snapView != null) {
                return fixLayoutManager!!.getPosition(snapView)
            }
            return -1
        }

    /**
     * 构造函数
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * 构造函数
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    /**
     * 构造函数
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Runs from every constructor, before this view has a size. It inflates the header with a null
     * parent, wires up the pager, strip and challenger lists and their listeners, and adds the
     * header as this view's child.
     */
    @SuppressLint("InflateParams")
    private fun initView(context: Context) {
        density = DensityAdapter.getDensityScale()
        headerView = LayoutInflater.from(context).inflate(R.layout.stage_battle_layout, null)
        backButton = headerView?.findViewById(R.id.imageBack)
        avatarView = headerView?.findViewById(R.id.mainUserLogoView)
        challengeButton = headerView?.findViewById(R.id.noRespondLl)
        loadingText = headerView?.findViewById(R.id.battleLoadingText)
        navLayout = headerView?.findViewById(R.id.battleItemNavLayout)
        // The nav bar height is 80 dp times density plus the status-bar height. The same
        // status-bar height is used as top padding, so the content sits below the status bar. With
        // density 3 and a 72 px status bar, the height is 240 + 72 = 312 px.
        val layoutParams = navLayout?.layoutParams
        if (layoutParams != null) {
            val statusBarHeight = ScreenUtils2.getStatusBarHeight()
            layoutParams.height = (density * 80.0f).toInt() + statusBarHeight
            navLayout?.layoutParams = layoutParams
            navLayout?.setPadding(0, statusBarHeight, 0, 0)
        }
        recyclerView = headerView?.findViewById(R.id.battleItemRecyclerView)
        challengeRecycler = headerView?.findViewById(R.id.challengeUserMoreRv)
        stripRecyclerView = headerView?.findViewById(R.id.stripRv)
        logoView = headerView?.findViewById(R.id.logoIv)
        roundChangeView = headerView?.findViewById(R.id.roundRl)
        scrollAlphaView = headerView?.findViewById(R.id.alphaView)

        fixLayoutManager = FixLinearLayoutManager(context)
        fixLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        fixLayoutManager?.reverseLayout = false
        recyclerView?.layoutManager = fixLayoutManager
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        recyclerView?.onFlingListener = null
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper?.attachToRecyclerView(recyclerView)

        if (context != null) {
            battleAdapter = BattleAdapter(context)
            recyclerView?.adapter = battleAdapter
        }
        recyclerView?.setPagerSnapHelper(pagerSnapHelper)
        // Only the first strip item is inset, by 12 dp from the left; see LeftOffsetDecoration.
        stripRecyclerView?.addItemDecoration(LeftOffsetDecoration())
        // The strip list gets its own horizontal LinearLayoutManager, stored in
        // challengeLayoutManager.
        challengeLayoutManager = LinearLayoutManager(context)
        challengeLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        stripRecyclerView?.layoutManager = challengeLayoutManager
        if (context != null) {
            stripAdapter = StripAdapter(context)
            stripRecyclerView?.adapter = stripAdapter
            challengeAdapter = ChallengeAdapter(context)
            challengeRecycler?.adapter = challengeAdapter
        }
        leftOffset = DensityUtils.getScreenWidth()
        // updateLayoutMargins reads avatarView.width, which is 0 until a layout pass has run.
        // Posting defers that read to a later main-thread turn.
        avatarView?.post(object : Runnable {
            override fun run() {
                updateLayoutMargins()
            }
        })
        // The listeners are registered once, and later binds reuse them. For that reason they read
        // the fields at event time rather than values captured here.
        bindScrollListeners()
        addView(headerView)
    }

    /**
     * Adds a 12 dp left offset before the strip's first item only. All other items get no offset.
     */
    inner class LeftOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            if (pos == 0) {
                outRect.left = ScreenUtils2.dp2px(context, 12F)
            }
        }
    }

    /**
     * Sizes the round view to 69 % of the screen width minus 4 px and places the challenger list
     * from that width and the avatar's width. With a 1080 px screen and a 126 px avatar, 1080 ×
     * 0.69 − 4 = 741.2, so the round view is 741 px wide and the list's left margin is 741.2 − 360
     * + 54 = 435 px. Each pixel the avatar falls short of 126 adds 2 px to the margin.
     */
    private fun updateLayoutMargins() {
        val roundRlLength = DensityUtils.getScreenWidth() * threshold - 4
        val roundLayoutParams = roundChangeView?.layoutParams
        if (roundLayoutParams != null) {
            roundLayoutParams.width = roundRlLength.toInt()
        }
        roundChangeView?.layoutParams = roundLayoutParams
        val avatarOffset = 126f - avatarView?.width!!
        DensityUtils.dp2px(145f)
        val lftDefault = roundRlLength - 360 + 54 + avatarOffset * 2

        // The challenger list's params must be ConstraintLayout.LayoutParams, or this cast throws.
        val challengeRcvLayoutParams = challengeRecycler?.layoutParams as ConstraintLayout.LayoutParams
        challengeRcvLayoutParams.leftMargin = lftDefault.toInt()
        challengeRecycler?.layoutParams = challengeRcvLayoutParams
    }

    /**
     * Sets the no-respond tip and completed. When the logged-in user is the author of the main
     * video, it shows the wait tip and sets true. Otherwise, including when logged out, it shows
     * the click tip and sets false. It does nothing while no feed item is bound.
     */
    private fun resetGroups() {
        if (feedItem == null) {
            return
        }
        if (SapiLoginHelper.isLoggedIn()) {
            val uk = feedItem?.author_info?.uk
            if (uk == UserEntity.get().uk) {
                (findChildView(Id.noRespondTv) as TextView).text = resources.getText(R.string.battle_wait_tip)
                completed = true
            } else {
                (findChildView(Id.noRespondTv) as TextView).text = resources.getText(R.string.battle_click_tip)
                completed = false
            }
        } else {
            (findChildView(Id.noRespondTv) as TextView).text = resources.getText(R.string.battle_click_tip)
            completed = false
        }
    }

    /**
     * Binds a main-feed item, reusing this view. It clears both adapters, puts the main video
     * first, and then either builds the groups from the item's cached battleListModel or, when
     * there is none, requests page 1 of the battle list. resetState runs and enabled is set true
     * before any challenger list arrives, so the header transitions start from a clean state.
     */
    fun bindBattle(
        feedItem: FeedMainItemModel,
        pos: Int,
        lastPos: Int,
        pos2: Int,
        mainAdapter: FeedAdapter2,
        battleTag: String? = null,
        battleSource: String? = null
    ) {
        recyclerView?.setMainFeed(true)
        // A main-feed bind sets dragging to true; currentView then uses the stage log mode and
        // applies MainActivity's pause checks.
        dragging = true
        enabled = true
        mainIndex = pos2
        this.battleTag = battleTag
        this.battleSource = battleSource
        lastIndex2 = lastPos
        itemSelectListener = mainAdapter
        resetState()
        backButton?.visibility = View.GONE
        logoView?.changeMoveScale(false)
        battleIndex2 = pos
        // A fresh bind always starts from list page 1 and pn 0.
        pageNumber = 1
        playbackRate = 0
        val adapter = battleAdapter
        if (adapter != null && adapter.itemCount > 0) {
            adapter.clearData()
        }
        val strip = stripAdapter
        if (strip != null && strip.itemCount > 0) {
            strip.clear()
        }
        battleAdapter?.setFeedPos(pos2)
        this.feedItem = feedItem
        resetGroups()
        battleAdapter?.setSecondActivity(false)
        battleAdapter?.setSingleItem(feedItem)
        currentBattleId = feedItem.nid
        avatarView?.setImageURI(feedItem.author_info.avatar)
        (findChildView(Id.mainUserNameTv) as TextView).text = feedItem.author_info.name
        (findChildView(Id.battleMainNameTv) as TextView).text = feedItem.author_info.name

        val micAnimation = findChildView(Id.mainMicAnimation) as LottieAnimationView
        playMicAnimation(micAnimation)
        // Without a cached list, parseBattleList builds the groups later. bound lets
        // onScrollLeft() show the loading text while that request is out.
        if (feedItem.battleListModel == null) {
            bound = true
            loadBattleList(feedItem.nid)
        } else {
            bound = false
            val battleListModel = feedItem.battleListModel
            // The has_more value of the cached list decides whether scrolling near the end may
            // request more.
            hasMorePages = battleListModel?.has_more ?: 0
            if (battleListModel != null && !battleListModel.list.isNullOrEmpty()) {
                setChallengeUsers(battleListModel.list)
            }
            val list = feedItem.battleListModel?.list
            if (list != null && list.size != 0) {
                stripRecyclerView?.visibility = View.VISIBLE
                findChildView(Id.stripSeatView).visibility = View.GONE
                val strips = arrayListOf<StripModel>()
                // Strip 0 is the white marker for the main video.
                strips.add(StripModel(getGroupColor(0), true))
                // groupMap maps the first strip index of each group to the group's video count
                groupIndexes.clear()
                groupMap.clear()
                groupIndexes.add(0)
                groupMap[0] = 1
                if (groupIndexes.size > 0) {
                    for (i in 0 until list.size) {
                        val v = list[i]
                        // A challenger without videos gets no pages, strips or group here, so
                        // group numbers count only challengers that have videos.
                        if (v.video_list == null || v.video_list?.size == 0) {
                            continue
                        }

                        val playLists = v.video_list
                        if (playLists == null || playLists.size <= 0) {
                            continue
                        }

                        battleAdapter?.appendData(playLists)
                        // One strip per getVideo_num(). The colour comes from the group's index in
                        // groupIndexes, as for its round view.
                        for (k in 0 until v.video_num) {
                            strips.add(StripModel(getGroupColor(groupIndexes.size), false))
                        }
                        // The new group starts right after the previous group's last page, at the
                        // previous start plus its page count. A first challenger with 2 videos
                        // starts at 0 + 1 = 1, and the next one starts at 1 + 2 = 3.
                        val last = groupIndexes[groupIndexes.size - 1]
                        val lastSize = groupMap[last]
                        val lastIndex = last + lastSize!!
                        groupIndexes.add(lastIndex)
                        groupMap[lastIndex] = v.video_num
                    }
                }
                if (strips.size > 0) {
                    stripAdapter?.appendStrips(strips)
                }
                mainAdapter.getBattleType(pos2)
            } else {
                // With no challengers, the strip keeps its space but is hidden, and the
                // placeholder is shown in its place.
                stripRecyclerView?.visibility = View.INVISIBLE
                findChildView(Id.stripSeatView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores the start point for the first attached video's seek. Call it before the first child
     * attaches.
     */
    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    /**
     * Binds a main video opened on the detail screen. It clears both adapters, shows the back
     * button and requests page 1 of the battle list for feed.nid, without using any cached list.
     * Unlike the main-feed bind, it does not reset enabled or the scroll bookkeeping.
     */
    fun bindMainFeed(feed: FeedMainItemModel, enterIndex: Int, tag: String?, source: String?) {
        battleTag = tag
        battleSource = source
        recyclerView?.setMainFeed(false)
        dragging = false
        backButton?.visibility = View.VISIBLE
        logoView?.changeMoveScale(true)
        battleIndex2 = enterIndex
        pageNumber = 1
        playbackRate = 0

        val battleAdapterValue = battleAdapter
        if (battleAdapterValue != null && battleAdapterValue.itemCount > 0) {
            battleAdapterValue.clearData()
        }
        val stripAdapterValue = stripAdapter
        if (stripAdapterValue != null && stripAdapterValue.itemCount > 0) {
            stripAdapterValue.clear()
        }

        feedItem = feed
        resetGroups()

        battleAdapter?.setSecondActivity(true)
        battleAdapter?.setSingleItem(feed)

        currentBattleId = feed.nid
        bound = true

        loadBattleList(feed.nid)

        avatarView?.setImageURI(feed.author_info.avatar)

        val mainNameView = findChildView(Id.mainUserNameTv) as TextView
        mainNameView.text = feed.author_info.name

        val micNameView = findChildView(Id.battleMainNameTv) as TextView
        micNameView.text = feed.author_info.name
    }

    /**
     * 绑定对战数据：主视频、挑战视频列表、分组条和挑战者信息
     */
    fun bindBattle(feed: BattleRespondModel?, nid: String?, enterIndex: Int, isMain: Boolean, tag: String?, source: String?) {
        battleTag = tag
        battleSource = source
        recyclerView?.setMainFeed(false)
        feedItem = feed?.main_video
        recyclerView?.setMainFeed(isMain)
        dragging = isMain
        if (isMain) {
            backButton?.visibility = View.GONE
            logoView?.changeMoveScale(false)
        } else {
            backButton?.visibility = View.VISIBLE
            logoView?.changeMoveScale(true)
        }
        battleIndex2 = enterIndex

        // feedItem was already set above, so a null main video leaves feedItem null and returns
        // with the adapters untouched.
        if (feed == null || feed.main_video == null) {
            return
        }

        val mgr = battleAdapter
        mgr?.setSingleItem(feed.main_video)

        // A missing group video list stops the bind here, after the main video is placed, so no
        // strips or challenger views are set up.
        val videoList = feed.group_info.video_list ?: return

        battleAdapter?.setSecondActivity(true)
        battleAdapter?.appendData(videoList)

        val count = videoList.size
        var i = 0
        while (i < count) {
            val videoFeed = videoList[i]
            val videoNid = videoFeed.nid

            // Group video i sits on page i + 1, because page 0 holds the main video, and the bound
            // check keeps that page inside the adapter. For example, a nid that matches index 2
            // makes the pager jump to page 3.
            if (TextUtils.equals(nid, videoNid) && battleAdapter != null && i + 1 < battleAdapter?.itemCount!!) {
                val position = i

                // The jump and the play position are set 100 ms later on the main thread rather
                // than at once.
                MainThreadRunner
                    .runOnMainThreadDelayed(object : Runnable {
                        override fun run() {
                            this@BattleItemLayout.recyclerView?.scrollToPosition(position + 1)
                            this@BattleItemLayout.currentPlayPosition = position + 1
                            this@BattleItemLayout.battleAdapter?.setCurrentPlayPosition(position + 1)
                        }
                    }, 100L)
                break
            }
            i = i + 1
        }

        setStripData(feed.group_info.video_list, feed.group_info.video_num, nid)

        avatarView?.setImageURI(feed.main_video.author_info.avatar)

        val mainNameView = findChildView(Id.mainUserNameTv) as TextView
        mainNameView.text = feed.main_video.author_info.name

        val micNameView = findChildView(Id.battleMainNameTv) as TextView
        micNameView.text = feed.main_video.author_info.name

        val animView = findChildView(Id.mainMicAnimation) as LottieAnimationView
        playMicAnimation(animView)

        val challengeList = arrayListOf<BattleListItemModel>()
        challengeList.add(feed.group_info)
        setChallengeUsers(challengeList)

        // The header opens in challenger mode for group 1, the only group here, with the round
        // view at full length in group 1's colour.
        setDisplayMode(1)

        roundChangeView?.loadMaxView(getGroupColor(1))

        scrollAlphaView?.scrollAlphaType = getAlphaType(roundChangeView?.topColor()!!)

        scrollAlphaView?.changeBg()
        // With enabled now false, the repeated setChallengeUsers only refreshes battleItems.
        // autoScroll makes the next drag clear topMargin, which the delayed jump's attaches may
        // have raised.
        enabled = false
        autoScroll = true
        setChallengeUsers(challengeList)
    }

    /**
     * Binds a feed item that opens on a challenger video. With a cached respond model it binds at
     * once. Otherwise it requests battle/groupinfo for nid, or for an empty string when nid is
     * null, and applyBattleDetail binds the response.
     */
    fun bindFeedItem(feed: FeedMainItemModel, nid: String?, enterIndex: Int, isMain: Boolean, tag: String?, source: String?) {
        battleTag = tag
        battleSource = source
        recyclerView?.setMainFeed(true)
        battleAdapter?.setSecondActivity(false)
        recyclerView?.setMainFeed(isMain)
        battleIndex2 = enterIndex

        if (feed.battleRespondModel == null) {
            bindSingleVideo(nid ?: "")
        } else {
            bindBattle(feed.battleRespondModel, nid, enterIndex, isMain, tag, source)
        }
    }

    /**
     * 设置挑战者信息
     */
    fun setChallengeUsers(items: ArrayList<BattleListItemModel>?) {
        // Empty or null input clears the stored challengers and returns the header to main mode
        // with the challenge button showing.
        if (items == null || items.size < 1) {
            battleItems.clear()
            challengeButton?.visibility = View.VISIBLE
            val tipLayout =
                findChildView(Id.challengeTipLl) as LinearLayout
            tipLayout.visibility = View.GONE

            val moreView = findChildView(Id.challengeUserMoreView) as ChallengeOverView?
            moreView?.visibility = View.GONE
            resetChallengeViews()
            return
        }

        challengeButton?.visibility = View.GONE
        battleItems.clear()
        battleItems.addAll(items)
        // The views are rebuilt only while enabled; otherwise the list is just stored.
        if (enabled) {
            resetChallengeViews()
            if (items.size == 1) {
                val countView = findChildView(Id.challengeNumTv) as TextView
                countView.text = items[0].user_info.nick_name
            } else {
                // Two or more challengers show the count followed by 人 instead of a name, for
                // example 3人.
                val countView = findChildView(Id.challengeNumTv) as TextView
                countView.text = items.size.toString() + "人"
            }

            val moreView = findChildView(Id.challengeUserMoreView) as ChallengeOverView?
            moreView?.loadData(items, dragging)
            challengeAdapter?.replaceItems(items)

            val tipLayout =
                findChildView(Id.challengeTipLl) as LinearLayout
            val layoutParams = tipLayout.layoutParams
            val lp = ConstraintLayout.LayoutParams(layoutParams)

            // The tip's right margin grows with the count: 64, 68 or 85 dp for one, two, or three
            // or more challengers. At density 3 that is 192, 204 or 255 px.
            if (items.size == 1) {
                lp.rightMargin = (density * 64f).toInt()
            } else if (items.size == 2) {
                lp.rightMargin = (density * 68f).toInt()
            } else {
                lp.rightMargin = (density * 85f).toInt()
            }

            // The new ConstraintLayout.LayoutParams keeps the old size. It is pinned to the
            // parent's right edge (0 is ConstraintLayout's parent id), and its top is pinned to
            // mainTipLl.
            lp.rightToRight = 0
            lp.topToTop = R.id.mainTipLl

            val layout =
                findChildView(Id.challengeTipLl) as LinearLayout
            layout.layoutParams = lp

            val nameView = findChildView(Id.battleChallengNameTv) as TextView
            nameView.text = items[0].user_info.nick_name
        }
    }

    /**
     * 设置分组数据
     */
    private fun setStripData(
        videoList: ArrayList<FeedMainItemModel>?,
        videoNum: Int,
        nid: String?
    ) {
        // Builds a single group after the main video. Strip 0 is white, followed by videoNum
        // strips in group 1's colour, and the groups become [0, 1] with {0: 1, 1: videoNum}. The
        // strips are appended to whatever the strip adapter already holds.
        val stripModels = ArrayList<StripModel>()

        stripModels.add(StripModel(getGroupColor(0), true))
        groupIndexes.clear()
        groupMap.clear()
        groupIndexes.add(0)
        groupMap[0] = 1

        var i = 0
        while (i < videoNum) {
            stripModels.add(StripModel(getGroupColor(1), false))
            i++
        }

        val lastIndex = groupIndexes[groupIndexes.size - 1]
        val lastValue = groupMap[lastIndex]!!
        groupIndexes.add(lastIndex + lastValue)
        groupMap[lastIndex + lastValue] = videoNum

        stripAdapter?.appendStrips(stripModels)

        // Strips and groups are built even when the video list is empty; only the strip scroll
        // below needs the list.
        if (videoList == null || videoList.size == 0) {
            return
        }

        val size = videoList.size
        i = 0
        while (i < size) {
            val battleItem = videoList[i]
            val playInfo = battleItem.play_info
            val videoNid = playInfo?.nid ?: ""

            // The match is made on play_info.nid. A match at index 2 targets page 3.
            if (TextUtils.equals(videoNid, nid)) {
                val position = i

                // After 100 ms, scrolls the strip by one strip width and highlights the matched
                // page's group, passing the page as both the current and the previous page.
                MainThreadRunner
                    .runOnMainThreadDelayed(object : Runnable {
                        override fun run() {
                            if (stripAdapter != null) {
                                val itemWidth = stripAdapter!!.itemWidth
                                val page = position + 1
                                stripRecyclerView?.smoothScrollBy(itemWidth, 0)

                                stripAdapter?.highlightGroup(
                                    page,
                                    groupIndexes,
                                    pageHeights,
                                    page,
                                    page
                                )
                            }
                        }
                    }, 100L)
                break
            }
            i++
        }
    }

    /**
     * 设置挑战者导航栏是否隐藏
     */
    fun setNavHidden(hidden: Boolean) {
        if (hidden) {
            val view = findChildView(Id.battleItemNavLayout) as ConstraintLayout?
            view?.visibility = View.GONE
            fixLayoutManager?.setScrollEnabled(false)
        } else {
            val view = findChildView(Id.battleItemNavLayout) as ConstraintLayout?
            view?.visibility = View.VISIBLE
            fixLayoutManager?.setScrollEnabled(true)
        }
    }

    /**
     * 设置 Logo 视图的边距和大小
     */
    private fun updateLogoLayout(right: Int, bottom: Int, logoSize: Int) {
        val layoutParams = logoView?.layoutParams
        // The logo gets fresh ConstraintLayout.LayoutParams copied from its current ones and
        // pinned to the parent's left, right and bottom. The margins below then position it, and
        // logoSize makes it square.
        val lp = ConstraintLayout.LayoutParams(layoutParams)
        lp.leftToLeft = 0
        lp.rightToRight = 0
        lp.bottomToBottom = 0
        lp.rightMargin = right
        lp.bottomMargin = bottom
        lp.height = logoSize
        lp.width = logoSize

        logoView?.layoutParams = lp
    }

    /**
     * 根据页面索引找到所属分组索引
     * @param pageIndex 页面索引（0-based）
     * @return 分组索引，如果找不到返回0
     */
    private fun findGroupIndex(pageIndex: Int): Int {
        if (groupIndexes.isEmpty()) {
            return 0
        }

        // The result is the group's position in groupIndexes minus one, which is a zero-based
        // challenger index, with -1 for page 0. With [0, 1, 3]: page 0 gives -1, pages 1 and 2
        // give 0, page 3 gives 1, and any page past 3 gives 1 through the else branch. Callers add
        // 1 to get the group number for doBatchViews and setDisplayMode, or use the result
        // directly as the challenger list position.
        val groupIndex: Int
        // 边界检查
        if (pageIndex <= groupIndexes[groupIndexes.size - 1]) {
            var found = 0
            for (i in groupIndexes.indices) {
                val groupStart = groupIndexes[i]

                if (pageIndex == groupStart) {
                    found = i - 1
                    break
                }

                if (pageIndex < groupStart) {
                    found = i - 2
                    break
                }
            }
            groupIndex = found
        } else {
            groupIndex = groupIndexes.size - 1 - 1
        }

        // Only a negative pageIndex gets below -1: it is smaller than the first start, 0, which
        // yields -2. That case is reported as 0.
        if (groupIndex < -1) {
            return 0
        }
        return groupIndex
    }

    /**
     * Registers the pager's scroll-left, scroll and child-attach listeners, the challenger list's
     * touch, click and scroll listeners, and the clicks on the avatar, back and challenge buttons.
     * They all share the bookkeeping fields, so the order of events matters: drag start, child
     * attaches, scroll frames, then idle.
     */
    private fun bindScrollListeners() {
        recyclerView?.setOnScrollLeftListener(this)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                isFirstLoad = dx <= 0
                // position is the snapped page, or -1 mid-scroll when nothing is snapped. The
                // outer listener receives it on every scroll frame.
                val position = currentPage
                val adapter = battleAdapter
                if (adapter != null) {
                    onScrollListener?.onItemSelected(position)
                    // load the next page when the third-to-last item is reached
                    if (position != 0 &&
                        position == adapter.itemCount - 3
                        && dx > 0 && hasMorePages == 1 && !isRequesting && !TextUtils.isEmpty(currentBattleId)
                    ) {
                        // currentBattleId!! holds because TextUtils.isEmpty treats null as empty.
                        // playbackRate counts how many times this trigger fired.
                        playbackRate = playbackRate + 1
                        // With 10 pages loaded, the request fires when page 7 is snapped while
                        // moving right. isRequesting then stops later frames on page 7 from firing
                        // again until the response or the failure arrives.
                        pageNumber = pageNumber + 1
                        loadBattleList(currentBattleId!!)
                    }
                }
                // Everything below drives the challenger transitions and is skipped while there
                // are no challengers.
                if (battleItems.isNullOrEmpty()) {
                    return
                }
                if (isVisibleToUser) {
                    countdownTimer.onFinish()
                    countdownTimer.cancel()
                }
                // lastPage adds up signed dx since the last reset. alpha is that total over the
                // screen width, and progress is this frame's share of it. On a 1080 px screen, 540
                // px of rightward travel gives alpha 0.5, and a 27 px frame gives progress 0.025.
                lastPage += dx
                val alpha = lastPage.toFloat() / leftOffset
                val progress = dx.toFloat() / leftOffset
                // The frame-by-frame transition runs only during a single drag (scrollIndex ≤ 1),
                // while at most one new non-zero page has attached (topMargin ≤ 1), and once the
                // pager has actually moved.
                if (scrollIndex <= 1 && topMargin <= 1 && abs(lastPage) > 0) {
                    // Highlights the strip once for each incoming page rather than on every frame.
                    if (pendingPage != scrollPosition) {
                        stripAdapter?.highlightGroup(
                            scrollPosition,
                            groupIndexes,
                            pageHeights,
                            scrollPosition,
                            itemHeight
                        )
                        pendingPage = scrollPosition
                    }
                    // Page 1 coming in means leaving the main video. The logo shrinks with alpha,
                    // the main logo and name fade in with alpha, and the tips and the mic icon
                    // fade out with 1 − alpha. At alpha 0.3, for example, the name is at 0.3 and
                    // the tips are at 0.7.
                    if (scrollPosition == 1 && bottomOffset == 0 && !isSelected) {
                        val marginRight = logoView?.changeMinMarginRight(alpha)!!
                        val marginBottom = logoView?.changeMinMarginBottom(alpha)!!
                        val length = logoView?.changeMinLength(alpha)!!
                        updateLogoLayout(marginRight, marginBottom, length)
                        (findChildView(Id.challengeUserMoreView) as ChallengeOverView).changeBigParams(
                            battleItems.size,
                            alpha
                        )
                        // With isPlayed set, the mic animation stays up while less than half a
                        // screen width has been travelled. Otherwise the static mic icon is shown.
                        if (isPlayed && abs(lastPage) < leftOffset / 2) {
                            micAnimationEnabled = true
                            (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                VISIBLE
                            (findChildView(Id.mainMicIv) as ImageView).visibility = INVISIBLE
                        } else {
                            micAnimationEnabled = false
                            (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                GONE
                            (findChildView(Id.mainMicIv) as ImageView).visibility = VISIBLE
                        }
                        (findChildView(Id.mainLogoIv) as ImageView).visibility = VISIBLE
                        (findChildView(Id.mainLogoIv) as ImageView).alpha = alpha
                        (findChildView(Id.battleMainNameTv) as TextView).visibility = VISIBLE
                        (findChildView(Id.battleMainNameTv) as TextView).alpha = alpha
                        (findChildView(Id.mainTipLl) as LinearLayout).alpha = 1 - alpha
                        (findChildView(Id.challengeTipLl) as LinearLayout).alpha = 1 - alpha
                        (findChildView(Id.mainMicIv) as ImageView).alpha = 1 - alpha
                    } else if (scrollPosition == 0 && bottomOffset == 1 && !isLooping) {
                        // The reverse transition toward page 0 uses |alpha|, because lastPage is
                        // negative when moving left. The logo grows back, and the names fade with
                        // 1 − |alpha| while the tips fade in with |alpha|.
                        val marginRight = logoView?.changeMaxMarginRight(abs(alpha))!!
                        val marginBottom = logoView?.changeMaxMarginBottom(abs(alpha))!!
                        val length = logoView?.changeMaxLength(abs(alpha))!!
                        updateLogoLayout(marginRight, marginBottom, length)
                        (findChildView(Id.challengeUserMoreView) as ChallengeOverView).changeSmallParams(
                            battleItems.size,
                            abs(alpha)
                        )
                        if (isPlayed && abs(lastPage) < leftOffset / 2) {
                            micAnimationEnabled = false
                            challengeAdapter?.updateItemState(1, true, true)
                            (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                GONE
                            (findChildView(Id.mainMicIv) as ImageView).visibility = INVISIBLE
                            (findChildView(Id.mainLogoIv) as ImageView).alpha = 1f
                            (findChildView(Id.battleMainNameTv) as TextView).alpha = 1f
                            (findChildView(Id.battleChallengNameTv) as TextView).alpha = 1f
                            (findChildView(Id.mainTipLl) as LinearLayout).visibility = VISIBLE
                            (findChildView(Id.challengeTipLl) as LinearLayout).visibility = VISIBLE
                            (findChildView(Id.mainTipLl) as LinearLayout).alpha = 0f
                            (findChildView(Id.challengeTipLl) as LinearLayout).alpha = 0f
                            (findChildView(Id.mainMicIv) as ImageView).alpha = 1f
                        } else {
                            micAnimationEnabled = true
                            (findChildView(Id.challengeUserMoreView) as ChallengeOverView).visibility =
                                VISIBLE
                            previewRecyclerView?.visibility = GONE
                            (findChildView(Id.mainMicIv) as ImageView).visibility = VISIBLE
                            (findChildView(Id.mainLogoIv) as ImageView).alpha =
                                1f - abs(alpha)
                            (findChildView(Id.battleMainNameTv) as TextView).alpha =
                                1f - abs(alpha)
                            (findChildView(Id.battleChallengNameTv) as TextView).alpha =
                                1f - abs(alpha)
                            (findChildView(Id.mainTipLl) as LinearLayout).visibility = VISIBLE
                            (findChildView(Id.challengeTipLl) as LinearLayout).visibility = VISIBLE
                            (findChildView(Id.mainTipLl) as LinearLayout).alpha = abs(alpha)
                            (findChildView(Id.challengeTipLl) as LinearLayout).alpha = abs(alpha)
                            (findChildView(Id.mainMicIv) as ImageView).alpha = abs(alpha)
                        }
                    }
                    // After travelling more than RoundRectView.scale of a screen width to the
                    // right, or on any leftward total, the round view is shown and advanced at
                    // group boundaries.
                    if (lastPage > leftOffset * RoundRectView.scale || lastPage < 0) {
                        roundChangeView?.showView()
                        val roundWidth = roundChangeView?.width
                        // Without groups there is no boundary to advance the round view to.
                        if (groupIndexes.size == 0) {
                            return
                        }
                        val size = groupIndexes.size
                        for (index in 0 until size) {
                            // This case is a page that starts a group after the main one and lies
                            // beyond the last settled page, so the drag is entering a new group.
                            // On rightward frames the round view grows by its width times this
                            // frame's progress. The alpha overlay stays hidden while |alpha| is
                            // under 0.5 and is shown from there on.
                            if (scrollPosition == groupIndexes[index] && index > 0 && scrollPosition > itemHeight) {
                                scrollAlphaView?.scrollAlphaType = getAlphaType(
                                        roundChangeView?.topColor()!!
                                    )
                                if (progress > 0) {
                                    roundChangeView?.setProgress(roundWidth!! * progress)
                                }
                                if (abs(alpha) < 0.5) {
                                    if (scrollAlphaView?.visibility == VISIBLE) {
                                        scrollAlphaView?.visibility = GONE
                                    }
                                } else {
                                    scrollAlphaView?.visibility = VISIBLE
                                    scrollAlphaView?.changeAlphaBg()
                                }
                                // Except when entering group 1, the challenger list scrolls along
                                // by its item width times progress; for example, 200 px × 0.025 =
                                // 5 px. bottomMargin keeps the running total, so a second drag or
                                // the idle state can snap the list back.
                                if (scrollPosition != 1) {
                                    val adapter1 = challengeAdapter
                                    if (adapter1 != null) {
                                        val itemWidth = adapter1.itemWidth
                                        val margin = bottomMargin
                                        val offset = (itemWidth * progress).toInt()
                                        bottomMargin = margin + offset
                                        previewRecyclerView?.scrollBy(offset, 0)
                                        return
                                    }
                                }
                                return
                            }
                            // This case is the last page before a group start that lies before the
                            // last settled page, so the drag is leaving a group backwards. The
                            // same progress and list tracking apply, and the overlay uses the
                            // round view's second colour.
                            if (scrollPosition == groupIndexes[index] - 1 && scrollPosition < itemHeight) {
                                roundChangeView?.setProgress(roundWidth!! * progress)
                                if (abs(alpha) < 0.5) {
                                    if (scrollAlphaView?.visibility == VISIBLE && scrollPosition == 0) {
                                        scrollAlphaView?.visibility = GONE
                                    }
                                    scrollAlphaView?.changeAlphaBg()
                                } else if (scrollPosition != 0) {
                                    scrollAlphaView?.scrollAlphaType = getAlphaType(
                                            roundChangeView?.secondColor()!!
                                        )
                                    scrollAlphaView?.visibility = VISIBLE
                                    scrollAlphaView?.changeAlphaBg()
                                }
                                if (scrollPosition != 0) {
                                    val adapter1 = challengeAdapter
                                    if (adapter1 != null) {
                                        val itemWidth = adapter1.itemWidth
                                        val margin = bottomMargin
                                        val offset = (itemWidth * progress).toInt()
                                        bottomMargin = margin + offset
                                        previewRecyclerView?.scrollBy(offset, 0)
                                        return
                                    }
                                }
                                return
                            }
                        }
                        // Once past the round-view threshold, nothing else runs after the group
                        // loop.
                        return
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When the pager settles, the snapped page becomes itemHeight. If the page
                        // changed, or no page was selected yet, it is marked for a "second" jump
                        // and selected, which starts its video and sends the read and show logs.
                        val position = currentPage
                        itemHeight = position
                        if (battleAdapter != null) {
                            if (currentPlayPosition == -1 || currentPlayPosition != -1 && currentPlayPosition != position) {
                                seekToPoint(System.currentTimeMillis(), "second", position)
                                onPageSelected(position, false)
                            }
                            currentPlayPosition = position
                        }
                        if (battleItems.isNullOrEmpty()) {
                            return
                        }
                        // On a single-drag settle, the transition that was driven frame by frame
                        // is completed here.
                        if (scrollIndex <= 1 && topMargin <= 1) {
                            topMargin = 0
                            if (itemHeight == bottomOffset && groupIndexes.size > 1) {
                                if (isPlayed) {
                                    stripAdapter?.highlightGroup(
                                        itemHeight,
                                        groupIndexes,
                                        pageHeights,
                                        scrollPosition,
                                        itemHeight
                                    )
                                    pendingPage = -1
                                }
                                if (isPlayed) {
                                    if (removeFlag) {
                                        roundChangeView?.removeView()
                                    } else {
                                        roundChangeView?.setMaxProgress()
                                    }
                                    animating = false
                                }
                                // findGroupIndex returns the challenger index, so adding 1 gives
                                // the group whose round views are drawn. With groups [0, 1, 3],
                                // page 4 gives 1, so group 2 is drawn.
                                val page = findGroupIndex(itemHeight)
                                roundChangeView?.doBatchViews(page + 1)
                                scrollAlphaView?.scrollAlphaType = getAlphaType(
                                        roundChangeView?.topColor()!!
                                    )
                                scrollAlphaView?.changeBg()
                                if (itemHeight > 0) {
                                    scrollAlphaView?.visibility = VISIBLE
                                    if (itemHeight == 1) {
                                        setDisplayMode(1)
                                    }
                                }
                                // matchIndex is the last group whose range [start, start + count]
                                // contains the page. The end is inclusive, so a page on a boundary
                                // matches the later group. With [0, 1, 3] and {0: 1, 1: 2, 3: 3},
                                // page 3 gives 2 and page 1 gives 1.
                                var matchIndex = 0
                                val size = groupIndexes.size
                                for (i in 0 until size) {
                                    if (itemHeight >= groupIndexes[i]) {
                                        if (itemHeight <= groupIndexes[i] + pageHeights[groupIndexes[i]]!!) {
                                            matchIndex = i
                                        }
                                    }
                                }
                                val feedItemFromIndex = battleAdapter?.getItem(itemHeight)
                                if (feedItemFromIndex != null) {
                                    isMainHighlighted = challengeAdapter?.highlightAuthorItem(
                                        matchIndex,
                                        feedItemFromIndex,
                                        true
                                    )!!
                                    // The mic animation is hidden only when the author item was
                                    // not highlighted and the page is outside the main group.
                                    if (!isMainHighlighted && matchIndex != 0) {
                                        (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                            GONE
                                    } else {
                                        (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                            VISIBLE
                                        playMicAnimation(findChildView(Id.mainMicAnimation) as LottieAnimationView)
                                    }
                                }
                                if (isPlayed) {
                                    val itemPage = findGroupIndex(itemHeight)
                                    (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                        itemPage,
                                        0
                                    )
                                }
                                bottomMargin = 0
                            } else {
                                animating = false
                                if (groupIndexes.size > 0) {
                                    val size = groupIndexes.size
                                    for (i in 0 until size) {
                                        // The pager settled on the first page of group i (i > 0)
                                        // after the incoming page went past tickCount. The round
                                        // view is completed; group 1 switches the header to
                                        // challenger mode, while later groups move the challenger
                                        // list to that group; the name then shows battleItems[i -
                                        // 1].
                                        if (position == groupIndexes[i] && i > 0 && scrollPosition > tickCount) {
                                            roundChangeView?.setMaxProgress()
                                            scrollAlphaView?.changeBg()
                                            if (i == 1) {
                                                setDisplayMode(i)
                                            } else {
                                                val page = findGroupIndex(itemHeight)
                                                (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                                    page,
                                                    0
                                                )
                                            }
                                            bottomMargin = 0
                                            if (!battleItems.isNullOrEmpty() && i <= battleItems.size && i != 0) {
                                                (findChildView(Id.battleChallengNameTv) as TextView).text =
                                                    battleItems[i - 1].user_info.nick_name
                                            }
                                            break
                                        } else if (position + 1 == groupIndexes[i] && scrollPosition < tickCount) {
                                            // The pager settled on the last page before group i,
                                            // with the incoming page below tickCount. Group 1
                                            // returns the header to main mode, while later groups
                                            // move the list and round views to the previous group;
                                            // the name then shows battleItems[i - 2].
                                            if (i == 1) {
                                                resetChallengeViews()
                                            } else {
                                                val page = findGroupIndex(itemHeight)
                                                (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                                    page,
                                                    0
                                                )
                                                roundChangeView?.doBatchViews(page + 1)
                                                scrollAlphaView?.scrollAlphaType = getAlphaType(
                                                        roundChangeView?.topColor()!!
                                                    )
                                                scrollAlphaView?.changeBg()
                                            }
                                            bottomMargin = 0
                                            if (scrollPosition != 0) {
                                                if (!battleItems.isNullOrEmpty() && i <= battleItems.size && i >= 2) {
                                                    (findChildView(Id.battleChallengNameTv) as TextView).text =
                                                        battleItems[i - 2].user_info.nick_name
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs once per drag, because scrollOffset was zeroed when the drag
                            // started. The strip scrolls by the page counts of every group between
                            // the two group positions, times the strip width. With {0: 1, 1: 2},
                            // moving from position 0 to position 2 sums 1 + 2 = 3 strip widths.
                            if (groupIndexes.size > 0 && scrollOffset == 0) {
                                scrollOffset = scrollOffset + 1
                                val adapter = stripAdapter
                                if (adapter != null) {
                                    val findGroupIndex = adapter.findGroupIndex(
                                        bottomOffset,
                                        groupIndexes,
                                        pageHeights
                                    )
                                    val findGroupIndex2 = adapter.findGroupIndex(
                                        position,
                                        groupIndexes,
                                        pageHeights
                                    )
                                    if (findGroupIndex != findGroupIndex2 && groupIndexes.size > 0) {
                                        val width = adapter.itemWidth
                                        val size = groupIndexes.size
                                        var count = 0
                                        for (i in 0 until size) {
                                            if (findGroupIndex2 > findGroupIndex) {
                                                if (findGroupIndex <= i && findGroupIndex2 > i) {
                                                    count += pageHeights[groupIndexes[i]]!!
                                                }
                                            } else if (findGroupIndex2 <= i && findGroupIndex > i) {
                                                count += pageHeights[groupIndexes[i]]!!
                                            }
                                        }
                                        val distance = width * count
                                        if (findGroupIndex2 > findGroupIndex) {
                                            stripRecyclerView?.smoothScrollBy(distance, 0)
                                        } else {
                                            stripRecyclerView?.smoothScrollBy(-distance, 0)
                                        }
                                    }
                                    adapter.highlightGroup(
                                        itemHeight,
                                        groupIndexes,
                                        pageHeights,
                                        scrollPosition,
                                        itemHeight
                                    )
                                }
                            }
                            scrollIndex = 0
                        } else {
                            // This branch handles several drags or several attached pages, such as
                            // a fling or repeated swipes. Nothing was tracked frame by frame, so
                            // the header is set straight to the settled page's group, and page 0
                            // returns to main mode.
                            if (itemHeight == 0) {
                                resetChallengeViews()
                            } else {
                                val page = findGroupIndex(itemHeight)
                                roundChangeView?.doBatchViews(page + 1)
                                scrollAlphaView?.visibility = VISIBLE
                                scrollAlphaView?.scrollAlphaType = getAlphaType(
                                        roundChangeView?.topColor()!!
                                    )
                                scrollAlphaView?.changeBg()
                                setDisplayMode(page + 1)
                                (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    page,
                                    0
                                )
                                if (!battleItems.isNullOrEmpty() && page <= battleItems.size && page != 0) {
                                    (findChildView(Id.battleChallengNameTv) as TextView).text =
                                        battleItems[page - 1].user_info.nick_name
                                }
                            }
                            val from = if (topMargin > 1 && scrollIndex <= 1) pageNumber else stripAdapter?.findGroupIndex(
                                targetIndex,
                                groupIndexes,
                                pageHeights
                            )!!
                            val findGroupIndex3 = stripAdapter?.findGroupIndex(
                                position,
                                groupIndexes,
                                pageHeights
                            )
                            // Applies the same strip alignment as the single-drag branch, then
                            // highlights the settled page's group.
                            if (from != findGroupIndex3 && groupIndexes.size > 0) {
                                val width = stripAdapter!!.itemWidth
                                val size = groupIndexes.size
                                var count = 0
                                for (i in 0 until size) {
                                    if (findGroupIndex3!! > from) {
                                        if (from <= i && findGroupIndex3 > i) {
                                            count += pageHeights[groupIndexes[i]]!!
                                        }
                                    } else if (findGroupIndex3 <= i && from > i) {
                                        count += pageHeights[groupIndexes[i]]!!
                                    }
                                }
                                val distance = width * count
                                if (findGroupIndex3!! > from) {
                                    stripRecyclerView?.smoothScrollBy(distance, 0)
                                } else {
                                    stripRecyclerView?.smoothScrollBy(-distance, 0)
                                }
                            }
                            topMargin = 0
                            stripAdapter?.highlightGroup(
                                position,
                                groupIndexes,
                                pageHeights,
                                scrollPosition,
                                itemHeight
                            )
                            scrollIndex = 0
                            animating = false
                        }
                        if (isPlayed) {
                            lastPage = 0
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Each drag records the snapped page it starts from and counts itself in
                        // scrollIndex. A second drag before idle turns off the frame-by-frame
                        // transition.
                        targetIndex = currentPage
                        if (scrollIndex == 0) {
                            selectedIndexTo = bottomOffset
                        }
                        scrollIndex = scrollIndex + 1
                        scrolling = false
                        isTouching = false
                        if (isSelected) {
                            topMargin = 0
                        }
                        if (autoScroll) {
                            topMargin = 0
                            autoScroll = false
                        }
                        scrollEnabled = false
                        // Resetting scrollOffset to 0 re-arms the strip alignment for the next
                        // idle state.
                        scrollOffset = 0
                        // A second drag finishes any half-done transition at once. Page 1 is put
                        // into full challenger mode. If bottomMargin shows the challenger list has
                        // moved, the list is snapped to the incoming page's group; the round view
                        // is then completed when that page is past tickCount and removed
                        // otherwise.
                        if (scrollIndex > 1) {
                            if (scrollPosition == 1) {
                                roundChangeView?.setMaxProgress()
                                setDisplayMode(1)
                            }
                            if (abs(bottomMargin) > 0) {
                                val page = findGroupIndex(scrollPosition)
                                (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    page,
                                    0
                                )
                                bottomMargin = 0
                                if (scrollPosition > tickCount) {
                                    roundChangeView?.setMaxProgress()
                                    scrollAlphaView?.scrollAlphaType = getAlphaType(
                                            roundChangeView?.topColor()!!
                                        )
                                    scrollAlphaView?.changeBg()
                                } else {
                                    roundChangeView?.removeView()
                                    scrollAlphaView?.scrollAlphaType = getAlphaType(
                                            roundChangeView?.topColor()!!
                                        )
                                    scrollAlphaView?.changeBg()
                                }
                            }
                        }
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> scrolling = true
                    else -> {}
                }
            }
        })
        recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // A page leaving the window is handed to the adapter's resetVideoView and pauseVideo.
            override fun onChildViewDetachedFromWindow(view: View) {
                val position = fixLayoutManager?.getPosition(view)
                if (position != null) {
                    refreshItem(position)
                }
                if (position != null) {
                    updateItem(position)
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                // Pages shown inside VideoPlayActivity are flagged as second-activity pages, and
                // every page gets the log tags from the current bind.
                if (view is VideoPlayView) {
                    if (context is VideoPlayActivity) {
                        view.setIsSecondActivity(true)
                    }
                    view.setLogPrePage(battleTag, battleSource)
                }
                val position = fixLayoutManager?.getPosition(view)
                if (position != null) {
                    // scrollPosition tracks the newest attached page. Each non-zero page raises
                    // topMargin, and the first one records tickCount as page − 1, for example 2
                    // when page 3 attaches.
                    scrollPosition = position
                    if (scrollPosition != 0) {
                        topMargin = topMargin + 1
                        if (topMargin == 1) {
                            tickCount = scrollPosition - 1
                        }
                    }
                }
                if (position != null) {
                    // The gift intervals are rebuilt on every attach from the attached page's
                    // duration times 1000.
                    MagnetGiftManager.reset()
                    if (battleAdapter != null) {
                        val duration = battleAdapter?.getVideoDuration(position)!!
                        MagnetGiftManager.buildIntervals(duration * 1000)
                    }
                    refreshItem(position)
                    // The first attach of this instance seeks with lastUpdateTime and selects that
                    // page at once, before any idle state.
                    if (isFirstAttach && !isBlocked) {
                        isFirstAttach = false
                        seekToPoint(lastUpdateTime, "first", position)
                        onPageSelected(position, true)
                    }
                }
                // A group start coming in beyond the last settled page loads the round view in
                // that group's colour, but only during a single drag.
                if (!isSelected && groupIndexes.size > 0) {
                    val size = groupIndexes.size
                    for (i in 0 until size) {
                        if (position == groupIndexes[i] && i > 0 && scrollPosition > itemHeight) {
                            if (scrollIndex <= 1) {
                                roundChangeView?.loadView(getGroupColor(i))
                            }
                            animating = true
                            break
                        }
                    }
                }
                // During a single drag, the challenger list highlights the author of the incoming
                // page's group, using the same inclusive range rule as at idle. The mic animation
                // follows the result.
                if (scrollPosition > 0 && scrollIndex <= 1 && topMargin <= 1 && groupIndexes.size > 0) {
                    val size = groupIndexes.size
                    var matchIndex = 0
                    for (i in 0 until size) {
                        if (scrollPosition >= groupIndexes[i]) {
                            if (scrollPosition <= groupIndexes[i] + pageHeights[groupIndexes[i]]!!) {
                                matchIndex = i
                            }
                        }
                    }
                    val feedItemFromIndex = battleAdapter?.getItem(scrollPosition)
                    if (feedItemFromIndex != null) {
                        isMainHighlighted = challengeAdapter?.highlightAuthorItem(
                            matchIndex,
                            feedItemFromIndex,
                            true
                        )!!
                        if (isMainHighlighted) {
                            (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                VISIBLE
                            playMicAnimation(findChildView(Id.mainMicAnimation) as LottieAnimationView)
                        } else {
                            (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                GONE
                        }
                    }
                }
            }
        })
        challengeAdapter?.setItemClickListener(object :
            ChallengeAdapter.ItemClickListener {
            // On press, the first item and the last two set dragging. Any other item records the x
            // position, sets paused so that the list's idle state restarts the countdown, and
            // zeroes switching3 while the gradient is hidden.
            override fun onItemTouch(v: View, listIndex: Int, event: MotionEvent) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (listIndex == 0 || listIndex == challengeAdapter?.itemCount!! - 1 || listIndex == challengeAdapter?.itemCount!! - 2) {
                            dragging = true
                        } else {
                            dragging = false
                            switching2 = event.x.toInt()
                            paused = true
                            if ((findChildView(Id.gradientView) as LinearLayout).visibility == GONE) {
                                switching3 = 0
                            }
                        }
                    }
                }
            }

            // A click on challenger index jumps the pager to groupIndexes[index]; with [0, 1, 3],
            // index 2 jumps to page 3. When that page exists, it is selected 200 ms later. The
            // clicked item is then aligned to the list's left offset, and the round view, overlay,
            // strip and name move to that group.
            override fun onItemClick(index: Int, view: View) {
                if (isAnimationDisabled) {
                    return
                }
                dragging = false
                scrollEnabled = true
                // Cancelling the countdown leaves the gradient up; further down it is hidden if
                // still visible.
                countdownTimer.cancel()
                touching3 = false
                (findChildView(Id.battleChallengNameTv) as TextView).visibility = VISIBLE
                if (groupIndexes.size > index && groupIndexes.size > 0) {
                    val groupStart = groupIndexes[index]
                    if (battleAdapter != null) {
                        if (groupStart < battleAdapter?.itemCount!!) {
                            recyclerView?.scrollToPosition(groupStart)
                            itemHeight = groupStart
                            MainThreadRunner.runOnMainThreadDelayed(Runnable { onPageSelected(groupStart, true) }, 200L)
                        }
                    }
                    val adapter = challengeAdapter
                    if (adapter != null) {
                        val leftOffset = adapter.itemLeft
                        // Scrolls by the clicked item's left edge minus the adapter's itemLeft, so
                        // the clicked item ends at that offset.
                        previewRecyclerView?.scrollBy(view.left - leftOffset, 0)
                    }
                    switching3 = 0
                    val feedItemFromIndex = battleAdapter?.getItem(groupStart)
                    if (feedItemFromIndex != null) {
                        challengeAdapter?.highlightAuthorItemOnce(
                            index,
                            feedItemFromIndex,
                            true
                        )
                    }
                    roundChangeView?.doBatchViews(index)
                    scrollAlphaView?.scrollAlphaType = getAlphaType(
                            roundChangeView?.topColor()!!
                        )
                    scrollAlphaView?.changeBg()
                    if (index in 1..battleItems.size) {
                        (findChildView(Id.battleChallengNameTv) as TextView).text =
                            battleItems[index - 1].user_info.nick_name
                    }
                }
                if ((findChildView(Id.gradientView) as LinearLayout).visibility == VISIBLE) {
                    (findChildView(Id.gradientView) as LinearLayout).visibility = GONE
                    scrollAlphaView?.visibility = VISIBLE
                }
                selectedIndexTo = stripAdapter?.selectedIndex!!
                if (index < groupIndexes.size && groupIndexes.size > 0) {
                    stripAdapter?.highlightGroup(
                        groupIndexes[index],
                        groupIndexes,
                        pageHeights,
                        0,
                        0
                    )
                }
                // Scrolls the strip from the group of the page at the last drag start to the
                // clicked group, using the same page-count sum as the idle handler.
                if (groupIndexes.size > 0) {
                    val findGroupIndex = stripAdapter?.findGroupIndex(
                        targetIndex,
                        groupIndexes,
                        pageHeights
                    )
                    val findGroupIndex2 = stripAdapter?.findGroupIndex(
                        groupIndexes[index],
                        groupIndexes,
                        pageHeights
                    )
                    if (findGroupIndex != findGroupIndex2) {
                        val width = stripAdapter!!.itemWidth
                        val size = groupIndexes.size
                        var count = 0
                        for (i in 0 until size) {
                            if (findGroupIndex2!! > findGroupIndex!!) {
                                if (findGroupIndex <= i && findGroupIndex2 > i) {
                                    count += pageHeights[groupIndexes[i]]!!
                                }
                            } else if (findGroupIndex2 <= i && findGroupIndex > i) {
                                count += pageHeights[groupIndexes[i]]!!
                            }
                        }
                        val distance = width * count
                        if (findGroupIndex2!! > findGroupIndex!!) {
                            stripRecyclerView?.smoothScrollBy(distance, 0)
                        } else {
                            stripRecyclerView?.smoothScrollBy(-distance, 0)
                        }
                    }
                }
            }
        })
        previewRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // switching3 adds up the list's dx. After more than 2 px of movement during a
                // touch-paused user drag, the gradient overlay appears, the alpha overlay and
                // challenger name hide, and the items lose their transparency.
                switching3 = switching3 + dx
                if (abs(switching3) > 2) {
                    if ((findChildView(Id.gradientView) as LinearLayout).visibility == GONE && paused && userDragging) {
                        (findChildView(Id.gradientView) as LinearLayout).visibility = VISIBLE
                        scrollAlphaView?.visibility = GONE
                        (findChildView(Id.battleChallengNameTv) as TextView).visibility = GONE
                        challengeAdapter?.setTransparentItems(false)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When a touch-paused drag settles, the 2.5 s countdown starts. Its
                        // onFinish hides the gradient and scrolls the list back by switching3.
                        if (paused) {
                            paused = false
                            userDragging = false
                            countdownTimer.start()
                            touching3 = true
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> userDragging = true
                    else -> {}
                }
            }
        })
        // Tapping the avatar returns the header to main mode; resetChallengeViews also jumps the
        // pager to page 0. Page 0 is then selected 200 ms later.
        avatarView?.setOnClickListener {
            if (isLooping) {
                return@setOnClickListener
            }
            isTouching = true
            resetChallengeViews()
            MainThreadRunner.runOnMainThreadDelayed(Runnable { onPageSelected(0, true) }, 200L)
        }
        // Finishes the host only when the back button is visible and the context is a
        // FragmentActivity.
        backButton?.setOnClickListener {
            if (!isBlocked) {
                if (backButton?.visibility == VISIBLE && context is FragmentActivity) {
                    (context as FragmentActivity).finish()
                }
            }
        }
        // Own battles, and a button status of 1, are refused with a toast before any request is
        // made. Otherwise the latest button status is fetched. Only status 0 puts that info into a
        // copy of feedItem and continues to gotoBattle; any other status shows the toast, and a
        // failure does nothing.
        challengeButton?.setOnClickListener {
            var request: MVideoRequest? = null
            // a user cannot challenge their own battle
            if (feedItem?.author_info?.uk == UserEntity.get().uk) {
                ToastUtil2.showToast(R.string.video_battle_yourselft_text)
                return@setOnClickListener
            }
            val btnInfo = feedItem?.battle_btn_info
            if (btnInfo != null && btnInfo.btn_status == 1) {
                ToastUtil2.showToast(R.string.video_battle_back_text)
                return@setOnClickListener
            }
            val client = MVideoClient.getInstance()
            val nid = feedItem?.nid
            if (nid != null) {
                request = RapVideoDetailRequest(nid)
            }
            client.call(request, object : MVideoCallback {
                override fun onResponse(json: JSONObject?) {
                    val rapInfo = json?.optJSONObject("data")?.optJSONObject("rap_info") ?: return
                    val model = Gson().fromJson(rapInfo.toString(), FeedMainItemModel::class.java)
                    if (model?.battle_btn_info?.btn_status == 0) {
                        // copy keeps the rest of the bound item and swaps in the fresh button
                        // info, which gotoBattle and sendBattleEvent then read.
                        feedItem = feedItem?.copy(battle_btn_info = model.battle_btn_info)
                        gotoBattle()
                        return
                    }
                    ToastUtil2.showToast(R.string.video_battle_back_text)
                }

                override fun onFailure(exception: Exception?) {}
            })
        }
    }

    /**
     * When logged in, it posts the battle event if the button status is 0. When logged out, it
     * starts a login; on success, resetGroups recomputes completed for the new user, so the event
     * is posted only when that user is not the author.
     */
    private fun gotoBattle() {
        if (SapiLoginHelper.isLoggedIn()) {
            if (feedItem?.battle_btn_info?.btn_status == 0) {
                sendBattleEvent()
            }
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    resetGroups()
                    if (!completed) {
                        if (feedItem?.battle_btn_info?.btn_status == 0) {
                            sendBattleEvent()
                        }
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    /**
     * Posts an EventData of type 100017 to the default EventBus. obj carries true, obj1 the
     * current button info, and obj2 says which screen hosts the view.
     */
    private fun sendBattleEvent() {
        val msg = EventData()
        msg.type = 100017
        msg.obj = true
        msg.obj1 = feedItem?.battle_btn_info
        // Tags the event "main" inside MainActivity and "second" otherwise.
        msg.obj2 = if(context is MainActivity) "main" else "second"
        EventBus.getDefault().post(msg)
    }

    fun setPlaybackRate(layout: LinearLayout, type: Int) {
    }

    /**
     * Puts the header into challenger mode. The tips are hidden, the names and main logo are at
     * full opacity, the logo takes its small size and margins, the overview is hidden and the
     * challenger list is shown. displayMode is passed to highlightAuthorItem as the group,
     * together with the adapter item at battleIndex. The mic animation plays only when that
     * highlight succeeds.
     */
    private fun setDisplayMode(displayMode: Int) {
        findChildView(ViewIds.Id.battleChallengNameTv).visibility = VISIBLE
        findChildView(ViewIds.Id.mainTipLl).visibility = GONE
        findChildView(ViewIds.Id.challengeTipLl).visibility = GONE // 隐藏挑战
        findChildView(ViewIds.Id.mainLogoIv).alpha = 1f // 正常显示
        findChildView(ViewIds.Id.battleMainNameTv).visibility = VISIBLE
        findChildView(ViewIds.Id.battleMainNameTv).alpha = 1f
        findChildView(ViewIds.Id.battleChallengNameTv).alpha = 1f
        updateLogoLayout(logoView!!.mMoveSpcPx!!, logoView!!.mBottomPx!!, logoView!!.mMinLengthPx!!)
        (findChildView(ViewIds.Id.challengeUserMoreView) as ChallengeOverView).bigParams(battleItems.size)
        findChildView(ViewIds.Id.challengeUserMoreView).visibility = GONE
        challengeRecycler?.visibility = VISIBLE
        battleAdapter?.getItem(battleIndex)?.apply {
            animating = challengeAdapter?.highlightAuthorItem(displayMode, this, true)!!
            if (animating) {
                findChildView(ViewIds.Id.mainMicAnimation).visibility = View.VISIBLE
                playMicAnimation(findChildView(ViewIds.Id.mainMicAnimation) as LottieAnimationView)
            } else {
                findChildView(ViewIds.Id.mainMicAnimation).visibility = View.GONE
                findChildView(ViewIds.Id.mainMicIv).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns the header to main mode and every list to its start. Calling onFinish before cancel
     * applies the countdown's end state even if it had not run out: the gradient is hidden and the
     * challenger list is scrolled back by switching3. Then the pager, strip and challenger list go
     * to position 0, and the logo returns to full size with no margins. The overview is shown when
     * there are challengers, and the challenge button when there are none.
     */
    private fun resetChallengeViews() {
        enabled = true
        countdownTimer.onFinish()
        countdownTimer.cancel()
        roundChangeView?.removeAllView()
        recyclerView?.scrollToPosition(0)
        stripRecyclerView?.smoothScrollToPosition(0)
        stripAdapter?.highlightGroup(0, groupIndexes, groupMap, 0, 0)
        challengeRecycler?.scrollToPosition(0)
        scrollAlphaView?.visibility = View.GONE
        resetState()
        findChildView(ViewIds.Id.battleMainNameTv).visibility = GONE
        findChildView(ViewIds.Id.battleChallengNameTv).visibility = GONE
        findChildView(ViewIds.Id.mainLogoIv).visibility = GONE // 隐藏主用户头像
        findChildView(ViewIds.Id.mainTipLl).visibility = VISIBLE
        findChildView(ViewIds.Id.mainTipLl).alpha = 1f
        findChildView(ViewIds.Id.challengeTipLl).alpha = 1f
        findChildView(ViewIds.Id.mainMicIv).alpha = 1f
        updateLogoLayout(0, 0, logoView!!.mMaxLengthPx!!)

        if (battleItems.isNotEmpty()) {
            challengeButton?.visibility = View.GONE
            findChildView(ViewIds.Id.challengeTipLl).visibility = VISIBLE
            (findChildView(ViewIds.Id.challengeUserMoreView) as ChallengeOverView).smallParams(battleItems.size)
            findChildView(ViewIds.Id.challengeUserMoreView).visibility = VISIBLE
            challengeRecycler?.visibility = GONE
            challengeAdapter?.clearItemStates()
        } else {
            challengeButton?.visibility = View.VISIBLE
            findChildView(ViewIds.Id.challengeTipLl).visibility = GONE
            findChildView(ViewIds.Id.challengeUserMoreView).visibility = GONE
            challengeRecycler?.visibility = GONE
        }
        findChildView(ViewIds.Id.mainMicAnimation).visibility = View.VISIBLE
        playMicAnimation(findChildView(ViewIds.Id.mainMicAnimation) as LottieAnimationView)
        findChildView(ViewIds.Id.mainMicIv).visibility = View.INVISIBLE
    }

    /**
     * Positions below 0 or above itemCount are ignored; all others are handed to the adapter's
     * resetVideoView.
     */
    private fun refreshItem(index: Int) {
        if (battleAdapter == null) return
        if (index < 0 || index > battleAdapter!!.itemCount) return
        battleAdapter?.resetVideoView(recyclerView, index)
    }

    /**
     * Records the page and sets the jump start point and jump type on the snapped player. Reading
     * currentView can itself start playback; see its getter.
     */
    private fun seekToPoint(progress: Long, jumpType: String, index: Int) {
        if (battleAdapter == null) return
        if (index < 0 || index > battleAdapter!!.itemCount || battleAdapter!!.itemCount == 0) return
        currentIndex = index
        val playerView = currentView
        playerView?.mJumpStartPlayPoint = progress
        playerView?.mPlayJumpType = jumpType
    }

    /**
     * Selects a page. It records the page, points MagnetGiftManager at the snapped player, starts
     * the page's video and sends the read, show and, when it applies, battle-icon logs. It then
     * notifies the outer listener and reports the video. lastIndex is updated last, because the
     * logged location compares against the previous page.
     */
    private fun onPageSelected(index: Int, scrollLeft: Boolean) {
        if (battleAdapter == null) return
        if (index < 0) return
        if (index > battleAdapter!!.itemCount || battleAdapter!!.itemCount == 0) return
        currentIndex = index
        // Reading currentView here also refreshes logProvider, which the logs below use.
        currentView?.apply {
            MagnetGiftManager.nid = this.nid
            MagnetGiftManager.playerView = this@BattleItemLayout.currentView
        }
        battleAdapter?.startVideo(recyclerView, index, scrollLeft)

        var location: String? = null
        var targetId: String? = null
        var ext: JSONObject? = null
        var model: FeedMainItemModel? = null
        val logParams = LogParamBuilder()
        // On the first selection, location is default for page 0 and left for any other page.
        // Later selections log left for a higher page (2 → 3) and right for a lower one, and the
        // location stays null for the same page.
        if (lastIndex == -1) { // default
            location = if (index == 0) "default" else "left"
        } else if (lastIndex < index) { // left
            location = "left"
        } else if (lastIndex > index) {
            location = "right"
        }
        
        battleAdapter?.getDatas()?.getOrNull(index)?.let {
            model = it
            targetId = it.nid
            // gr_ext is turned into a JSONObject through Gson, and an item without it logs an
            // empty object. An index past the data logs null ids and a null ext.
            ext = if (it.gr_ext != null) JSONObject(Gson().toJson(it.gr_ext)) else JSONObject()
        }
        logParams.withVid(targetId)
                .withMvId(targetId)
                .withSid(UbcHelper.getStartTime().toString())
                .withPageFrom(battleTag)
                .withLoc(location)
                .withGrExt(ext)
                .withPos(mainIndex.toString())
        AppLog.with(logProvider).asRead().value("video_read").ext(logParams).send("3098")

        // battle_type 0 logs normal_video and 1 logs main_video. Any other value, including a
        // missing model, logs respond_video.
        val type = when (model?.battle_type) {
            0 -> "normal_video"
            1 -> "main_video"
            else -> "respond_video"
        }
        val logJson = LogJsonBuilder()
        logJson.setPosition(index)
                .setPageFrom(battleTag)
                .setLocation(type)
                .setVid(targetId)
                .setExt(ext)
                .setMvId(targetId)
        val jsonArray = JSONArray()
        jsonArray.put(logJson.json)
        val showParams = LogParamBuilder()
                .withSid(UbcHelper.getStartTime().toString())
                .withItem(jsonArray)
        AppLog.with(logProvider).asShow().value("video_show").ext(showParams).send("3097")

        // battle icon is shown for type 1, or for type 2 with status 0
        run {
            val it = model ?: return@run
            val v = it.battle_btn_info
            if (v?.btn_type != 1
                    && (it.battle_btn_info?.btn_type != 2
                    || it.battle_btn_info?.btn_status != 0)){
                return@run
            }
            val battleIconParams = LogParamBuilder()
            battleIconParams.withVid(targetId)
                    .withSid(UbcHelper.getStartTime().toString())
                    .withPageFrom(battleTag)
            AppLog.with(logProvider).asDisplay().value("battleicon_show").ext(battleIconParams).send("3099")
        }

        itemSelectListener?.onItemSelected(mainIndex, index)
        ReportApi.reportVideo(battleAdapter!!.getVideoNid(index), "")
        lastIndex = index
    }

    /**
     * Starts the battle flow only when the pager is idle, or absent, and the user is logged in.
     */
    fun onScrollLeft(position: Int) {
        if (recyclerView == null || recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (SapiLoginHelper.isLoggedIn()) {
                gotoBattle()
            }
        }
    }

    private fun getItem(index: Int): FeedMainItemModel? {
        return battleAdapter?.getDatas()?.get(index)
    }

    /**
     * Reads the snapped view directly rather than through currentView, whose getter may start
     * playback, and pauses it when it is a VideoPlayView.
     */
    fun pausePlayer() {
        (pagerSnapHelper?.findSnapView(fixLayoutManager) as? VideoPlayView)?.videoPause(true)
    }

    /**
     * The currentView getter may already start the video, and videoStart then runs on the returned
     * view as well.
     */
    fun resumePlayer() {// 主玩家恢复播放
        currentView?.videoStart()
    }

    fun startPlay() {
        currentView?.videoStart()
    }

    fun stopPlay() {
        currentView?.videoPause(true)
    }

    fun getFeedItem(): FeedMainItemModel? {
        return recyclerView?.let { battleAdapter?.getDatas()?.get(it.currentPage) }
    }

    /**
     * Reloads the mic animation and clears any earlier listeners first, so calling it again does
     * not stack callbacks. mainMicIv is shown on any frame whose fraction falls in [0.49, 0.50);
     * that can be several frames or none. The animation view hides itself when the animation ends.
     */
    private fun playMicAnimation(animationView: LottieAnimationView) {
        animationView.imageAssetsFolder = "video_result/videos/images"
        animationView.setAnimation("video_result/videos/animations/battleMicAnimation.json")
        animationView.removeAllUpdateListeners()
        animationView.removeAllAnimatorListeners()
        animationView.addAnimatorUpdateListener { animation ->
            if ((animation.animatedFraction * 100).toInt() == 49) {
                findChildView(ViewIds.Id.mainMicIv).visibility = View.VISIBLE
            }
        }
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                animationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animationView.playAnimation()
    }

    /**
     * 获取当前正在播放的视频
     */
    val currentView: VideoPlayView?
        get() {
            // Every read has side effects. With no snapped view, it schedules another read in 200
            // ms and returns null. Otherwise it rebuilds logProvider and may reset and start the
            // snapped video.
            val snapView = pagerSnapHelper?.findSnapView(fixLayoutManager)
            if (snapView == null) {
                MainThreadRunner.runOnMainThreadDelayed(Runnable { currentView }, 200)
                return null
            }
            if (snapView is VideoPlayView) {
                // Main-feed binds log as stage and detail binds as detail. battleTag is included
                // only when it is non-empty.
                val stage = if (dragging) "stage" else "detail"

                if (!TextUtils.isEmpty(battleTag)) {
                    logProvider = LogProvider.create(stage, "", battleTag!!, "")
                } else {
                    logProvider = LogProvider.create(stage, "", "", "")
                }

                // Only a player in state 1 or 7 goes on to the start checks. Any other state
                // returns the view as it is.
                if (snapView.findViewById<QuickVideoView>(ViewIds.Id.videoView).currentState != 1
                        && snapView.findViewById<QuickVideoView>(ViewIds.Id.videoView).currentState != 7) {
                    return snapView
                }
                // In the main feed, the view is returned without starting when the host is not
                // MainActivity, or when its push dialog is showing, or when it is paused.
                if ((context !is MainActivity || (context as MainActivity).isPushDialogShown) && dragging) {
                    return snapView
                }
                if ((context !is MainActivity || (context as MainActivity).isPaused) && dragging) {
                    return snapView
                }
                // Otherwise, unless MainActivity blocks playback, the player becomes the gift
                // target and is reset and started.
                if (!MainActivity.isPlayBlocked()) {
                    MagnetGiftManager.nid = snapView.nid
                    MagnetGiftManager.playerView = snapView

                    snapView.setLogPrePage(battleTag, battleSource)
                    snapView.viewReSet()
                    snapView.videoStart()
                }
                return snapView
            }
            return null
        }

    /**
     * Hands the position to the adapter's pauseVideo. Positions below 0 or above itemCount are
     * ignored.
     */
    private fun updateItem(position: Int, _pause: Boolean = false) {
        battleAdapter ?: return
        if (position < 0) {
            return
        }
        if (position > battleAdapter!!.itemCount) {
            return
        }

        battleAdapter!!.pauseVideo(recyclerView, position, _pause)
    }

    /**
     * Without a network, it returns with no callback and leaves isRequesting unchanged. Otherwise
     * both outcomes clear isRequesting and hide the loading text, and only a response is parsed.
     * After a failed load-more, pageNumber and playbackRate stay at their advanced values.
     */
    private fun loadBattleList(ifParam: String) {
        val context = context
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }
        isRequesting = true

        val listener = object : MVideoCallback {
            override fun onResponse(`object`: JSONObject) {
                scrolling = false
                isRequesting = false
                updateLoadingState(false)
                parseBattleList(`object`)
            }

            override fun onFailure(e: Exception) {
                scrolling = false
                isRequesting = false
                updateLoadingState(false)
            }
        }
        val request = buildBattleListRequest(ifParam)
        MVideoClient.getInstance().call(request, listener)
    }

    /**
     * playbackRate is read when getParameters runs, not when the request object is built.
     */
    private fun buildBattleListRequest(ifParam: String): MVideoRequest{

        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String>> {
                val parameterPairList = ArrayList<Pair<String, String>>()
                parameterPairList.add(Pair.create("nid", ifParam))
                parameterPairList.add(Pair.create("pn", playbackRate.toString() + ""))
                return parameterPairList
            }

            override fun getApiName(): String {
                return "battle/battlelist"
            }
        }

    }

    /**
     * Parses data into a BattleListModel. On page 1 it resets the groups to the main video alone,
     * shows the strip and replaces the challengers. Every page then appends its challengers'
     * videos, strips and groups. Later pages also append to the challenger list and to
     * battleItems, and their strips go in through appendStripsAnimated.
     */
    private fun parseBattleList(`object`: JSONObject?) {
        if (`object` == null) {
            return
        }
        val dataObject = `object`.optJSONObject("data") ?: return
        battleListModel = Gson().fromJson(dataObject.toString(), BattleListModel::class.java)

        if (battleListModel != null) {
            hasMorePages = battleListModel!!.has_more

            val stripModels = ArrayList<StripModel>()
            var videoNum = 0

            if (pageNumber == 1) {
                stripRecyclerView?.visibility = View.VISIBLE
                findChildView(ViewIds.Id.stripSeatView).visibility = View.GONE
                videoNum = 0
                stripModels.add(StripModel(getGroupColor(videoNum), true))

                groupIndexes.clear()

                groupMap.clear()

                if (groupIndexes.size == 0) {
                    groupIndexes.add(videoNum)
                    groupMap[videoNum] = 1
                }

                setChallengeUsers(battleListModel!!.list)
            }

            // groupIndexes holds the start position of each group, groupMap its video count
            if (battleListModel!!.list != null && battleListModel!!.list.size > 0 && groupIndexes.size > 0) {
                for (i in battleListModel!!.list.indices) {
                    // Unlike the cached-list path in bindBattle, a challenger with an empty video
                    // list still gets strips and a group here, sized by video_num.
                    if (!ListUtils.isEmpty(battleListModel!!.list[i].video_list)) {
                        battleAdapter?.appendData(battleListModel!!.list[i].video_list)
                    }

                    // Strip colours use the group's index in groupIndexes, as for its round view.
                    for (j in 0 until battleListModel!!.list[i].video_num) {
                        stripModels.add(StripModel(getGroupColor(groupIndexes.size), false))
                    }

                    // Continuing [0, 1, 3] with {3: 3}: a next challenger with 2 videos starts at
                    // 3 + 3 = 6. That gives [0, 1, 3, 6], and its strips use getGroupColor(3).
                    videoNum = 0
                    if (groupIndexes.size > 0) {
                        videoNum = groupIndexes[groupIndexes.size - 1]
                    }

                    videoNum += groupMap[videoNum]!!
                    groupIndexes.add(videoNum)
                    groupMap[videoNum] = battleListModel!!.list[i].video_num
                }

                if (pageNumber > 1) {
                    challengeAdapter?.appendItems(battleListModel!!.list)

                    if (battleListModel!!.list != null && !battleListModel!!.list.isEmpty()) {
                        battleItems.addAll(battleListModel!!.list)
                    }
                }
            } else {
                // An empty first page hides the strip, keeping its space, and shows the
                // placeholder. An empty later page changes nothing.
                if (pageNumber == 1) {
                    stripRecyclerView?.visibility = View.INVISIBLE

                    val stripSeatView = findChildView(ViewIds.Id.stripSeatView)
                    stripSeatView!!.visibility = View.VISIBLE
                }
            }

            // 条状项
            if (pageNumber == 1) {
                stripAdapter?.appendStrips(stripModels)
            } else {
                stripAdapter?.appendStripsAnimated(stripModels)
            }
        }
    }

    /**
     * Requests battle/groupinfo for the nid. Only a response that has a data object is applied,
     * and failures are ignored.
     */
    private fun bindSingleVideo(ifParam: String) {
        val request = buildBattleDetailRequest(ifParam)
        val listener = object : MVideoCallback {
            override fun onResponse(`object`: JSONObject?) {
                if (`object` != null) {
                    val response = `object`.optJSONObject("data")
                    if (response != null) {
                        applyBattleDetail(response, ifParam)
                    }
                }
            }

            override fun onFailure(e: Exception) {}
        }
        MVideoClient.getInstance().call(request, listener)
    }

    private fun buildBattleDetailRequest(ifParam:String): MVideoRequest {
        return GroupInfoRequest(ifParam)
    }

    /**
     * Places the main video and the group's videos, jumps straight to the group video whose nid
     * matches (index i → page i + 1), and builds a single group with setStripData. A response
     * without a main video is dropped. A group without a video list stops after the main video is
     * placed.
     */
    private fun applyBattleDetail(`object`: JSONObject, ifParam: String) {

        val battleRespondModel = Gson().fromJson(`object`.toString(), BattleRespondModel::class.java)
        if (battleRespondModel?.main_video == null) {
            return
        }

        battleAdapter?.setSingleItem(battleRespondModel.main_video)


        val videoList = battleRespondModel.group_info.video_list ?: return
        battleAdapter?.appendData(videoList)

        for (i in videoList.indices) {
            if (TextUtils.equals(ifParam, videoList.get(i).nid)) {
                recyclerView?.scrollToPosition(i + 1)
                break
            }
        }
        setStripData(battleRespondModel.group_info.video_list, battleRespondModel.group_info.video_num, ifParam)
    }

    private fun buildGroupRequest(ifParam:String): MVideoRequest {
        return GroupInfoRequest(ifParam)
    }

    /**
     * Group 0, the main video, is white. Groups 1, 2 and 3 use color_FF645EC8, color_FF1E918D and
     * color_FFA95FC8, and the cycle repeats every three, so group 4 matches group 1. The last
     * branch is reached only by negative indexes not divisible by 3, because Kotlin's % keeps the
     * sign (−1 % 3 = −1).
     */
    fun getGroupColor(indexes: Int): Int {
        return if (indexes == 0) {
            resources.getColor(R.color.white)
        } else {
            if (indexes % 3 == 1) {
                resources.getColor(R.color.color_FF645EC8)
            } else if (indexes % 3 == 2) {
                resources.getColor(R.color.color_FF1E918D)
            } else if (indexes % 3 == 0) {
                resources.getColor(R.color.color_FFA95FC8)
            } else {
                resources.getColor(R.color.color_4DFFFFFF)
            }
        }
    }

    /**
     * Maps the three group colours back to overlay types 0, 1 and 2. Any other colour, including
     * the main group's white, gives 0.
     */
    fun getAlphaType(color: Int): Int {
        if (color == resources.getColor(R.color.color_FF645EC8)) {
            return 0
        } else if (color == resources.getColor(R.color.color_FF1E918D)) {
            return 1
        } else if (color == resources.getColor(R.color.color_FFA95FC8)) {
            return 2
        }
        return 0
    }

    /**
     * Replaces the pager's layout params on each call. While loading, the pager is placed left of
     * the loading text with a −30 dp left margin; otherwise it fills its parent.
     */
    private fun updateLoadingState(isShow: Boolean) {
        val params = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (isShow) {
            loadingText?.visibility = View.VISIBLE
            params.leftMargin = -ScreenUtils2.dp2px(30f)
            params.addRule(RelativeLayout.LEFT_OF, R.id.battleLoadingText)
        } else {
            loadingText?.visibility = View.GONE
        }
        recyclerView?.layoutParams = params
    }

    /**
     * Called through RecyclerView2.OnScrollLeftListener. With a network, it returns when the
     * current player's state is −1. Otherwise, for entry index 1 with a pending bind load and a
     * snapped player, it shows the loading text once. Each currentView read here can start
     * playback.
     */
    override fun onScrollLeft() {
        if (context.let { NetworkUtils.isNetworkAvailable(it) }) {
            if (currentView != null) {
                val videoView = currentView?.findViewById<QuickVideoView>(ViewIds.Id.videoView)
                if (videoView != null && videoView.currentState == -1) {
                    return
                }
            }


            if (battleIndex2 == 1 && bound && currentView != null) {
                bound = false
                updateLoadingState(true)
            }
        }
    }

    fun getAdapter(): BattleAdapter? {
        return battleAdapter
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    /**
     * Looks each id up once and caches the view. A missing id throws on the !!, so every id passed
     * must exist in the inflated header.
     */
    fun findChildView(id: Int): View {
        if (cache == null) {
            cache = HashMap()
        }
        var view = cache!![id]
        if (view == null) {
            view = findViewById(id)
            cache!![id] = view
        }
        return view!!
    }

    /**
     * 重置状态
     */
    private fun resetState() {
        totalScrollX = 0
        lastScrollX = 0
        scrollDistance = 0
        scrollCount = 0
        lastPosition = -1
        dragStartX = 0
        dragEndX = 0
        flingVelocity = 0
        stripScrollX = 0
        stripOffset = 0
    }


    /**
     * Counts down 2.5 s after a touch-paused drag of the challenger list, and only its end does
     * anything. onFinish is also called directly, before cancel(), to apply the end state at once.
     */
    inner class GradientCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            isVisibleToUser = false
            if (findChildView(Id.gradientView).visibility == View.VISIBLE) {
                findChildView(Id.gradientView).visibility = View.GONE
                scrollAlphaView?.visibility = View.VISIBLE
                findChildView(Id.battleChallengNameTv).visibility = View.VISIBLE
            }
            // Scrolling back by −switching3 returns the list to where it was before the drag. The
            // total is then cleared, so a second call does not scroll again.
            previewRecyclerView?.scrollBy(-switching3, 0)
            switching3 = 0
            challengeAdapter?.setTransparentItems(true)
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }


    /**
     * Restarts the animation each time it ends while its view is visible; otherwise it sets the
     * view to GONE.
     */
    class LottieEndListener(private val animationView: LottieAnimationView) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {

        }

        override fun onAnimationEnd(p0: Animator?) {
            if (animationView.visibility == View.VISIBLE) {
                animationView.playAnimation()
            } else {
                animationView.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(p0: Animator?) {

        }

        override fun onAnimationStart(p0: Animator?) {
        }

    }

    /**
     * The battle/groupinfo request, with nid as its only parameter; bindSingleVideo builds it
     * through buildBattleDetailRequest.
     */
    class GroupInfoRequest(private val nid: String) : MVideoRequest {
        override fun getApiName(): String {
            return "battle/groupinfo"
        }

        override fun getParameters(): MutableList<Pair<String, String>> {
            val parameters = mutableListOf<Pair<String, String>>()
            parameters.add(Pair.create("nid", nid))
            return parameters
        }

    }

    /**
     * The resource/rapvideodetail request, with nid as its only parameter. The challenge button
     * reads data.rap_info from its response to get the latest button status.
     */
    class RapVideoDetailRequest(private val nid: String) : MVideoRequest {
        override fun getParameters(): MutableList<Pair<String, String>> {
            val parameters = mutableListOf<Pair<String, String>>()
            parameters.add(Pair("nid", nid))
            return parameters
        }

        override fun getApiName(): String {
            return "resource/rapvideodetail"
        }
    }

    companion object {
        const val TAG = "BattleItemLayout"
    }

}
