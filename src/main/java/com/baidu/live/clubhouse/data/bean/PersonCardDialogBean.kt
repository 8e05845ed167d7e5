package com.baidu.live.clubhouse.data.bean

/** The person card of [performer] in the room [roomInfo]. */
class PersonCardDialogBean(val roomInfo: ClStateBean, val performer: UserInfo) : ClMessageBean("person_card", "")
