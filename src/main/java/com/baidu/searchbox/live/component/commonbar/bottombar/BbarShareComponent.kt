/*
 * Supplies the share entry of the bottom bar. Its BbarShareItemView is built with both the context
 * and the component manager, and the entry is registered under the liveshow_bottom_bar_share id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarShareItemView

class BbarShareComponent : BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BbarShareItemView(context, manager)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_share
    }
}
