/*
 * Adds a settings entry to the bottom bar whose tap only dispatches the bottom-bar settings
 * action. Its priority comes from the live bean's priority map with a fixed fallback, and it is
 * hidden for replays and in the HFull screen.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R

class BbarSettingsItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    override fun getItemSrcId(): Int = R.drawable.liveshow_b_bar_pop_setttings_white_new
    override fun getCloudIconCode(): String = LiveCloudIconConfig.CLOUDICON_SETTING

    override fun getClickEvent() {
        liveStore?.dispatch(LiveAction.BottomBarAction.BottomBarSettings)
    }

    override fun getPriority(): Long {
        val priorityMap = liveStore?.state?.liveBean?.bottomBarPriority
        // Only a present PRIORITY_SETTINGS key overrides the default 10. A null or empty map, or
        // one holding only other keys, gives 10, and a null value under the key gives 0.
        if (null != priorityMap && !priorityMap.isEmpty() && priorityMap.containsKey("PRIORITY_SETTINGS")) {
            return priorityMap["PRIORITY_SETTINGS"] ?: 0L
        }
        return 10L
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {

        if (isHLReplay(state)) {
            return false
        }

        return state.screen != Screen.HFull
    }

    /**
     * The drawable shown in the more panel follows the runtime night mode flag and switches
     * between the night and black variants.
     */
    override fun getIconIdForMore(): Int = if (LiveSdkRuntime.getLiveContext().isNightMode) {
            R.drawable.liveshow_b_bar_pop_setttings_night
        } else {
            R.drawable.liveshow_b_bar_pop_setttings_black
        }

    override fun getViewTitle(): String? = "设置"

    override fun render(state: LiveState) {
        super.render(state)
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                state.liveBean
            }
            is LiveAction.CoreAction.Detach -> {
            }
        }
    }

    override fun isForHFullScreenUse(): Boolean = false
}
