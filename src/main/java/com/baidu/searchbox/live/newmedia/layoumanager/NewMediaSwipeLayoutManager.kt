/*
 * Arranges the views of a live-stream swipe layer inside one ConstraintLayout, splitting the work
 * between this class and a group of child layout managers that all share the same layout,
 * component manager and outer layout manager. Each layout step takes a ConstraintSet from
 * getConstraintSet, edits constraints by view id and hands the set to applyConstraintSet. Several
 * private helpers only edit a set passed in, so their callers must apply it afterwards. Two blank
 * stub views, one for the player area and one for the screen button, are added at construction so
 * other views can be anchored to their ids. The LiveState screen mode (Half, HFull, VFull) and
 * flags on its liveBean pick the geometry, and rotation callbacks fan out to every child manager
 * before this class re-lays the player area, screen button and seek bar.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.auction.layoutmanager.LiveAuctionPopLayoutManager
import com.baidu.searchbox.live.auction.layoutmanager.MediaFlashGoodsPopLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.shopping.layoutmanager.ShoppingTipLayoutManagerNew
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.GoodsBackToLiveLayoutManager
import com.baidu.searchbox.live.show.GoodsPlayBackEntranceLayoutManager
import com.baidu.searchbox.live.show.LiveFanBaseInviteLayoutManager
import com.baidu.searchbox.live.show.LivePendantLayoutManager
import com.baidu.searchbox.live.show.MediaGoodsPopLayoutManager
import com.baidu.searchbox.live.show.NoticeLayoutManager
import com.baidu.searchbox.live.show.PayPreviewTipsLayoutManager
import com.baidu.searchbox.live.show.PlayBackShoppingCardLayoutManager
import com.baidu.searchbox.live.show.RedEnvelopePendantAnimLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class NewMediaSwipeLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * The constructor layout and component manager are kept again as mutable properties. The lazy
     * child managers below read these properties on first access, while the three eager managers
     * received the constructor arguments directly, so reassigning either property affects only
     * managers not yet created.
     */
    var swipeLayout: ConstraintLayout = swipeLayout
    var componentManager: ComponentArchManager = componentManager
    /**
     * Top bar, pendant banner and bottom bar managers are built together with this class. Every
     * manager declared with by lazy is built on first access, and both layoutSwipeLayoutComponent
     * and each rotation callback touch all eleven of them.
     */
    private val topBarLayoutMgr: LiveNewMediaTopBarLayoutManager =
        LiveNewMediaTopBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private val activeBannerLayoutMgr: LivePendantLayoutManager =
        LivePendantLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private val bottomBarLayoutMgr: LiveNewMediaBottomBarLayoutManager =
        LiveNewMediaBottomBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    /**
     * Kotlin's default lazy builds the value once and caches it. detach also reads this property
     * and the red envelope one, so calling detach before any layout still constructs those two
     * managers.
     */
    private val chatListLayoutManager: LiveNewMediaChatListLayoutManager by lazy {
        LiveNewMediaChatListLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val fanBaseInviteLayoutManager: LiveFanBaseInviteLayoutManager by lazy {
        LiveFanBaseInviteLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val shoppingTipLayoutManager: ShoppingTipLayoutManagerNew by lazy {
        ShoppingTipLayoutManagerNew(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val goodsPlayBackEntranceLayoutManager: GoodsPlayBackEntranceLayoutManager by lazy {
        GoodsPlayBackEntranceLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val goodsBackToLiveLayoutManager: GoodsBackToLiveLayoutManager by lazy {
        GoodsBackToLiveLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val playBackShoppingCardLayoutManager: PlayBackShoppingCardLayoutManager by lazy {
        PlayBackShoppingCardLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val mediaGoodsPopLayoutManager: MediaGoodsPopLayoutManager by lazy {
        MediaGoodsPopLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val flashGoodsManager: MediaFlashGoodsPopLayoutManager by lazy {
        MediaFlashGoodsPopLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val liveAuctionManager: LiveAuctionPopLayoutManager by lazy {
        LiveAuctionPopLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    /**
     * Stays null until layoutSwipeLayoutComponent sees isPayServiceOpen or isGoBackOpen set to
     * true. Every other use goes through ?., so calls made before then, or for rooms with neither
     * flag, skip the pay preview entirely.
     */
    private var payPreviewTipsLayoutManager: PayPreviewTipsLayoutManager? = null
    private val noticeLayoutManager: NoticeLayoutManager by lazy {
        NoticeLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val redenvelopePendantAnimLayoutManager: RedEnvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    /**
     * Starts as true and is only written by changeLayout, which passes it on to the top bar,
     * bottom bar and banner managers.
     */
    private var isChatListShow = true

    /**
     * Blank view carrying the player stub id that stands in for the video area. layoutVideoHolder
     * sizes it, and the screen button, multi-speed panel and multi-speed tip attach to its edges.
     */
    var playerStub: View? = View(this.swipeLayout.context).apply {
        id = R.id.liveshow_cmp_player_stub
    }

    /**
     * Init blocks run in declaration order, after the properties above them, so playerStub is
     * created and added before switchScreenStub. The ?.let only satisfies the nullable type, since
     * the initializer itself never yields null.
     */
    init {
        playerStub?.let { addView(it) }
    }

    /**
     * Blank view carrying the screen button id. layoutScreenBtn sizes and places it, and in Half
     * mode and non-portrait VFull the seek bar hangs off its left, top and bottom edges.
     */
    var switchScreenStub: View? = View(this.swipeLayout.context).apply {
        id = R.id.liveshow_screen_btn_stub
    }

    init {
        switchScreenStub?.let { addView(it) }
    }

    /**
     * super runs first, then the two bars, then the sticker, then each remaining child manager
     * with the same state and flag. The pay preview manager is skipped while it is still null, and
     * the goods pop is laid out for state.screen.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        topBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        bottomBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        // layoutVideoSticker fetches and applies its own set at once, separate from the set built
        // at the end of this method.
        layoutVideoSticker(state)


        activeBannerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        chatListLayoutManager.reverseToPortrait(state, isLandscapeLive)
        noticeLayoutManager.reverseToPortrait(state, isLandscapeLive)
        redenvelopePendantAnimLayoutManager.reverseToPortrait(state, isLandscapeLive)
        fanBaseInviteLayoutManager.reverseToPortrait(state, isLandscapeLive)
        shoppingTipLayoutManager.reverseToPortrait(state, isLandscapeLive)
        goodsPlayBackEntranceLayoutManager.reverseToPortrait(state, isLandscapeLive)
        goodsBackToLiveLayoutManager.reverseToPortrait(state, isLandscapeLive)
        playBackShoppingCardLayoutManager.reverseToPortrait(state, isLandscapeLive)
        mediaGoodsPopLayoutManager.reverseToPortrait(state, isLandscapeLive)
        flashGoodsManager.reverseToPortrait(state, isLandscapeLive)
        liveAuctionManager.reverseToPortrait(state, isLandscapeLive)
        payPreviewTipsLayoutManager?.reverseToPortrait(state, isLandscapeLive)
        operateGoodsPop(state.screen)

        // Player stub, screen button and seek bar are edited in one set and applied together, so
        // the seek bar's links to the button and the button's link to the player stub all arrive
        // in a single applyConstraintSet call.
        val set = getConstraintSet()
        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        // The seek bar is always laid out with Half geometry here, even when state.screen is
        // VFull. A null liveBean counts as not playback and leaves the bar INVISIBLE.
        layoutSeekBar(
            set,
            state,
            Screen.Half,
            state.liveBean?.isPlaybackStatus == true
        )
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Follows reverseToPortrait step for step with the landscape calls. The difference at the end
     * is the seek bar, laid out with HFull geometry: full width and 50dp above the parent bottom.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        topBarLayoutMgr.reverseToLandscape(state)
        bottomBarLayoutMgr.reverseToLandscape(state)
        layoutVideoSticker(state)


        activeBannerLayoutMgr.reverseToLandscape(state)
        chatListLayoutManager.reverseToLandscape(state)
        noticeLayoutManager.reverseToLandscape(state)
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)
        fanBaseInviteLayoutManager.reverseToLandscape(state)
        shoppingTipLayoutManager.reverseToLandscape(state)
        goodsPlayBackEntranceLayoutManager.reverseToLandscape(state)
        goodsBackToLiveLayoutManager.reverseToLandscape(state)
        playBackShoppingCardLayoutManager.reverseToLandscape(state)
        mediaGoodsPopLayoutManager.reverseToLandscape(state)
        flashGoodsManager.reverseToLandscape(state)
        liveAuctionManager.reverseToLandscape(state)
        payPreviewTipsLayoutManager?.reverseToLandscape(state)
        operateGoodsPop(state.screen)

        val set = getConstraintSet()
        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        layoutSeekBar(set, state, Screen.HFull, state.liveBean?.isPlaybackStatus == true)
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Stores the flag, then lets the top bar, bottom bar and banner managers write into one shared
     * set that is applied once at the end. The three regions therefore change together instead of
     * in three separate applies.
     */
    fun changeLayout(isChatListShowing: Boolean, state: LiveState) {
        val set = getConstraintSet()
        this.isChatListShow = isChatListShowing
        topBarLayoutMgr.setTopBarLayout(this.isChatListShow, set)
        bottomBarLayoutMgr.setBottomBarLayout(this.isChatListShow, set)
        activeBannerLayoutMgr.setActiveBannerLayout(state, this.isChatListShow, set)
        applyConstraintSet(set)
    }

    /**
     * 隐藏列表
     */
    fun setChatListGone() {
        chatListLayoutManager.setChatListGone()
    }

    /**
     * Showing the soft input is forwarded to the chat list, the top bar and the banner.
     */
    override fun softInputShow(state: LiveState) {
        chatListLayoutManager.softInputShow(state)
        topBarLayoutMgr.softInputShow(state)
        activeBannerLayoutMgr.softInputShow(state)
    }

    /**
     * Hiding reaches the same three managers as softInputShow.
     */
    override fun softInputHide(state: LiveState) {
        chatListLayoutManager.softInputHide(state)
        topBarLayoutMgr.softInputHide(state)
        activeBannerLayoutMgr.softInputHide(state)
    }

    /**
     * A keyboard height change only reaches the chat list; the top bar and banner are not told.
     */
    override fun softInputHeightChanged(state: LiveState) {
        chatListLayoutManager.softInputHeightChanged(state)
    }

    /**
     * Callers that pass no screen get Half geometry, while rotations pass state.screen. The method
     * builds and applies its own set.
     */
    fun operateGoodsPop(screen: Screen = Screen.Half) {
        val set = getConstraintSet()
        layoutGoodsPop(set, screen)
        applyConstraintSet(set)
    }

    /**
     * Shopping tip visibility changes go to the chat list and, once it has been created, to the
     * pay preview manager.
     */
    fun shoppingTipHide(state: LiveState) {
        chatListLayoutManager.shoppingTipHide(state)
        payPreviewTipsLayoutManager?.shoppingTipHide(state)
    }

    fun shoppingTipShow(state: LiveState) {
        chatListLayoutManager.shoppingTipShow(state)
        payPreviewTipsLayoutManager?.shoppingTipShow(state)
    }

    /**
     * Performs the first full layout of the swipe layer. The bars come first, then the sticker,
     * then each lazy child manager lays out its own component, with the chat list and red envelope
     * both given playerStubBottomTopScreenTop. The set used for player stub, screen button and
     * seek bar is fetched after those child calls and applied only at the very end, after the pay
     * preview and red envelope steps.
     */
    fun layoutSwipeLayoutComponent(state: LiveState) {
        topBarLayoutMgr.layoutTopBarComponent(state)
        bottomBarLayoutMgr.layoutBottomBarComponent(state)
        // Inflates the sticker component before layoutVideoSticker, so that the view with the
        // sticker id exists when its constraints are applied.
        inflate("live_stick_component", R.id.liveshow_cmp_player_sticker)
        layoutVideoSticker(state)
        noticeLayoutManager.layoutNoticeComponent(state)
        chatListLayoutManager.layoutChatListComponent(
            state,
            LiveNewMediaHeightParams.playerStubBottomTopScreenTop
        )
        fanBaseInviteLayoutManager.layoutFanBaseInviteComponent(state)
        shoppingTipLayoutManager.layoutShoppingTipsComponent(state)
        goodsPlayBackEntranceLayoutManager.layoutGoodsPlayBackEntranceComponent(state)
        goodsBackToLiveLayoutManager.layoutGoodsBackToLiveComponent(state)
        playBackShoppingCardLayoutManager.layoutPlayBackShoppingCardLayoutCompoent(state)
        mediaGoodsPopLayoutManager.layoutShoppingGoodsPopComponent(state)
        flashGoodsManager.layoutFlashGoodsPopComponent(state)
        liveAuctionManager.layoutAuctionPopComponent(state)
        val set = getConstraintSet()
        activeBannerLayoutMgr.layoutAllPendantComponent(state)

        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        // Only portrait-video rooms get the seek bar, click background and multi-speed views from
        // this method. Here the seek bar uses VFull geometry, and both multi-speed views start
        // GONE in the set; they become visible only when showMultiSpeedPanel or showMultiSpeedTip
        // makes them VISIBLE.
        if (state.liveBean?.isVideoPortrait == true) {
            inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
            layoutSeekBar(set, state, Screen.VFull, state.liveBean?.isPlaybackStatus == true)
            inflate("swipe_click_bg_component", R.id.liveshow_cmp_swipe_click_bg)
            layoutSwipeClickBg()
            inflate(
                "player_multispeed_panel_component",
                R.id.liveshow_cmp_multispeed_panel
            )
            set.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.GONE)
            inflate("player_multispeed_tip_component", R.id.liveshow_cmp_multispeed_tip)
            set.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.GONE)
        }
        // One pay preview manager serves both the pay tips and the go-back tips. showLayoutManager
        // here is the inherited property, not the constructor parameter.
        if (state.liveBean?.isPayServiceOpen == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager = PayPreviewTipsLayoutManager(
                    swipeLayout,
                    componentManager,
                    showLayoutManager
                )
            }
            payPreviewTipsLayoutManager?.layoutPayPreviewTips(state)
        }

        // Repeats the null check, so when both flags are true this branch reuses the instance
        // created just above, and layoutPayPreviewTips and layoutGoBackTips both run on it.
        if (state.liveBean?.isGoBackOpen == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager = PayPreviewTipsLayoutManager(
                    swipeLayout,
                    componentManager,
                    showLayoutManager
                )
            }
            payPreviewTipsLayoutManager?.layoutGoBackTips(state)
        }
        redenvelopePendantAnimLayoutManager.layoutViewPortrait(
            state,
            LiveNewMediaHeightParams.playerStubBottomTopScreenTop
        )
        applyConstraintSet(set)
    }

    /**
     * Gives the sticker exactly the geometry that layoutVideoHolder gives the player stub, so the
     * sticker covers the video area in every mode. It fetches and applies its own set.
     */
    private fun layoutVideoSticker(state: LiveState) {
        val set = getConstraintSet()
        // clear drops every constraint left over from the previous mode. Without it, the Half-mode
        // ratio and top margin would still hold after switching to HFull, where the bottom edge is
        // also pinned.
        set.clear(R.id.liveshow_cmp_player_sticker)
        set.setVisibility(R.id.liveshow_cmp_player_sticker, View.VISIBLE)
        // A size of 0 means match constraint, so width comes from the left and right links and
        // height from either the top and bottom links or the dimension ratio.
        set.constrainWidth(R.id.liveshow_cmp_player_sticker, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_sticker, 0)
        set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        when {
            state.screen is Screen.HFull -> {
                set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            state.screen is Screen.VFull && state.liveBean?.isVideoPortrait == true -> {
                set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            else -> {
                // Example: with the width spanning a 1080 px wide parent, "H,16:9" derives the
                // height from the width as 1080 × 9 / 16 = 607.5 px, placed below the top margin.
                val topMargin = LiveNewMediaHeightParams.playerStubTopMargin
                set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
                set.setDimensionRatio(R.id.liveshow_cmp_player_sticker, "H,16:9")
            }
        }
        applyConstraintSet(set)
    }

    /**
     * Stretches the swipe click background to all four parent edges, regardless of screen mode.
     */
    private fun layoutSwipeClickBg() {
        val set = getConstraintSet()
        set.clear(R.id.liveshow_cmp_swipe_click_bg)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Does nothing unless playback is true. Otherwise it clears the panel, makes it VISIBLE and
     * picks its size and anchors from the screen mode before applying the set.
     */
    fun showMultiSpeedPanel(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) {
            return
        }
        val set = getConstraintSet()
        set.clear(R.id.liveshow_cmp_multispeed_panel)
        set.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.VISIBLE)
        when {
            // In HFull the panel is 234dp wide and pinned to the parent's right, top and bottom
            // with 9dp insets, so its height follows the parent.
            screen is Screen.HFull -> {
                set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(234f))
                set.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(9f)
                )
                set.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(9f)
                )
                set.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    LiveUIUtils.dp2px(9f)
                )
            }
            // In Half the panel is 52dp wide and spans the player stub vertically with 9dp insets,
            // pinned 9dp from the parent's right edge.
            screen is Screen.Half -> {
                set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                set.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(9f)
                )
                set.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(9f)
                )
                set.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.TOP,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.TOP,
                    LiveUIUtils.dp2px(9f)
                )
            }
            screen is Screen.VFull -> {
                // A portrait video in VFull gets a fixed 278dp by 52dp panel, sitting 90dp above
                // the parent bottom on the right. Landscape video in VFull falls back to the Half
                // geometry tied to the player stub.
                if (state.liveBean?.isVideoPortrait == true) {
                    set.constrainHeight(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(278f))
                    set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                    set.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        LiveUIUtils.dp2px(9f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(90f)
                    )
                } else {
                    set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                    set.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        LiveUIUtils.dp2px(9f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(9f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.TOP,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.TOP,
                        LiveUIUtils.dp2px(9f)
                    )
                }
            }
        }
        applyConstraintSet(set)
    }

    /**
     * Does nothing unless playback is true. Otherwise it shows the tip at its content size and
     * places it by screen mode.
     */
    fun showMultiSpeedTip(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) {
            return
        }
        val set = getConstraintSet()
        set.clear(R.id.liveshow_cmp_multispeed_tip)
        set.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.VISIBLE)
        set.constrainHeight(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
        set.constrainWidth(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
        when {
            screen is Screen.HFull -> {
                // When the pay service is open in HFull, payPreviewTipHeight is added to the 19dp
                // bottom margin, which lifts the tip by that height. Otherwise the tip sits 10dp
                // in from the player stub's bottom-left corner.
                if (state.liveBean?.isPayServiceOpen == true) {
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.LEFT,
                        LiveUIUtils.dp2px(10f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(19f) + payPreviewTipHeight
                    )
                } else {
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.LEFT,
                        LiveUIUtils.dp2px(10f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(10f)
                    )
                }
            }
            screen is Screen.Half -> {
                set.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.LEFT,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.LEFT,
                    LiveUIUtils.dp2px(10f)
                )
                set.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(10f)
                )
            }
            screen is Screen.VFull -> {
                // A portrait video in VFull centres the tip horizontally by linking both sides to
                // the parent and places it 120dp above the bottom. Landscape video uses the same
                // 10dp bottom-left placement as Half.
                if (state.liveBean?.isVideoPortrait == true) {
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(120f)
                    )
                } else {
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.LEFT,
                        LiveUIUtils.dp2px(10f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(10f)
                    )
                }
            }
        }

        applyConstraintSet(set)
    }

    /**
     * 全屏按钮
     */
    private fun layoutScreenBtn(set: ConstraintSet, state: LiveState) {
        // The button is GONE in HFull and in VFull with portrait video, and VISIBLE in every other
        // case.
        set.clear(R.id.liveshow_screen_btn_stub)
        if (state.screen is Screen.HFull) {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
        } else if (state.screen is Screen.VFull) {
            if (state.liveBean?.isVideoPortrait == true) {
                set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
            } else {
                set.setVisibility(R.id.liveshow_screen_btn_stub, View.VISIBLE)
            }
        } else {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.VISIBLE)
        }
        // Fixed at 37dp by 38dp, with its bottom aligned to the player stub's bottom and its right
        // edge on the parent's right. The seek bar takes its vertical position from this box.
        set.constrainWidth(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(37f))
        set.constrainHeight(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(38f))
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM)
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }

    /**
     * 视频区域
     */
    private fun layoutVideoHolder(set: ConstraintSet, state: LiveState) {
        // Fills the whole parent in HFull and in VFull with portrait video. In every other case it
        // hangs playerStubTopMargin below the top at a 16:9 ratio, with height taken from the
        // width.
        set.clear(R.id.liveshow_cmp_player_stub)
        set.constrainWidth(R.id.liveshow_cmp_player_stub, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_stub, 0)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        when {
            state.screen is Screen.HFull -> {
                set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            state.screen is Screen.VFull && state.liveBean?.isVideoPortrait == true -> {
                set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            else -> {
                val topMargin = LiveNewMediaHeightParams.playerStubTopMargin
                set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
                set.setDimensionRatio(R.id.liveshow_cmp_player_stub, "H,16:9")
            }
        }
    }

    /**
     * 进度条区域
     */
    private fun layoutSeekBar(set: ConstraintSet, state: LiveState, screen: Screen = Screen.Half, playback: Boolean = false) {
        // Without playback the bar is INVISIBLE rather than GONE, so it still takes part in layout
        // at its measured size.
        set.clear(R.id.liveshow_cmp_seek_bar)
        if (playback) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.INVISIBLE)
        }
        when {
            // In Half the bar stretches from the parent's left edge to 7dp short of the screen
            // button, and is centred vertically on the button through its top and bottom links.
            screen is Screen.Half -> {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, R.id.liveshow_screen_btn_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(7f))
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_screen_btn_stub, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM)
            }
            // In HFull the bar is full width and sits 50dp above the parent bottom, with no top
            // link.
            screen is Screen.HFull -> {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, ConstraintLayout.LayoutParams.MATCH_PARENT)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(50f))
            }
            screen is Screen.VFull -> {
                // A portrait video in VFull places the bar between the bottom of the chat view and
                // the top of the bottom bar, 15dp in from the right. Landscape video in VFull
                // reuses the Half placement next to the screen button.
                if (state.liveBean?.isVideoPortrait == true) {
                    set.constrainWidth(R.id.liveshow_cmp_seek_bar, ConstraintSet.MATCH_CONSTRAINT)
                    set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(15f))
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_cmp_chat, ConstraintSet.BOTTOM)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP)
                } else {
                    set.constrainWidth(R.id.liveshow_cmp_seek_bar, ConstraintSet.MATCH_CONSTRAINT)
                    set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, R.id.liveshow_screen_btn_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(7f))
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_screen_btn_stub, ConstraintSet.TOP)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM)
                }
            }
        }
    }

    /**
     * Pendant tip hiding is handled entirely by the chat list manager.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        chatListLayoutManager.allPendantTipHide(state, isAllHide, pendantType)
    }

    private fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.isGoodsExplainShowing(state, isShow, isSmallCard)
    }

    /**
     * These methods only forward goods, auction, section panel and preview tip visibility to the
     * chat list manager, which decides how the list moves. isAuctionShowing calls auctionViewShow.
     */
    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isGoodsPlayBackEntranceShowing(state, isShow)
    }

    fun popCardAnimation(state: LiveState, isStart: Boolean, duration: Long, startValue: Float, endValue: Float) {
        chatListLayoutManager.popCardAnimation(state, isStart, duration, startValue, endValue)
    }

    fun isAuctionShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.auctionViewShow(state, isShow, isSmallCard)
    }

    fun isSectionPanelShow(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isSectionPanelShow(state, isShow)
    }

    fun previewTipHide(state: LiveState) {
        chatListLayoutManager.previewTipHide(state)
    }

    fun previewTipShow(state: LiveState) {
        chatListLayoutManager.previewTipShow(state)
    }

    /**
     * Passes the goods visibility and card size through the private isGoodsExplainShowing to the
     * chat list.
     */
    fun pendantRefreshOnGoodsShowChange(state: LiveState, landscapeLive: Boolean, isGoodsShowing: Boolean, isSmallCard: Boolean) {
        isGoodsExplainShowing(state, isGoodsShowing, isSmallCard)
    }

    /**
     * Pendant refreshes go only to the banner manager, which receives the reload flag and
     * selectPriority unchanged.
     */
    fun pendantRefresh(state: LiveState, landscapeLive: Boolean, reload: Boolean, selectPriority: Int) {
        activeBannerLayoutMgr.pendantRefresh(state, landscapeLive, reload, selectPriority)
    }

    /**
     * Bottom bar refreshes go only to the bottom bar manager.
     */
    fun bottomBarRefresh(state: LiveState) {
        bottomBarLayoutMgr.bottomBarRefresh(state)
    }

    /**
     * Detaches exactly five managers: banner, chat list, red envelope, bottom bar and top bar. The
     * other child managers receive no detach call from here.
     */
    fun detach(state: LiveState) {
        activeBannerLayoutMgr.detach(state)
        chatListLayoutManager.detach(state)
        redenvelopePendantAnimLayoutManager.detach(state)
        bottomBarLayoutMgr.detach(state)
        topBarLayoutMgr.detach(state)
    }

    /**
     * Size and right margin come from dimension resources, and the bottom is anchored above the
     * bottom bar. A translation Z of 1 draws the pop above siblings left at zero translation Z
     * wherever they overlap. The caller applies the set.
     */
    private fun layoutGoodsPop(set: ConstraintSet, screen: Screen = Screen.Half) {
        set.clear(R.id.liveshow_cmp_goods_pop)
        set.constrainWidth(
            R.id.liveshow_cmp_goods_pop,
            LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_width).toInt()
        )
        set.constrainHeight(
            R.id.liveshow_cmp_goods_pop,
            LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_hight).toInt()
        )
        set.connect(
            R.id.liveshow_cmp_goods_pop,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_right).toInt()
        )
        set.connect(
            R.id.liveshow_cmp_goods_pop,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_bottom).toInt()
        )
        set.setTranslationZ(
            R.id.liveshow_cmp_goods_pop,
            1f
        )
    }
}
