/*
 * Implements the player service by delegating creation to the LivePlayerProvider singleton. It
 * keeps whichever player was most recently created or handed in, and getPlayer returns that one.
 * Each path, whether createPlayer, createBackPlayer or setPreCreatedPlayer, also starts
 * PlayerSpeedTracker timing for the room.
 */
package com.baidu.searchbox.live.service

import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.LivePlayerProvider
import com.baidu.searchbox.live.player.MediaSource
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.player.ubc.PlayerSpeedTracker

class LiveServiceAdapter : LivePlayerService() {

    /**
     * Overwritten by every create or set call, and null until the first one.
     */
    private var player: LivePlayer? = null
    override fun createPlayer(roomId: String, playSourceInfo: LiveContainer.PlaySourceInfo?): LivePlayer? {

        player = LivePlayerProvider.getInstance().createPlayer(MediaSource(roomId,
                playSourceInfo?.clickTime,
                playSourceInfo?.clickFrom,
                playSourceInfo?.firstJump))
        // Click data is consumed once. Clearing it and resetting firstJump to FIRST_JUMP_NO means
        // a later player built from the same PlaySourceInfo does not reuse the original click
        // details.
        playSourceInfo?.clickTime = null
        playSourceInfo?.clickFrom = null
        playSourceInfo?.firstJump = MediaSource.FIRST_JUMP_NO

        PlayerSpeedTracker.beginInitPlayer(roomId)
        return player
    }

    /**
     * Adopts a player built elsewhere; no click data is involved, but speed timing still begins.
     */
    override fun setPreCreatedPlayer(roomId: String, livePlayer: LivePlayer): LivePlayer? {
        player = livePlayer
        PlayerSpeedTracker.beginInitPlayer(roomId)
        return player
    }

    override fun createBackPlayer(roomId: String, playSourceInfo: LiveContainer.PlaySourceInfo?): LivePlayer? {
        player = LivePlayerProvider.getInstance().createBackPlayer(MediaSource(roomId,
                playSourceInfo?.clickTime,
                playSourceInfo?.clickFrom,
                playSourceInfo?.firstJump))
        // Consumes the click data once, the same way createPlayer does.
        playSourceInfo?.clickTime = null
        playSourceInfo?.clickFrom = null
        playSourceInfo?.firstJump = MediaSource.FIRST_JUMP_NO
        PlayerSpeedTracker.beginInitPlayer(roomId)
        return player
    }

    override fun getPlayer(): LivePlayer? {
        return player
    }

    override fun initPlayerEvn(listener: CyberPlayerManager.InstallListener?, installType: Int) {
        LivePlayerProvider.getInstance().initPlayerEvn(listener, installType)
    }

}
