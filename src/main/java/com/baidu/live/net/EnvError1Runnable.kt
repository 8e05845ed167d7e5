/*
 * Used by download for a blank url; reports status -1, error -1, "env error 1".
 */
package com.baidu.live.net

internal class EnvError1Runnable(private var callback: FileDownloadCallback?, private var key: Any?) :
    Runnable {
    override fun run() {
        callback?.onFileDownloaded(key, -1, -1, "env error 1")
    }
}
