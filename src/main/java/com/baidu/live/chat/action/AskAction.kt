/*
 * Declares one LiveAction subtype, AskAnswerShow, carrying a possibly null RoomConfig.
 */
package com.baidu.live.chat.action

import com.baidu.live.chat.model.RoomConfig
import com.baidu.searchbox.live.frame.LiveAction

sealed class AskAction : LiveAction() {
    data class AskAnswerShow(val result: RoomConfig?) : AskAction()
}
