/*
 * Builds the bottom bar of a live room as a horizontal LinearLayout pinned to the bottom of a
 * ConstraintLayout, inflates its item components once, and re-arranges it on screen changes.
 * layoutBottomBarComponent is the entry point. It adds the container, applies its constraints,
 * inflates the items and registers them with a BottomBarManager, then switches to the portrait
 * arrangement and fades the bar in. Later, bottomBarRefresh and the reverseTo overrides choose
 * portrait or landscape; each path notifies BottomBarManager of the state and then sizes the input
 * box. In portrait, the input box's laid-out width is sent to the store as a
 * RefreshBackToLiveWidth action.
 */
package com.baidu.searchbox.live.date

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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

class LiveDateBottomBarLayoutManager(swipeLayout: ConstraintLayout,
                                     componentManager: ComponentArchManager,
                                     liveShowLayoutManager: AbsLayoutManager<LiveContainer>) :
    AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Kept as a property so the input box's layout listener can reach the store through it.
     */
    val componentManager = componentManager

    /**
     * Guards both adding the container and inflating the items. It becomes true only after
     * inflaseAllSubViews finishes, so the second and later layoutBottomBarComponent calls reuse
     * the same container and items.
     */
    private var hasInflatedSubItmes = false

    /**
     * 输入框当前是否为竖屏布局
     */
    private var inputBoxPortrait: Boolean = true

    /**
     * Each item stays null until inflaseAllSubViews runs. It also stays null afterwards when its
     * component fails to inflate or is not a BaseBarItemView.
     */
    private var chat: BaseBarItemView ?= null
    private var report: BaseBarItemView ?= null
    private var definition: BaseBarItemView ?= null
    private var definitionText: BaseBarItemView ?= null
    private var inputBox: View? = null
    private var barrage: BaseBarItemView? = null
    private var gift: BaseBarItemView ?= null
    private var speed: BaseBarItemView ?= null
    private var star: BaseBarItemView ?= null
    private var shop: BaseBarItemView ?= null
    private var share: BaseBarItemView ?= null
    private var hideAll: BaseBarItemView ?= null
    private var shrink: BaseBarItemView ?= null
    private var more: BaseBarItemView ?= null
    private var selfPresentation: BaseBarItemView ?= null
    private var settings: BaseBarItemView ?= null

    /**
     * This id is the one layoutBottomBarContainerComponent constrains, so the ConstraintSet
     * reaches this view through it and also constrains its height to a dimension resource.
     * clipChildren false lets items draw past the bar's bounds.
     */
    private val bottomBarLayoutContainer: LinearLayout by lazy {
        LinearLayout(context).apply {
            id = R.id.liveshow_bottom_bar
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LiveUIUtils.dp2px(56f))
            clipChildren = false
        }
    }
    private val itemViewList: ArrayList<BaseBarItemView> = ArrayList()
    /**
     * Every item that inflated is added here in inflation order, at the same moment it is
     * registered with bottomBarManager.
     */
    private val itemViewListLoad: ArrayList<BaseBarItemView> = ArrayList()
    private lateinit var swipeLayoutSet: ConstraintSet
    /**
     * Created on first use on top of bottomBarLayoutContainer, which is itself created then if it
     * does not exist yet.
     */
    private val bottomBarManager: BottomBarManager by lazy {
        BottomBarManager(bottomBarLayoutContainer)
    }

    fun layoutBottomBarComponent(state: LiveState) {
        // A fresh ConstraintSet is taken on every call, and the container's constraints are
        // cleared and rebuilt on it before it is applied.
        swipeLayoutSet = getConstraintSet()
        // The flag is still false on the first call, because inflation happens later in
        // layoutAllSubViews, so the container is added exactly once.
        if (!hasInflatedSubItmes) {
            addView(bottomBarLayoutContainer)
        }

        layoutBottomBarContainerComponent(swipeLayoutSet)
        applyConstraintSet(swipeLayoutSet)
        // Items are inflated only after the container is in the layout, and this path always ends
        // in the portrait arrangement whatever the state's screen.
        layoutAllSubViews(state)
        LiveBarUniversalAnimator.crossFadeShow(bottomBarLayoutContainer)
    }

    fun bottomBarRefresh(state: LiveState) {
        // Only Screen.HFull counts as landscape; every other screen value takes the portrait path.
        if (state.screen == Screen.HFull) {
            setItemsToLandscape(state)
        } else {
            setItemsTpPortrait(state)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        setItemsTpPortrait(state)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        setItemsToLandscape(state)
    }

    /**
     * Order matters here. addSubViewItemsToContainer resets the input box to landscape params, so
     * the portrait call must come after it to take effect.
     */
    private fun setItemsTpPortrait(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(true)
    }

    private fun setItemsToLandscape(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(false)
    }

    private fun setInputBoxLayout(isVertical: Boolean) {
        // Set before the null check, so it tracks the last requested arrangement even when no
        // input box inflated. A width listener still waiting from an earlier portrait call then
        // skips its dispatch once landscape has been requested.
        inputBoxPortrait = isVertical
        if (inputBox == null) {
            return
        }
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_wh).toInt()
        )
        // WRAP_CONTENT width with weight 1 lets the box take the space the other items leave in
        // the horizontal container.
        layoutParams.weight = 1f
        //竖屏时候，输入框占满宽度
        if (isVertical) {
            layoutParams.rightMargin =
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_date_bottombar_inputbox_vertical_margin).toInt()
            layoutParams.leftMargin =
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_date_bottombar_inputbox_vertical_margin).toInt()
        } else {
            // These params are new, so the left margin stays at 0 and only the right margin
            // applies in landscape.
            layoutParams.rightMargin =
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_horizontal_margin).toInt()
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        inputBox!!.setBackgroundResource(R.drawable.live_date_bottom_inputview_bg)
        inputBox!!.layoutParams = layoutParams
        // The listener removes itself after the first layout, so the width is dispatched at most
        // once per call, and only if the box is still in portrait then. Each portrait call
        // registers a new listener.
        if (isVertical) {
            inputBox!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (inputBox != null) {
                        if (inputBoxPortrait) {
                            // When there is no store, nothing is dispatched, but the listener is
                            // still removed below.
                            componentManager.getStore<LiveState>()?.dispatch(
                                LiveAction.GoodsCardSection.RefreshBackToLiveWidth(inputBox!!.width))
                        }
                        inputBox!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Inflates every component in a fixed order, and each successful wrapBaseBarItem call
     * registers its item as it goes, so one failure does not stop the rest. The flag is set even
     * if some or all items came back null, so inflation is never retried.
     */
    private fun inflaseAllSubViews() {
        chat = wrapBaseBarItem("bottom_bar_date_apply_date_component", R.id.liveshow_bottom_bar_date_chat)
        inputBox = wrapBaseBarItem("bottom_bar_intputmessage_component", R.id.liveshow_bottom_bar_inputbox)
        barrage = wrapBaseBarItem("bottom_bar_danmuku_component", SdkR.id.liveshow_bottom_bar_danmuku)
        speed = wrapBaseBarItem("bottom_bar_speed_component", SdkR.id.liveshow_bottom_bar_speed)
        share = wrapBaseBarItem("bottom_bar_share_component", SdkR.id.liveshow_bottom_bar_share)
        star = wrapBaseBarItem("bottom_bar_star_component", SdkR.id.liveshow_bottom_bar_star)
        shop = wrapBaseBarItem("bottom_bar_shop_component_new", SdkR.id.liveshow_bottom_bar_shop)
        shrink = wrapBaseBarItem("bottom_bar_shrink_component", SdkR.id.liveshow_bottom_bar_shrink)
        selfPresentation =
            wrapBaseBarItem("bottom_bar_date_self_presentation_component", SdkR.id.liveshow_bottom_bar_date_self_presentation)
        settings = wrapBaseBarItem("bottom_bar_settings_component", SdkR.id.liveshow_bottom_bar_settings)
        report = wrapBaseBarItem("bottom_bar_report_component", SdkR.id.liveshow_bottom_bar_report)
        hideAll = wrapBaseBarItem("bottom_bar_hide_all_component", SdkR.id.liveshow_bottom_bar_hide_all)
        more = wrapBaseBarItem("bottom_bar_more_component", SdkR.id.liveshow_bottom_bar_more)
        gift = wrapBaseBarItem("bottom_bar_gift_component_new", SdkR.id.liveshow_bottom_bar_gift)
        definition = wrapBaseBarItem("bottom_bar_definition_component", SdkR.id.liveshow_bottom_bar_definition)
        definitionText = wrapBaseBarItem("bottom_bar_definition_text_component", SdkR.id.liveshow_bottom_bar_definition_text)

        hasInflatedSubItmes = true
    }

    private fun wrapBaseBarItem(componentName: String, viewId: Int): BaseBarItemView? {
        var itemView: BaseBarItemView? = null
        try {
            // A failed inflation is logged, and a view of another type becomes null through as?,
            // so both cases return null and register nothing.
            itemView = inflateView(componentName, viewId) as? BaseBarItemView
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (itemView != null) {
            bottomBarManager.registerBottomBar(itemView)
            itemViewListLoad.add(itemView)
        }
        return itemView
    }

    private fun layoutAllSubViews(state: LiveState) {
        if (!hasInflatedSubItmes) {
            inflaseAllSubViews()
        }
        setItemsTpPortrait(state)
    }

    private fun addSubViewItemsToContainer(state: LiveState) {
        itemViewList.clear()
        // Always applies landscape params first, which registers no width listener. In portrait
        // the caller then overrides them.
        setInputBoxLayout(false)
        // BottomBarManager receives the current state only after the input box already has its
        // landscape params.
        bottomBarManager.notifyBottomChanged(state)
    }

    private fun layoutBottomBarContainerComponent(constraintSet: ConstraintSet) {
        // The right inset comes from the items' right-margin dimension and the left from a
        // separate 10dp dimension, so the two insets may differ.
        val margin_end = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_margin_right).toInt()
        constraintSet.run {
            // Clearing first drops constraints left on this id from an earlier call, so repeated
            // layouts do not stack conflicting connections.
            clear(R.id.liveshow_bottom_bar)
            constrainHeight(
                R.id.liveshow_bottom_bar,
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_height).toInt()
            )
            constrainWidth(
                R.id.liveshow_bottom_bar,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )

            connect(
                R.id.liveshow_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt()
            )
            connect(
                R.id.liveshow_bottom_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                margin_end
            )
            // Only left, right and bottom are connected, so with no top constraint the bar keeps
            // to the bottom edge at the constrained height.
            connect(
                R.id.liveshow_bottom_bar,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_bottom_margin_13dp).toInt()
            )
        }
    }

    /**
     * Only stops the fade started in layoutBottomBarComponent. The container and items stay added
     * and inflated, so a later layout call reuses them.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(bottomBarLayoutContainer)
    }
}
