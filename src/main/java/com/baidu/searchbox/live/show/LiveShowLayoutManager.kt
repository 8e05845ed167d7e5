/*
 * Builds the live-room view tree from one layout resource, splits it into layered containers, and
 * places each component view into one of them by its id. It subscribes to the LiveState store and
 * turns each action into container visibility, margin and translation changes, or hands the work
 * to four sub-managers (swipe, gift, player, top). Flags such as isUiVisible, isLock,
 * isBarHideAll, screen and isSoftInputShow carry over between actions, so the result of one action
 * depends on earlier ones. initManager must run before anything else because it assigns every
 * lateinit field. Horizontal drags move the swipe and gift containers together and report slid-out
 * or slid-in to the store.
 */
package com.baidu.searchbox.live.show

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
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
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.negativeonescreen.LiveNegativeOneScreenAction
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction
import com.baidu.searchbox.live.widget.LiveContainer
import kotlin.math.max
import com.baidu.searchbox.live.sdk.R as SdkR

/**
 * Serves as the layout manager of a LiveContainer and as a LiveState subscriber, and the same
 * instance is handed to the store middleware and to each sub-manager as a back reference.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class LiveShowLayoutManager : AbsLayoutManager<LiveContainer>(), Subscriber<LiveState> {
    /**
     * Public and assigned only in initManager, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topLayoutManager: TopLayoutManager
    private lateinit var swipeLayoutMgr: SwipeLayoutManager
    private lateinit var giftLayoutMgr: GiftPanelLayoutManager
    private lateinit var playerLayoutMgr: PlayerLayoutManager
    /**
     * The same object is added on Attach and removed on Detach, so the removal matches the
     * registration.
     */
    private lateinit var gestureListener: OnGestureListener

    /**
     * Each container is looked up by id in the inflated layout and is usable only after
     * initManager.
     */
    private lateinit var playerContainer: ConstraintLayout
    private lateinit var swipeContainer: ConstraintLayout
    private lateinit var giftContainer: ConstraintLayout
    private lateinit var fixedContainer: FrameLayout
    private lateinit var bgContainer: FrameLayout
    private lateinit var uiBgContainer: FrameLayout
    private lateinit var itemRootContainer: ItemRootView

    /**
     * layout() and the ResSuccess branch clone this container's constraints, edit them and apply
     * them back.
     */
    lateinit var topContainer: ConstraintLayout

    /**
     * Mirrors the last setUiVisible call, and setImmersiveMode reads it so that leaving immersion
     * does not show containers hidden for another reason.
     */
    private var isUiVisible = true
    /**
     * While true, setImmersiveMode hides the swipe and fixed containers even when immersion is
     * being turned off; Detach resets it.
     */
    private var isLock = false
    /**
     * Assigned only in the Orientation branch, and the gesture listener ignores drags and close
     * events while it is HFull.
     */
    private var screen: Screen = Screen.VFull

    /**
     * Edge threshold in pixels used by move to decide between slid-out and slid-in.
     */
    val translationAllow = 10

    /**
     * Set from liveBean.isVideoLand on each ResSuccess and passed to the portrait reversals and
     * the pendant refreshes.
     */
    private var isLandscapeLive = false
    /**
     * Cleared on input hide except in HFull, so returning to VFull can dispatch OnInputMethodHide
     * again.
     */
    private var isSoftInputShow = false
    /**
     * While true, ImmersiveModeSwitch is ignored, so the swipe container stays GONE until
     * HideALLSwitch turns it off.
     */
    private var isBarHideAll = false

    /**
     * Order matters: the middleware is added first, the container is set and inflated before the
     * id lookups, margins are set before the sub-managers are built, and subscribing comes after
     * every field the callbacks touch is assigned.
     */
    override fun initManager(componentManager: ComponentArchManager, context: Context) {
        super.initManager(componentManager, context)

        // The middleware gets a back reference to this manager before it is added to the store.
        val middleware = LivePluginManagerMiddleware().apply {
            this.manager = this@LiveShowLayoutManager
        }
        // Uses !!, so a missing store throws here, while the later calls use ?. and quietly skip
        // the step.
        componentManager.getStore<LiveState>()!!.addMiddleware(middleware)

        setContainer(LiveContainer(context))
        // Passing the container as root attaches the inflated tree to it, so the findViewById
        // lookups below search that tree.
        var blankView =
            LayoutInflater.from(context).inflate(R.layout.liveshow_room_root_container, getContainer()) as FrameLayout
        bgContainer = getContainer().findViewById(R.id.liveshow_root_bg_container)
        playerContainer = getContainer().findViewById(R.id.liveshow_root_player_container)
        uiBgContainer = getContainer().findViewById(R.id.liveshow_root_top_ui_bg_container)
        fixedContainer = getContainer().findViewById(R.id.liveshow_root_fixed_container)
        swipeContainer = getContainer().findViewById(R.id.liveshow_root_swipe_container)
        topContainer = getContainer().findViewById(R.id.liveshow_root_top_container)
        giftContainer = getContainer().findViewById(R.id.liveshow_root_gift_container)
        itemRootContainer = getContainer().findViewById(R.id.liveshow_root_item_container)
        // Gives the initial portrait layout the same top inset that setImmersiveMargin applies for
        // VFull.
        if (ImmersionUtils.canUseImmersion()) {
            (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ImmersionUtils.getStatusBarHeight()
            (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ImmersionUtils.getStatusBarHeight()
        }
        // Each sub-manager gets its own container, the arch manager and this instance.
        swipeLayoutMgr = SwipeLayoutManager(swipeContainer, manager, this)
        giftLayoutMgr = GiftPanelLayoutManager(giftContainer, manager, this)
        playerLayoutMgr = PlayerLayoutManager(playerContainer, manager, this)
        topLayoutManager = TopLayoutManager(topContainer, manager, this)

        componentManager.getStore<LiveState>()?.subscribe(this)

        // Swipe and close gestures are handled only outside horizontal full screen.
        gestureListener = object : OnGestureListener.SimpleOnGestureListener() {
            override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
                if (screen is Screen.HFull) {
                    return
                }
                // Both containers get the same delX, so the gift layer follows the swipe layer.
                move(componentManager, swipeContainer, delX)
                move(componentManager, giftContainer, delX)
            }

            override fun onCloseEvent() {
                if (screen is Screen.HFull) {
                    return
                }
                // A close gesture is turned into a BackAction.Close on the store rather than
                // handled here.
                componentManager.getStore<LiveState>()
                    ?.dispatch(LiveAction.BackAction.Close)
            }
        }

        // The item root view gets the store, so it can dispatch into the same store the callbacks
        // below listen to.
        itemRootContainer.setStore(componentManager.getStore())
    }

    /**
     * Example with a display width of 1080 and translationAllow of 10: a translation above 1070
     * dispatches LeftSlidOutAction, below 10 dispatches LeftSlidInAction, and anything from 10 to
     * 1070 dispatches nothing.
     */
    private fun move(
        componentManager: ComponentArchManager,
        view: View,
        delX: Int
    ) {
        // Each container moves by delX from its own translation, so both move by the same step.
        view.translationX =
            view.translationX + delX
        // Runs once per container, so one drag step past a threshold can dispatch the same action
        // twice, once for swipe and once for gift.
        if (view.translationX > LiveUtils.getDisplayWidth() - translationAllow) {
            componentManager.getStore<LiveState>()
                ?.dispatch(GestureAction.LeftSlidOutAction)
        } else if (view.translationX < translationAllow) {
            componentManager.getStore<LiveState>()
                ?.dispatch(GestureAction.LeftSlidInAction)
        }
    }

    /**
     * Places a view by its type id, and any id not listed here falls through to the swipe
     * container.
     */
    override fun addView(view: View, type: Int) {
        when (type) {
            // The top bar background goes into its own layer, separate from the swipe layer.
            R.id.liveshow_top_bar_bg -> {
                uiBgContainer.addView(view)
            }

            R.id.liveshow_cmp_live_background -> {
                bgContainer.addView(view)
            }

            // These three ids share the top container, whose ConstraintSet is edited in layout()
            // and on ResSuccess.
            R.id.liveshow_cmp_live_end,
            R.id.liveshow_screen_heart_root,
            R.id.liveshow_cmp_book_view -> {
                topContainer.addView(view)
            }

            R.id.liveshow_cmp_close -> {
                // The close button is the only view added with explicit params: a 30dp square in
                // the fixed container.
                fixedContainer.addView(view, genCloseLayoutParams())
            }

            // The player background and the player both go into the player container, which
            // layoutVideoHolder constrains.
            R.id.liveshow_cmp_player_bg -> {
                playerContainer.addView(view)
            }

            R.id.liveshow_cmp_player -> {
                playerContainer.addView(view)
            }
            else -> {
                // Every component with an id not matched above ends up in the swipe container.
                swipeContainer.addView(view)
            }

        }
    }

    /**
     * Each name string is paired with an id that addView switches on.
     */
    override fun inflate() {
        inflateComponentView(
            "live_background_component",
            R.id.liveshow_cmp_live_background
        )
        inflateComponentView("live_close_component", R.id.liveshow_cmp_close)
        inflateComponentView("player_bg_component", R.id.liveshow_cmp_player_bg)
        inflateComponentView("pre_player_component", R.id.liveshow_cmp_player)
    }

    /**
     * Starts from the top container's current constraints, so views not touched here keep their
     * layout, then reports LayoutReady.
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
     * Removes every view held in map from whatever parent it has, and does nothing when map is
     * null.
     */
    fun detatch() {
        map?.apply {
            for (entry in this.entries) {
                (entry.value.parent as? ViewGroup)?.apply {
                    this.removeView(entry.value)
                }
            }
        }
    }

    /**
     * Each branch handles one action type, and actions not listed fall through with no effect.
     */
    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.LayoutAction.ImmersiveModeSwitch -> {
                if (isBarHideAll) {
                    return
                }
                // Only immersive in HFull hides the containers; immersive in VFull and
                // non-immersive both call setImmersiveMode(false), which shows them again only
                // when the UI is visible and not locked.
                if (action.isImmersive) {
                    if (state.screen == Screen.HFull) { //横全屏
                        setImmersiveMode(true)
                    } else { //竖全屏
                        setImmersiveMode(false)
                    }
                } else {
                    setImmersiveMode(false)
                }
            }
            is LiveBbarAction.HideALLSwitch -> {
                // Only the swipe container is toggled here; fixed and player keep their
                // visibility.
                isBarHideAll = action.hideAll
                if (isBarHideAll) {
                    swipeContainer.visibility = View.GONE
                } else {
                    swipeContainer.visibility = View.VISIBLE
                }
            }
            is PopSchemeAction.LiveNegativeOneScreenActionHide,
            LiveNegativeOneScreenAction.LiveNegativeOneScreenActionHide -> {
                // Either hide action brings the swipe and gift layers back to zero translation.
                slidInSwipeContainer()
            }
            is LiveAction.LayoutAction.LockModeSwitch -> {
                // Only records the flag; the change shows up the next time setImmersiveMode runs.
                isLock = action.isLock
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Steps run in order: visibility, margins, the sub-managers' layout, then the
                // heart and status constraints, and finally LayoutChanged.
                isLandscapeLive = state.liveBean?.isVideoLand == true
                when {
                    // Example: status 4 hides the UI only when isMobileBaidu is false; with it
                    // true the else branch makes the UI visible, while 20 and 2 hide it in both
                    // cases.
                    state.liveBean?.status == 20 -> {
                        setUiVisible(View.GONE)
                    }
                    state.liveBean?.status == 2 -> {
                        setUiVisible(View.GONE)
                    }
                    !LiveSdkRuntime.isMobileBaidu -> {
                        when {
                            state.liveBean?.status == 4 -> {
                                setUiVisible(View.GONE)
                            }
                            state.liveBean?.isLivingPayment == true -> {
                                setUiVisible(View.GONE)
                            }
                            state.liveBean?.isPlayBackPayment == true -> {
                                setUiVisible(View.GONE)
                            }

                            else -> setUiVisible(View.VISIBLE)
                        }
                    }
                    else -> {
                        setUiVisible(View.VISIBLE)
                    }
                }

                setImmersiveMargin(state.screen)
                // The player layout runs only when state.canPlayStream() allows it; the other
                // three sub-managers always lay out.
                if (state.canPlayStream()) {
                    playerLayoutMgr.layoutPlayerLayoutComponent(state)
                }
                topLayoutManager.layoutTopLayoutComponent(state)
                swipeLayoutMgr.layoutSwipeLayoutComponent(state)
                giftLayoutMgr.layoutGiftLayoutComponent(state)

                // The heart component is inflated and fills the top container on every ResSuccess,
                // and the end view is constrained for 20 or 2, the book view for 4, and neither
                // for any other status.
                val constraintSet = ConstraintSet()
                constraintSet.clone(topContainer)
                var cmp = "praise_heart_component"
                inflateComponentView(cmp, R.id.liveshow_screen_heart_root)
                layoutPraiseHeart(constraintSet)
                when (state.liveBean?.status) {
                    20, 2 -> {
                        layoutLiveEnd(constraintSet)
                    }
                    4 -> {
                        layoutBookView(constraintSet)
                    }
                }
                constraintSet.applyTo(topContainer)
                dispatch(LiveAction.CoreAction.LayoutChanged())
            }
            is GoodsAction.ShowGoodsPop -> {
                // Passes the current screen so the sub-manager can pick the layout for that
                // orientation.
                swipeLayoutMgr.operateGoodsPop(state.screen)
            }
            is LiveAction.Orientation -> {
                when {
                    // Landscape: the swipe layer is slid back first, then margins, sub-managers
                    // and a player relayout, and screen is recorded before the gift manager
                    // reverses.
                    state.screen is Screen.HFull -> {
                        slidInSwipeContainer()
                        setImmersiveMargin(state.screen)
                        swipeLayoutMgr.reverseToLandscape(state)
                        playerLayoutMgr.reverseToLandscape(state)
                        playerContainer.requestLayout()
                        playerContainer.invalidate()
                        topLayoutManager.reverseToLandscape(state)
                        screen = Screen.HFull
                        giftLayoutMgr.reverseToLandscape(state)
                    }
                    // Portrait also forces immersion off after the reversals, and any Screen other
                    // than HFull or VFull is ignored.
                    state.screen is Screen.VFull -> {
                        setImmersiveMargin(state.screen)
                        swipeLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                        playerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                        playerContainer.requestLayout()
                        playerContainer.invalidate()
                        topLayoutManager.reverseToPortrait(state, isLandscapeLive)
                        giftLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                        setImmersiveMode(false)
                        screen = Screen.VFull
                        //从横全屏回到竖全屏，在上一个action里面处于软键盘close时机，但是实际软键盘还没有真正关闭
                        //需要在竖全屏稳定后的回调中关闭软键盘
                        if (isSoftInputShow) {
                            dispatch(LiveAction.InputAction.OnInputMethodHide)
                        }
                    }
                }
            }
            is LiveAction.PlayerAction.ToNormal -> {
            }
            is LiveAction.PlayerAction.ToHFull -> {
            }
            is LiveAction.SpeedAction.OnPlaySpeedChange -> {
                // The tip is shown only when needShow is set, by the swipe manager for portrait
                // video and otherwise by the top manager.
                if (action.needShow) {
                    if (state.liveBean?.isVideoPortrait == true) { // 直播是否竖屏
                        swipeLayoutMgr.showMultiSpeedTip(
                            state.screen,
                            state,
                            state.liveBean?.isPlaybackStatus == true
                        )
                    } else {
                        topLayoutManager.showMultiSpeedTip(
                            state.screen,
                            state,
                            state.liveBean?.isPlaybackStatus == true
                        )
                    }
                }
            }
            is LiveAction.SpeedAction.Clicked -> {
                // Same routing as the tip, without the needShow check.
                if (state.liveBean?.isVideoPortrait == true) { // 直播是否竖屏
                    swipeLayoutMgr.showMultiSpeedPanel(
                        state.screen,
                        state,
                        state.liveBean?.isPlaybackStatus == true
                    )
                } else {
                    topLayoutManager.showMultiSpeedPanel(
                        state.screen,
                        state,
                        state.liveBean?.isPlaybackStatus == true
                    )
                }
            }
            is LiveAction.CoreAction.Attach -> {
                // After the listener is registered and the layers are reset, setUiVisible(GONE)
                // also clears isUiVisible, so only the player container shows until a later action
                // makes the UI visible.
                manager.getService(GestureService::class.java)?.addGestureListener(
                    gestureListener
                )
                slidInSwipeContainer()
                setUiVisible(View.GONE)
                playerContainer.visibility = View.VISIBLE
            }
            is LiveAction.ItemSelectedAction -> {
                // Shows only the fixed container and leaves isUiVisible unchanged.
                fixedContainer.visibility = View.VISIBLE
            }
            is LiveAction.CoreAction.Detach -> {
                // Tears down in order: the sub-managers detach, the UI hides, the gesture listener
                // is removed, the translation and lock are reset, and the mapped views are removed
                // from their parents.
                swipeLayoutMgr.detach(state)
                playerLayoutMgr.detach(state)
                setUiVisible(View.GONE)
                manager.getService(GestureService::class.java)?.removeRegisterListener(
                    gestureListener
                )
                slidInSwipeContainer()
                isLock = false
                detatch()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                setUiVisible(View.GONE)
            }
            is LiveAction.InputAction.OnInputMethodShow -> {
                // isSoftInputShow is set after both sub-managers have reacted.
                swipeLayoutMgr.softInputShow(
                    state
                )
                giftLayoutMgr.softInputShow(state)
                isSoftInputShow = true
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                // In HFull the flag stays true, so the VFull branch of Orientation later
                // dispatches another hide.
                swipeLayoutMgr.softInputHide(
                    state
                )
                giftLayoutMgr.softInputHide(state)
                //横全屏下保留isSoftInputShow，回到竖全屏后再收起软键盘
                if (state.screen == Screen.HFull) {
                } else {
                    isSoftInputShow = false
                }
            }
            is LiveAction.InputAction.OnInputEditHeightChanged -> {
                // Only the swipe manager reacts to edit-height changes; the gift manager is not
                // told.
                swipeLayoutMgr.softInputHeightChanged(
                    state
                )
            }
            is LiveAction.PreviewTipHide -> {
                // The preview tip actions are handled only by the swipe manager.
                swipeLayoutMgr.previewTipHide(state)
            }
            is LiveAction.PreviewTipShow -> {
                swipeLayoutMgr.previewTipShow(state)
            }
            is LiveAction.BottomBarAction.BottomBarRefresh -> {
                // Both this action and the definition refresh below run the same bottomBarRefresh.
                swipeLayoutMgr.bottomBarRefresh(state)
            }
            is LiveAction.PlayerAction.RefreshBarDefinitionItemView -> {
                swipeLayoutMgr.bottomBarRefresh(state) // 重新布局清晰度控件
            }
            is LiveAction.PendantAction.PendantRefresh -> {
                // Pendant refreshes pass isLandscapeLive as cached from the last ResSuccess, not
                // the current screen.
                swipeLayoutMgr.pendantRefresh(
                    state,
                    isLandscapeLive,
                    action.reload,
                    action.selectPriority
                )
            }
            is LiveAction.ShoppingTipHide -> {
                // The shopping tip actions are forwarded unchanged to the swipe manager.
                swipeLayoutMgr.shoppingTipHide(state)
            }
            is LiveAction.ShoppingTipShow -> {
                swipeLayoutMgr.shoppingTipShow(state)
            }
            is LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow -> {
                // The goods, ask-answer and auction branches each pass their show flag and card
                // kind to the swipe manager's pendant layout.
                swipeLayoutMgr.pendantRefreshOnGoodsShowChange(
                    state,
                    isLandscapeLive,
                    action.isShow,
                    action.isSmallCard
                )
            }
            is LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow -> {
                swipeLayoutMgr.pendantRefreshOnAskBubbleShowChange(
                    state,
                    isLandscapeLive,
                    action.isShow,
                    action.isWhiteCard
                )
            }
            is LiveAction.GoodsCardSection.AuctionIsShow -> {
                swipeLayoutMgr.isAuctionShowing(
                    state,
                    action.isShow,
                    action.isSmallCard
                )
            }
            is LiveAction.AllPendantHide -> {
                // The all-hide flag and the pendant type are passed through to the swipe manager
                // together.
                swipeLayoutMgr.allPendantTipHide(
                    state,
                    action.isAllHide,
                    action.pendantType
                )
            }
            is LiveAction.FirstPendantHide -> {
                swipeLayoutMgr.firstPendantHide(state, action.isHide)
            }
            is LiveAction.WelfareWeekShow -> {
                swipeLayoutMgr.isWelfareWeekShowing(state, action.isShow)
            }
            is LiveAction.PrePlayerAction.LayoutPlayerAction -> {
                // The clone is taken from the player container, and layoutVideoHolder applies the
                // edited set back to it.
                val constraintSet = ConstraintSet()
                constraintSet.clone(playerContainer)
                layoutVideoHolder(
                    constraintSet,
                    action.videoLand,
                    action.fullTemplate,
                    action.starVertical
                )
            }
            is LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow -> {
                // Playback entrance visibility for goods and Q&A both go to the swipe manager.
                swipeLayoutMgr.isGoodsPlayBackEntranceShowing(state, action.isShow)
            }
            is LiveAction.AskAnswerSection.QaPlayBackEntranceShow -> {
                swipeLayoutMgr.isQaPlayBackEntranceShowing(state, action.isShow)
            }
            is PopCardAction.PopCardAnimationShow -> {
                // Animation parameters are forwarded unchanged, so the swipe manager drives the
                // pop-card animation.
                swipeLayoutMgr.popCardAnimation(
                    state,
                    action.isStart,
                    action.duration,
                    action.startValue,
                    action.endValue
                )
            }
        }
    }

    /**
     * Touches only the player, fixed and swipe containers, and isUiVisible is true only for
     * VISIBLE, so INVISIBLE counts as hidden.
     */
    private fun setUiVisible(visible: Int) {
        playerContainer.visibility = visible
        fixedContainer.visibility = visible
        swipeContainer.visibility = visible
        isUiVisible = visible == View.VISIBLE
    }

    /**
     * Immersion or lock always hides swipe and fixed; otherwise they are shown only when
     * isUiVisible is true, and left as they are when it is false.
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
     * Dispatches LeftSlidInAction every time, even when both translations were already zero.
     */
    private fun slidInSwipeContainer() {
        swipeContainer.translationX = 0f
        giftContainer.translationX = 0f
        manager.getStore<LiveState>()
            ?.dispatch(GestureAction.LeftSlidInAction)
    }

    /**
     * 刘海屏处理：横全屏下左右留出状态栏高度的间距；竖全屏下顶部留出状态栏高度的间距
     */
    private fun setImmersiveMargin(screen: Screen) {
        // Margins change only on devices where immersion is usable, and a Screen other than HFull
        // or VFull leaves them as they are.
        if (screen is Screen.HFull) {
            if (ImmersionUtils.canUseImmersion()) {
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    ImmersionUtils.getStatusBarHeight()
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                    ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                    ImmersionUtils.getStatusBarHeight()
            }
        } else if (screen is Screen.VFull) {
            if (ImmersionUtils.canUseImmersion()) {
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    ImmersionUtils.getStatusBarHeight()
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            }
        }
    }

    /**
     * Example: at a density of 3, the close button is 90px square with a 30px top margin and an
     * 18px right margin, pinned right.
     */
    private fun genCloseLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            LiveUIUtils.dp2px(30f),
            LiveUIUtils.dp2px(30f)
        ).apply {
            topMargin = LiveUIUtils.dp2px(10f)
            rightMargin = LiveUIUtils.dp2px(6f)
            gravity = Gravity.RIGHT
        }
    }

    /**
     * Tying all four edges to the parent makes the heart layer span the whole top container.
     */
    private fun layoutPraiseHeart(constraintSet: ConstraintSet) {
        constraintSet.apply {
            clear(R.id.liveshow_screen_heart_root)
            connect(R.id.liveshow_screen_heart_root, TOP, PARENT_ID, TOP)
            connect(R.id.liveshow_screen_heart_root, LEFT, PARENT_ID, LEFT)
            connect(R.id.liveshow_screen_heart_root, RIGHT, PARENT_ID, RIGHT)
            connect(R.id.liveshow_screen_heart_root, BOTTOM, PARENT_ID, BOTTOM)
        }
    }

    /**
     * The end view is tied to all four parent edges but set GONE in the set, so applying it hides
     * the view.
     */
    private fun layoutLiveEnd(constraintSet: ConstraintSet) {
        constraintSet.apply {
            clear(R.id.liveshow_cmp_live_end)
            connect(R.id.liveshow_cmp_live_end, TOP, PARENT_ID, TOP)
            connect(R.id.liveshow_cmp_live_end, LEFT, PARENT_ID, LEFT)
            connect(R.id.liveshow_cmp_live_end, RIGHT, PARENT_ID, RIGHT)
            connect(R.id.liveshow_cmp_live_end, BOTTOM, PARENT_ID, BOTTOM)
            setVisibility(R.id.liveshow_cmp_live_end, ConstraintSet.GONE)
        }
    }

    /**
     * Under immersion the top edge is pushed down by the status bar height; the view is also set
     * GONE in the set.
     */
    private fun layoutBookView(constraintSet: ConstraintSet) {
        constraintSet.apply {
            clear(R.id.liveshow_cmp_book_view)
            if (ImmersionUtils.canUseImmersion()) {
                val statusBarHeight = ImmersionUtils.getStatusBarHeight()
                connect(R.id.liveshow_cmp_book_view, TOP, PARENT_ID, TOP, statusBarHeight)
            } else {
                connect(R.id.liveshow_cmp_book_view, TOP, PARENT_ID, TOP)
            }
            connect(R.id.liveshow_cmp_book_view, LEFT, PARENT_ID, LEFT)
            connect(R.id.liveshow_cmp_book_view, RIGHT, PARENT_ID, RIGHT)
            connect(R.id.liveshow_cmp_book_view, BOTTOM, PARENT_ID, BOTTOM)
            setVisibility(R.id.liveshow_cmp_book_view, ConstraintSet.GONE)
        }
    }

    /**
     * A width and height of 0 mean match constraints, so the size comes from the connections or
     * the ratio.
     */
    private fun layoutVideoHolder(
        constraintSet: ConstraintSet,
        isVideoLand: Boolean,
        isFullTemplate: Boolean,
        isStarVertail: Boolean
    ) {
        constraintSet.apply {
            clear(R.id.liveshow_cmp_player)
            constrainWidth(R.id.liveshow_cmp_player, 0)
            constrainHeight(R.id.liveshow_cmp_player, 0)
            connect(R.id.liveshow_cmp_player, LEFT, PARENT_ID, LEFT)
            connect(R.id.liveshow_cmp_player, RIGHT, PARENT_ID, RIGHT)
            // Either full-template case fills the parent from top to bottom.
            if (isVideoLand && isFullTemplate) {
                // 横屏视频 & 全屏模板
                connect(R.id.liveshow_cmp_player, TOP, PARENT_ID, TOP)
                connect(R.id.liveshow_cmp_player, BOTTOM, PARENT_ID, BOTTOM)
            } else if (isStarVertail && isFullTemplate) {
                // 竖屏直播 & 全屏模板
                connect(R.id.liveshow_cmp_player, TOP, PARENT_ID, TOP)
                connect(R.id.liveshow_cmp_player, BOTTOM, PARENT_ID, BOTTOM)
            } else {
                // 其他情况：顶部下移，按16:9布局
                val marginTop = AbstractLayoutManager.playerStubTopMarginWithStatusBarHeight
                connect(R.id.liveshow_cmp_player, TOP, PARENT_ID, TOP, marginTop)
                setDimensionRatio(R.id.liveshow_cmp_player, "H,16:9")
            }
            // The player starts INVISIBLE in the set, and applyTo writes it to playerContainer
            // inside this method.
            setVisibility(R.id.liveshow_cmp_player, ConstraintSet.INVISIBLE)
            applyTo(playerContainer)
        }
    }

    /**
     * Does nothing when the store is missing.
     */
    private fun dispatch(action: Action) = manager.getStore<LiveState>()
        ?.dispatch(action)

    /**
     * Only edits the given set; nothing in this method applies it.
     */
    fun layoutBroadcastComponent(state: LiveState, constraintSet: ConstraintSet) {
        if (state.screen == Screen.HFull) {
            val confidenceBarVerticalMargin = LiveUIUtils.getDimens(
                SdkR.dimen.liveshow_topbar_margin_10dp
            ).toInt()
            constraintSet.apply {
                clear(SdkR.id.liveshow_broadcast)
                constrainHeight(
                    SdkR.id.liveshow_broadcast, LiveUIUtils.getDimens(SdkR.dimen.sdk_ds68).toInt()
                )
                val start = LiveUIUtils.getDimens(SdkR.dimen.sdk_ds120).toInt()
                connect(
                    SdkR.id.liveshow_broadcast, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, start
                )
                // Uses the longer screen side as the landscape width, so on a 1080×2340 screen the
                // right margin is 1170 and the broadcast view stays in the left half, 120dp-dimen
                // in from the left edge.
                val screenWidth =
                    max(LiveUIUtils.getScreenWidth(), LiveUIUtils.getScreenHeight())
                connect(
                    SdkR.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, screenWidth / 2
                )
                connect(
                    SdkR.id.liveshow_broadcast, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, confidenceBarVerticalMargin
                )
            }
        } else {
            //播报控件顶部约束在authorview下方
            val verticalMargin =
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_new_media_topbar_liveinfo_margin_top)
                    .toInt() - ((LiveUIUtils.getDimens(SdkR.dimen.sdk_ds68) - LiveUIUtils.getDimens(
                    SdkR.dimen.liveshow_topbar_liveinfo_height
                )) / 2f).toInt()
            // Example: with a liveinfo top margin of 20, a height of 68 and a liveinfo height of
            // 48, verticalMargin is 20 − (68 − 48) / 2 = 10.
            val confidenceBarVerticalMargin = LiveUIUtils.getDimens(
                SdkR.dimen.liveshow_topbar_margin_10dp
            ).toInt()
            constraintSet.apply {
                clear(SdkR.id.liveshow_broadcast)
                constrainHeight(
                    SdkR.id.liveshow_broadcast, LiveUIUtils.getDimens(SdkR.dimen.sdk_ds68).toInt()
                )
                // In portrait the 10dp dimen is used as both the left and right inset.
                connect(
                    SdkR.id.liveshow_broadcast, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, confidenceBarVerticalMargin
                )
                connect(
                    SdkR.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, confidenceBarVerticalMargin
                )
                // The top edge is anchored to the author view rather than the parent, so the view
                // follows wherever that view is laid out.
                connect(
                    SdkR.id.liveshow_broadcast, ConstraintSet.TOP, R.id.liveshow_top_bar_authorview,
                    ConstraintSet.BOTTOM, verticalMargin
                )
            }
        }
    }
}
