/*
 * Supplies the report entry of the bottom bar. Each initRootView call builds a new
 * BbarReportItemView, and the entry is registered under the liveshow_bottom_bar_report id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarReportItemView

class BbarReportComponent : BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BbarReportItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_report
    }
}
