package com.baidu.searchbox.live.recommendmore

/**
 * What the user does in the recommended rooms: opens a room (cmd is its scheme, type the kind of
 * entry), opens a person's page, or closes the view.
 */
interface LiveRecMoreActionListener {
    fun onJumpLiveRoom(cmd: String, type: Int)

    fun onGotoPersonCenter(cmd: String)

    fun onUserClose()
}
