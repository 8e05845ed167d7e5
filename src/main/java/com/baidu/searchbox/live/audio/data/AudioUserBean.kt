/*
 * Wraps a ThorUser and, in the initializer, derives audio-room fields from its extension JSON
 * object. Without that object the declared defaults stay. uiType and headTitle are not touched by
 * the initializer.
 */
package com.baidu.searchbox.live.audio.data

import com.baidu.live.thor.model.ThorUser

class AudioUserBean(val userBean: ThorUser?) {

    var headTitle: String? = null
    var uiType: Int = 0
    var speakStatus: Int? = 0
    var description: String? = ""
    var fans: Long? = 0L
    var follows: Long? = 0L
    var isOwner: Boolean? = false
    var isHost: Boolean? = false
    var isBan: Boolean? = false
    var personalpageScheme: String? = ""
    var followType: String? = ""
    var followId: String? = ""
    var isShareScreen: Boolean? = false
    var audio_is_owner: Int? = 0
    var audio_is_host: Int? = 0
    var thirdId: String? = ""
    var isFollowed: Boolean? = false

    init {
        userBean?.extensionJsonObj?.let {
            // Missing keys give 0 for numbers and an empty string for strings, not null.
            speakStatus = it.optInt("speakStatus")
            description = it.optString("description")
            // An integer flag becomes true only when it equals 1, so 0, a missing key or any other
            // value gives false.
            isBan = it.optInt("is_ban", 0) == 1
            personalpageScheme = it.optString("personalpage_scheme")
            // followId and thirdId are both read from third_id, so they hold the same value.
            followType = it.optString("type")
            followId = it.optString("third_id")
            follows = it.optLong("follows")
            fans = it.optLong("fans")
            audio_is_owner = it.optInt("audio_is_owner", 0)
            isOwner = audio_is_owner == 1
            audio_is_host = it.optInt("audio_is_host", 0)
            isHost = audio_is_host == 1
            isShareScreen = it.optInt("is_share_screen", 0) == 1
            thirdId = it.optString("third_id")
        }
    }
}
