package com.baidu.searchbox.live.gesture

import com.baidu.live.arch.api.IService

/**
 * Whether the selected room's left panel is slid out.
 */
interface LeftSlidOutService : IService {
    fun hasSlidOut(): Boolean
}
