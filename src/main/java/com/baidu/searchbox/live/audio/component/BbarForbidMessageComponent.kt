/*
 * Bottom bar item that turns off messages in the audio room, giving the base bottom bar item
 * component its item view and view id.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.searchbox.live.audio.view.more.BbarForbidMessageItemView
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

/**
 * 禁用消息组件
 */
class BbarForbidMessageComponent : BaseBottombarItemComponent() {

    /**
     * Builds a new view on each call, unlike the more component's single lazy instance.
     */
    override fun initRootView(): BaseBarItemView {
        return BbarForbidMessageItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_audio_bottom_bar_forbid_message
    }

}
