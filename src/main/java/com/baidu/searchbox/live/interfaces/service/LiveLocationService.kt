/*
 * Declares the host's location access: reading the last known LocationInfo directly, or asking for
 * a new fix whose answer goes to a LocationCallback.
 */
package com.baidu.searchbox.live.interfaces.service

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.location.LocationCallback
import com.baidu.searchbox.live.interfaces.location.LocationInfo

/**
 * The host's location: the last one known, or a new request.
 */
interface LiveLocationService {

    /**
     * The result is nullable, so callers check it before use.
     */
    fun getLocationInfo(): LocationInfo?

    fun requestLocate(callback: LocationCallback?)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveLocationService>("liveLocation")
    }
}
