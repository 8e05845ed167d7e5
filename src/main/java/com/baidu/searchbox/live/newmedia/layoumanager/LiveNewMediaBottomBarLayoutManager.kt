/*
 * Builds and re-lays out the live room's bottom bar: a horizontal container is added to the swipe
 * layout and placed through a ConstraintSet, then filled with bar items that are inflated by
 * component name and registered with a BottomBarManager. The portrait setup adds the container and
 * inflates the full item set once, while the landscape setup adds the container and inflates only
 * a landscape input box. Screen changes go through bottomBarRefresh or the reverseTo overrides,
 * which rebuild the input-box params and then reapply the container constraints. These paths share
 * the ConstraintSet in swipeLayoutSet, so one of the two layout entry points must run before
 * reverseToPortrait.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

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
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import com.baidu.searchbox.live.widget.LiveContainer
import java.util.ArrayList

class LiveNewMediaBottomBarLayoutManager(swipeLayout: ConstraintLayout, val componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    private lateinit var swipeLayoutSet: ConstraintSet
    /**
     * Every ConstraintSet call below targets this id, so the id is what links the container to its
     * constraints. Orientation 0 is LinearLayout.HORIZONTAL, and clipChildren false lets items
     * draw outside the container's bounds.
     */
    private val bottomBarLayoutContainer by lazy {
        LinearLayout(context).apply {
            id = R.id.liveshow_bottom_bar
            orientation = 0
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LiveUIUtils.dp2px(56f))
            clipChildren = false
        }
    }
    /**
     * This is lazy and wraps the container, so the first registration in wrapBaseBarItem creates
     * it.
     */
    private val bottomBarManager by lazy { BottomBarManager(bottomBarLayoutContainer) }
    private var inputBox: View? = null
    private var inputBoxForLand : View? = null
    private var more: BaseBarItemView? = null
    private var gift: BaseBarItemView? = null
    private var definition: BaseBarItemView? = null
    private var definitionText: BaseBarItemView? = null
    private var star: BaseBarItemView? = null
    private var share: BaseBarItemView? = null
    private var im: BaseBarItemView? = null
    private var speed: BaseBarItemView? = null
    private var shop: BaseBarItemView? = null
    private var shrink: BaseBarItemView? = null
    private var settings: BaseBarItemView? = null

    private var report: BaseBarItemView? = null
    private var hideAll: BaseBarItemView? = null
    private var barrage: BaseBarItemView? = null
    private var itemViewList = ArrayList<BaseBarItemView>()
    /**
     * Each item that wrapBaseBarItem registers is appended here in call order, and items that fail
     * to inflate are left out.
     */
    private var itemViewListLoad = ArrayList<BaseBarItemView>()
    /**
     * Set at the end of inflaseAllSubViews even if some items came back null. In the portrait path
     * it guards both adding the container and inflating again.
     */
    private var hasInflatedSubItmes = false

    /**
     * 输入框当前是否为竖屏布局
     */
    private var inputBoxPortrait: Boolean = true

    /**
     * Holds the last value passed to setBottomBarLayout. reverseToLandscape reuses it to pick the
     * right margin, while reverseToPortrait always lays out as if the list were hidden.
     */
    private var isChatListShow: Boolean = true



    /**
     * Portrait entry point. It adds the container only before the first full inflation and lays it
     * out with the default right margin. It then applies the set, inflates and places the items,
     * and finally fades the container in.
     */
    fun layoutBottomBarComponent(state: LiveState) {
        this.swipeLayoutSet = getConstraintSet()
        if (!hasInflatedSubItmes) {
            addView(bottomBarLayoutContainer)
        }
        layoutBottomBarContainerComponent(this.swipeLayoutSet, false)
        applyConstraintSet(this.swipeLayoutSet)
        layoutAllSubViews(state)
        LiveBarUniversalAnimator.crossFadeShow(bottomBarLayoutContainer)
    }

    /**
     * Landscape entry point. Unlike the portrait path, it adds the container on every call and
     * inflates only the landscape input box.
     */
    fun layoutBottomBarComponentLand(state: LiveState) {
        this.swipeLayoutSet = getConstraintSet()
        addView(bottomBarLayoutContainer)
        layoutBottomBarContainerComponentLand(swipeLayoutSet)
        applyConstraintSet(this.swipeLayoutSet)
        layoutInputSubViews()
    }

    /**
     * Only Screen.HFull counts as landscape; every other screen value takes the portrait item
     * layout.
     */
    fun bottomBarRefresh(state: LiveState) {
        if (state.screen == Screen.HFull) {
            setItemsToLandscape(state)
        } else {
            setItemsTpPortrait(state)
        }
    }

    /**
     * Reuses the stored swipeLayoutSet instead of fetching a fresh one, so a layout entry point
     * must already have set it, or the lateinit read throws.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        setItemsTpPortrait(state)
        layoutBottomBarContainerComponent(swipeLayoutSet, false)
        applyConstraintSet(swipeLayoutSet)
    }

    /**
     * Fetches a fresh set first, then places the container with the margin that matches the
     * remembered chat-list state.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        setItemsToLandscape(state)
        swipeLayoutSet = getConstraintSet()
        layoutBottomBarContainerComponent(swipeLayoutSet, isChatListShow)
        applyConstraintSet(swipeLayoutSet)
    }

    /**
     * Works on the caller's set rather than swipeLayoutSet, and stores the flag so a later
     * reverseToLandscape keeps the same margin.
     */
    fun setBottomBarLayout(isChatListShowing: Boolean, set: ConstraintSet) {
        isChatListShow = isChatListShowing
        layoutBottomBarContainerComponent(set, isChatListShowing)
        applyConstraintSet(set)
    }

    /**
     * addSubViewItemsToContainer applies the landscape input layout first, so the portrait call
     * after it ends in portrait with one width listener added.
     */
    private fun setItemsTpPortrait(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(true)
    }

    private fun setItemsToLandscape(state: LiveState) {
        addSubViewItemsToContainer(state)
        setInputBoxLayout(false)
    }

    /**
     * In landscape the portrait box becomes INVISIBLE rather than GONE, so it keeps its weighted
     * space. In portrait the landscape box becomes GONE and takes no space. Both boxes use weight
     * 1 and a fixed height, so in the horizontal container they share the width left over by the
     * other children.
     */
    private fun setInputBoxLayout(isVertical: Boolean) {
        inputBoxPortrait = isVertical
        if (!isVertical) {
            inputBox?.visibility = View.INVISIBLE
        } else {
            inputBox?.visibility = View.VISIBLE
        }

        inputBox?.apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_wh).toInt()
            )
            params.weight = 1f
            if (isVertical) {
                params.rightMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_vertical_margin).toInt()
            } else {
                params.rightMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_horizontal_margin).toInt()
            }
            params.gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(R.drawable.liveshow_bottom_inputview_bg)
            layoutParams = params
            if(isVertical){
                // The width is only known after layout, so it is reported from the first global
                // layout pass, if the box is still in portrait then. The listener then removes
                // itself so it fires once per registration. Each portrait call adds a new listener.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        inputBox?.let { view ->
                            if (inputBoxPortrait) {
                                componentManager.getStore<LiveState>()
                                    ?.dispatch(LiveAction.GoodsCardSection.RefreshBackToLiveWidth(view.width))
                            }
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        }
        inputBoxForLand?.apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_wh).toInt()
            )
            params.weight = 1f
            if(isVertical){
                visibility = View.GONE
            }else{
                visibility = View.VISIBLE
                params.rightMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_inputbox_right_horizontal_margin).toInt()
            }
            params.gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(R.drawable.liveshow_bottom_inputview_land_bg)
            layoutParams = params
        }
    }

    /**
     * Inflates each bar item by component name. An item whose inflation fails, or which is not a
     * BaseBarItemView, stays null and is simply absent from the bar. The flag is set at the end
     * regardless, so failed items are not retried.
     */
    private fun inflaseAllSubViews() {

        inputBox = wrapBaseBarItem(
            "bottom_bar_intputmessage_component",
            R.id.liveshow_bottom_bar_inputbox
        )
        im = wrapBaseBarItem(
            "bottom_bar_im_component",
            SdkR.id.liveshow_bottom_bar_im
        )
        speed = wrapBaseBarItem(
            "bottom_bar_speed_component",
            SdkR.id.liveshow_bottom_bar_speed
        )
        share = wrapBaseBarItem(
            "bottom_bar_share_component",
            SdkR.id.liveshow_bottom_bar_share
        )
        star = wrapBaseBarItem(
            "bottom_bar_star_component",
            SdkR.id.liveshow_bottom_bar_star
        )
        shop = wrapBaseBarItem(
            "bottom_bar_shop_component_new",
            SdkR.id.liveshow_bottom_bar_shop
        )
        shrink = wrapBaseBarItem(
            "bottom_bar_shrink_component",
            SdkR.id.liveshow_bottom_bar_shrink
        )
        settings = wrapBaseBarItem(
            "bottom_bar_settings_component",
            SdkR.id.liveshow_bottom_bar_settings
        )
        report = wrapBaseBarItem(
            "bottom_bar_report_component",
            SdkR.id.liveshow_bottom_bar_report
        )
        hideAll = wrapBaseBarItem(
            "bottom_bar_hide_all_component",
            SdkR.id.liveshow_bottom_bar_hide_all
        )
        more = wrapBaseBarItem(
            "bottom_bar_more_component",
            SdkR.id.liveshow_bottom_bar_more
        )
        gift = wrapBaseBarItem(
            "bottom_bar_gift_component_new",
            SdkR.id.liveshow_bottom_bar_gift
        )
        definition = wrapBaseBarItem(
            "bottom_bar_definition_component",
            SdkR.id.liveshow_bottom_bar_definition
        )
        definitionText = wrapBaseBarItem(
            "bottom_bar_definition_text_component",
            SdkR.id.liveshow_bottom_bar_definition_text
        )
        hasInflatedSubItmes = true

    }

    /**
     * Uses the same component as the portrait input box but under the landscape id, and appends to
     * itemViewListLoad again on each call.
     */
    private fun inflaseInputSubViews() {
        inputBoxForLand = wrapBaseBarItem(
            "bottom_bar_intputmessage_component",
            R.id.liveshow_bottom_bar_inputbox_land
        )
    }


    /**
     * An inflation failure becomes null after its stack trace is printed, and the safe cast turns
     * any result that is not a BaseBarItemView into null as well. Only non-null items reach the
     * manager and the load list. Callers therefore get null both when the component fails and when
     * it has the wrong type.
     */
    private fun wrapBaseBarItem(componentName: String, id: Int): BaseBarItemView? {
        val view = try {
            inflateView(componentName, id)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } as? BaseBarItemView
        return view?.let {
            bottomBarManager.registerBottomBar(it as IBottomPriorityBar)
            itemViewListLoad.add(it)
            it
        }
    }

    /**
     * Inflation happens only on the first call; later calls just re-apply the portrait item
     * layout.
     */
    private fun layoutAllSubViews(state: LiveState) {
        if (!hasInflatedSubItmes) {
            inflaseAllSubViews()
        }
        setItemsTpPortrait(state)
    }

    private fun layoutInputSubViews() {
        inflaseInputSubViews()
    }

    private fun addSubViewItemsToContainer(state: LiveState) {
        itemViewList.clear()
        // This always applies the landscape input-box layout first, which registers no width
        // listener. setItemsTpPortrait then calls setInputBoxLayout(true).
        setInputBoxLayout(false)
        // Hands the current state to the manager that holds every item registered through
        // wrapBaseBarItem.
        bottomBarManager.notifyBottomChanged(state, 4)
    }

    /**
     * Clears the container's earlier constraints before adding new ones, so nothing from a
     * previous orientation survives. The right margin switches to the land dimension while the
     * chat list is shown. Target id 0 is ConstraintSet.PARENT_ID, so every edge is tied to the
     * parent.
     */
    private fun layoutBottomBarContainerComponent(
        set: ConstraintSet,
        isChatListShowing: Boolean
    ) {
        val defaultRightMargin = if (!isChatListShowing) {
            LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_margin_right).toInt()
        } else {
            LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_margin_right_land).toInt()
        }
        set.apply {
            clear(R.id.liveshow_bottom_bar)
            constrainHeight(
                R.id.liveshow_bottom_bar,LiveUIUtils.getDimens(SdkR.dimen.liveshow_new_media_bottombar_inputbox_height).toInt()
            )
            constrainWidth(R.id.liveshow_bottom_bar, ConstraintLayout.LayoutParams.MATCH_PARENT)
            connect(
                R.id.liveshow_bottom_bar, ConstraintSet.LEFT,
                0, ConstraintSet.LEFT, LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt()
            )
            connect(
                R.id.liveshow_bottom_bar, ConstraintSet.RIGHT,
                0, ConstraintSet.RIGHT, defaultRightMargin
            )
            connect(
                R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM,
                0, ConstraintSet.BOTTOM, LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_bottom_margin_land).toInt()
            )
        }
    }

    /**
     * Matches the portrait version except that there is no left connection and the right margin is
     * always the default. The bar is therefore anchored only to the parent's right and bottom.
     */
    private fun layoutBottomBarContainerComponentLand(
        set: ConstraintSet
    ) {
        val defaultRightMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_items_margin_right).toInt()

        set.apply {
            clear(R.id.liveshow_bottom_bar)
            constrainHeight(
                R.id.liveshow_bottom_bar, LiveUIUtils.getDimens(SdkR.dimen.liveshow_new_media_bottombar_inputbox_height).toInt()
            )
            constrainWidth(R.id.liveshow_bottom_bar, ConstraintLayout.LayoutParams.MATCH_PARENT)
            connect(
                R.id.liveshow_bottom_bar, ConstraintSet.RIGHT,
                0, ConstraintSet.RIGHT, defaultRightMargin
            )
            connect(
                R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM,
                0, ConstraintSet.BOTTOM, LiveUIUtils.getDimens(SdkR.dimen.liveshow_bottombar_bottom_margin_land).toInt()
            )
        }
    }

    /**
     * Only stops a running cross-fade; the container and the registered items stay in place.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(bottomBarLayoutContainer)
    }

}
