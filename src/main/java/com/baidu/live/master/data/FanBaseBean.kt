/*
 * Holds a fan group's id, image, name, count and status, filled in place from JSON and then asked
 * whether the group is open.
 */
package com.baidu.live.master.data

import org.json.JSONObject

data class FanBaseBean(
    var groupId: String? = null, // 加入粉丝团id
    var groupIcon: String? = null, // 粉团头像
    var groupName: String? = null, // 粉团名字
    var groupCount: String? = null, // 粉团数量
    var groupStatus: Int? = 0 // 开启状态
) {

    fun parseFrom(json: JSONObject?): FanBaseBean {
        // A null json sets every field to null. With a present json, missing keys give empty
        // strings and a missing status gives 0.
        groupId = json?.optString("group_id")
        groupIcon = json?.optString("group_image")
        groupName = json?.optString("group_name")
        groupCount = json?.optString("group_num")
        groupStatus = json?.optInt("group_status")
        return this
    }

    /**
     * A null status counts as open, so parsing a null json makes this true, while status 0 means
     * closed.
     */
    fun isGroupOpen(): Boolean = groupStatus == null || groupStatus != 0

    override fun toString(): String {
        return "LiveBFanBaseBean(" +
                "groupId=$groupId, " +
                "groupIcon=$groupIcon, " +
                "groupName=$groupName, " +
                "groupCount=$groupCount, " +
                "groupStatus=$groupStatus)"
    }
}
