/*
 * Returns 101 dp converted to pixels as a float, computed on every call.
 */
package com.baidu.searchbox.live.auction.view

import com.baidu.searchbox.live.utils.LiveUIUtils

internal object LargeAuctionPopCardHeight : Function0<Float> {
    override fun invoke(): Float {
        return LiveUIUtils.dp2px(101f).toFloat()
    }
}
