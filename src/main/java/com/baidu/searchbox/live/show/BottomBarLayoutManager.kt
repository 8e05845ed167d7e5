/*
 * Builds and maintains a horizontal bottom bar inside a live-show ConstraintLayout. On first
 * layout it adds a LinearLayout container, pins it to the parent's bottom edge with a
 * ConstraintSet, inflates each bar item by component name and registers the successful ones with a
 * BottomBarManager that wraps the container. Refreshes and rotations all go through
 * addSubViewItemsToContainer, which resets the input box and passes the LiveState to the manager;
 * the input box is then given its portrait or landscape params. In portrait, a one-shot global
 * layout listener reports the measured input box width to the component store.
 */
package com.baidu.searchbox.live.show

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
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Both the parent ConstraintLayout and the live-show layout manager go to AbstractLayoutManager;
 * componentManager is kept as a property so the listener can reach the LiveState store.
 */
class BottomBarLayoutManager(
    swipeLayout: ConstraintLayout,
    val componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Assigned at the start of each layoutBottomBarComponent call and only read within that call.
     */
    private lateinit var swipeLayoutSet: ConstraintSet
    /**
     * Set only at the end of inflaseAllSubViews, and it also guards addView, so the container is
     * added to the parent once per instance.
     */
    private var hasInflatedSubItmes = false

    /**
     * Holds the portrait width listener that has not fired yet, so the next setInputBoxLayout can
     * unregister it.
     */
    private var inputBoxLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Created on first access, either by layoutBottomBarComponent or by BottomBarManager's own
     * lazy init; the ConstraintSet constrains its height separately from these 56dp params.
     */
    private val bottomBarLayoutContainer: LinearLayout by lazy {
        LinearLayout(context).apply {
            id = R.id.liveshow_bottom_bar
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LiveUIUtils.dp2px(56f)
            )
            // Lets item views draw outside the container's bounds.
            clipChildren = false
        }
    }

    /**
     * 存储当前全量的底栏Item
     */
    private var inputBox: View? = null

    private var barrage: BaseBarItemView? = null

    private var speed: BaseBarItemView? = null

    private var share: BaseBarItemView? = null

    private var askAnswer: BaseBarItemView? = null

    private var star: BaseBarItemView? = null

    private var shop: BaseBarItemView? = null

    private var shrink: BaseBarItemView? = null

    private var settings: BaseBarItemView? = null

    private var report: BaseBarItemView? = null

    private var hideAll: BaseBarItemView? = null

    private var more: BaseBarItemView? = null

    private var voice: BaseBarItemView? = null

    private var gift: BaseBarItemView? = null

    private var definition: BaseBarItemView? = null

    private var definitionText: BaseBarItemView? = null

    /**
     * 底栏Icon集合
     */
    private var itemViewList = ArrayList<BaseBarItemView>()

    /**
     * Collects every item that inflated and cast successfully, in inflation order; entries are
     * only appended.
     */
    private var itemViewListLoad = ArrayList<BaseBarItemView>()

    /**
     * Built lazily around the container; each inflated item registers here, and
     * notifyBottomChanged passes it the current state.
     */
    private val bottomBarManager: BottomBarManager by lazy {
        BottomBarManager((bottomBarLayoutContainer))
    }

    /**
     * The order is required: the container is added and constrained before the items are inflated
     * and set up, and the fade-in runs last.
     */
    fun layoutBottomBarComponent(state: LiveState) {

        swipeLayoutSet = getConstraintSet()

        // On repeat calls the flag is already true, so the attached container is reused and only
        // its constraints and items are laid out again.
        if (!hasInflatedSubItmes) {
            addView(bottomBarLayoutContainer)
        }
        layoutBottomBarContainerComponent(swipeLayoutSet)
        applyConstraintSet(swipeLayoutSet)
        layoutAllSubViews(state)
        LiveBarUniversalAnimator.crossFadeShow(bottomBarLayoutContainer)


    }

    /**
     * Screen.HFull selects the landscape layout; every other screen value gets the portrait one.
     */
    fun bottomBarRefresh(state: LiveState) {
        //添加
        if (state.screen == Screen.HFull) {
            setItemsToLandscape(state)
        } else {
            setItemsTpPortrait(state)
        }
    }


    /**
     * The superclass does its own rotation work first, then the bar items and input box are
     * re-laid for portrait.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        setItemsTpPortrait(state)
    }

    /**
     * Same as the portrait path, but ends with the horizontal input box margin and no width
     * listener.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        setItemsToLandscape(state)

    }

    private fun setItemsTpPortrait(state: LiveState) {

        // 竖屏状态加载控件到bottom容器
        addSubViewItemsToContainer(state)

        // Must come after addSubViewItemsToContainer, otherwise the input box keeps the horizontal
        // margin and no width is reported.
        setInputBoxLayout(true)

    }

    private fun setItemsToLandscape(state: LiveState) {

        addSubViewItemsToContainer(state)
        setInputBoxLayout(false)
    }

    /**
     * Does nothing while inputBox is null, meaning before inflation or after its inflation failed.
     * Fresh params are built on every call, so nothing carries over from the previous orientation.
     */
    private fun setInputBoxLayout(isVertical: Boolean) {
        inputBox?. let {

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_wh).toInt()
            )

            // With WRAP_CONTENT width and weight 1 in a horizontal LinearLayout, the input box
            // grows to fill whatever width the other items leave.
            layoutParams.weight = 1f
            if (isVertical) {
                layoutParams.rightMargin =
                    LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_vertical_margin).toInt()



            } else {
                layoutParams.rightMargin =
                    LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_horizontal_margin)
                        .toInt()

            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL

            it.setBackgroundResource(R.drawable.liveshow_bottom_inputview_bg)

            it.layoutParams = layoutParams

            inputBoxLayoutListener?.let { old -> it.viewTreeObserver.removeOnGlobalLayoutListener(old) }
            // Cleared in landscape too, so a landscape call leaves no pending width report.
            inputBoxLayoutListener = null
            // Portrait only: once the input box has been measured, its width is dispatched to the
            // store and the listener removes itself, so it reports one width per registration.
            // A newer layout call replaces any listener that has not fired yet.
            if (isVertical) {
                val listener = object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        inputBox?.let {
                            // The width is read inside the callback, after layout has measured the
                            // view. A null store skips the dispatch, but the listener still
                            // removes itself.
                            componentManager.getStore<LiveState>()?.dispatch(
                                LiveAction.GoodsCardSection.RefreshBackToLiveWidth(
                                    it.width
                                )
                            )
                            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
                inputBoxLayoutListener = listener
                it.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }

    /**
     * Each item is inflated and registered in this fixed order. An item that fails stays null and
     * is never registered, so the bar simply lacks it.
     */
    private fun inflaseAllSubViews() {
        inputBox = wrapBaseBarItem("bottom_bar_intputmessage_component", R.id.liveshow_bottom_bar_inputbox)
        barrage = wrapBaseBarItem("bottom_bar_danmuku_component", SdkR.id.liveshow_bottom_bar_danmuku)
        speed = wrapBaseBarItem("bottom_bar_speed_component", SdkR.id.liveshow_bottom_bar_speed)
        share = wrapBaseBarItem("bottom_bar_share_component", SdkR.id.liveshow_bottom_bar_share)
        askAnswer =
            wrapBaseBarItem("bottom_bar_ask_answer_component", SdkR.id.liveshow_bottom_bar_ask_answer)
        star = wrapBaseBarItem("bottom_bar_star_component", SdkR.id.liveshow_bottom_bar_star)
        shop = wrapBaseBarItem("bottom_bar_shop_component_new", SdkR.id.liveshow_bottom_bar_shop)
        shrink =
            wrapBaseBarItem("bottom_bar_shrink_component", SdkR.id.liveshow_bottom_bar_shrink)

        settings = wrapBaseBarItem("bottom_bar_settings_component", SdkR.id.liveshow_bottom_bar_settings)
        report = wrapBaseBarItem("bottom_bar_report_component", SdkR.id.liveshow_bottom_bar_report)
        hideAll =
            wrapBaseBarItem("bottom_bar_hide_all_component", SdkR.id.liveshow_bottom_bar_hide_all)
        more = wrapBaseBarItem("bottom_bar_more_component", SdkR.id.liveshow_bottom_bar_more)
        voice = wrapBaseBarItem("bottom_bar_voice_component", SdkR.id.liveshow_bottom_bar_voice)
        gift = wrapBaseBarItem("bottom_bar_gift_component_new", SdkR.id.liveshow_bottom_bar_gift)
        definition =
            wrapBaseBarItem("bottom_bar_definition_component", SdkR.id.liveshow_bottom_bar_definition)
        definitionText =
            wrapBaseBarItem(
                "bottom_bar_definition_text_component",
                SdkR.id.liveshow_bottom_bar_definition_text
            )
        // Set even if some or all items failed, so failed items are never retried.
        hasInflatedSubItmes = true
    }

    /**
     * Any exception from inflateView is printed and swallowed, and a view that is not a
     * BaseBarItemView becomes null through the safe cast. Either way nothing is registered and
     * null is returned.
     */
    private fun wrapBaseBarItem(componentName: String, viewId: Int): BaseBarItemView? {
        var view: BaseBarItemView? = null
        try {
            view = inflateView(componentName, viewId) as? BaseBarItemView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (view != null) {
            // Registration happens at inflation time, so the manager knows every item before the
            // first notifyBottomChanged.
            bottomBarManager.registerBottomBar(view as IBottomPriorityBar)
            itemViewListLoad.add(view)
        }
        return view
    }
    /**
     * Inflation runs only on the first call, and the portrait setup always follows regardless of
     * state.screen.
     */
    private fun layoutAllSubViews(state: LiveState) {
        if (!hasInflatedSubItmes) {
            inflaseAllSubViews()
        }

        setItemsTpPortrait(state)
    }

    private fun addSubViewItemsToContainer(state: LiveState) {
        itemViewList.clear()
        // Always applies the landscape input box layout first, which registers no width listener;
        // setItemsTpPortrait then replaces those params with the vertical margin.
        setInputBoxLayout(false)
        // The state is passed on unchanged, and placement of the registered items is left to
        // BottomBarManager.
        bottomBarManager.notifyBottomChanged(state)
    }

    /**
     * Height comes from the input box dimen, left and right margins come from their dimens, and
     * the bottom is pinned to the parent. With no TOP connection, the bar sits on the parent's
     * bottom edge.
     */
    private fun layoutBottomBarContainerComponent(set: ConstraintSet) {
        val barMarginRightbyStore: Int =
            LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_margin_right).toInt()
        // Drops any earlier constraints on this id, so a repeat layout starts fresh instead of
        // adding to old connections.
        set.clear(R.id.liveshow_bottom_bar)
        set.constrainHeight(
            R.id.liveshow_bottom_bar,
            LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_height).toInt()
        )
        set.constrainWidth(R.id.liveshow_bottom_bar, ConstraintLayout.LayoutParams.MATCH_PARENT)
        set.connect(
            R.id.liveshow_bottom_bar,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt()
        )
        set.connect(
            R.id.liveshow_bottom_bar,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            barMarginRightbyStore
        )
        set.connect(
            R.id.liveshow_bottom_bar,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_bottom_margin_13dp).toInt()
        )
    }

    /**
     * Only stops the fade started in layoutBottomBarComponent; the container and its items stay
     * attached.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(
            bottomBarLayoutContainer
        )
    }


}
