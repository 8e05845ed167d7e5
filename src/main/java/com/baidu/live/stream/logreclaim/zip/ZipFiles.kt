/*
 * Compresses one file into a single-entry zip written beside it, named by swapping the file's
 * extension for the given suffix. Failures are reported as false instead of being thrown.
 */
package com.baidu.live.stream.logreclaim.zip

import com.baidu.live.stream.logreclaim.log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

fun zipFile(file: File, suffix: String): Boolean {
    try {
        val absolutePath = file.absolutePath
        // For example, "/logs/app.log" with ".zip" becomes "/logs/app.zip", and an existing file
        // at that path is overwritten.
        val zipPath: String = absolutePath.replaceExtension(suffix)
        val fileOutputStream = FileOutputStream(zipPath) //zip文件
        ZipOutputStream(fileOutputStream).use { zipOutputStream -> //压缩流
            zipOutputStream.putNextEntry(ZipEntry(file.name))
            var len: Int
            // If the source is missing, an empty entry is still written and true is returned.
            if (file.exists()) {
                if (file.exists()) {
                    FileInputStream(file).use { fileInputStream ->
                        val buffer = ByteArray(4096)
                        while ((fileInputStream.read(buffer).also { len = it }) != -1) {
                            zipOutputStream.write(buffer, 0, len)
                        }
                        fileInputStream.close()
                    }
                }
            }
            zipOutputStream.closeEntry()
            zipOutputStream.finish()
            zipOutputStream.close()
        }
        return true
    } catch (e: Exception) {
        log("log_reclaim", "zipFile exception= ${e.message}")
        return false
    }
}


private fun String.replaceExtension(targetExtension: String): String {
    val dotIndex: Int = this.lastIndexOf(".")
    // A dot counts as an extension only after the last separator, so "/a.b/log" becomes
    // "/a.b/log.zip".
    val lastIndexOf: Int = if (dotIndex > this.lastIndexOf(File.separatorChar)) dotIndex else this.length
    val subString: String = this.substring(0, lastIndexOf)
    return subString + targetExtension
}
