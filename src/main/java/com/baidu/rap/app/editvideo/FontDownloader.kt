/*
 * Downloads a font file into the app's private "font" directory and reports the result to the
 * caller on the main thread.
 */
package com.baidu.rap.app.editvideo

import com.baidu.rap.app.editvideo.helper.FileDownloader
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.record.utils.UgcFileManager
import java.io.File

class FontDownloader {


    companion object {
        fun downloadFont(downloadUrl: String, fontName: String, callback: FontDownloadCallback) {
            val filePath = getFontFilePath(fontName)
            val listener = FontDownloadListener(callback)
            FileDownloader.getInstance().download(downloadUrl, filePath, listener)
        }

        /**
         * The file name is the given name plus ".ttf", e.g. "bold" becomes "<fontDir>/bold.ttf";
         * the same name always maps to the same path.
         */
        fun getFontFilePath(name: String): String {
            val fontDir = UgcFileManager.getPrivateCaptureRootChildDir("font")
            return fontDir.absolutePath + File.separator + "$name.ttf"
        }

        class FontDownloadListener(private val callback: FontDownloadCallback) :
            FileDownloader.DownloadListener2 {
            /**
             * FileDownloader calls are forwarded through MainThreadRunner, so FontDownloadCallback
             * always runs on the main thread.
             */
            override fun onDownloadSuccess(filePath: String?) {
                MainThreadRunner.runOnMainThread(
                    Runnable { callback.onSuccess(filePath) }
                )
            }

            /**
             * The failure reason is not passed on; the callback always gets the same fixed
             * user-facing retry message.
             */
            override fun onDownloadFailed() {
                MainThreadRunner.runOnMainThread(Runnable {
                    callback.onFailure(
                        "下载失败，请重试"
                    )
                })
            }

            override fun onDownloadStart() {

            }
        }
    }

    interface FontDownloadCallback {

        fun onFailure(error: String)

        fun onSuccess(path: String?)
    }
}
