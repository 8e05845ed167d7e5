/*
 * Bottom-bar shopping entry: the base component gets this item's view from initRootView and its id
 * from getBarItemViewId.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar.shopping

import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.shopping.ShoppingBbarShopItemView

/**
 * 底部栏购物入口component
 */
class ShoppingBbarShopComponent : BaseBottombarItemComponent() {

    /**
     * Built on first use, so every initRootView call returns this same instance.
     */
    private val shopView: ShoppingBbarShopItemView by lazy {
        ShoppingBbarShopItemView(context)
    }

    override fun initRootView(): BaseBarItemView {
        return shopView
    }

    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_shop


}
