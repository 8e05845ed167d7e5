/*
 * Bottom-bar IM item that supplies a BbarIMItemView and the IM view id, relying on
 * BaseBottombarItemComponent for store subscription and rendering.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarIMItemView

class BbarIMComponent: BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView = BbarIMItemView(context)

    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_im
}
