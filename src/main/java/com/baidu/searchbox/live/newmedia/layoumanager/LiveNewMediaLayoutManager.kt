/*
 * Builds the root view tree of a live room, splits it into background, player, UI background,
 * fixed, swipe, top and gift containers, and routes each component view into one of them by its
 * view id. After initManager inflates the layout and creates the swipe, gift, player and top
 * sub-managers, the class reacts to LiveState changes through subscribe, a single chain of action
 * checks that forwards each action to the sub-managers or adjusts visibility, margins and
 * ConstraintSet layouts itself. Several flags (screen, lock, hide-all, soft input, UI visibility,
 * landscape video) carry state between actions and decide how later actions are handled. A
 * left-swipe gesture listener moves the swipe and gift containers sideways and reports slide-in or
 * slide-out to the store; it is registered on Attach and removed on Detach.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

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
import com.baidu.searchbox.live.show.GiftPanelLayoutManager
import com.baidu.searchbox.live.show.LivePluginManagerMiddleware
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Acts both as the layout manager that owns the container views and as a subscriber of the
 * LiveState store, so most layout changes are driven by dispatched actions.
 */
class LiveNewMediaLayoutManager : AbsLayoutManager<LiveContainer>(), Subscriber<LiveState> {

    /**
     * The container fields are lateinit and assigned by findViewById in initManager; touching any
     * of them before initManager runs throws UninitializedPropertyAccessException.
     */
    private lateinit var bgContainer: FrameLayout
    private lateinit var playerContainer: ConstraintLayout
    private lateinit var uiBgContainer: FrameLayout
    private lateinit var fixedContainer: FrameLayout
    private lateinit var swipeContainer: ConstraintLayout
    /**
     * Holds the live end, praise heart and book view components, which addView sends here and
     * which layout and subscribe position with ConstraintSets cloned from this container.
     */
    lateinit var topContainer: ConstraintLayout
    private lateinit var giftContainer: ConstraintLayout

    private lateinit var itemRootContainer: ItemRootView
    private lateinit var swipeLayoutMgr: NewMediaSwipeLayoutManager
    private lateinit var giftLayoutMgr: GiftPanelLayoutManager
    private lateinit var playerLayoutMgr: LiveNewMediaPlayerLayoutManager
    lateinit var topLayoutManager: LiveNewMediaTopLayoutManager
    /**
     * Set from liveBean.isVideoLand on each ResSuccess and passed to the portrait restores and
     * pendant calls, so it reflects the last loaded room data until the next ResSuccess.
     */
    private var isLandscapeLive: Boolean = false
    /**
     * Set by LockModeSwitch and cleared on Detach; while true, setImmersiveMode hides the swipe
     * and fixed containers even when asked to show them.
     */
    private var isLock: Boolean = false
    /**
     * While true, ImmersiveModeSwitch actions are ignored, so setImmersiveMode(false) cannot make
     * the swipe container visible again after HideALLSwitch hid it.
     */
    private var isBarHideAll = false
    /**
     * Becomes true on OnInputMethodShow and false on OnInputMethodHide only when the state's
     * screen is not HFull, so a keyboard closed in landscape is still counted as shown; the VFull
     * orientation branch uses it to dispatch a hide.
     */
    private var isSoftInputShow = false

    /**
     * Mirrors the last setUiVisible call; setImmersiveMode consults it so leaving immersive mode
     * does not reveal containers that setUiVisible hid.
     */
    private var isUiVisible = true
    /**
     * Pixel margin used by move: a container within this distance of either edge counts as fully
     * slid in or fully slid out.
     */
    final val translationAllow = 10

    private lateinit var gestureListener: OnGestureListener
    /**
     * Updated only in the Orientation branch of subscribe; the gesture listener and the soft-input
     * branches read this field, while other branches read state.screen instead.
     */
    private var screen: Screen = Screen.VFull  //默认竖屏

    /**
     * Order matters here: the container is set before the layout is inflated into it, views are
     * found before the sub-managers are built with them, and the sub-managers exist before this
     * class subscribes, since subscribe forwards actions to them.
     */
    override fun initManager(componentManager: ComponentArchManager, context: Context) {
        super.initManager(componentManager, context)

        var middle = LivePluginManagerMiddleware()
        middle.manager = this
        // The store is force-unwrapped, so initManager needs the component manager to already hold
        // a LiveState store or it throws; the middleware is given this manager before being added.
        componentManager.getStore<LiveState>()!!.addMiddleware(middle)

        setContainer(LiveContainer(context))

        val layoutId = R.layout.liveshow_room_root_container

        // Inflating with container as root attaches the layout to it, which is why the lookups
        // below search container.
        val root = LayoutInflater.from(context).inflate(layoutId, container) as FrameLayout

        bgContainer = container.findViewById(R.id.liveshow_root_bg_container)
        playerContainer = container.findViewById(R.id.liveshow_root_player_container)
        uiBgContainer = container.findViewById(R.id.liveshow_root_top_ui_bg_container)
        fixedContainer = container.findViewById(R.id.liveshow_root_fixed_container)
        swipeContainer = container.findViewById(R.id.liveshow_root_swipe_container)
        topContainer = container.findViewById(R.id.liveshow_root_top_container)
        giftContainer = container.findViewById(R.id.liveshow_root_gift_container)

        itemRootContainer = container.findViewById(R.id.liveshow_root_item_container)

        // With an immersive status bar the fixed and swipe containers start below it;
        // setImmersiveMargin later rewrites these margins when the orientation changes.
        if (ImmersionUtils.canUseImmersion()) {
            //设置item的top 高度
            (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()
            (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()

        }

        // Each sub-manager gets its own container plus the component manager and this class, and
        // later receives the matching layout, orientation and input calls from subscribe.
        swipeLayoutMgr = NewMediaSwipeLayoutManager(swipeContainer, manager, this)
        giftLayoutMgr = GiftPanelLayoutManager(giftContainer, manager, this)
        playerLayoutMgr = LiveNewMediaPlayerLayoutManager(playerContainer, manager, this)

        topLayoutManager = LiveNewMediaTopLayoutManager(topContainer, manager, this)

        componentManager.getStore<LiveState>()?.subscribe(this)

        // Created once per initManager; the Attach branch registers and the Detach branch removes
        // this same instance, so the removal matches the registration.
        gestureListener = object : OnGestureListener.SimpleOnGestureListener() {
            override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {

                // Uses the screen field, so swipes are ignored only after an Orientation action
                // has switched it to HFull.
                if (screen is Screen.HFull) {
                    return
                }

                // Both containers get the same delX, keeping the swipe layer and gift panel
                // aligned while dragging.
                move(componentManager, swipeContainer, delX)
                move(componentManager, giftContainer, delX)
            }

            override fun onCloseEvent() {
                if (screen is Screen.HFull) {
                    return
                }

                // A close gesture outside HFull becomes a BackAction.Close on the store.
                componentManager.getStore<LiveState>()?.dispatch(LiveAction.BackAction.Close)
            }

        }

        itemRootContainer.setStore(componentManager.getStore<LiveState>())

        hideNoNeedView()
    }

    /*
     * 整体Fragment到各个子组件的RootView.delX跟随左滑手势滑动的距离。
     */
    private fun move(componentManager: ComponentArchManager, view: View, delX: Int) {
        // The offset is built from the view's own current translationX plus delX, so each
        // container moves by the same distance regardless of the order of the move calls.
        view.translationX = view.translationX + delX

        //如果swipeLayout移出全部显示区域
        if (view.translationX > LiveUtils.getDisplayWidth() - translationAllow) {
            // With a display width of 1080 px, translationX above 1070 dispatches
            // LeftSlidOutAction, below 10 dispatches LeftSlidInAction, and anything in between
            // dispatches nothing; since move runs once per container, one swipe step can dispatch
            // the same action twice.
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidOutAction)
        } else if (view.translationX < translationAllow) {  //如果swipeLayout全部显示到屏幕
            componentManager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction)
        }
    }

    /**
     * type is a component view id: known ids go to their dedicated containers and any other id
     * falls through to the swipe container, so new components land in the swipeable layer unless a
     * branch is added for them.
     */
    override fun addView(view: View, type: Int) {
        if (type == R.id.liveshow_top_bar_bg) {
            uiBgContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_live_background) {
            bgContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_live_end || type == R.id.liveshow_screen_heart_root || type == R.id.liveshow_cmp_book_view) {
            topContainer.addView(view)
        } else if (type == R.id.liveshow_cmp_close) {
            // The close button is the only view added with explicit layout params, taken from
            // genCloseLayoutParams.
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
     * Inflates the four components needed before room data arrives; their ids are ones addView
     * routes to the background, fixed and player containers, while the praise heart is inflated
     * later on ResSuccess.
     */
    override fun inflate() {
        inflateComponentView("live_background_component", R.id.liveshow_cmp_live_background)
        inflateComponentView("live_close_component", R.id.liveshow_cmp_close)
        inflateComponentView("player_bg_component", R.id.liveshow_cmp_player_bg)
        inflateComponentView("pre_player_component", R.id.liveshow_cmp_player)
    }

    /**
     * Clones the top container's current constraints, adds live end and book view constraints that
     * keep both GONE, applies them, then dispatches LayoutReady; clone must come before the edits
     * and applyTo after them, or the views are not changed.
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
     * Removes every view in the base class map from whatever ViewGroup currently holds it, so the
     * views can be given another parent without the already-has-a-parent error; a null map does
     * nothing.
     */
    fun detatch() {
        val viewMap = map
        if (viewMap != null) {
            for (entry in viewMap.entries) {
                val parent = entry.value.parent
                if (parent is ViewGroup) {
                    parent.removeView(entry.value)
                }
            }
        }
    }

    /**
     * Exactly one branch runs per state, chosen by the runtime type (or, for one
     * negative-one-screen action, equality) of state.action; actions matching no branch are
     * ignored.
     */
    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.LayoutAction.ImmersiveModeSwitch) {
            if (isBarHideAll) { //当隐藏所有模式下  不处理ImmersiveModeSwitch事件
                return
            }
            // Immersion hides the swipe and fixed containers only in HFull; an immersive switch in
            // portrait is handled like a tap that restores them.
            if ((state.action as LiveAction.LayoutAction.ImmersiveModeSwitch).isImmersive) {
                if (state.screen == Screen.HFull) {
                    setImmersiveMode(true)
                } else {
                    //沉浸时点击
                    setImmersiveMode(false)
                }
            } else {
                setImmersiveMode(false)
            }
        } else if (state.action is LiveBbarAction.HideALLSwitch) {
            // Hiding all only changes the swipe container; fixed and player containers keep their
            // visibility.
            isBarHideAll = (state.action as LiveBbarAction.HideALLSwitch).hideAll
            if (isBarHideAll) {
                swipeContainer.visibility = View.GONE
            } else {
                swipeContainer.visibility = View.VISIBLE
            }

        } else if (state.action is PopSchemeAction.LiveNegativeOneScreenActionHide || state.action == LiveNegativeOneScreenAction.LiveNegativeOneScreenActionHide) {
            // Leaving the negative-one screen snaps the swiped containers back to zero offset.
            slidInSwipeContainer()
        } else if (state.action is LiveAction.LayoutAction.LockModeSwitch) {
            isLock = (state.action as LiveAction.LayoutAction.LockModeSwitch).isLock
        } else if (state.action is LiveAction.CoreAction.ResSuccess) {
            // loading->content 页面显隐逻辑

            isLandscapeLive = state.liveBean?.isVideoLand == true

            // Status 20 or 2 hides the player, fixed and swipe containers and later selects the
            // live-end layout; status 4 keeps them visible and selects the book view layout; any
            // other or null status keeps them visible and adds neither layout.
            if (state.liveBean?.status == 20 || state.liveBean?.status == 2) {
                setUiVisible(View.GONE)
            } else {
                setUiVisible(View.VISIBLE)
            }

            // Margins here follow state.screen, not the screen field.
            setImmersiveMargin(state.screen)

            // Player components are laid out only when the state says the stream can play; top,
            // swipe and gift layouts run in every case.
            if(state.canPlayStream()) {
                playerLayoutMgr.layoutPlayerLayoutComponent(state)
            }

            topLayoutManager.layoutTopLayoutComponent(state)
            swipeLayoutMgr.layoutSwipeLayoutComponent(state)
            giftLayoutMgr.layoutGiftLayoutComponent(state)

            // Cloned after the sub-managers ran, so the set starts from the top container's
            // current constraints.
            val constraintSet = ConstraintSet()
            constraintSet.clone(topContainer)

            // The praise heart is inflated on every ResSuccess and constrained to all four parent
            // edges of the top container.
            inflateComponentView("praise_heart_component", R.id.liveshow_screen_heart_root)
            layoutPraiseHeart(constraintSet)

            when (state.liveBean?.status) {
                20,
                2 -> {
                    // layoutLiveEnd also marks the view GONE in the set, so this branch positions
                    // it without showing it.
                    layoutLiveEnd(constraintSet)
                }
                4 -> {
                    layoutBookView(constraintSet)
                }
            }
            constraintSet.applyTo(topContainer)
            // LayoutChanged is dispatched after applyTo, so the top container is already updated
            // when it goes out.
            dispatch(LiveAction.CoreAction.LayoutChanged())

        } else if (state.action is GoodsAction.ShowGoodsPop) {
            // 下发showgoodspop消息，处理显隐逻辑
            swipeLayoutMgr.operateGoodsPop(state.screen)
        } else if (state.action is LiveAction.Orientation) {
            //检测屏幕方向变化
            if (state.screen is Screen.HFull) {
                // Entering landscape first resets any left-swipe offset, because onLeftMove is
                // ignored in HFull and could not move the containers back later.
                slidInSwipeContainer()

                setImmersiveMargin(state.screen)

                swipeLayoutMgr.reverseToLandscape(state)
                playerLayoutMgr.reverseToLandscape(state)
                //触发playerContainer的requestLayout和invalidate
                playerContainer.requestLayout()
                playerContainer.invalidate()

                topLayoutManager.reverseToLandscape(state)

                // Until this line the field still holds the previous screen; from here the gesture
                // listener ignores swipes and the soft-input branches also forward to the player
                // manager.
                this.screen = Screen.HFull
                giftLayoutMgr.reverseToLandscape(state)
            } else if (state.screen is Screen.VFull) {
                setImmersiveMargin(state.screen)

                // The portrait restores receive isLandscapeLive as set by the last ResSuccess.
                swipeLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                playerLayoutMgr.reverseToPortrait(state, isLandscapeLive)
                //触发playerContainer的requestLayout和invalidate
                playerContainer.requestLayout()
                playerContainer.invalidate()

                topLayoutManager.reverseToPortrait(state, isLandscapeLive)
                giftLayoutMgr.reverseToPortrait(state, isLandscapeLive)

                // Returning to portrait always calls setImmersiveMode(false); the containers
                // reappear only if isUiVisible is true and isLock is false.
                setImmersiveMode(false)

                this.screen = Screen.VFull

                // A keyboard still counted as shown from landscape is reported hidden by
                // dispatching OnInputMethodHide, the action handled by the branch below.
                if(isSoftInputShow) {
                    dispatch(LiveAction.InputAction.OnInputMethodHide)
                }
            }
        } else if (state.action is LiveAction.PlayerAction.ToNormal || state.action is LiveAction.PlayerAction.ToHFull) {
            // no layout change for these player actions
        } else if (state.action is LiveAction.IM.Clicked) { //当弹幕按钮被点击
            // The chat list is set gone before both managers re-layout for the visibility given by
            // isShowingAfterClicked.
            swipeLayoutMgr.setChatListGone()

            swipeLayoutMgr.changeLayout((state.action as LiveAction.IM.Clicked).isShowingAfterClicked, state)
            playerLayoutMgr.changeLayout((state.action as LiveAction.IM.Clicked).isShowingAfterClicked, state)
        } else if (state.action is LiveAction.SpeedAction.OnPlaySpeedChange) {
            //播放器播放速度改变
            if ((state.action as LiveAction.SpeedAction.OnPlaySpeedChange).needShow) {
                // Portrait videos show the speed tip through the swipe manager, other videos
                // through the top manager; nothing is shown when needShow is false.
                if (state.liveBean?.isVideoPortrait == true)
                    swipeLayoutMgr.showMultiSpeedTip(state.screen, state, state.liveBean?.isPlaybackStatus == true)
                else {
                    topLayoutManager.showMultiSpeedTip(state.screen, state, state.liveBean?.isPlaybackStatus == true)
                }
            }
        } else if (state.action is LiveAction.SpeedAction.Clicked) {
            // Same split as the speed tip: the panel goes to the swipe manager for portrait video,
            // otherwise to the top manager.
            if (state.liveBean?.isVideoPortrait == true)
                swipeLayoutMgr.showMultiSpeedPanel(state.screen, state, state.liveBean?.isPlaybackStatus == true)
            else {
                topLayoutManager.showMultiSpeedPanel(state.screen, state, state.liveBean?.isPlaybackStatus == true)
            }
        } else if (state.action is LiveAction.CoreAction.Attach) {
            //当lifecycle中Attach触发后，注册左滑手势监听
            val gestureService: GestureService? = manager.getService(GestureService::class.java)
            // If no GestureService is found, no listener is registered and left swipes are not
            // handled.
            gestureService?.addGestureListener(gestureListener)

            slidInSwipeContainer()
            // setUiVisible(GONE) also hides the player container, so the next line must run after
            // it to keep the player visible while the other containers stay hidden.
            setUiVisible(View.GONE)
            playerContainer.visibility = View.VISIBLE
            hideNoNeedView()
        } else if (state.action is LiveAction.ItemSelectedAction) {
            // Selecting the item shows only the fixed container; swipe and player visibility are
            // left unchanged.
            fixedContainer.visibility = View.VISIBLE
        } else if (state.action is LiveAction.CoreAction.Detach) {
            // Detach undoes Attach: sub-managers detach, the UI hides, the listener is removed,
            // offsets reset, the lock clears, and detatch pulls every mapped component view from
            // its parent.
            swipeLayoutMgr.detach(state)
            playerLayoutMgr.detach(state)
            setUiVisible(View.GONE)
            //当lifecycle中Detach触发后，解注册左滑手势监听
            val gestureService: GestureService? = manager.getService(GestureService::class.java)
            gestureService?.removeRegisterListener(gestureListener)
            slidInSwipeContainer()
            isLock = false
            detatch()
        } else if (state.action is LiveAction.IMAction.IMPushLiveClose) {
            // Only hides the containers; in this class they become visible again only through
            // setUiVisible(VISIBLE) on a later ResSuccess.
            setUiVisible(View.GONE)

        } else if (state.action is LiveAction.InputAction.OnInputMethodShow) {
            // Swipe and gift managers always get the keyboard event; the player manager gets it
            // only when the screen field is HFull.
            swipeLayoutMgr.softInputShow(state)
            giftLayoutMgr.softInputShow(state)
            if(screen == Screen.HFull) { //全屏时候需要处理
                playerLayoutMgr.softInputShow(state)
            }
            isSoftInputShow = true
        } else if (state.action is LiveAction.InputAction.OnInputMethodHide) {
            swipeLayoutMgr.softInputHide(state)
            giftLayoutMgr.softInputHide(state)
            if(screen == Screen.HFull) { //全屏时候需要处理
                playerLayoutMgr.softInputHide(state)
            }
            // The flag is cleared only outside HFull, so a hide received in landscape leaves it
            // true for the portrait switch to act on.
            if(state.screen != Screen.HFull) { //竖屏时候关闭键盘
                isSoftInputShow = false
            }
        } else if (state.action is LiveAction.InputAction.OnInputEditHeightChanged) {
            swipeLayoutMgr.softInputHeightChanged(state)
            if(screen == Screen.HFull) { //全屏时候需要处理
                playerLayoutMgr.softInputHeightChanged(state)
            }
        } else if (state.action is LiveAction.BottomBarAction.BottomBarRefresh) {
            swipeLayoutMgr.bottomBarRefresh(state)
        } else if (state.action is LiveAction.PlayerAction.RefreshBarDefinitionItemView) {
            // A definition item refresh goes through the same swipe-manager call as a bottom bar
            // refresh.
            swipeLayoutMgr.bottomBarRefresh(state)
        } else if (state.action is LiveAction.PendantAction.PendantRefresh) {
            // Pendant, preview, shopping and goods-card actions below are all forwarded to the
            // swipe manager with their fields unpacked from the action.
            swipeLayoutMgr.pendantRefresh(state, isLandscapeLive, (state.action as LiveAction.PendantAction.PendantRefresh).reload, (state.action as LiveAction.PendantAction.PendantRefresh).selectPriority)
        } else if (state.action is LiveAction.AllPendantHide) {
            swipeLayoutMgr.allPendantTipHide(state, (state.action as LiveAction.AllPendantHide).isAllHide, (state.action as LiveAction.AllPendantHide).pendantType)
        } else if (state.action is LiveAction.PreviewTipHide) {
            swipeLayoutMgr.previewTipHide(state)
        } else if (state.action is LiveAction.PreviewTipShow) {
            swipeLayoutMgr.previewTipShow(state)
        } else if (state.action is LiveAction.ShoppingTipHide) {
            swipeLayoutMgr.shoppingTipHide(state)
        } else if (state.action is LiveAction.ShoppingTipShow) {
            swipeLayoutMgr.shoppingTipShow(state)
        } else if (state.action is LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow) {
            swipeLayoutMgr.pendantRefreshOnGoodsShowChange(state, isLandscapeLive, (state.action as LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow).isShow, (state.action as LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow).isSmallCard)
        } else if (state.action is LiveAction.GoodsCardSection.AuctionIsShow) {
            swipeLayoutMgr.isAuctionShowing(state, (state.action as LiveAction.GoodsCardSection.AuctionIsShow).isShow, (state.action as LiveAction.GoodsCardSection.AuctionIsShow).isSmallCard)
        } else if (state.action is LiveAction.GoodsCardSection.ShowSectionPanelDone) {
            swipeLayoutMgr.isSectionPanelShow(state, (state.action as LiveAction.GoodsCardSection.ShowSectionPanelDone).isShow)
        } else if (state.action is LiveAction.PrePlayerAction.LayoutPlayerAction) {
            // Player placement starts from a clone of the player container; layoutVideoHolder
            // applies the set itself, so nothing is applied here.
            val layoutPlayerAction = state.action as LiveAction.PrePlayerAction.LayoutPlayerAction
            val constraintSet = ConstraintSet()
            constraintSet.clone(playerContainer)
            layoutVideoHolder(constraintSet, layoutPlayerAction.videoLand, layoutPlayerAction.fullTemplate, layoutPlayerAction.starVertical)
        } else if (state.action is LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow) {
            swipeLayoutMgr.isGoodsPlayBackEntranceShowing(state, (state.action as LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow).isShow)
        } else if (state.action is PopCardAction.PopCardAnimationShow) {
            (state.action as PopCardAction.PopCardAnimationShow).run {
                // Inside run, isStart, duration, startValue and endValue refer to the action's own
                // properties.
                swipeLayoutMgr.popCardAnimation(state, isStart, duration, startValue, endValue)
            }
        }
    }

    /**
     * Hides or shows the player, fixed and swipe containers together and records the result; only
     * View.VISIBLE counts as visible, so INVISIBLE and GONE both clear isUiVisible.
     */
    private fun setUiVisible(visibility: Int) {
        playerContainer.visibility = visibility
        fixedContainer.visibility = visibility
        swipeContainer.visibility = visibility
        isUiVisible = visibility == View.VISIBLE
    }


    /**
     * When neither immersive nor locked but isUiVisible is false, nothing changes, so hidden
     * containers stay hidden.
     */
    private fun setImmersiveMode(isImmersive: Boolean) {
        //沉浸式时隐藏左滑UI
        if (isImmersive || isLock) {
            swipeContainer.visibility = View.GONE
            fixedContainer.visibility = View.GONE
        } else if (isUiVisible) { //只有当UI显示的时候，才显示UI
            swipeContainer.visibility = View.VISIBLE
            fixedContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Resets both dragged containers to zero offset and reports a slide-in, the same action move
     * dispatches when an offset drops under translationAllow.
     */
    private fun slidInSwipeContainer() {
        swipeContainer.translationX = 0f
        giftContainer.translationX = 0f
        manager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction)
    }

    /**
     * In HFull the status bar height becomes the left and right margins with no top margin, and in
     * VFull the top margin with no side margins; without immersion, or for any other screen,
     * margins stay as they are.
     */
    private fun setImmersiveMargin(screen: Screen) {

        if (screen is Screen.HFull) {
            if (ImmersionUtils.canUseImmersion()) {
                //设置item的top 高度
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ImmersionUtils.getStatusBarHeight()
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ImmersionUtils.getStatusBarHeight()

                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ImmersionUtils.getStatusBarHeight()

            }
        } else if (screen is Screen.VFull) {
            if (ImmersionUtils.canUseImmersion()) {
                //设置item的top 高度
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (fixedContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0

                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0

            }
        }

    }

    /**
     * On a display with density 3 the close button is 90 by 90 px, 30 px from the top and 18 px
     * from the right edge.
     */
    private fun genCloseLayoutParams(): ViewGroup.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(LiveUIUtils.dp2px(30f), LiveUIUtils.dp2px(30f))
        layoutParams.topMargin = LiveUIUtils.dp2px(10f)
        layoutParams.rightMargin = LiveUIUtils.dp2px(6f)
        layoutParams.gravity = Gravity.RIGHT
        return layoutParams
    }

    /**
     * Clears old constraints and pins the heart root to all four parent edges; no size is set
     * here.
     */
    private fun layoutPraiseHeart(set: ConstraintSet) {
        set.clear(R.id.liveshow_screen_heart_root)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_screen_heart_root, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Pins the live-end view to every parent edge and marks it GONE in the set, so positioning it
     * does not show it.
     */
    private fun layoutLiveEnd(set: ConstraintSet) {
        //布局：直播间结束
        set.clear(R.id.liveshow_cmp_live_end)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_live_end, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        set.setVisibility(R.id.liveshow_cmp_live_end, View.GONE)

    }

    /**
     * Width and height are MATCH_CONSTRAINT, so the left and right connections fix the width, and
     * either the top and bottom connections or the ratio fix the height.
     */
    private fun layoutVideoHolder(set: ConstraintSet, isVideoLand: Boolean, isFullTemplate: Boolean, isStarVertical: Boolean) {
        set.clear(R.id.liveshow_cmp_player)
        set.constrainWidth(R.id.liveshow_cmp_player, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.liveshow_cmp_player, ConstraintSet.MATCH_CONSTRAINT)
        set.connect(R.id.liveshow_cmp_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

        //播放器只在下列场景全屏展示，其他情况一样呈16:9展示:(1)横屏直播&&全屏模版（2）明星横屏直播间&&全屏模版
        //布局顺序保持：横屏直播全屏/明显横屏全屏/其他（16:9）
        if (isVideoLand && isFullTemplate) {
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else if (isStarVertical && isFullTemplate) {
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            //播放器静态位置：16：9（不明确高度，默认top为空间TopBar的高度， 根据宽比例自适应）
            val top = LiveNewMediaHeightParams.playerStubTopMarginWithStatusBarHeight
            set.connect(R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
            // H,16:9 derives height from width: a 1080 px wide player gets 1080 × 9 / 16 = 607.5
            // px, placed below the top margin.
            set.setDimensionRatio(R.id.liveshow_cmp_player, "H,16:9")
        }
        // Marked INVISIBLE in the set, so this layout positions the player without showing it.
        set.setVisibility(R.id.liveshow_cmp_player, View.INVISIBLE)
        set.applyTo(playerContainer)
    }

    /**
     * Same pattern as layoutLiveEnd, except that the top edge is offset by the status bar height
     * when immersion is in use.
     */
    private fun layoutBookView(set: ConstraintSet) {
        //布局：预约成功
        set.clear(R.id.liveshow_cmp_book_view)
        //一直约的title需要根据沉浸式状态栏的高度动态调整top值
        if(ImmersionUtils.canUseImmersion()) {
            val top = ImmersionUtils.getStatusBarHeight()
            set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
        } else {
            set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_book_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.setVisibility(R.id.liveshow_cmp_book_view, View.GONE)
    }

    /**
     * If the store is absent the action is dropped without error.
     */
    private fun dispatch(action: Action) {
        manager.getStore<LiveState>()?.dispatch(action)
    }

    private fun hideNoNeedView() {
    }


    /**
     * Unlike the private layout helpers, this is public and edits the caller's set without
     * applying it; in both orientations the broadcast view gets height sdk_ds68.
     */
    fun layoutBroadcastComponent(state: LiveState, set: ConstraintSet) {
        if(state.screen == Screen.HFull) {
            val top = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
            set.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast)
            set.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.sdk_ds68).toInt())
            val margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.sdk_ds120).toInt()
            set.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, margin)
            // The right margin is half the longer screen side, e.g. 2340 by 1080 gives 1170,
            // keeping the broadcast in the left part of the landscape screen.
            val includeClear = Math.max(LiveUIUtils.getScreenWidth(), LiveUIUtils.getScreenHeight()) / 2
            set.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, includeClear)
            set.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
        } else {
            // Moves the top margin up by half the height gap between sdk_ds68 and the live info
            // height: with a margin of 20 and heights 68 and 60, top = 20 - 4 = 16; toInt
            // truncates, so an odd gap loses half a pixel.
            val top = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_new_media_topbar_liveinfo_margin_top).toInt() -
                ( (LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.sdk_ds68) - LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_height)) / 2.0f).toInt()
            val margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
            set.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast)
            set.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.sdk_ds68).toInt())
            set.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, margin)
            set.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)
            // In portrait the top is tied to the bottom of the viewer number view instead of the
            // parent.
            set.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.TOP, R.id.liveshow_new_media_top_bar_viewer_number, ConstraintSet.BOTTOM, top)
        }
    }

}
