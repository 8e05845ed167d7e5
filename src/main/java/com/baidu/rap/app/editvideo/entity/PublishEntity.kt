package com.baidu.rap.app.editvideo.entity

/**
 * Description
 * 图片发布成功实体类
 */
data class PublishEntity(
        val cover_img: String,
        val mediaId: String,
        val size: Long,
        val duration: Long,
        val width_in_pixel: Int,
        val height_in_pixel: Int,
        val source_key: String
)
