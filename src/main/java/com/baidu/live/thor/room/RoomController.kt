/*
 * Contract for loading a room's audience list and linked-user list and for reacting to pushed room
 * messages. Listeners registered here receive the refreshed lists.
 */
package com.baidu.live.thor.room

import com.baidu.live.thor.callback.PairResultCallback
import com.baidu.live.thor.callback.TripleResultCallback
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.thor.model.UserListResult
import org.json.JSONObject

interface RoomController {
    /**
     * 添加监听器
     * @param listener
     */
    fun addListener(listener: RoomListener)
    fun clearListeners()
    /**
     * The two lists are fetched separately, and each result arrives through its own callback.
     */
    fun loadRoomData(roomId: String, tags: String, appId: String, userListListener: TripleResultCallback<UserListResult, UserListResult, ThorUser>, wheatListListener: PairResultCallback<ArrayList<ThorUser>?, ThorUser?>)
    /**
     * 处理消息的方法
     * @param msg 消息对象
     */
    fun handleMessage(msg: JSONObject)
}
