/*
 * Bottom bar report item for the audio room, giving the base bottom bar item component a report
 * item view and its view id.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.searchbox.live.audio.view.more.BbarAudioReportItemView
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

/**
 * 举报组件
 */
class BbarAudioReportComponent : BaseBottombarItemComponent() {

    /**
     * Builds a new view on each call, unlike the more component's single lazy instance.
     */
    override fun initRootView(): BaseBarItemView {
        return BbarAudioReportItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_audio_bottom_bar_report
    }

}
