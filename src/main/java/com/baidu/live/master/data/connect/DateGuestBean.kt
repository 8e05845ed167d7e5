/*
 * Carries one guest's profile and client details and writes them out as JSON.
 */
package com.baidu.live.master.data.connect

import org.json.JSONObject

/**
 * 嘉宾信息，可序列化为 JSON
 */
data class DateGuestBean(
    val uid: String,
    val avatar: String,
    val nickName: String,
    val isIntegrity: Boolean,
    val age: String,
    val height: String,
    val location: String,
    val sex: Int,
    var appId :String,
    var cUid :String,
    var bimUk :String,
    var appVer :String,
    var appName :String,
    var clientType :Int
) {

    /**
     * Uses the same keys that parseGuest reads and writes isIntegrity as 1 or 0. Parsing the
     * result therefore gives an equal bean, unless uid is empty or "0", which the parser rejects.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("user_id", uid)
        json.put("avatar", avatar)
        json.put("nickname", nickName)
        json.put("is_integrity", if (isIntegrity) 1 else 0)
        json.put("age", age)
        json.put("height", height)
        json.put("location", location)
        json.put("sex", sex)
        json.put("appid",appId)
        json.put("cuid",cUid)
        json.put("bim_uk",bimUk)
        json.put("app_version",appVer)
        json.put("app_name",appName)
        json.put("client_type",clientType)
        return json
    }
}
