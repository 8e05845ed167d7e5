package com.baidu.live.mix.factory

import com.baidu.live.mix.interfaces.MixLiveCreator
import com.baidu.live.mix.runtime.MixLiveRuntime

/**
 * Where the list's shell gets the mix-live creator: the runtime's.
 */
object MixLiveFactory {
    val factory: MixLiveCreator
        get() = MixLiveRuntime.getMixLiveCreator()
}
