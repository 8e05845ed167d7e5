package com.baidu.searchbox.live.player.ubc

/**
 * The kinds of stream address a room offered.
 */
enum class MediaUrlType {
    avc,
    hevc,
    durtc
}
