/*
 * Bottom bar feedback item for the audio room, giving the base bottom bar item component a
 * feedback item view and its view id.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.searchbox.live.audio.view.more.BbarFeedBackItemView
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

/**
 * 意见反馈组件
 */
class BbarFeedBackComponent : BaseBottombarItemComponent() {

    /**
     * Builds a new view on each call, unlike the more component's single lazy instance.
     */
    override fun initRootView(): BaseBarItemView {
        return BbarFeedBackItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_audio_bottom_bar_feedback
    }

}
