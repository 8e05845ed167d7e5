package com.baidu.searchbox.live.frame.action

import com.baidu.live.arch.frame.Action

/**
 * @Description: 音频多人麦位, reducer Action
 */
open class LiveAudioChatAction : Action {

    /**
     * 跳转查看队列
     */
    data class LiveAudioChatQuitQueue(val scheme: String?) : LiveAudioChatAction()

    /**
     * 交友内页点击 暂停接单
     */
    data class LiveAudioChatStop(val scheme: String?) : LiveAudioChatAction()
}
