/*
 * Provides the bottom bar's shop button: the base component uses the lazily built shop item view
 * as its root, under the shop item id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarShopItemView

/**
 * 底bar-购物按钮
 */
class BbarShopComponent : BaseBottombarItemComponent() {

    private val shopView by lazy {
        BbarShopItemView(context)
    }

    override fun initRootView(): BaseBarItemView {
        return shopView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_shop
    }
}
