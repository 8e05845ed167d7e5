package com.baidu.searchbox.live.data

/**
 * Where the room's player stands.
 */
enum class VideoState {
    Idl,
    Prepare,
    Playing,
    Pause,
    Error
}
