/*
 * Builds the audio room's bottom bar. A horizontal LinearLayout is added to the swipe
 * ConstraintLayout and pinned to its bottom edge through a ConstraintSet. It is then filled with
 * bar items inflated by component name and registered with an AudioBottomBarManager. Only
 * layoutBottomBarComponent adds the container and inflates the items. bottomBarRefresh and the
 * orientation overrides only pass the new LiveState to that manager and reset the connection
 * item's layout params.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.business.R as BusinessR

/**
 * 管理底部bottom bar 及各个子component
 */
class AudioBottomBarLayoutManager(swipeLayout: ConstraintLayout, val componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Each item is null when inflateView threw or returned something other than a BaseBarItemView.
     */
    private var connectionWheatManager: BaseBarItemView? = null
    private var forbidMessage: BaseBarItemView? = null
    private var openMessage: BaseBarItemView? = null
    private var sendMessage: BaseBarItemView? = null
    private var more: BaseBarItemView? = null
    private var report: BaseBarItemView? = null
    private var feedBack: BaseBarItemView? = null
    private var vote: BaseBarItemView? = null
    private var share: BaseBarItemView? = null
    private var shareScreen: BaseBarItemView? = null

    private lateinit var swipeLayoutSet: ConstraintSet
    /**
     * Guards both adding the container and inflating items. It becomes true at the end of the
     * first inflation, so later layout passes skip both.
     */
    private var hasInflatedSubItems = false

    /**
     * The id given here is the one the ConstraintSet targets. The 56dp height in these params is
     * separate from the height later set through the constraint set.
     */
    private val bottomBarLayoutContainer: LinearLayout by lazy {
        LinearLayout(context).apply {
            id = BusinessR.id.liveshow_audio_bottom_bar
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LiveUIUtils.dp2px(56f))
            clipChildren = false
        }
    }

    private var itemViewList: ArrayList<BaseBarItemView> = arrayListOf()
    /**
     * Holds each successfully inflated item in inflation order and is never cleared.
     */
    private var itemViewListLoad: ArrayList<BaseBarItemView> = arrayListOf()

    /**
     * Built lazily around the container. It receives every inflated item and every state change.
     */
    private val bottomBarManager: AudioBottomBarManager by lazy {
        AudioBottomBarManager(bottomBarLayoutContainer)
    }

    /**
     * The order matters: on the first call the container is added before the constraints for its
     * id are applied. Items are inflated only afterwards, so they are created after the container
     * is in the layout.
     */
    fun layoutBottomBarComponent(state: LiveState) {
        swipeLayoutSet = getConstraintSet()
        if (!hasInflatedSubItems) {
            addView(bottomBarLayoutContainer)
        }
        layoutBottomBarContainerComponent(swipeLayoutSet)
        applyConstraintSet(swipeLayoutSet)
        layoutAllSubViews(state)
    }

    /**
     * Both branches currently run the same two steps, so landscape and portrait give the same
     * result here.
     */
    fun bottomBarRefresh(state: LiveState) {
        if (state.screen == Screen.HFull) {
            setItemsToLandscape(state)
        } else {
            setItemsTpPortrait(state)
        }
    }

    /**
     * The superclass handling runs first, then the items are refreshed for the new state.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        setItemsTpPortrait(state)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        setItemsToLandscape(state)
    }

    /**
     * setConnectionWheatManagerLayout is also called inside addSubViewItemsToContainer, so the
     * params are set again after the manager has been notified.
     */
    private fun setItemsTpPortrait(state: LiveState) {
        addSubViewItemsToContainer(state)
        setConnectionWheatManagerLayout()
    }

    private fun setItemsToLandscape(state: LiveState) {
        addSubViewItemsToContainer(state)
        setConnectionWheatManagerLayout()
    }

    /**
     * Registration order, and the order in itemViewListLoad, follows these calls. The flag is set
     * even if some items fail, so failed ones are not retried.
     */
    private fun inflateAllSubViews() {
        connectionWheatManager = wrapBaseBarItem("BOTTOM_BAR_AUDIO_CONNECTION_WHEAT_MANAGER_COMPONENT", R.id.liveshow_audio_bottom_bar_connection_wheat_manager)
        sendMessage = wrapBaseBarItem("bottom_bar_send_message_component", R.id.liveshow_audio_bottom_bar_send_message)
        more = wrapBaseBarItem("bottom_bar_audio_more_component", R.id.liveshow_audio_bottom_bar_more)
        share = wrapBaseBarItem("bottom_bar_share_component", R.id.liveshow_audio_bottom_bar_share)
        vote = wrapBaseBarItem("bottom_bar_vote_component", R.id.liveshow_audio_bottom_bar_vote)
        shareScreen = wrapBaseBarItem("bottom_bar_share_screen_component", R.id.liveshow_audio_bottom_bar_share_screen)
        forbidMessage = wrapBaseBarItem("bottom_bar_forbid_send_message_component", R.id.liveshow_audio_bottom_bar_forbid_message)
        openMessage = wrapBaseBarItem("bottom_bar_open_message_switch_component", R.id.liveshow_audio_bottom_bar_open_message)
        feedBack = wrapBaseBarItem("bottom_bar_feed_back_component", R.id.liveshow_audio_bottom_bar_feedback)
        report = wrapBaseBarItem("bottom_bar_audio_report_component", R.id.liveshow_audio_bottom_bar_report)
        hasInflatedSubItems = true
    }

    /**
     * Inflation errors are printed and swallowed, giving null. The cast to IBottomPriorityBar sits
     * outside the try, so an item that does not implement it throws here.
     */
    private fun wrapBaseBarItem(componentName: String, viewId: Int): BaseBarItemView? {
        var baseBar: BaseBarItemView? = null

        try {
            baseBar = inflateView(componentName, viewId) as? BaseBarItemView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        baseBar?.let {
            bottomBarManager.registerBottomBar(it as IBottomPriorityBar)
            itemViewListLoad.add(it)
        }

        return baseBar
    }

    /**
     * Always takes the portrait path, whatever state.screen holds.
     */
    private fun layoutAllSubViews(state: LiveState) {
        if (!hasInflatedSubItems) {
            inflateAllSubViews()
        }
        setItemsTpPortrait(state)
    }

    private fun addSubViewItemsToContainer(state: LiveState) {
        itemViewList.clear()
        setConnectionWheatManagerLayout()
        bottomBarManager.notifyBottomChanged(state)
    }

    /**
     * Clearing first drops earlier constraints for the container's id, so repeated passes do not
     * pile up. The bar gets the input box height and full width, with dimension-based margins on
     * the left, right and bottom.
     */
    private fun layoutBottomBarContainerComponent(set: ConstraintSet) {
        val leftMargin = LiveUIUtils.getDimens(R.dimen.liveshow_bottombar_items_margin_right).toInt()
        set.clear(BusinessR.id.liveshow_audio_bottom_bar)
        set.constrainHeight(BusinessR.id.liveshow_audio_bottom_bar, LiveUIUtils.getDimens(R.dimen.liveshow_bottombar_inputbox_height).toInt())
        set.constrainWidth(BusinessR.id.liveshow_audio_bottom_bar, ViewGroup.LayoutParams.MATCH_PARENT)
        set.connect(BusinessR.id.liveshow_audio_bottom_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt())
        set.connect(BusinessR.id.liveshow_audio_bottom_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, leftMargin)
        set.connect(BusinessR.id.liveshow_audio_bottom_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.getDimens(R.dimen.liveshow_bottombar_bottom_margin_13dp).toInt())
    }

    /**
     * Does nothing if that item failed to inflate. Weight 1 with WRAP_CONTENT width in the
     * horizontal container gives this item the leftover width. For example, if the other items
     * measure 200px in a 600px bar, it gets the remaining 400px.
     */
    private fun setConnectionWheatManagerLayout() {
        connectionWheatManager?.let {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LiveUIUtils.getDimens(R.dimen.liveshow_bottombar_inputbox_height).toInt())
            params.weight = 1f
            params.gravity = Gravity.CENTER_VERTICAL
            it.layoutParams = params
        }
    }
}
