package com.baidu.live.chat.context.rtc

/**
 * Each type equals its position, 0 to 6, in declaration order.
 */
enum class LiveRtcStatus(val type: Int) {
    NONE(0), //初始状态
    INIT_LOADING(1), //初始化中
    INIT_DONE(2), //初始ok
    STATUS_LOGIN_ROOM(3),  //进房中
    STATUS_WAIT_LOGIN(4), //等待重连中 用于登录就失败 然后没有起连接回调
    STATUS_IN_ROOM(5),  //进房成功
    STATUS_OUT_ROOM(6)     //出房间了
}
