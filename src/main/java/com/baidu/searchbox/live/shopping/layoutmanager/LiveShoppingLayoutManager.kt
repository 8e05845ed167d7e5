/*
 * Builds the layered view tree of a shopping live room and turns store actions into changes to
 * those layers. initManager inflates the root layout, caches its container views, creates four
 * sub-layout managers bound to them, subscribes to the LiveState store and prepares a gesture
 * listener. It must run before addView, inflate, layout or subscribe touch any lateinit field.
 * Component views arrive through addView and are routed to a container by their id. subscribe then
 * drives visibility, immersive margins, orientation switches and the sliding of the swipe and gift
 * layers. It keeps flags such as isLock, isUiVisible and screen between actions, so later actions
 * read what earlier ones set.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.gesture.GestureService
import com.baidu.searchbox.live.gesture.ItemRootView
import com.baidu.searchbox.live.gesture.OnGestureListener
import com.baidu.searchbox.live.negativeonescreen.LiveNegativeOneScreenAction
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.GiftPanelLayoutManager
import com.baidu.searchbox.live.show.LivePluginManagerMiddleware
import com.baidu.searchbox.live.show.PlayerLayoutManager
import com.baidu.searchbox.live.show.TopLayoutManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Acts both as the room's layout manager and as a store subscriber, so each LiveState dispatched
 * after initManager registers it reaches subscribe on this instance.
 */
class LiveShoppingLayoutManager : AbsLayoutManager<LiveContainer>(), Subscriber<LiveState> {
    /**
     * The sub-managers are lateinit and are created in initManager; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var playerLayoutMgr: PlayerLayoutManager
    private lateinit var topLayoutManager: TopLayoutManager
    private lateinit var swipeLayoutMgr: ShoppingSwipeLayoutManager
    private lateinit var giftLayoutMgr: GiftPanelLayoutManager
    private lateinit var gestureListener: OnGestureListener
    /**
     * The container fields are looked up from the inflated root layout in initManager, and each
     * one is a target layer for addView.
     */
    private lateinit var bgContainer: FrameLayout
    private lateinit var fixedContainer: FrameLayout
    private lateinit var topContainer: ConstraintLayout
    private lateinit var swipeContainer: ConstraintLayout
    private lateinit var uiBgContainer: FrameLayout
    private lateinit var playerContainer: ConstraintLayout
    private lateinit var itemRootContainer: ItemRootView
    private lateinit var giftContainer: ConstraintLayout
    /**
     * Set on OnInputMethodShow and cleared on OnInputMethodHide only outside HFull; the switch
     * back to VFull reads it to decide whether to dispatch a hide.
     */
    private var isSoftInputShow: Boolean = false
    /**
     * Mirrors the last HideALLSwitch; while it is true, ImmersiveModeSwitch actions are ignored,
     * so they cannot show the swipe layer again.
     */
    private var isBarHideAll = false
    /**
     * Holds the last orientation applied by the Orientation branch; the gesture listener reads it
     * to ignore swipes and close events in HFull.
     */
    private var screen: Screen = Screen.VFull
    /**
     * Edge margin used by move and compared against translationX in pixels: coming within this
     * distance of either edge counts as slid in or slid out.
     */
    val translationAllow = 10
    /**
     * Written only by setUiVisible; setImmersiveMode checks it so that leaving immersive mode does
     * not reveal layers that setUiVisible hid.
     */
    private var isUiVisible = true

    /**
     * Set by LockModeSwitch and reset on Detach; while it is true, setImmersiveMode hides the
     * swipe and fixed layers whatever its argument is.
     */
    private var isLock: Boolean = false
    /**
     * Taken from the live bean on ResSuccess and passed to the portrait-switch and pendant-refresh
     * calls of the sub-managers.
     */
    private var isLandscapeLive = false

    override fun initManager(componentManager: ComponentArchManager, context: Context) {
        super.initManager(componentManager, context)
        // The middleware is given a reference to this manager and is added to the store before
        // this instance subscribes.
        val middleware = LivePluginManagerMiddleware().also {
            it.manager = this
        }
        componentManager.getStore<LiveState>()!!.addMiddleware(middleware)

        // The container is created in code, and inflating with it as root attaches the layout's
        // children to it, which is why findViewById on the container finds them.
        container = LiveContainer(context)

        val rootView = LayoutInflater.from(context).inflate(
                R.layout.liveshow_room_root_container,
                container
        ) as FrameLayout

        bgContainer = container.findViewById(R.id.liveshow_root_bg_container)
        playerContainer = container.findViewById(R.id.liveshow_root_player_container)
        uiBgContainer = container.findViewById(R.id.liveshow_root_top_ui_bg_container)
        fixedContainer = container.findViewById(R.id.liveshow_root_fixed_container)
        swipeContainer = container.findViewById(R.id.liveshow_root_swipe_container)
        topContainer = container.findViewById(R.id.liveshow_root_top_container)
        giftContainer = container.findViewById(R.id.liveshow_root_gift_container)
        itemRootContainer = container.findViewById(R.id.liveshow_root_item_container)

        // With immersion, the fixed and swipe layers start below the status bar;
        // setImmersiveMargin later rewrites these margins for each orientation.
        if (ImmersionUtils.canUseImmersion()) {
            var layoutParams = fixedContainer.layoutParams as MarginLayoutParams
            layoutParams.topMargin = ImmersionUtils.getStatusBarHeight()
            layoutParams = swipeContainer.layoutParams as MarginLayoutParams
            layoutParams.topMargin = ImmersionUtils.getStatusBarHeight()
        }
        // Each sub-manager receives the container it lays out, plus the component manager and this
        // manager.
        swipeLayoutMgr = ShoppingSwipeLayoutManager(swipeContainer, this.manager,this)
        giftLayoutMgr = GiftPanelLayoutManager(giftContainer, this.manager,this)
        playerLayoutMgr = PlayerLayoutManager(playerContainer, this.manager,this)
        topLayoutManager = TopLayoutManager(topContainer, this.manager,this)
        // The subscription comes after all four sub-managers exist, so any action reaching
        // subscribe can call them.
        componentManager.getStore<LiveState>()?.subscribe(this)

        // The listener is only built here; it is registered with GestureService on Attach and
        // removed on Detach.
        gestureListener = object : OnGestureListener.SimpleOnGestureListener() {
            override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
                if (screen is Screen.HFull) {
                    return
                }
                // The swipe and gift layers move by the same delta, so they stay aligned while
                // dragged.
                move(componentManager, swipeContainer, delX)
                move(componentManager, giftContainer, delX)
            }

            override fun onCloseEvent() {
                if (screen is Screen.HFull) {
                    return
                }
                // In portrait, a close gesture becomes a Close back action on the store.
                componentManager.getStore<LiveState>()?.dispatch(LiveAction.BackAction.Close)
            }
        }
        itemRootContainer?.setStore(componentManager.getStore())
    }

    /**
     * Moves the view by delX from its own current offset, then reports an edge crossing through
     * the store.
     */
    private fun move(componentManager: ComponentArchManager, view: View, delX: Int) {
        // Example with a display width of 1080 and a translationAllow of 10: a view at 1000 moved
        // by +75 reaches 1075, which is above 1070, so LeftSlidOutAction is sent. A view at 15
        // moved by -10 reaches 5, which is below 10, so LeftSlidInAction is sent. Anything in
        // between sends nothing. Because move runs once per layer, one gesture step can dispatch
        // twice.
        view.translationX = view.translationX + delX

        if (view.translationX > LiveUtils.getDisplayWidth() - translationAllow) {
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidOutAction)
        } else if (view.translationX < translationAllow) {
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction)
        }
    }

    /**
     * Picks the target layer from the type id; the close button gets fixed 30dp layout params in
     * the fixed layer, and any id not listed here lands in the swipe layer.
     */
    override fun addView(view: View, type: Int) {
        when (type) {
            R.id.liveshow_top_bar_bg -> {
                uiBgContainer.addView(view)
            }
            R.id.liveshow_cmp_live_background -> {
                bgContainer.addView(view)
            }
            R.id.liveshow_cmp_live_end,
            R.id.liveshow_screen_heart_root,
            R.id.liveshow_cmp_book_view ->
                topContainer.addView(view)
            R.id.liveshow_cmp_close -> {
                fixedContainer.addView(view, genCloseLayoutParams())
            }
            R.id.liveshow_cmp_player_bg -> playerContainer.addView(view)
            R.id.liveshow_cmp_player -> {
                playerContainer.addView(view)
            }
            else -> swipeContainer.addView(view)
        }
    }

    /**
     * The ids passed here are the ones addView routes to the background, fixed and player layers.
     */
    override fun inflate() {
        inflateComponentView("live_background_component", R.id.liveshow_cmp_live_background)
        inflateComponentView("live_close_component", R.id.liveshow_cmp_close)
        inflateComponentView("player_bg_component", R.id.liveshow_cmp_player_bg)
        inflateComponentView("pre_player_component", R.id.liveshow_cmp_player)
    }

    /**
     * Clones topContainer's current constraints, rewrites the live-end and book-view entries,
     * applies them back and then announces LayoutReady on the store.
     */
    override fun layout() {
        val set = ConstraintSet()
        set.clone(topContainer)
        layoutLiveEnd(set)
        layoutBookView(set)
        set.applyTo(topContainer)
        dispatch(LiveAction.CoreAction.LayoutReady)
    }

    /**
     * Only state.action selects the work; the else-if chain runs at most one branch per state, and
     * state supplies screen and live bean data for that branch.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action

        // Immersive mode is turned on only when the screen is HFull; any other combination forces
        // it off.
        if (action is LiveAction.LayoutAction.ImmersiveModeSwitch) {
            if (isBarHideAll) {
                return
            }
            if (action.isImmersive) {
                if (state.screen == Screen.HFull) {
                    setImmersiveMode(true)
                } else {
                    setImmersiveMode(false)
                }
            } else {
                setImmersiveMode(false)
            }
        } else if (action is LiveBbarAction.HideALLSwitch) {
            // The flag is stored before the visibility change so that later ImmersiveModeSwitch
            // actions see it.
            isBarHideAll = action.hideAll
            if (isBarHideAll) {
                swipeContainer.visibility = View.GONE
            } else {
                swipeContainer.visibility = View.VISIBLE
            }
        } else if (action is PopSchemeAction.LiveNegativeOneScreenActionHide
                   || action == LiveNegativeOneScreenAction.LiveNegativeOneScreenActionHide
        ) {
            // Hiding the negative-one screen snaps the swipe and gift layers back to offset 0.
            slidInSwipeContainer()
        } else if (action is LiveAction.LayoutAction.LockModeSwitch) {
            isLock = action.isLock
        } else if (action is LiveAction.CoreAction.ResSuccess) {
            // Missing bean or missing land flag counts as not landscape.
            isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            val statusCode = state.liveBean?.status
            // Status 20 or 2 hides the player, fixed and swipe layers, and any other status,
            // including a missing bean, shows them. For example, status 4 shows them and lays out
            // the book view below, while status 2 hides them and lays out the live end.
            if (statusCode != 20 && statusCode != 2) {
                setUiVisible(View.VISIBLE)
            } else {
                setUiVisible(View.GONE)
            }
            setImmersiveMargin(state.screen)
            // The player sub-layout runs only when the state can play a stream; the other three
            // sub-managers always run.
            if (state.canPlayStream()) {
                playerLayoutMgr.layoutPlayerLayoutComponent(state)
            }
            topLayoutManager.layoutTopLayoutComponent(state)
            swipeLayoutMgr.layoutSwipeLayoutComponent(state)
            giftLayoutMgr.layoutGiftLayoutComponent(state)

            // One ConstraintSet cloned from topContainer collects the heart and status-specific
            // changes and is applied once, after which LayoutChanged is dispatched.
            val set = ConstraintSet()
            set.clone(topContainer)
            // The heart component is inflated before its constraints are written into the set.
            inflateComponentView("praise_heart_component", R.id.liveshow_screen_heart_root)
            layoutPraiseHeart(set)
            when (state.liveBean?.status) {
                20, 2 -> {
                    layoutLiveEnd(set)
                }
                4 -> {
                    layoutBookView(set)
                }
            }
            set.applyTo(topContainer)

            dispatch(LiveAction.CoreAction.LayoutChanged())
        } else if (action is LiveAction.LikeAction.ShowHeartFlyView) {
            swipeLayoutMgr.operateHeartFly()
        } else if (action is LiveAction.Orientation) {
            val orientation = state.screen
            if ( orientation is Screen.HFull ) {
                // Entering landscape first snaps the slid layers back, then moves the margins to
                // the sides before each sub-manager switches.
                slidInSwipeContainer()
                setImmersiveMargin(state.screen)
                swipeLayoutMgr.reverseToLandscape(state)
                playerLayoutMgr.reverseToLandscape(state)
                // The player container is relaid out and redrawn after the player sub-manager has
                // changed it.
                playerContainer.requestLayout()
                playerContainer.invalidate()
                topLayoutManager.reverseToLandscape(state)
                // screen is updated after the sub-managers switch, so the gesture listener ignores
                // swipes only from this point on.
                screen = Screen.HFull
                giftLayoutMgr.reverseToLandscape(state)
            } else if ( orientation is Screen.VFull ) {
                setImmersiveMargin(state.screen)
                swipeLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                playerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                playerContainer.requestLayout()
                playerContainer.invalidate()
                topLayoutManager.reverseToPortrait(state, isLandscapeLive)
                giftLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                setImmersiveMode(false)
                screen = Screen.VFull
                // The flag can still be true here because OnInputMethodHide does not clear it
                // while in HFull, so returning to portrait sends a hide.
                if (isSoftInputShow) {
                    dispatch(LiveAction.InputAction.OnInputMethodHide)
                }
            }
        } else if (action is LiveAction.PlayerAction.ToNormal || action is LiveAction.PlayerAction.ToHFull) {
            // Player mode switches need no layout change here
        } else if (action is LiveAction.SpeedAction.OnPlaySpeedChange) {
            // Portrait videos send the speed tip to the swipe manager and all others to the top
            // manager; the Clicked branch below splits the same way.
            if(action.needShow){
                if(state.liveBean?.isVideoPortrait() == true) {
                    swipeLayoutMgr.showMultiSpeedTip(state.screen, state, state.liveBean?.isPlaybackStatus() == true)
                }else{
                    topLayoutManager.showMultiSpeedTip(state.screen, state, state.liveBean?.isPlaybackStatus() == true)
                }
            }
        } else if (action is LiveAction.SpeedAction.Clicked) {
            if(state.liveBean?.isVideoPortrait() == true) {
                swipeLayoutMgr.showMultiSpeedPanel(state.screen, state, state.liveBean?.isPlaybackStatus() == true)
            }else{
                topLayoutManager.showMultiSpeedPanel(state.screen, state, state.liveBean?.isPlaybackStatus() == true)
            }
        } else if (action is LiveAction.CoreAction.Attach) {
            // On Attach, gestures are registered, the layers are slid back and the UI layers are
            // hidden, and then only the player container is shown again.
            val gestureService = manager.getService(GestureService::class.java)
            gestureService?.addGestureListener(gestureListener)
            slidInSwipeContainer()
            setUiVisible(View.GONE)
            playerContainer.visibility = View.VISIBLE
        } else if (action is LiveAction.ItemSelectedAction) {
            // Selecting the item reveals the fixed layer, which holds the close button.
            fixedContainer.visibility = View.VISIBLE
        } else if (action is LiveAction.CoreAction.Detach) {
            // On Detach, the sub-managers detach first, the gesture listener is removed and the
            // lock is cleared, and then every mapped component view is taken off its parent.
            swipeLayoutMgr.detach(state)
            playerLayoutMgr.detach(state)
            setUiVisible(View.GONE)
            val gestureService = manager.getService(GestureService::class.java)
            gestureService?.removeRegisterListener(gestureListener)
            slidInSwipeContainer()
            isLock = false
            detatch()
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            setUiVisible(View.GONE)
        } else if (action is LiveAction.InputAction.OnInputMethodShow) {
            swipeLayoutMgr.softInputShow(state)
            giftLayoutMgr.softInputShow(state)
            isSoftInputShow = true
        } else if (action is LiveAction.InputAction.OnInputMethodHide) {
            swipeLayoutMgr.softInputHide(state)
            giftLayoutMgr.softInputHide(state)
            // In HFull the flag stays set, so the later switch to VFull can dispatch a hide.
            if (state.screen != Screen.HFull) {
                isSoftInputShow = false
            }
        } else if (action is LiveAction.InputAction.OnInputEditHeightChanged) {
            swipeLayoutMgr.softInputHeightChanged(state)
        } else if (action is LiveAction.PreviewTipHide) {
            swipeLayoutMgr.previewTipHide(state)
        } else if (action is LiveAction.PreviewTipShow) {
            swipeLayoutMgr.previewTipShow(state)
        } else if (action is LiveAction.BottomBarAction.BottomBarRefresh) {
            swipeLayoutMgr.bottomBarRefresh(state)
        } else if (action is LiveAction.PlayerAction.RefreshBarDefinitionItemView) {
            swipeLayoutMgr.bottomBarRefresh(state)
        } else if (action is LiveAction.PendantAction.PendantRefresh) {
            swipeLayoutMgr.pendantRefresh(state, isLandscapeLive, action.reload, action.selectPriority)
        } else if (action is LiveAction.ShoppingTipHide) {
            swipeLayoutMgr.shoppingTipHide(state)
        } else if (action is LiveAction.ShoppingTipShow) {
            swipeLayoutMgr.shoppingTipShow(state)
        } else if (action is LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow) {
            swipeLayoutMgr.pendantRefreshOnGoodsShowChange(state,isLandscapeLive,action.isShow,action.isSmallCard)
        } else if (action is LiveAction.AllPendantHide) {
            swipeLayoutMgr.allPendantTipHide(state, action.isAllHide,action.pendantType)
        } else if (action is LiveAction.FirstPendantHide) {
            swipeLayoutMgr.firstPendantHide(state, action.isHide)
        } else if (action is LiveAction.WelfareWeekShow) {
            swipeLayoutMgr.isWelfareWeekShowing(state, action.isShow)
        } else if (action is LiveAction.PrePlayerAction.LayoutPlayerAction) {
            // Clones the player container's constraints; layoutVideoHolder rewrites the player
            // entry and applies the set itself.
            val set = ConstraintSet()
            set.clone(playerContainer)
            layoutVideoHolder(set, action.videoLand, action.fullTemplate, action.starVertical)
        } else if (action is LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow) {
            swipeLayoutMgr.isGoodsPlayBackEntranceShowing(state, action.isShow)
        } else if (action is LiveAction.GoodsCardSection.AuctionIsShow) {
            swipeLayoutMgr.isAuctionShowing(state, action.isShow, action.isSmallCard)
        } else if (action is LiveAction.AskAnswerSection.QaPlayBackEntranceShow) {
            swipeLayoutMgr.isQaPlayBackEntranceShowing(state, action.isShow)
        } else if (action is PopCardAction.PopCardAnimationShow) {
            swipeLayoutMgr.popCardAnimation(state,action.isStart,action.duration,action.startValue,action.endValue)
        }
    }

    /**
     * A full template with a landscape or star-vertical video fills the container from top to
     * bottom. Otherwise the player is pinned at a top offset, with width matching the parent and
     * height taken from the width at 16:9; for example, a width of 1080 gives a height of about
     * 608. Size 0 means match constraints, and the player is left INVISIBLE here.
     */
    private fun layoutVideoHolder(set: ConstraintSet, isVideoLand: Boolean, isFullTemplate: Boolean,isStarVertail: Boolean) {
        set.clear(R.id.liveshow_cmp_player)
        set.constrainWidth(R.id.liveshow_cmp_player, 0)
        set.constrainHeight(R.id.liveshow_cmp_player, 0)
        set.connect(R.id.liveshow_cmp_player, LEFT, PARENT_ID, LEFT)
        set.connect(R.id.liveshow_cmp_player, RIGHT, PARENT_ID, RIGHT)
        if (isVideoLand && isFullTemplate) {
            set.connect(R.id.liveshow_cmp_player, TOP, PARENT_ID, TOP)
            set.connect(R.id.liveshow_cmp_player, BOTTOM, PARENT_ID, BOTTOM)
        } else if (isStarVertail && isFullTemplate) {
            set.connect(R.id.liveshow_cmp_player, TOP, PARENT_ID, TOP)
            set.connect(R.id.liveshow_cmp_player, BOTTOM, PARENT_ID, BOTTOM)
        } else {
            val playerStubTopMarginWithStatusBarHeight = AbstractLayoutManager.playerStubTopMarginWithStatusBarHeight
            set.connect(R.id.liveshow_cmp_player, TOP, PARENT_ID, TOP, playerStubTopMarginWithStatusBarHeight)
            set.setDimensionRatio(R.id.liveshow_cmp_player, "H,16:9")
        }
        set.setVisibility(R.id.liveshow_cmp_player, ConstraintSet.INVISIBLE)
        set.applyTo(playerContainer)
    }

    /**
     * Toggles only the player, fixed and swipe layers and records whether they are visible; the
     * background, top and gift layers are untouched.
     */
    private fun setUiVisible(visible: Int) {
        playerContainer.visibility = visible
        fixedContainer.visibility = visible
        swipeContainer.visibility = visible
        isUiVisible = visible == View.VISIBLE
    }

    /**
     * Hiding wins whenever immersive mode or the lock is on; showing happens only if setUiVisible
     * last made the layers visible.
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
     * Resets both slid layers to offset 0 and always dispatches LeftSlidInAction, even if the
     * layers were never moved.
     */
    private fun slidInSwipeContainer() {
        swipeContainer.translationX = 0f
        giftContainer.translationX = 0f
        manager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction)
    }

    /**
     * Removes each view held in map from its ViewGroup parent; a null map or a view without a
     * parent is skipped.
     */
    fun detatch() {
        map?.let {
            for (entry in it.entries) {
                val parent = entry.value.parent
                if (parent is ViewGroup) {
                    parent.removeView(entry.value)
                }
            }
        }
    }

    /**
     * Sends the action to the LiveState store if one exists; otherwise it does nothing.
     */
    private fun dispatch(action: Action) {
        manager.getStore<LiveState>()?.dispatch(action)
    }

    /**
     * In HFull, the status-bar inset moves from the top margin to the left and right margins of
     * the fixed and swipe layers, and in VFull it moves back to the top. Without immersion, or for
     * any other Screen, the margins are left as they are.
     */
    private fun setImmersiveMargin(screen: Screen) {
        if (screen is Screen.HFull) {
            if (ImmersionUtils.canUseImmersion()) {
                var layoutParams = fixedContainer.layoutParams as MarginLayoutParams
                layoutParams.topMargin = 0
                layoutParams.leftMargin = ImmersionUtils.getStatusBarHeight()
                layoutParams.rightMargin = ImmersionUtils.getStatusBarHeight()
                layoutParams = swipeContainer.layoutParams as MarginLayoutParams
                layoutParams.topMargin = 0
                layoutParams.leftMargin = ImmersionUtils.getStatusBarHeight()
                layoutParams.rightMargin = ImmersionUtils.getStatusBarHeight()
            }
        } else if (screen is Screen.VFull) {
            if (ImmersionUtils.canUseImmersion()) {
                var layoutParams = fixedContainer.layoutParams as MarginLayoutParams
                layoutParams.topMargin = ImmersionUtils.getStatusBarHeight()
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                layoutParams = swipeContainer.layoutParams as MarginLayoutParams
                layoutParams.topMargin = ImmersionUtils.getStatusBarHeight()
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
            }
        }
    }

    /**
     * Makes a 30dp square close button, right-aligned in the fixed layer, with a 10dp top margin
     * and a 6dp right margin.
     */
    private fun genCloseLayoutParams(): ViewGroup.LayoutParams =
            FrameLayout.LayoutParams(LiveUIUtils.dp2px(30f), LiveUIUtils.dp2px(30f))
                    .apply {
                        topMargin = LiveUIUtils.dp2px(10f)
                        rightMargin = LiveUIUtils.dp2px(6f)
                        gravity = Gravity.RIGHT
                    }

    /**
     * Stretches the heart root across all four sides of the top container.
     */
    private fun layoutPraiseHeart(set: ConstraintSet) {
        set.clear(R.id.liveshow_screen_heart_root)
        set.connect(R.id.liveshow_screen_heart_root, TOP, ConstraintSet.PARENT_ID, TOP)
        set.connect(R.id.liveshow_screen_heart_root, LEFT, ConstraintSet.PARENT_ID, LEFT)
        set.connect(R.id.liveshow_screen_heart_root, RIGHT, ConstraintSet.PARENT_ID, RIGHT)
        set.connect(R.id.liveshow_screen_heart_root, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM)
    }

    /**
     * The live-end view fills the top container but starts GONE.
     */
    private fun layoutLiveEnd(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_live_end)
        set.connect(R.id.liveshow_cmp_live_end, TOP, ConstraintSet.PARENT_ID, TOP)
        set.connect(R.id.liveshow_cmp_live_end, LEFT, ConstraintSet.PARENT_ID, LEFT)
        set.connect(R.id.liveshow_cmp_live_end, RIGHT, ConstraintSet.PARENT_ID, RIGHT)
        set.connect(R.id.liveshow_cmp_live_end, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM)
        set.setVisibility(R.id.liveshow_cmp_live_end, View.GONE)
    }

    /**
     * The book view fills the top container, starts GONE and is pushed below the status bar when
     * immersion is available.
     */
    private fun layoutBookView(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_book_view)
        if (ImmersionUtils.canUseImmersion()) {
            val statusBarHeight = ImmersionUtils.getStatusBarHeight()
            set.connect(R.id.liveshow_cmp_book_view, TOP, ConstraintSet.PARENT_ID, TOP, statusBarHeight)
        } else {
            set.connect(R.id.liveshow_cmp_book_view, TOP, ConstraintSet.PARENT_ID, TOP)
        }
        set.connect(R.id.liveshow_cmp_book_view, LEFT, ConstraintSet.PARENT_ID, LEFT)
        set.connect(R.id.liveshow_cmp_book_view, RIGHT, ConstraintSet.PARENT_ID, RIGHT)
        set.connect(R.id.liveshow_cmp_book_view, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM)
        set.setVisibility(R.id.liveshow_cmp_book_view, View.GONE)
    }
}
