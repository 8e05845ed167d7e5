package com.baidu.rap.app.clubhouse.model.entity

/**
 *语音简介
 */
data class InfoDetailEntity(
    var content: String,
) : BaseEntity()
