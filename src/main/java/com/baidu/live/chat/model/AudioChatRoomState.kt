/*
 * Mutable holder for one audio chat room: its host, mic users, onlookers, paid items and flags,
 * all nullable and set by callers.
 */
package com.baidu.live.chat.model

import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.data.pojo.LiveUserInfo

class AudioChatRoomState {
    companion object {
        const val STATUS_NORMAL = "0" //普通
        const val STATUS_ANONYMITY = "1" //匿名
    }

    var callId: String? = null
    var payItems //付费项目
            : List<LivePayAudioChatItemBean>? = null
    var onlineUsers //围观观众
            : ArrayList<LiveUserInfo>? = null
    var host //主播
            : LiveUserInfo? = null
    var micUsers //上麦用户
            : ArrayList<LiveUserInfo>? = null
    var status: String? = STATUS_NORMAL
    var notice: String? = ""
    /**
     * Defaults to "1", the value of STATUS_ANONYMITY, so a new state reads as anonymous while
     * status starts normal.
     */
    var anonymousStatus: String? = "1" //匿名状态 1是匿名
    var muted: Boolean? = false
}
