/*
 * Exposes one cached AB-test switch read through the AbConfigService looked up from
 * ServiceManager. The lookup runs once, when the companion initializes. The first call to
 * liveStartRtConnetSwitchEnable queries the service and stores the answer in an AbBjhSwitcher, and
 * later calls return that stored value.
 */
package com.baidu.searchbox.live.master.utils

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AbConfigService

class LiveBjhSdkAbUtils {

    companion object {

        private const val LIVE_START_RTC_CONNET_SWITCH = "android_live_start_rtc_connet_switch"

        private var abService: AbConfigService? =
            ServiceManager.getService(AbConfigService.SERVICE_REFERENCE) as AbConfigService?

        private val liveStartRtConnetSwitch =
            AbBjhSwitcher(
                LIVE_START_RTC_CONNET_SWITCH
            )

        // The switch value is read from the AB service once and cached afterwards
        @JvmStatic
        fun liveStartRtConnetSwitchEnable(): Boolean {
            if (!liveStartRtConnetSwitch.hasGetSwitcher) {
                // A missing service yields false, and that false is cached just like a real
                // answer.
                liveStartRtConnetSwitch.switcher = abService!=null && abService!!.getSwitch(liveStartRtConnetSwitch.key, false)
                liveStartRtConnetSwitch.hasGetSwitcher = true
            }
            return liveStartRtConnetSwitch.switcher
        }
    }

    class AbBjhSwitcher(val key: String) {
        var hasGetSwitcher = false
        var switcher = false
    }
}
