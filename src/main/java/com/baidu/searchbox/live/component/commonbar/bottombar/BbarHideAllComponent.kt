/*
 * Bottom-bar hide-all item that builds a new BbarHideAllItemView for the base class's lazy
 * rootView and reports the hide-all view id; store handling is inherited.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarHideAllItemView

class BbarHideAllComponent: BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BbarHideAllItemView(context)
    }

    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_hide_all
}
