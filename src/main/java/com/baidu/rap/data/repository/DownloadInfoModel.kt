/*
 * Wraps a single non-null download_url string in a data class.
 */
package com.baidu.rap.data.repository

data class DownloadInfoModel(
    val download_url: String
)
