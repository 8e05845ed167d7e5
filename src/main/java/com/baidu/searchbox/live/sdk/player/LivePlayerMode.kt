package com.baidu.searchbox.live.sdk.player

import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.player.UniversalPlayer

/**
 * Full screen or half screen, as the player's mode names them.
 */
fun LivePlayer.isFullMode(): Boolean = checkMode(UniversalPlayer.MODE_FULL)

fun LivePlayer.setFullMode(full: Boolean) {
    setMode(if (full) UniversalPlayer.MODE_FULL else UniversalPlayer.MODE_HALF)
}
