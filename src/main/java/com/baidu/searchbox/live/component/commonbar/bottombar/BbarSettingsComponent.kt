/*
 * Supplies the settings entry of the bottom bar. Each initRootView call builds a new
 * BbarSettingsItemView, and the entry is registered under the liveshow_bottom_bar_settings id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarSettingsItemView

class BbarSettingsComponent : BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BbarSettingsItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_settings
    }
}
