/*
 * Callbacks that receive refreshed audience lists and refreshed linked-user lists, each tagged
 * with its room ID.
 */
package com.baidu.live.thor.room

import com.baidu.live.thor.model.ThorUser
import com.baidu.live.thor.model.UserListResult

interface RoomListener {
    fun onAudiencesChanged(roomId: String, followUsers: UserListResult?, otherUsers: UserListResult?, loginUser: ThorUser?)
    fun onChatListUserUpdate(roomId: String, userList: List<ThorUser>?, loginUser: ThorUser?)
}
