/*
 * Immutable holder for six share-related strings, all of them non-null.
 */
package com.baidu.rap.app.mine.data

data class ShareInfoModel(
        val share_url: String,
        val title: String,
        val content: String,
        val icon: String,
        val type: String,
        val url: String
)
