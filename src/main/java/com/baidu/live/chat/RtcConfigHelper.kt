/*
 * Reads the RTC settings out of the stream media config and works out which RTC type applies.
 * getRtcConfig pulls the nested blm_rtc_config object out as a JSON string. getRtcType parses that
 * string and scans its rtc_type array for the entry whose source is media_consult. isYyRtc
 * compares the type it finds with YY. Each step returns an empty string, or false, when data is
 * absent.
 */
package com.baidu.live.chat

import android.text.TextUtils
import com.baidu.searchbox.live.cloudconfig.StreamMediaConfig
import org.json.JSONException
import org.json.JSONObject

object RtcConfigHelper {
    const val KEY_TYPE = "type"
    const val KEY_SOURCE = "source"
    const val KEY_RTC_TYPE = "rtc_type"

    /**
    连麦rtc类型:1.bdcloud数据2.yy数据
     */
    const val BD_CLOUD = "bdcloud"
    const val YY = "yy"


    /**
     * 获取rtc配置
     */

    fun getRtcConfig(): String {
        val result = StreamMediaConfig.INSTANCE.getConfig("lm_base_config")
        if (!TextUtils.isEmpty(result)) {
            // Malformed config text makes JSONObject throw JSONException, which is not caught here
            // and goes to the caller; getRtcType catches it.
            val rtcConfig = JSONObject(result).optJSONObject("blm_rtc_config");
            if (rtcConfig != null) {
                val r = rtcConfig.toString()
                ChatLog.logWarn("LiveChatConfig getRtcConfig r " + r)
                return r;
            }
        }
        ChatLog.logWarn("LiveChatConfig getRtcConfig r \u7a7a\u4e32")
        return "";
    }


    /**
     * 获取rtc类型
     */
    fun getRtcType(): String {
        ChatLog.logWarn("LiveChatConfig getRtcType excute");
        try {
            val rtcConfig = getRtcConfig()
            // An empty string from getRtcConfig makes this constructor throw JSONException, so the
            // catch below also covers the no-config case and the method returns empty.
            val json = JSONObject(rtcConfig)
            val rtcJSONArray = json.optJSONArray(KEY_RTC_TYPE)
            rtcJSONArray?.let {
                for (i in 0 until it.length()) {
                    val jsonObject = it.optJSONObject(i)
                    if (jsonObject != null) {
                        val source = jsonObject.optString(KEY_SOURCE)
                        // The source match ignores case and the first match wins, e.g.
                        // [{source:"other"},{source:"Media_Consult",type:"yy"}] returns "yy".
                        if (SOURCE_MEDIA.equals(source,true)) {
                            val r = jsonObject.optString(KEY_TYPE)
                            ChatLog.logWarn("LiveChatConfig getRtcType r " + r)
                            return r
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ChatLog.logWarn("LiveChatConfig getRtcType r \u7a7a\u4e32")
        return ""
    }


    fun isYyRtc(): Boolean {
        ChatLog.logWarn("LiveChatConfig isYYrtc excute")
        // The comparison is exact and case-sensitive, so a config type of "YY" yields false.
        val r: Boolean = YY == getRtcType()
        ChatLog.logWarn("LiveChatConfig isYYrtc r " + r )
        return r
    }

    const val SOURCE_MEDIA = "media_consult"

}
