package com.baidu.searchbox.live.gesture

import com.baidu.live.arch.api.IService

/**
 * The negative-one screen (the anchor's page slid in from the left of the list): whether it is in
 * and whether the room shown allows it.
 */
abstract class RightNegativeOneScreenService : IService {

    abstract fun hasSlidIn(): Boolean

    abstract fun canSlidIn(): Boolean
}
