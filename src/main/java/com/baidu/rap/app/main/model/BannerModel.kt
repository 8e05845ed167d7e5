/*
 * Groups an optional list of banner entries with a square title.
 */
package com.baidu.rap.app.main.model

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity

data class BannerModel(
        val banner: ArrayList<BannerInfo>?,
        val square_title: String
) : BaseEntity()
