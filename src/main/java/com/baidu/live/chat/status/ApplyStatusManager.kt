package com.baidu.live.chat.status

/**
 * The viewer's audio-chat application state as the live connection sets it: 1 while applying
 * (queued or invited), 0 otherwise.
 */
object ApplyStatusManager {
    private var applyStatus = 0

    fun setApplyStatus(status: Int) {
        applyStatus = status
    }
}
