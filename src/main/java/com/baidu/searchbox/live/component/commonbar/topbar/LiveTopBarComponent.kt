/*
 * Pairs the top bar slot with a LiveTopbarView: initRootView builds the view and getBarViewId
 * supplies the liveshow_top_bar id that goes with it.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import com.baidu.searchbox.live.component.commonbar.BaseBarComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.BaseBarView
import com.baidu.searchbox.live.view.commonbar.topbar.LiveTopbarView

class LiveTopBarComponent : BaseBarComponent() {
    override fun initRootView(): BaseBarView {
        return LiveTopbarView(context)
    }

    override fun getBarViewId(): Int {
        return R.id.liveshow_top_bar
    }
}
