/*
 * Runnable that encrypts one file and passes the success flag to its listener.
 */
package com.baidu.live.stream.logreclaim.encrypt

import java.io.File

internal class EncryptTask(private val file: File, private val listener: EncryptListener): Runnable {
    override fun run() {
        listener.onEncryptFinished(file, encryptFile("YOUR_ENCRYPT_KEY", file, "_enc.zip"))
    }
}
