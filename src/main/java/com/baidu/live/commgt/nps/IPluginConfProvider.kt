/*
 * Declares the configuration source for per-package minimum plugin versions and the list of YY
 * plugin packages; Empty returns an empty map and list, so every lookup misses.
 */
package com.baidu.live.commgt.nps

/**
 * nps配置协议
 */
interface IPluginConfProvider {

    /**
     * 获取分包最低版本要求
     */
    fun getPluginMinVersionMap() : Map<String, Int>

    /**
     * 获取YY分发插件列表
     */
    fun getYYPluginList(): List<String>

    class Empty : IPluginConfProvider {
        override fun getPluginMinVersionMap(): Map<String, Int> {
            return emptyMap()
        }

        override fun getYYPluginList(): List<String> {
            return emptyList()
        }

    }
}
