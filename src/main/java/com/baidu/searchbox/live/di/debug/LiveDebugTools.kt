/*
 * Hands out a LiveDebugCreator; the getter builds a new Empty instance on every read.
 */
package com.baidu.searchbox.live.di.debug

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object LiveDebugTools {

    @get:Inject(force = false)
    val liveDebugCreator: LiveDebugCreator
        get() = LiveDebugCreator.Empty()

}
