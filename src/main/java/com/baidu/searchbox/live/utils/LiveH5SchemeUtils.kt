/*
 * Sets up the shared SchemeConfig used for H5 scheme handling and later releases SchemeUtils. init
 * sets the host flag first, then the UA and debug flag from the app info service.
 */
package com.baidu.searchbox.live.utils

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.scheme.constant.SchemeConfig
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils

object LiveH5SchemeUtils {

    fun init(isUrlHostMobile: Boolean) {
        setHostMobileBaidu(isUrlHostMobile)
        initCommonInfo()
    }

    private fun initCommonInfo() {
        // This is a hard cast, so init throws if the app info service is not registered.
        val appInfo = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService
        // Appends a fixed MediaLiveVersion token to the host user agent.
        SchemeConfig.setUA(appInfo.getUA() + " MediaLiveVersion/5.1.5")
        SchemeConfig.isDebug = appInfo.isDebug
    }

    fun release() {
        releaseScheme()
    }

    private fun setHostMobileBaidu(isUrlHostMobile: Boolean) {
        SchemeConfig.isHostMobileBaidu = isUrlHostMobile
    }

    private fun releaseScheme() {
        SchemeUtils.release()
    }
}
