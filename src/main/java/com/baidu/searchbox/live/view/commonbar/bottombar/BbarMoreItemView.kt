/*
 * Provides the bottom bar's overflow button, which gathers other bottom-bar items and shows them
 * in a BbarMorePopWindow when tapped. setMoreList must run before any click, because it stores the
 * LiveState that the lateinit state field holds and the popup needs. It also marks each item as
 * shown in the overflow and points it back to this view. A click goes through
 * PopupExclusionManagerMap under the live_home key, so the window opens only when that manager
 * calls onShow. The window's dismiss listener removes the same entry again.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUbc

class BbarMoreItemView(context: Context) : BaseCloudIconBbarItemView(context) {

    /**
     * Created on first use; its dismiss listener releases the LIVE_HOME_PANEL entry registered in
     * showMorePupWindow, whether the window closes from an item tap, an outside touch or
     * dismiss().
     */
    private val moreWindow by lazy {
        BbarMorePopWindow(context).apply {
            setOnDismissListener {
                PopupExclusionManagerMap.getInstance().removePopup(
                    "live_home",
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL
                )
            }
        }
    }

    private val moreList by lazy { ArrayList<IBottomPriorityBar>() }

    private lateinit var state: LiveState

    fun clear() {
        moreList.clear()
    }

    /**
     * Replaces rather than appends: earlier items are dropped, each new item is flagged as living
     * in the overflow with this view as its owner, then all are stored in their given order.
     */
    fun setMoreList(mixList: MutableList<IBottomPriorityBar>, state: LiveState) {
        this.state = state
        clear()
        for (mix in mixList) {
            mix.setShowInMore(true)
            mix.setMoreBarView(this)
        }
        moreList.addAll(mixList)
    }

    override fun getItemSrcId(): Int = R.drawable.liveshow_bottombar_more_new

    override fun getIconIdForMore(): Int = 0

    override fun getCloudIconCode(): String = LiveCloudIconConfig.CLOUDICON_MORE

    override fun getViewTitle(): String = "more"

    /**
     * Visible only in the VFull screen mode, and never while isHLReplay reports true.
     */
    override fun needShow(state: LiveState): Boolean {
        return if (!isHLReplay(state)) {
            state.screen == Screen.VFull
        } else {
            false
        }
    }

    /**
     * Reads the PRIORITY_MORE entry of the live bean's priority map; a missing store, bean or key,
     * or an empty map, all yield 0.
     */
    override fun getPriority(): Long {
        return liveStore?.state?.liveBean?.bottomBarPriority
            ?.takeIf { !it.isNullOrEmpty() }
            ?.get("PRIORITY_MORE") ?: 0
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    /**
     * Hides the ask guide above this button before opening the popup; the click report is sent
     * only when the live bean is flagged isDateLive.
     */
    override fun getClickEvent() {
        liveStore?.dispatch(LiveAction.QueryAskAction.HideAskGuideAboveMore)
        showMorePupWindow()
        liveStore?.state?.liveBean?.takeIf { it.isDateLive }?.let{
            LiveUbc.getInstance().reportCommonEvent(
                "3750",
                "click",
                "hl_more_icon_clk",
                null,
                liveStore?.state
            )
        }
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    private fun showMorePupWindow() {
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                3,
                true,
                true,
                false,
                System.currentTimeMillis()
            ) {
                // Runs once the exclusion manager grants the slot; returning early for an open
                // window avoids showing it twice, and state must already be set by setMoreList.
                override fun onShow(haveWaited: Boolean) {
                    if (moreWindow.isShowing) {
                        return
                    }
                    moreWindow.show(moreList, state)
                }
            }
        )
    }

    /**
     * Closing here also fires the dismiss listener, which releases the exclusion entry.
     */
    fun dismiss() {
        if (moreWindow.isShowing) {
            moreWindow.dismiss()
        }
    }
}
