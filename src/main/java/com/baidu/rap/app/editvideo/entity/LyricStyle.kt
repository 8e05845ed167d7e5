/*
 * Describes a downloadable lyric style with its icon and download addresses and a selected flag.
 */
package com.baidu.rap.app.editvideo.entity

data class LyricStyle(
    val id: Int,
    var name: String,
    var icon_url: String,
    var down_load_url: String,
    var isCheck: Boolean
) {
    /**
     * These are body properties, so path and resourceState do not affect equals, hashCode or copy.
     */
    var path: String? = null // 字幕路径
    var resourceState: Int = 0
}
