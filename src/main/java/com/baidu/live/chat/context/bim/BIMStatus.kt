package com.baidu.live.chat.context.bim

/**
 * 数据流程:
 * 1、初始化，信息收集完成
 * 2、收到邀请
 * 3、接受
 * 4、收到接听 ack
 * 5、发起进房
 * 6、收到进房 ack
 * 通话中
 * 7、挂断
 * 8、收到挂断ack
 */
enum class BIMStatus (val type: Int) {
    /**
     * The type values count up from 0 in declaration order. REJECT and HANGOUT are each followed
     * by their own ACK state.
     */
    NONE(0), // 初始状态
    INIT_DONE(1), // 初始化完成
    RECV_INVITE(2), // 收到外层邀请进房通知
    ACCEPT(3), // 点击了接受按钮
    ACCEPT_ACK(4), // 收到了接受的ACK
    JOIN_ROOM(5), // 进房
    JOIN_ROOM_ACK(6), // 进房成功
    REJECT(7), // 点击了拒绝按钮
    REJECT_ACK(8), // 收到了拒绝ACK
    HANGOUT(9), // 点击了挂断按钮
    HANGOUT_ACK(10), // 收到了挂断的ACK
}
