/*
 * Builds the root view tree of a consultation live room and keeps it in step with the LiveState
 * store. initManager inflates the root layout, finds the stacked containers, creates the swipe,
 * gift, player and top sub-managers over them, subscribes to the store and prepares a gesture
 * listener. addView then places each component view into a container chosen by its type id.
 * subscribe is the main entry: each incoming action is matched in one if-else chain and turned
 * into visibility, margin, translation or ConstraintSet changes, or handed to a sub-manager. Flags
 * such as isLock, isUiVisible, isBarHideAll, isSoftInputShow and screen carry the results of
 * earlier actions into later ones, so the order in which actions arrive changes the outcome.
 */
package com.baidu.searchbox.live.consult.layoutmanager

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultPlayerLayoutManager
import com.baidu.searchbox.live.consult.ConsultSwipeLayoutManager
import com.baidu.searchbox.live.consult.action.ConsultShoopingAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.gesture.GestureService
import com.baidu.searchbox.live.gesture.ItemRootView
import com.baidu.searchbox.live.gesture.OnGestureListener
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.negativeonescreen.LiveNegativeOneScreenAction
import com.baidu.searchbox.live.newmedia.layoumanager.LiveNewMediaHeightParams
import com.baidu.searchbox.live.show.GiftPanelLayoutManager
import com.baidu.searchbox.live.show.LivePluginManagerMiddleware
import com.baidu.searchbox.live.show.TopLayoutManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.widget.PopupWindowView

/**
 * The same instance owns the container views as a layout manager and receives every dispatched
 * LiveState as a store subscriber.
 */
class LiveConsultLayoutManager : AbsLayoutManager<LiveContainer>(), Subscriber<LiveState> {
    /**
     * All containers are looked up or created in initManager; touching any of them before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var bgContainer: FrameLayout
    private lateinit var topContainer: ConstraintLayout
    private lateinit var fixedContainer: FrameLayout
    private lateinit var playerContainer: ConstraintLayout
    private lateinit var uiBgContainer: FrameLayout
    private lateinit var swipeContainer: ConstraintLayout
    private lateinit var popContainer: PopupWindowView
    private lateinit var giftContainer: ConstraintLayout
    private lateinit var itemRootContainer: ItemRootView
    /**
     * Each sub-manager gets its own container plus the shared component manager and this layout
     * manager.
     */
    private lateinit var swipeLayoutMgr: ConsultSwipeLayoutManager
    private lateinit var giftLayoutMgr: GiftPanelLayoutManager
    private lateinit var playerLayoutMgr: ConsultPlayerLayoutManager
    private lateinit var topLayoutManager: TopLayoutManager
    /**
     * Created once in initManager, registered with GestureService on Attach and removed again on
     * Detach.
     */
    private lateinit var gestureListener: OnGestureListener
    /**
     * Set by LockModeSwitch and cleared on Detach; while true, setImmersiveMode hides the swipe
     * and fixed containers even when asked to leave immersive mode.
     */
    private var isLock = false
    /**
     * Taken from liveBean.isVideoLand on ResSuccess and passed to the portrait reversals and
     * pendant refreshes of the sub-managers.
     */
    private var isLandscapeLive = false
    /**
     * Mirrors the last setUiVisible call; setImmersiveMode only re-shows containers when this is
     * true, so UI hidden by a live status stays hidden after immersive mode ends.
     */
    private var isUiVisible = true
    /**
     * Pixel margin at each horizontal edge that move uses to decide when a drag counts as fully
     * out or fully back in.
     */
    val translationAllow = 10
    /**
     * While true, ImmersiveModeSwitch actions are ignored entirely, so they cannot bring back the
     * swipe container that HideALLSwitch removed.
     */
    private var isBarHideAll = false
    /**
     * Set when the input method shows; cleared on hide only outside HFull, so that returning to
     * VFull can still dispatch OnInputMethodHide.
     */
    private var isSoftInputShow = false
    /**
     * Changed only by Orientation actions; the gesture listener reads it to ignore drags and close
     * events in HFull.
     */
    private var screen: Screen = Screen.VFull //开始进入都是竖屏

    /**
     * Order matters: containers must exist before the sub-managers are built, and the middleware
     * is added before this manager subscribes.
     */
    public override fun initManager(componentManager: ComponentArchManager, context: Context) {
        super.initManager(componentManager, context)
        val middleware = LivePluginManagerMiddleware()
        middleware.manager = this
        // The !! makes a missing store fail here; later store accesses use ?. and quietly do
        // nothing instead.
        componentManager.getStore<LiveState>()!!.addMiddleware(middleware)

        // Replaces the inherited container with a fresh LiveContainer and inflates the root layout
        // straight into it.
        container = LiveContainer(context)
        LayoutInflater.from(context).inflate(R.layout.liveshow_room_root_container, container) as FrameLayout
        bgContainer = container.findViewById(R.id.liveshow_root_bg_container)
        playerContainer = container.findViewById(R.id.liveshow_root_player_container)
        uiBgContainer = container.findViewById(R.id.liveshow_root_top_ui_bg_container)
        fixedContainer = container.findViewById(R.id.liveshow_root_fixed_container)
        swipeContainer = container.findViewById(R.id.liveshow_root_swipe_container)
        topContainer = container.findViewById(R.id.liveshow_root_top_container)
        giftContainer = container.findViewById(R.id.liveshow_root_gift_container)
        itemRootContainer = container.findViewById(R.id.liveshow_root_item_container)
        // Added after the inflated children, so as the last FrameLayout child it is drawn above
        // every other container.
        popContainer = PopupWindowView(context, null)
        popContainer.id = R.id.liveshow_root_pop
        container.addView(popContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // With immersion, the fixed and swipe containers start below the status bar;
        // setImmersiveMargin later rewrites these same margins when the orientation changes.
        if (ImmersionUtils.canUseImmersion()) {
            var fcParams = fixedContainer.layoutParams as ViewGroup.MarginLayoutParams
            fcParams.topMargin = ImmersionUtils.getStatusBarHeight()
            fcParams = swipeContainer.layoutParams as ViewGroup.MarginLayoutParams
            fcParams.topMargin = ImmersionUtils.getStatusBarHeight()
        }
        swipeLayoutMgr = ConsultSwipeLayoutManager(swipeContainer, popContainer, manager, this)
        giftLayoutMgr = GiftPanelLayoutManager(giftContainer, manager, this)
        playerLayoutMgr = ConsultPlayerLayoutManager(playerContainer, manager, this)
        topLayoutManager = TopLayoutManager(topContainer, manager, this)
        componentManager.getStore<LiveState>()?.subscribe(this)
        // Horizontal drags move the swipe and gift containers by the same delta, keeping them
        // aligned; in HFull both drags and close gestures are dropped.
        gestureListener = object : OnGestureListener.SimpleOnGestureListener() {
            override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
                if (screen is Screen.HFull)
                    return
                // move runs once per container, so crossing an edge can dispatch the same slide
                // action twice in one gesture.
                move(componentManager, swipeContainer, delX);
                move(componentManager, giftContainer, delX);
            }
            override fun onCloseEvent() {
                if (screen is Screen.HFull) {
                    return
                }
                // Close is turned into a store action rather than handled here.
                componentManager.getStore<LiveState>()?.dispatch(LiveAction.BackAction.Close)
            }
        }
        // The item root and popup views receive the store so they can dispatch and observe actions
        // themselves.
        itemRootContainer.setStore(componentManager.getStore<LiveState>())
        popContainer.setStore(componentManager.getStore<LiveState>())
    }
    /**
     * Moves the view by delX from its own current offset, then reports an edge crossing.
     * With a 1080 px wide display, an offset above 1070 dispatches slid-out and one below 10
     * dispatches slid-in. Offsets in between dispatch nothing.
     */
    private fun move(componentManager: ComponentArchManager, view: View, delX: Int) {
        // The offset is not clamped, so it can pass either edge; slidInSwipeContainer is what puts
        // it back to 0.
        view.translationX = view.translationX + delX
        if (view.translationX > LiveUtils.getDisplayWidth() - translationAllow) {
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidOutAction)
        } else if (view.translationX < translationAllow) {
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction);
        }
    }
    /**
     * Routes each component view by its type id; any id not listed lands in swipeContainer, and
     * only the close button gets custom layout params.
     */
    public override fun addView(view: View, type: Int) {
        if (type == R.id.liveshow_top_bar_bg) {
            uiBgContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_live_background) {
            bgContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_live_end ||
                type == R.id.liveshow_screen_heart_root ||
                type == R.id.liveshow_cmp_book_view) {
            topContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_close) {
            fixedContainer.addView(view, genCloseLayoutParams())
        } else if (type == R.id.liveshow_cmp_player_bg) {
            playerContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_player) {
            playerContainer.addView(view)
        } else {
            swipeContainer.addView(view)
        }
    }

    /**
     * Inflates the four base components, each paired with the id that addView uses to route it.
     */
    public override fun inflate() {
        inflateComponentView("live_background_component", R.id.liveshow_cmp_live_background)
        inflateComponentView("live_close_component", R.id.liveshow_cmp_close)
        inflateComponentView("player_bg_component", R.id.liveshow_cmp_player_bg)
        inflateComponentView("pre_player_component", R.id.liveshow_cmp_player)
    }

    /**
     * Live-end and book-view constraints are collected in one set cloned from topContainer and
     * applied once, and only then is LayoutReady dispatched.
     */
    public override fun layout() {
        val set = ConstraintSet()
        set.clone(topContainer)
        layoutLiveEnd(set)
        layoutBookView(set)
        set.applyTo(topContainer)
        dispatch(LiveAction.CoreAction.LayoutReady)
    }

    /**
     * Detaches every view recorded in map from whatever parent holds it; a null map does nothing,
     * and views without a ViewGroup parent are skipped.
     */
    fun detatch() {
        if (map == null) return
        var view: View
        for ((_, value) in map!!) {
            view = value
            val p = view.parent
            if (p is ViewGroup) {
                p.removeView(view)
            }
        }
    }

    /**
     * Exactly one branch runs per state, chosen by the action type; screen and liveBean are read
     * from that same state snapshot.
     */
    override fun subscribe(state: LiveState) {
        // Only an immersive request in HFull hides the containers; for example, isImmersive true
        // in VFull still calls setImmersiveMode(false), which re-shows them if the UI is visible
        // and not locked.
        if (state.action is LiveAction.LayoutAction.ImmersiveModeSwitch) {
            if (isBarHideAll) {
                return
            }
            if ((state.action as LiveAction.LayoutAction.ImmersiveModeSwitch).isImmersive) {
                if (state.screen == Screen.HFull) {
                    setImmersiveMode(true)
                } else {
                    setImmersiveMode(false)
                }
            } else {
                setImmersiveMode(false)
            }
        } else if (state.action is LiveBbarAction.HideALLSwitch) {
            isBarHideAll = (state.action as LiveBbarAction.HideALLSwitch).hideAll
            if (isBarHideAll) {
                swipeContainer.visibility = View.GONE
            } else {
                swipeContainer.visibility = View.VISIBLE
            }
        } else if (state.action is PopSchemeAction.LiveNegativeOneScreenActionHide
                || state.action == LiveNegativeOneScreenAction.LiveNegativeOneScreenActionHide) {
            slidInSwipeContainer()
        } else if (state.action is LiveAction.LayoutAction.LockModeSwitch) {
            isLock = (state.action as LiveAction.LayoutAction.LockModeSwitch).isLock
        } else if (state.action is LiveAction.CoreAction.ResSuccess) {
            isLandscapeLive = if (state.liveBean != null && state.liveBean!!.isVideoLand) true else false
            // Status 20 or 2 hides the player, fixed and swipe containers; any other status,
            // including a null liveBean, shows them.
            if (state.liveBean?.status == 20 || state.liveBean?.status == 2) {
                setUiVisible(View.GONE)
            } else {
                setUiVisible(View.VISIBLE)
            }
            setImmersiveMargin(state.screen)
            // The player layout is built only when the state says a stream can be played; the
            // other sub-managers always lay out.
            if (state.canPlayStream()) {
                playerLayoutMgr.layoutPlayerLayoutComponent(state)
            }
            topLayoutManager.layoutTopLayoutComponent(state)
            swipeLayoutMgr.layoutSwipeLayoutComponent(state)
            giftLayoutMgr.layoutGiftLayoutComponent(state)
            /** layout top container */
            val set = ConstraintSet()
            set.clone(topContainer)
            inflateComponentView("praise_heart_component", R.id.liveshow_screen_heart_root)
            // The heart root is pinned to all four parent edges, so it spans the whole top
            // container.
            layoutPraiseHeart(set)
            // Status 20 or 2 lays out the live-end view and status 4 the book view; any other
            // status adds neither.
            if (state.liveBean?.status == 20 || state.liveBean?.status == 2) {
                layoutLiveEnd(set)
            } else if (state.liveBean?.status == 4) {
                layoutBookView(set)
            }
            set.applyTo(topContainer)
            dispatch(LiveAction.CoreAction.LayoutChanged())
            // Fills a missing item model from the states map; as? yields null when the stored
            // value has another type, so the field may stay null.
            if (state.liveBean?.liveItemModel == null) {
                state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
            }
        } else if (state.action is GoodsAction.ShowGoodsPop) {
            swipeLayoutMgr.operateGoodsPop(state.screen)
        } else if (state.action is LiveAction.LikeAction.ShowHeartFlyView) {
            swipeLayoutMgr.operateHeartFly()
        } else if (state.action is LiveAction.Orientation) {
            if (state.screen is Screen.HFull) {
                slidInSwipeContainer()
                setImmersiveMargin(state.screen)
                swipeLayoutMgr.reverseToLandscape(state)
                playerLayoutMgr.reverseToLandscape(state)
                playerContainer.requestLayout()
                playerContainer.invalidate()
                topLayoutManager.reverseToLandscape(state)
                screen = Screen.HFull
                giftLayoutMgr.reverseToLandscape(state)
            } else if (state.screen is Screen.VFull) {
                // Back in VFull, setImmersiveMode(false) re-shows containers hidden while
                // immersive, unless locked or UI hidden.
                setImmersiveMargin(state.screen)
                swipeLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                playerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                playerContainer.requestLayout()
                playerContainer.invalidate()
                topLayoutManager.reverseToPortrait(state, isLandscapeLive)
                giftLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                setImmersiveMode(false)
                screen = Screen.VFull
                //从横屏退出时自动关闭动态输入法
                if (isSoftInputShow)
                    dispatch(LiveAction.InputAction.OnInputMethodHide);
            }
        } else if (state.action is LiveAction.PlayerAction.ToNormal || state.action is LiveAction.PlayerAction.ToHFull) {
        } else if (state.action is LiveAction.SpeedAction.OnPlaySpeedChange) {
            if ((state.action as LiveAction.SpeedAction.OnPlaySpeedChange).needShow) {
                if (state.liveBean != null && state.liveBean!!.isVideoPortrait) {
                    swipeLayoutMgr.showMultiSpeedTip(state.screen, state, state.liveBean != null && state.liveBean!!.isPlaybackStatus)
                } else {
                    topLayoutManager.showMultiSpeedTip(state.screen, state, state.liveBean != null && state.liveBean!!.isPlaybackStatus)
                }
            }
        } else if (state.action is LiveAction.SpeedAction.Clicked) {
            if (state.liveBean != null && state.liveBean!!.isVideoPortrait) {
                swipeLayoutMgr.showMultiSpeedPanel(state.screen, state, state.liveBean != null && state.liveBean!!.isPlaybackStatus)
            } else {
                topLayoutManager.showMultiSpeedPanel(state.screen, state, state.liveBean != null && state.liveBean!!.isPlaybackStatus)
            }
        } else if (state.action is LiveAction.CoreAction.Attach) {
            manager.getService(GestureService::class.java)?.addGestureListener(gestureListener)
            slidInSwipeContainer()
            setUiVisible(View.GONE)
            playerContainer.visibility = View.VISIBLE
        } else if (state.action is LiveAction.ItemSelectedAction) {
            // Selecting an item shows only the fixed container, which holds the close button.
            fixedContainer.visibility = View.VISIBLE
        } else if (state.action is LiveAction.CoreAction.Detach) {
            swipeLayoutMgr.detach(state)
            playerLayoutMgr.detach(state)
            setUiVisible(View.GONE)
            manager.getService(GestureService::class.java)?.removeRegisterListener(gestureListener)
            slidInSwipeContainer()
            isLock = false
            detatch()
        } else if (state.action is LiveAction.IMAction.IMPushLiveClose) {
            setUiVisible(View.GONE)
        } else if (state.action is LiveAction.InputAction.OnInputMethodShow) {
            swipeLayoutMgr.softInputShow(state)
            giftLayoutMgr.softInputShow(state)
            isSoftInputShow = true
        } else if (state.action is LiveAction.InputAction.OnInputMethodHide) {
            swipeLayoutMgr.softInputHide(state)
            giftLayoutMgr.softInputHide(state)
            // In HFull the flag stays true, so the later switch to VFull closes the input method.
            if (state.screen != Screen.HFull){
                isSoftInputShow = false
            }
        } else if (state.action is LiveAction.InputAction.OnInputEditHeightChanged) {
            swipeLayoutMgr.softInputHeightChanged(state)
        } else if (state.action is LiveAction.PreviewTipHide) {
            swipeLayoutMgr.previewTipHide(state)
        } else if (state.action is LiveAction.PreviewTipShow) {
            swipeLayoutMgr.previewTipShow(state)
        } else if(state.action is LiveAction.BottomBarAction.BottomBarRefresh) {
            swipeLayoutMgr.bottomBarRefresh(state)
        } else if (state.action is LiveAction.PlayerAction.RefreshBarDefinitionItemView) {
            swipeLayoutMgr.bottomBarRefresh(state)
        } else if (state.action is LiveAction.PendantAction.PendantRefresh) {
            // Pendant refresh passes the landscape flag together with the action's reload and
            // priority values.
            swipeLayoutMgr.pendantRefresh(state, isLandscapeLive, (state.action as LiveAction.PendantAction.PendantRefresh).reload, (state.action as LiveAction.PendantAction.PendantRefresh).selectPriority)
        } else if (state.action is LiveAction.ShoppingTipHide) {
            swipeLayoutMgr.shoppingTipHide(state)
        } else if (state.action is LiveAction.ShoppingTipShow) {
            swipeLayoutMgr.shoppingTipShow(state)
        } else if (state.action is LiveAction.ConsultTipHide) {
            swipeLayoutMgr.consultTipHide(state)
        } else if (state.action is LiveAction.ConsultTipShow) {
            swipeLayoutMgr.consultTipShow(state)
        } else if (state.action is GoodsAction.MarkGoodsPopShow) {
            // Pendant layout is recomputed whenever the goods popup visibility changes.
            swipeLayoutMgr.pendantRefreshOnGoodsShowChange(state, isLandscapeLive, (state.action as GoodsAction.MarkGoodsPopShow).isShow);
        } else if (state.action is LiveAction.AllPendantHide) {
            swipeLayoutMgr.allPendantTipHide(state, (state.action as LiveAction.AllPendantHide).isAllHide,
                    (state.action as LiveAction.AllPendantHide).pendantType);
        } else if (state.action is LiveAction.WelfareWeekShow) {
            swipeLayoutMgr.isWelfareWeekShowing(state, (state.action as LiveAction.WelfareWeekShow).isShow)
        } else if (state.action is LiveAction.CollegeEntranceExaminationDataPanelShow) {
            swipeLayoutMgr.isCollegeEntranceExaminationDataPanelShowing(state, (state.action as LiveAction.CollegeEntranceExaminationDataPanelShow).isShow)
        } else if (state.action is LiveAction.PrePlayerAction.LayoutPlayerAction) {
            // Constraints for the player view are rebuilt from the player container's current set
            // and applied inside layoutVideoHolder.
            val action: LiveAction.PrePlayerAction.LayoutPlayerAction = state.action as LiveAction.PrePlayerAction.LayoutPlayerAction
            val set = ConstraintSet()
            set.clone(playerContainer)
            layoutVideoHolder(set, action.videoLand, action.fullTemplate, action.starVertical)
        } else if (state.action is LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow) {
            swipeLayoutMgr.isGoodsPlayBackEntranceShowing(state, (state.action as LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow).isShow)
        } else if (state.action is LiveAction.AskAnswerSection.QaPlayBackEntranceShow) {
            swipeLayoutMgr.isQaPlayBackEntranceShowing(state, (state.action as LiveAction.AskAnswerSection.QaPlayBackEntranceShow).isShow)
        } else if (state.action is LiveAction.ShowCardEntranceDone) {
            swipeLayoutMgr.isQaPlayBackEntranceShowing(state, (state.action as LiveAction.ShowCardEntranceDone).isShow)
        } else if (state.action is LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow) {
            swipeLayoutMgr.isOneToOneRecommendShowing(state, (state.action as LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow).isShow)
        } else if (state.action is ConsultShoopingAction.ConsultShoopingShow) {
            swipeLayoutMgr.isShoppingCardShowing(state, (state.action as ConsultShoopingAction.ConsultShoopingShow).isShow)
        }  else if (state.action is PopCardAction.PopCardAnimationShow) {
            // Start flag, duration and start and end values are forwarded unchanged to the swipe
            // manager.
            val animationShowAction = state.action as PopCardAction.PopCardAnimationShow
            swipeLayoutMgr.popCardAnimation(state,animationShowAction.isStart, animationShowAction.duration,
                animationShowAction.startValue, animationShowAction.endValue)
        }
    }

    /**
     * Width and height 0 mean match-constraint; a full template with landscape or star-vertical
     * video fills the parent, otherwise the player hangs below a top margin with height taken from
     * width at 16:9, so a 1080 px width gives about 608 px.
     */
    private fun layoutVideoHolder(set: ConstraintSet, videoLand: Boolean, fullTemplate: Boolean, starVertical: Boolean) {
        set.clear(R.id.liveshow_cmp_player)
        set.constrainWidth(R.id.liveshow_cmp_player, 0)
        set.constrainHeight(R.id.liveshow_cmp_player, 0)
        set.connect(R.id.liveshow_cmp_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        if (videoLand && fullTemplate) {
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else if (starVertical && fullTemplate) {
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveNewMediaHeightParams.playerStubTopMarginWithStatusBarHeight)
            set.setDimensionRatio(R.id.liveshow_cmp_player, "H,16:9")
        }
        // The player view is left INVISIBLE, keeping its slot in the layout while not being drawn.
        set.setVisibility(R.id.liveshow_cmp_player, ConstraintSet.INVISIBLE)
        set.applyTo(playerContainer)
    }

    /**
     * Touches only the player, fixed and swipe containers; background, top and gift containers
     * keep their visibility.
     */
    private fun setUiVisible(visible: Int) {
        playerContainer.visibility = visible
        fixedContainer.visibility = visible
        swipeContainer.visibility = visible
        isUiVisible = visible == View.VISIBLE
    }

    /**
     * Hiding wins whenever immersive or locked; showing happens only if setUiVisible last made the
     * UI visible.
     */
    private fun setImmersiveMode(isImmersive: Boolean) {
        if (isImmersive || isLock) {
            swipeContainer.visibility = View.GONE
            fixedContainer.visibility = View.GONE
        } else {
            if (isUiVisible) {
                swipeContainer.visibility = View.VISIBLE
                fixedContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets both dragged containers together and dispatches slid-in so listeners match the reset
     * position.
     */
    private fun slidInSwipeContainer() {
        swipeContainer.translationX = 0f
        giftContainer.translationX = 0f
        manager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction);
    }

    /**
     * HFull moves the status-bar inset to the left and right margins, VFull puts it back on top; a
     * null or other screen, or no immersion, leaves the margins as they are.
     */
    private fun setImmersiveMargin(screen: Screen?) {
        if (screen is Screen.HFull) {
            if (ImmersionUtils.canUseImmersion()) {
                var fcParams = fixedContainer.layoutParams as ViewGroup.MarginLayoutParams
                fcParams.topMargin = 0
                fcParams.leftMargin = ImmersionUtils.getStatusBarHeight()
                fcParams.rightMargin = ImmersionUtils.getStatusBarHeight()

                fcParams = swipeContainer.layoutParams as ViewGroup.MarginLayoutParams
                fcParams.topMargin = 0
                fcParams.leftMargin = ImmersionUtils.getStatusBarHeight()
                fcParams.rightMargin = ImmersionUtils.getStatusBarHeight()
            }
        } else if (screen is Screen.VFull) {
            if (ImmersionUtils.canUseImmersion()) {
                var fcParams = fixedContainer.layoutParams as ViewGroup.MarginLayoutParams
                fcParams.topMargin = ImmersionUtils.getStatusBarHeight()
                fcParams.leftMargin = 0
                fcParams.rightMargin = 0

                fcParams = swipeContainer.layoutParams as ViewGroup.MarginLayoutParams
                fcParams.topMargin = ImmersionUtils.getStatusBarHeight()
                fcParams.leftMargin = 0
                fcParams.rightMargin = 0
            }
        }
    }

    /**
     * Close button params: a 30 dp square aligned right, 10 dp from the top and 6 dp from the
     * right edge.
     */
    private fun genCloseLayoutParams(): ViewGroup.LayoutParams {
        val params = FrameLayout.LayoutParams(LiveUIUtils.dp2px(30f), LiveUIUtils.dp2px(30f))
        params.topMargin = LiveUIUtils.dp2px(10f)
        params.rightMargin = LiveUIUtils.dp2px(6f)
        params.gravity = Gravity.RIGHT
        return params
    }

    private fun layoutPraiseHeart(set: ConstraintSet) {
        set.clear(R.id.liveshow_screen_heart_root)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * The live-end view fills the top container but starts GONE; it is only placed here, not
     * shown.
     */
    private fun layoutLiveEnd(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_live_end)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.setVisibility(R.id.liveshow_cmp_live_end, ConstraintSet.GONE)
    }

    /**
     * Under immersion the book view's top edge is offset by the status bar height; it fills the
     * rest of the container and starts GONE.
     */
    private fun layoutBookView(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_book_view)
        if (ImmersionUtils.canUseImmersion()) {
            set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ImmersionUtils.getStatusBarHeight())
        } else {
            set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.setVisibility(R.id.liveshow_cmp_book_view, ConstraintSet.GONE)
    }

    /**
     * Sends the action to the LiveState store, or does nothing when no store is present.
     */
    private fun dispatch(action: Action) {
        manager.getStore<LiveState>()?.dispatch(action)
    }
}
