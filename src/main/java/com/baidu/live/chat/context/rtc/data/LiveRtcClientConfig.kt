/*
 * Holds the settings for starting an RTC session, converts them into a JSON object with snake_case
 * keys, and checks that the required identity fields are present.
 */
package com.baidu.live.chat.context.rtc.data

import org.json.JSONObject

/**
 * desc:开启rtc的config类
 */
data class LiveRtcClientConfig(
    val appId: String,
    val token: String,
    var roomId: String,
    var userId: Long = 0L,
    var userName: String = "",
    var mediaServer: String,
    var audioOnly: Boolean = false,
    var videoResolution: String = "",
    var enableTransfer: Boolean = false,
    var connectTimeoutMS: Int = 5_000,
    var readTimeoutMS: Int = 5_000,
    var rtmpUrl: String = "",
    var mixTemplate: String = "",
    var transferMode: Int = 0,
    var enableMix: Boolean = false,
    var speaker :Boolean = true,
    var isMute :Boolean = false
) {
    /**
     * Default media server endpoint; the constructor gives mediaServer no default, so callers must
     * pass it.
     */
    companion object {
        // rtc服务地址
        const val MEDIA_SERVER = "wss://rtc.media.example:8989/janus"
    }

    /**
     * Timeouts are written in milliseconds under keys without the MS suffix, and speaker becomes
     * enable_speaker.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        putOpt("app_id", appId)
        putOpt("token", token)
        putOpt("room_id", roomId)
        putOpt("media_server", mediaServer)
        putOpt("user_id", userId)
        putOpt("user_name", userName)
        putOpt("audio_only", audioOnly)
        putOpt("video_resolution", videoResolution)
        putOpt("enable_transfer", enableTransfer)
        putOpt("connect_timeout", connectTimeoutMS)
        putOpt("read_timeout", readTimeoutMS)
        putOpt("rtmp_url", rtmpUrl)
        putOpt("mix_template", mixTemplate)
        putOpt("transfer_mode", transferMode)
        putOpt("enable_mix", enableMix)
        putOpt("enable_speaker", speaker)

    }

    /**
     * A config built without userId keeps the default 0, so it fails here; token and mediaServer
     * are not checked.
     */
    fun isValid() = appId.isNotEmpty() &&
            roomId.isNotEmpty() &&
            userId > 0 &&
            userName.isNotEmpty()

}
