/*
 * Pairs a RoomEntity list with has_more and last_id, all nullable.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class RoomFeed(var has_more: Boolean?, var last_id: String?, var room_list: ArrayList<RoomEntity>?) : BaseEntity()
