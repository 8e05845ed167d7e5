/*
 * Nullable profile fields for each entry of RoomEntity's speaker and user lists.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class RoomUserEntity(var uk: String?, var nickname: String?, var avatar: String?, var bio: String?, var identity_label: String?, var identity_type: Int?)
