package com.baidu.searchbox.live.floating

/**
 * A player's floating window, registered on the player under this type: it moves the playback into
 * the window and back, or closes the window.
 */
interface IFloatingPlayerContext {
    fun switchToFloating()

    fun switchToNormal()

    fun dismiss(immediately: Boolean)
}
