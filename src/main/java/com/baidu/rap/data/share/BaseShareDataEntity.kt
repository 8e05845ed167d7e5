/*
 * Mutable, nullable share content; only audioUrl has a default, so callers may omit it.
 */
package com.baidu.rap.data.share

data class BaseShareDataEntity(
    var coverUrl: CoverUrl?,
    var covert: String?,
    var title: String?,
    var subTitle: String?,
    var shareUrl: String?,
    var audioUrl: String? = ""
)
