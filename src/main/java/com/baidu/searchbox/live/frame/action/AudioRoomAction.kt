/*
 * Declares the audio chat-room actions, each wrapping a raw JSONObject message that is passed on
 * unparsed.
 */
package com.baidu.searchbox.live.frame.action

import com.baidu.searchbox.live.frame.LiveAction
import org.json.JSONObject

/**
 * Only AudioRoomSignalAction subclasses AudioRoomAction; the other nested actions extend
 * LiveAction directly, so a type check against AudioRoomAction matches only signal messages.
 */
open class AudioRoomAction : LiveAction() {

    //聊天室信令相关
    data class AudioRoomSignalAction(val json: JSONObject) : AudioRoomAction()

    //聊天室私聊相关
    data class AudioDMAction(val json: JSONObject) : LiveAction()

    //聊天室分享房间IM信息
    data class AudioShareVideoIMAction(val json: JSONObject) : LiveAction()

    //聊天室公告信息
    data class AudioNoticeIMAction(val json: JSONObject) : LiveAction()

    //聊天室修改房间名相关
    data class AudioEditTitleAction(val json: JSONObject) : LiveAction()

    //聊天室禁言房间相关
    data class AudioRoomBanIMAction(val json: JSONObject) : LiveAction()

    //聊天室禁言用户相关
    data class AudioUserBanIMAction(val json: JSONObject) : LiveAction()
}
