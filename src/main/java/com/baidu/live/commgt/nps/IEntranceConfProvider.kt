/*
 * Declares the source of the entrance plugin version; Empty always reports 0.
 */
package com.baidu.live.commgt.nps

/**
 * nps入口版本信息配置协议
 */
interface IEntranceConfProvider {
    /**
     * 获取nps入口启动速度优化版本号。
     */
    fun getEntrancePluginVer(): Int

    class Empty : IEntranceConfProvider {
        override fun getEntrancePluginVer(): Int = 0
    }
}
