package com.baidu.rap.app.main.player

/**
 * Playback state and controls. mediaSeekTo takes positions like mediaCurrentPosition.
 */
interface PlayerControl {

    val mediaDuration: Int

    val mediaCurrentPosition: Int

    val mediaStatus: Int

    val mediaBuffer: Int

    fun mediaPlay()

    fun mediaPause()

    fun mediaSeekTo(position: Int)

    fun gotoScreenNormal()

    fun changeFollow(isFollow: Boolean)
}
