/*
 * Immutable share payload of six non-null strings, compared by value.
 */
package com.baidu.rap.data.repository

data class ShareModel(
    val share_url: String,
    val title: String,
    val content: String,
    val icon: String,
    val type:String,
    val url:String
)
