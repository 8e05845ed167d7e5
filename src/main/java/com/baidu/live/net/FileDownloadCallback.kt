package com.baidu.live.net

/**
 * The interface File download callback.
 */
interface FileDownloadCallback {
    /**
     * On file updateProgress, must on the Main Thread[UI].
     *
     * @param key
     * @param downloadLength
     * @param totalLength
     */
    fun onFileUpdateProgress(key: Any?, downloadLength: Long, totalLength: Long)

    /**
     * On file downloaded, must on the Main Thread[UI].
     *
     * @param key
     * @param statusCode
     * @param errCode
     * @param exception
     */
    fun onFileDownloaded(key: Any?, statusCode: Int, errCode: Int, exception: String?)
}
