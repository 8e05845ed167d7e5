package com.baidu.live.mix.interfaces.service

/**
 * Whether the mix room lets horizontal touches through to the list.
 */
interface LiveRoomMotionService {
    fun isHorizonTouchEnabled(): Boolean
}
