package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

/**
 * Whether the selected room lets the list take horizontal drags.
 */
interface LiveRoomMotionService : IService {
    fun isHorizonTouchEnabled(): Boolean
}
