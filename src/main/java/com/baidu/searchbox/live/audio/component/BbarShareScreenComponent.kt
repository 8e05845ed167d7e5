/*
 * Bottom-bar item component whose root view is a new BbarShareScreenItemView built from the
 * component's context, and whose item view id is the share-screen resource id.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.searchbox.live.audio.view.more.BbarShareScreenItemView
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

class BbarShareScreenComponent: BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BbarShareScreenItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_audio_bottom_bar_share_screen
    }
}
