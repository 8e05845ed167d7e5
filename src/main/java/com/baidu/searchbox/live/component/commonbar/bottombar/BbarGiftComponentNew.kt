/*
 * Bottom-bar gift item whose item view is a single lazily created BbarGiftItemViewNew with the
 * gift view id; rendering and store subscription come from BaseBottombarItemComponent.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarGiftItemViewNew

class BbarGiftComponentNew: BaseBottombarItemComponent() {
    private val giftView : BbarGiftItemViewNew by lazy {
        BbarGiftItemViewNew(context)
    }

    override fun initRootView(): BaseBarItemView {
        return giftView
    }

    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_gift
}
