/*
 * Closed set of actions dispatched toward the web page: a kick time with bear id, load finished,
 * and a time request.
 */
package com.baidu.searchbox.live.treasurechest.action

import com.baidu.searchbox.live.frame.LiveAction

sealed class LiveDispatchToWebAction : LiveAction() {
    data class LiveSendKickTimeToWebAction @JvmOverloads constructor(val kickTime : Int, val bearId : Int) : LiveDispatchToWebAction()

    object LiveWebPageLoadFinishAction : LiveDispatchToWebAction()
    
    object LiveRequestTimeToWebAction : LiveDispatchToWebAction()
}
