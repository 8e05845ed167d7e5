/*
 * Used by download when only the url is null; reports status -1, error -1, "env error".
 */
package com.baidu.live.net

internal class EnvErrorRunnable(private var callback: FileDownloadCallback?, private var key: Any?) :
    Runnable {
    override fun run() {
        callback?.onFileDownloaded(key, -1, -1, "env error")
    }
}
