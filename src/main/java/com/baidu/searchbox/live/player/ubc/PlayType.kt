package com.baidu.searchbox.live.player.ubc

/**
 * How a room was played, as the play statistics report it, and the codec of that stream.
 */
enum class PlayType(val codec: String) {
    live("def"),
    playback("def"),
    avcLive("avc"),
    avcBack("avc"),
    hevcLive("hevc"),
    hevcBack("hevc"),
    durtc("durtc"),
    unkown("unknown")
}
