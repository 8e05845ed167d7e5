/*
 * Runs FileSplitter.splitFile with getSourceSizeLimit() as the chunk size and reports success to
 * the listener only when a positive chunk count comes back.
 */
package com.baidu.live.stream.logreclaim.split

import com.baidu.live.stream.logreclaim.digest.getSourceSizeLimit
import java.io.File

class SplitTask(private val file: File, private val listener: SplitCallback) : Runnable {
    override fun run() {
        if (FileSplitter.splitFile(file, getSourceSizeLimit()) > 0) {
            listener.onResult(file, true)
        } else {
            listener.onResult(file, false)
        }
    }
}
