/*
 * Asks the host location manager to request location permission for a given Context under the
 * "live" tag. The manager is resolved once at construction, and when it is absent
 * requestPermission does nothing.
 */
package com.baidu.live.master.main.interfaces.impl

import android.content.Context
import android.os.Handler
import com.baidu.live.master.main.interfaces.LocationPermission
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.location.BoxLocationManager
import com.baidu.searchbox.location.PermissionCallback
import com.baidu.searchbox.location.RequestConfig

class LocationPermissionImpl : LocationPermission{

    private val handler: Handler = Handler()
    private val requestConfig: RequestConfig = LocationPermission.Builder()
        .setCoorType("bd09")
        .setOpenGps(false)
        .setNeedAddress(true)
        .setProduct("live")
        .setCache(false)
        .setScanSpan(0)
        .build()
    private val locationManager: BoxLocationManager?
            = ServiceManager.getService(BoxLocationManager.SERVICE_REFERENCE) as BoxLocationManager?

    fun requestPermission(context: Context) {
        // The callback is an anonymous PermissionCallback that overrides nothing, so the outcome
        // never reaches this method's caller.
        locationManager?.requestLocationPermission(context, "live", object : PermissionCallback{})
    }
}
