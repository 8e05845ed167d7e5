/*
 * Holds one fan group's settings, which start as empty strings, zero and false. The companion
 * parse fills them from a JSON object, one field per key.
 */
package com.baidu.live.master.bjh.fansgroup

import org.json.JSONObject

class FansGroupInfo {
    // group_id
    var groupId: String = ""

    // group_type
    var groupType: Int = 0

    // group_name
    var groupName: String = ""

    // group_image
    var groupImage: String = ""

    // groupchat_def_content
    var groupChatDefContent: String = ""

    // group_num
    var groupNum: Int = 0

    // group_notice
    var groupNotice: String = ""

    // scheme
    var scheme: String = ""

    // group_desc
    var groupDesc: String = ""

    // group_size
    var groupSize: Int = 0

    // status
    var status: Int = 0

    // is_groupchat_lock
    var groupChatLock: Boolean = false

    // lock_level
    var lockLevel: Int = 0

    companion object {
        /**
         * A null object gives null. Otherwise every field is overwritten, and a missing key yields
         * an empty string from optString or 0 from optInt.
         */
        fun parse(data: JSONObject?): FansGroupInfo? {

            data ?: return null

            val groupInfo = FansGroupInfo()

            groupInfo.groupId = data.optString("group_id")

            groupInfo.groupType = data.optInt("group_type")

            groupInfo.groupName = data.optString("group_name")

            groupInfo.groupImage = data.optString("group_image")

            groupInfo.groupChatDefContent = data.optString("groupchat_def_content")

            groupInfo.groupNum = data.optInt("group_num")

            groupInfo.groupNotice = data.optString("group_notice")

            groupInfo.scheme = data.optString("scheme")

            groupInfo.groupDesc = data.optString("group_desc")

            groupInfo.groupSize = data.optInt("group_size")

            groupInfo.status = data.optInt("status")

            groupInfo.lockLevel = data.optInt("lock_level")

            // Only the number 1 counts as locked. A value of 0, any other number, or a missing key
            // leaves the group unlocked.
            groupInfo.groupChatLock = data.optInt("is_groupchat_lock") == 1

            return groupInfo
        }
    }
}
