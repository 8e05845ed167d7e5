/*
 * Shows the current playback definition (clarity) label in the bottom bar and, when tapped, opens
 * a horizontal definition picker. The picker is queued through the "live_home" popup exclusion
 * manager rather than shown directly. render() follows store actions: it updates the label when
 * the definition rank changes, hides the right divider outside landscape full screen, and tracks
 * whether a back-to-live prompt is up. needShow() stores the latest state for the picker, resets
 * the label, and lets the item appear only in landscape full screen with multirate data available.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.text.TextUtils
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R

/**
 * desc 清晰度
 */
class BbarDefinitionTextItemView(context: Context) : BaseTextBbarItemView(context) {

    /**
     * Created on first access. The dismiss listener removes this panel's entry from the
     * "live_home" exclusion group, which pairs with the addPopup call in showPopWindow.
     */
    private val popWindow: BbarDefinitionHorizontalPopWindow by lazy {
        BbarDefinitionHorizontalPopWindow(context).apply {
            setOnDismissListener {
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL_DEFINITION)
            }
        }
    }
    /**
     * Set by a BackToLive.SHOW action and cleared by a pre-player BackToLive action or by Detach;
     * while it is true, needShow hides this item.
     */
    var backToLiveNeedShow = false
    /**
     * Last state passed to needShow, handed to the picker when it opens; it stays null if needShow
     * has not run yet.
     */
    var state: LiveState? = null

    override fun getShowText(): String = context.getString(R.string.liveshow_player_definition_btn)

    override fun getClickEvent() {
        showPopWindow()
    }

    private fun showPopWindow() {
        liveStore?.dispatch(LiveAction.LayoutAction.ImmersiveModeSwitch(true))
        // The window opens only when the exclusion manager calls onShow, not at this call.
        PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL_DEFINITION, 3, true, true, false, System.currentTimeMillis()) {
            override fun onShow(haveWaited: Boolean) {
                // Guards against a second show when onShow fires while the picker is already open.
                if (popWindow.isShowing) return
                popWindow.show(liveStore, state)
            }
        })
    }

    /**
     * Reading popWindow here creates the lazy window if it does not exist yet.
     */
    fun dismiss() {
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    override fun render(state: LiveState) {
        super.render(state)

        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // 竖屏
                if (state.screen != Screen.HFull) {
                    hideRightDivider()
                }
            }
            is LiveAction.PlayerAction.UpdateDefinitionRank -> {
                // The !! throws if the action carries a null name.
                setItemText((state.action as LiveAction.PlayerAction.UpdateDefinitionRank).name!!)
            }
            is LiveAction.BackToLive.SHOW -> {
                backToLiveNeedShow = true
            }
            is LiveAction.PrePlayerAction.BackToLive -> {
                backToLiveNeedShow = false
            }
            is LiveAction.CoreAction.Detach -> {
                backToLiveNeedShow = false
            }
        }
    }

    /**
     * 默认优先级；
     * 没有配置优先级的时候走这里优先级
     */
    override fun getPriority(): Long {
        val priorityMap = liveStore?.state?.liveBean?.bottomBarPriority
        // A configured value wins only when the key is present, so {"PRIORITY_DEFINITION": 5}
        // gives 5, while a map without that key falls through to 8. A null value stored under the
        // key gives 0.
        if (priorityMap != null && !priorityMap.isEmpty()) {
            if (priorityMap.containsKey("PRIORITY_DEFINITION")) {
                return priorityMap.get("PRIORITY_DEFINITION") ?: 0L
            }
        }
        return 8L
    }



    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun getViewTitle(): String {
        return "definition"
    }

    override fun needShow(state: LiveState): Boolean {
        this.state = state
        val liveStreamRankList = state.liveBean?.liveStreamBean
        val currRankName = liveStreamRankList?.currRankName
        // This reset runs before the visibility checks, so the label is restored even when the
        // item ends up hidden.
        if (TextUtils.isEmpty(currRankName)) {
            setItemText(getShowText())
        }
        if (isHLReplay(state)) return false
        if (backToLiveNeedShow) return false
        if (state.liveBean?.liveStreamBean?.isClaritySupport != true) return false
        if (state.screen != Screen.HFull) return false
        if (state.liveBean?.liveStreamBean?.multirateInfo?.enable != 1) return false
        if (state.liveBean?.liveStreamBean?.multirateInfo?.display != 1) return false
        // Shows when either the standard multirate list or the HEVC list has entries; returns
        // false only when both are null or empty.
        return !(state.liveBean?.liveStreamBean?.multirateInfo?.multirateList.isNullOrEmpty() && state.liveBean?.liveStreamBean?.multirateInfo?.multirateHevcList.isNullOrEmpty())
    }

    override fun getIconIdForMore(): Int {
        return 0
    }

    override fun isForHFullScreenUse(): Boolean = true
}
