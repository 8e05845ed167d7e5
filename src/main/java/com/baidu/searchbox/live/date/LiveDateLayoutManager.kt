/*
 * Assembles the root view tree of a live room and keeps its layers in step with the LiveState
 * store. initManager inflates the root layout into a LiveContainer and looks up a stack of
 * containers: backgrounds, player, fixed controls, swipeable UI, top overlays, gifts and the
 * gesture root. It hands four of those containers to sub layout managers. Component views arrive
 * through addView, which routes each one to a container by its id. subscribe then reacts to store
 * actions by toggling container visibility, margins and translation, and by forwarding layout work
 * to the sub-managers. initManager must run first, since every container and sub-manager is a
 * lateinit property it assigns.
 */
package com.baidu.searchbox.live.date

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
import com.baidu.searchbox.live.component.PrePlayerComponent
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.gesture.GestureService
import com.baidu.searchbox.live.gesture.ItemRootView
import com.baidu.searchbox.live.gesture.OnGestureListener
import com.baidu.searchbox.live.show.GiftPanelLayoutManager
import com.baidu.searchbox.live.show.LivePluginManagerMiddleware
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction
import com.baidu.searchbox.live.widget.LiveContainer

class LiveDateLayoutManager : AbsLayoutManager<LiveContainer>(), Subscriber<LiveState> {

    /**
     * Tracks the last value passed to setUiVisible; setImmersiveMode reads it so that leaving
     * immersion does not re-show containers the UI had hidden.
     */
    private var isUiVisible = true

    /**
     * Set only by LockModeSwitch and cleared on Detach. It takes effect the next time
     * setImmersiveMode runs, which then keeps the swipe and fixed containers hidden.
     */
    private var isLock = false

    /**
     * While true, ImmersiveModeSwitch actions are ignored, so the swipe container stays as
     * HideALLSwitch left it.
     */
    private var isBarHideAll = false

    /**
     * Copied from liveBean.isVideoLand on ResSuccess and passed to every reverseToPortrait call
     * and to the pendant refresh handlers.
     */
    private var isLandscapeLive = false

    /**
     * Written only by the Orientation handler. The gesture listener reads it to ignore swipes and
     * close gestures in HFull.
     */
    private var screen: Screen = Screen.VFull

    /**
     * Built in initManager, but it is added to GestureService only on Attach and removed on
     * Detach.
     */
    private lateinit var gestureListener: OnGestureListener
    
    private lateinit var uiBgContainer: FrameLayout
    private lateinit var bgContainer: FrameLayout
    private lateinit var playerContainer: ConstraintLayout
    private lateinit var fixedContainer: FrameLayout
    private lateinit var swipeContainer: ConstraintLayout
    private lateinit var topContainer: ConstraintLayout
    private lateinit var giftContainer: ConstraintLayout
    private lateinit var itemRootContainer: ItemRootView

    private lateinit var playerLayoutMgr: LiveDatePlayerLayoutManager
    private lateinit var swipeLayoutMgr: LiveDateSwipeLayoutManager
    private lateinit var topLayoutManager: LiveDateTopLayoutManager
    private lateinit var giftLayoutMgr: GiftPanelLayoutManager

    /**
     * A pixel margin at both ends of the swipe range. For example, with a display width of 1080, a
     * translation above 1070 counts as slid out and one below 10 counts as slid in.
     */
    val translationAllow = 10

    /**
     * getStore()!! throws when no LiveState store exists. Later store lookups in this method use
     * ?. instead. The middleware receives this manager before any container exists.
     */
    override fun initManager(componentManager: ComponentArchManager, context: Context) {
        super.initManager(componentManager, context)
        val livePluginManagerMiddleware = LivePluginManagerMiddleware()
        livePluginManagerMiddleware.manager = this
        componentManager.getStore<LiveState>()!!.addMiddleware(livePluginManagerMiddleware)
        container = LiveContainer(context)
        // The layout is attached to container (attachToRoot = true), so the findViewById calls
        // below search that new subtree.
        val root = LayoutInflater.from(context).inflate(R.layout.liveshow_room_root_container, container, true) as FrameLayout
        bgContainer = container.findViewById(R.id.liveshow_root_bg_container)
        playerContainer = container.findViewById(R.id.liveshow_root_player_container)
        uiBgContainer = container.findViewById(R.id.liveshow_root_top_ui_bg_container)
        fixedContainer = container.findViewById(R.id.liveshow_root_fixed_container)
        swipeContainer = container.findViewById(R.id.liveshow_root_swipe_container)
        topContainer = container.findViewById(R.id.liveshow_root_top_container)
        giftContainer = container.findViewById(R.id.liveshow_root_gift_container)
        itemRootContainer = container.findViewById(R.id.liveshow_root_item_container)
        // With immersion, the status bar overlaps the content, so the fixed and swipe layers are
        // pushed down by its height. The player and top containers keep their margins.
        if (ImmersionUtils.canUseImmersion()) {
            (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()
            (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()
        }
        // Each sub-manager owns one container and receives the arch manager plus this instance.
        // subscribe later forwards layout, orientation, input and detach events to them.
        swipeLayoutMgr = LiveDateSwipeLayoutManager(swipeContainer, getManager(), this)
        giftLayoutMgr = GiftPanelLayoutManager(giftContainer, getManager(), this)
        playerLayoutMgr = LiveDatePlayerLayoutManager(playerContainer, getManager(), this)
        topLayoutManager = LiveDateTopLayoutManager(topContainer, getManager(), this)
        // Subscribing only after the containers and sub-managers are assigned means no state can
        // reach subscribe while one of those lateinit properties is still unset.
        componentManager.getStore<LiveState>()?.subscribe(this)

        // A horizontal drag moves the swipe and gift layers together. Both gestures are dropped in
        // horizontal full screen.
        gestureListener = object : OnGestureListener.SimpleOnGestureListener() {
            override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
                if(screen is Screen.HFull){
                    return
                }
                // Each container applies delX to its own current translation, so the two stay
                // aligned only while they start at the same offset; slidInSwipeContainer resets
                // both to 0.
                move(componentManager, swipeContainer, delX)
                move(componentManager, giftContainer, delX)
            }


            override fun onCloseEvent() {
                if (screen is Screen.HFull) {
                    return
                }
                // Dispatched to the store instead of being handled here, so every subscriber sees
                // the close request.
                componentManager.getStore<LiveState>()?.dispatch(LiveAction.BackAction.Close)
            }

        }
        // Lets the item root view dispatch to the same store that this manager subscribes to.
        itemRootContainer.setStore(componentManager.getStore<LiveState>())
    }

    /**
     * Shifts one view by delX and, once it nears either end of the display width, dispatches the
     * matching slide state. Offsets between the two thresholds dispatch nothing.
     */
    private fun move(componentManager: ComponentArchManager, view: View, delX: Int) {
        // The new offset is based on the given view's own current translation, so both containers
        // move by the same step.
        view.translationX = view.translationX + delX
        // The out check runs first. For example, on a 1080-wide display, a translation of 1075
        // dispatches LeftSlidOutAction, 5 dispatches LeftSlidInAction, and 500 dispatches neither.
        if (view.translationX > LiveUtils.getDisplayWidth() - translationAllow) {
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidOutAction)
        } else if (view.translationX < translationAllow) {
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction)
        }
    }

    /**
     * Places a component view by its id: top-bar background, live background, end/heart/book
     * overlays, close button and player views each have a fixed container. Any other id goes to
     * the swipe container, so it moves with the left-swipe gesture.
     */
    override fun addView(view: View, type: Int) {
        if(type == R.id.liveshow_top_bar_bg){
            uiBgContainer.addView(view)
        }else if (type == R.id.liveshow_cmp_live_background) {
            bgContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_live_end || type == R.id.liveshow_screen_heart_root || type == R.id.liveshow_cmp_book_view) {
            topContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_close) {
            // Only the close button gets explicit layout params: a 30dp square at the top right,
            // 10dp down and 6dp in from the right edge.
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
     * The ids passed here are the same ones addView routes to bgContainer, fixedContainer and
     * playerContainer.
     */
    override fun inflate() {
        inflateComponentView("live_background_component", R.id.liveshow_cmp_live_background)
        inflateComponentView("live_close_component", R.id.liveshow_cmp_close)
        inflateComponentView("player_bg_component", R.id.liveshow_cmp_player_bg)
        inflateComponentView("pre_player_component", R.id.liveshow_cmp_player)
    }

    /**
     * The end and book overlays are pinned to the top container's edges and hidden. Constraints
     * are applied before LayoutReady is dispatched, so subscribers to that action find them in
     * place.
     */
    override fun layout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(topContainer)
        layoutLiveEnd(constraintSet)
        layoutBookView(constraintSet)
        constraintSet.applyTo(topContainer)
        dispatch(LiveAction.CoreAction.LayoutReady)
    }

    /**
     * Removes every mapped view from its current parent. Android refuses to add a View that still
     * has a parent to another ViewGroup.
     */
    fun detatch() {
        getMap()?.let {
            it.entries.forEach {
                if (it.value.parent is ViewGroup) {
                    (it.value.parent as ViewGroup).removeView(it.value)
                }
            }
        }
    }

    /**
     * One handler per action type, with no else branch, so actions not listed are ignored. Most
     * branches cast state.action again because it is read through a property, and Kotlin will not
     * smart-cast it.
     */
    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.LayoutAction.ImmersiveModeSwitch -> {
                // Immersion is applied only when it is requested and the screen is HFull. Every
                // other case calls setImmersiveMode(false), which still hides the swipe and fixed
                // containers while locked.
                if(isBarHideAll){
                    // 如果设置了全部隐藏,则不必考虑沉浸式了
                    return
                }
                (state.action as LiveAction.LayoutAction.ImmersiveModeSwitch).apply {
                    if (this.isImmersive) {
                        if (state.screen == Screen.HFull) {
                            setImmersiveMode(true)
                        } else {
                            setImmersiveMode(false)
                        }
                    } else {
                        setImmersiveMode(false)
                    }
                }

            }

            is LiveBbarAction.HideALLSwitch -> {
                (state.action as LiveBbarAction.HideALLSwitch).apply {
                    // Only the swipe container is toggled. isUiVisible is not updated, so a later
                    // setUiVisible or setImmersiveMode can show it again.
                    isBarHideAll = hideAll
                    if (isBarHideAll) {
                        swipeContainer.visibility = View.GONE
                    } else {
                        swipeContainer.visibility = View.VISIBLE
                    }
                }

            }

            is PopSchemeAction.LiveNegativeOneScreenActionHide -> {
                slidInSwipeContainer()
            }


            is LiveAction.LayoutAction.LockModeSwitch -> {
                // Only the flag is stored; visibility changes on the next ImmersiveModeSwitch or
                // portrait Orientation.
                isLock = (state.action as LiveAction.LayoutAction.LockModeSwitch).isLock
            }

            is LiveAction.CoreAction.ResSuccess -> {
                (state.action as LiveAction.CoreAction.ResSuccess).also {
                    // The stub ratio is height over width for two streams placed side by side. For
                    // example, entries of 360x640 (order "1") and height 640 (order "0") give W =
                    // 720, H = 1280 and a ratio of about 1.778.
                    if (LiveDatePlayerLayoutManager.checkVideoInfo(it.data)) {
                        val datingVideoInfoList = it.data.datingVideoInfoList 
                        val mainVideoInfo = LiveDatePlayerLayoutManager.getOrderVideoInfo(datingVideoInfoList, "1")
                        val secondaryVideoInfo = LiveDatePlayerLayoutManager.getOrderVideoInfo(datingVideoInfoList, "0")
                        
                        // If either entry is missing, the ratio fields keep their last values.
                        // Those fields live on LiveDatePlayerLayoutManager's class, so a value
                        // computed for an earlier room carries over.
                        if (mainVideoInfo != null && secondaryVideoInfo != null) {
                            LiveDatePlayerLayoutManager.playerStubRatioW = mainVideoInfo.w *2F
                            LiveDatePlayerLayoutManager.playerStubRatioH = (mainVideoInfo.h + secondaryVideoInfo.h).toFloat()
                            LiveDatePlayerLayoutManager.playerStubRatio = LiveDatePlayerLayoutManager.playerStubRatioH / LiveDatePlayerLayoutManager.playerStubRatioW
                        }
                    }
                    // Runs even when checkVideoInfo fails, so liveBean always receives the current
                    // class-level ratio.
                    state.liveBean?.setDateVideoPlayerStubRatio(LiveDatePlayerLayoutManager.playerStubRatio)
                    isLandscapeLive = state.liveBean?.isVideoLand ?: false
                }
                // Statuses 20 and 2 always hide the UI. For other statuses, when
                // LiveSdkRuntime.isMobileBaidu() is false, status 4 or either payment flag also
                // hides it; in every remaining case it is shown.
                when (state.liveBean?.status) {
                    20 -> {
                        setUiVisible(View.GONE)
                    }
                    2 -> setUiVisible(View.GONE)
                    else -> {
                        if (!LiveSdkRuntime.isMobileBaidu()) {
                            if (state.liveBean?.status == 4) {
                                setUiVisible(View.GONE)
                            } else if (state.liveBean?.isLivingPayment == true) {
                                setUiVisible(View.GONE)
                            }else if (state.liveBean?.isPlayBackPayment == true){
                                setUiVisible(View.GONE)
                            } else {
                                setUiVisible(View.VISIBLE)
                            }
                        } else {
                            setUiVisible(View.VISIBLE)
                        }
                    }
                }
                // Margins are set before the sub-managers lay out their components, so they
                // measure against the current orientation's insets.
                setImmersiveMargin(state.screen);
                // The player layout is skipped when the stream cannot play, but the top, swipe and
                // gift layers are always laid out.
                if (state.canPlayStream()) {
                    playerLayoutMgr.layoutPlayerLayoutComponent(state)
                }
                topLayoutManager.layoutTopLayoutComponent(state)
                swipeLayoutMgr.layoutSwipeLayoutComponent(state)
                giftLayoutMgr.layoutGiftLayoutComponent(state)

                // Only the overlay that matches the status gets its constraints rebuilt: 20 and 2
                // the live-end view, 4 the book view. Any other status applies the cloned set
                // unchanged.
                val constraintSet = ConstraintSet()
                constraintSet.clone(topContainer)
                when (state.liveBean?.status) {
                    20 -> layoutLiveEnd(constraintSet)
                    2 -> layoutLiveEnd(constraintSet)
                    4 -> layoutBookView(constraintSet)
                }
                constraintSet.applyTo(topContainer)
                // LayoutChanged is dispatched last, after the sub-managers and constraints have
                // been updated.
                dispatch(LiveAction.CoreAction.LayoutChanged())
            }
            is LiveAction.Orientation -> {
                when (state.screen) {
                    is Screen.HFull -> {
                        // Swipe and gift translations are reset before going landscape, because
                        // the gesture listener stops moving them once screen is HFull.
                        slidInSwipeContainer()
                        setImmersiveMargin(state.screen);
                        swipeLayoutMgr.reverseToLandscape(state)
                        playerLayoutMgr.reverseToLandscape(state)
                        playerContainer.requestLayout()
                        playerContainer.invalidate()
                        topLayoutManager.reverseToLandscape(state)
                        // screen changes to HFull after the top manager but before the gift
                        // manager has been switched.
                        screen = Screen.HFull
                        giftLayoutMgr.reverseToLandscape(state)
                    }
                    is Screen.VFull -> {
                        setImmersiveMargin(state.screen);
                        swipeLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                        playerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                        playerContainer.requestLayout()
                        playerContainer.invalidate()
                        topLayoutManager.reverseToPortrait(state, isLandscapeLive)
                        giftLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                        // Leaving landscape calls setImmersiveMode(false). It re-shows the swipe
                        // and fixed containers only if isUiVisible is true and the screen is not
                        // locked.
                        setImmersiveMode(false)
                        screen = Screen.VFull
                    }
                    else -> {}
                }
            }

            is LiveAction.PlayerAction.ToNormal,
            is LiveAction.PlayerAction.ToHFull -> {
            }
            is LiveAction.SpeedAction.OnPlaySpeedChange -> {
                if ((state.action as LiveAction.SpeedAction.OnPlaySpeedChange).needShow) {
                    // The last argument is true only when liveBean is non-null and
                    // isPlaybackStatus is true.
                    topLayoutManager.showMultiSpeedTip(state.screen, state, state.liveBean?.isPlaybackStatus == true)
                }
            }
            is LiveAction.SpeedAction.Clicked -> {
                topLayoutManager.showMultiSpeedPanel(state.screen, state, state.liveBean?.isPlaybackStatus == true)
            }
            is LiveAction.CoreAction.Attach -> {

                // The gesture listener is active only between Attach and Detach.
                getManager().getService(GestureService::class.java)?.addGestureListener(gestureListener)

                slidInSwipeContainer()
                // setUiVisible(GONE) also hides playerContainer, so the next line must come after
                // it to show the player alone.
                setUiVisible(View.GONE)
                playerContainer.visibility = View.VISIBLE
            }

            is LiveAction.ItemSelectedAction -> {
                // Only the fixed layer is shown here. The swipe and player layers keep whatever
                // visibility they already had.
                fixedContainer.visibility = View.VISIBLE
            }

            is LiveAction.CoreAction.Detach -> {
                // Detach reverses Attach: the sub-managers detach, the UI hides, the listener is
                // removed, translations return to 0, the lock clears, and mapped views leave their
                // parents.
                swipeLayoutMgr.detach(state)
                playerLayoutMgr.detach(state)
                setUiVisible(View.GONE)

                getManager().getService(GestureService::class.java)?.removeRegisterListener(gestureListener)
                slidInSwipeContainer()
                isLock = false
                detatch()
            }

            is LiveAction.IMAction.IMPushLiveClose -> {
                setUiVisible(View.GONE)
            }

            is LiveAction.InputAction.OnInputMethodShow -> {
                swipeLayoutMgr.softInputShow(state)
                giftLayoutMgr.softInputShow(state)
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                swipeLayoutMgr.softInputHide(state)
                giftLayoutMgr.softInputHide(state)
            }
            is LiveAction.InputAction.OnInputEditHeightChanged -> swipeLayoutMgr.softInputHeightChanged(state)
            is LiveAction.PreviewTipHide -> swipeLayoutMgr.previewTipHide(state)
            is LiveAction.PreviewTipShow -> swipeLayoutMgr.previewTipShow(state)
            is LiveAction.BottomBarAction.BottomBarRefresh -> swipeLayoutMgr.bottomBarRefresh(state)
            is LiveAction.PlayerAction.RefreshBarDefinitionItemView -> swipeLayoutMgr.bottomBarRefresh(state)
            is LiveAction.PendantAction.PendantRefresh -> swipeLayoutMgr.pendantRefresh(
                state,
                isLandscapeLive,
                (state.action as LiveAction.PendantAction.PendantRefresh).reload,
                (state.action as LiveAction.PendantAction.PendantRefresh).selectPriority
            )

            is LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow -> swipeLayoutMgr.pendantRefreshOnGoodsShowChange(
                state,
                isLandscapeLive,
                (state.action as LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow).isShow,
                (state.action as LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow).isSmallCard
            )
            is LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow -> swipeLayoutMgr.pendantRefreshOnAskBubbleShowChange(
                state,
                isLandscapeLive,
                (state.action as LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow).isShow,
                (state.action as LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow).isWhiteCard
            )
            is LiveAction.ShoppingTipShow -> swipeLayoutMgr.shoppingTipShow(state)
            is LiveAction.ShoppingTipHide -> swipeLayoutMgr.shoppingTipHide(state)
            is LiveAction.GoodsCardSection.AuctionIsShow -> swipeLayoutMgr.isAuctionShowing(
                state,
                (state.action as LiveAction.GoodsCardSection.AuctionIsShow).isShow,
                (state.action as LiveAction.GoodsCardSection.AuctionIsShow).isSmallCard
            )
            is LiveAction.AllPendantHide -> swipeLayoutMgr.allPendantTipHide(
                state,
                (state.action as LiveAction.AllPendantHide).isAllHide,
                (state.action as LiveAction.AllPendantHide).pendantType
            )
            is LiveAction.FirstPendantHide -> swipeLayoutMgr.firstPendantHide(
                state,
                (state.action as LiveAction.FirstPendantHide).isHide
            )
            is LiveAction.WelfareWeekShow -> swipeLayoutMgr.isWelfareWeekShowing(state,
                (state.action as LiveAction.WelfareWeekShow).isShow)
            is LiveAction.PrePlayerAction.LayoutPlayerAction -> {
                // The constraints are cloned from playerContainer, because layoutVideoHolder edits
                // and applies them to that container itself.
                val constraintSet = ConstraintSet()
                constraintSet.clone(playerContainer)
                layoutVideoHolder(constraintSet, PrePlayerComponent.LivePlayerBean(), state)

            }
            is LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow -> swipeLayoutMgr.isGoodsPlayBackEntranceShowing(
                state,
                (state.action as LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow).isShow)
            is LiveAction.AskAnswerSection.QaPlayBackEntranceShow -> swipeLayoutMgr.isQaPlayBackEntranceShowing(
                state,
                (state.action as LiveAction.AskAnswerSection.QaPlayBackEntranceShow).isShow)
            is PopCardAction.PopCardAnimationShow -> swipeLayoutMgr.popCardAnimation(state,
                (state.action as PopCardAction.PopCardAnimationShow).isStart,
                (state.action as PopCardAction.PopCardAnimationShow).duration,
                (state.action as PopCardAction.PopCardAnimationShow).startValue,
                (state.action as PopCardAction.PopCardAnimationShow).endValue)
        }
    }

    /**
     * These three containers always share one visibility; isUiVisible records whether it is
     * VISIBLE.
     */
    private fun setUiVisible(visible: Int) {
        playerContainer.visibility = visible
        fixedContainer.visibility = visible
        swipeContainer.visibility = visible
        isUiVisible = visible == View.VISIBLE
    }

    /**
     * 沉浸模式: 全屏和锁屏时需要全屏
     */
    private fun setImmersiveMode(isImmersive: Boolean) {
        // Immersion or lock always hides the two layers. Leaving both states shows them only when
        // the UI is meant to be visible, and never changes the player container.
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
     * Puts both swipe-driven layers back at offset 0 and dispatches LeftSlidInAction
     * unconditionally, even if they were already at 0.
     */
    private fun slidInSwipeContainer() {
        swipeContainer.translationX = 0f
        giftContainer.translationX = 0f
        getManager().getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction)
    }

    /**
     * Moves the status bar inset to the side that is exposed. For example, with a 72px status bar,
     * HFull sets top to 0 and left and right to 72, and VFull sets top to 72 and the sides to 0.
     * Without immersion, nothing changes.
     */
    private fun setImmersiveMargin(screen: Screen) {
        if (screen is Screen.HFull) {
            if (ImmersionUtils.canUseImmersion()) {
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ImmersionUtils.getStatusBarHeight()
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ImmersionUtils.getStatusBarHeight()

                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ImmersionUtils.getStatusBarHeight()
            }
        } else if (screen is Screen.VFull) {
            if (ImmersionUtils.canUseImmersion()) {
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0

                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            }
        }
    }

    private fun genCloseLayoutParams(): ViewGroup.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(LiveUIUtils.dp2px(30f), LiveUIUtils.dp2px(30f))
        layoutParams.topMargin = LiveUIUtils.dp2px(10f)
        layoutParams.rightMargin = LiveUIUtils.dp2px(6f)
        layoutParams.gravity = Gravity.RIGHT
        return layoutParams
    }

    private fun layoutPraiseHeart(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_screen_heart_root)
        constraintSet.connect(R.id.liveshow_screen_heart_root, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(R.id.liveshow_screen_heart_root, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_screen_heart_root, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_screen_heart_root, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    private fun layoutLiveEnd(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_cmp_live_end)
        constraintSet.connect(R.id.liveshow_cmp_live_end, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(R.id.liveshow_cmp_live_end, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_live_end, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_cmp_live_end, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.setVisibility(R.id.liveshow_cmp_live_end, View.GONE)
    }

    private fun layoutBookView(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_cmp_book_view)
        if (ImmersionUtils.canUseImmersion()) {
            val topMargin = ImmersionUtils.getStatusBarHeight()
            constraintSet.connect(R.id.liveshow_cmp_book_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
        } else {
            constraintSet.connect(R.id.liveshow_cmp_book_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        constraintSet.connect(R.id.liveshow_cmp_book_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_book_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_cmp_book_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.setVisibility(R.id.liveshow_cmp_book_view, View.GONE)
    }

    private fun layoutVideoHolder(constraintSet: ConstraintSet, entity: PrePlayerComponent.LivePlayerBean, state: LiveState) {
        constraintSet.clear(R.id.liveshow_cmp_player)
        constraintSet.constrainWidth(R.id.liveshow_cmp_player, LiveUIUtils.getScreenWidth())
        // toInt truncates, and the +1 keeps the height at or above the exact product. For example,
        // a width of 1080 and a ratio of 1280/720 give 1920 + 1 = 1921.
        constraintSet.constrainHeight(R.id.liveshow_cmp_player, (LiveUIUtils.getScreenWidth() * LiveDatePlayerLayoutManager.playerStubRatio +1).toInt())
        constraintSet.connect(R.id.liveshow_cmp_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        val playerStubTopMargin = LiveDatePlayerLayoutManager.playerStubTopMarginWithStatusBarHeight
        constraintSet.connect(R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, playerStubTopMargin)
        // The player stub gets its size and position here but stays INVISIBLE.
        constraintSet.setVisibility(R.id.liveshow_cmp_player, View.INVISIBLE)
        constraintSet.applyTo(playerContainer)
    }

    /**
     * Does nothing when the manager has no LiveState store.
     */
    private fun dispatch(action: Action) {
        getManager().getStore<LiveState>()?.dispatch(action)
    }
}
