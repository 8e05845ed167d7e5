package com.baidu.searchbox.live.gesture

import com.baidu.live.arch.api.IService

/**
 * Whether the right panel (more rooms) is slid in, and whether it may slide in now.
 */
interface RightSlidInService : IService {
    fun hasSlidIn(): Boolean

    fun canSlidIn(): Boolean
}
