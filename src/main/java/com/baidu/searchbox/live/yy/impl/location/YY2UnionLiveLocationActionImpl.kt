/*
 * Converts host location data into the YY SDK's LocationInfo type, both for a direct read and for
 * an asynchronous locate request. Each host result goes through transformLocation, which copies
 * the fields into a new SDK object. The host service is looked up once. Without it,
 * getLocationInfo returns null and requestLocate never calls the callback.
 */
package com.baidu.searchbox.live.yy.impl.location

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.LiveLocationService
import com.yy.mobile.internal.yy2union.LocationCallback
import com.yy.mobile.internal.yy2union.LocationInfo
import com.yy.mobile.internal.yy2union.YY2UnionLiveLocationAction

/**
 * Description: 定位相关服务
 */

public class YY2UnionLiveLocationActionImpl: YY2UnionLiveLocationAction {

    private val service = ServiceManager.getService(LiveLocationService.SERVICE_REFERENCE) as LiveLocationService?

    override fun getLocationInfo(): LocationInfo? {
        // A missing service or a null host location both give null.
        return transformLocation(service?.getLocationInfo())
    }

    override fun requestLocate(callback: LocationCallback?) {
        service?.requestLocate(object : com.baidu.searchbox.live.interfaces.location.LocationCallback {
            override fun onReceiveLocation(locationInfo: com.baidu.searchbox.live.interfaces.location.LocationInfo) {
                val hostLocation = transformLocation(locationInfo)
                hostLocation?.let {
                    callback?.onReceiveLocation(it)
                } ?: run {
                    // A failed conversion is reported through onError with "transform error"
                    // instead of a receive call.
                    callback?.onError("transform error")
                }
            }

            override fun onError(msg: String) {
                // Host error messages are passed on unchanged. With a null callback, both paths do
                // nothing.
                callback?.onError(msg)
            }
        })
    }

    // 将宿主的定位信息转换为 yy sdk 的定位信息，为 null 的字段转为空字符串
    private fun transformLocation(location: com.baidu.searchbox.live.interfaces.location.LocationInfo?): LocationInfo? {
        return if (location == null) null
        else {
            val info = LocationInfo()
            info.city = location.city ?: ""
            info.county = location.county ?: ""
            info.province = location.province ?: ""
            // Coordinates pass through toFloat. For a value near 116, one Float step is about
            // 7.6e-6 degrees, so digits past the fifth decimal place are lost.
            info.latitude = location.latitude.toFloat()
            info.longitude = location.longitude.toFloat()
            info.district = location.district ?: ""
            info.street = location.street ?: ""
            info
        }
    }
}
