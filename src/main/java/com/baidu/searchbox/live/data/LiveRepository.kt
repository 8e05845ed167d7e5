package com.baidu.searchbox.live.data

import com.baidu.searchbox.live.data.pojo.LiveErrorInfo
import org.json.JSONObject

/**
 * Throws JSONException when response is not valid JSON.
 */
fun getErrorFromJson(response: String): LiveErrorInfo {
    val jsonObject = JSONObject(response)
    val errorInfo = LiveErrorInfo()
    errorInfo.loadFromJSON(jsonObject)
    return errorInfo
}
