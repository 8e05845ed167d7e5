package com.baidu.searchbox.live.interfaces

import com.baidu.pyramid.runtime.service.ServiceReference

/**
 * The plug-in's service names: every host service is registered and looked up under the live
 * module and its own name.
 */
object DI {

    const val MODULE_NAME = "live"

    @JvmStatic
    fun <T> getServiceRef(name: String): ServiceReference = ServiceReference(MODULE_NAME, name)
}
