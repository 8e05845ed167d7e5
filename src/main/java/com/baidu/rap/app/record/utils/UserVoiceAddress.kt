package com.baidu.rap.app.record.utils

import com.baidu.rap.infrastructure.utils.ListUtils
import java.io.File

/**
 * user original address
 */
var user_voice_original_address: String? = null
/**
 * user embellished address
 */
var user_voice_embellished_address: String? = null
/**
 * user all audio file result addresses
 */
var filePaths = ArrayList<String>()

/**
 * 清除所有文件
 */
fun clearFilePaths() {
    if (ListUtils.isEmpty(filePaths)) {
        return
    }
    // Each listed file is deleted, then the list is emptied so the same paths are not deleted
    // again.
    val size = filePaths.size
    for (i in 0 until size) {
        FileUtils.delete(File(filePaths[i]))
    }
    filePaths.clear()
}
