/*
 * Builds the shopping live room's bottom bar: a horizontal LinearLayout pinned to the bottom of
 * the swipe ConstraintLayout, holding bar items that are inflated by component name and registered
 * with a BottomBarManager. layoutBottomBarComponent is the entry point. It adds the container,
 * sets and applies its constraints, inflates the items once, applies the portrait item layout and
 * fades the bar in. The orientation methods and bottomBarRefresh pass the state to the manager
 * again, reset the input box layout and reconnect the container's margins. In portrait, once the
 * input box is laid out, its width is dispatched as RefreshBackToLiveWidth, which
 * ShoppingGoodsBackToLiveLayoutManager uses as its own width.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.BottomBarManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * componentManager is kept as a property so the input box's global layout listener can reach the
 * LiveState store and dispatch the width action.
 */
class ShoppingBottomBarLayoutManager(swipeLayout: ConstraintLayout, val componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * BottomBar Item View 定义
     */
    private var inputBox: View? = null
    /**
     * Each item field is null when inflation threw or the inflated view is not a BaseBarItemView;
     * inputBox is filled through the same helper, so the same rule applies to it.
     */
    private var barrage: BaseBarItemView? = null
    private var speed: BaseBarItemView? = null
    private var share: BaseBarItemView? = null
    private var askAnswer: BaseBarItemView? = null
    private var star: BaseBarItemView? = null
    private var shrink: BaseBarItemView? = null
    private var settings: BaseBarItemView? = null
    private var report: BaseBarItemView? = null
    private var hideAll: BaseBarItemView? = null
    /**
     * 子项是否已完成 inflate 的标志位
     */
    private var hasInflatedSubItmes: Boolean = false

    /**
     * 输入框当前是否为竖屏布局
     */
    private var inputBoxPortrait: Boolean = true

    private var more: BaseBarItemView? = null
    private var voice: BaseBarItemView? = null
    private var gift: BaseBarItemView? = null

    private var shop: BaseBarItemView? = null

    private var definition: BaseBarItemView? = null
    private var definitionText: BaseBarItemView? = null

    /**
     * Assigned from getConstraintSet() at the start of every layoutBottomBarComponent call; the
     * orientation methods use constraintSet instead.
     */
    private lateinit var swipeLayoutSet: ConstraintSet
    /**
     * Created on first access. Its id liveshow_bottom_bar is the target of every constraint here
     * and the anchor for the goods back-to-live view. The 66dp height matches the constrainHeight
     * call in layoutBottomBarContainerComponent, and clipChildren false lets items draw outside
     * the bar's bounds.
     */
    private val bottomBarLayoutContainer: LinearLayout by lazy{
        LinearLayout(context).let {
            it.id = R.id.liveshow_bottom_bar
            it.orientation = LinearLayout.HORIZONTAL
            it.setVerticalGravity(Gravity.CENTER_VERTICAL)
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LiveUIUtils.dp2px(66F))
            it.clipChildren = false
            it
        }
    }

    private val itemViewList = ArrayList<BaseBarItemView>()
    /**
     * Every item that wrapBaseBarItem inflates successfully is appended here, in the order
     * inflaseAllSubViews requests them.
     */
    private val itemViewListLoad = ArrayList<BaseBarItemView>()

    /**
     * Bound to the container and created lazily, at the first registerBottomBar call during
     * inflation.
     */
    private val bottomBarManager: BottomBarManager by lazy {
        BottomBarManager(bottomBarLayoutContainer)
    }

    /**
     * Order matters here: the container is constrained and applied before its items are inflated.
     * hasInflatedSubItmes only becomes true at the end of inflaseAllSubViews, so later calls
     * reapply the constraints and the portrait layout without adding the container or inflating
     * again.
     */
    fun layoutBottomBarComponent(state: LiveState) {
        swipeLayoutSet = getConstraintSet()

        // addView 其执行只需要执行一次
        if (!hasInflatedSubItmes) {
            this.addView(bottomBarLayoutContainer)
        }
        layoutBottomBarContainerComponent(swipeLayoutSet, state)
        applyConstraintSet(swipeLayoutSet)

        // This always ends with the portrait item layout, even when state.screen is HFull;
        // bottomBarRefresh or reverseToLandscape switches it afterwards.
        layoutAllSubViews(state)
        //底部部分区域淡入
        LiveBarUniversalAnimator.crossFadeShow(bottomBarLayoutContainer)
    }

    /**
     * Only Screen.HFull gets the landscape items; every other screen value gets portrait. Unlike
     * the reverse methods, this leaves the container's constraints untouched.
     */
    fun bottomBarRefresh(state: LiveState){
        when(state.screen){
            Screen.HFull -> setItemsToLandscape(state)
            else ->setItemsTpPortrait(state)
        }
    }

    /**
     * Left margin is 0 when the sale service is open and the 10dp top bar dimen otherwise. A null
     * liveBean fails the == true test and takes the 10dp branch. This is the same rule
     * layoutBottomBarContainerComponent uses.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        setItemsTpPortrait(state)

        val margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_items_margin_right).toInt()
        var bottomBrMargin : Int
        val setContent = constraintSet
        if (state.liveBean?.isSaleServiceOpen() == true){
            bottomBrMargin = 0
            setContent.connect(R.id.liveshow_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, bottomBrMargin)
        }else{
            bottomBrMargin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
            setContent.connect(R.id.liveshow_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, bottomBrMargin)
        }
        setContent.connect(R.id.liveshow_bottom_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)
        setContent.connect(R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * In landscape the left margin is a fixed 19dp whether or not the sale service is open; the
     * right margin uses the same items dimen as portrait.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        setItemsToLandscape(state)
        val margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_items_margin_right).toInt()
        val setContent = constraintSet
        setContent.connect(R.id.liveshow_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 19f))
        setContent.connect(R.id.liveshow_bottom_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)
        setContent.connect(R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * addSubViewItemsToContainer applies the landscape input box layout, which registers no width
     * listener, so this second call is the one that decides the final layout.
     */
    private fun setItemsTpPortrait(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(true)
    }

    /**
     * addSubViewItemsToContainer already applies the landscape layout, and the landscape call
     * that follows applies it again.
     */
    private fun setItemsToLandscape(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(false)
    }

    /**
     * The width is WRAP_CONTENT with weight 1, so the input box takes whatever horizontal space
     * the other items leave in the container. inputBoxPortrait is recorded first so a listener
     * still pending from an earlier portrait call sees the latest orientation.
     */
    private fun setInputBoxLayout(portrait: Boolean) {
        inputBoxPortrait = portrait
        inputBox?.apply {
            val lo = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_items_wh).toInt()).apply {
                weight = 1F
                if (portrait) {
                    rightMargin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_inputbox_right_vertical_margin).toInt()
                } else {
                    rightMargin = LiveUIUtils.dp2px(15F)
                }
                gravity = Gravity.CENTER_VERTICAL
            }
            setBackgroundResource(R.drawable.liveshow_bottom_inputview_bg)
            layoutParams = lo

            // 仅竖屏下，布局完成后把输入框宽度同步给回到直播组件
            if (portrait) {
                val observer = viewTreeObserver
                // A listener is added on every portrait call and removes itself after its first
                // global layout. By then view.width holds the measured width, for example 540,
                // which the goods view then adopts as its portrait width.
                observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        inputBox?.let { view ->
                            if (inputBoxPortrait) {
                                componentManager.getStore<LiveState>()?.dispatch(LiveAction.GoodsCardSection.RefreshBackToLiveWidth(view.width))
                            }
                            // A fresh observer is fetched from the view because the one captured
                            // at registration may no longer be alive when removal happens.
                            val observer = view.viewTreeObserver
                            observer.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }

        }
    }

    /**
     * 执行inflate
     */
    private fun inflaseAllSubViews() {
        // 动态注入 bottom_bar_intputmessage_component
        inputBox = wrapBaseBarItem("bottom_bar_intputmessage_component",R.id.liveshow_bottom_bar_inputbox)
        // 动态注入 bottom_bar_danmuku_component
        barrage = wrapBaseBarItem("bottom_bar_danmuku_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_danmuku)
        // 动态注入 bottom_bar_speed_component
        speed = wrapBaseBarItem("bottom_bar_speed_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_speed)
        // 动态注入 bottom_bar_share_component
        share = wrapBaseBarItem("bottom_bar_share_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_share)
        // 动态注入 bottom_bar_ask_answer_component
        askAnswer = wrapBaseBarItem("bottom_bar_ask_answer_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_ask_answer)
        // 动态注入 bottom_bar_star_component
        star = wrapBaseBarItem("bottom_bar_star_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_star)
        // 动态注入 bottom_bar_shrink_component
        shrink = wrapBaseBarItem("bottom_bar_shrink_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_shrink)
        // 动态注入 bottom_bar_settings_component
        settings = wrapBaseBarItem("bottom_bar_settings_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_settings)
        // 动态注入 bottom_bar_report_component
        report = wrapBaseBarItem("bottom_bar_report_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_report)
        // 动态注入 bottom_bar_hide_all_component
        hideAll = wrapBaseBarItem("bottom_bar_hide_all_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_hide_all)

        // 动态注入 bottom_bar_more_component
        more = wrapBaseBarItem("bottom_bar_more_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_more)
        // 动态注入 bottom_bar_voice_component
        voice = wrapBaseBarItem("bottom_bar_voice_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_voice)
        // 动态注入 bottom_bar_gift_component_new
        gift = wrapBaseBarItem("bottom_bar_gift_component_new",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_gift)

        //订单
        shop = wrapBaseBarItem("shopping_bottom_bar_shop_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_shop)



        // 动态注入 bottom_bar_definition_component
        definition = wrapBaseBarItem("bottom_bar_definition_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_definition)
        // 动态注入 bottom_bar_definition_text_component
        definitionText = wrapBaseBarItem("bottom_bar_definition_text_component",com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_definition_text)
        // Set even when some items failed to inflate, so failed items are not retried on later
        // layouts.
        hasInflatedSubItmes = true
    }

    /**
     * Exceptions from inflation are printed and turned into null, and a view of another type
     * becomes null through the safe cast. Only non-null items are registered and recorded. The
     * cast to IBottomPriorityBar is unchecked and sits outside the try, so every item must also
     * implement that interface.
     */
    private fun wrapBaseBarItem(componentName:String,viewId:Int):BaseBarItemView?{
        val view : BaseBarItemView? = try {
            inflateView(componentName, viewId) as? BaseBarItemView
        }catch (e:Exception){
            e.printStackTrace()
            null
        }?.also {view->
            bottomBarManager.registerBottomBar(view as IBottomPriorityBar)
            itemViewListLoad.add(view)
        }
        return view
    }

    /**
     * 子项只 inflate 一次，之后按竖屏布局
     */
    private fun layoutAllSubViews(state: LiveState) {
        if (!hasInflatedSubItmes) {
            inflaseAllSubViews()
        }

        setItemsTpPortrait(state)
    }

    /**
     * Hands the state to BottomBarManager, which holds every registered item, after resetting the
     * input box to the landscape layout.
     */
    private fun addSubViewItemsToContainer(state: LiveState) {
        itemViewList.clear()
        setInputBoxLayout(false)
        // The manager receives the state for every registered item; itemViewList is cleared just
        // before and is not filled here.
        bottomBarManager.notifyBottomChanged(state)
    }

    /**
     * 设置底部栏容器在根容器中的约束
     */
    private fun layoutBottomBarContainerComponent(swipeLayoutSet: ConstraintSet, state: LiveState) {
        // clear drops every earlier constraint on the bar before height 66dp, MATCH_PARENT width
        // and the margins are set. With the sale service open the left margin is 0; otherwise,
        // including when liveBean is null, it is the 10dp dimen.
        var margin : Int
        var bottomBrMargin : Int
        margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_items_margin_right).toInt()
        swipeLayoutSet.clear(R.id.liveshow_bottom_bar)
        swipeLayoutSet.constrainHeight(R.id.liveshow_bottom_bar, LiveUIUtils.dp2px(66F))
        swipeLayoutSet.constrainWidth(R.id.liveshow_bottom_bar, ConstraintLayout.LayoutParams.MATCH_PARENT)
        if (state.liveBean?.isSaleServiceOpen() == true){
            bottomBrMargin = 0
            swipeLayoutSet.connect(R.id.liveshow_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, bottomBrMargin)
        }else{
            bottomBrMargin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
            swipeLayoutSet.connect(R.id.liveshow_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, bottomBrMargin)
        }
        swipeLayoutSet.connect(R.id.liveshow_bottom_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)
        swipeLayoutSet.connect(R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Cancels the cross-fade started in layoutBottomBarComponent so it does not keep running on
     * the container.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(bottomBarLayoutContainer)
    }

}
