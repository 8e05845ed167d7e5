/*
 * Holds compile-time constants shared by the club house code: string keys for room, user, dialog,
 * log and error fields; named keys for float-window, room-status, log, subscribe and follow events
 * with their field keys; toast type codes; option codes; and two toast durations.
 */
package com.baidu.rap.app.clubhouse

object ClubHouseConstant {
    const val KEY_DATA = "data"
    const val KEY_ROOM_NAME = "roomName"
    const val KEY_ROOM_ID = "roomId"
    const val KEY_ALL_USER_COUNT = "allUserCount"
    const val KEY_USER_ARR = "userArr"
    const val KEY_RESERVED = "reserved"
    const val KEY_CALL_BACK_TYPE = "callBackType"
    const val KEY_AVATAR = "avatar"
    const val KEY_IDENTITY = "identity"
    const val KEY_CREATE = "create"
    const val KEY_SUB_TITLE = "subTile"
    const val KEY_TITLE = "title"
    const val KEY_TITLE_STR = "titleStr"
    const val KEY_SURE_NAME = "sureBtnName"
    const val KEY_CANCEL_NAME = "cancelBtnName"
    const val KEY_OTHER_BTN_NAME = "otherBtnName"
    const val KEY_TALKING_STATE = "talkingState"
    const val KEY_IS_WINDOW_SHOW = "isWindowShow"
    const val KEY_IS_CURRENT_ROOM = "isInCurrentLiveRoom"
    const val KEY_IS_IN_ROOM_VIEW = "isInRoomView"
    const val KEY_LOG_MSG = "msg"
    const val KEY_Log_LEVEL = "level"
    const val ERROR_MSG = "errorMsg"
    const val ERROR_CODE = "errorCode"

    // Key start
    const val KEY_CLUB_HOUSE_FLOAT_WINDOW = "clubhouseFloatWindow"
    const val KEY_CLUB_HOUSE_ROOM_STATUS = "clubhouseRoomStatus"
    const val KEY_CLUB_HOUSE_LOG_REPORT = "clubhouseOnRtcLogReport"
    // key end
    // Key start
    const val KEY_SUBSCRIBE_STATUS = "clubhouseSubscribeStatus"
    const val KEY_SUBSCRIBE_PID = "pid"
    const val KEY_SUBSCRIBE_IS_SUBSCRIPTION = "isSubscription"
    // key end
    // Key start
    const val KEY_FOLLOW_STATUS = "clubhouseFollowStatus"
    const val KEY_FOLLOW_UK = "uk"
    const val KEY_FOLLOW_IS_FOLLOW = "isFollow"
    // key end
    const val TOAST_TYPE_1 = "1"
    const val TOAST_TYPE_2 = "2"
    const val TOAST_TYPE_3 = "3"
    const val TOAST_TYPE_4 = "4"
    const val TOAST_TYPE_5 = "5"
    const val OPTION_TYPE_AGREE = 0
    const val OPTION_TYPE_CANCEL = 1

    /**
     * The long duration is three times the short one. No unit is stated here.
     */
    const val TOAST_DURATION_SHORT_TIME = 10000
    const val TOAST_DURATION_LONG_TIME = 30000
}
