/*
 * Bottom bar send-message item for the audio room, giving the base bottom bar item component its
 * item view and the speak view id.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.searchbox.live.audio.view.more.BbarSendMessageItemView
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

/**
 * 发送消息组件
 */
class BbarSendMessageComponent : BaseBottombarItemComponent() {

    /**
     * Builds a new view on each call, unlike the more component's single lazy instance.
     */
    override fun initRootView(): BaseBarItemView {
        return BbarSendMessageItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_audio_bottom_bar_speak
    }

}
