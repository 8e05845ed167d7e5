/*
 * Nullable topic fields held by RoomEntity; unlike RoomEntity, it extends no BaseEntity.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class RoomTopic(var id: Int?, var title: String?, var cmd: String?, var color: String?)
