package com.baidu.searchbox.live.player.utils

import com.baidu.searchbox.live.player.manager.LivePlayerPool

/**
 * The real-time (rtc) playback kernel of the host's player.
 */
object BdRtcUtils {

    /**
     * The install type the host's player service installs the rtc kernel under; 1 is the default
     * kernel.
     */
    private const val INSTALL_TYPE_RTC = 2

    /**
     * Has the host's player service install the rtc kernel.
     */
    @JvmStatic
    fun initRtcEvn() {
        LivePlayerPool.instance.initPlayerEvn(null, INSTALL_TYPE_RTC)
    }
}
