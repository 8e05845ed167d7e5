package com.baidu.live.master.rtc.state

import com.baidu.live.stream.core.model.user.BLPAVUser

/**
 * A date guest's link changed: status 1 accepted the invite, 2 rejected it, 3 let it time out, 4 the invite failed.
 */
class RtcConnectStatusChanged(val status: Int, val user: BLPAVUser?)
