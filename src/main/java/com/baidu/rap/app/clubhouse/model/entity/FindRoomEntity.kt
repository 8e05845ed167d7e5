/*
 * Describes a found room as a BaseEntity: id, name, podcast info, speaker and user counts as
 * strings, and the matching user lists, all nullable.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class FindRoomEntity(
    var room_id: String?,
    var room_name: String?,
    var podcastInfo: RoomPodCastEntity?,
    var speaker_num: String?,
    var user_num: String?,
    var speaker_list: ArrayList<RoomUserEntity>?,
    var user_list: ArrayList<RoomUserEntity>?
) : BaseEntity()
