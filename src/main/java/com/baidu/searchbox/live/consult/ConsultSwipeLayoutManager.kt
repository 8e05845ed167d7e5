/*
 * Lays out the consult live room's swipe layer by positioning its widgets through a ConstraintSet
 * and by driving a set of child layout managers that each handle one overlay.
 * layoutSwipeLayoutComponent builds the layer once. reverseToPortrait and reverseToLandscape
 * rebuild it when the screen mode changes: child managers first, then the player, screen-button
 * and seek-bar constraints are applied in one final pass. The many small tip and show/hide methods
 * only forward to the chat list manager, and to the pay-preview manager once it exists. Every
 * placement keys off LiveState.screen (Half, VFull, HFull) and liveBean flags, with a null
 * liveBean treated as false.
 */
package com.baidu.searchbox.live.consult

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.collegeentranceexamination.layoutmanager.CollegeEntranceExaminationColorBarrageLayoutManager
import com.baidu.searchbox.live.consult.layoutmanager.ConsultOneToOneRecommendLayoutManager
import com.baidu.searchbox.live.consult.layoutmanager.ConsultQaCardLayoutManager
import com.baidu.searchbox.live.consult.layoutmanager.ConsultQaEntranceLayoutManager
import com.baidu.searchbox.live.consult.layoutmanager.ConsultQaTipLayoutManager
import com.baidu.searchbox.live.consult.layoutmanager.ConsultShoppingLayoutManager
import com.baidu.searchbox.live.consult.layoutmanager.FansGroupEnterTipLayoutManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.shopping.layoutmanager.ShoppingTipLayoutManagerNew
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.AskAnswerGuideLayoutManager
import com.baidu.searchbox.live.show.LiveFanBaseInviteLayoutManager
import com.baidu.searchbox.live.show.LivePendantLayoutManager
import com.baidu.searchbox.live.show.LiveQaCardLayoutManager
import com.baidu.searchbox.live.show.NoticeLayoutManager
import com.baidu.searchbox.live.show.QaPlayBackEntranceLayoutManager
import com.baidu.searchbox.live.show.RedEnvelopePendantAnimLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * swipeLayout hosts every child manager's views. popLayout is handed only to
 * ConsultQaCardLayoutManager, so that card alone can reach the second container. The shared
 * constraint helpers, the margins and showLayoutManager come from AbstractLayoutManager.
 */
class ConsultSwipeLayoutManager(var swipeLayout: ConstraintLayout,
                                var popLayout: ConstraintLayout,
                                var componentManager: ComponentArchManager,
                                liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Stays null until layoutSwipeLayoutComponent sees isPayServiceOpen or isGoBackOpen. Every
     * other caller uses ?. so it skips this manager until then.
     */
    private var payPreviewTipsLayoutManager: ConsultPayPreviewTipsLayoutManager? = null

    /**
     * The top bar, bottom bar and pendant managers are built eagerly with this object. The rest
     * are lazy and are created on first touch, which can be a screen-mode switch or detach as well
     * as the initial layout.
     */
    private var topBarLayoutMgr: ConsultTopBarLayoutManager = ConsultTopBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private var bottomBarLayoutMgr: ConsultBottomBarLayoutManager = ConsultBottomBarLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    private var activeBannerLayoutMgr: LivePendantLayoutManager = LivePendantLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)

    private val chatListLayoutManager: ConsultChatListLayoutManager by lazy {
        ConsultChatListLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val fanBaseInviteLayoutManager: LiveFanBaseInviteLayoutManager by lazy {
        LiveFanBaseInviteLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val shoppingTipLayoutManager: ShoppingTipLayoutManagerNew by lazy {
        ShoppingTipLayoutManagerNew(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val fansGroupEnterTipLayoutManager: FansGroupEnterTipLayoutManager by lazy {
        FansGroupEnterTipLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val consultTipLayoutManager: ConsultTipLayoutManager by lazy {
        ConsultTipLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val askGuideLayoutManager: AskAnswerGuideLayoutManager by lazy {
        AskAnswerGuideLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val qaCardLayoutManager: LiveQaCardLayoutManager by lazy {
        LiveQaCardLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }
    private val qaPlayBackEntranceLayoutManager: QaPlayBackEntranceLayoutManager by lazy {
        QaPlayBackEntranceLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val consultQaEntranceLayoutManager: ConsultQaEntranceLayoutManager by lazy {
        ConsultQaEntranceLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val consultQaTipLayoutManager: ConsultQaTipLayoutManager by lazy {
        ConsultQaTipLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    /**
     * This is the only child manager that receives popLayout in addition to swipeLayout.
     */
    private val consultQaCardLayoutManager: ConsultQaCardLayoutManager by lazy {
        ConsultQaCardLayoutManager(swipeLayout, popLayout, componentManager, liveShowLayoutManager)
    }
    private val noticeLayoutManager: NoticeLayoutManager by lazy {
        NoticeLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val collegeEntranceExaminationColorBarrageLayoutManager: CollegeEntranceExaminationColorBarrageLayoutManager by lazy {
        CollegeEntranceExaminationColorBarrageLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val consultOneToOneRecommendLayoutManager: ConsultOneToOneRecommendLayoutManager by lazy {
        ConsultOneToOneRecommendLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    private val consultShoppingLayoutManager: ConsultShoppingLayoutManager by lazy {
        ConsultShoppingLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }


    private val redenvelopePendantAnimLayoutManager: RedEnvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    /**
     * Plain Views that act only as anchors. The multispeed panel, the multispeed tip, the screen
     * button and the seek bar are constrained against their ids, so these views must be in the
     * layout before those constraints are applied.
     */
    var playerStub: View? = null
    var switchScreenStub: View? = null

    /**
     * Creates both anchor views and gives them the stub ids at construction time, so every layout
     * pass can already reference R.id.liveshow_cmp_player_stub and R.id.liveshow_screen_btn_stub.
     */
    init {
        playerStub = View(swipeLayout.context)
        playerStub?.id = R.id.liveshow_cmp_player_stub
        if (playerStub != null) {
            addView(playerStub!!)
        }

        switchScreenStub = View(swipeLayout.context)
        switchScreenStub?.id = R.id.liveshow_screen_btn_stub
        if (switchScreenStub != null) {
            addView(switchScreenStub!!)
        }
    }

    /**
     * Rebuilds the layer for portrait. super runs first, then each child manager in turn, so they
     * all place their views before this class adds its own constraints on top.
     * payPreviewTipsLayoutManager is skipped while it is still null.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        topBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        bottomBarLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        layoutVideoSticker(state)
        activeBannerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
        chatListLayoutManager.reverseToPortrait(state, isLandscapeLive)
        fanBaseInviteLayoutManager.reverseToPortrait(state, isLandscapeLive)
        shoppingTipLayoutManager.reverseToPortrait(state, isLandscapeLive)
        consultTipLayoutManager.reverseToPortrait(state, isLandscapeLive)
        qaPlayBackEntranceLayoutManager.reverseToPortrait(state, isLandscapeLive)
        qaCardLayoutManager.reverseToPortrait(state, isLandscapeLive)
        consultQaEntranceLayoutManager.reverseToPortrait(state, isLandscapeLive)
        consultQaCardLayoutManager.reverseToPortrait(state, isLandscapeLive)
        consultQaTipLayoutManager.reverseToPortrait(state, isLandscapeLive)
        noticeLayoutManager.reverseToPortrait(state, isLandscapeLive)
        collegeEntranceExaminationColorBarrageLayoutManager.reverseToPortrait(state, isLandscapeLive)
        consultOneToOneRecommendLayoutManager.reverseToPortrait(state, isLandscapeLive)
        consultShoppingLayoutManager.reverseToPortrait(state, isLandscapeLive)
        redenvelopePendantAnimLayoutManager.reverseToPortrait(state, isLandscapeLive)
        payPreviewTipsLayoutManager?.reverseToPortrait(state, isLandscapeLive)
        // Goods pop and heart fly each fetch and apply their own set before the combined set below
        // is read.
        operateGoodsPop(state.screen)
        operateHeartFly()
        val set = constraintSet
        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        // The seek bar always gets the Half layout in portrait, whatever state.screen says. It is
        // shown only when liveBean reports playback; a null liveBean gives false, which hides it
        // as INVISIBLE.
        layoutSeekBar(set, state, Screen.Half, (state.liveBean?.isPlaybackStatus == true))
        // layoutSwipeClickBg reads constraintSet itself and never applies it, so this call is
        // placed before the applyConstraintSet that ends the method.
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Mirrors reverseToPortrait for landscape, with no isLandscapeLive flag. The seek bar is laid
     * out as HFull, so it spans the width 50dp above the bottom.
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
        consultTipLayoutManager.reverseToLandscape(state)
        consultQaEntranceLayoutManager.reverseToLandscape(state)
        consultQaCardLayoutManager.reverseToLandscape(state)
        consultQaTipLayoutManager.reverseToLandscape(state)
        qaPlayBackEntranceLayoutManager.reverseToLandscape(state)
        qaCardLayoutManager.reverseToLandscape(state)
        noticeLayoutManager.reverseToLandscape(state)
        collegeEntranceExaminationColorBarrageLayoutManager.reverseToLandscape(state)
        consultOneToOneRecommendLayoutManager.reverseToLandscape(state)
        consultShoppingLayoutManager.reverseToLandscape(state)
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)
        payPreviewTipsLayoutManager?.reverseToLandscape(state)
        operateGoodsPop(state.screen)
        operateHeartFly()
        val set = constraintSet
        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        layoutSeekBar(set, state, Screen.HFull, (state.liveBean?.isPlaybackStatus == true))
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Only the chat list, the top bar and the pendant banner react to the keyboard. Every other
     * overlay keeps its place.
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
     * Only the chat list is told about a keyboard height change.
     */
    override fun softInputHeightChanged(state: LiveState) {
        chatListLayoutManager.softInputHeightChanged(state)

    }

    fun previewTipHide(state: LiveState){
        chatListLayoutManager.previewTipHide(state)
    }

    fun previewTipShow(state: LiveState) {
        chatListLayoutManager.previewTipShow(state)
    }

    /**
     * The shopping and consult tip toggles reach the chat list and, once it exists, the
     * pay-preview manager. The other toggles below reach the chat list only.
     */
    fun shoppingTipHide(state: LiveState) {
        chatListLayoutManager.shoppingTipHide(state)
        payPreviewTipsLayoutManager?.shoppingTipHide(state)
    }

    fun shoppingTipShow(state: LiveState) {
        chatListLayoutManager.shoppingTipShow(state)
        payPreviewTipsLayoutManager?.shoppingTipShow(state)
    }

    fun consultTipHide(state: LiveState) {
        chatListLayoutManager.consultTipHide(state)
        payPreviewTipsLayoutManager?.consultTipHide(state)
    }

    fun consultTipShow(state: LiveState) {
        chatListLayoutManager.consultTipShow(state)
        payPreviewTipsLayoutManager?.consultTipShow(state)
    }

    /**
     * Forwards the pendant visibility state to the chat list. isAllHide and pendantType are passed
     * through unchanged.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        chatListLayoutManager.allPendantTipHide(state, isAllHide, pendantType)
    }

    /**
     * Private. It is reached only through pendantRefreshOnGoodsShowChange.
     */
    private fun isGoodsExplainShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isGoodsExplainShowing(state, isShow)
    }

    fun isWelfareWeekShowing(state: LiveState, isShow: Boolean){
        chatListLayoutManager.isWelfareWeekShowing(state, isShow)
    }

    fun isCollegeEntranceExaminationDataPanelShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isCollegeEntranceExaminationDataPanelShowing(state, isShow)
    }

    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isGoodsPlayBackEntranceShowing(state, isShow)
    }

    fun isQaPlayBackEntranceShowing(state: LiveState, isShow: Boolean){
        chatListLayoutManager.isQaPlayBackEntranceShowing(state, isShow)
    }

    fun isOneToOneRecommendShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isOneToOneRecommendShowing(state, isShow)
    }

    fun isShoppingCardShowing(state: LiveState, isShow: Boolean) {
        chatListLayoutManager.isShoppingCardShowing(state, isShow)
    }

    fun popCardAnimation(state: LiveState, isStart: Boolean, duration: Long, startValue: Float, endValue: Float){
        chatListLayoutManager.popCardAnimation(state, isStart, duration, startValue, endValue)
    }

    /**
     * Builds the swipe layer for the first time. The bars come first, so later managers can anchor
     * to them. Each named component is inflated before its constraints are written. Most of the
     * geometry goes into one set that is applied near the end. The managers called after that
     * apply are handled once those constraints are in place.
     */
    fun layoutSwipeLayoutComponent(state: LiveState) {
        topBarLayoutMgr.layoutTopBarComponent(state)
        bottomBarLayoutMgr.layoutBottomBarComponent(state)
        // The sticker has to be inflated before layoutVideoSticker, which applies its own set
        // right away.
        inflate("live_stick_component", R.id.liveshow_cmp_player_sticker)
        layoutVideoSticker(state)
        noticeLayoutManager.layoutNoticeComponent(state)
        // The chat list gets playerStubBottomTopScreenTop from the base class as its reference
        // offset.
        chatListLayoutManager.layoutChatListComponent(state, playerStubBottomTopScreenTop)
        fanBaseInviteLayoutManager.layoutFanBaseInviteComponent(state)
        shoppingTipLayoutManager.layoutShoppingTipsComponent(state)
        consultTipLayoutManager.layoutConsultTipsComponent(state)
        fansGroupEnterTipLayoutManager.layoutFansGroupTipsComponent(state)
        consultQaEntranceLayoutManager.layoutConsultQaEntranceComponent(state)
        consultQaTipLayoutManager.layoutConsultQaTipComponent(state)
        inflate("b_bar_shop_tip_component", R.id.liveshow_b_bar_shop_tip_component)
        layoutBBarShopTipGuide(constraintSet)
        consultQaCardLayoutManager.layoutConsultQaCardLayoutComponent(state)
        inflate("b_bar_shop_tip_component", R.id.liveshow_b_bar_shop_tip_component)
        layoutBBarShopTipGuide(constraintSet)
        qaPlayBackEntranceLayoutManager.layoutQaPlayBackEntranceComponent(state)
        qaCardLayoutManager.layoutQaCardLayoutCompoent(state)
        val set = constraintSet
        // From here the edits go into the local set, which is applied once below. Pendant layout
        // runs between them through activeBannerLayoutMgr.
        inflate("live_heart_fly_component", R.id.liveshow_cmp_heart_area)
        layoutHeartFly(set)
        activeBannerLayoutMgr.layoutAllPendantComponent(state)
        inflate("goods_pop_component", R.id.liveshow_cmp_goods_pop)
        layoutGoodsPop(set, Screen.Half)
        inflate("bear_paw_exchange_gift_component", R.id.liveshow_bear_paw_exchange_gift_guide_tips)
        layoutBearPawExchangeGiftGuide(set)
        layoutVideoHolder(set, state)
        layoutScreenBtn(set, state)
        // The seek bar, the swipe click background and the multispeed panel and tip are inflated
        // only for portrait video. The panel and tip start GONE and become VISIBLE only through
        // showMultiSpeedPanel or showMultiSpeedTip.
        if (state.liveBean?.isVideoPortrait == true) {
            inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
            layoutSeekBar(set, state, Screen.VFull, (state.liveBean?.isPlaybackStatus == true))
            inflate("swipe_click_bg_component", R.id.liveshow_cmp_swipe_click_bg)
            layoutSwipeClickBg()
            inflate("player_multispeed_panel_component", R.id.liveshow_cmp_multispeed_panel)
            set.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.GONE)
            inflate("player_multispeed_tip_component", R.id.liveshow_cmp_multispeed_tip)
            set.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.GONE)
        }
        // The pay-service and go-back features share one ConsultPayPreviewTipsLayoutManager.
        // Whichever flag is checked first creates it. If both flags are true, the same instance
        // lays out both the pay-preview tips and the go-back tips.
        if (state.liveBean?.isPayServiceOpen == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager = ConsultPayPreviewTipsLayoutManager(swipeLayout, componentManager, showLayoutManager)
            }
            payPreviewTipsLayoutManager?.layoutPayPreviewTips(state)
        }
        if (state.liveBean?.isGoBackOpen == true) {
            if (payPreviewTipsLayoutManager == null) {
                payPreviewTipsLayoutManager = ConsultPayPreviewTipsLayoutManager(swipeLayout, componentManager, showLayoutManager)
            }
            payPreviewTipsLayoutManager?.layoutGoBackTips(state)
        }
        // One apply commits the heart, goods pop, bear paw, player stub, screen button and any
        // portrait-video seek bar edits made on this set.
        applyConstraintSet(set)
        // These managers are laid out only after the main constraints have been applied.
        askGuideLayoutManager.initLayout(state)
        collegeEntranceExaminationColorBarrageLayoutManager.layoutColorBarrageComponent(state)
        // The one-to-one recommend manager is driven through its layoutConsultQaEntranceComponent
        // method.
        consultOneToOneRecommendLayoutManager.layoutConsultQaEntranceComponent(state)
        consultShoppingLayoutManager.layoutConsultShoopingComponent(state)
        // The red-envelope animation is placed 24dp below playerStubTopMarginWithStatusBarHeight.
        redenvelopePendantAnimLayoutManager.layoutViewPortrait(state, playerStubTopMarginWithStatusBarHeight + LiveUIUtils.dp2px(24f))
    }

    /**
     * Positions the sticker overlay and applies it at once, separately from any set the caller is
     * building. Width and height of 0 mean match-constraint, so the size comes from the anchors or
     * the ratio.
     */
    private fun layoutVideoSticker(state: LiveState) {
        val set = constraintSet
        set.clear(R.id.liveshow_cmp_player_sticker)
        set.setVisibility(R.id.liveshow_cmp_player_sticker, View.VISIBLE)
        set.constrainWidth(R.id.liveshow_cmp_player_sticker, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_sticker, 0)
        set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        // HFull, and VFull when the video itself is portrait, stretch the sticker to all four
        // parent edges. Every other case, including VFull with a landscape video, falls to the
        // half-screen branch.
        if (state.screen is Screen.HFull) {
            //横屏,铺满
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else if (state.screen is Screen.VFull && state.liveBean?.isVideoPortrait == true) {
            //竖屏视频，竖屏全屏
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            //竖屏直播,半屏
            set.connect(R.id.liveshow_cmp_player_sticker, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, playerStubTopMarginWithStatusBarHeight)
            // "H,16:9" computes the height from the width. For example, a width of 1080px gives
            // 1080 × 9 / 16 = 607.5px.
            set.setDimensionRatio(R.id.liveshow_cmp_player_sticker, "H,16:9")
        }
        applyConstraintSet(set)
    }

    /**
     * Pins the click background to all four parent edges, so it covers the whole swipe layer.
     */
    private fun layoutSwipeClickBg() {
        val set = constraintSet
        set.clear(R.id.liveshow_cmp_swipe_click_bg)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Public wrapper that lays out the goods pop on a fresh read of constraintSet and applies it.
     * Screen defaults to Half.
     */
    fun operateGoodsPop(screen: Screen = Screen.Half){
        val set = constraintSet
        layoutGoodsPop(set, screen)
        applyConstraintSet(set)
    }

    fun operateHeartFly(){
        val set = constraintSet
        layoutHeartFly(set)
        applyConstraintSet(set)
    }

    /**
     * Does nothing unless playback is true. Otherwise it clears the panel's old constraints, makes
     * it VISIBLE and sizes it per screen mode. A Screen value matching none of the branches only
     * gets the clear and the visibility change before the apply.
     */
    fun showMultiSpeedPanel(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) {
            return
        }
        val set = constraintSet
        set.clear(R.id.liveshow_cmp_multispeed_panel)
        set.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.VISIBLE)
        when(screen) {
            is Screen.HFull -> {
                // In landscape the panel is 234dp wide and fills the parent height, less 9dp at
                // the top and the bottom, against the right edge.
                set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(234f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
            }
            is Screen.Half -> {
                set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9f))
                // In half screen the 52dp-wide panel spans the player stub's height inside 9dp
                // insets, so it follows the video area rather than the whole screen.
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
                set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP, R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
            }
            is Screen.VFull -> {
                if (state.liveBean?.isVideoPortrait == true) {
                    // Portrait video in full screen gives a fixed 278dp × 52dp panel, 90dp above
                    // the bottom. A landscape video in VFull uses the same layout as Half.
                    set.constrainHeight(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(278f))
                    set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                    set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9f))
                    set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(90f))
                } else {
                    set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
                    set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9f))
                    set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
                    set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP, R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
                }
            }
        }
        applyConstraintSet(set)
    }

    /**
     * Like showMultiSpeedPanel, this returns early unless playback is true. The tip wraps its
     * content and is anchored 10dp inside the player stub's bottom-left corner in most modes.
     */
    fun showMultiSpeedTip(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) {
            return
        }
        val set = constraintSet
        set.clear(R.id.liveshow_cmp_multispeed_tip)
        set.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.VISIBLE)
        set.constrainHeight(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
        set.constrainWidth(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
        when(screen) {
            is Screen.HFull -> {
                if (state.liveBean?.isPayServiceOpen == true) {
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
                    // With pay service open, the tip sits payPreviewTipHeight plus 19dp above the
                    // stub bottom. If payPreviewTipHeight is 120px and 19dp is 57px, for example,
                    // the bottom margin is 177px.
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(19f) + payPreviewTipHeight)
                } else {
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
                }
            }
            is Screen.Half -> {
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
                set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
            }
            is Screen.VFull -> {
                if (state.liveBean?.isVideoPortrait == true) {
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    // Left and right both anchored to the parent centre the tip horizontally,
                    // 120dp above the bottom.
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(120f))
                } else {
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT,  LiveUIUtils.dp2px(10f))
                    set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
                }
            }
        }
        applyConstraintSet(set)
    }

    /**
     * The sizes and margins here are raw pixel values, not dp2px conversions, so they do not scale
     * with density.
     */
    private fun layoutImList(set: ConstraintSet) {
        set.clear(R.id.liveshow_im_list)
        // The height is 504px and the width is 780px; the list is pinned left, 204px above the
        // parent bottom.
        set.constrainHeight(R.id.liveshow_im_list, 504)
        set.constrainWidth(R.id.liveshow_im_list, 780)
        set.connect(R.id.liveshow_im_list, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 204)
    }

    private fun layoutShoppingTips(set: ConstraintSet) {
        set.clear(R.id.liveshow_shopping_tips)
        set.constrainHeight(R.id.liveshow_shopping_tips, ConstraintSet.WRAP_CONTENT)
        // The width is set to the display width in pixels, not to match-constraint.
        set.constrainWidth(R.id.liveshow_shopping_tips, DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.appContext))
        set.connect(R.id.liveshow_shopping_tips, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        // Anchors the tips 20px above the top of R.id.liveshow_im_list, so this layout depends on
        // that id having constraints in the same set.
        set.connect(R.id.liveshow_shopping_tips, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, 20)
    }

    /**
     * The screen-switch button is GONE in HFull and in VFull with a portrait video, and VISIBLE in
     * every other case. It stays 37dp × 38dp, aligned to the player stub's bottom and the parent's
     * right edge.
     */
    private fun layoutScreenBtn(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_screen_btn_stub)
        // The half-screen seek bar and the landscape-video VFull seek bar anchor to this button's
        // left, top and bottom edges.
        if (state.screen is Screen.HFull) {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
        } else if (state.screen is Screen.VFull && state.liveBean?.isVideoPortrait == true) {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
        } else {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.VISIBLE)
        }
        set.constrainWidth(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(37f))
        set.constrainHeight(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(38f))
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM)
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }

    /**
     * Sizes and margins come from dimension resources. Unlike the other helpers this one does not
     * clear first, so any other constraints already in the set for the heart area are kept.
     */
    private fun layoutHeartFly(set: ConstraintSet) {
        val width = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_width).toInt()
        val height = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_height).toInt()
        set.setVisibility(R.id.liveshow_cmp_heart_area, View.VISIBLE)
        set.constrainWidth(R.id.liveshow_cmp_heart_area, width)
        set.constrainHeight(R.id.liveshow_cmp_heart_area, height)
        val marginBottom = LiveUIUtils.getDimens(R.dimen.liveshow_heart_layout_bottom_margin).toInt()
        set.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_heart_area, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, marginBottom)
    }

    /**
     * The screen parameter is accepted but does not change the result. The pop is placed by
     * dimension resources from the right edge and above the top of R.id.liveshow_bottom_bar.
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
        // A translationZ of 1 draws the pop above siblings that keep the default elevation.
        set.setTranslationZ(R.id.liveshow_cmp_goods_pop, 1f)
    }

    /**
     * Only the size (134dp × 55dp) and INVISIBLE are set. Because the clear removes every anchor
     * and none is added here, its position comes only from constraints set elsewhere.
     */
    private fun layoutBearPawExchangeGiftGuide(set: ConstraintSet) {
        set.clear(R.id.liveshow_bear_paw_exchange_gift_guide_tips)
        val width = LiveUIUtils.dp2px(134f)
        val height = LiveUIUtils.dp2px(55f)
        set.constrainWidth(R.id.liveshow_bear_paw_exchange_gift_guide_tips, width)
        set.constrainHeight(R.id.liveshow_bear_paw_exchange_gift_guide_tips, height)
        set.setVisibility(R.id.liveshow_bear_paw_exchange_gift_guide_tips, View.INVISIBLE)
    }

    /**
     * Same pattern as the bear paw guide: 67dp × 47dp and INVISIBLE, with no anchors after the
     * clear.
     */
    private fun layoutBBarShopTipGuide(set: ConstraintSet) {
        set.clear(R.id.liveshow_b_bar_shop_tip_component)
        val width = LiveUIUtils.dp2px(67f)
        val height = LiveUIUtils.dp2px(47f)
        set.constrainWidth(R.id.liveshow_b_bar_shop_tip_component, width)
        set.constrainHeight(R.id.liveshow_b_bar_shop_tip_component, height)
        set.setVisibility(R.id.liveshow_b_bar_shop_tip_component, View.INVISIBLE)
    }

    /**
     * Lays out the player anchor view with the same branches as layoutVideoSticker, but it does
     * not apply the set; the caller must. The half-screen top margin here is playerStubTopMargin,
     * while the sticker uses playerStubTopMarginWithStatusBarHeight.
     */
    private fun layoutVideoHolder(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_cmp_player_stub)
        set.constrainWidth(R.id.liveshow_cmp_player_stub, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_stub, 0)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        if (state.screen is Screen.HFull) {
            //横屏,铺满
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else if (state.screen is Screen.VFull && state.liveBean?.isVideoPortrait == true) {
            //竖屏视频，竖屏全屏
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            //竖屏直播,半屏
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, playerStubTopMargin)
            // The height again follows width × 9 / 16, so the player stub's bottom edge, which the
            // screen button and the multispeed views use, moves with the screen width.
            set.setDimensionRatio(R.id.liveshow_cmp_player_stub, "H,16:9")
        }
    }

    /**
     * Clears the seek bar and positions it by the screen argument, not by state.screen. The only
     * state read here is isVideoPortrait, in the VFull branch.
     */
    private fun layoutSeekBar(set: ConstraintSet, state: LiveState, screen: Screen = Screen.Half, playback: Boolean = false) {
        set.clear(R.id.liveshow_cmp_seek_bar)
        // INVISIBLE, unlike GONE, keeps the bar in the layout, so its anchors still take effect
        // when it is not shown.
        if (playback) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.INVISIBLE)
        }
        when {
            (screen is Screen.Half) -> {
                // With width 0, the bar stretches from the parent's left edge to 7dp before the
                // screen button and is centred vertically on the button.
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, R.id.liveshow_screen_btn_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(7f))
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_screen_btn_stub, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM)
            }
            (screen is Screen.HFull) -> {
                // In landscape the bar matches the parent width and sits 50dp above the bottom.
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, ConstraintLayout.LayoutParams.MATCH_PARENT)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(50f))
            }
            (screen is Screen.VFull) -> {
                if (state.liveBean?.isVideoPortrait == true) {
                    // Portrait video in full screen sets the bar between the chat component's
                    // bottom and the bottom bar's top, 15dp in from the right.
                    set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                    set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(15f))
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_cmp_chat, ConstraintSet.BOTTOM)
                    set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP)
                } else {
                    set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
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
     * Pure forwarding: these refresh calls go straight to the bottom bar and pendant managers.
     */
    fun bottomBarRefresh(state: LiveState) {
        bottomBarLayoutMgr.bottomBarRefresh(state)
    }

    fun pendantRefresh(state: LiveState, landscapeLive: Boolean, reload: Boolean, selectPriority: Int) {
        activeBannerLayoutMgr.pendantRefresh(state, landscapeLive, reload, selectPriority)
    }

    /**
     * The chat list is told about the goods-explain state first, then the pendants are refreshed
     * with reload false, so the chat list has the new state before the pendants are redrawn.
     */
    fun pendantRefreshOnGoodsShowChange(state: LiveState, landscapeLive: Boolean, isGoodsShowing: Boolean) {
        isGoodsExplainShowing(state, isGoodsShowing)
        activeBannerLayoutMgr.pendantRefresh(state, landscapeLive, false)
    }

    /**
     * Detaches only the pendant, chat list, red-envelope, top bar and bottom bar managers.
     * chatListLayoutManager and redenvelopePendantAnimLayoutManager are lazy, so if they were
     * never touched, this call creates them before detaching them.
     */
    fun detach(state: LiveState) {
        activeBannerLayoutMgr.detach(state)
        chatListLayoutManager.detach(state)
        redenvelopePendantAnimLayoutManager.detach(state)
        topBarLayoutMgr.detach(state)
        bottomBarLayoutMgr.detach(state)
    }
}
