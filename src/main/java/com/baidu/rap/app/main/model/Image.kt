package com.baidu.rap.app.main.model

/**
 * 动态中包含图片信息的model
 */
data class Image(
        var pic_url: String?,
        var style: String?,
        var height: Float?,
        var wide: Float?,
        var aspect_ratio: Float?
)
