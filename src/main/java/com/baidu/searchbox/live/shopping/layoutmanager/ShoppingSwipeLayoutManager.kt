/*
 * Arranges the shopping live room's swipe layer, a ConstraintLayout, in two ways. Most regions are
 * handed to child layout managers, and the player stub, screen button, seek bar, sticker, heart
 * area and multispeed controls are placed here through ConstraintSets. layoutSwipeLayoutComponent
 * builds the first layout: it inflates components, lets each child lay out its own views, then
 * fills one set and applies it. reverseToPortrait and reverseToLandscape re-run the children for
 * the new orientation, then rebuild the player-related constraints in one shared set. Soft-input,
 * tip, pendant and card events are forwarded, mostly to the chat list manager; every child shares
 * the same layout, component manager and show layout manager.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.auction.layoutmanager.LiveAuctionPopLayoutManager
import com.baidu.searchbox.live.auction.layoutmanager.ShopLiveFlashGoodsPopLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.layoutmanager.FansGroupEnterTipLayoutManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.gpendant.layout.LiveShoppingPendantLayoutManager
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.AskAnswerGuideLayoutManager
import com.baidu.searchbox.live.show.LiveAskAnswerBubbleLayoutManager
import com.baidu.searchbox.live.show.LiveFanBaseInviteLayoutManager
import com.baidu.searchbox.live.show.LivePendantLayoutManager
import com.baidu.searchbox.live.show.NoticeLayoutManager
import com.baidu.searchbox.live.show.PayPreviewTipsLayoutManager
import com.baidu.searchbox.live.show.RedEnvelopePendantAnimLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Every child manager is built from the same three collaborators. The eager ones read swipeLayout
 * and componentManager at construction. The lazy ones read the current property values only on
 * first access, so reassigning these var properties later reaches only lazy managers that have not
 * been touched yet.
 */
class ShoppingSwipeLayoutManager(
    var swipeLayout: ConstraintLayout,
    var componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Stays null until layoutSwipeLayoutComponent finds the pay service or go-back flag open; it
     * is then created once and shared by both branches. Every other use goes through ?. so tip and
     * orientation calls do nothing for it while it is null.
     */
    private var payPreviewTipsLayoutManager: PayPreviewTipsLayoutManager? = null

    /**
     * The top bar, bottom bar and pendant banner managers are created eagerly with the instance.
     * They are the three that receive soft-input show and hide events, and all three are detached
     * in detach.
     */
    private var topBarLayoutMgr = ShoppingTopBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private var bottomBarLayoutMgr = ShoppingBottomBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private var activeBannerLayoutMgr = LivePendantLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)

    /**
     * The lazy managers below are created on first access. That first access can be a layout call,
     * an orientation flip, a forwarded event or detach, whichever comes first.
     */
    private val chatListLayoutManager: ShoppingChatListLayoutManager by lazy {
        ShoppingChatListLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val fanBaseInviteLayoutManager: LiveFanBaseInviteLayoutManager by lazy {
        LiveFanBaseInviteLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val shoppingTipLayoutManager: ShoppingTipLayoutManagerNew by lazy {
        ShoppingTipLayoutManagerNew(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val askAnswerBubbleLayoutManager: LiveAskAnswerBubbleLayoutManager by lazy {
        LiveAskAnswerBubbleLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    /**
     * Used only by layoutSwipeLayoutComponent, which calls its initLayout after the main set is
     * applied.
     */
    private val askGuideLayoutManager: AskAnswerGuideLayoutManager by lazy {
        AskAnswerGuideLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val goodsPlayBackEntranceLayoutManager: ShoppingGoodsPlayBackEntranceLayoutManager by lazy {
        ShoppingGoodsPlayBackEntranceLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val goodsBackToLiveLayoutManager: ShoppingGoodsBackToLiveLayoutManager by lazy {
        ShoppingGoodsBackToLiveLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val qaPlayBackEntranceLayoutManager: ShoppingQaPlayBackEntranceLayoutManager by lazy {
        ShoppingQaPlayBackEntranceLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val playBackShoppingCardLayoutManager: ShoppingPlayBackShoppingCardLayoutManager by lazy {
        ShoppingPlayBackShoppingCardLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val qaCardLayoutManager: ShoppingLiveQaCardLayoutManager by lazy {
        ShoppingLiveQaCardLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val shoppingGoodsPopLayoutManager: ShoppingGoodsPopLayoutManager by lazy {
        ShoppingGoodsPopLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val shoppingAuctionPopLayoutManager: LiveAuctionPopLayoutManager by lazy {
        LiveAuctionPopLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val noticeLayoutManager: NoticeLayoutManager by lazy {
        NoticeLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val flashGoodsPopLayoutManager: ShopLiveFlashGoodsPopLayoutManager by lazy {
        ShopLiveFlashGoodsPopLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val redenvelopePendantAnimLayoutManager: RedEnvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    /**
     * Unlike most children, its orientation calls run after this class applies its own player
     * constraints.
     */
    private val shopRightPendantLayoutManager: LiveShoppingPendantLayoutManager by lazy {
        LiveShoppingPendantLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    /**
     * Only asked to lay out its tips in layoutSwipeLayoutComponent; it gets no orientation or
     * detach calls here.
     */
    private val fansGroupEnterTipLayoutManager: FansGroupEnterTipLayoutManager by lazy {
        FansGroupEnterTipLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    /**
     * A bare View that carries the liveshow_cmp_player_stub id. It marks the video area that the
     * screen button, multispeed panel and multispeed tip are anchored to, and its own bounds are
     * set in layoutVideoHolder.
     */
    var playerStub: View? = null
    /**
     * A bare View that carries the liveshow_screen_btn_stub id; layoutScreenBtn sizes it and shows
     * or hides it, and the seek bar is anchored to it in several modes.
     */
    var switchScreenStub: View? = null

    /**
     * Both stubs get their ids before they are handed to addView, so ConstraintSet calls that name
     * these ids have views to act on from the first layout pass.
     */
    init {
        playerStub = View(swipeLayout.context).apply {
            id = R.id.liveshow_cmp_player_stub
            addView(this)
        }
        switchScreenStub = View(swipeLayout.context).apply {
            id = R.id.liveshow_screen_btn_stub
            addView(this)
        }
    }

    /**
     * Runs the base class first and then each child's portrait handling. After that it repositions
     * the heart area and rebuilds the player stub, screen button and seek bar in one set, which is
     * applied before the right pendant and pay preview managers update.
     */
    override fun reverseToPortrait(
        state: LiveState,
        isLandscapeLive: Boolean
    ) {
        super.reverseToPortrait(state, isLandscapeLive)

        topBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        bottomBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        // The sticker is laid out with its own set, which is applied at once, before the children
        // further down run.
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
        shoppingGoodsPopLayoutManager.reverseToPortrait(state, isLandscapeLive)
        noticeLayoutManager.reverseToPortrait(state, isLandscapeLive)
        flashGoodsPopLayoutManager.reverseToPortrait(state, isLandscapeLive)
        shoppingAuctionPopLayoutManager.reverseToPortrait(state, isLandscapeLive)
        redenvelopePendantAnimLayoutManager.reverseToPortrait(state, isLandscapeLive)

        operateHeartFly()
        // One set collects the video holder, screen button and seek bar changes so they take
        // effect together in applyConstraintSet.
        val set = getConstraintSet()
        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        // Portrait always uses the Screen.Half seek bar layout, whatever state.screen holds. The
        // bar is visible only when liveBean reports playback; a null liveBean counts as false and
        // leaves it INVISIBLE.
        layoutSeekBar(set, state, Screen.Half, state.liveBean?.isPlaybackStatus() == true)
        layoutSwipeClickBg()
        applyConstraintSet(set)
        shopRightPendantLayoutManager.reverseToPortrait(state, isLandscapeLive)
        payPreviewTipsLayoutManager?.reverseToPortrait(state, isLandscapeLive)
    }

    /**
     * Mirrors reverseToPortrait for landscape: same child order, the same one-set rebuild of
     * player constraints, and the right pendant and pay preview updated after the set is applied.
     */
    override fun reverseToLandscape(
        state: LiveState
    ) {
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
        shoppingGoodsPopLayoutManager.reverseToLandscape(state)
        flashGoodsPopLayoutManager.reverseToLandscape(state)
        shoppingAuctionPopLayoutManager.reverseToLandscape(state)
        noticeLayoutManager.reverseToLandscape(state)
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)

        operateHeartFly()
        val set = getConstraintSet()
        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        // Landscape uses the Screen.HFull seek bar layout, which puts a full-width bar 50dp above
        // the parent's bottom edge.
        layoutSeekBar(set, state, Screen.HFull, state.liveBean?.isPlaybackStatus() == true)
        layoutSwipeClickBg()
        applyConstraintSet(set)
        shopRightPendantLayoutManager.reverseToLandscape(state)
        payPreviewTipsLayoutManager?.reverseToLandscape(state)
    }

    /**
     * The chat list, top bar and pendant banner are the only parts told the keyboard is shown; the
     * other children keep their positions.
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
     * Only the chat list reacts to keyboard height changes.
     */
    override fun softInputHeightChanged(state: LiveState) {
        chatListLayoutManager.softInputHeightChanged(state)
    }

    /**
     * The preview tip show and hide calls only move the chat list.
     */
    fun previewTipHide(state: LiveState) {
        chatListLayoutManager.previewTipHide(state)
    }

    fun previewTipShow(state: LiveState) {
        chatListLayoutManager.previewTipShow(state)
    }

    /**
     * Shopping tip visibility affects three parts: the chat list, the question bubble, and the pay
     * preview tips, the last only if it has been created.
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
     * Passes the all-pendant hide flag and pendant type through to the chat list unchanged.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        chatListLayoutManager.allPendantTipHide(state, isAllHide, pendantType)
    }

    /**
     * Only the question bubble reacts to the first pendant being hidden.
     */
    fun firstPendantHide(state: LiveState, isHide: Boolean) {
        askAnswerBubbleLayoutManager.firstPendantHide(state, isHide)
    }

    /**
     * Reached only through pendantRefreshOnGoodsShowChange. It passes whether the goods explain
     * card shows, and whether it is the small variant, to the chat list.
     */
    private fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.isGoodsExplainShowing(state, isShow, isSmallCard)
    }

    /**
     * The welfare week, playback entrance and auction visibility calls below each pass their flags
     * to the chat list unchanged, so it can adjust its space.
     */
    fun isWelfareWeekShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isWelfareWeekShowing(state, isShow)
    }

    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isGoodsPlayBackEntranceShowing(state, isShow)
    }

    fun isQaPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isQaPlayBackEntranceShowing(state, isShow)
    }

    /**
     * The public name differs from the child method it calls: auctionViewShow receives the same
     * three arguments.
     */
    fun isAuctionShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.auctionViewShow(state, isShow, isSmallCard)
    }

    /**
     * Builds the whole swipe layer in a fixed order. First come the bars, the sticker, the notice
     * and the chat list, which is given playerStubBottomTopScreenTop as its reference. The
     * remaining child components follow, then the locally placed views, and finally the
     * conditional pay and go-back tips.
     */
    fun layoutSwipeLayoutComponent(state: LiveState) {
        topBarLayoutMgr.layoutTopBarComponent(state)

        bottomBarLayoutMgr.layoutBottomBarComponent(state)

        // The sticker component is inflated before layoutVideoSticker constrains its id, and is
        // placed at once with its own applied set.
        inflate("live_stick_component", R.id.liveshow_cmp_player_sticker)
        layoutVideoSticker(state)

        noticeLayoutManager.layoutNoticeComponent(state)

        chatListLayoutManager.layoutChatListComponent(state, playerStubBottomTopScreenTop)

        fanBaseInviteLayoutManager.layoutFanBaseInviteComponent(state)

        shoppingTipLayoutManager.layoutShoppingTipsComponent(state)
        askAnswerBubbleLayoutManager.layoutQuizBubbleComponent(state)
        goodsPlayBackEntranceLayoutManager.layoutGoodsPlayBackEntranceComponent(state)
        goodsBackToLiveLayoutManager.layoutGoodsBackToLiveComponent(state)
        qaPlayBackEntranceLayoutManager.layoutQaPlayBackEntranceComponent(state)
        qaCardLayoutManager.layoutQaCardLayoutCompoent(state)
        playBackShoppingCardLayoutManager.layoutPlayBackShoppingCardLayoutCompoent(state)
        shoppingGoodsPopLayoutManager.layoutShoppingGoodsPopComponent(state)
        shoppingAuctionPopLayoutManager.layoutAuctionPopComponent(state)
        flashGoodsPopLayoutManager.layoutFlashGoodsPopComponent(state)
        fansGroupEnterTipLayoutManager.layoutFansGroupTipsComponent(state)

        // Collects the heart area, bear paw guide, video holder, screen button and portrait-only
        // controls. Nothing in it takes effect until applyConstraintSet near the end of this
        // method.
        var set = getConstraintSet()
        // Each inflate names a component and the id that later constraint calls use, so it comes
        // before the layout call for that id.
        inflate("live_heart_fly_component", R.id.liveshow_cmp_heart_area)
        layoutHeartFly(set)

        activeBannerLayoutMgr.layoutAllPendantComponent(state)
        shopRightPendantLayoutManager.layoutRightPendantComponent(state)

        inflate("bear_paw_exchange_gift_component", R.id.liveshow_bear_paw_exchange_gift_guide_tips)
        layoutBearPawExchangeGiftGuide(set)

        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        // Only a portrait video gets the seek bar, the swipe click background and the multispeed
        // panel and tip; a null liveBean skips the whole block. The bar is laid out as
        // Screen.VFull.
        if (state.liveBean?.isVideoPortrait() == true) {
            inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
            layoutSeekBar(set, state, Screen.VFull, state.liveBean?.isPlaybackStatus() == true)
            inflate("swipe_click_bg_component", R.id.liveshow_cmp_swipe_click_bg)
            layoutSwipeClickBg()

            inflate("player_multispeed_panel_component", R.id.liveshow_cmp_multispeed_panel)
            // Both multispeed views start GONE in this set. showMultiSpeedPanel and
            // showMultiSpeedTip make them VISIBLE later, and only during playback.
            set.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.GONE)

            inflate("player_multispeed_tip_component", R.id.liveshow_cmp_multispeed_tip)
            set.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.GONE)
        }

        // The pay service and go-back checks are independent. When both are open, the single
        // shared instance lays out the pay preview tips and then the go-back tips.
        if (state.liveBean?.isPayServiceOpen() == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager =
                    PayPreviewTipsLayoutManager(
                        swipeLayout,
                        componentManager,
                        showLayoutManager
                    )
            }
            payPreviewTipsLayoutManager?.layoutPayPreviewTips(state)
        }
        if (state.liveBean?.isGoBackOpen() == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager =
                    PayPreviewTipsLayoutManager(
                        swipeLayout,
                        componentManager,
                        showLayoutManager
                    )
            }
            payPreviewTipsLayoutManager?.layoutGoBackTips(state)
        }

        // Applied after every child and local layout step above. The question guide and red
        // envelope animation are set up only after that.
        applyConstraintSet(set)
        askGuideLayoutManager.initLayout(state)
        // The red envelope animation is laid out with the same playerStubBottomTopScreenTop
        // reference the chat list received.
        redenvelopePendantAnimLayoutManager.layoutViewPortrait(
            state, playerStubBottomTopScreenTop
        )
    }

    /**
     * Pins the sticker to the same region as the video. It fills the parent in horizontal full
     * screen and in vertical full screen for a portrait video. Otherwise it matches the parent's
     * width, sits playerStubTopMarginWithStatusBarHeight from the top, and takes its height from
     * the width at 16:9. For example, a width of 1600px gives a height of 900px.
     */
    private fun layoutVideoSticker(state: LiveState) {
        var set = getConstraintSet()
        set.clear(R.id.liveshow_cmp_player_sticker)
        set.setVisibility(R.id.liveshow_cmp_player_sticker, View.VISIBLE)
        // A size of 0 is MATCH_CONSTRAINT, so the width comes from the start and end connections
        // and the height from the top and bottom anchors or the ratio.
        set.constrainWidth(R.id.liveshow_cmp_player_sticker, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_sticker, 0)
        set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END)
        if (state.screen is Screen.HFull) {
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else if ((state.screen is Screen.VFull) && state.liveBean?.isVideoPortrait() == true) {
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            // This margin property differs from the plain playerStubTopMargin that
            // layoutVideoHolder uses for the video stub.
            val marginTop = playerStubTopMarginWithStatusBarHeight
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
            set.setDimensionRatio(R.id.liveshow_cmp_player_sticker, "H,16:9")
        }
        applyConstraintSet(set)
    }

    private fun layoutSwipeClickBg() {
        var set = getConstraintSet()
        set.clear(R.id.liveshow_cmp_swipe_click_bg)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.TOP,
            ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Re-places the heart area in its own set and applies it immediately; both orientation flips
     * call it before building their shared set.
     */
    fun operateHeartFly() {
        val set = getConstraintSet()
        layoutHeartFly(set)
        applyConstraintSet(set)
    }

    /**
     * Does nothing outside playback. Otherwise it makes the panel visible and picks its size and
     * anchors from the screen mode: 234dp wide on the parent's right edge in horizontal full
     * screen, and 52dp wide in the other modes.
     */
    fun showMultiSpeedPanel(
        screen: Screen,
        state: LiveState,
        playback: Boolean
    ) {
        if (!playback) {
            return
        }
        var set = getConstraintSet()
        set.clear(R.id.liveshow_cmp_multispeed_panel)
        set.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.VISIBLE)
        // Horizontal full screen pins the panel to the parent's end, top and bottom with 9dp
        // margins, so its height follows the screen height.
        if (screen is Screen.HFull) {
            set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(234f))
            set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, LiveUIUtils.dp2px(9f))
            set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
            set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
        } else if (screen is Screen.Half) {
            set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
            set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, LiveUIUtils.dp2px(9f))
            set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM,
                R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
            set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP,
                R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
        } else if (screen is Screen.VFull) {
            // A portrait video in vertical full screen gets a fixed 278dp height, 90dp above the
            // parent's bottom. A landscape video in vertical full screen falls back to the
            // half-screen anchors on the player stub.
            if (state.liveBean?.isVideoPortrait() == true) {
                set.constrainHeight(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(278f))
                set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END, LiveUIUtils.dp2px(9f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(90f))
            } else {
                set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END, LiveUIUtils.dp2px(9f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
            }
        }
        applyConstraintSet(set)
    }

    /**
     * Does nothing outside playback. Otherwise it shows the tip at its wrapped size near the
     * player's bottom-left corner, or centered low on the screen for a portrait video in vertical
     * full screen.
     */
    fun showMultiSpeedTip(
        screen: Screen,
        state: LiveState,
        playback: Boolean
    ) {
        if (!playback) {
            return
        }
        var set = getConstraintSet()
        set.clear(R.id.liveshow_cmp_multispeed_tip)
        set.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.VISIBLE)
        set.constrainHeight(R.id.liveshow_cmp_multispeed_tip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        set.constrainWidth(R.id.liveshow_cmp_multispeed_tip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        if (screen is Screen.HFull) {
            // When the pay service is open in horizontal full screen, payPreviewTipHeight is added
            // to the 19dp margin. The tip then sits that much higher above the player stub's
            // bottom than the plain 10dp case.
            if (state.liveBean?.isPayServiceOpen() == true) {
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.START,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.START, LiveUIUtils.dp2px(10f))
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(19f) + AbstractLayoutManager.payPreviewTipHeight)
            } else {
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.START,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.START, LiveUIUtils.dp2px(10f))
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
            }
        } else if (screen is Screen.Half) {
            set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.START,
                R.id.liveshow_cmp_player_stub, ConstraintSet.START, LiveUIUtils.dp2px(10f))
            set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM,
                R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
        } else if (screen is Screen.VFull) {
            // For a portrait video the tip is centered horizontally on the parent, 120dp above its
            // bottom. Other vertical full screen cases use the player stub anchors.
            if (state.liveBean?.isVideoPortrait() == true) {
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(120f))
            } else {
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.START,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.START, LiveUIUtils.dp2px(10f))
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
            }
        }
        applyConstraintSet(set)
    }

    private fun layoutImList(set: ConstraintSet) {
        set.clear(R.id.liveshow_im_list)
        set.constrainHeight(R.id.liveshow_im_list, 504)
        set.constrainWidth(R.id.liveshow_im_list, 780)
        set.connect(R.id.liveshow_im_list, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 204)
    }

    private fun layoutShoppingTips(set: ConstraintSet) {
        set.clear(R.id.liveshow_shopping_tips)
        set.constrainHeight(R.id.liveshow_shopping_tips, ConstraintSet.WRAP_CONTENT)
        set.constrainWidth(
            R.id.liveshow_shopping_tips,
            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext())
        )
        set.connect(R.id.liveshow_shopping_tips, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.liveshow_shopping_tips, ConstraintSet.BOTTOM,
            R.id.liveshow_im_list, ConstraintSet.TOP, 20)
    }

    /**
     * The button is hidden in horizontal full screen and in vertical full screen with a portrait
     * video, and visible otherwise. A null liveBean falls to visible unless the screen is HFull.
     * In every mode it is 37dp by 38dp, bottom-aligned with the player stub and pinned to the
     * parent's end.
     */
    private fun layoutScreenBtn(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_screen_btn_stub)
        if (state.screen is Screen.HFull) {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
        } else if ((state.screen is Screen.VFull) && state.liveBean?.isVideoPortrait() == true) {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
        } else {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.VISIBLE)
        }
        set.constrainWidth(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(37f))
        set.constrainHeight(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(38f))
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM)
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    /**
     * Size, margin and visibility come from dimension resources. The area is not cleared first, so
     * this only overwrites its visibility, size, end anchor and bottom anchor with margin.
     */
    private fun layoutHeartFly(set: ConstraintSet) {
        val heartWidth = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_width).toInt()
        val heartHeight = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_height).toInt()
        set.setVisibility(R.id.liveshow_cmp_heart_area, View.VISIBLE)
        set.constrainWidth(R.id.liveshow_cmp_heart_area, heartWidth)
        set.constrainHeight(R.id.liveshow_cmp_heart_area, heartHeight)
        val bottomMargin = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_bottom_margin).toInt()
        set.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin)
    }

    /**
     * The guide is cleared, sized 134dp by 55dp and set INVISIBLE. It gets no anchors in this set.
     */
    private fun layoutBearPawExchangeGiftGuide(set: ConstraintSet) {
        set.clear(R.id.liveshow_bear_paw_exchange_gift_guide_tips)
        val guideTipsWidth = LiveUIUtils.dp2px(134f)
        val guideTipsHeight = LiveUIUtils.dp2px(55f)
        set.constrainWidth(R.id.liveshow_bear_paw_exchange_gift_guide_tips, guideTipsWidth)
        set.constrainHeight(R.id.liveshow_bear_paw_exchange_gift_guide_tips, guideTipsHeight)
        set.setVisibility(R.id.liveshow_bear_paw_exchange_gift_guide_tips, View.INVISIBLE)
    }

    /**
     * Width and height are both MATCH_CONSTRAINT. The stub fills the parent in horizontal full
     * screen and for a portrait video in vertical full screen. Otherwise it spans the width at
     * playerStubTopMargin from the top, with its height derived at 16:9. For example, a 1080px
     * width gives 607.5px, which the layout rounds.
     */
    private fun layoutVideoHolder(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_cmp_player_stub)
        set.constrainWidth(R.id.liveshow_cmp_player_stub,
            ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.liveshow_cmp_player_stub,
            ConstraintSet.MATCH_CONSTRAINT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END)
        if (state.screen is Screen.HFull) {
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else if ((state.screen is Screen.VFull) && state.liveBean?.isVideoPortrait() == true) {
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            val marginTop = playerStubTopMargin
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
            set.setDimensionRatio(R.id.liveshow_cmp_player_stub, "H,16:9")
        }
    }

    /**
     * Visibility follows playback: VISIBLE during playback and INVISIBLE otherwise, never GONE.
     * The geometry follows the screen argument, not state.screen, and the defaults give the
     * half-screen, non-playback layout.
     */
    private fun layoutSeekBar(
        set: ConstraintSet,
        state: LiveState,
        screen: Screen = Screen.Half,
        playback: Boolean = false
    ) {
        set.clear(R.id.liveshow_cmp_seek_bar)
        if (playback) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.INVISIBLE)
        }
        // In half screen the bar stretches from the parent's start to 7dp before the screen button
        // and is vertically aligned with the button by top and bottom anchors.
        if (screen is Screen.Half) {
            set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
            set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.END,
                R.id.liveshow_screen_btn_stub, ConstraintSet.START, LiveUIUtils.dp2px(7f))
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP,
                R.id.liveshow_screen_btn_stub, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM,
                R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM)
        } else if (screen is Screen.HFull) {
            set.constrainWidth(R.id.liveshow_cmp_seek_bar, ConstraintLayout.LayoutParams.MATCH_PARENT)
            set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(50f))
        } else if (screen is Screen.VFull) {
            // A portrait video in vertical full screen places the bar between the chat component's
            // bottom and the bottom bar's top, 15dp from the right edge. A landscape video falls
            // back to the half-screen placement next to the screen button.
            if (state.liveBean?.isVideoPortrait() == true) {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END, LiveUIUtils.dp2px(15f))
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP,
                    R.id.liveshow_cmp_chat, ConstraintSet.BOTTOM)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP)
            } else {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.END,
                    R.id.liveshow_screen_btn_stub, ConstraintSet.START, LiveUIUtils.dp2px(7f))
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP,
                    R.id.liveshow_screen_btn_stub, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM,
                    R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM)
            }
        }
    }

    /**
     * Bottom bar and pendant refreshes go straight to the bottom bar and banner managers with
     * their arguments unchanged.
     */
    fun bottomBarRefresh(state: LiveState) {
        bottomBarLayoutMgr.bottomBarRefresh(state)
    }

    fun pendantRefresh(state: LiveState, landscapeLive: Boolean, reload: Boolean, selectPriority: Int) {
        activeBannerLayoutMgr.pendantRefresh(state, landscapeLive, reload, selectPriority)
    }

    /**
     * Only the goods showing flag and the small card flag reach a child, through
     * isGoodsExplainShowing to the chat list.
     */
    fun pendantRefreshOnGoodsShowChange(
        state: LiveState,
        landscapeLive: Boolean,
        isGoodsShowing: Boolean,
        isSmallCard: Boolean
    ) {
        isGoodsExplainShowing(state, isGoodsShowing, isSmallCard)
    }

    /**
     * The pop card animation's start flag, duration and value range are passed to the chat list as
     * given.
     */
    fun popCardAnimation(
        state: LiveState,
        isStart: Boolean,
        duration: Long,
        startValue: Float,
        endValue: Float
    ) {
        chatListLayoutManager.popCardAnimation(state, isStart, duration, startValue, endValue)
    }

    /**
     * Detaches five children: the banner, chat list, red envelope, bottom bar and top bar. The
     * chat list and red envelope managers are lazy, so they are created here if nothing has
     * touched them before.
     */
    fun detach(state: LiveState) {
        activeBannerLayoutMgr.detach(state)
        chatListLayoutManager.detach(state)
        redenvelopePendantAnimLayoutManager.detach(state)
        bottomBarLayoutMgr.detach(state)
        topBarLayoutMgr.detach(state)
    }
}
