/*
 * Holds one recommended live room and fills it in place from an org.json object. The outer
 * parseJson reads the flat fields itself and passes the host, label and stat sub-objects to nested
 * types. Each nested type has its own parseJson that ignores null input.
 */
package com.baidu.searchbox.live.data.bean

import org.json.JSONException
import org.json.JSONObject

/**
 * All fields are mutable and have defaults, so an instance starts empty and parseJson fills it
 * afterwards.
 */
data class LiveRecommendRoomData(
    var nid: String? = null,
    var feedId: String? = null,
    var roomId: String? = null,
    var title: String? = null,
    var audienceCount: Long = 0,
    var liveStatus: Int = 0,
    var cover: String? = null,
    var cmd: String? = null,
    var showTpl: Int = 0,
    var hostData: HostData? = null,
    var leftLabel: LeftLabel? = null,
    var rightLabel: RightLabel? = null,
    var statParams: LiveRecommendStatParams? = null,
    var grExt: String? = null,
    var showed: Boolean = false
) {

    /**
     * A null object leaves the instance unchanged. Otherwise every field except showed is
     * overwritten. Keys missing from the object still replace earlier values with the opt method's
     * default.
     */
    fun parseJson(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
         try {
             nid = jsonObject.optString("nid")
             feedId = jsonObject.optString("feed_id")
             title = jsonObject.optString("title")
             roomId = jsonObject.optString("room_id")
             audienceCount = jsonObject.optLong("audience_count")
             liveStatus = jsonObject.optInt("live_status")
             cover = jsonObject.optString("cover")
             cmd = jsonObject.optString("cmd")
             showTpl = jsonObject.optInt("show_tpl")
             // A new label is assigned even when "left_label" is absent. Its parseJson returns
             // early on null, so the result is a label with all-default fields, not a null label.
             // The next two lines work the same way.
             leftLabel = LeftLabel().apply { parseJson(jsonObject.optJSONObject("left_label")) }
             rightLabel = RightLabel().apply { parseJson(jsonObject.optJSONObject("right_label")) }
             hostData = HostData().apply { parseJson(jsonObject.optJSONObject("host")) }
             statParams = LiveRecommendStatParams().apply { parseJson(jsonObject.optJSONObject("stat")) }
             grExt = jsonObject.optString("gr_ext")
         } catch (e: JSONException) {
             e.printStackTrace()
         }
    }


    data class HostData constructor(
        var name: String? = null,
        var avatar: String? = null,
        var uk: String? = null
    ) {
        /**
         * Null input keeps the current values. Otherwise all three fields are replaced, and a
         * missing key yields optString's default.
         */
        fun parseJson(jsonObject: JSONObject?) {
            if (jsonObject == null) return
            name = jsonObject.optString("name")
            avatar = jsonObject.optString("avatar")
            uk = jsonObject.optString("uk")
        }
    }


    data class LeftLabel constructor(
        var text: String? = null,
        var startColor: String? = null,
        var endColor: String? = null
    ) {
        fun parseJson(jsonObject: JSONObject?) {
            if (jsonObject == null) {
                return
            }
            text = jsonObject.optString("text")
            startColor = jsonObject.optString("start_color")
            endColor = jsonObject.optString("end_color")
        }
    }

    data class RightLabel constructor(
        var iconUrl: String? = null,
        var wh: Double = 0.0 ) {
        fun parseJson(jsonObject: JSONObject?) {
            if (jsonObject == null) {
                return
            }
            iconUrl = jsonObject.optString("icon_url")
            // optDouble returns NaN, not 0.0, when "wh" is missing or not numeric, so wh can end
            // up NaN.
            wh = jsonObject.optDouble("wh")

        }

    }
}
