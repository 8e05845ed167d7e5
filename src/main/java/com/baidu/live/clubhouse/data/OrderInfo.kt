package com.baidu.live.clubhouse.data

import com.baidu.live.clubhouse.data.bean.UserInfo
import org.json.JSONObject

/**
 * An order (a booked room) as the server keeps it: its title, description, time (in seconds), host and members.
 */
class OrderInfo(val roomId: String, val title: String?, val desc: String?, val orderTime: Long, val host: UserInfo?,
                val members: List<UserInfo>) {

    companion object {
        /** Reads room_id, title, desc, order_time, host and member_list. */
        @JvmStatic
        fun parse(data: JSONObject): OrderInfo {
            val host = data.optJSONObject("host")?.let { UserInfo().apply { loadFromJSON(it) } }
            val members = ArrayList<UserInfo>()
            val list = data.optJSONArray("member_list")
            for (i in 0 until (list?.length() ?: 0)) {
                list?.optJSONObject(i)?.let { members.add(UserInfo().apply { loadFromJSON(it) }) }
            }
            return OrderInfo(data.optString("room_id"), data.optString("title"), data.optString("desc"),
                data.optLong("order_time"), host, members)
        }
    }
}
