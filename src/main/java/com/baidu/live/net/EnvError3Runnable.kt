/*
 * Used by download when there is no network instance; reports status -1, error -1, "env error 3".
 */
package com.baidu.live.net

internal class EnvError3Runnable(private var callback: FileDownloadCallback?, private var key: Any?) :
    Runnable {
    override fun run() {
        callback?.onFileDownloaded(key, -1, -1, "env error 3")
    }
}
