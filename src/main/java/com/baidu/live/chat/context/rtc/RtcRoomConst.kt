/*
 * Wraps an integer RTC event or error code and turns it into a readable English label through
 * toString. Because of this, logging an instance prints the label rather than the data class's
 * default text. Codes not listed, such as 108, fall through to "unknow".
 */
package com.baidu.live.chat.context.rtc

/**
 * type is the only property, so equals and hashCode compare codes, and two instances with the same
 * code are equal.
 */
data class RtcRoomConst(
    val type: Int
) {
    /**
     * Each code is tested by its own independent check and appears only once, so the order of the
     * checks does not change the result. For example, RtcRoomConst(2103).toString() returns "slow
     * link level 3".
     */
    override fun toString():String {
        if (type == 100) return "login ok"
        if (type == 101) return "login timeout"
        if (type == 102) return "login error"
        if (type == 103) return "connection lost"

        if (type == 104) return "remote comming"
        if (type == 105) return "remote leaving"
        if (type == 106) return "remote rending"
        if (type == 107) return "remote gone"

        if (type == 112) return "disband room"
        if (type == 113) return "somebody shutuped"
        if (type == 114) return "somebody disshutuped"
        if (type == 115) return "somebody kickoffed"

        if (type == 116) return "live publish succ"
        if (type == 117) return "live publish fail"
        if (type == 118) return "live publish interrupt"

        if (type == 400) return "so download failed"
        if (type == 401) return "so loading failed"

        if (type == 436) return "user already exist error"
        if (type == 600) return "set external surface error"
        if (type == 10000) return "peer connection error"

        if (type == 2000) return "media channel connected"
        if (type == 2001) return "send media ok"
        if (type == 2002) return "send media failed"
        if (type == 2003) return "media channel disconnected"

        if (type == 200) return "send bitrate"

        if (type == 300) return "on user joined"
        if (type == 301) return "on user leaving"
        if (type == 302) return "on user message"
        if (type == 303) return "on user attribute"

        if (type == 500) return "on video size changed"

        if (type == 2100) return "slow link level 0"
        if (type == 2101) return "slow link level 1"
        if (type == 2102) return "slow link level 2"
        if (type == 2103) return "slow link level 3"
        if (type == 2104) return "slow link level 4"
        if (type == 2105) return "slow link level 5"
        if (type == 2106) return "slow link level 6"
        if (type == 2107) return "slow link level 7"
        if (type == 2108) return "slow link level 8"

        // Zero, negative and any other unlisted codes all reach this return.
        return "unknow"
    }
}
