package com.baidu.rap.app.clubhouse.model.entity

/**
 * 预约详情
 */
data class ReservationItemTitleEntity(
                        var titleDate: String? = null,
                        var titleWeak: String? = null,
                        var titleDay: String? = null
) : BaseEntity()
