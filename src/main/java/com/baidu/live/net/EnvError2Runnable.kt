/*
 * Used by download for a blank local path; reports status -1, error -1, "env error 2".
 */
package com.baidu.live.net

internal class EnvError2Runnable(private var callback: FileDownloadCallback?, private var key: Any?) :
    Runnable {
    override fun run() {
        callback?.onFileDownloaded(key, -1, -1, "env error 2")
    }
}
