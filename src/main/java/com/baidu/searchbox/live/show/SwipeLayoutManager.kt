/*
 * Builds and re-lays out the swipe overlay that sits over the live player: the player placeholder,
 * the video sticker, the seek bar, the speed controls and a set of feature-specific sub-layout
 * managers. The first full layout comes from layoutSwipeLayoutComponent; after that,
 * reverseToPortrait and reverseToLandscape redo the layout when the screen mode changes. Each of
 * these methods first lets every sub-manager reposition its own views, then fills one
 * ConstraintSet from getConstraintSet for the player stub, the screen button and the seek bar, and
 * applies it once at the end. Keyboard, tip, pendant and goods-card events are forwarded only to
 * the sub-managers whose layouts depend on them, mostly the chat list. Every sub-manager gets the
 * same swipeLayout, componentManager and parent layout manager, so they all edit the one
 * ConstraintLayout.
 */
package com.baidu.searchbox.live.show

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.auction.layoutmanager.LiveAuctionPopLayoutManager
import com.baidu.searchbox.live.auction.layoutmanager.MediaFlashGoodsPopLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.shopping.layoutmanager.ShoppingTipLayoutManagerNew
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Passes the same container and component manager to the base class and to every child manager, so
 * all constraint edits here and in the children target one ConstraintLayout.
 */
class SwipeLayoutManager(var swipeLayout: ConstraintLayout, var componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * Stays null until layoutSwipeLayoutComponent sees isPayServiceOpen or isGoBackOpen; every
     * later call goes through ?. and is skipped while it is null.
     */
    private var payPreviewTipsLayoutManager: PayPreviewTipsLayoutManager? = null
    /**
     * The top bar, bottom bar and pendant managers are built with this object, unlike the lazy
     * ones below, because several forwarding methods touch them on every path.
     */
    private var topBarLayoutMgr = TopBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private var bottomBarLayoutMgr = BottomBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private var activeBannerLayoutMgr = LivePendantLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    /**
     * Each child manager is built only on first use; the Lazy is kept in its own field so
     * isInitialized() can be checked without building it. reverseToPortrait and reverseToLandscape
     * read almost all of these delegates, so the first orientation change builds every one except
     * askGuideLayoutManager.
     */
    private val chatListLayoutManagerLazy = lazy { ChatListLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val chatListLayoutManager by chatListLayoutManagerLazy
    private val fanBaseInviteLayoutManagerLazy = lazy { LiveFanBaseInviteLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val fanBaseInviteLayoutManager by fanBaseInviteLayoutManagerLazy
    private val shoppingTipLayoutManagerLazy = lazy { ShoppingTipLayoutManagerNew(swipeLayout, componentManager, liveShowLayoutManager) }
    private val shoppingTipLayoutManager by shoppingTipLayoutManagerLazy
    private val askAnswerBubbleLayoutManagerLazy = lazy { LiveAskAnswerBubbleLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val askAnswerBubbleLayoutManager by askAnswerBubbleLayoutManagerLazy
    /**
     * Built only by layoutSwipeLayoutComponent, which calls initLayout; no orientation or detach
     * path uses it.
     */
    private val askGuideLayoutManagerLazy = lazy { AskAnswerGuideLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val askGuideLayoutManager by askGuideLayoutManagerLazy
    private val goodsPlayBackEntranceLayoutManagerLazy = lazy { GoodsPlayBackEntranceLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val goodsPlayBackEntranceLayoutManager by goodsPlayBackEntranceLayoutManagerLazy
    private val goodsBackToLiveLayoutManagerLazy = lazy { GoodsBackToLiveLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val goodsBackToLiveLayoutManager by goodsBackToLiveLayoutManagerLazy
    private val qaPlayBackEntranceLayoutManagerLazy = lazy { QaPlayBackEntranceLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val qaPlayBackEntranceLayoutManager by qaPlayBackEntranceLayoutManagerLazy
    private val playBackShoppingCardLayoutManagerLazy = lazy { PlayBackShoppingCardLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val playBackShoppingCardLayoutManager by playBackShoppingCardLayoutManagerLazy
    private val qaCardLayoutManagerLazy = lazy { LiveQaCardLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val qaCardLayoutManager by qaCardLayoutManagerLazy
    private val mediaGoodsPopLayoutManagerLazy = lazy { MediaGoodsPopLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val mediaGoodsPopLayoutManager by mediaGoodsPopLayoutManagerLazy
    private val noticeLayoutManagerLazy = lazy { NoticeLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val noticeLayoutManager by noticeLayoutManagerLazy
    private val flashGoodsManagerLazy = lazy { MediaFlashGoodsPopLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val flashGoodsManager by flashGoodsManagerLazy
    private val liveAuctionManagerLazy = lazy { LiveAuctionPopLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val liveAuctionManager by liveAuctionManagerLazy
    private val redenvelopePendantAnimLayoutManagerLazy = lazy { RedEnvelopePendantAnimLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) }
    private val redenvelopePendantAnimLayoutManager by redenvelopePendantAnimLayoutManagerLazy
    /**
     * Invisible anchor whose bounds the player, the screen button, the seek bar and the speed
     * controls are constrained to; layoutVideoHolder sets its position.
     */
    var playerStub: View? = null
    var switchScreenStub: View? = null

    /**
     * Runs before any layout pass, so both placeholders exist as children before any ConstraintSet
     * names their ids.
     */
    init {
        // Placeholder views that the player and the screen switch button are laid out against
        playerStub = View(swipeLayout.context)
        // The fixed id is what ConstraintSet calls such as connect(...,
        // R.id.liveshow_cmp_player_stub, ...) resolve against.
        playerStub?.id = R.id.liveshow_cmp_player_stub
        if (playerStub != null) {
            addView(playerStub!!)
        }
        switchScreenStub = View(swipeLayout.context)
        // Anchors the full-screen toggle; layoutScreenBtn sizes it and places it at the
        // bottom-right of the player stub.
        switchScreenStub?.id = R.id.liveshow_screen_btn_stub
        if (switchScreenStub != null) {
            addView(switchScreenStub!!)
        }
    }

    /**
     * Order: super first, then the children place their own views, then the sticker; the shared
     * constraint set for the player stub, screen button and seek bar is applied last, so those
     * views settle after the children's changes.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        topBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        bottomBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        // Done here because the sticker goes back to the 16:9 area under the top margin unless the
        // state is HFull or a portrait-video VFull.
        layoutVideoSticker(state)
        activeBannerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        chatListLayoutManager.reverseToPortrait(state, isLandscapeLive)
        fanBaseInviteLayoutManager.reverseToPortrait(state, isLandscapeLive)
        shoppingTipLayoutManager.reverseToPortrait(state, isLandscapeLive)
        askAnswerBubbleLayoutManager.reverseToPortrait(state, isLandscapeLive)
        goodsPlayBackEntranceLayoutManager.reverseToPortrait(state, isLandscapeLive)
        goodsBackToLiveLayoutManager.reverseToPortrait(state, isLandscapeLive)
        qaPlayBackEntranceLayoutManager.reverseToPortrait(state, isLandscapeLive)
        qaCardLayoutManager.reverseToPortrait(state, isLandscapeLive)
        playBackShoppingCardLayoutManager.reverseToPortrait(state, isLandscapeLive)
        mediaGoodsPopLayoutManager.reverseToPortrait(state, isLandscapeLive)
        noticeLayoutManager.reverseToPortrait(state, isLandscapeLive)
        flashGoodsManager.reverseToPortrait(state, isLandscapeLive)
        liveAuctionManager.reverseToPortrait(state, isLandscapeLive)
        redenvelopePendantAnimLayoutManager.reverseToPortrait(state, isLandscapeLive)
        // Skipped while no pay or go-back tips were ever laid out.
        payPreviewTipsLayoutManager?.reverseToPortrait(state, isLandscapeLive)
        operateGoodsPop(state.screen)
        val cs = getConstraintSet().also {
            layoutVideoHolder(it, state)
            layoutScreenBtn(it, state)
            // The seek bar is always laid out as Screen.Half here, whatever state.screen is, so it
            // sits beside the screen button; it is visible only when the live bean reports
            // playback status.
            layoutSeekBar(it, state, Screen.Half, state.liveBean?.isPlaybackStatus == true)
        }
        layoutSwipeClickBg()
        // Applies the player stub, screen button and seek bar edits in one pass, after all
        // children have finished.
        applyConstraintSet(cs)
    }

    /**
     * Same order as reverseToPortrait, except that the children get no isLandscapeLive flag and
     * the seek bar uses the HFull layout.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        topBarLayoutMgr.reverseToLandscape(state)
        bottomBarLayoutMgr.reverseToLandscape(state)
        layoutVideoSticker(state)
        activeBannerLayoutMgr.reverseToLandscape(state)
        chatListLayoutManager.reverseToLandscape(state)
        fanBaseInviteLayoutManager.reverseToLandscape(state)
        shoppingTipLayoutManager.reverseToLandscape(state)
        askAnswerBubbleLayoutManager.reverseToLandscape(state)
        goodsPlayBackEntranceLayoutManager.reverseToLandscape(state)
        goodsBackToLiveLayoutManager.reverseToLandscape(state)
        qaPlayBackEntranceLayoutManager.reverseToLandscape(state)
        qaCardLayoutManager.reverseToLandscape(state)
        playBackShoppingCardLayoutManager.reverseToLandscape(state)
        mediaGoodsPopLayoutManager.reverseToLandscape(state)
        noticeLayoutManager.reverseToLandscape(state)
        flashGoodsManager.reverseToLandscape(state)
        liveAuctionManager.reverseToLandscape(state)
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)
        payPreviewTipsLayoutManager?.reverseToLandscape(state)
        operateGoodsPop(state.screen)
        val cs = getConstraintSet().also {
            layoutVideoHolder(it, state)
            layoutScreenBtn(it, state)
            // HFull puts the seek bar at full width, 50 dp above the parent bottom, with no link
            // to the hidden screen button.
            layoutSeekBar(it, state, Screen.HFull, state.liveBean?.isPlaybackStatus == true)
        }
        layoutSwipeClickBg()
        applyConstraintSet(cs)
    }

    /**
     * Only the chat list, top bar and pendants react to the keyboard; the other children keep
     * their positions.
     */
    override fun softInputShow(state: LiveState) {
        chatListLayoutManager.softInputShow(state)
        topBarLayoutMgr.softInputShow(state)
        activeBannerLayoutMgr.softInputShow(state)
    }

    override fun softInputHide(state: LiveState) {
        chatListLayoutManager.softInputHide(state)
        topBarLayoutMgr.softInputHide(state)
        activeBannerLayoutMgr.softInputHide(state)
    }

    /**
     * Only the chat list follows height changes, since the top bar and pendants react only to show
     * and hide.
     */
    override fun softInputHeightChanged(state: LiveState) {
        chatListLayoutManager.softInputHeightChanged(state)
    }

    fun previewTipHide(state: LiveState) {
        chatListLayoutManager.previewTipHide(state)
    }

    fun previewTipShow(state: LiveState) {
        chatListLayoutManager.previewTipShow(state)
    }

    /**
     * The chat list, the Q&A bubble and the pay tips each shift when the shopping tip hides or
     * shows; the pay tips only if they exist.
     */
    fun shoppingTipHide(state: LiveState) {
        chatListLayoutManager.shoppingTipHide(state)
        askAnswerBubbleLayoutManager.shoppingTipHide(state)
        payPreviewTipsLayoutManager?.shoppingTipHide(state)
    }

    fun shoppingTipShow(state: LiveState) {
        chatListLayoutManager.shoppingTipShow(state)
        askAnswerBubbleLayoutManager.shoppingTipShow(state)
        payPreviewTipsLayoutManager?.shoppingTipShow(state)
    }

    /**
     * pendantType is passed through unchanged; its meaning lives in the receivers.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        chatListLayoutManager.allPendantTipHide(state, isAllHide, pendantType)
        askAnswerBubbleLayoutManager.allPendantTipHide(state, isAllHide, pendantType)
    }

    fun firstPendantHide(state: LiveState, isHide: Boolean) {
        askAnswerBubbleLayoutManager.firstPendantHide(state, isHide)
    }

    /**
     * Private; reached through pendantRefreshOnGoodsShowChange, which drops the landscapeLive
     * argument.
     */
    private fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.isGoodsExplainShowing(state, isShow, isSmallCard)
        askAnswerBubbleLayoutManager.isGoodsExplainShowing(state, isShow, isSmallCard)
    }

    /**
     * Private; reached through pendantRefreshOnAskBubbleShowChange.
     */
    private fun isAskAnswerBubbleShowing(state: LiveState, isShow: Boolean, isWhiteCard: Boolean) {
        chatListLayoutManager.isAskAnswerBubbleShowing(state, isShow, isWhiteCard)
    }

    fun isWelfareWeekShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isWelfareWeekShowing(state, isShow)
    }

    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isGoodsPlayBackEntranceShowing(state, isShow)
    }

    fun isQaPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isQaPlayBackEntranceShowing(state, isShow)
    }

    fun popCardAnimation(state: LiveState, isStart: Boolean, duration: Long, startValue: Float, endValue: Float) {
        chatListLayoutManager.popCardAnimation(state, isStart, duration, startValue, endValue)
    }

    /**
     * Initial build of the overlay; call it once per room before the reverse* methods, because it
     * inflates the views those methods later constrain. Each inflate must come before the layout
     * that names the same id.
     */
    fun layoutSwipeLayoutComponent(state: LiveState) {
        topBarLayoutMgr.layoutTopBarComponent(state)

        bottomBarLayoutMgr.layoutBottomBarComponent(state)

        // The sticker is inflated before layoutVideoSticker so its id exists when the method
        // applies its own constraint set.
        inflate("live_stick_component", R.id.liveshow_cmp_player_sticker)
        layoutVideoSticker(state)

        noticeLayoutManager.layoutNoticeComponent(state)
        // playerStubBottomTopScreenTop comes from the base class; the chat list and, later, the
        // red-envelope animation use it to place themselves below the player area.
        chatListLayoutManager.layoutChatListComponent(state, playerStubBottomTopScreenTop)
        fanBaseInviteLayoutManager.layoutFanBaseInviteComponent(state)
        shoppingTipLayoutManager.layoutShoppingTipsComponent(state)
        askAnswerBubbleLayoutManager.layoutQuizBubbleComponent(state)
        goodsPlayBackEntranceLayoutManager.layoutGoodsPlayBackEntranceComponent(state)
        goodsBackToLiveLayoutManager.layoutGoodsBackToLiveComponent(state)
        qaPlayBackEntranceLayoutManager.layoutQaPlayBackEntranceComponent(state)
        qaCardLayoutManager.layoutQaCardLayoutCompoent(state)
        playBackShoppingCardLayoutManager.layoutPlayBackShoppingCardLayoutCompoent(state)
        mediaGoodsPopLayoutManager.layoutShoppingGoodsPopComponent(state)
        flashGoodsManager.layoutFlashGoodsPopComponent(state)
        liveAuctionManager.layoutAuctionPopComponent(state)

        // Everything in this block edits cs, which is applied only further down, after the pay
        // tips are set up.
        val cs = getConstraintSet().also {
            // Lays out the pendants through their own manager inside the block; it does not
            // receive cs.
            activeBannerLayoutMgr.layoutAllPendantComponent(state)

            // Inflated and left INVISIBLE, so it keeps its measured size but is not shown.
            inflate("bear_paw_exchange_gift_component", R.id.liveshow_bear_paw_exchange_gift_guide_tips)
            layoutBearPawExchangeGiftGuide(it)

            layoutVideoHolder(it, state)
            layoutScreenBtn(it, state)

            // The seek bar, swipe click background and speed controls are inflated only for
            // portrait video; for landscape video none of these four views is created here.
            if (state.liveBean?.isVideoPortrait == true) {
                inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
                // Uses VFull here, while the reverse* methods use Half or HFull; for portrait
                // video this places the bar between the chat area and the bottom bar.
                layoutSeekBar(it, state, Screen.VFull, state.liveBean?.isPlaybackStatus == true)
                inflate("swipe_click_bg_component", R.id.liveshow_cmp_swipe_click_bg)
                layoutSwipeClickBg()
                inflate("player_multispeed_panel_component", R.id.liveshow_cmp_multispeed_panel)
                // Both speed views start GONE; showMultiSpeedPanel and showMultiSpeedTip make them
                // visible later, and only during playback.
                it.setVisibility(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.GONE)
                inflate("player_multispeed_tip_component", R.id.liveshow_cmp_multispeed_tip)
                it.setVisibility(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.GONE)
            }
        }
        // The null check lets both pay preview and go-back tips share one manager when both flags
        // are true, instead of building a second one.
        if (state.liveBean?.isPayServiceOpen == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager = PayPreviewTipsLayoutManager(swipeLayout, componentManager, showLayoutManager)
            }
            payPreviewTipsLayoutManager?.layoutPayPreviewTips(state)
        }
        if (state.liveBean?.isGoBackOpen == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager = PayPreviewTipsLayoutManager(swipeLayout, componentManager, showLayoutManager)
            }
            payPreviewTipsLayoutManager?.layoutGoBackTips(state)
        }
        // A single apply covers the player stub, screen button, seek bar, speed controls and
        // bear-paw guide edits made above.
        applyConstraintSet(cs)

        // These two run after the apply, so they see the player stub already placed.
        askGuideLayoutManager.initLayout(state)
        redenvelopePendantAnimLayoutManager.layoutViewPortrait(state, playerStubBottomTopScreenTop)
    }

    fun isAuctionShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.auctionViewShow(state, isShow, isSmallCard)
    }

    /**
     * Builds and applies its own constraint set, so it takes effect at once instead of waiting for
     * the caller's apply.
     */
    private fun layoutVideoSticker(state: LiveState) {
        val cs = getConstraintSet().also {
            it.run {
                clear(R.id.liveshow_cmp_player_sticker)
                setVisibility(R.id.liveshow_cmp_player_sticker, ConstraintSet.VISIBLE)
                // Width and height 0 mean match-constraints: the size comes from the connections
                // and, in the default case, from the ratio.
                constrainWidth(R.id.liveshow_cmp_player_sticker, 0)
                constrainHeight(R.id.liveshow_cmp_player_sticker, 0)
                connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }
            when {
                // Connect returns Unit, so .apply only runs a second connect; the net effect is a
                // full-screen sticker pinned to all four parent edges.
                state.screen is Screen.HFull -> it.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        .apply {
                            it.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        }
                ((state.screen is Screen.VFull) && state.liveBean?.isVideoPortrait == true) -> it.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        .apply {
                            it.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        }
                else -> {
                    // The default case uses playerStubTopMarginWithStatusBarHeight, while
                    // layoutVideoHolder uses playerStubTopMargin, so the sticker and player stub
                    // can differ by that offset.
                    it.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, playerStubTopMarginWithStatusBarHeight)
                    // H,16:9 sets the height from the width: with a 1080 px wide parent the
                    // sticker is 1080 × 9 / 16 = 607.5, about 608 px tall.
                    it.setDimensionRatio(R.id.liveshow_cmp_player_sticker, "H,16:9")
                }
            }
        }
        applyConstraintSet(cs)
    }

    /**
     * Pins the swipe click background to all four parent edges; it applies nothing itself and
     * relies on what getConstraintSet returns.
     */
    private fun layoutSwipeClickBg() {
        getConstraintSet().also {
            it.run {
                clear(R.id.liveshow_cmp_swipe_click_bg)
                connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
        }
    }

    /**
     * Builds, fills and applies a separate constraint set; the screen argument is passed on to
     * layoutGoodsPop.
     */
    fun operateGoodsPop(screen: Screen = Screen.Half) {
        val cs = getConstraintSet()
        layoutGoodsPop(cs, screen)
        applyConstraintSet(cs)
    }

    /**
     * Always places the heart area with the full bottom offset, whatever value full has.
     */
    fun operateHeartFly(full: Boolean = false) {
        val cs = getConstraintSet()
        layoutHeartFly(cs, true)
        applyConstraintSet(cs)
    }

    /**
     * Does nothing outside playback, so the panel keeps the GONE state from
     * layoutSwipeLayoutComponent.
     */
    fun showMultiSpeedPanel(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) return
        val cs = getConstraintSet()
        cs.run {
            clear(R.id.liveshow_cmp_multispeed_panel)
            setVisibility(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.VISIBLE)
            when {
                // Landscape full screen: 234 dp wide and inset 9 dp from the parent's right, top
                // and bottom.
                screen is Screen.HFull -> { // 横屏全屏
                    constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(234F))
                    connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9F))
                    connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9F))
                    connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveUIUtils.dp2px(9F))
                }
                // Half screen: a 52 dp strip on the right, spanning the player stub's height with
                // 9 dp insets top and bottom.
                screen is Screen.Half -> { // 竖屏
                    constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52F))
                    connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9F))
                    connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9F))
                    connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP, R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, LiveUIUtils.dp2px(9F))
                }
                screen is Screen.VFull -> { // 竖屏全屏
                    // Portrait video fills the screen, so the panel is given a fixed 278 dp height
                    // and is held 90 dp above the parent bottom, with no top anchor.
                    if (state.liveBean?.isVideoPortrait == true) {
                        constrainHeight(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(278F))
                        constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52F))
                        connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9F))
                        connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(90F))
                    } else {
                        constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52F))
                        connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9F))
                        connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9F))
                        connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP, R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, LiveUIUtils.dp2px(9F))
                    }
                }
            }
        }
        applyConstraintSet(cs)
    }

    /**
     * Does nothing outside playback, so the tip stays GONE; when shown it wraps its content.
     */
    fun showMultiSpeedTip(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) return
        val cs = getConstraintSet()
        cs.run {
            clear(R.id.liveshow_cmp_multispeed_tip)
            setVisibility(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.VISIBLE)
            constrainHeight(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
            constrainWidth(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
            when {
                screen is Screen.HFull -> { // 横屏全屏
                    // With pay service open the tip moves up by payPreviewTipHeight beyond the
                    // usual offset (19 dp instead of 10 dp), so it clears that area.
                    if (state.liveBean?.isPayServiceOpen == true) {
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10F))
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(19F) + payPreviewTipHeight)
                    } else {
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10F))
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10F))
                    }
                }
                screen is Screen.Half -> { // 竖屏
                    connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10F))
                    connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10F))
                }
                screen is Screen.VFull -> { // 竖屏全屏
                    // Portrait video in VFull: centred between the parent's left and right edges,
                    // 120 dp above the bottom, not tied to the player stub.
                    if (state.liveBean?.isVideoPortrait == true) {
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(120F))
                    } else {
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10F))
                        connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10F))
                    }
                }
            }
        }
        applyConstraintSet(cs)
    }

    /**
     * Fixed pixel size 780 × 504, anchored to the parent's bottom-left and raised 204 px.
     */
    private fun layoutImList(cs: ConstraintSet) {
        cs.clear(R.id.liveshow_im_list)
        cs.constrainHeight(R.id.liveshow_im_list, 504)
        cs.constrainWidth(R.id.liveshow_im_list, 780)
        cs.connect(R.id.liveshow_im_list, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        cs.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 204)
    }

    /**
     * Full display width, placed 20 px above the IM list's top edge, so it expects that list to be
     * constrained too.
     */
    private fun layoutShoppingTips(cs: ConstraintSet) {
        cs.clear(R.id.liveshow_shopping_tips)
        cs.constrainHeight(R.id.liveshow_shopping_tips, ConstraintSet.WRAP_CONTENT)
        cs.constrainWidth(R.id.liveshow_shopping_tips, DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()))
        cs.connect(R.id.liveshow_shopping_tips, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        cs.connect(R.id.liveshow_shopping_tips, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, 20)
    }

    /**
     * Clears earlier constraints so a stale anchor from another screen mode cannot linger.
     */
    private fun layoutScreenBtn(cs: ConstraintSet, state: LiveState) {
        cs.clear(R.id.liveshow_screen_btn_stub)
        when {
            // The button is hidden in landscape full screen and in portrait-video full screen, and
            // visible in every other state; it is still sized and anchored in all cases.
            state.screen is Screen.HFull -> cs.setVisibility(R.id.liveshow_screen_btn_stub, ConstraintSet.GONE)
            ((state.screen is Screen.VFull) && state.liveBean?.isVideoPortrait == true) -> cs.setVisibility(R.id.liveshow_screen_btn_stub, ConstraintSet.GONE)
            else -> cs.setVisibility(R.id.liveshow_screen_btn_stub, ConstraintSet.VISIBLE)
        }
        cs.constrainWidth(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(37F))
        cs.constrainHeight(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(38F))
        // The bottom-right corner of the player stub: bottom to the stub's bottom, right to the
        // parent's right.
        cs.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM)
        cs.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }

    /**
     * When full is true the area is lifted by liveshow_stub_bottom_height; otherwise it sits on
     * the parent bottom. It is always at the right edge.
     */
    private fun layoutHeartFly(cs: ConstraintSet, full: Boolean = false) {
        val width = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_width).toInt()
        val heigh = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_height).toInt()
        cs.setVisibility(R.id.liveshow_cmp_heart_area, ConstraintSet.VISIBLE)
        cs.constrainWidth(R.id.liveshow_cmp_heart_area, width)
        cs.constrainHeight(R.id.liveshow_cmp_heart_area, heigh)
        val bottom = if (full) {
            LiveUIUtils.getDimens(R.dimen.liveshow_stub_bottom_height).toInt()
        } else {
            0
        }
        cs.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        cs.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottom)
    }

    /**
     * Sizes come from dimension resources; the pop sits at the right, liveshow_goods_pop_bottom
     * above the bottom bar's top. The screen argument does not change the result.
     */
    private fun layoutGoodsPop(cs: ConstraintSet, screen: Screen = Screen.Half) {
        cs.clear(R.id.liveshow_cmp_goods_pop)
        val width = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_width).toInt()
        val height = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_hight).toInt()
        cs.constrainWidth(R.id.liveshow_cmp_goods_pop, width)
        cs.constrainHeight(R.id.liveshow_cmp_goods_pop, height)
        val right = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_right).toInt()
        cs.connect(R.id.liveshow_cmp_goods_pop, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, right)
        val bottom = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_bottom).toInt()
        cs.connect(R.id.liveshow_cmp_goods_pop, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottom)
        // The raised translationZ makes the pop draw above siblings at the same elevation.
        cs.setTranslationZ(R.id.liveshow_cmp_goods_pop, 1F)
    }

    /**
     * Sets only the size, 134 × 55 dp, and INVISIBLE after clear, and adds no anchors here.
     */
    private fun layoutBearPawExchangeGiftGuide(cs: ConstraintSet) {
        cs.clear(R.id.liveshow_bear_paw_exchange_gift_guide_tips)
        val width = LiveUIUtils.dp2px(134F)
        val height = LiveUIUtils.dp2px(55F)
        cs.constrainWidth(R.id.liveshow_bear_paw_exchange_gift_guide_tips, width)
        cs.constrainHeight(R.id.liveshow_bear_paw_exchange_gift_guide_tips, height)
        cs.setVisibility(R.id.liveshow_bear_paw_exchange_gift_guide_tips, ConstraintSet.INVISIBLE)
    }

    /**
     * Also called from both reverse* methods, so the same three cases apply on every mode change.
     */
    private fun layoutVideoHolder(cs: ConstraintSet, state: LiveState) {
        cs.clear(R.id.liveshow_cmp_player_stub)
        // Match-constraints width and height: the stub spans parent left to right, and its height
        // comes from the case below.
        cs.constrainWidth(R.id.liveshow_cmp_player_stub, 0)
        cs.constrainHeight(R.id.liveshow_cmp_player_stub, 0)
        cs.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        cs.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        when {
            // Full-screen cases pin the stub to all four parent edges, so the player area is the
            // whole overlay.
            state.screen is Screen.HFull -> cs.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    .apply {
                        cs.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }
            ((state.screen is Screen.VFull) && state.liveBean?.isVideoPortrait == true) -> cs.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    .apply {
                        cs.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }
            else -> {
                // Otherwise the stub starts playerStubTopMargin below the top, and H,16:9 derives
                // its height from its width, e.g. 720 px wide gives 405 px.
                val topMargin = playerStubTopMargin
                cs.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
                cs.setDimensionRatio(R.id.liveshow_cmp_player_stub, "H,16:9")
            }
        }
    }

    /**
     * Visible during playback and INVISIBLE otherwise, so the bar still takes up space in the
     * layout when no playback is running.
     */
    private fun layoutSeekBar(cs: ConstraintSet, state: LiveState, screen: Screen = Screen.Half, playback: Boolean = false) {
        cs.run {
            clear(R.id.liveshow_cmp_seek_bar)
            if (playback) {
                setVisibility(R.id.liveshow_cmp_seek_bar, ConstraintSet.VISIBLE)
            } else {
                setVisibility(R.id.liveshow_cmp_seek_bar, ConstraintSet.INVISIBLE)
            }

            when {
                // Half: the bar stretches from the parent's left edge to 7 dp left of the screen
                // button and is centred on the button vertically.
                screen is Screen.Half -> {
                    constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                    constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, R.id.liveshow_screen_btn_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(7F))
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_screen_btn_stub, ConstraintSet.TOP)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM)
                }
                screen is Screen.HFull -> {
                    constrainWidth(R.id.liveshow_cmp_seek_bar, ViewGroup.LayoutParams.MATCH_PARENT)
                    constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(50F))
                }
                ((screen is Screen.VFull) && state.liveBean?.isVideoPortrait == true) ->  {
                    constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                    constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(15F))
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_cmp_chat, ConstraintSet.BOTTOM)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP)
                }
                // VFull with landscape video falls back to the Half placement beside the screen
                // button; for any other screen value only visibility is set.
                screen is Screen.VFull -> {
                    constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                    constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, R.id.liveshow_screen_btn_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(7F))
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_screen_btn_stub, ConstraintSet.TOP)
                    connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM)
                }
            }
        }
    }


    /**
     * Pure forwarding; bottom bar refreshes do not touch this manager's constraints.
     */
    fun bottomBarRefresh(state: LiveState) {
        bottomBarLayoutMgr.bottomBarRefresh(state)
    }

    /**
     * selectPriority and reload go straight to the pendant manager; nothing here depends on them.
     */
    fun pendantRefresh(state: LiveState, landscapeLive: Boolean, reload: Boolean, selectPriority: Int) {
        activeBannerLayoutMgr.pendantRefresh(state, landscapeLive, reload, selectPriority)
    }

    fun pendantRefreshOnGoodsShowChange(state: LiveState, landscapeLive: Boolean, isGoodsShowing: Boolean, isSmallCard: Boolean) {
        isGoodsExplainShowing(state, isGoodsShowing, isSmallCard)
    }

    fun pendantRefreshOnAskBubbleShowChange(state: LiveState, landscapeLive: Boolean, isBubbleShowing: Boolean, isWhiteCard: Boolean){
        isAskAnswerBubbleShowing(state, isBubbleShowing, isWhiteCard)
    }

    /**
     * Only these five children get detach; the other managers and the pay tips manager are not
     * notified here.
     */
    fun detach(state: LiveState) {
        activeBannerLayoutMgr.detach(state)
        chatListLayoutManager.detach(state)
        redenvelopePendantAnimLayoutManager.detach(state)
        bottomBarLayoutMgr.detach(state)
        topBarLayoutMgr.detach(state)
    }
}
