package com.baidu.rap.app.main.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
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
import com.baidu.rap.R
import com.baidu.rap.ViewIds.Id
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.CountFormatter
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.StripAdapter
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.repository.model.BattleListModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.VideoPlayActivity
import com.baidu.rap.app.videoplay.adapter.ChallengeAdapter
import com.baidu.rap.app.videoplay.view.ChallengeOverView
import com.baidu.rap.app.videoplay.view.RoundChangeView
import com.baidu.rap.app.videoplay.view.RoundRectView
import com.baidu.rap.app.videoplay.view.ScrollAlphaView
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject
import kotlin.math.abs

/**
 * 音乐PK卡片组件
 */
class BattleItemLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attr, defStyleAttr), RecyclerView2.OnScrollLeftListener {

    private var zoom: Int = 0
    private var lastPage: Int = 0
    private var isFirstLoad: Boolean = false
    private var itemHeight: Int = 0
    private var title: String? = null
    private var navLayout: ConstraintLayout? = null
    private var scrollAlphaView: ScrollAlphaView? = null
    private var recyclerView: RecyclerView2? = null
    private var previewRecyclerView: RecyclerView? = null
    private var battleAdapter: BattleAdapter? = null
    private var challengeAdapter: ChallengeAdapter? = null
    private var bottomOffset: Int = 0
    private var bottomMargin: Int = 0
    private var roundChangeView: RoundChangeView? = null
    private var scrollOffset: Int = 0
    private var isPlayed: Boolean = false
    private var fixLayoutManager: FixLinearLayoutManager? = null
    private var targetIndex: Int = 0
    private var micAnimationEnabled: Boolean = false
    private var tickCount: Int = 0
    private var backButton: ImageView? = null
    private var battleListModel: BattleListModel? = null
    private var isLooping: Boolean = false
    private var headerView: View? = null
    private var isSelected: Boolean = false
    private var stripRecyclerView: RecyclerView? = null
    private var scrollIndex: Int = 0
    private var avatarView: SimpleDraweeView? = null
    var onScrollListener: ItemSelectListener? = null
    private var challengeLayoutManager: LinearLayoutManager? = null
    private var challengeButton: LinearLayout? = null
    private var removeFlag: Boolean = false
    private var animating: Boolean = false
    private var topMargin: Int = 0
    private var isBlocked: Boolean = false
    private var stripAdapter: StripAdapter? = null
    private var battleSource: String? = null
    private var isMainHighlighted: Boolean = false
    private var scrollPosition: Int = 0
    private var autoScroll: Boolean = false
    private var playbackRate: Int = 0
    private var switching3: Int = 0
    private var leftOffset: Int = 0
    private var scrolling: Boolean = false
    private var logPrePage: Int = 0
    private var isTouching: Boolean = false
    private var loadingText: TextView? = null
    private var dragging: Boolean = false
    private var snapHelper: PagerSnapHelper? = null
    var currentPlayPosition: Int = -1
    private var pageNumber: Int = 1
    private var isFirstAttach: Boolean = true
    private var groupIndexes: ArrayList<Int> = ArrayList()
    private var pageHeights: HashMap<Int, Int> = HashMap()
    private var pendingPage: Int = -1
    private var logPageType: Int = 1
    private var battleItems: ArrayList<BattleListItemModel> = ArrayList()

    inner class LeftOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Only the first adapter item gets a 12 dp left inset. The rest keep the default
            // offsets.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenUtils2.dp2px(context, 12f)
            }
        }
    }

    /**
     * Called from every onScrolled frame with the current page index, so it fires many times per
     * scroll.
     */
    interface ItemSelectListener {
        fun onItemSelected(position: Int)
    }

    companion object

    /**
     * Wires the pager, the preview strip and the header buttons together. Much of the state shared
     * between callbacks is read by handlers other than the one that sets it.
     */
    private fun bindScrollListeners() {
        recyclerView?.setOnScrollLeftListener(this)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                isFirstLoad = dx <= 0
                val position = getCurrentPageIndex()
                val adapter = battleAdapter
                if (adapter != null) {
                    onScrollListener?.onItemSelected(position)
                    // load the next page when the third-to-last item is reached
                    if (position != 0 &&
                        position == adapter.itemCount - 3
                        && dx > 0 && zoom == 1 && !TextUtils.isEmpty(title)
                    ) {
                        // title!! holds because TextUtils.isEmpty treats null as empty.
                        // playbackRate counts how many times this trigger fired.
                        playbackRate = playbackRate + 1
                        showTitle(title!!)
                    }
                }
                if (battleItems.isNullOrEmpty()) {
                    return
                }
                // Calling onFinish directly runs the timer's finish work now, and cancel then
                // stops the pending countdown.
                if (isVisible) {
                    countdownTimer.onFinish()
                    countdownTimer.cancel()
                }
                // lastPage sums dx since it was last zeroed, which happens at idle only while
                // isPlayed. alpha is that running total as a fraction of leftOffset, and progress
                // is this frame's share. With leftOffset 1000, a total of 250 gives alpha 0.25,
                // and a frame dx of 20 gives progress 0.02. Float division means a zero leftOffset
                // yields Infinity or NaN instead of throwing.
                lastPage += dx
                val alpha = lastPage.toFloat() / leftOffset
                val progress = dx.toFloat() / leftOffset
                // The header transition runs only during the first drag since the last idle
                // (scrollIndex <= 1). It also needs at most one non-zero child attached since the
                // reset (topMargin <= 1) and some accumulated movement.
                if (scrollIndex <= 1 && topMargin <= 1 && abs(lastPage) > 0) {
                    // pendingPage makes highlightGroup run once per newly attached position
                    // instead of on every frame. Idle resets it to -1 when isPlayed.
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
                    // Forward move off the first page: lastPage is positive, so alpha is used as
                    // is. The branch below covers the return trip, where lastPage is negative and
                    // abs(alpha) is used.
                    if (scrollPosition == 1 && bottomOffset == 0 && !isSelected) {
                        val marginRight = logoView?.changeMinMarginRight(alpha)!!
                        val marginBottom = logoView?.changeMinMarginBottom(alpha)!!
                        val length = logoView?.changeMinLength(alpha)!!
                        applyLayoutParams(marginRight, marginBottom, length)
                        (findChildView(Id.challengeUserMoreView) as ChallengeOverView).changeBigParams(
                            battleItems.size,
                            alpha
                        )
                        // The mic animation shows only while less than half of leftOffset has been
                        // covered; with leftOffset 1000 that means |lastPage| < 500.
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
                        val marginRight = logoView?.changeMaxMarginRight(abs(alpha))!!
                        val marginBottom = logoView?.changeMaxMarginBottom(abs(alpha))!!
                        val length = logoView?.changeMaxLength(abs(alpha))!!
                        applyLayoutParams(marginRight, marginBottom, length)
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
                    // Round views react only after a forward move passes leftOffset times
                    // RoundRectView.scale, or on any backward total.
                    if (lastPage > leftOffset * RoundRectView.scale || lastPage < 0) {
                        roundChangeView?.showView()
                        val roundWidth = roundChangeView?.width
                        if (groupIndexes.size == 0) {
                            return
                        }
                        val size = groupIndexes.size
                        for (index in 0 until size) {
                            // Entering a later group going forward: the attached item starts group
                            // index (never the first), and it lies past the last settled page.
                            if (scrollPosition == groupIndexes[index] && index > 0 && scrollPosition > itemHeight) {
                                scrollAlphaView?.setScrollAlphaType(
                                    getAlphaType(
                                        roundChangeView?.topColor()!!
                                    )
                                )
                                if (progress > 0) {
                                    roundChangeView?.setProgress(roundWidth!! * progress)
                                }
                                // The alpha overlay switches at the halfway point: hidden below
                                // 0.5 and shown with its background refreshed from 0.5 up.
                                if (abs(alpha) < 0.5) {
                                    if (scrollAlphaView?.visibility == VISIBLE) {
                                        scrollAlphaView?.visibility = GONE
                                    }
                                } else {
                                    scrollAlphaView?.visibility = VISIBLE
                                    scrollAlphaView?.changeAlphaBg()
                                }
                                // Moves the preview strip by the same fraction of one item width
                                // as the pager moved. bottomMargin keeps the running pixel total
                                // so a later drag or idle can snap the strip back. With itemWidth
                                // 200 and progress 0.05 that is 10 px. toInt drops fractions, so a
                                // step of 0.8 px scrolls nothing.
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
                            // Entering the previous group going backward: the attached item sits
                            // just before a group start and before the last settled page. Here
                            // progress is negative.
                            if (scrollPosition == groupIndexes[index] - 1 && scrollPosition < itemHeight) {
                                roundChangeView?.setProgress(roundWidth!! * progress)
                                if (abs(alpha) < 0.5) {
                                    if (scrollAlphaView?.visibility == VISIBLE && scrollPosition == 0) {
                                        scrollAlphaView?.visibility = GONE
                                    }
                                    scrollAlphaView?.changeAlphaBg()
                                } else if (scrollPosition != 0) {
                                    scrollAlphaView?.setScrollAlphaType(
                                        getAlphaType(
                                            roundChangeView?.secondColor()!!
                                        )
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
                        return
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val position = getCurrentPageIndex()
                        // From here on, itemHeight holds the settled page index, not a height. The
                        // branches below compare positions against it.
                        itemHeight = position
                        if (battleAdapter != null) {
                            // True when nothing has played yet or the settled page differs from
                            // the one playing. Settling back on the same page reports nothing and
                            // leaves playback alone.
                            if (currentPlayPosition == -1 || currentPlayPosition != -1 && currentPlayPosition != position) {
                                reportPlayEvent(System.currentTimeMillis(), "second", position)
                                setPlayingState(position, false)
                            }
                            currentPlayPosition = position
                        }
                        if (battleItems.isNullOrEmpty()) {
                            return
                        }
                        // Single-gesture settle. When the user grabbed the pager again before idle
                        // (scrollIndex > 1), or more than one non-zero child attached, the else
                        // branch below resynchronises everything from the settled page.
                        if (scrollIndex <= 1 && topMargin <= 1) {
                            topMargin = 0
                            // Settled back on the page the gesture started from, with more than
                            // one group present.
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
                                val page = computeItemSize(itemHeight)
                                roundChangeView?.doBatchViews(page + 1)
                                scrollAlphaView?.setScrollAlphaType(
                                    getAlphaType(
                                        roundChangeView?.topColor()!!
                                    )
                                )
                                scrollAlphaView?.changeBg()
                                if (itemHeight > 0) {
                                    scrollAlphaView?.visibility = VISIBLE
                                    if (itemHeight == 1) {
                                        updatePage(1)
                                    }
                                }
                                // Finds the last group whose range, from its start through start
                                // plus its pageHeights entry, holds the settled position. Both
                                // ends are inclusive, so a later group wins where ranges touch.
                                // With groupIndexes [0, 3, 5] and pageHeights {0: 3, 3: 2, 5: 4},
                                // position 3 fits group 0 (0..3) and group 1 (3..5), so matchIndex
                                // ends as 1. Every group start needs a pageHeights entry, or the
                                // !! throws.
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
                                    // not highlighted and the match is not the first group.
                                    if (!isMainHighlighted && matchIndex != 0) {
                                        (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                            GONE
                                    } else {
                                        (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                            VISIBLE
                                        playAnimation(findChildView(Id.mainMicAnimation) as LottieAnimationView)
                                    }
                                }
                                if (isPlayed) {
                                    val itemPage = computeItemSize(itemHeight)
                                    (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                        itemPage,
                                        0
                                    )
                                }
                                // The preview strip was realigned to the settled page above, so
                                // its drag offset starts again from zero.
                                bottomMargin = 0
                            } else {
                                animating = false
                                if (groupIndexes.size > 0) {
                                    val size = groupIndexes.size
                                    for (i in 0 until size) {
                                        // Settled forward onto the start of group i. That group's
                                        // challenger name is battleItems[i - 1], and i <= size
                                        // keeps the index in range.
                                        if (position == groupIndexes[i] && i > 0 && scrollPosition > tickCount) {
                                            roundChangeView?.setMaxProgress()
                                            scrollAlphaView?.changeBg()
                                            if (i == 1) {
                                                updatePage(i)
                                            } else {
                                                val page = computeItemSize(itemHeight)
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
                                            if (i == 1) {
                                                resetToMainPage()
                                            } else {
                                                val page = computeItemSize(itemHeight)
                                                (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                                    page,
                                                    0
                                                )
                                                roundChangeView?.doBatchViews(page + 1)
                                                scrollAlphaView?.setScrollAlphaType(
                                                    getAlphaType(
                                                        roundChangeView?.topColor()!!
                                                    )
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
                            // The strip sync runs once per drag. scrollOffset is cleared again
                            // when the next drag starts.
                            if (groupIndexes.size > 0 && scrollOffset == 0) {
                                scrollOffset = scrollOffset + 1
                                val adapter = stripAdapter
                                if (adapter != null) {
                                    // The strip scroll runs from the group holding bottomOffset to
                                    // the group holding the settled position. It spans the
                                    // pageHeights of every group between them, times the stroke
                                    // width. Going from group 1 to group 3 with heights 2 and 4
                                    // and a width of 30 gives 180 px to the right. The reverse
                                    // direction scrolls by -180.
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
                                        val width = adapter.strokeWidthValue()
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
                            if (itemHeight == 0) {
                                resetToMainPage()
                            } else {
                                val page = computeItemSize(itemHeight)
                                roundChangeView?.doBatchViews(page + 1)
                                scrollAlphaView?.visibility = VISIBLE
                                scrollAlphaView?.setScrollAlphaType(
                                    getAlphaType(
                                        roundChangeView?.topColor()!!
                                    )
                                )
                                scrollAlphaView?.changeBg()
                                updatePage(page + 1)
                                (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    page,
                                    0
                                )
                                if (!battleItems.isNullOrEmpty() && page <= battleItems.size && page != 0) {
                                    (findChildView(Id.battleChallengNameTv) as TextView).text =
                                        battleItems[page - 1].user_info.nick_name
                                }
                            }
                            // The start group is pageNumber when several children attached during
                            // one drag. Otherwise it is the group of the page where the drag
                            // began.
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
                            if (from != findGroupIndex3 && groupIndexes.size > 0) {
                                val width = stripAdapter!!.strokeWidthValue()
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
                        // targetIndex keeps the page where this drag began. It is the start point
                        // for later strip scrolls.
                        targetIndex = getCurrentPageIndex()
                        // selectedIndexTo is captured only on the first drag since the last idle.
                        if (scrollIndex == 0) {
                            selectedIndexTo = bottomOffset
                        }
                        // scrollIndex counts drags since the last idle. A value above 1 means the
                        // user grabbed the pager again before it settled.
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
                        scrollOffset = 0
                        // On a re-grab, transitions left half done are completed. A nonzero
                        // bottomMargin means the preview strip was dragged along, so it is snapped
                        // back to its page.
                        if (scrollIndex > 1) {
                            if (scrollPosition == 1) {
                                roundChangeView?.setMaxProgress()
                                updatePage(1)
                            }
                            if (abs(bottomMargin) > 0) {
                                val page = computeItemSize(scrollPosition)
                                (previewRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    page,
                                    0
                                )
                                bottomMargin = 0
                                if (scrollPosition > tickCount) {
                                    roundChangeView?.setMaxProgress()
                                    scrollAlphaView?.setScrollAlphaType(
                                        getAlphaType(
                                            roundChangeView?.topColor()!!
                                        )
                                    )
                                    scrollAlphaView?.changeBg()
                                } else {
                                    roundChangeView?.removeView()
                                    scrollAlphaView?.setScrollAlphaType(
                                        getAlphaType(
                                            roundChangeView?.topColor()!!
                                        )
                                    )
                                    scrollAlphaView?.changeBg()
                                }
                            }
                        }
                    }

                    // Only marks a fling in progress. The work happens at idle.
                    RecyclerView.SCROLL_STATE_SETTLING -> scrolling = true
                    else -> {}
                }
            }
        })
        recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // The position is looked up before anything else. onChildDetached runs before
                // stopVideo.
                val position = fixLayoutManager?.getPosition(view)
                if (position != null) {
                    onChildDetached(position)
                }
                if (position != null) {
                    stopVideo(position)
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                if (view is VideoPlayView) {
                    if (context is VideoPlayActivity) {
                        view.setIsSecondActivity(true)
                    }
                    view.setLogPrePage(logPrePage, logPageType)
                }
                val position = fixLayoutManager?.getPosition(view)
                if (position != null) {
                    // scrollPosition holds the most recently attached adapter position, not the
                    // settled one. topMargin counts attaches of non-zero positions since it was
                    // last cleared. tickCount keeps the position just before the first of them, so
                    // attaching 4 first makes tickCount 3. Later checks compare scrollPosition
                    // with it to tell forward from backward.
                    scrollPosition = position
                    if (scrollPosition != 0) {
                        topMargin = topMargin + 1
                        if (topMargin == 1) {
                            tickCount = scrollPosition - 1
                        }
                    }
                }
                if (position != null) {
                    // Gift state restarts for every attached item. The item's duration is scaled
                    // by 1000 before being handed on.
                    CountFormatter.MagnetGiftManager.reset()
                    if (battleAdapter != null) {
                        val duration = battleAdapter?.getVideoDuration(position)!!
                        CountFormatter.MagnetGiftManager.setDuration(duration * 1000)
                    }
                    onChildAttached(position)
                    // Only the first attached item gets the "first" play report and auto-start,
                    // and only when not blocked. Later page changes are reported as "second" at
                    // idle.
                    if (isFirstAttach && !isBlocked) {
                        isFirstAttach = false
                        reportPlayEvent(attachTime, "first", position)
                        setPlayingState(position, true)
                    }
                }
                if (!isSelected && groupIndexes.size > 0) {
                    val size = groupIndexes.size
                    for (i in 0 until size) {
                        // Attaching a later group start while moving forward loads that group's
                        // round views, but only during the first drag. animating is set either
                        // way.
                        if (position == groupIndexes[i] && i > 0 && scrollPosition > itemHeight) {
                            if (scrollIndex <= 1) {
                                roundChangeView?.loadView(getRoundList(i))
                            }
                            animating = true
                            break
                        }
                    }
                }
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
                            playAnimation(findChildView(Id.mainMicAnimation) as LottieAnimationView)
                        } else {
                            (findChildView(Id.mainMicAnimation) as LottieAnimationView).visibility =
                                GONE
                        }
                    }
                }
            }
        })
        challengeAdapter?.setItemClickListener(object :
            ChallengeAdapter.ItemTouchListener() {
            override fun onItemTouch(v: View, listIndex: Int, event: MotionEvent) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A press on the first item or on either of the last two only sets
                        // dragging. Any other item records the press x, pauses, and clears the
                        // scroll total if the gradient is hidden.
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

            override fun onItemClick(index: Int, view: View) {
                if (isAnimationDisabled) {
                    return
                }
                dragging = false
                scrollEnabled = true
                countdownTimer.cancel()
                touching3 = false
                (findChildView(Id.battleChallengNameTv) as TextView).visibility = VISIBLE
                if (groupIndexes.size > index && groupIndexes.size > 0) {
                    val groupStart = groupIndexes[index]
                    if (battleAdapter != null) {
                        if (groupStart < battleAdapter?.itemCount!!) {
                            recyclerView?.scrollToPosition(groupStart)
                            itemHeight = groupStart
                            // Playback of the tapped group starts 200 ms later on the main thread,
                            // not at the scrollToPosition call.
                            MainThreadRunner.runOnMainThreadDelayed(Runnable { setPlayingState(index, true) }, 200L)
                        }
                    }
                    val adapter = challengeAdapter
                    if (adapter != null) {
                        // This local leftOffset shadows the field used for alpha. It scrolls the
                        // preview so the tapped view lines up with the adapter's itemLeft.
                        val leftOffset = adapter.itemLeft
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
                    scrollAlphaView?.setScrollAlphaType(
                        getAlphaType(
                            roundChangeView?.topColor()!!
                        )
                    )
                    scrollAlphaView?.changeBg()
                    if (index <= battleItems.size) {
                        (findChildView(Id.battleChallengNameTv) as TextView).text =
                            battleItems[index - 1].user_info.nick_name
                    }
                }
                if ((findChildView(Id.gradientView) as LinearLayout).visibility == VISIBLE) {
                    (findChildView(Id.gradientView) as LinearLayout).visibility = GONE
                    scrollAlphaView?.visibility = VISIBLE
                }
                selectedIndexTo = stripAdapter?.currentIndexValue()!!
                if (index < groupIndexes.size && groupIndexes.size > 0) {
                    stripAdapter?.highlightGroup(
                        groupIndexes[index],
                        groupIndexes,
                        pageHeights,
                        0,
                        0
                    )
                }
                // The strip scrolls from the group where the last drag began to the tapped group,
                // using the same pageHeights times stroke width sum as at idle.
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
                        val width = stripAdapter!!.strokeWidthValue()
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
                // switching3 sums preview scroll since the last press reset it. Past 2 px of user
                // drag while paused, the gradient overlay replaces the name and alpha overlay and
                // author highlighting stops.
                switching3 = switching3 + dx
                if (abs(switching3) > 2) {
                    if ((findChildView(Id.gradientView) as LinearLayout).visibility == GONE && paused && userDragging) {
                        (findChildView(Id.gradientView) as LinearLayout).visibility = VISIBLE
                        scrollAlphaView?.visibility = GONE
                        (findChildView(Id.battleChallengNameTv) as TextView).visibility = GONE
                        challengeAdapter?.setHighlightEnabled(false)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When a paused drag on the preview ends, the countdown restarts.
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
        // Ignored while isLooping. Otherwise it returns to the main page and plays item 0 200 ms
        // later.
        avatarView?.setOnClickListener {
            if (isLooping) {
                return@setOnClickListener
            }
            isTouching = true
            resetToMainPage()
            MainThreadRunner.runOnMainThreadDelayed(Runnable { setPlayingState(0, true) }, 200L)
        }
        backButton?.setOnClickListener {
            if (!isBlocked) {
                // The host is finished only when not blocked, the button is visible and the
                // context is a FragmentActivity.
                if (backButton?.visibility == VISIBLE && context is FragmentActivity) {
                    (context as FragmentActivity).finish()
                }
            }
        }
        challengeButton?.setOnClickListener {
            var request: MVideoRequest? = null
            // a user cannot challenge their own battle
            if (mainFeedItem?.author_info?.uk == UserEntity.get().uk) {
                ToastUtil2.show(R.string.video_battle_yourselft_text)
                return@setOnClickListener
            }
            val btnInfo = mainFeedItem?.battle_btn_info
            // Status 1 is refused locally without a request. Otherwise the server's current status
            // decides.
            if (btnInfo != null && btnInfo.btn_status == 1) {
                ToastUtil2.show(R.string.video_battle_back_text)
                return@setOnClickListener
            }
            val client = MVideoClient.getInstance()
            val nid = mainFeedItem?.nid
            if (nid != null) {
                request = createBattleStatusRequest(nid)
            }
            client.call(request, object : MVideoCallback {
                override fun onResponse(json: JSONObject?) {
                    // A response missing data or rap_info ends silently, and so does a failed
                    // request.
                    val rapInfo = json?.optJSONObject("data")?.optJSONObject("rap_info") ?: return
                    val model = Gson().fromJson(rapInfo.toString(), FeedMainItemModel::class.java)
                    // Only status 0 starts the challenge. Any other value, or a model that failed
                    // to parse, shows the same refusal toast.
                    if (model?.battle_btn_info?.btn_status == 0) {
                        startChallenge()
                        return
                    }
                    ToastUtil2.show(R.string.video_battle_back_text)
                }

                override fun onFailure(exception: Exception?) {}
            })
        }
    }

}
