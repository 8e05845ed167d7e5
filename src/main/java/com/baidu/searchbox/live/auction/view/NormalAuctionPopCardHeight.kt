/*
 * Returns 81 dp converted to pixels as a float, computed on every call.
 */
package com.baidu.searchbox.live.auction.view

import com.baidu.searchbox.live.utils.LiveUIUtils

internal object NormalAuctionPopCardHeight : Function0<Float> {
    override fun invoke(): Float {
        return LiveUIUtils.dp2px(81f).toFloat()
    }
}
