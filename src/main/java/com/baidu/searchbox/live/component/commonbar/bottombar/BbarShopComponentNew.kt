/*
 * Supplies the shop entry of the bottom bar, registered under the liveshow_bottom_bar_shop id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarShopItemViewNew

class BbarShopComponentNew : BaseBottombarItemComponent() {
    /**
     * Because this is lazy, every initRootView call returns this one view instance instead of
     * building a new one.
     */
    private val shopView by lazy { BbarShopItemViewNew(context) }

    override fun initRootView(): BaseBarItemView {
        return shopView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_shop
    }
}
