/*
 * Callback that receives the source file and whether zipping it succeeded.
 */
package com.baidu.live.stream.logreclaim.zip

import java.io.File

interface ZipListener {
    fun onZipFinished(file: File, success: Boolean)
}
