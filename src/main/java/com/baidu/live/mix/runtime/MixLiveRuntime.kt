package com.baidu.live.mix.runtime

import com.baidu.live.mix.interfaces.MixLiveCreator
import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject
import com.baidu.searchbox.live.yy.impl.MixListYYCreator

/**
 * The mix-live creator: the plug-in's YY creator (its @Service), which asks the YY side for its rooms.
 */
@Autowired
object MixLiveRuntime {

    @JvmStatic
    @Inject(force = false)
    fun getMixLiveCreator(): MixLiveCreator = MixListYYCreator()
}
