/*
 * Holds a source's url, total length and mime type together.
 */
package com.baidu.minivideo.player.foundation.proxy2.source

data class SourceInfo(
    val url: String,
    val length: Long,
    val mime: String
)
