package com.baidu.live.master.date.connect

import com.baidu.live.master.data.connect.DateGuestBean

/**
 * 连线用户信息
 */
data class DateConnectGuestInfo(
    val type: String,
    val leftUser: DateGuestBean?,
    val rightUser: DateGuestBean?,
)
