package com.baidu.live.clubhouse.data.bean

/** The manager's panel as the dialog shows it: about [audienceBean] in the room [roomInfo]. */
class AudienceManagerDialogBean(val audienceBean: UserInfo, val roomInfo: ClStateBean) :
    AudienceInfo(audienceBean, roomInfo)
