package com.baidu.live.clubhouse.data.bean

import com.baidu.live.clubhouse.ClubhouseActions

/**
 * One application to speak in [roomId], from [uk]: its first button agrees (it takes the application off the
 * list first), its second declines.
 */
class RequestItem(val uk: String, val roomId: String, val userName: String, val avatarUri: String,
                  val message: String) {
    val allowButton = ButtonItem("同意", ClubhouseActions.RemoveRequestAction(this, uk, roomId))
    val denyButton = ButtonItem("拒绝", ClubhouseActions.RemoveRequestAction(this, uk, roomId))
    val firstButton: ButtonItem get() = allowButton
    val secondButton: ButtonItem get() = denyButton
}
