/*
 * Tracks a remote RTC participant by uid, with optional extra info and a mutable join status.
 */
package com.baidu.live.chat.context.rtc.data

data class LiveRtcClientRemoteUser(
    val uid: Long,
    val extInfo: String?,
    var status: UserStatus = UserStatus.NONE
) {
    enum class UserStatus(val type: Int) {
        NONE(0),
        USER_JOIN(1),
        USER_WAIT(2),
        USER_LEAVE(3)
    }
}
