/*
 * Holds a nullable topic list alongside an integer has_more value.
 */
package com.baidu.rap.app.editvideo.entity

data class TopicModel(
        var list: ArrayList<TopicInfo>?,
        val has_more: Int
)
