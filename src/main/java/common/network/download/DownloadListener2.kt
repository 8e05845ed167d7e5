/*
 * Callback contract a download task reports start, progress, completion and failure through.
 */
package common.network.download

import java.io.File

interface DownloadListener2 {
    fun onStart(downloadedFile: File?, completed: Int, total: Int)
    fun onProgress(completed: Int, total: Int)
    fun onComplete(downloadedFile: File)
    fun onFail(e: Exception?)
}
