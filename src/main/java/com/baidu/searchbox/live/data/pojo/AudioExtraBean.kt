/*
 * Parses the extra JSON of a live audio room into mutable holders: the outer class keeps room-wide
 * settings, and nested classes hold screen-cast state, end-of-room stats, the logged-in user and
 * list titles. Control enters through the outer loadFromJSON. It reads "app_extra" and
 * "login_user" and passes each present sub-object to a freshly created nested instance's own
 * loader. Fields whose keys are absent keep their defaults or earlier values, except those
 * assigned on every call.
 */
package com.baidu.searchbox.live.data.pojo

import android.util.Log

import org.json.JSONObject

class AudioExtraBean {

    data class ShareVideoBean(var status:Int? = 0,
                              var shareVideoRtcRoomId: String? = "",
                              var shareVideoImuk: String? = "",
                              var shareVideoHostBduk: String? = "",
                              var msgOrder: Long = 0){
        /**
         * Null input changes nothing. Otherwise every field is overwritten, and absent keys give
         * "" or 0, so a previous status such as 1 becomes 0.
         */
        fun loadFromJSON(data: JSONObject?) {
            data?.let {
                status = data.optInt("screen_status")

                shareVideoRtcRoomId = data.optString("rtc_room_id")

                shareVideoImuk = data.optString("pc_im_uk")

                shareVideoHostBduk = data.optString("bduk")

                // An absent or non-numeric "msg_order" gives 0.
                msgOrder = data.optLong("msg_order", 0)
            }
        }
    }

    var loginUser : AudioUser? = null
    var anchorCenterScheme: String? = null
    /**
     * These defaults match the optInt fallbacks in loadFromJSON, so a payload without the key
     * leaves a fresh object unchanged, e.g. missing "zan_message_gap" stays 30.
     */
    var zanMessageGap = 30
    var shareVideoBean: ShareVideoBean? = null
    var wheatTitles : WheatListTitle? = null
    var applyLinkShowTime = 15
    var projectionOpen: String? = null
    var projectionClose: String? = null
    var closeStatusData : CloseStatusData? = null
    var rtcRoomId : String? = null
    // 房间禁言状态
    var roomBanStatus : Int = 0
    // 用户禁言状态
    var userBanStatus : Int = 0

    class CloseStatusData{
        var total_users : String? = null
        var duration : String? = null
        var msg_num_format : String? = null

        /**
         * After this call no field is null; a missing key yields "".
         */
        fun loadFromJson(jsonObj: JSONObject){
            total_users = jsonObj.optString("total_users")
            duration = jsonObj.optString("duration")
            msg_num_format = jsonObj.optString("msg_num_format")
        }
    }

    class AudioUser{
        var uk: String? = null
        var openid: String? = null
        var avatar : String? = null
        var avatar_big : String? = null
        var client_type : String? = null
        var client_version : String? = null
        var cuid : String? = null
        var is_on_apply : String? = null
        var is_on_link : String? = null
        var mike_status : String? = null
        var nickname : String? = null
        var sdk_version : String? = null
        var start_link_time : String? = null
        var subapp_type : String? = null
        var im_app_id : String? = null
        var pushUrl : String? = null
        var im_uk :String? = null
        /**
         * 用户在房间中的等级：
         * audio_is_owner == 1 为房主；
         * audio_is_host == 1 为老大。
         */
        var audio_is_owner :Int? = 0
        var audio_is_host :Int? = 0

        /**
         * uk and openid are always overwritten. The extension fields change only when "extension"
         * is a JSON object; otherwise they keep their prior values.
         */
        fun loadFromJson(jsonObj: JSONObject){
            uk = jsonObj.optString("uk")
            openid = jsonObj.optString("openid")
            val extensionJson = jsonObj.optJSONObject("extension")
            extensionJson?.let {
                avatar = extensionJson.optString("avatar")
                avatar_big = extensionJson.optString("avatar_big")
                client_type = extensionJson.optString("client_type")
                client_version = extensionJson.optString("client_version")
                cuid = extensionJson.optString("cuid")
                is_on_apply = extensionJson.optString("is_on_apply")
                is_on_link = extensionJson.optString("is_on_link")
                mike_status = extensionJson.optString("mike_status")
                nickname = extensionJson.optString("nickname")
                sdk_version = extensionJson.optString("sdk_version")
                start_link_time = extensionJson.optString("start_link_time")
                subapp_type = extensionJson.optString("subapp_type")
                im_app_id = extensionJson.optString("im_app_id")
                pushUrl = extensionJson.optString("push_url")
                im_uk = extensionJson.optString("im_uk")
                audio_is_owner = extensionJson.optInt("audio_is_owner")
                audio_is_host = extensionJson.optInt("audio_is_host")
            }
        }

        /**
         * 判断是否是房主
         */
        fun isHouseOwner(): Boolean{
            // Because the field is Int?, a null or any value other than 1 gives false.
            return audio_is_owner == 1
        }

        /**
         * 判断是否是老大
         */
        fun isHouseHost(): Boolean{
            return audio_is_host == 1
        }

        /**
         * 判断是否是老大或者房主
         */
        fun isOwnerOrHost(): Boolean{
            // For example, owner 0 and host 1 gives true.
            return isHouseOwner() || isHouseHost()
        }
    }

    class WheatListTitle{
        var speaker: String? = null
        var speaker_followed : String? = null
        var others : String? = null
    }

    var liveAdPlaceList: MutableList<LiveAdPlace>? = null

    var feedBack: Int = 0

    var feedbackUrl = ""

    var yyRtcRoomMode: Int = 0
    /**
     * These match the fallbacks in loadFromJSON. A reload with app_extra present resets any key it
     * lacks to these values; a reload without app_extra keeps the last values.
     */
    var yyRtcAudioConfig: Int = 7
    var yyRtcSoundEffect: Int = -1
    var yyRtcCommutMode: Int = 2
    var audioMixWithOthers: Int = 0

    /**
     * Everything runs inside one try, so an exception stops the later steps but keeps fields
     * already assigned; it is only logged.
     */
    fun loadFromJSON(data: JSONObject?) {
        data?.run {
            try{
                val appExtra = data.optJSONObject("app_extra")
                val screenExtra = appExtra?.optJSONObject("cast_screen")
                screenExtra?.let {
                    // A new bean replaces the old one only when "cast_screen" is present;
                    // otherwise the previous bean stays.
                    shareVideoBean = ShareVideoBean()
                    shareVideoBean!!.loadFromJSON(screenExtra)

                }
                var endInfoObj = appExtra?.optJSONObject("end_info")
                endInfoObj?.let {
                    closeStatusData = CloseStatusData()
                    closeStatusData?.loadFromJson(endInfoObj)
                }
                appExtra?.let {
                    anchorCenterScheme = appExtra.optString("anchor_center_cmd")
                    // A missing or non-numeric value falls back to 30 here and 15 below.
                    zanMessageGap = appExtra.optInt("zan_message_gap",30)
                    applyLinkShowTime = appExtra.optInt("apply_link_show_time",15)
                    projectionOpen = appExtra.optString("screen_cast_img_open")
                    projectionClose = appExtra.optString("screen_cast_img_close")
                    val titleObj = appExtra.optJSONObject("title")
                    // wheatTitles is replaced only when "title" is an object, so an earlier title
                    // set survives a payload without it.
                    titleObj?.let {
                        wheatTitles = WheatListTitle()
                        wheatTitles?.let {
                            it.speaker = titleObj.optString("speaker")
                        }
                        wheatTitles?.let {
                            it.speaker_followed = titleObj.optString("speaker_followed")
                        }
                        wheatTitles?.let {
                            it.others = titleObj.optString("others")
                        }
                    }
                }
                val loginUserJSON = data.optJSONObject("login_user")
                loginUserJSON?.let {
                    loginUser = AudioUser()
                    loginUser?.loadFromJson(it)
                }

                // This is set on every call, so a missing key makes it "" rather than keeping an
                // earlier id.
                rtcRoomId = data.optString("rtc_room_id")

                // Without app_extra the elvis resets these to 0 or "". With app_extra, optInt
                // already yields 0 for a missing key.
                roomBanStatus = appExtra?.optInt("muteStatus")?:0
                userBanStatus = appExtra?.optInt("isBan")?:0
                feedBack = appExtra?.optInt("feedback")?:0
                feedbackUrl = appExtra?.optString("feedback_url")?: ""

                // The list is rebuilt whenever "ad_place" is an object and is kept otherwise. A
                // "multi_ad_place" array gives one entry per object element and skips non-objects,
                // so an empty array gives an empty list. Without the array, ad_place itself is
                // parsed as the single entry.
                appExtra?.optJSONObject("ad_place")?.let { jsonObj ->
                    liveAdPlaceList = ArrayList()
                    jsonObj.optJSONArray("multi_ad_place")?.let { multiJsonArr ->
                        for (index in 0 until multiJsonArr.length()) {
                            multiJsonArr.optJSONObject(index)?.let { placeObj ->
                                LiveAdPlace().let {
                                    it.loadFromJson(placeObj)
                                    liveAdPlaceList?.add(it)
                                }
                            }
                        }
                    } ?: let {
                        LiveAdPlace().let {
                            it.loadFromJson(jsonObj)
                            liveAdPlaceList?.add(it)
                        }
                    }
                }

                appExtra?.let {
                    // Each value falls back to its field initializer, e.g. a missing
                    // "yy_rtc_audio_config" gives 7 and a missing "yy_rtc_sound_effect" gives -1.
                    yyRtcRoomMode = appExtra.optInt("yy_rtc_room_mode",0)

                    yyRtcAudioConfig = appExtra.optInt("yy_rtc_audio_config", 7)

                    yyRtcSoundEffect = appExtra.optInt("yy_rtc_sound_effect", -1)

                    yyRtcCommutMode = appExtra.optInt("yy_rtc_commut_mode", 2)

                    audioMixWithOthers = appExtra.optInt("audio_mix_with_others", 0)
                }
            }catch (e: Exception){
                Log.e("AudioExtraBean", e.toString())
            }

        }
    }
}
