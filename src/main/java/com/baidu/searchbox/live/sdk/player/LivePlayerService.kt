/*
 * Abstract contract through which live-room code creates a player, hands in an existing one or
 * fetches the current one. It also prepares the player environment.
 */
package com.baidu.searchbox.live.sdk.player

import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.widget.LiveContainer

abstract class LivePlayerService: IService {

    /**
     * The result is nullable, and playSourceInfo may be null.
     */
    abstract fun createPlayer(roomId: String, playSourceInfo : LiveContainer.PlaySourceInfo?): LivePlayer?

    abstract fun setPreCreatedPlayer(roomId: String, player: LivePlayer): LivePlayer?

    abstract fun createBackPlayer(roomId: String, playSourceInfo : LiveContainer.PlaySourceInfo?): LivePlayer?

    abstract fun getPlayer(): LivePlayer?

    abstract fun initPlayerEvn(listener: CyberPlayerManager.InstallListener?, installType: Int = 1)

}
