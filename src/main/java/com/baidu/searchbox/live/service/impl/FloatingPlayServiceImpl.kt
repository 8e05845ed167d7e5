/*
 * Adapts FloatingPlugin to FloatingPlayService by passing each query to the plugin and returning
 * its Boolean as is.
 */
package com.baidu.searchbox.live.service.impl

import com.baidu.searchbox.live.component.FloatingPlugin
import com.baidu.searchbox.live.service.FloatingPlayService

class FloatingPlayServiceImpl(private val plugin: FloatingPlugin) : FloatingPlayService {
    override fun canSwitchFloatingMode(): Boolean {
        return plugin.canSwitchFloatingMode()
    }

    /**
     * Forwards to requestPermissionOrSwitchToFloating, which has a different name on the plugin.
     */
    override fun requestPermissionOrTryToFloating(): Boolean {
        return plugin.requestPermissionOrSwitchToFloating()
    }

    override fun needAlertFloatingPermission(): Boolean {
        return plugin.needAlertFloatingPermission()
    }

    /**
     * The answer comes from the plugin's isNeedSwitchFloating.
     */
    override fun willToFloatingMode(): Boolean {
        return plugin.isNeedSwitchFloating()
    }
}
