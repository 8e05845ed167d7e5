package com.baidu.rap.app.main.model

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity

/**
 * 双列视频
 */
data class DoubleFeedVideoEntity(
        var list: ArrayList<DoubleFeedVideoItemEntity>?,
        var has_more: Int?
) : BaseEntity()
