/*
 * Used by downloadInBackground for any failed precondition; reports status -1, error -1, "env
 * error".
 */
package com.baidu.live.net

internal class EnvErrorFallbackRunnable(private var callback: FileDownloadCallback?, private var key: Any?) :
    Runnable {
    override fun run() {
        callback?.onFileDownloaded(key, -1, -1, "env error")
    }
}
