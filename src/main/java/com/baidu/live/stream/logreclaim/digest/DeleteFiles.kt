/*
 * Removes log files already handled for upload, walking directories recursively. For each file
 * whose base name occurs in uploadFileName, .zip and _sli.txt outputs are deleted outright, and
 * other files only when isSource is set. A source file larger than twice
 * ReclaimManager.SINGLE_FILE_LIMIT is deleted only when hasSingleMatch finds no other sibling
 * sharing its base name.
 */
package com.baidu.live.stream.logreclaim.digest

import com.baidu.live.stream.logreclaim.ReclaimManager
import com.baidu.live.stream.logreclaim.log
import java.io.File

/**
 * 文件大小的一半超过单文件限制时返回true
 */
fun isOversized(file: File): Boolean {
    // With a limit of 100, a 201-byte file gives 100.5 and is oversized, while a 200-byte file
    // gives exactly 100 and is not.
    return file.length() * 0.5 > ReclaimManager.SINGLE_FILE_LIMIT
}

/**
 * 源文件的限制大小，为单文件限制的两倍
 */
fun getSourceSizeLimit(): Long {
    // Dividing by 0.5 doubles the limit, so 100 becomes 200, the largest size isOversized still
    // accepts.
    return (ReclaimManager.SINGLE_FILE_LIMIT / 0.5).toLong()
}

/**
 * 删除指定文件名的文件，目录则递归处理
 */
fun deleteFilesByName(path: String?, uploadFileName: String, isSource: Boolean) {
    path ?: return
    val file = File(path)
    if (file.exists().not()) {
        return
    }
    if (file.isFile) {
        // The base name runs up to the last dot, or is the whole name when there is no dot, so
        // "app_1.log" gives "app_1".
        val lastPoint = file.name.substring(
            0,
            file.name.lastIndexOf(".").let { if (it < 0) file.name.length else it }
        )
        // Matching is by substring, so any base name found anywhere inside uploadFileName
        // qualifies.
        if (uploadFileName.contains(lastPoint)) {
            //满足上传文件文件
            if (file.name.endsWith(".zip")) {
                //删除已经切割并且压缩了的日志文件
                file.delete()
                log("log_reclaim", "deleteFilesByName 删除.zip文件 ${file.name}")
                return
            }
            if (file.name.endsWith("_sli.txt")) {
                //删除已经切割后产生的_sli.txt文件
                file.delete()
                log("log_reclaim", "deleteFilesByName 删除_sli.txt文件 ${file.name}")
                return
            }
            if (isSource) {
                //需要判断源文件是否超过限制
                val oversized =
                    isOversized(file)
                if (oversized) {
                    //原始文件过大时需要判断是否有切片文件，如果有再删除
                    if (hasSingleMatch(file.parent, lastPoint)) {
                        file.delete()
                        log("log_reclaim", "deleteFilesByName 是源文件，有切片，可以删除 ${file.name}")
                    }
                } else {
                    //原始文件没有超过限制，没有切片，直接删除
                    file.delete()
                    log("log_reclaim", "deleteFilesByName 是源文件，没有切片，可以删除 ${file.name}")
                }
            }
        }
    } else {
        val listFiles: Array<File>? = file.listFiles()
        if (listFiles != null && listFiles.size > 1) {
            // Longest names go first, so files whose names extend a shorter base name are handled
            // before that shorter file's sibling count runs.
            listFiles.sortWith { t1, t2 ->
                //名字最长的优先删除
                compareValues(
                    t2.name.length,
                    t1.name.length
                )
            }
        }
        listFiles?.forEach { file ->
            deleteFilesByName(file.absolutePath, uploadFileName, isSource)
        }
    }
}

/**
 * 目录下名字包含关键字的文件恰好只有一个时返回true
 */
private fun hasSingleMatch(path: String?, keyword: String): Boolean {
    // A null path or a missing directory leaves the count at 0, which gives false.
    var count = 0

    path?.let {
        val file = File(it)
        if (file.exists() && file.isDirectory) {
            file.listFiles()?.forEach { child ->
                if (child.name.contains(keyword)) {
                    count++
                }
            }
        }
    }

    return count == 1
}
