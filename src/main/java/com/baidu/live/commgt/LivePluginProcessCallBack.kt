package com.baidu.live.commgt

/**
 * Told when each step of making a component ready starts and ends: download, install, load.
 */
interface LivePluginProcessCallBack {
    fun startDownload(packageName: String)

    fun downloadEnd(packageName: String, isSuccess: Boolean, errorCode: Int)

    fun startInstall(packageName: String)

    fun installEnd(packageName: String, isSuccess: Boolean, errorCode: Int)

    fun startLoad(packageName: String)

    fun loadEnd(packageName: String, isSuccess: Boolean, errorCode: Int)
}
