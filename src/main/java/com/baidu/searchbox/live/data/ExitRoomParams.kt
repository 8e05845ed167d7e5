package com.baidu.searchbox.live.data

/**
 * Leaving a room: roomExtra is the audio room's JSON (or empty) and appId the room's template id.
 */
data class ExitRoomParams(
    val roomId: String,
    val roomExtra: String,
    val appId: String
) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("room_id", roomId)
        if (roomExtra.isNotEmpty()) {
            addExtParams("audio_extra", roomExtra)
        }
        addExtParams("app_id", appId)
        return super.toMap()
    }
}
