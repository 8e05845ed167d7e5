/*
 * Reads plugin configuration through provider getters. As written, each call builds a fresh Empty
 * provider, so minimum versions default to 0, no package counts as a YY plugin and the entrance
 * version is 0.
 */
package com.baidu.live.commgt.nps

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object PluginConfHelper {
    @Inject(force = false)
    private fun getProvider(): IPluginConfProvider = IPluginConfProvider.Empty()

    @Inject(force = false)
    private fun getEntranceProvider(): IEntranceConfProvider = IEntranceConfProvider.Empty()

    fun getMinVersion(pkg: String): Int{
        return getProvider().getPluginMinVersionMap()[pkg] ?: 0
    }

    fun isYYPlugin(pkg: String): Boolean {
        return getProvider().getYYPluginList().contains(pkg)
    }

    fun getEntrancePluginVersion()  : Int {
        return getEntranceProvider().getEntrancePluginVer()
    }
}
