package com.baidu.live.mix.runtime

import com.baidu.live.mix.interfaces.MixLiveCreator
import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

/**
 * The mix-live creator the host provides; none by default.
 */
@Autowired
object MixLiveRuntime {

    @JvmStatic
    @Inject(force = false)
    fun getMixLiveCreator(): MixLiveCreator = MixLiveCreator.Empty()
}
