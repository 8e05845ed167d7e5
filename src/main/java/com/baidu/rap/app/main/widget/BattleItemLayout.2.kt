package com.baidu.rap.app.main.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.FeedAdapter2
import com.baidu.rap.app.main.adapter.StripAdapter
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.repository.model.BattleListModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.adapter.ChallengeAdapter
import com.baidu.rap.app.videoplay.view.BattleLogoView
import com.baidu.rap.app.videoplay.view.RoundChangeView
import com.baidu.rap.app.videoplay.view.ScrollAlphaView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The three constructors mirror the standard View constructors, so the layout can be created from
 * code, from XML, or from XML with a default style attribute.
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
    private var battleListModel: BattleListModel? = null
    private var itemWidth = 0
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
    private var logProvider: LogProvider? = null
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
     * Starts at -1, outside any adapter index, and currentPlayPosition returns it unchanged until
     * a value is set.
     */
    private var currentIndex = -1
    /**
     * Paging starts at 1, not 0.
     */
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

    // 2.5 秒倒计时，每秒回调一次
    private val countDownTimer = object : CountDownTimer(2500L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {}
    }

    /**
     * 获取或设置列表滑动监听器
     */
    var onScrollListener: ItemSelectListener?
        get() = scrollListener
        set(value) {
            // Null is accepted and clears the listener.
            scrollListener = value
        }

    /**
     * 获取当前播放位置
     */
    var currentPlayPosition: Int
        get() = currentIndex
        set(value) {
            // No bounds check is made, so any Int, including -1, is stored as given.
            currentIndex = value
        }

    /**
     * 构造函数
     */
    constructor(context: Context) : super(context) {
        // Each constructor calls initView only after super has run, so the same setup happens
        // whether the view is built in code or inflated from XML with attributes.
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
     * 重置状态
     */
    private fun resetState() {
        totalScrollX = 0
        lastScrollX = 0
        scrollDistance = 0
        scrollCount = 0
        // Restored to the same -1 it starts with, not to 0.
        lastPosition = -1
        dragStartX = 0
        dragEndX = 0
        flingVelocity = 0
        stripScrollX = 0
        stripOffset = 0
    }

    companion object {
        const val TAG = "BattleItemLayout"
    }
}
