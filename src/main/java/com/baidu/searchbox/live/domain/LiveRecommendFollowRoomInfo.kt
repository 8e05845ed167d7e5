/*
 * Holds one recommended live room built from a JSON object, and supplies a comparator for a list
 * adapter that diffs such rooms. Items count as the same room by roomId; avatar, name and view
 * changes are reported as combined bit flags, and scheme is never compared.
 */
package com.baidu.searchbox.live.domain

import com.baidu.searchbox.live.widget.LiveRecyclerAdapter

import org.json.JSONObject

data class LiveRecommendFollowRoomInfo(

        var name: String,
        var avatar: String,
        var view: Int,
        /**
         * roomId of the room.
         */
        var roomId: String,
        /**
         * scheme of the room.
         */
        var scheme: String
) {

    companion object {
        /**
         * Absent keys fall back to an empty string or 0 through optString and optInt. The key
         * "room_id" fills roomId and "cmd" fills scheme.
         */
        fun parseJson(json: JSONObject): LiveRecommendFollowRoomInfo {
            val name = json.optString("name")
            val avatar = json.optString("avatar")
            val view = json.optInt("view")
            val roomId = json.optString("room_id")
            val scheme = json.optString("cmd")
            return LiveRecommendFollowRoomInfo(name, avatar, view, roomId, scheme)
        }

        /**
         * These flags are OR-ed into one Int payload, so a change of both avatar and view yields 1
         * or 4 = 5, which a binder can test bit by bit.
         */
        const val PAYLOAD_AVATAR = 1 shl 0
        const val PAYLOAD_NAME = 1 shl 1
        const val PAYLOAD_VIEW = 1 shl 2

        fun comparator(): LiveRecyclerAdapter.DataComparator<LiveRecommendFollowRoomInfo> {
            return object : LiveRecyclerAdapter.DataComparator<LiveRecommendFollowRoomInfo> {
                override fun areItemsTheSame(oldData: LiveRecommendFollowRoomInfo, newData: LiveRecommendFollowRoomInfo): Boolean {
                    return oldData.roomId == newData.roomId
                }

                override fun areContentsTheSame(oldData: LiveRecommendFollowRoomInfo, newData: LiveRecommendFollowRoomInfo): Boolean {
                    // Equal contents means no payload, so a scheme-only change still counts as
                    // unchanged.
                    return getChangePayload(oldData, newData) == null
                }

                override fun getChangePayload(oldData: LiveRecommendFollowRoomInfo, newData: LiveRecommendFollowRoomInfo): Any? {
                    var payload = 0
                    if (oldData.avatar != newData.avatar) payload = payload or PAYLOAD_AVATAR
                    if (oldData.name != newData.name) payload = payload or PAYLOAD_NAME
                    if (oldData.view != newData.view) payload = payload or PAYLOAD_VIEW
                    // no payload when nothing changed, so equal contents are recognized
                    return if (payload == 0) null else payload
                }
            }
        }
    }
}
