package com.baidu.live.clubhouse.data.bean

/** A tap on [userInfo] in the room [stateBean]: its card, [popHeight] px high. */
class MemberMenuParams(val popHeight: Int, val stateBean: ClStateBean, val userInfo: UserInfo)
