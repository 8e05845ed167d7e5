/*
 * Pairs a lyric color string with its selected flag; isCheck takes part in equals and hashCode.
 */
package com.baidu.rap.app.editvideo.entity

data class LyricColor(
    val color: String,
    var isCheck: Boolean
) {
}
