package com.baidu.live.master.data

import org.json.JSONObject

class FansGroupInfo(
    var statusOn: Boolean = false,
    var canEdit: Boolean = false,
    var name: String = "",
    val groupId: String = "",
    val ruleUrl: String = "",
    val switchOn: Boolean = false
) {
    companion object FansGroupInfoParser {
        @JvmStatic
        fun parse(json: JSONObject?): FansGroupInfo {
            // A null object yields the all-off default rather than null.
            if (json == null) return defaultInstance()
            // Flags are true only for the integer 1; a missing key or any other value reads as
            // false.
            val statusOn = json.optInt("status") == 1
            val canEdit = json.optInt("is_edit") == 1
            // optString returns an empty string when the key is absent.
            val name = json.optString("fans_group_name")
            val groupId = json.optString("fans_group_id")
            val ruleUrl = json.optString("fans_rule_url", "")
            val switchOn = json.optInt("switch") == 1
            return FansGroupInfo(
                statusOn = statusOn,
                canEdit = canEdit,
                name = name,
                groupId = groupId,
                ruleUrl = ruleUrl,
                switchOn = switchOn
            )
        }

        @JvmStatic
        fun defaultInstance(): FansGroupInfo {
            return FansGroupInfo(
                statusOn = false,
                canEdit = false,
                name = "",
                groupId = "",
                ruleUrl = "",
                switchOn = false
            )
        }
    }
}
