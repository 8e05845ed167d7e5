/*
 * Holds a fan group's on/off state, name editability, name, id, rule address and switch flag,
 * parsed from JSON by the companion object. The enabled and name setters come in two spellings
 * that write the same fields. groupId, ruleUrl and isSwitchOn are fixed after construction.
 */
package com.baidu.live.master.data

import org.json.JSONObject

class FansGroupInfo(
    var isStatusOn: Boolean = false,
    var isCanEdit: Boolean = false,
    var name: String = "",
    val groupId: String = "",
    val ruleUrl: String = "",
    val isSwitchOn: Boolean = false
) {

    // The anchor's pages name the group's open state, its editable name and its id in other ways.
    fun isOpen(): Boolean = isStatusOn

    fun setNameEditable(editable: Boolean) {
        isCanEdit = editable
    }

    fun setFanGroupEnabled(enabled: Boolean) {
        isStatusOn = enabled
    }

    fun setFansGroupEnabled(enabled: Boolean) {
        isStatusOn = enabled
    }

    fun setFanGroupName(groupName: String) {
        name = groupName
    }

    fun setFansGroupName(groupName: String) {
        name = groupName
    }

    fun getFansGroupId(): String = groupId

    companion object FansGroupInfoParser {
        @JvmStatic
        fun parse(json: JSONObject?): FansGroupInfo {
            // A null object gives the all-false, empty default rather than null, so callers always
            // receive an instance.
            if (json == null) return defaultInstance()
            // Only the value 1 turns status, is_edit or switch on, and a missing key reads as 0,
            // which means off.
            val statusOn = json.optInt("status") == 1
            val canEdit = json.optInt("is_edit") == 1
            // A missing name or id key gives an empty string.
            val name = json.optString("fans_group_name")
            val groupId = json.optString("fans_group_id")
            val ruleUrl = json.optString("fans_rule_url", "")
            val switchOn = json.optInt("switch") == 1
            return FansGroupInfo(
                isStatusOn = statusOn,
                isCanEdit = canEdit,
                name = name,
                groupId = groupId,
                ruleUrl = ruleUrl,
                isSwitchOn = switchOn
            )
        }

        @JvmStatic
        fun defaultInstance(): FansGroupInfo {
            return FansGroupInfo(
                isStatusOn = false,
                isCanEdit = false,
                name = "",
                groupId = "",
                ruleUrl = "",
                isSwitchOn = false
            )
        }
    }
}
