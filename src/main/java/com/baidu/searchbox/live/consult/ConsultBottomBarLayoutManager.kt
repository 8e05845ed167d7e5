/*
 * Builds a horizontal bottom bar inside the swipe ConstraintLayout and keeps its items in step
 * with the live screen orientation. layoutBottomBarComponent adds the container once, pins it to
 * the parent's bottom edge, inflates each bar item by component name on first use and fades the
 * bar in. Every inflated item is registered with one BottomBarManager, which is handed the current
 * LiveState on each refresh. Portrait and landscape paths differ only in the input box's right
 * margin and in whether its width is later sent to the store.
 */
package com.baidu.searchbox.live.consult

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
import com.baidu.searchbox.live.sdk.R as SdkR
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.BottomBarManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.widget.LiveContainer

class ConsultBottomBarLayoutManager(swipeLayout: ConstraintLayout,
                                    val componentManager: ComponentArchManager,
                                    liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * The id matches the one constrained in layoutBottomBarContainerComponent, so the constraint
     * set applies to this view, and its 56dp height equals the constrained height.
     */
    private val bottomBarLayoutContainer: LinearLayout by lazy {
        LinearLayout(context).apply {
            id = R.id.liveshow_bottom_bar
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.BOTTOM
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LiveUIUtils.dp2px(56f))
            //设置子类超出范围进行绘制
            clipChildren = false
        }
    }

    private var itemViewList = ArrayList<BaseBarItemView>()
    /**
     * Collects, in inflation order, each item that inflated and was registered with
     * bottomBarManager.
     */
    private var itemViewListLoad = ArrayList<BaseBarItemView>()

    private val bottomBarManager by lazy {
        BottomBarManager(
            bottomBarLayoutContainer
        )
    }

    /**
     * Also gates addView in layoutBottomBarComponent, so the container is added to the layout only
     * on the first call.
     */
    private var hasInflatedSubItmes = false

    /**
     * 输入框当前是否为竖屏布局
     */
    private var inputBoxPortrait: Boolean = true

    /**
     * Reassigned on every layoutBottomBarComponent call; methods that read it are only reached
     * from there.
     */
    private lateinit var swipeLayoutSet: ConstraintSet

    private var backToLive: BaseBarItemView? = null
    private var consult: BaseBarItemView? = null
    private var inputBox: View? = null
    private var barrage: BaseBarItemView? = null
    private var speed: BaseBarItemView? = null
    private var share: BaseBarItemView? = null
    private var star: BaseBarItemView? = null
    private var shop: BaseBarItemView? = null
    private var shrink: BaseBarItemView? = null
    private var settings: BaseBarItemView? = null
    private var report: BaseBarItemView? = null
    private var hideAll: BaseBarItemView? = null
    private var more: BaseBarItemView? = null
    private var gift: BaseBarItemView? = null
    private var definition: BaseBarItemView? = null
    private var definitionText: BaseBarItemView? = null
    private var carService: BaseBarItemView? = null

    /**
     * The container is added before the constraint set is applied so the set finds a child with
     * the bar id. The items are inflated after the bar is placed, and the cross-fade runs last.
     */
    fun layoutBottomBarComponent(state: LiveState) {
        swipeLayoutSet = constraintSet
        if (!hasInflatedSubItmes) {
            addView(bottomBarLayoutContainer)
        }

        layoutBottomBarContainerComponent(swipeLayoutSet)
        applyConstraintSet(swipeLayoutSet)
        layoutAllSubViews(state)
        LiveBarUniversalAnimator.crossFadeShow(bottomBarLayoutContainer)
    }

    fun bottomBarRefresh(state: LiveState) {
        // Only Screen.HFull selects the landscape layout; every other screen value gets the
        // portrait layout.
        if (state.screen == Screen.HFull) {
            setItemsToLandscape(state)
        } else {
            setItemsTpPortrait(state)
        }
    }

    /**
     * The base class handles its own orientation work first, then the bar items are redone for
     * portrait.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        setItemsTpPortrait(state)
    }

    /**
     * Same order as reverseToPortrait, ending with the landscape input-box layout.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        setItemsToLandscape(state)
    }

    private fun setItemsTpPortrait(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(true)
    }

    private fun setItemsToLandscape(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(false)
    }

    /**
     * The box's height is set to the bar item size, and weight 1 makes it take the row's leftover
     * width. The right margin is the only value that depends on orientation.
     */
    private fun setInputBoxLayout(isVertical: Boolean) {
        inputBoxPortrait = isVertical
        inputBox?.let {
            val borderWidth = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_wh).toInt()
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    borderWidth).apply {
                weight = 1.0f
                if (isVertical) {
                    rightMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_vertical_margin).toInt()
                } else {
                    rightMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_horizontal_margin).toInt()
                }
                gravity = Gravity.CENTER_VERTICAL
            }
            it.setBackgroundResource(R.drawable.liveshow_bottom_inputview_bg)
            it.layoutParams = layoutParams

            // Reports the measured width once, after the next layout pass, if the box is still in
            // portrait then. Each portrait call registers a new listener, and each removes itself
            // when it first fires.
            if (isVertical) {
                val observer = it.viewTreeObserver
                observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // 获取到宽度后实现自己的逻辑
                        inputBox?.let {
                            if (inputBoxPortrait) {
                                // If the store is null nothing is dispatched, but the listener is
                                // still removed below.
                                componentManager.getStore<LiveState>()
                                    ?.dispatch(LiveAction.GoodsCardSection.RefreshBackToLiveWidth(it.width))
                            }
                            // 记得移除监听器以避免重复调用
                            val observer = it.viewTreeObserver
                            observer.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        }

    }

    /**
     * Each item inflates on its own, so one failure leaves only that field null. The flag is set
     * even when some items fail, and failed items are not retried.
     */
    private fun inflaseAllSubViews() {
        backToLive = wrapBaseBarItem("bottom_bar_back_to_live", R.id.liveshow_bottom_bar_back_to_live)
        consult = wrapBaseBarItem("bottom_bar_consult_component", R.id.liveshow_bottom_bar_consult)
        inputBox = wrapBaseBarItem("bottom_bar_intputmessage_component", R.id.liveshow_bottom_bar_inputbox)
        barrage = wrapBaseBarItem("bottom_bar_danmuku_component", SdkR.id.liveshow_bottom_bar_danmuku)
        speed = wrapBaseBarItem("bottom_bar_speed_component", SdkR.id.liveshow_bottom_bar_speed)
        share = wrapBaseBarItem("bottom_bar_share_component", SdkR.id.liveshow_bottom_bar_share)
        star = wrapBaseBarItem("bottom_bar_star_component", SdkR.id.liveshow_bottom_bar_star)
        shop = wrapBaseBarItem("bottom_bar_shop_component_new", SdkR.id.liveshow_bottom_bar_shop)
        shrink = wrapBaseBarItem("bottom_bar_shrink_component", SdkR.id.liveshow_bottom_bar_shrink)
        settings = wrapBaseBarItem("bottom_bar_settings_component", SdkR.id.liveshow_bottom_bar_settings)
        report = wrapBaseBarItem("bottom_bar_report_component", SdkR.id.liveshow_bottom_bar_report)
        hideAll = wrapBaseBarItem("bottom_bar_hide_all_component", SdkR.id.liveshow_bottom_bar_hide_all)
        more = wrapBaseBarItem("bottom_bar_more_component", SdkR.id.liveshow_bottom_bar_more)
        gift = wrapBaseBarItem("bottom_bar_gift_component_new", SdkR.id.liveshow_bottom_bar_gift)
        definition = wrapBaseBarItem("bottom_bar_definition_component", SdkR.id.liveshow_bottom_bar_definition)
        definitionText = wrapBaseBarItem("bottom_bar_definition_text_component", SdkR.id.liveshow_bottom_bar_definition_text)
        carService = wrapBaseBarItem("bottom_bar_car_service_component", R.id.liveshow_bottom_bar_car_service)
        hasInflatedSubItmes = true
    }

    /**
     * Returns null when inflation throws or the view is not a BaseBarItemView; only non-null items
     * are registered and recorded.
     */
    private fun wrapBaseBarItem(componentName: String, viewId: Int): BaseBarItemView? {
        var itemView: BaseBarItemView? = null
        itemView = try {
            inflateView(componentName, viewId) as? BaseBarItemView
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        itemView?.let {
            bottomBarManager.registerBottomBar(it)
            this@ConsultBottomBarLayoutManager.itemViewListLoad.add(it)
        }
        return itemView
    }

    /**
     * Inflation happens at most once. The portrait layout is then applied whatever state.screen
     * holds; bottomBarRefresh or reverseToLandscape switch to landscape later.
     */
    private fun layoutAllSubViews(state: LiveState) {
        if (!hasInflatedSubItmes) {
            inflaseAllSubViews()
        }
        setItemsTpPortrait(state)
    }

    /**
     * The manager receives the state and applies it to every item registered with it in
     * wrapBaseBarItem.
     */
    private fun addSubViewItemsToContainer(state: LiveState) {
        itemViewList.clear()
        // Always applies the landscape input-box layout first, which registers no width listener.
        // setItemsTpPortrait then overrides it with the vertical margin.
        setInputBoxLayout(false)
        bottomBarManager.notifyBottomChanged(state)
    }


    /**
     * Clearing first drops any constraints left from an earlier call, so repeated layouts start
     * from the same set. Width -1 is the MATCH_PARENT value, so the bar spans the parent within
     * its left and right margins.
     */
    private fun layoutBottomBarContainerComponent(set: ConstraintSet) {
        val marginRight = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_margin_right).toInt()
        set.apply {
            clear(R.id.liveshow_bottom_bar)
            constrainHeight(R.id.liveshow_bottom_bar, LiveUIUtils.dp2px(56f))
            constrainWidth(R.id.liveshow_bottom_bar, -1)
            connect(R.id.liveshow_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt())
            connect(R.id.liveshow_bottom_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginRight)
            connect(R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_bottom_margin_13dp).toInt())
        }
    }

    /**
     * Only stops a running cross-fade on the container; the container and its items are not
     * removed here.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(bottomBarLayoutContainer)
    }


}
