/*
 * Maps a user JSON object to a DateConnectBean in one call. Each key is read with an opt method,
 * so a missing key yields the empty string or 0 instead of throwing. The first ten values are
 * passed by position and the rest by name.
 */
package com.baidu.live.master.data

import org.json.JSONObject

/**
 * DateConnectBean 解析类
 */
object UserInfoParser {

    fun parseUserInfo(json: JSONObject): DateConnectBean {
        val uid = json.optString("user_id")
        var avator = json.optString("avatar")
        var nickname = json.optString("nickname")
        // Only the value 1 counts as true; 0, any other number or a missing key gives false.
        var isIntegrity = json.optInt("is_integrity") == 1
        var sex = json.optInt("sex")
        var age = json.optString("age")
        var height = json.optString("height")
        var location = json.optString("location")
        var connectNum = json.optInt("num_connect", 0)
        var status = json.optInt("status")
        val cuid = json.optString("cuid")
        val uk = json.optString("uk")
        val bimuk = json.optString("bim_uk")
        val appVersion = json.optString("app_version")
        val appName = json.optString("app_name")
        val clientType = json.optInt("client_type")
        val appId = json.optString("appid")
        // The order id sits inside a nested pay_info object; when that object is absent, the id is
        // the empty string.
        val payOrderId = json.optJSONObject("pay_info")?.optString("pay_order_id") ?: ""
        // 第 11、12 个参数使用默认值
        return DateConnectBean(
            uid,
            avator,
            nickname,
            isIntegrity,
            sex,
            age,
            height,
            location,
            connectNum,
            status,
            cuid = cuid,
            uk = uk,
            bimUk = bimuk,
            appVersion = appVersion,
            appName = appName,
            clientType = clientType,
            appId = appId,
            orderId = payOrderId,
        )
    }

}
