package com.baidu.live.mix.interfaces.service

/**
 * Whether the mix room's left panel is slid out.
 */
interface LeftSlidOutService {
    fun hasSlidOut(): Boolean
}
