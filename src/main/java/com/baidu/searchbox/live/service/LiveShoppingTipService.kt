/*
 * Reports the shopping tips view's height and its tips container visibility, read fresh from the
 * view on each call.
 */
package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.view.ShoppingTipsView

class LiveShoppingTipService(private val tipView: ShoppingTipsView) : IService {
    fun getTipViewHeight(): Int {
        return tipView.height
    }

    fun getTipViewVisibility(): Int {
        return tipView.tipsContainerVisibility
    }
}
