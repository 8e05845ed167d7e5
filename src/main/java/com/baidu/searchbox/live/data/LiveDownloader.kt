package com.baidu.searchbox.live.data

import com.baidu.live.net.FileDownloadCallback
import com.baidu.live.net.NetRequestManager

/**
 * Downloads url into localPath through the live net layer, off the main thread; key names the
 * download in the callback, retryCount (when given) is how often the net layer retries it.
 */
fun downLoadData(url: String, key: String, localPath: String, callback: FileDownloadCallback?, retryCount: Int? = null) {
    NetRequestManager().apply {
        retryCount?.let { setRetryCount(it) }
        setUrl(url)
        downloadInBackground(key, localPath, callback)
    }
}
