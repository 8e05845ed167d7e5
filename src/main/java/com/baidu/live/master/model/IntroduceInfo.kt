/*
 * Builds an IntroduceInfo from a response, filling the flag and text only when BaseResponse
 * reports success.
 */
package com.baidu.live.master.model

import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 简介信息
 */
class IntroduceInfo(jsonData: JSONObject): BaseResponse(jsonData) {
    var isIntroduce: Boolean = false
    var content: String? = null

    companion object {

        @JvmStatic
        fun parseResponse(jsonData: JSONObject): IntroduceInfo {
            val response = IntroduceInfo(jsonData)
            if (response.isSuccess) {
                val data = jsonData.optJSONObject("data")

                // Only the value 1 gives true, so 0, any other number or a missing "data" object
                // gives false.
                response.isIntroduce = data?.optInt("is_introduce") == 1
                // Stays null when "data" is missing and becomes "" when only "content" is absent.
                response.content = data?.optString("content", "")
            }
            return response
        }
    }
}
