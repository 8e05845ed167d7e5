package com.baidu.searchbox.live.di.debug

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object LiveDebugTools {

    @Inject(force = false)
    fun getLiveDebugCreator(): LiveDebugCreator {
        // Default body always returns the no-op creator.
        return LiveDebugCreator.Empty()
    }

}
