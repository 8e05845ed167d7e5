package com.baidu.live.clubhouse.data.bean

/** The manager's panel about [userInfo], a person of the room [stateBean]. */
open class AudienceInfo(val userInfo: UserInfo?, val stateBean: ClStateBean?) : ClMessageBean("audience_manager", "")
