/*
 * Holds one banner entry: poster image, target link and id.
 */
package com.baidu.rap.app.main.model

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity

data class BannerInfo(
        val poster: String, // 封面图
        val url: String,  // 跳转链接
        var id: String
) : BaseEntity()
