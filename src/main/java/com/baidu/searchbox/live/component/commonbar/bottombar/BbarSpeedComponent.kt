/*
 * Supplies the speed entry of the bottom bar. Each initRootView call builds a new
 * BbarSpeedItemView, and the entry is registered under the liveshow_bottom_bar_speed id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarSpeedItemView

class BbarSpeedComponent : BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BbarSpeedItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_speed
    }

}
