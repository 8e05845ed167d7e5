/*
 * Runnable that zips its file with a .zip suffix and reports the result to its listener.
 */
package com.baidu.live.stream.logreclaim.zip

import java.io.File

class ZipTask(private val file: File, private val listener: ZipListener) : Runnable {

    override fun run() {
        val success = zipFile(file, ".zip")
        listener.onZipFinished(file, success)
    }
}
