/*
 * Provides the bottom bar's gift button: the base component uses the lazily built gift item view
 * as its root, under the gift item id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarGiftItemView

/**
 * 底bar-礼物按钮
 */
class BbarGiftComponent : BaseBottombarItemComponent() {

    private val giftView by lazy {
        BbarGiftItemView(context)
    }

    override fun initRootView(): BaseBarItemView {
        return giftView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_gift
    }
}
