package com.baidu.searchbox.live.debug.interfaces

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestInterface
import com.baidu.searchbox.live.debug.request.LiveDebugRequestInterfaceImpl_Factory

@Autowired
object LiveDebugTools {

    @Inject(force = false)
    fun getRequest(): LiveDebugRequestInterface {
        return LiveDebugRequestInterfaceImpl_Factory.get()
    }
}
