/*
 * Gives the live debug code its request interface, which the getter takes from
 * LiveDebugRequestInterfaceImpl_Factory.get().
 */
package com.baidu.searchbox.live.debug.interfaces

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestInterface
import com.baidu.searchbox.live.debug.request.LiveDebugRequestInterfaceImpl_Factory

@Autowired
object LiveDebugTools {

    /**
     * Nothing is cached here, so every read goes back to the factory.
     */
    @get:Inject(force = false)
    val request: LiveDebugRequestInterface
        get() = LiveDebugRequestInterfaceImpl_Factory.get()
}
