/*
 * Callbacks that report a file transfer's start, with its path, then its progress, success or
 * failure.
 */
package com.baidu.rap.app.filemanager

/**
 * 文件传输进度监听器
 */
interface FileTransferListener {

    fun onStart(filePath: String)

    fun onProgress(progress: Float)

    fun onSuccess()

    fun onFailure()

}
