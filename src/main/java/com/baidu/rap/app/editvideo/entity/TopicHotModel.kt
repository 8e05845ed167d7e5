/*
 * Wraps a nullable list of topics together with a cmd string.
 */
package com.baidu.rap.app.editvideo.entity

data class TopicHotModel(
        var list: ArrayList<TopicInfo>?,
        val cmd: String
)
