package com.baidu.rap.app.clubhouse.model.entity

/**
 * 预约房间集合
 */
data class ReservationRoomEntity(
                                var hasMore: Boolean = false,
                                var timerParam: String? = null,
                                var views: ArrayList<BaseEntity> = arrayListOf()
)
