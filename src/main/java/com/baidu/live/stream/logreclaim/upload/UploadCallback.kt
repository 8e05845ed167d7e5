/*
 * Receives the uploaded file and whether the upload succeeded.
 */
package com.baidu.live.stream.logreclaim.upload

import java.io.File

interface UploadCallback {
    fun onResult(file: File, success: Boolean)
}
