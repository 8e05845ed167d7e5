/*
 * A surface-type bottom-bar item with a shrink icon, shown only in horizontal full screen. Tapping
 * it dispatches ShrinkActionClicked to the live store. Its priority comes from the liveBean's
 * bottomBarPriority map.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R

class BbarShrinkItemView(context: Context) : BaseCloudIconBbarItemView(context) {


    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_bottombar_shrink_new
    }

    override fun getCloudIconCode(): String {
        return LiveCloudIconConfig.CLOUDICON_SHRINK
    }

    override fun getClickEvent() {
        liveStore?.dispatch(LiveAction.BottomBarAction.ShrinkActionClicked)
    }

    override fun render(state: LiveState) {
        super.render(state)
        when {
            // Only an Orientation action that arrives while in HFull hides the right divider. All
            // other actions get just the base render.
            state.action is LiveAction.Orientation -> {
                if (state.screen == Screen.HFull) {
                    hideRightDivider()
                }
            }
        }
    }

    override fun getPriority(): Long {
        val bottomBarPriority = liveStore?.state?.liveBean?.bottomBarPriority

        // A null or empty map gives the default 20. A map without "PRIORITY_SHRINK" gives 0, so a
        // map like {"PRIORITY_SPEED": 5} yields 0 for this item.
        return if (bottomBarPriority.isNullOrEmpty()) {
            20L
        } else {
            bottomBarPriority["PRIORITY_SHRINK"]
                ?: 0L
        }
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.SURFACE
    }

    /**
     * isForHFullScreenUse is always true, so visibility depends only on the screen being HFull.
     */
    override fun needShow(state: LiveState): Boolean {
        return isForHFullScreenUse() && state.screen == Screen.HFull
    }

    override fun getIconIdForMore() = 0

    override fun getViewTitle() = "Shrink"

    override fun isForHFullScreenUse() = true

}
