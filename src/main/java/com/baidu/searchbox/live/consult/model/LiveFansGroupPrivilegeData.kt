/*
 * Parses a fans-group privilege JSON object into read-only fields, each read once at construction
 * through JSONData helpers, with nested rights entries wrapped as RightInfo.
 */
package com.baidu.searchbox.live.consult.model

import com.baidu.searchbox.live.utils.JSONData
import org.json.JSONObject

class LiveFansGroupPrivilegeData(data: JSONObject) : JSONData(data) {
    val fans_group_num: String = optString("fans_group_num")
    /**
     * The JSON key is fans_rule_url, not rule_url.
     */
    val rule_url: String = optString("fans_rule_url")
    val rightsinfo: List<RightInfo> = optList("rightsinfo") { data ->
        RightInfo(data)
    }
    val real_amount: Int = optInt("real_amount")
    val is_time_limit: Int = optInt("is_time_limit")
    /**
     * Each element is read by index as a string, whereas rightsinfo wraps each element as an
     * object.
     */
    val fans_images: List<String> = optList("fans_images") { data, i ->
        data.optString(i)
    }
    class RightInfo(data: JSONObject) : JSONData(data) {
        val rights_img: String= optString("rights_img")
        val rights_name: String = optString("rights_name")
        val is_lock: Int = optInt("is_lock")
    }
}
