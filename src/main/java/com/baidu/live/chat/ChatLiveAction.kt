/*
 * Defines a sealed set of three singleton chat actions extending LiveAction.
 */
package com.baidu.live.chat

import com.baidu.searchbox.live.frame.LiveAction

sealed class ChatLiveAction : LiveAction() {

    object ChatActionFirst : ChatLiveAction()

    object ChatActionSecond : ChatLiveAction()

    object ChatActionThird : ChatLiveAction()

}
