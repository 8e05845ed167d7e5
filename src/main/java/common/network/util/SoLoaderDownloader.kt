/*
 * Adapts DownloadManager to the soloader Downloader interface, turning its asynchronous callbacks
 * into a blocking call. download enqueues a request named after the MD5 and waits on a latch until
 * the download completes or fails. It then checks the file's MD5 and copies the file over the
 * target. progress tracks each callback, and every callback is forwarded to the listeners list.
 */
package common.network.util

import android.content.Context
import android.text.TextUtils

import com.baidu.hao123.framework.handler.FileStreams
import com.baidu.hao123.framework.handler.Md5Utils
import com.baidu.haokan.soloader.download.Downloader

import common.network.download.DownloadListener2
import common.network.download.DownloadManager
import common.network.download.DownloadRequest

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

class SoLoaderDownloader(private val context: Context): Downloader {

    private val listeners = ArrayList<DownloadListener2>()
    private var downloadedPath: String? = null
    var progress = 0f

    override fun download(url: String, target: File, md5: String):Boolean {

        val req = DownloadRequest(url, "soloader-" + md5)

        val dv = CountDownLatch(1)

        DownloadManager.getInstance().enqueue(
            req,
            object : DownloadListener2 {
                override fun onStart(downloadedFile: File?, current: Int, total: Int) {
                    // progress is the fraction done, e.g. current 50 of total 200 gives 0.25.
                    progress = (1.0F * current / total)
                    listeners.forEach{it.onStart(downloadedFile, current, total)}
                }

                override fun onProgress(current: Int, total: Int) {
                    progress = (1.0F * current / total)
                    listeners.forEach{it.onProgress(current, total)}
                }

                override fun onComplete(downloadedFile: File) {

                    downloadedPath = downloadedFile.absolutePath
                    listeners.forEach{it.onComplete(downloadedFile)}
                    // Both onComplete and onFail count down, so await returns whichever way the
                    // download ends.
                    dv.countDown()
                }

                override fun onFail(e: Exception?) {
                    listeners.forEach{it.onFail(e)}
                    dv.countDown()
                }

            }
        )

        // Blocks until the download finishes or fails.
        try {

            // Blocks the calling thread until a callback fires; an interrupt clears the path so
            // download returns false.
            dv.await()
        }catch(_: InterruptedException) {
            downloadedPath = null
        }

        return downloadedPath?.run {

            try {

                // A mismatching MD5 returns false and leaves the target untouched; a hashing or
                // copy failure also returns false.
                if(!TextUtils.equals(Md5Utils.fileMd5(this), md5)) {
                    return false
                }

                if(target.exists()) target.delete()
                FileStreams.copyStream(FileInputStream(this), target.absolutePath)
                true
            }catch(e: java.lang.Exception) {
                false
            }

        } ?: false
    }
}
