@file:JvmName("LiveRtcClientConfigKt")

package com.baidu.live.chat.context.rtc.data

/**
 * desc: 音频rtc默认配置
 * @param appId：rtc appid,必填
 * @param token：进入频道的鉴权token,必填
 * @param roomId：所在房间的roomId,必填
 * @param userId：用户在rtc中的Id,必填
 * @param userName：用户在rtc中的Name,必填
 */
fun getDefaultAudioRtcConfig(
    appId: String,
    token: String,
    roomId: String,
    userId: Long,
    userName: String,
): LiveRtcClientConfig {
    // The mediaServer literal matches MEDIA_SERVER but is a separate copy, so changing one does
    // not change the other.
    val localConfig = LiveRtcClientConfig(
        appId = appId,
        token = token,
        roomId = roomId,
        userId = userId,
        userName = userName,
        mediaServer = "wss://rtc.media.example:8989/janus",
    )
    // All other fields keep their defaults, such as 5000 ms timeouts and speaker on.
    localConfig.audioOnly = true//是否开启纯音频
    return localConfig
}
