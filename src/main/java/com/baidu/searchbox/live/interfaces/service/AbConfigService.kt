/*
 * Declares the host's A/B switch lookups: a Boolean or String switch with a caller's default, or a
 * raw value, reached through SERVICE_REFERENCE.
 */
package com.baidu.searchbox.live.interfaces.service

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's A/B switches.
 */
interface AbConfigService {

    fun getSwitch(key: String, defaultValue: Boolean): Boolean

    fun getSwitch(key: String, defaultValue: String): String?

    fun getSwitch(key: String): Any?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<AbConfigService>("abConfig")
    }
}
