/*
 * A topic with a check flag; body properties stay out of equals, hashCode and copy.
 */
package com.baidu.rap.app.editvideo.entity

data class TopicInfo(
        val id: Int,
        val title: String,
        var check: Boolean
) {
    //主题数据是否改变
    var noChange = false
    var topic_label: String? = null
    var cmd: String? = null
}
