/*
 * Builds and re-lays out the swipeable layer of a Date playback page, which is a ConstraintLayout
 * that many child layout managers share. Each child manager receives the same swipeLayout,
 * componentManager and liveShowLayoutManager, and lays out its own component. This class then fans
 * each lifecycle event out to the relevant children: first layout, portrait or landscape rotation,
 * soft-input changes, tip and pendant visibility changes, and detach. The class also owns the
 * geometry of a few views itself, namely the player placeholder, the people preview, the click
 * background, the goods pop, the heart area and the gift guide. Several methods write these into a
 * ConstraintSet taken from constraintSet and push it with applyConstraintSet once their children
 * have run.
 */
package com.baidu.searchbox.live.date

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
import com.baidu.searchbox.live.show.AskAnswerGuideLayoutManager
import com.baidu.searchbox.live.show.GoodsBackToLiveLayoutManager
import com.baidu.searchbox.live.show.GoodsPlayBackEntranceLayoutManager
import com.baidu.searchbox.live.show.LiveAskAnswerBubbleLayoutManager
import com.baidu.searchbox.live.show.LiveFanBaseInviteLayoutManager
import com.baidu.searchbox.live.show.LiveQaCardLayoutManager
import com.baidu.searchbox.live.show.MediaGoodsPopLayoutManager
import com.baidu.searchbox.live.show.NoticeLayoutManager
import com.baidu.searchbox.live.show.PayPreviewTipsLayoutManager
import com.baidu.searchbox.live.show.PlayBackShoppingCardLayoutManager
import com.baidu.searchbox.live.show.QaPlayBackEntranceLayoutManager
import com.baidu.searchbox.live.show.RedEnvelopePendantAnimLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Date二级播放页swipe布局管理器
 * Desc: 管理Date播放页涉及二级页滑动部分组件
 */
internal class LiveDateSwipeLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Placeholder view created in init with id liveshow_cmp_player_stub; layoutVideoHolder sizes
     * it to the player area so other components can be constrained against it.
     */
    var playerStub: View? = null

    var swipeLayout: ConstraintLayout = swipeLayout

    var componentManager: ComponentArchManager = componentManager

    /**
     * The top bar, bottom bar and pendant managers are built eagerly in the constructor, unlike
     * the lazy managers below.
     */
    private var topBarLayoutMgr: LiveDateTopBarLayoutManager = LiveDateTopBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)

    private var bottomBarLayoutMgr: LiveDateBottomBarLayoutManager = LiveDateBottomBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)

    /**
     * Although the field is named after a banner, it handles all pendants:
     * layoutAllPendantComponent, pendantRefresh and the soft-input callbacks all go through it.
     */
    private var activeBannerLayoutMgr: LiveDatePendantLayoutManager = LiveDatePendantLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)

    /**
     * The lazy managers below are built on first access; reverseToPortrait, reverseToLandscape and
     * detach touch most of them, so a rotation or detach creates any that
     * layoutSwipeLayoutComponent had not yet reached.
     */
    private val chatListLayoutManager: LiveDateChatListLayoutManager by lazy {
        LiveDateChatListLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val fanBaseInviteLayoutManager: LiveFanBaseInviteLayoutManager by lazy {
        LiveFanBaseInviteLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val shoppingTipLayoutManager: ShoppingTipLayoutManagerNew by lazy {
        ShoppingTipLayoutManagerNew(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    private val askAnswerBubbleLayoutManager: LiveAskAnswerBubbleLayoutManager by lazy {
        LiveAskAnswerBubbleLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }
    /**
     * Read only in layoutSwipeLayoutComponent, so rotation and soft-input events never reach it.
     */
    private val askGuideLayoutManager: AskAnswerGuideLayoutManager by lazy {
        AskAnswerGuideLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val goodsPlayBackEntranceLayoutManager: GoodsPlayBackEntranceLayoutManager by lazy {
        GoodsPlayBackEntranceLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val goodsBackToLiveLayoutManager: GoodsBackToLiveLayoutManager by lazy {
        GoodsBackToLiveLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val qaPlayBackEntranceLayoutManager: QaPlayBackEntranceLayoutManager by lazy {
        QaPlayBackEntranceLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val playBackShoppingCardLayoutManager: PlayBackShoppingCardLayoutManager by lazy {
        PlayBackShoppingCardLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val qaCardLayoutManager: LiveQaCardLayoutManager by lazy {
        LiveQaCardLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val mediaGoodsPopLayoutManager: MediaGoodsPopLayoutManager by lazy {
        MediaGoodsPopLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val noticeLayoutManager: NoticeLayoutManager by lazy {
        NoticeLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val flashGoodsManager: MediaFlashGoodsPopLayoutManager by lazy {
        MediaFlashGoodsPopLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val liveAuctionManager: LiveAuctionPopLayoutManager by lazy {
        LiveAuctionPopLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    private val redenvelopePendantAnimLayoutManager: RedEnvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)
    }

    /**
     * Stays null until layoutSwipeLayoutComponent sees pay service or go-back enabled; until then,
     * every call on it is skipped through the safe call.
     */
    private var payPreviewTipsLayoutManager : PayPreviewTipsLayoutManager? = null

    init {
        // The stub is a bare View built with the swipe layout's context, so it has no content of
        // its own and exists only to be constrained by layoutVideoHolder.
        playerStub = View(this.swipeLayout.context)
        playerStub?.id = R.id.liveshow_cmp_player_stub
        if (playerStub != null) {
            addView(playerStub!!)
        }
    }

    /**
     * Captures the set before the children run, so that the stub, people-preview and
     * click-background constraints are written into it and applied together at the end, after
     * operateGoodsPop has applied its own set.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        val set = constraintSet
        super.reverseToPortrait(state, isLandscapeLive)
        topBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        // The people preview is only laid out while the bean reports a live state; a null liveBean
        // counts as not live.
        if (state.liveBean?.isInLive() == true) {
            layoutPlayerPeoplePreview(set)
        }
        bottomBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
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
        // Skipped while no pay or go-back tips have been laid out yet.
        payPreviewTipsLayoutManager?.reverseToPortrait(state, isLandscapeLive)
        operateGoodsPop(state.screen)
        layoutVideoHolder(set, state)
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Follows the same order as reverseToPortrait, but the children take only the state; the
     * player stub keeps the portrait ratio geometry in landscape too.
     */
    override fun reverseToLandscape(state: LiveState) {
        val set = constraintSet
        super.reverseToLandscape(state)
        topBarLayoutMgr.reverseToLandscape(state)
        if (state.liveBean?.isInLive() == true) {
            layoutPlayerPeoplePreview(set)
        }
        bottomBarLayoutMgr.reverseToLandscape(state)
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
        layoutVideoHolder(set, state)
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Only the chat list, top bar and pendant managers react to the keyboard; the other children
     * keep their layout.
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
     * A height change alone is forwarded only to the chat list, which is the component that moves
     * with the keyboard.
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
     * Shopping-tip visibility is relayed to the components stacked near it: the chat list, the
     * ask-answer bubble and, once created, the pay tips.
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
     * isAllHide and pendantType are passed through unchanged; the chat list and the ask-answer
     * bubble interpret them.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        chatListLayoutManager.allPendantTipHide(state, isAllHide, pendantType)
        askAnswerBubbleLayoutManager.allPendantTipHide(state, isAllHide, pendantType)
    }

    fun firstPendantHide(state: LiveState, isHide: Boolean) {
        askAnswerBubbleLayoutManager.firstPendantHide(state, isHide)
    }

    /**
     * Private relay for pendantRefreshOnGoodsShowChange; it tells the chat list and the ask-answer
     * bubble whether goods explanation is showing and whether it uses the small card.
     */
    private fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.isGoodsExplainShowing(state, isShow, isSmallCard)
        askAnswerBubbleLayoutManager.isGoodsExplainShowing(state, isShow, isSmallCard)
    }

    /**
     * Private relay for pendantRefreshOnAskBubbleShowChange, and only the chat list is told.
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

    /**
     * Only the chat list takes part in the card slide; the duration and start and end values are
     * handed over untouched.
     */
    fun popCardAnimation(state: LiveState, isStart: Boolean, duration: Long,
                         startValue: Float, endValue: Float) {
        //购物卡平移动画
        chatListLayoutManager.popCardAnimation(state, isStart, duration, startValue, endValue)
    }

    /**
     * First full layout of the swipe layer; call it before the rotation methods, because only this
     * path inflates the people preview and gift guide and creates the pay-tips manager.
     */
    fun layoutSwipeLayoutComponent(state: LiveState) {
        val set = constraintSet
        // The people preview is inflated and constrained only for live content, so playback pages
        // never get this view.
        if (state.liveBean?.isInLive() == true) {
            inflate("player_people_preview_component", R.id.live_date_people_preview)
            layoutPlayerPeoplePreview(set)
        }
        topBarLayoutMgr.layoutTopBarComponent(state)
        bottomBarLayoutMgr.layoutBottomBarComponent(state)
        noticeLayoutManager.layoutNoticeComponent(state)
        chatListLayoutManager.layoutChatListComponent(state)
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
        activeBannerLayoutMgr.layoutAllPendantComponent(state)
        // The gift guide is always inflated here, then sized and hidden by
        // layoutBearPawExchangeGiftGuide.
        inflate("bear_paw_exchange_gift_component", R.id.liveshow_bear_paw_exchange_gift_guide_tips)
        layoutBearPawExchangeGiftGuide(set)
        layoutVideoHolder(set, state)
        // Pay preview tips and go-back tips share one manager; whichever flag is seen first
        // creates it, and the second check reuses it, so both tips can be laid out by the same
        // instance.
        if(state.liveBean?.isPayServiceOpen() == true){
            if(payPreviewTipsLayoutManager == null){
                // Built with the inherited showLayoutManager rather than the liveShowLayoutManager
                // constructor argument used by the other children.
                payPreviewTipsLayoutManager = PayPreviewTipsLayoutManager(swipeLayout, componentManager, showLayoutManager)
            }
            payPreviewTipsLayoutManager?.layoutPayPreviewTips(state)
        }
        if(state.liveBean?.isGoBackOpen() == true){
            if(payPreviewTipsLayoutManager == null){
                payPreviewTipsLayoutManager = PayPreviewTipsLayoutManager(swipeLayout, componentManager, showLayoutManager)
            }
            payPreviewTipsLayoutManager?.layoutGoBackTips(state)
        }
        // The red-envelope animation is positioned from
        // LiveDatePlayerLayoutManager.playerStubBottomTopScreenTop, truncated to whole pixels, so
        // it follows the player area's bottom edge.
        redenvelopePendantAnimLayoutManager.layoutViewPortrait(state, LiveDatePlayerLayoutManager.playerStubBottomTopScreenTop.toInt())
        askGuideLayoutManager.initLayout(state)
        // A single apply at the end pushes the people preview, gift guide and video holder
        // constraints written into set above.
        applyConstraintSet(set)
    }

    /**
     * Auction visibility and card size go only to the chat list.
     */
    fun isAuctionShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        chatListLayoutManager.auctionViewShow(state, isShow, isSmallCard)
    }

    /**
     * Pins the click background to all four parent edges so it covers the whole swipe layer; it
     * reads constraintSet itself instead of taking the caller's set.
     */
    private fun layoutSwipeClickBg(){
        val set = constraintSet
        set.clear(R.id.liveshow_cmp_swipe_click_bg)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }
    /**
     * Callable from outside; lays out the goods pop and applies the result at once, independently
     * of any set a caller is still building.
     */
    fun operateGoodsPop(screen: Screen = Screen.Half) {
        val set = constraintSet
        layoutGoodsPop(set, screen)
        applyConstraintSet(set)
    }

    private fun operateHeartFly(full: Boolean = false) {
        val set = constraintSet
        layoutHeartFly(set, true)
        applyConstraintSet(set)
    }

    /**
     * The heart area is pinned to the bottom-right corner; with full the bottom margin is
     * liveshow_stub_bottom_height, otherwise it sits flush with the parent bottom.
     */
    private fun layoutHeartFly(set: ConstraintSet, full: Boolean = false) {
        val width = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_width).toInt()
        val height = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_height).toInt()
        set.setVisibility(R.id.liveshow_cmp_heart_area, ConstraintSet.VISIBLE)
        set.constrainWidth(R.id.liveshow_cmp_heart_area, width)
        set.constrainHeight(R.id.liveshow_cmp_heart_area, height)
        val bottom = if (full) LiveUIUtils.getDimens(R.dimen.liveshow_stub_bottom_height).toInt() else 0
        set.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottom)
    }

    /**
     * The pop is anchored to the right edge and above the bottom bar, so it depends on
     * liveshow_bottom_bar being in the layout; screen is accepted but does not change the
     * geometry.
     */
    private fun layoutGoodsPop(set: ConstraintSet, screen: Screen = Screen.Half) {
        set.clear(R.id.liveshow_cmp_goods_pop)
        val width = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_width).toInt()
        val height = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_hight).toInt()
        set.constrainWidth(R.id.liveshow_cmp_goods_pop, width)
        set.constrainHeight(R.id.liveshow_cmp_goods_pop, height)
        val marginRight = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_right).toInt()
        set.connect(R.id.liveshow_cmp_goods_pop, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginRight)
        val marginBottom = LiveUIUtils.getDimens(R.dimen.liveshow_goods_pop_bottom).toInt()
        set.connect(R.id.liveshow_cmp_goods_pop, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, marginBottom)
        // A translationZ of 1 draws the pop above siblings that have no elevation, even where they
        // overlap it.
        set.setTranslationZ(R.id.liveshow_cmp_goods_pop, 1f)
    }

    /**
     * The tip gets a fixed 134 by 55 dp size and starts INVISIBLE, which keeps it measured with
     * its size instead of collapsing as GONE would, so it can be shown later without re-laying it
     * out.
     */
    private fun layoutBearPawExchangeGiftGuide(set: ConstraintSet) {
        set.clear(R.id.liveshow_bear_paw_exchange_gift_guide_tips)
        val width = LiveUIUtils.dp2px(134f)
        val height = LiveUIUtils.dp2px(55f)
        set.constrainWidth(R.id.liveshow_bear_paw_exchange_gift_guide_tips, width)
        set.constrainHeight(R.id.liveshow_bear_paw_exchange_gift_guide_tips, height)
        set.setVisibility(R.id.liveshow_bear_paw_exchange_gift_guide_tips, ConstraintSet.INVISIBLE)
    }

    /**
     * Gives the people preview the same box as the player stub: full width, the same ratio-based
     * height and the same top margin.
     */
    private fun layoutPlayerPeoplePreview(set: ConstraintSet){
        set.clear(R.id.live_date_people_preview)
        set.constrainWidth(R.id.live_date_people_preview, ConstraintSet.MATCH_CONSTRAINT)
        // Height is screen width times playerStubRatio plus one, truncated; for example a 1080 px
        // width with a ratio of 0.5625 gives 607.5 + 1 = 608.5, so 608 px, one pixel more than the
        // floor of the exact product.
        set.constrainHeight(R.id.live_date_people_preview, (LiveUIUtils.getScreenWidth() * LiveDatePlayerLayoutManager.playerStubRatio + 1).toInt())
        set.connect(R.id.live_date_people_preview, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.live_date_people_preview, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.live_date_people_preview, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveDatePlayerLayoutManager.playerStubTopMargin)
        // The geometry is applied here at once, while the GONE written after it stays in set and
        // only reaches the view when the caller applies set again at the end of its pass.
        applyConstraintSet(set)
        set.setVisibility(R.id.live_date_people_preview, View.GONE)
    }


    /**
     * state is not read here; the stub is sized the same way in every orientation and whatever the
     * live state.
     */
    private fun layoutVideoHolder(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_cmp_player_stub)
        // MATCH_CONSTRAINT combined with the left and right connections stretches the stub across
        // the full parent width.
        set.constrainWidth(R.id.liveshow_cmp_player_stub, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.liveshow_cmp_player_stub, (LiveUIUtils.getScreenWidth() * LiveDatePlayerLayoutManager.playerStubRatio + 1).toInt())
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveDatePlayerLayoutManager.playerStubTopMargin)
    }

    /**
     * Forwards straight to the bottom bar manager, with no layout change made here.
     */
    fun bottomBarRefresh(state: LiveState) {
        bottomBarLayoutMgr.bottomBarRefresh(state)
    }

    fun pendantRefresh(
        state: LiveState,
        landscapeLive: Boolean,
        reload: Boolean,
        selectPriority: Int
    ) {
        // landscapeLive, reload and selectPriority go to the pendant manager unchanged, and this
        // class keeps no pendant state.
        activeBannerLayoutMgr.pendantRefresh(state, landscapeLive, reload, selectPriority)
    }

    fun pendantRefreshOnGoodsShowChange(
        state: LiveState,
        landscapeLive: Boolean,
        isGoodsShowing: Boolean, isSmallCard: Boolean
    ) {
        // landscapeLive is not passed on; only the visibility and card-size flags reach the chat
        // list and the ask-answer bubble.
        isGoodsExplainShowing(state, isGoodsShowing, isSmallCard)
    }

    fun pendantRefreshOnAskBubbleShowChange(
        state: LiveState,
        landscapeLive: Boolean,
        isBubbleShowing: Boolean,
        isWhiteCard: Boolean
    ) {
        // As above, landscapeLive is dropped and only the chat list hears about the bubble.
        isAskAnswerBubbleShowing(state, isBubbleShowing, isWhiteCard)
    }

    /**
     * Only these five managers are detached. Because chatListLayoutManager and
     * redenvelopePendantAnimLayoutManager are lazy, detaching before any layout creates them just
     * to detach them.
     */
    fun detach(state: LiveState) {
        activeBannerLayoutMgr.detach(state)
        chatListLayoutManager.detach(state)
        redenvelopePendantAnimLayoutManager.detach(state)
        topBarLayoutMgr.detach(state)
        bottomBarLayoutMgr.detach(state)
    }

}
