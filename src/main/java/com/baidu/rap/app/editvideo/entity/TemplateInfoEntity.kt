package com.baidu.rap.app.editvideo.entity

/**
 * Description
 * 主题页面信息Entity
 */
data class TemplateInfoEntity(
        var id: String,
        var name: String,
        var icon: String,
        var type: String,
        var status: String,
        var score: String,
        var platform: String,
        var file: String,
        var sign: String,
        var isShowBorder: Boolean,
        var filePath: String,
        var resourceState: Int

)
