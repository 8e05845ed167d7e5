/*
 * Parses the audio room init response into a mutable bean. parseJson reads the "data" object and
 * fills the room id and the comment warning text. It builds an AppExtra from "app_extra" and a
 * Connector from "connector_info", each only when that object is present. It returns the same
 * instance so a call can be chained after construction.
 */
package com.baidu.searchbox.live.audio.data

import com.baidu.searchbox.live.data.pojo.AudioExtraBean
import org.json.JSONObject

class InitAudioRoomBean {

    var connectorData: Connector? = null
    var comeinMsg: String? = null
    var roomId: String = ""
    var appExtra: AppExtra? = null

    /**
     * If "data" is absent, every field keeps its previous value and this is still returned.
     * optString yields an empty string for a missing key, so roomId and comeinMsg become "" rather
     * than null when "data" exists.
     */
    fun parseJson(jsonObj: JSONObject): InitAudioRoomBean {
        val dataObj = jsonObj.optJSONObject("data")
        if (dataObj != null) {
            roomId = dataObj.optString("room_id")
            comeinMsg = dataObj.optString("commnet_warning")

            (dataObj.optJSONObject("app_extra")).let { appExtraJson ->
                if (appExtraJson != null) {
                    appExtra = AppExtra()
                    // audioMixWithOthers is filled from the "yy_rtc_room_mode" key.
                    appExtra?.audioMixWithOthers = appExtraJson.optString("yy_rtc_room_mode")
                    appExtra?.yyRtcAudioConfig = appExtraJson.optString("yy_rtc_audio_config")
                    appExtra?.yyRtcSoundEffect = appExtraJson.optString("yy_rtc_sound_effect")
                    appExtra?.yyRtcCommutMode = appExtraJson.optString("yy_rtc_commut_mode")
                    appExtra?.screenImgOpen = appExtraJson.optString("screen_cast_img_open")
                    appExtra?.screenImgClose = appExtraJson.optString("screen_cast_img_close")
                    appExtra?.applyLinkBtn = appExtraJson.optString("apply_link_btn")
                    appExtra?.cancelApplyBtn = appExtraJson.optString("cancel_apply_btn")

                    // shareVideoBean stays null unless "cast_screen" is an object, so readers must
                    // handle its absence.
                    val castScreenJson: JSONObject? = appExtraJson.optJSONObject("cast_screen")
                    if (castScreenJson != null) {
                        appExtra?.shareVideoBean = AudioExtraBean.ShareVideoBean()
                        appExtra?.shareVideoBean?.loadFromJSON(castScreenJson)
                    }
                }
            }

            (dataObj.optJSONObject("connector_info")).let { connectorInfo ->
                if (connectorInfo != null) {
                    // A fresh Connector replaces any earlier one only when "connector_info" is
                    // present; otherwise the previous connectorData is kept.
                    connectorData = Connector()
                    connectorData?.parseJson(connectorInfo)
                }
            }
        }

        return this
    }

    class AppExtra {

        var audioMixWithOthers: String = ""
        var yyRtcAudioConfig: String = ""
        var yyRtcSoundEffect: String = ""
        var yyRtcCommutMode: String = ""
        var screenImgClose: String = ""
        var screenImgOpen: String = ""
        var shareVideoBean: AudioExtraBean.ShareVideoBean? = null
        var applyLinkBtn: String = ""
        var cancelApplyBtn: String = ""
    }

    class Connector {
        var loginUser: AudioExtraBean.AudioUser? = null
        var rtcRoomId: String? = null

        /**
         * rtcRoomId is set on every call, to "" if the key is missing. loginUser is replaced only
         * when "user_info" is an object, so an earlier user survives a response without one.
         */
        fun parseJson(data: JSONObject) {
            rtcRoomId = data.optString("rtc_room_id")
            data.optJSONObject("user_info")?.let {
                loginUser = AudioExtraBean.AudioUser()
                loginUser?.loadFromJson(it)
            }
        }
    }
}
