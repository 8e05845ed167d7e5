package com.baidu.live.commgt

/**
 * Told how far a component's download has come.
 */
interface ILiveComponentDownloadCallback {
    fun onComponentDownloadProgress(pkg: String, current: Long, total: Long)
}
