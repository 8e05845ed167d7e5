/*
 * Receives the file a split ran on and whether it succeeded.
 */
package com.baidu.live.stream.logreclaim.split

import java.io.File

interface SplitCallback {
    fun onResult(file: File, success: Boolean)
}
