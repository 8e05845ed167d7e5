/*
 * Wraps one non-null download URL string with value-based equality.
 */
package com.baidu.rap.app.repository.model

data class DownloadInfoModel(
    val download_url: String
)
