/*
 * Callback that reports whether encrypting a given source file succeeded.
 */
package com.baidu.live.stream.logreclaim.encrypt

import java.io.File

internal interface EncryptListener {
    fun onEncryptFinished(srcFile: File, succeed: Boolean)
}
