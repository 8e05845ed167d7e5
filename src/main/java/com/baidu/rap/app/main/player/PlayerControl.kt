package com.baidu.rap.app.main.player

/**
 * Playback state and controls. mediaSeekTo takes positions like getMediaCurrentPosition.
 */
interface PlayerControl {

    fun getMediaDuration(): Int

    fun getMediaCurrentPosition(): Int

    fun getMediaStatus(): Int

    fun getMediaBuffer(): Int

    fun mediaPlay()

    fun mediaPause()

    fun mediaSeekTo(position: Int)

    fun gotoScreenNormal()

    fun changeFollow(isFollow: Boolean)
}
