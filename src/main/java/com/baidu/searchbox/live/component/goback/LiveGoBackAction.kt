package com.baidu.searchbox.live.component.goback

import com.baidu.searchbox.live.frame.LiveAction

/**
 * The "back to the room you came from" tip: a jump to another room puts the room left on the back
 * stack; the tip shows with its open/close status and the room it leads back to; a click on it.
 */
sealed class LiveGoBackAction : LiveAction() {

    data class LiveAddGoBackAction(val data: LiveGoBackBean? = null) : LiveGoBackAction()

    data class ShowGoBackTip(val status: String, val userRoomId: String?) : LiveGoBackAction()

    data class ClickGoBackTip(val status: String, val userRoomId: String?) : LiveGoBackAction()
}
