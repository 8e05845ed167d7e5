/*
 * Holds one room's fields as mutable properties; cover_image alone is non-null, and speaker_list
 * and user_list both hold RoomUserEntity items.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class RoomEntity(var room_id: String?, var room_name: String?, var speaker_num: String?,
    var user_num: String?, var cmd: String?, var topic: RoomTopic?,
    var label: String?, var cover_image: String, var is_official: Boolean?,
    var speaker_list: ArrayList<RoomUserEntity>?, var user_list: ArrayList<RoomUserEntity>?) : BaseEntity()
